/*
 * Shows ticket sections, each as a container row with a title and a nested list of that section's
 * tickets. Each bind sets the title, gives the nested list a new TicketAdapter, turns off its
 * nested scrolling and sets equal padding on all sides.
 */
package app.adapters2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.TicketSectionModel;

import app.adapters.RecyclerViewHolder;
import app.base.BaseActivity;
import app.views.ContainerBinding;

import java.util.List;

public class TicketSectionAdapter extends RecyclerView.Adapter {
    public final BaseActivity context;
    public final List<TicketSectionModel> sections;

    public TicketSectionAdapter(BaseActivity context, List<TicketSectionModel> sections) {
        this.context = context;
        this.sections = sections;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder containerHolder = (RecyclerViewHolder) holder;
        // The section is read at the holder's current adapter position.
        TicketSectionModel section = sections.get(containerHolder.getAdapterPosition());
        containerHolder.titleText.setText(section.getTitle());
        // A new TicketAdapter is made on every bind, so a recycled container always shows the
        // tickets of the section it is bound to.
        containerHolder.recyclerView.setAdapter(new TicketAdapter(context, section.getTicketsList()));
        // With nested scrolling off, the inner list does not scroll on its own, and scrolling goes
        // to the outer list.
        containerHolder.recyclerView.setNestedScrollingEnabled(false);
        // The same dimension, default_spacing_x0_8, is used for all four sides of the padding.
        containerHolder.recyclerView.setPadding(
                context.getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_8),
                context.getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_8),
                context.getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_8),
                context.getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_8)
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(ContainerBinding.inflate(context.getLayoutInflater(), parent, false));
    }
}
