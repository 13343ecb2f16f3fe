/*
 * Lists payment methods as radio rows for the checkout screen, followed by one last row that
 * embeds the cart details in a nested list. getItemViewType sets that last position apart as type
 * 2, and onCreateViewHolder and onBindViewHolder branch on the type to build and fill either a
 * container row or a method row. Taps on a row or its radio button lead to selectPaymentMethod,
 * which marks exactly the method with the matching id as selected, refreshes only the rows whose
 * state changed and then reports the choice to the activity, which is also the click listener.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.activities.CheckoutActivity;
import com.obmeno.models.CartDetailsModel;
import com.obmeno.models.PaymentMethodModel;

import app.adapters.RecyclerViewHolder;
import app.adapters.RadioItemViewHolder;
import app.binding.RowFastBinding;
import prefs.AppPreferences;
import app.listeners.ItemClickListener;
import app.listeners.ClickHandler;
import app.views.ContainerBinding;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter
        extends RecyclerView.Adapter {

    public CheckoutActivity activity;
    /**
     * The activity passed to the constructor also serves as this listener, so CheckoutActivity
     * must implement ItemClickListener.
     */
    public ItemClickListener listener;
    public boolean requiresSelection;
    /**
     * Read by selectPaymentMethod only when requiresSelection is true: a value of 0 blocks the
     * choice and shows a warning. Nothing in this adapter changes it.
     */
    public int selectedIndex;
    public List<PaymentMethodModel> paymentMethods;
    /**
     * Handed as-is to the nested CartDetailsAdapter each time the last row is bound; it is not set
     * in the constructor, so callers must set it before that row binds.
     */
    public List<CartDetailsModel> cartItems;

    public PaymentMethodAdapter(CheckoutActivity activity, boolean requiresSelection) {
        this.activity = activity;
        this.listener = activity;
        this.requiresSelection = requiresSelection;
        this.paymentMethods = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // One extra row follows the methods. With 3 methods the count is 4, and position 3 is the
        // cart container.
        return paymentMethods.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the method count, the last one, is type 2; all earlier
        // positions are method rows (type 1).
        return position == paymentMethods.size() ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 2) {
            RecyclerViewHolder containerHolder = (RecyclerViewHolder) holder;
            // The container's title is hidden, and it gets a fresh vertical layout manager and a
            // new cart adapter on each bind.
            containerHolder.titleText.setVisibility(View.GONE);
            containerHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            containerHolder.recyclerView.setAdapter(new CartDetailsAdapter(activity, cartItems));
        } else {

            RadioItemViewHolder itemViewHolder = (RadioItemViewHolder) holder;
            // Method rows come first, so the bound position indexes paymentMethods directly.
            PaymentMethodModel paymentMethod = paymentMethods.get(holder.getBindingAdapterPosition());
            itemViewHolder.title.setText(paymentMethod.getName());

            // The method with id 5 gets its title rebuilt with the checkout_wallet_title format,
            // filling in the method name and the stored user balance formatted in the user's
            // currency.
            if (paymentMethod.getId() == 5) {
                // The balance comes from the "user_balance" preference, with "0.0" when it is
                // missing; a stored value that does not parse as a double throws
                // NumberFormatException here.
                itemViewHolder.title.setText(String.format(activity.getString(R.string.checkout_wallet_title),
                        itemViewHolder.title.getText().toString(),
                        activity.helper.formatPrice(activity.appModel.getUserCurrency(), Double.parseDouble(AppPreferences.preferences.getString("user_balance", "0.0")))));
            }

            // The text colour, the radio state and the background are all driven by the model's
            // isSelected, so refreshing a row after selectPaymentMethod is enough to redraw it.
            itemViewHolder.title.setTextColor(ContextCompat.getColor(activity, paymentMethod.isSelected() ? R.color.settingsSelectedTextColor : R.color.settingsUnselectedTextColor));
            itemViewHolder.radioButton.setChecked(paymentMethod.isSelected());
            itemViewHolder.layout.setBackground(ContextCompat.getDrawable(activity, paymentMethod.isSelected() ? R.drawable.bg_account_edit_focused : R.drawable.bg_account_edit));

            // The icon is loaded only when the model has a non-empty icon URL.
            if (paymentMethod.getIcon() != null && !paymentMethod.getIcon().isEmpty()) {
                Picasso.get()
                        .load(paymentMethod.getIcon())
                        .into(itemViewHolder.iconView, null);
            }
            // The radio button and the whole row layout each get a listener carrying this method.
            itemViewHolder.radioButton.setOnClickListener(new ClickHandler(this, paymentMethod, 4));
            itemViewHolder.layout.setOnClickListener(new CardRowClickListener(this, paymentMethod, 3));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 2) {
            ContainerBinding containerBinding = ContainerBinding.inflate(activity.getLayoutInflater(), parent, false);
            viewHolder = new RecyclerViewHolder(containerBinding);
        } else {
            View view = activity.getLayoutInflater().inflate(R.layout.row_method, parent, false);
            int missingId = R.id.icon_image_view;
            AppCompatImageView logoImageView = ViewBindings.findChildViewById(view, R.id.icon_image_view);
            if (logoImageView != null) {
                // The root of row_method must be a LinearLayoutCompat; it is passed twice to
                // RowFastBinding, once as the root and once as the clickable row layout.
                LinearLayoutCompat itemLayoutView = (LinearLayoutCompat) view;
                missingId = R.id.name_text_view;
                AppCompatTextView nameTextView = ViewBindings.findChildViewById(view, R.id.name_text_view);
                if (nameTextView != null) {
                    missingId = R.id.selected_radio_button;
                    RadioButton selectedRadioButton = ViewBindings.findChildViewById(view, R.id.selected_radio_button);
                    if (selectedRadioButton != null) {
                        RowFastBinding fastBinding = new RowFastBinding(itemLayoutView, logoImageView, itemLayoutView, nameTextView, selectedRadioButton, 5);
                        viewHolder = new RadioItemViewHolder(fastBinding);
                    }
                }
            }
            // viewHolder stays null only when one of the three lookups failed, and missingId then
            // holds that view's ID.
            if (viewHolder == null) {
                String name = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }
        return viewHolder;
    }

    public final void selectPaymentMethod(PaymentMethodModel method) {
        // When requiresSelection is false, tapping a method that is already selected does nothing;
        // when it is true, every tap goes through the checks below.
        if (!method.isSelected() || requiresSelection) {
            if (requiresSelection && selectedIndex == 0) {
                util.Messages.showWarning(activity, "يرجى اختيار المبلغ اولاً");
            } else {
                // The keyboard is hidden before the selection changes.
                activity.helper.hideKeyboard(activity);
                for (int i = 0; i < paymentMethods.size(); i++) {
                    // refreshList is read before setSelected, so it catches both the newly chosen
                    // row and the one that was selected before. Switching from index 1 to index 3
                    // passes only 1 and 3 to notifyItemChanged. Rows are matched by id, so duplicate ids all end
                    // up selected.
                    boolean refreshList = (paymentMethods.get(i).getId() == method.getId())
                            || paymentMethods.get(i).isSelected();
                    paymentMethods.get(i).setSelected((paymentMethods.get(i).getId() == method.getId()));
                    if (refreshList) {
                        notifyItemChanged(i);
                    }
                }

                // The listener is called once, after all rows have been updated, with the method
                // that was tapped.
                listener.onItemClick(method);
            }
        }
    }
}
