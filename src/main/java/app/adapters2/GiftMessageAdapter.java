/*
 * Shows gift message templates as rows with a title and a body, separated by dividers that are
 * left out under the last row. onCreateViewHolder inflates row_gift_message_template, finds the
 * body view, the divider and the title view in that order, and wraps them in a ViewPairHolder.
 * Each row gets a ClickAction carrying its message and the code 6.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.activities.GiftDeliveryActivity;
import com.obmeno.models.DeliveryMessageModel;

import java.util.List;

import app.adapters.ViewPairHolder;
import app.listeners.ItemClickListener;
import app.rows.ThreeViewBinding;
import app.ui.GiftDeliverySheet;

public class GiftMessageAdapter extends RecyclerView.Adapter {

    public ItemClickListener callback;
    public final List<DeliveryMessageModel> messages;
    public final GiftDeliveryActivity activity;
    /**
     * The sheet that created this adapter, kept alongside the activity.
     */
    public final GiftDeliverySheet listener;

    public GiftMessageAdapter(GiftDeliveryActivity activity, GiftDeliverySheet listener, List<DeliveryMessageModel> messages) {
        this.activity = activity;
        this.listener = listener;
        // GiftDeliveryActivity implements ItemClickListener, so it serves directly as the
        // callback.
        this.callback = activity;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_gift_message_template, parent, false);
        // Holds the ID being looked up, so the exception names the first missing view.
        int missingId = R.id.body_text_view;
        AppCompatTextView bodyView = ViewBindings.findChildViewById(view, R.id.body_text_view);
        if (bodyView != null) {
            missingId = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(view, R.id.divider_view);
            if (dividerView != null) {
                missingId = R.id.title_text_view;
                AppCompatTextView titleView = ViewBindings.findChildViewById(view, R.id.title_text_view);
                if (titleView != null) {
                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                    // The binding receives the body, divider and title in lookup order, followed
                    // by the code 12.
                    ThreeViewBinding binding = new ThreeViewBinding(root, bodyView, dividerView, titleView, 12);
                    return new ViewPairHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewPairHolder messageHolder = (ViewPairHolder) holder;
        int pos = messageHolder.getAdapterPosition();
        DeliveryMessageModel message = messages.get(pos);
        messageHolder.titleView.setText(message.getTitle());
        messageHolder.subtitleView.setText(message.getBody());
        // Only the last row hides its divider. With three messages, rows 0 and 1 show a divider
        // and row 2, where 2 equals size minus 1, hides it.
        messageHolder.dividerView.setVisibility(pos == (messages.size() - 1) ? View.GONE : View.VISIBLE);
        // The listener is rebuilt on each bind so that it captures the message now shown in the
        // row.
        messageHolder.itemView.setOnClickListener(new ClickAction(this, message, 6));
    }
}
