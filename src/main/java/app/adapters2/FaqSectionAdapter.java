/*
 * Shows FAQ sections as rows, each with a title and a nested RecyclerView listing that section's
 * FAQs. Each row is a RecyclerViewHolder built from a ContainerBinding. Every bind puts a fresh
 * FaqAdapter over the section's FAQ list into the inner list.
 */
package app.adapters2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.FaqSectionModel;

import java.util.List;

import app.adapters.RecyclerViewHolder;
import app.base.BaseActivity;
import app.views.ContainerBinding;

public class FaqSectionAdapter extends RecyclerView.Adapter {

    public final List<FaqSectionModel> sections;
    public final BaseActivity host;

    public FaqSectionAdapter(BaseActivity host, List<FaqSectionModel> sections) {
        this.host = host;
        this.sections = sections;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every section row uses the same container layout, so viewType is ignored.
        return new RecyclerViewHolder(ContainerBinding.inflate(host.getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder sectionHolder = (RecyclerViewHolder) holder;
        int pos = sectionHolder.getAdapterPosition();
        FaqSectionModel section = sections.get(pos);
        sectionHolder.titleText.setText(section.getName());
        // A new FaqAdapter is made on each bind, so a recycled section row shows the FAQs of the
        // section now bound to it rather than those of its previous section.
        sectionHolder.recyclerView.setAdapter(new FaqAdapter(host, section.getFaqsList()));
        // With nested scrolling off, the inner list does not scroll on its own and its rows move
        // along with the outer list.
        sectionHolder.recyclerView.setNestedScrollingEnabled(false);
        // Applies default_spacing_x0_5 as padding on the start, end and bottom of the inner list,
        // with no top padding, so the FAQs sit directly under the section title.
        sectionHolder.recyclerView.setPadding(host.getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5), 0,
                host.getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5),
                host.getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5));
    }
}
