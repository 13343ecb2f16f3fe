/*
 * Renders each SectionModel as a title over a horizontal nested RecyclerView. The nested list's
 * adapter, and for one type its layout, is chosen from the section's type string on every bind.
 * Each bind first reapplies the linear layout, over-scroll and snapping to the reused holder, so a
 * holder recycled from a grid section goes back to a single row. The caller fills sections and
 * must notify after changing it.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.obmeno.activities.MainActivity;
import com.obmeno.models.SectionModel;

import java.util.ArrayList;

import app.adapters.RecyclerViewHolder;
import app.util.ViewInflater;
import app.views.ContainerBinding;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Home screen sections. Each row is a title plus a nested list whose adapter depends on the
 * section type.
 */
public class HomeSectionAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty and is read live by getItemCount and onBindViewHolder.
     */
    public ArrayList<SectionModel> sections;
    public final MainActivity activity;

    public HomeSectionAdapter(MainActivity activity) {
        this.activity = activity;
        sections = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(ContainerBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder sectionHolder = (RecyclerViewHolder) holder;
        int sectionPosition = sectionHolder.getAdapterPosition();
        SectionModel section = sections.get(sectionPosition);
        // A fresh SnapHelper is made on each bind, but it is attached only when the inner list has
        // no fling listener yet.
        SnapHelper snapHelper = new LinearSnapHelper();
        // Set before the switch so every type starts from a horizontal linear layout; the
        // frequently_bought_cards branch then replaces it.
        ViewInflater.setLinearLayoutManager(RecyclerView.HORIZONTAL, false, sectionHolder.recyclerView);
        // Turned off so the inner horizontal list takes no part in nested scrolling with its
        // parents.
        sectionHolder.recyclerView.setNestedScrollingEnabled(false);
        OverScrollDecoratorHelper.setUpOverScroll(sectionHolder.recyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        sectionHolder.titleText.setText(section.getName());
        // An empty name hides the title. getName() must not return null.
        sectionHolder.titleText.setVisibility(section.getName().isEmpty() ? View.GONE : View.VISIBLE);
        // attachToRecyclerView throws if a fling listener is already set, which is the case for a
        // reused holder that was snapped before.
        if (sectionHolder.recyclerView.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(sectionHolder.recyclerView);
        }
        // A null type makes this string switch throw NullPointerException.
        switch (section.getType()) {
            case "stories":
                // The raw cast hands the items over unchecked, so items that do not fit
                // StorySectionAdapter fail only when its rows bind.
                sectionHolder.recyclerView.setAdapter(new StorySectionAdapter(activity, (ArrayList) section.getItemsArrayList()));
                break;
            case "full_image_cards":
            case "normal_cards":
            case "frequently_bought_cards":
                // Three cases share this branch. Only frequently_bought_cards switches to a grid.
                if (section.getType().contentEquals("frequently_bought_cards")) {
                    // One row for 0 or 1 items, two otherwise. In a horizontal grid the spans are
                    // rows, so 5 items fill 3 columns.
                    int spanCount = 1;
                    if (section.getItemsArrayList().size() > 1) {
                        spanCount = 2;
                    }
                    sectionHolder.recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount, RecyclerView.HORIZONTAL, false));
                }
                // All three card types share CardListAdapter, which receives the type string as
                // well.
                sectionHolder.recyclerView.setAdapter(new CardListAdapter(activity, section.getType(), (ArrayList) section.getItemsArrayList()));
                break;
            case "occasions_banner":
                sectionHolder.recyclerView.setAdapter(new OccasionAdapter(activity, (ArrayList) section.getItemsArrayList()));
                // Type strings not listed here get no adapter.
                break;
        }
    }
}
