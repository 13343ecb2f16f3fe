package app.binding;

import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one detail layout. Every field is final and set once by the constructor. No
 * lookup or null check happens here, so a null argument stays null in its field.
 */
public final class DetailLayoutBinding {
    public final LinearLayoutCompat containerLayout;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView titleText;

    public final RadioButton radioFirst;

    public final AppCompatImageView thumbImage;

    public final FrameLayout thumbFrame;

    public final AppCompatTextView subtitleText;

    public final LinearLayoutCompat rowLayout;

    public final AppCompatTextView captionText;

    public final LinearLayoutCompat detailLayout;

    public final AppCompatTextView footerText;

    public final RadioButton radioSecond;

    public final AppCompatTextView priceText;

    public final AppCompatImageView badgeImage;

    public final FrameLayout badgeFrame;

    public final AppCompatTextView labelText;

    public final RecyclerView listView;

    public final LinearLayoutCompat sectionLayout;

    public final AppCompatTextView sectionTitle;

    public final AppCompatEditText searchEdit;

    public final AppCompatEditText nameEdit;

    public final AppCompatImageView avatarImage;

    public final FrameLayout avatarFrame;

    public final AppCompatTextView infoTextOne;

    public final AppCompatTextView infoTextTwo;

    public final AppCompatTextView infoTextThree;

    public final AppCompatEditText noteEdit;

    public final LinearLayoutCompat noteLayout;

    public final AppCompatEditText amountEdit;

    public final AppCompatImageView amountImage;

    public final FrameLayout amountFrame;

    public final AppCompatTextView amountText;

    public final RecyclerView secondList;

    public final LinearLayoutCompat secondLayout;

    public final AppCompatTextView secondTitle;

    public final AppCompatImageView secondImage;

    public final FrameLayout secondFrame;

    public final AppCompatTextView secondTextOne;

    public final AppCompatTextView secondTextTwo;

    public final SwitchCompat toggleSwitch;

    public final AppCompatTextView footerTextOne;

    public final AppCompatTextView footerTextTwo;

    /**
     * Arguments are positional. Thirteen of them are AppCompatTextView, and several more share
     * LinearLayoutCompat, AppCompatImageView, FrameLayout or AppCompatEditText. Swapping two
     * arguments of the same type still compiles and binds the wrong view without any error. Keep
     * call sites in exactly this order.
     */
    public DetailLayoutBinding(
            LinearLayoutCompat containerLayout,
            AppCompatImageView iconImage,
            AppCompatTextView titleText,
            RadioButton radioFirst,
            AppCompatImageView thumbImage,
            FrameLayout thumbFrame,
            AppCompatTextView subtitleText,
            LinearLayoutCompat rowLayout,
            AppCompatTextView captionText,
            LinearLayoutCompat detailLayout,
            AppCompatTextView footerText,
            RadioButton radioSecond,
            AppCompatTextView priceText,
            AppCompatImageView badgeImage,
            FrameLayout badgeFrame,
            AppCompatTextView labelText,
            RecyclerView listView,
            LinearLayoutCompat sectionLayout,
            AppCompatTextView sectionTitle,
            AppCompatEditText searchEdit,
            AppCompatEditText nameEdit,
            AppCompatImageView avatarImage,
            FrameLayout avatarFrame,
            AppCompatTextView infoTextOne,
            AppCompatTextView infoTextTwo,
            AppCompatTextView infoTextThree,
            AppCompatEditText noteEdit,
            LinearLayoutCompat noteLayout,
            AppCompatEditText amountEdit,
            AppCompatImageView amountImage,
            FrameLayout amountFrame,
            AppCompatTextView amountText,
            RecyclerView secondList,
            LinearLayoutCompat secondLayout,
            AppCompatTextView secondTitle,
            AppCompatImageView secondImage,
            FrameLayout secondFrame,
            AppCompatTextView secondTextOne,
            AppCompatTextView secondTextTwo,
            SwitchCompat toggleSwitch,
            AppCompatTextView footerTextOne,
            LinearLayoutCompat footerLayout,
            AppCompatTextView footerTextTwo) {
        // Assignments follow the parameter order, so a new parameter needs a matching field and
        // assignment here. The final fields will not compile unless each is assigned exactly once.
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        // radioFirst and radioSecond are separate RadioButtons. Nothing in this class links their
        // checked states.
        this.radioFirst = radioFirst;
        this.thumbImage = thumbImage;
        this.thumbFrame = thumbFrame;
        this.subtitleText = subtitleText;
        this.rowLayout = rowLayout;
        this.captionText = captionText;
        this.detailLayout = detailLayout;
        this.footerText = footerText;
        this.radioSecond = radioSecond;
        this.priceText = priceText;
        this.badgeImage = badgeImage;
        this.badgeFrame = badgeFrame;
        this.labelText = labelText;
        // listView and secondList are both RecyclerViews. The adapter and layout manager for each
        // are set by the caller, not here.
        this.listView = listView;
        this.sectionLayout = sectionLayout;
        this.sectionTitle = sectionTitle;
        this.searchEdit = searchEdit;
        this.nameEdit = nameEdit;
        this.avatarImage = avatarImage;
        this.avatarFrame = avatarFrame;
        this.infoTextOne = infoTextOne;
        this.infoTextTwo = infoTextTwo;
        this.infoTextThree = infoTextThree;
        this.noteEdit = noteEdit;
        this.noteLayout = noteLayout;
        this.amountEdit = amountEdit;
        this.amountImage = amountImage;
        this.amountFrame = amountFrame;
        this.amountText = amountText;
        this.secondList = secondList;
        this.secondLayout = secondLayout;
        this.secondTitle = secondTitle;
        this.secondImage = secondImage;
        this.secondFrame = secondFrame;
        this.secondTextOne = secondTextOne;
        this.secondTextTwo = secondTextTwo;
        // toggleSwitch is the only SwitchCompat in the binding.
        this.toggleSwitch = toggleSwitch;
        this.footerTextOne = footerTextOne;
        this.footerTextTwo = footerTextTwo;
    }
}
