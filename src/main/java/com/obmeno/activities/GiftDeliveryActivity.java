/*
 * Collects a gift delivery order and submits it to the "order/gift_delivery_info" endpoint. The
 * order holds the receiver's name, email and mobile number with a country prefix, a delivery time
 * (now or scheduled), a design, an optional print option, a message and a sender-name switch.
 * onCreate binds the views, reads the total, coupon code and DeliveryModel from the intent, fills
 * the design and print lists and registers this activity as every listener. Selections from lists
 * and sheets arrive in onItemClick, and typing arrives in afterTextChanged. Date radio changes
 * arrive in onCheckedChanged. Each handler stores its choice in a shared field and updates that
 * section's header through setSectionSelected. The submit branch of onClick re-checks the fields
 * in a fixed order and sends the request only when every check passes.
 */
package com.obmeno.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters2.GiftDeliveryDesignAdapter;
import app.adapters2.GiftDeliveryPrintAdapter;

import app.base.BaseActivity;

import app.binding.DetailLayoutBinding;

import com.obmeno.R;
import com.obmeno.models.CountryModel;
import com.obmeno.models.DeliveryDesignModel;
import com.obmeno.models.DeliveryMessageModel;
import com.obmeno.models.DeliveryModel;
import com.obmeno.models.DeliveryPrintOptionModel;

import helpers.ToolbarHelper;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.listeners.ItemClickListener;

import app.listeners.GiftDateSetListener;
import app.listeners.GiftTimeSetListener;
import app.listeners.ListenerAdapter;

import maps.MapFactory;

import app.listeners.ActionClickListener;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.ui.CountriesSheet;
import app.ui.GiftDeliverySheet;

import app.util.ViewInflater;

import viewmodel.CountriesViewModel;
import app.network.api.DeliveryModule;

import androidx.viewbinding.ViewBindings;

/**
 * One instance serves four listener roles, all registered in onCreate: selections from adapters
 * and sheets (onItemClick), the four text fields (afterTextChanged), the two date radios
 * (onCheckedChanged) and five clickable views (onClick).
 */
public class GiftDeliveryActivity extends BaseActivity implements ItemClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned only after every required view has been found in the inflated layout; otherwise
     * onCreate throws before this is set.
     */
    public DetailLayoutBinding binding;

    public ToolbarHelper toolbar;
    public DeliveryModule deliveryModule;
    public CountriesViewModel countryViewModel;

    public TextView datePickerDateText, datePickerTimeText;
    public View mobileLayoutView;
    public TextView submitTextView;
    public RecyclerView designRecyclerView, printRecyclerView;
    public EditText nameEditText, emailEditText, mobileEditText;
    public RadioButton currentDateRadio, scheduledDateRadio;
    public SwitchCompat senderNameSwitch;
    public EditText messageEditText;
    public TextView messageSelectText;
    
    public TextView countryPrefixText;

    /**
     * Set in onCreate and reset each time the time picker is opened; its current moment is the
     * earliest day the date picker allows.
     */
    public Calendar calendar;
    /**
     * Both stay null until assigned; this file only reads them. A scheduled delivery needs both to
     * be non-null, and submit joins them with a space.
     */
    public String date, time;

    public ArrayList<CountryModel> countries;
    /**
     * Null until a design is tapped; submit refuses to send while it is null.
     */
    public DeliveryDesignModel design;
    /**
     * May stay null when the model offers no print options; submit then sends id 0, which leaves
     * print_option_id out of the request.
     */
    public DeliveryPrintOptionModel printOption;
    /**
     * Starts as an empty model so that refreshMessageSection and afterTextChanged can read and
     * write it before any preset message is picked.
     */
    public DeliveryMessageModel message;
    /**
     * Starts as an empty model and is replaced when a country is picked; its prefix is what ends
     * up in front of the phone number.
     */
    public CountryModel country;

    /**
     * Read from the "total" extra, with 0.0 when the extra is absent, and used only for the
     * formatted total line.
     */
    public double total;
    /**
     * Read from the "coupon_code" extra; submit sends it only when it is non-empty.
     */
    public String couponCode;

    /**
     * Read from the "model" extra; it supplies the designs, the print options and the preset
     * messages for this screen.
     */
    public DeliveryModel deliveryModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; the root is later cast to LinearLayoutCompat, so the layout's
        // root must be of that type.
        View view = getLayoutInflater().inflate(R.layout.activity_gift_delivery, null, false);
        // Holds the ID of the view looked up last, so after a break it names the view that was
        // missing.
        int id;

        // Stops at the first view the layout lacks and reports its ID
        missingView:
        {
            id = R.id.country_icon_image;
            AppCompatImageView countryIconImage = ViewBindings.findChildViewById(view, id);
            if (countryIconImage == null) break missingView;

            id = R.id.country_prefix_text;
            AppCompatTextView countryPrefixTextView = ViewBindings.findChildViewById(view, id);
            if (countryPrefixTextView == null) break missingView;

            id = R.id.date_current_radio_button;
            RadioButton dateCurrentRadioButton = ViewBindings.findChildViewById(view, id);
            if (dateCurrentRadioButton == null) break missingView;

            id = R.id.date_icon_checked_image_view;
            AppCompatImageView dateIconCheckedImageView = ViewBindings.findChildViewById(view, id);
            if (dateIconCheckedImageView == null) break missingView;

            id = R.id.date_icon_frame_layout;
            FrameLayout dateIconFrameLayout = ViewBindings.findChildViewById(view, id);
            if (dateIconFrameLayout == null) break missingView;

            id = R.id.date_icon_number_text_view;
            AppCompatTextView dateIconNumberTextView = ViewBindings.findChildViewById(view, id);
            if (dateIconNumberTextView == null) break missingView;

            id = R.id.date_main_linear_layout;
            LinearLayoutCompat dateMainLinearLayout = ViewBindings.findChildViewById(view, id);
            if (dateMainLinearLayout == null) break missingView;

            id = R.id.date_picker_date_text_view;
            AppCompatTextView datePickerDateTextView = ViewBindings.findChildViewById(view, id);
            if (datePickerDateTextView == null) break missingView;

            id = R.id.date_picker_linear_layout;
            LinearLayoutCompat datePickerLinearLayout = ViewBindings.findChildViewById(view, id);
            if (datePickerLinearLayout == null) break missingView;

            id = R.id.date_picker_time_text_view;
            AppCompatTextView datePickerTimeTextView = ViewBindings.findChildViewById(view, id);
            if (datePickerTimeTextView == null) break missingView;

            id = R.id.date_scheduled_radio_button;
            RadioButton dateScheduledRadioButton = ViewBindings.findChildViewById(view, id);
            if (dateScheduledRadioButton == null) break missingView;

            id = R.id.date_title_text_view;
            AppCompatTextView dateTitleTextView = ViewBindings.findChildViewById(view, id);
            if (dateTitleTextView == null) break missingView;

            id = R.id.design_icon_checked_image_view;
            AppCompatImageView designIconCheckedImageView = ViewBindings.findChildViewById(view, id);
            if (designIconCheckedImageView == null) break missingView;

            id = R.id.design_icon_frame_layout;
            FrameLayout designIconFrameLayout = ViewBindings.findChildViewById(view, id);
            if (designIconFrameLayout == null) break missingView;

            id = R.id.design_icon_number_text_view;
            AppCompatTextView designIconNumberTextView = ViewBindings.findChildViewById(view, id);
            if (designIconNumberTextView == null) break missingView;

            id = R.id.design_list_recycler_view;
            RecyclerView designListRecyclerView = ViewBindings.findChildViewById(view, id);
            if (designListRecyclerView == null) break missingView;

            id = R.id.design_main_linear_layout;
            LinearLayoutCompat designMainLinearLayout = ViewBindings.findChildViewById(view, id);
            if (designMainLinearLayout == null) break missingView;

            id = R.id.design_title_text_view;
            AppCompatTextView designTitleTextView = ViewBindings.findChildViewById(view, id);
            if (designTitleTextView == null) break missingView;

            id = R.id.email_edit_text;
            AppCompatEditText emailEditTextView = ViewBindings.findChildViewById(view, id);
            if (emailEditTextView == null) break missingView;

            id = R.id.message_body_edit_view;
            AppCompatEditText messageBodyEditView = ViewBindings.findChildViewById(view, id);
            if (messageBodyEditView == null) break missingView;

            id = R.id.message_icon_checked_image_view;
            AppCompatImageView messageIconCheckedImageView = ViewBindings.findChildViewById(view, id);
            if (messageIconCheckedImageView == null) break missingView;

            id = R.id.message_icon_frame_layout;
            FrameLayout messageIconFrameLayout = ViewBindings.findChildViewById(view, id);
            if (messageIconFrameLayout == null) break missingView;

            id = R.id.message_icon_number_text_view;
            AppCompatTextView messageIconNumberTextView = ViewBindings.findChildViewById(view, id);
            if (messageIconNumberTextView == null) break missingView;

            id = R.id.message_subtitle_text_view;
            AppCompatTextView messageSubtitleTextView = ViewBindings.findChildViewById(view, id);
            if (messageSubtitleTextView == null) break missingView;

            id = R.id.message_title_text_view;
            AppCompatTextView messageTitleTextView = ViewBindings.findChildViewById(view, id);
            if (messageTitleTextView == null) break missingView;

            id = R.id.mobile_edit_text;
            AppCompatEditText mobileEditTextView = ViewBindings.findChildViewById(view, id);
            if (mobileEditTextView == null) break missingView;

            id = R.id.mobile_layout_view;
            LinearLayoutCompat mobileLayout = ViewBindings.findChildViewById(view, id);
            if (mobileLayout == null) break missingView;

            id = R.id.name_edit_text;
            AppCompatEditText nameEditTextView = ViewBindings.findChildViewById(view, id);
            if (nameEditTextView == null) break missingView;

            id = R.id.print_icon_checked_image_view;
            AppCompatImageView printIconCheckedImageView = ViewBindings.findChildViewById(view, id);
            if (printIconCheckedImageView == null) break missingView;

            id = R.id.print_icon_frame_layout;
            FrameLayout printIconFrameLayout = ViewBindings.findChildViewById(view, id);
            if (printIconFrameLayout == null) break missingView;

            id = R.id.print_icon_number_text_view;
            AppCompatTextView printIconNumberTextView = ViewBindings.findChildViewById(view, id);
            if (printIconNumberTextView == null) break missingView;

            id = R.id.print_list_recycler_view;
            RecyclerView printListRecyclerView = ViewBindings.findChildViewById(view, id);
            if (printListRecyclerView == null) break missingView;

            id = R.id.print_main_linear_layout;
            LinearLayoutCompat printMainLinearLayout = ViewBindings.findChildViewById(view, id);
            if (printMainLinearLayout == null) break missingView;

            id = R.id.print_title_text_view;
            AppCompatTextView printTitleTextView = ViewBindings.findChildViewById(view, id);
            if (printTitleTextView == null) break missingView;

            id = R.id.receiver_icon_checked_image_view;
            AppCompatImageView receiverIconCheckedImageView = ViewBindings.findChildViewById(view, id);
            if (receiverIconCheckedImageView == null) break missingView;

            id = R.id.receiver_icon_frame_layout;
            FrameLayout receiverIconFrameLayout = ViewBindings.findChildViewById(view, id);
            if (receiverIconFrameLayout == null) break missingView;

            id = R.id.receiver_icon_number_text_view;
            AppCompatTextView receiverIconNumberTextView = ViewBindings.findChildViewById(view, id);
            if (receiverIconNumberTextView == null) break missingView;

            id = R.id.receiver_title_text_view;
            AppCompatTextView receiverTitleTextView = ViewBindings.findChildViewById(view, id);
            if (receiverTitleTextView == null) break missingView;

            id = R.id.sender_name_switch_view;
            SwitchCompat senderNameSwitchView = ViewBindings.findChildViewById(view, id);
            if (senderNameSwitchView == null) break missingView;

            id = R.id.submit_text_view;
            AppCompatTextView submitText = ViewBindings.findChildViewById(view, id);
            if (submitText == null) break missingView;

            id = R.id.total_linear_layout;
            LinearLayoutCompat totalLinearLayout = ViewBindings.findChildViewById(view, id);
            if (totalLinearLayout == null) break missingView;

            id = R.id.total_text_view;
            AppCompatTextView totalTextView = ViewBindings.findChildViewById(view, id);
            if (totalTextView == null) break missingView;

            // Reached only when all lookups above returned a view; a layout root of another type
            // would fail here with a ClassCastException.
            LinearLayoutCompat rootView = (LinearLayoutCompat) view;
            binding = new DetailLayoutBinding(rootView, countryIconImage, countryPrefixTextView, dateCurrentRadioButton,
                    dateIconCheckedImageView, dateIconFrameLayout, dateIconNumberTextView, dateMainLinearLayout,
                    datePickerDateTextView, datePickerLinearLayout, datePickerTimeTextView, dateScheduledRadioButton,
                    dateTitleTextView, designIconCheckedImageView, designIconFrameLayout, designIconNumberTextView,
                    designListRecyclerView, designMainLinearLayout, designTitleTextView, emailEditTextView,
                    messageBodyEditView, messageIconCheckedImageView, messageIconFrameLayout,
                    messageIconNumberTextView, messageSubtitleTextView, messageTitleTextView, mobileEditTextView,
                    mobileLayout, nameEditTextView, printIconCheckedImageView, printIconFrameLayout,
                    printIconNumberTextView, printListRecyclerView, printMainLinearLayout, printTitleTextView,
                    receiverIconCheckedImageView, receiverIconFrameLayout, receiverIconNumberTextView,
                    receiverTitleTextView, senderNameSwitchView, submitText, totalLinearLayout, totalTextView);
            setContentView(rootView);

            // Starts empty so the country sheet and the selection loop in onItemClick work
            // before any list has arrived.
            countries = new ArrayList<>();

            // getDoubleExtra returns the given default 0.0 when the intent carries no "total"
            // extra.
            total = getIntent().getDoubleExtra("total", 0.0);
            couponCode = getIntent().getStringExtra("coupon_code");

            // The designs and print options of this model are read unconditionally below, so the
            // intent is expected to carry it.
            deliveryModel = (DeliveryModel) getIntent().getSerializableExtra("model");

            country = new CountryModel();
            message = new DeliveryMessageModel();

            // ViewModelProvider scopes both models to this activity, so they outlive a
            // configuration change instead of being rebuilt.
            deliveryModule = new ViewModelProvider(this).get(DeliveryModule.class);
            countryViewModel = new ViewModelProvider(this).get(CountriesViewModel.class);

            mobileLayoutView = binding.mobileLayoutView;
            designRecyclerView = binding.designListRecyclerView;
            printRecyclerView = binding.printListRecyclerView;
            nameEditText = binding.nameEditText;
            emailEditText = binding.emailEditText;
            mobileEditText = binding.mobileEditText;
            messageEditText = binding.messageBodyEditView;
            currentDateRadio = binding.dateCurrentRadioButton;
            scheduledDateRadio = binding.dateScheduledRadioButton;
            countryPrefixText = binding.countryPrefixText;
            datePickerDateText = binding.datePickerDateTextView;
            datePickerTimeText = binding.datePickerTimeTextView;
            messageSelectText = binding.messageSubtitleTextView;
            submitTextView = binding.submitTextView;
            senderNameSwitch = binding.senderNameSwitchView;

            calendar = Calendar.getInstance();
            toolbar = new ToolbarHelper(this, true);

            // attach runs before load, so the view model already has this activity when loading
            // starts.
            countryViewModel.attach(this);
            countryViewModel.load();

            // The price is formatted with the user's currency symbol and then placed into the
            // cart_total format string.
            binding.totalTextView.setText(String.format(getString(R.string.cart_total), helper.formatPrice(appModel.getUserCurrencySymbol(), total)));

            // Designs scroll horizontally in one row, while print options further down are stacked
            // vertically.
            ViewInflater.setLinearLayoutManager(RecyclerView.HORIZONTAL, false, designRecyclerView);
            designRecyclerView.setAdapter(new GiftDeliveryDesignAdapter(this, deliveryModel.getDesigns()));

            ViewInflater.setLinearLayoutManager(RecyclerView.VERTICAL, false, printRecyclerView);

            printRecyclerView.setAdapter(new GiftDeliveryPrintAdapter(this, deliveryModel.getPrintOptions()));

            // Hides the print section when the model has no print options; submit uses the same
            // test, so a print option is demanded only when the section is visible.
            binding.printMainLinearLayout.setVisibility(deliveryModel.getPrintOptions() == null || deliveryModel.getPrintOptions().isEmpty() ? View.GONE : View.VISIBLE);

            // One shared watcher serves all four fields, and afterTextChanged tells them apart by
            // which field has focus.
            nameEditText.addTextChangedListener(this);
            emailEditText.addTextChangedListener(this);
            mobileEditText.addTextChangedListener(this);
            messageEditText.addTextChangedListener(this);

            // Both radios share one handler, which reads the state of currentDateRadio rather than
            // the button passed in.
            currentDateRadio.setOnCheckedChangeListener(this);
            scheduledDateRadio.setOnCheckedChangeListener(this);

            // onClick tells these five views apart by reference comparison against the stored
            // fields.
            mobileLayoutView.setOnClickListener(this);
            datePickerDateText.setOnClickListener(this);
            datePickerTimeText.setOnClickListener(this);
            messageSelectText.setOnClickListener(this);
            submitTextView.setOnClickListener(this);

            toolbar.setup(R.string.cart_delivery_gift, true, true);
            toolbar.init();

            // Both observers are bound to this activity's lifecycle, so LiveData stops delivering
            // to them once it is destroyed.
            countryViewModel.repository.countriesLiveData.observe(this, new ActionClickListener(this, 7));
            deliveryModule.deliveryService.success.observe(this, new ListenerAdapter(this, 7));
            return;
        }

        // getResourceName gives the full "package:type/entry" name of the missing ID, which makes
        // the exception point at the exact view.
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }

    /**
     * Marks the date section complete when "now" is chosen or when both date and time are set,
     * because && binds tighter than ||. For example, scheduled with a date but time still null
     * gives false.
     */
    public final void refreshDateSection() {
        boolean state = currentDateRadio.isChecked() || date != null && time != null;
        setSectionSelected(state, binding.dateIconNumberTextView, binding.dateTitleTextView, binding.dateIconCheckedImageView, binding.dateIconFrameLayout);
    }

    /**
     * The subtitle takes the preset message's title only when that title is non-empty; otherwise
     * it keeps its current text.
     */
    public final void refreshMessageSection() {
        if (message.getTitle() != null && !message.getTitle().isEmpty()) {
            messageSelectText.setText(message.getTitle());
        }

        // Completion follows what is in the editor rather than the message model, so a preset
        // whose body is cleared by hand shows as incomplete again.
        boolean state = !ViewInflater.isEmpty(messageEditText);
        setSectionSelected(state, binding.messageIconNumberTextView, binding.messageTitleTextView, binding.messageIconCheckedImageView, binding.messageIconFrameLayout);
    }

    /**
     * Switches a section header between two looks. With true, the number is hidden, the check icon
     * is shown, and the selected background and title colour are applied. With false, all four are
     * reversed.
     */
    public final void setSectionSelected(boolean state, TextView sectionNumberTextView, TextView sectionTitleTextView, ImageView sectionCheckedImageView, FrameLayout sectionNumberFrameLayout) {
        sectionNumberTextView.setVisibility(state ? View.GONE : View.VISIBLE);
        sectionCheckedImageView.setVisibility(state ? View.VISIBLE : View.GONE);
        int background = state ? R.drawable.bg_delivery_title_selected : R.drawable.bg_delivery_title;
        sectionNumberFrameLayout.setBackground(ContextCompat.getDrawable(this, background));
        sectionTitleTextView.setTextColor(ContextCompat.getColor(this, state ? R.color.giftDeliveryTitleSelectedTextColor : R.color.giftDeliveryTitleTextColor));
    }

    @Override
    public void onItemClick(Object object) {
        // Hides the keyboard on every selection, since picks come from lists and sheets while a
        // text field may still be focused.
        helper.hideKeyboard(this);

        if (object instanceof DeliveryDesignModel) {
            design = (DeliveryDesignModel) object;

            // Design and print sections are only ever marked selected here; a later pick replaces
            // the stored model but the header stays checked.
            setSectionSelected(true, binding.designIconNumberTextView, binding.designTitleTextView, binding.designIconCheckedImageView, binding.designIconFrameLayout);
        } else if (object instanceof DeliveryPrintOptionModel) {
            printOption = (DeliveryPrintOptionModel) object;

            setSectionSelected(true, binding.printIconNumberTextView, binding.printTitleTextView, binding.printIconCheckedImageView, binding.printIconFrameLayout);
        } else if (object instanceof CountryModel) {
            country = (CountryModel) object;

            // The prefix shown here is read back from the text view when submit builds the phone
            // number.
            countryPrefixText.setText(country.getPrefix());

            mobileEditText.setHint(country.getHintText());
            mobileEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            // Hides the old flag first; the icon becomes visible again only in onSuccess, so a
            // failed or missing flag leaves it hidden.
            binding.countryIconImage.setVisibility(View.GONE);

            if (country.getFlagUrl() != null && !country.getFlagUrl().isEmpty()) {
                RequestCreator image = Picasso.get().load(country.getFlagUrl());
                // Picasso needs a target size before centerCrop, so the flag is resized to the
                // same dimension resource on both sides.
                image.resizeDimen(R.dimen.default_spacing_x1_5, R.dimen.default_spacing_x1_5);
                image.centerCrop();
                image.into(binding.countryIconImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        binding.countryIconImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception ex) {
                        binding.countryIconImage.setVisibility(View.GONE);
                    }
                });
            } else {
                binding.countryIconImage.setVisibility(View.GONE);
            }

            // Updates the selected flag on every country in the list, so only entries whose code
            // equals the chosen code stay selected. With an empty list the loop does nothing.
            String selectedCountryCode = country.getCode();

            for (int i = 0; i < countries.size(); i++) {
                countries.get(i).setSelected(countries.get(i).getCode().contentEquals(selectedCountryCode));
            }
        } else if (object instanceof DeliveryMessageModel) {
            message = (DeliveryMessageModel) object;
            // setText fires afterTextChanged; if the editor is not focused, that call recomputes
            // the receiver section instead, so the message section is refreshed explicitly below.
            messageEditText.setText(message.getBody());

            refreshMessageSection();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Focus decides the branch: typing in the message editor copies the trimmed body into the
        // message model, and any other field re-evaluates the receiver section.
        if (messageEditText.isFocused()) {
            message.setBody(messageEditText.getText().toString().trim());
            refreshMessageSection();
        } else {
            // The receiver is complete only when the name is non-blank, the email passes
            // isValidEmail and the mobile is non-blank. For example, a name plus a bad email
            // leaves the section unchecked.
            boolean state = !nameEditText.getText().toString().trim().isEmpty() && helper.isValidEmail(emailEditText.getText().toString().trim()) && !mobileEditText.getText().toString().trim().isEmpty();
            setSectionSelected(state, binding.receiverIconNumberTextView, binding.receiverTitleTextView, binding.receiverIconCheckedImageView, binding.receiverIconFrameLayout);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        helper.hideKeyboard(this);

        // The date picker row is shown only when "now" is not checked, which includes the case
        // where neither radio is checked yet.
        boolean isCurrentDate = currentDateRadio.isChecked();

        binding.datePickerLinearLayout.setVisibility(isCurrentDate ? View.GONE : View.VISIBLE);

        refreshDateSection();
    }

    @Override
    public void onClick(View v) {
        if (v == mobileLayoutView) {
            // The sheet receives the same list that onItemClick updates, so its selected flags
            // reflect the last pick.
            CountriesSheet.newInstance(countries).show(getSupportFragmentManager(), "");
        } else if (v == datePickerDateText) {
            // Opens on the calendar's date, and setMinDate blocks days before that moment. The
            // calendar is refreshed only in onCreate and on time-picker clicks, so it may lag
            // behind the real time.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new GiftDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        } else if (v == datePickerTimeText) {
            // Refreshed so the time picker opens at the current hour and minute; the final true
            // argument selects 24-hour mode.
            calendar = Calendar.getInstance();

            new TimePickerDialog(this, new GiftTimeSetListener(this), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        } else if (v == messageSelectText) {
            // The preset messages are cast to ArrayList so they can be put in the bundle as
            // Serializable under the "array" key.
            ArrayList<DeliveryMessageModel> messages = (ArrayList<DeliveryMessageModel>) deliveryModel.getMessages();
            Bundle bundle = new Bundle();
            bundle.putSerializable("array", messages);
            GiftDeliverySheet sheet = new GiftDeliverySheet();
            sheet.setArguments(bundle);
            sheet.show(getSupportFragmentManager(), "");
        } else if (v == submitTextView) {
            // The checks below run in order, and the first failure shows its error and ends the
            // click, so at most one error appears per tap.
            String name = ViewInflater.getTrimmedText(nameEditText);
            String email = ViewInflater.getTrimmedText(emailEditText);
            String mobile = ViewInflater.getTrimmedText(mobileEditText);
            String message = ViewInflater.getTrimmedText(messageEditText);

            if (name.isEmpty()) {
                helper.showInputError(this, nameEditText, R.string.gift_delivery_receiver_name_warning);
            } else if (!helper.isValidEmail(email)) {
                helper.showInputError(this, emailEditText, R.string.gift_delivery_receiver_email_warning);
            } else if (mobile.isEmpty()) {
                helper.showInputError(this, mobileEditText, R.string.gift_delivery_receiver_mobile_warning);
            } else if (!currentDateRadio.isChecked() && !scheduledDateRadio.isChecked() || scheduledDateRadio.isChecked() && (date == null || time == null)) {
                helper.showViewError(this, binding.dateMainLinearLayout, R.string.gift_delivery_date_warning);
            } else if (design == null) {
                helper.showViewError(this, binding.designMainLinearLayout, R.string.gift_delivery_design_warning);
            } else if (message.isEmpty()) {
                helper.showInputError(this, messageEditText, R.string.gift_delivery_message_body_warning);
            } else if (deliveryModel.getPrintOptions() != null && !deliveryModel.getPrintOptions().isEmpty() && printOption == null) {
                helper.showViewError(this, binding.printMainLinearLayout, R.string.gift_delivery_print_warning);
            } else {
                int designId = design.getId();
                // With no print option the id is 0, which the parameter building below treats as
                // absent.
                int printOptionId = printOption == null ? 0 : printOption.getId();
                int withSenderName = senderNameSwitch.isChecked() ? 1 : 0;
                // Joins the shown prefix and the trimmed mobile number with no separator. For
                // example, prefix "+12" and mobile "345" give "+12345".
                String phone = String.format("%s%s", countryPrefixText.getText().toString().trim(), ViewInflater.getTrimmedText(mobileEditText));
                // Stays empty for "now", which leaves delivery_date out of the request; a
                // scheduled delivery sends "date time".
                String deliveryDate = "";
                if (!currentDateRadio.isChecked()) {
                    deliveryDate = String.format("%s %s", date, time);
                }

                // The map starts with the name and email pairs; every other key is added below,
                // some only when they have a value.
                HashMap<String, String> params = MapFactory.hashMapOf("name", ViewInflater.getTrimmedText(nameEditText), "email", ViewInflater.getTrimmedText(emailEditText));
                params.put("phone", phone);
                params.put("with_sender_name", String.valueOf(withSenderName));
                // An id of 0 is treated as "none", and the key is left out of the request.
                if (designId != 0) {
                    params.put("design_id", String.valueOf(designId));
                }
                if (printOptionId != 0) {
                    params.put("print_option_id", String.valueOf(printOptionId));
                }
                if (!deliveryDate.isEmpty()) {
                    params.put("delivery_date", deliveryDate);
                }
                params.put("message", ViewInflater.getTrimmedText(messageEditText));
                // The coupon code is sent only when non-empty, so an empty code leaves coupon_code
                // out of the request.
                if (!couponCode.isEmpty()) {
                    params.put("coupon_code", couponCode);
                }

                // The listener is set before sending, so the reply goes to the delivery service,
                // whose success the activity observes.
                dataRequest.request.callback = deliveryModule.deliveryService;
                dataRequest.sendRequest(31, true, "order/gift_delivery_info", params);
            }
        }
    }
}
