/*
 * Lays out an occasion screen as one vertical list. While occasion is non-null, the first row is a
 * countdown header, followed by one row per SectionModel. getItemCount, getItemViewType and
 * onBindViewHolder all shift positions by the same one-row offset, so they must stay in step
 * whenever occasion changes. The header binds a CountdownTimerTask and loads the cover through
 * Picasso, and each section row gets a horizontal list whose adapter is picked by type.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.OccasionModel;
import com.obmeno.models.SectionModel;

import app.adapters.CountdownTimerTask;
import app.adapters.CountdownViewHolder;
import app.adapters.RecyclerViewHolder;
import app.binding.ButtonRecyclerBinding;
import app.views.ContainerBinding;
import androidx.viewbinding.ViewBindings;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.List;
import java.util.Objects;

/**
 * Occasion sections: an optional occasion header at position 0, then one row per section, each with its
 * own horizontal list.
 */
public class OccasionSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    /**
     * Public and set from outside. After setting or clearing it, the caller must notify the
     * adapter, since every position moves.
     */
    public OccasionModel occasion;
    public List<SectionModel> sections;
    /**
     * The two view types are plain ints compared for equality; they must differ, or headers and
     * sections would share holders.
     */
    public int headerViewType = 1;
    public int sectionViewType = 2;

    public OccasionSectionAdapter(MainActivity mainActivity, List<SectionModel> list) {
        this.activity = mainActivity;
        this.sections = list;
    }

    @Override
    public int getItemCount() {
        // The header adds an item only while occasion is non-null, so setting or clearing occasion
        // shifts every section's position by one.
        return this.sections.size() + (this.occasion == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when an occasion is set; every other position is a
        // section.
        return (this.occasion == null || position != 0) ? this.sectionViewType : this.headerViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == this.headerViewType) {
            // The cast holds because onCreateViewHolder returns a CountdownViewHolder only for
            // headerViewType.
            CountdownViewHolder countdownViewHolder = (CountdownViewHolder) holder;
            // Non-null here, since getItemViewType yields the header type only while occasion is
            // set.
            OccasionModel occasionModel = this.occasion;
            try {
                // The countdown runs to the end time only while the end time is after the
                // holder's date. Otherwise, or when the end date fails to parse, the countdown is
                // reset.
                if (countdownViewHolder.dateFormat.parse(occasionModel.getEndAt()).compareTo(countdownViewHolder.currentDate) > 0) {
                    // The remaining time is measured from the clock now, not from currentDate. For
                    // example, an end 90 seconds away starts a 90000 ms task that ticks every 1000
                    // ms. The end date is parsed a second time here.
                    new CountdownTimerTask(countdownViewHolder, countdownViewHolder.dateFormat.parse(occasionModel.getEndAt()).getTime() - System.currentTimeMillis(), 1000L).start();
                } else {
                    countdownViewHolder.resetCountdown();
                }
            } catch (ParseException e) {
                countdownViewHolder.resetCountdown();
                e.printStackTrace();
            }
            // Title, subtitle and cover are set on every path, including after a parse failure.
            countdownViewHolder.titleText.setText(occasionModel.getTitle());
            countdownViewHolder.subtitleText.setText(occasionModel.getSubtitle());
            // With a null callback, the cover loads without reporting success or failure.
            Picasso.get().load(occasionModel.getCover()).into(countdownViewHolder.imageView, null);
            return;
        }
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        // The header row only exists when an occasion is set.
        SectionModel sectionModel = this.sections.get(holder.getAdapterPosition() - (this.occasion == null ? 0 : 1));
        recyclerViewHolder.titleText.setText(sectionModel.getName());
        // Each section scrolls sideways.
        recyclerViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        String type = sectionModel.getType();
        // A section with a null type throws here instead of binding an empty row.
        Objects.requireNonNull(type);
        // A type other than "products" or "classes" sets no adapter, so the inner list keeps
        // no rows of an earlier section.
        if (type.equals("products")) {
            // The raw List casts assume the section's items match the adapter chosen. A wrong
            // element type fails only when inner rows bind.
            recyclerViewHolder.recyclerView.setAdapter(new ProductAdapter(this.activity, (List) sectionModel.getItemsArrayList()));
        } else if (type.equals("classes")) {
            // Sections of type classes reuse CardListAdapter under the normal_cards type.
            recyclerViewHolder.recyclerView.setAdapter(new CardListAdapter(this.activity, "normal_cards", (List) sectionModel.getItemsArrayList()));
        } else {
            recyclerViewHolder.recyclerView.setAdapter(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type except headerViewType gets this section holder.
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(ContainerBinding.inflate(this.activity.getLayoutInflater(), parent, false));
        if (viewType != this.headerViewType) {
            return recyclerViewHolder;
        }
        View view = this.activity.getLayoutInflater().inflate(R.layout.row_occasion_header, parent, false);
        // missingId always holds the id being looked up, so the exception names the first view missing
        // from row_occasion_header.
        int missingId = R.id.cover_image_view;
        AppCompatImageView coverImage = ViewBindings.findChildViewById(view, R.id.cover_image_view);
        if (coverImage != null) {
            missingId = R.id.subtitle_text_view;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text_view);
            if (subtitleText != null) {
                missingId = R.id.time_day_text_view;
                AppCompatTextView dayText = ViewBindings.findChildViewById(view, R.id.time_day_text_view);
                if (dayText != null) {
                    missingId = R.id.time_hour_text_view;
                    AppCompatTextView hourText = ViewBindings.findChildViewById(view, R.id.time_hour_text_view);
                    if (hourText != null) {
                        missingId = R.id.time_minute_text_view;
                        AppCompatTextView minuteText = ViewBindings.findChildViewById(view, R.id.time_minute_text_view);
                        if (minuteText != null) {
                            missingId = R.id.time_second_text_view;
                            AppCompatTextView secondText = ViewBindings.findChildViewById(view, R.id.time_second_text_view);
                            if (secondText != null) {
                                missingId = R.id.title_text_view;
                                AppCompatTextView titleText = ViewBindings.findChildViewById(view, R.id.title_text_view);
                                if (titleText != null) {
                                    // The root of row_occasion_header must be a
                                    // LinearLayoutCompat, or this cast throws ClassCastException.
                                    return new CountdownViewHolder(new ButtonRecyclerBinding((LinearLayoutCompat) view, coverImage, subtitleText, dayText, hourText, minuteText, secondText, titleText));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
