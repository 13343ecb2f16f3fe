/*
 * Shows a list of sections in a RecyclerView, where each section is either a tutorial card (view
 * type 1) or a container row (view type 0) holding a nested list. getItemViewType and
 * onBindViewHolder both test the section's type string against "tutorial", so the holder created
 * for a position is always the class the bind step casts to. Container rows get a new child
 * adapter on every bind: a horizontal StoreAdapter for "stores" or a two-column CardListAdapter
 * for "cards", both given the adapter's shared context. Tutorial rows size their thumbnail from
 * the screen width, load a YouTube preview image with Picasso and attach click listeners.
 */
package app.adapters2;

import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OwnerClickListener;
import app.adapters.RecyclerViewHolder;
import app.adapters.TutorialHolder;
import app.base.BaseActivity;
import app.binding.CardItemBinding;
import app.home.LinkClickMovement;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.ItemClickListener;
import app.util.ViewInflater;
import app.listeners.ClickHandler;
import androidx.viewbinding.ViewBindings;
import app.views.ContainerBinding;
import com.obmeno.R;
import com.obmeno.models.SectionModel;
import com.obmeno.models.TutorialModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter {

    /**
     * Activity used for inflating, for resources and as the context handed to child adapters.
     */
    public final BaseActivity                 context;
    /**
     * Backing list, read by index; getItemCount and both branching methods depend on every element
     * having a non-null type.
     */
    public final ArrayList<SectionModel> sections;
    /**
     * Handed on to each StoreAdapter so taps inside nested store lists reach this listener.
     */
    public final ItemClickListener            navigator;

    public SectionAdapter(BaseActivity context, ItemClickListener navigator, ArrayList<SectionModel> sectionsArrayList) {
        this.context = context;
        this.navigator = navigator;
        this.sections = sectionsArrayList;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null type would throw here; any type other than "tutorial", including unknown ones,
        // maps to the container layout.
        if (sections.get(position).getType().contentEquals("tutorial")) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Reads the holder's current adapter position rather than the position argument to pick
        // the section.
        SectionModel item = sections.get(holder.getAdapterPosition());

        if (item.getType().contentEquals("tutorial")) {

            TutorialHolder tutorialHolder = (TutorialHolder) holder;

            // Only the first item of a tutorial section is shown, so the section needs at least
            // one item, and that item must be a TutorialModel or the cast throws.
            TutorialModel tutorialModel = (TutorialModel) item.getItemsArrayList().get(0);
            String title = item.getName();

            int screenWidth = tutorialHolder.activity.helper.getScreenWidth();
            // Subtracts the horizontal spacing so the thumbnail fits the card width.
            screenWidth -= tutorialHolder.activity.getResources().getDimensionPixelSize(R.dimen.default_spacing_x2);
            // Thumbnail height follows the available width
            int height = (int) (screenWidth/2.13);

            // Container and image get the same height so the card wraps the image exactly.
            tutorialHolder.container.getLayoutParams().height = height;
            tutorialHolder.imageView.getLayoutParams().height = height;

            if (tutorialModel.getVideoUrl() == null || tutorialModel.getVideoUrl().isEmpty()) {
                // With no video URL the whole thumbnail card is removed from the layout rather
                // than left empty.
                tutorialHolder.cardView.setVisibility(View.GONE);
            } else {
                // The video id follows "embed/" in the URL
                // in an embed link; a watch link carries it as v, a short link as its last segment.
                Uri videoUri = Uri.parse(tutorialModel.getVideoUrl());
                String videoId = videoUri.getQueryParameter("v") != null ? videoUri.getQueryParameter("v") : videoUri.getLastPathSegment();
                // Builds the public YouTube thumbnail URL from the extracted id and loads it with
                // Picasso.
                RequestCreator request = Picasso.get().load(String.format("https://img.youtube.com/vi/%s/hqdefault.jpg", videoId));
                // Resizes to exactly the computed width and height, and centerCrop trims the
                // overflow so the aspect ratio stays unchanged.
                request.resize(screenWidth, height);
                request.centerCrop();
                request.into(tutorialHolder.imageView, null);
                tutorialHolder.cardView.setVisibility(View.VISIBLE);
                tutorialHolder.imageView.setOnClickListener(new ClickHandler(tutorialHolder, videoId, 16));
            }

            tutorialHolder.titleView.setText(title);
            tutorialHolder.subtitleView.setText(tutorialModel.getName());
            if (tutorialModel.getDescription() != null && !tutorialModel.getDescription().isEmpty()) {
                tutorialHolder.detailView.setText(Html.fromHtml(tutorialModel.getDescription()));
                TextView textView = tutorialHolder.detailView;
                // The handler is a static field, so each bind that has a description points it at
                // that holder's activity, shared by all rows; the weak reference keeps the
                // activity from being held alive.
                LinkClickMovement.urlHandler = new WeakReference<>(tutorialHolder.activity);
                // Without this movement method, links in the HTML description would be shown but
                // would not react to taps.
                textView.setMovementMethod(LinkClickMovement.INSTANCE);
                tutorialHolder.detailView.setVisibility(View.VISIBLE);
            } else {
                tutorialHolder.detailView.setVisibility(View.GONE);
            }
            // The subtitle is also hidden when the name is the literal text "null", not only when
            // it is a null reference.
            tutorialHolder.subtitleView.setVisibility((tutorialModel.getName() != null && !tutorialModel.getName().contentEquals("null")) ? View.VISIBLE : View.GONE);
            tutorialHolder.actionView.setOnClickListener(new CardRowClickListener(tutorialHolder, tutorialModel, 13));
            tutorialHolder.footerView.setOnClickListener(new OwnerClickListener(tutorialHolder, 1));

        } else {

            // Every non-tutorial type arrives here, but only "stores" and "cards" get a layout
            // manager and adapter; other types just show the title.
            RecyclerViewHolder containerHolder = (RecyclerViewHolder) holder;

            containerHolder.titleText.setText(item.getName());
            if (item.getType().contentEquals("stores")) {

                // Store rows show no title, and zero padding keeps the hidden title from leaving a
                // gap.
                containerHolder.titleText.setVisibility(View.GONE);
                containerHolder.titleText.setPaddingRelative(0, 0, 0, 0);

                // Horizontal, not reversed, so stores scroll sideways in a single line.
                ViewInflater.setLinearLayoutManager(RecyclerView.HORIZONTAL, false, containerHolder.recyclerView);
                // The raw ArrayList cast passes the section's items to StoreAdapter without a
                // compile-time element type check.
                containerHolder.recyclerView.setAdapter(new StoreAdapter(this.context, this.navigator, (ArrayList) item.getItemsArrayList()));

            } else if (item.getType().contentEquals("cards")) {

                containerHolder.titleText.setVisibility(View.VISIBLE);
                // Card rows show the title with the default spacing on the start, top and end, and
                // none below, so it sits close to the grid.
                containerHolder.titleText.setPaddingRelative(
                        this.context.getResources().getDimensionPixelSize(R.dimen.default_spacing),
                        this.context.getResources().getDimensionPixelSize(R.dimen.default_spacing),
                        this.context.getResources().getDimensionPixelSize(R.dimen.default_spacing),
                        0);

                // Lays the cards out two per row.
                containerHolder.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
                containerHolder.recyclerView.setAdapter(new CardListAdapter(this.context, "normal_cards", (List) item.getItemsArrayList()));

            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // A container holder is built for every view type and kept only when viewType is not 1.
        RecyclerView.ViewHolder viewHolder = new RecyclerViewHolder(ContainerBinding.inflate(this.context.getLayoutInflater(), parent, false));

        // 1 is the value getItemViewType returns for "tutorial" sections.
        if (viewType == 1) {
            View view = this.context.getLayoutInflater().inflate(R.layout.row_cards_tutorial, parent, false);

            // Each required child is looked up and checked; the first missing one stops creation
            // with an exception naming its resource id.
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(view, R.id.description_text);
            if (descriptionText == null) {
                throw missingView(view, R.id.description_text);
            }
            AppCompatTextView nameText = ViewBindings.findChildViewById(view, R.id.name_text);
            if (nameText == null) {
                throw missingView(view, R.id.name_text);
            }
            AppCompatTextView supportSubmitText = ViewBindings.findChildViewById(view, R.id.support_submit_text);
            if (supportSubmitText == null) {
                throw missingView(view, R.id.support_submit_text);
            }
            CardView thumbCardView = ViewBindings.findChildViewById(view, R.id.thumb_card_view);
            if (thumbCardView == null) {
                throw missingView(view, R.id.thumb_card_view);
            }
            AppCompatImageView thumbImage = ViewBindings.findChildViewById(view, R.id.thumb_image);
            if (thumbImage == null) {
                throw missingView(view, R.id.thumb_image);
            }
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
            if (titleText == null) {
                throw missingView(view, R.id.title_text);
            }
            View transparentBackgroundView = ViewBindings.findChildViewById(view, R.id.transparent_background_view);
            if (transparentBackgroundView == null) {
                throw missingView(view, R.id.transparent_background_view);
            }
            AppCompatTextView usingSubmitText = ViewBindings.findChildViewById(view, R.id.using_submit_text);
            if (usingSubmitText == null) {
                throw missingView(view, R.id.using_submit_text);
            }

            // The layout's root must be a LinearLayoutCompat, otherwise this cast throws.
            CardItemBinding binding = new CardItemBinding((LinearLayoutCompat) view, descriptionText, nameText,
                    supportSubmitText, thumbCardView, thumbImage, titleText, transparentBackgroundView, usingSubmitText);
            viewHolder = new TutorialHolder(binding, this.context);
        }

        return viewHolder;

    }

    /**
     * Returns the exception instead of throwing it, so callers write "throw missingView(...)" and
     * the compiler sees the branch end; the message holds the full resource name, for example
     * "com.obmeno:id/title_text".
     */
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
