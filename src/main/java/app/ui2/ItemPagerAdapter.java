/*
 * Abstract source of pager pages: subclasses give the page count and build the item for a position
 * inside a parent view group, with a data-set observable for change notices.
 */
package app.ui2;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

/**
 * Supplies the pages shown by a pager.
 */
public abstract class ItemPagerAdapter {

  public final DataSetObservable observable = new DataSetObservable();
  /**
   * A single observer slot kept apart from the observable's own list and reassignable.
   */
  public DataSetObserver observer;

  public abstract int getCount();

  public abstract Object instantiateItem(ViewGroup parent, int position);

}
