/*
 * Shows a strip of attachment images from either a list of URL strings or a list of Uris. The
 * constructor used decides the item type and whether a listener exists. Binding checks each item's
 * runtime class: a Uri is set directly and gets a remove control wired through ClickHandler type
 * 1, while a string loads through Picasso with the remove control hidden.
 */
package app.adapters2;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.adapters.ImageTextViewHolder;
import app.base.BaseActivity;
import app.binding.CompactRowBinding;
import app.listeners.ClickHandler;
import app.listeners.ItemClickListener;

/**
 * Images of a ticket reply in a horizontal row: the images of a sent reply (their URLs, shown
 * only), or the images picked for a new reply (their Uris, each with a remove button that gives
 * the listener its position).
 */
public class AttachmentAdapter extends RecyclerView.Adapter {

    public final BaseActivity activity;
    public final ItemClickListener listener;
    /**
     * Typed List<?> so that one field can hold either list. The reference is stored without a
     * copy, so changes to the caller's list appear after a notify call.
     */
    public final List<?> attachments;

    public AttachmentAdapter(BaseActivity activity, List<String> urls) {
        this.activity = activity;
        // No listener here, since string items never get a remove handler that could use one.
        this.listener = null;
        this.attachments = urls;
    }

    public AttachmentAdapter(BaseActivity activity, ItemClickListener listener, List<Uri> uris) {
        this.activity = activity;
        this.listener = listener;
        this.attachments = uris;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attachment, parent, false);
        // The row root must be a LinearLayoutCompat, and the two looked-up views must be AppCompat
        // types, or the casts throw. The last binding argument is passed as 0.
        return new ImageTextViewHolder(new CompactRowBinding((LinearLayoutCompat) view,
                (AppCompatImageView) view.findViewById(R.id.attachment_image_view),
                (AppCompatTextView) view.findViewById(R.id.remove_text_view), 0));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageTextViewHolder imageHolder = (ImageTextViewHolder) holder;
        Object attachment = attachments.get(position);
        // The branch follows each item's class, not the constructor that was used. Anything that
        // is not a Uri is cast to String.
        if (attachment instanceof Uri) {
            imageHolder.imageView.setImageURI((Uri) attachment);
            // Visibility is set in both branches, so a recycled holder never keeps the other
            // kind's remove control.
            imageHolder.textView.setVisibility(View.VISIBLE);
            imageHolder.textView.setOnClickListener(new ClickHandler(this, imageHolder, 1));
        } else {
            Picasso.get().load((String) attachment).placeholder(R.drawable.img_profile).into(imageHolder.imageView);
            imageHolder.textView.setVisibility(View.GONE);
        }
    }
}
