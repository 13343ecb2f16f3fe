/*
 * Shows a support ticket's conversation: a header row at position 0 with a title and subtitle,
 * followed by one row per reply. The item count is the reply count plus one, so reply rows read
 * the list at their position minus one. headerViewType is shared by getItemViewType,
 * onCreateViewHolder and onBindViewHolder to tell the header apart from replies, which always use
 * type 0, so it must stay different from 0. Each reply row shows the sender's name, an HTML
 * message and an avatar loaded with Picasso, plus a nested horizontal list of attachments when any
 * exist.
 */
package app.adapters2;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReplyHolder;
import app.adapters.TitleSubtitleViewHolder;
import app.base.BaseActivity;
import app.binding.ListItemBinding;
import app.binding.ReplyHeaderBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.util.ViewInflater;
import androidx.viewbinding.ViewBindings;
import com.obmeno.R;
import com.obmeno.models.TicketReplyModel;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class TicketReplyAdapter extends RecyclerView.Adapter {

    public final BaseActivity context;
    public final List<TicketReplyModel> replies;
    public final String title;
    public final String subtitle;
    /**
     * View type of the header row; public and mutable, and compared against in both the create and
     * bind steps.
     */
    public int headerViewType;

    public TicketReplyAdapter(BaseActivity context, List<TicketReplyModel> replies, String title, String subtitle) {
        // Starts at 1, the only value that keeps the header distinct from the reply type 0.
        this.headerViewType = 1;
        this.context = context;
        this.replies = replies;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty reply list still shows one row.
        return this.replies.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return this.headerViewType;
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Branches on the holder's own view type, which is the one it was created with.
        if (holder.getItemViewType() == this.headerViewType) {

            TitleSubtitleViewHolder headerHolder = (TitleSubtitleViewHolder) holder;
            headerHolder.titleText.setText(this.title);
            headerHolder.subtitleText.setText(this.subtitle);

        } else {

            ReplyHolder replyHolder = (ReplyHolder) holder;
            // Position 0 is the header row
            TicketReplyModel reply = this.replies.get(holder.getAdapterPosition() - 1);
            // Attachment views are shown only for a non-null, non-empty list; an empty list hides
            // them.
            boolean attachmentVisible = reply.getAttachmentsArrayList() != null && reply.getAttachmentsArrayList().size() > 0;

            replyHolder.nameText.setText(reply.getName());
            // The message is parsed as HTML, so tags in it are rendered as styling rather than
            // shown as text.
            replyHolder.messageText.setText(Html.fromHtml(reply.getMessage()));
            replyHolder.titleText.setVisibility(attachmentVisible ? View.VISIBLE : View.GONE);
            replyHolder.dividerView.setVisibility(attachmentVisible ? View.VISIBLE : View.GONE);
            replyHolder.recyclerView.setVisibility(attachmentVisible ? View.VISIBLE : View.GONE);

            // A non-null but empty list still gets an adapter, but its views stay hidden from the
            // step above.
            if (reply.getAttachmentsArrayList() != null) {
                // Horizontal, not reversed, so attachments scroll sideways beneath the message.
                ViewInflater.setLinearLayoutManager(RecyclerView.HORIZONTAL, false, replyHolder.recyclerView);
                replyHolder.recyclerView.setAdapter(new AttachmentAdapter(this.context, reply.getAttachmentsArrayList()));
            }

            // With a null image URL the image view shows the placeholder. Otherwise a square image
            // sized from the dimension resource is loaded, with a placeholder shown meanwhile.
            if (reply.getImageUrl() != null) {
                RequestCreator request = Picasso.get().load(reply.getImageUrl());
                request.resizeDimen(R.dimen.default_spacing_x2_5, R.dimen.default_spacing_x2_5);
                request.centerCrop();
                request.placeholder(R.drawable.img_profile);
                request.into(replyHolder.imageView, null);
            } else {
                // Cancelling stops a load started when this recycled view showed another reply
                // from landing after the placeholder is set.
                Picasso.get().cancelRequest(replyHolder.imageView);
                replyHolder.imageView.setImageResource(R.drawable.img_profile);
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The reply layout is inflated for every view type and kept only when viewType is not the
        // header type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reply, parent, false);

        // Each required child is looked up and checked, and the first one missing aborts creation
        // with its resource name.
        RecyclerView attachmentsRecyclerView = ViewBindings.findChildViewById(view, R.id.attachments_recycler_view);
        if (attachmentsRecyclerView == null) {
            throw missingView(view, R.id.attachments_recycler_view);
        }
        View attachmentsTitleDividerView = ViewBindings.findChildViewById(view, R.id.attachments_title_divider_view);
        if (attachmentsTitleDividerView == null) {
            throw missingView(view, R.id.attachments_title_divider_view);
        }
        AppCompatTextView attachmentsTitleTextView = ViewBindings.findChildViewById(view, R.id.attachments_title_text_view);
        if (attachmentsTitleTextView == null) {
            throw missingView(view, R.id.attachments_title_text_view);
        }
        AppCompatTextView messageTextView = ViewBindings.findChildViewById(view, R.id.message_text_view);
        if (messageTextView == null) {
            throw missingView(view, R.id.message_text_view);
        }
        AppCompatTextView nameTextView = ViewBindings.findChildViewById(view, R.id.name_text_view);
        if (nameTextView == null) {
            throw missingView(view, R.id.name_text_view);
        }
        ShapeableImageView userPicImageView = ViewBindings.findChildViewById(view, R.id.user_pic_image_view);
        if (userPicImageView == null) {
            throw missingView(view, R.id.user_pic_image_view);
        }

        // The reply layout's root must be a LinearLayoutCompat for this cast to succeed.
        ListItemBinding binding = new ListItemBinding((LinearLayoutCompat) view, attachmentsRecyclerView,
                attachmentsTitleDividerView, attachmentsTitleTextView, messageTextView, nameTextView, userPicImageView);
        RecyclerView.ViewHolder viewHolder =  new ReplyHolder(binding);

        if (viewType == this.headerViewType) {
            // The header uses its own layout, which has only a title and a type text.
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reply_header, parent, false);

            AppCompatTextView titleTextView = ViewBindings.findChildViewById(headerView, R.id.title_text_view);
            if (titleTextView == null) {
                throw missingView(headerView, R.id.title_text_view);
            }
            AppCompatTextView typeTextView = ViewBindings.findChildViewById(headerView, R.id.type_text_view);
            if (typeTextView == null) {
                throw missingView(headerView, R.id.type_text_view);
            }

            viewHolder = new TitleSubtitleViewHolder(new ReplyHeaderBinding((LinearLayoutCompat) headerView, titleTextView, typeTextView, 1));
        }

        return viewHolder;

    }

    /**
     * Returns the exception for the caller to throw; the message names the id in resource form,
     * such as "com.obmeno:id/name_text_view".
     */
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
