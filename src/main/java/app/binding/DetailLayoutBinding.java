/*
 * Holds the views of a multi-section form as final fields that the constructor fills once. There
 * are five sections: date, design, message, print and receiver. Each has a step marker, made of a
 * frame, a number text and a checked image, along with a title text. Date, design and print also
 * have a main layout of their own. Contact inputs, a country prefix, a sender name switch, a total
 * text and a submit text complete the set. The class only stores references and sets no listeners,
 * text or state.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailLayoutBinding {
    public final LinearLayoutCompat containerLayout;

    public final AppCompatImageView countryIconImage;

    public final AppCompatTextView countryPrefixText;

    public final RadioButton dateCurrentRadioButton;

    /**
     * The date step marker is these three views: a checked image, a frame and a number text. The
     * design, message, print and receiver sections repeat the same three-view pattern under their
     * own prefixes.
     */
    public final AppCompatImageView dateIconCheckedImageView;

    public final FrameLayout dateIconFrameLayout;

    public final AppCompatTextView dateIconNumberTextView;

    public final LinearLayoutCompat dateMainLinearLayout;

    /**
     * datePickerDateTextView and datePickerTimeTextView are held beside datePickerLinearLayout.
     * The class does not check how these views nest.
     */
    public final AppCompatTextView datePickerDateTextView;

    public final LinearLayoutCompat datePickerLinearLayout;

    public final AppCompatTextView datePickerTimeTextView;

    public final RadioButton dateScheduledRadioButton;

    public final AppCompatTextView dateTitleTextView;

    public final AppCompatImageView designIconCheckedImageView;

    public final FrameLayout designIconFrameLayout;

    public final AppCompatTextView designIconNumberTextView;

    /**
     * The design section adds a list and a main layout to its marker. Print has the same shape,
     * while message and receiver have no list.
     */
    public final RecyclerView designListRecyclerView;

    public final LinearLayoutCompat designMainLinearLayout;

    public final AppCompatTextView designTitleTextView;

    /**
     * emailEditText, mobileEditText and nameEditText are separate edit text fields. The binding
     * holds no text of its own and does no validation.
     */
    public final AppCompatEditText emailEditText;

    public final AppCompatEditText messageBodyEditView;

    public final AppCompatImageView messageIconCheckedImageView;

    public final FrameLayout messageIconFrameLayout;

    public final AppCompatTextView messageIconNumberTextView;

    /**
     * Of all the sections, only message has a subtitle text, and it has no main layout field.
     */
    public final AppCompatTextView messageSubtitleTextView;

    public final AppCompatTextView messageTitleTextView;

    public final AppCompatEditText mobileEditText;

    /**
     * mobileLayoutView is distinct from mobileEditText. Showing or hiding the layout and reading
     * the text therefore go through different fields.
     */
    public final LinearLayoutCompat mobileLayoutView;

    public final AppCompatEditText nameEditText;

    public final AppCompatImageView printIconCheckedImageView;

    public final FrameLayout printIconFrameLayout;

    public final AppCompatTextView printIconNumberTextView;

    public final RecyclerView printListRecyclerView;

    public final LinearLayoutCompat printMainLinearLayout;

    public final AppCompatTextView printTitleTextView;

    public final AppCompatImageView receiverIconCheckedImageView;

    public final FrameLayout receiverIconFrameLayout;

    public final AppCompatTextView receiverIconNumberTextView;

    /**
     * The receiver section has only its step marker and title in this binding. No list, main
     * layout or input is grouped under its prefix.
     */
    public final AppCompatTextView receiverTitleTextView;

    public final SwitchCompat senderNameSwitchView;

    public final AppCompatTextView submitTextView;

    public final AppCompatTextView totalTextView;

    /**
     * Parameters follow the alphabetical order of their names, not screen order. Several share a
     * type, so a call with two same-typed views swapped still compiles. Keeping new views at their
     * alphabetical place keeps signature and call sites easy to match.
     */
    public DetailLayoutBinding(
            LinearLayoutCompat containerLayout,
            AppCompatImageView countryIconImage,
            AppCompatTextView countryPrefixText,
            RadioButton dateCurrentRadioButton,
            AppCompatImageView dateIconCheckedImageView,
            FrameLayout dateIconFrameLayout,
            AppCompatTextView dateIconNumberTextView,
            LinearLayoutCompat dateMainLinearLayout,
            AppCompatTextView datePickerDateTextView,
            LinearLayoutCompat datePickerLinearLayout,
            AppCompatTextView datePickerTimeTextView,
            RadioButton dateScheduledRadioButton,
            AppCompatTextView dateTitleTextView,
            AppCompatImageView designIconCheckedImageView,
            FrameLayout designIconFrameLayout,
            AppCompatTextView designIconNumberTextView,
            RecyclerView designListRecyclerView,
            LinearLayoutCompat designMainLinearLayout,
            AppCompatTextView designTitleTextView,
            AppCompatEditText emailEditText,
            AppCompatEditText messageBodyEditView,
            AppCompatImageView messageIconCheckedImageView,
            FrameLayout messageIconFrameLayout,
            AppCompatTextView messageIconNumberTextView,
            AppCompatTextView messageSubtitleTextView,
            AppCompatTextView messageTitleTextView,
            AppCompatEditText mobileEditText,
            LinearLayoutCompat mobileLayoutView,
            AppCompatEditText nameEditText,
            AppCompatImageView printIconCheckedImageView,
            FrameLayout printIconFrameLayout,
            AppCompatTextView printIconNumberTextView,
            RecyclerView printListRecyclerView,
            LinearLayoutCompat printMainLinearLayout,
            AppCompatTextView printTitleTextView,
            AppCompatImageView receiverIconCheckedImageView,
            FrameLayout receiverIconFrameLayout,
            AppCompatTextView receiverIconNumberTextView,
            AppCompatTextView receiverTitleTextView,
            SwitchCompat senderNameSwitchView,
            AppCompatTextView submitTextView,
            LinearLayoutCompat totalLinearLayout,
            AppCompatTextView totalTextView) {
        // Each assignment stands alone, so their order has no effect. Every parameter is stored
        // without a null check.
        this.containerLayout = containerLayout;
        this.countryIconImage = countryIconImage;
        this.countryPrefixText = countryPrefixText;
        // dateCurrentRadioButton and dateScheduledRadioButton are separate RadioButtons. Nothing in this class links their
        // checked states.
        this.dateCurrentRadioButton = dateCurrentRadioButton;
        this.dateIconCheckedImageView = dateIconCheckedImageView;
        this.dateIconFrameLayout = dateIconFrameLayout;
        this.dateIconNumberTextView = dateIconNumberTextView;
        this.dateMainLinearLayout = dateMainLinearLayout;
        this.datePickerDateTextView = datePickerDateTextView;
        this.datePickerLinearLayout = datePickerLinearLayout;
        this.datePickerTimeTextView = datePickerTimeTextView;
        this.dateScheduledRadioButton = dateScheduledRadioButton;
        this.dateTitleTextView = dateTitleTextView;
        this.designIconCheckedImageView = designIconCheckedImageView;
        this.designIconFrameLayout = designIconFrameLayout;
        this.designIconNumberTextView = designIconNumberTextView;
        // designListRecyclerView and printListRecyclerView are both RecyclerViews. The adapter and layout manager for each
        // are set by the caller, not here.
        this.designListRecyclerView = designListRecyclerView;
        this.designMainLinearLayout = designMainLinearLayout;
        this.designTitleTextView = designTitleTextView;
        this.emailEditText = emailEditText;
        // messageBodyEditView is the message section's only input. It is held next to the
        // section's title and subtitle texts.
        this.messageBodyEditView = messageBodyEditView;
        this.messageIconCheckedImageView = messageIconCheckedImageView;
        this.messageIconFrameLayout = messageIconFrameLayout;
        this.messageIconNumberTextView = messageIconNumberTextView;
        this.messageSubtitleTextView = messageSubtitleTextView;
        this.messageTitleTextView = messageTitleTextView;
        this.mobileEditText = mobileEditText;
        this.mobileLayoutView = mobileLayoutView;
        this.nameEditText = nameEditText;
        this.printIconCheckedImageView = printIconCheckedImageView;
        this.printIconFrameLayout = printIconFrameLayout;
        this.printIconNumberTextView = printIconNumberTextView;
        this.printListRecyclerView = printListRecyclerView;
        this.printMainLinearLayout = printMainLinearLayout;
        this.printTitleTextView = printTitleTextView;
        this.receiverIconCheckedImageView = receiverIconCheckedImageView;
        this.receiverIconFrameLayout = receiverIconFrameLayout;
        this.receiverIconNumberTextView = receiverIconNumberTextView;
        this.receiverTitleTextView = receiverTitleTextView;
        // senderNameSwitchView is the only SwitchCompat in the binding.
        this.senderNameSwitchView = senderNameSwitchView;
        this.submitTextView = submitTextView;
        this.totalTextView = totalTextView;
    }
}
