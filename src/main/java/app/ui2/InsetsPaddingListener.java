package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Passes window insets to every child of a ViewPager, then reports per side the smallest inset
 * left by the view or any child.
 */
public class InsetsPaddingListener implements OnApplyWindowInsetsListener {

  public final ViewPager parent;
  public final Rect paddingRect;

  public InsetsPaddingListener(ViewPager parent) {
    this.parent = parent;
    this.paddingRect = new Rect();
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // The view applies the insets first. If that consumes them, the children are skipped and the
    // result is returned unchanged.
    WindowInsetsCompat newInsets = ViewCompat.onApplyWindowInsets(view, insets);
    if (newInsets.isConsumed()) {
      return newInsets;
    }

    // paddingRect is reused across calls, so it is reset from the incoming insets here. With no
    // children, the insets pass through unchanged.
    paddingRect.left = newInsets.getSystemWindowInsetLeft();
    paddingRect.top = newInsets.getSystemWindowInsetTop();
    paddingRect.right = newInsets.getSystemWindowInsetRight();
    paddingRect.bottom = newInsets.getSystemWindowInsetBottom();

    int i=0, count=parent.getChildCount();
    for (;i<count;i++) {
      // Dispatch to each child and keep the smallest insets any of them reports.
      WindowInsetsCompat effectiveInsets = ViewCompat.dispatchApplyWindowInsets(parent.getChildAt(i), newInsets);
      paddingRect.left = Math.min(effectiveInsets.getSystemWindowInsetLeft(), paddingRect.left);
      paddingRect.top = Math.min(effectiveInsets.getSystemWindowInsetTop(), paddingRect.top);
      paddingRect.right = Math.min(effectiveInsets.getSystemWindowInsetRight(), paddingRect.right);
      paddingRect.bottom = Math.min(effectiveInsets.getSystemWindowInsetBottom(), paddingRect.bottom);
    }

    // For example, top 60 comes in and two children return 60 and 0, so a top of 0 is passed on.
    return newInsets.replaceSystemWindowInsets(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
  }

}
