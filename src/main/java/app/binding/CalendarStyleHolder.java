package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.obmeno.R;

/**
 * variant records which constructor ran: 2 for the Context form, 0 and 1 for the view forms. The
 * meaning and runtime type of every Object field depend on it, so callers must check variant
 * before casting.
 */
public final class CalendarStyleHolder {
    public final int variant;
    public final Object headerView;

    public final Object textOne;

    public final Object textTwo;

    public final Object textThree;

    public final Object textFour;

    public final Object textFive;

    public final Object textSix;

    public final Object dividerPaint;

    public CalendarStyleHolder(Context context) {
        variant = 2;
        // Reads the calendar style resolved through MaterialAttributes for
        // R.attr.materialCalendarStyle, using the attribute set
        // R.styleable.MaterialCalendar.
        TypedArray a = context.obtainStyledAttributes(
                MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle,
                        com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName()),
                R.styleable.MaterialCalendar);
        // The numbers passed to getResourceId and MaterialResources are positions in
        // R.styleable.MaterialCalendar. Reordering that array shifts every read here. An
        // unset attribute yields resource id 0.
        headerView = com.google.android.material.datepicker.CalendarItemStyles.create(context, a.getResourceId(3, 0));
        textSix = com.google.android.material.datepicker.CalendarItemStyles.create(context, a.getResourceId(1, 0));
        textOne = com.google.android.material.datepicker.CalendarItemStyles.create(context, a.getResourceId(2, 0));
        textTwo = com.google.android.material.datepicker.CalendarItemStyles.create(context, a.getResourceId(4, 0));
        ColorStateList calendarItemTextColors = MaterialResources.getColorStateList(context, a, 6);
        textThree = com.google.android.material.datepicker.CalendarItemStyles.create(context, a.getResourceId(8, 0));
        textFour = com.google.android.material.datepicker.CalendarItemStyles.create(context, a.getResourceId(7, 0));
        textFive = com.google.android.material.datepicker.CalendarItemStyles.create(context, a.getResourceId(9, 0));
        // dividerPaint keeps only the default color of the item text color list. Per-state colors
        // are not carried over.
        Paint itemPaint = new Paint();
        dividerPaint = itemPaint;
        itemPaint.setColor(calendarItemTextColors.getDefaultColor());
        // Must stay after the last read from the TypedArray, because a recycled array may be
        // reused and must not be read again.
        a.recycle();
    }

    /**
     * variant 0 stores edit texts, image views and a text view. dividerPaint holds an
     * AppCompatTextView here, not a Paint.
     */
    public CalendarStyleHolder( LinearLayoutCompat headerView,  AppCompatEditText firstCellTextView,  AppCompatEditText regularTextView,  AppCompatEditText firstCellOptimizedTextView,  AppCompatImageView firstCellSelectedView,  AppCompatImageView regularSelectedView,  AppCompatImageView firstCellOptimizedSelectedView, AppCompatTextView optimizedDivider) {
        variant = 0;
        this.headerView = headerView;
        this.textOne = firstCellTextView;
        this.textTwo = regularTextView;
        this.textThree = firstCellOptimizedTextView;
        this.textFour = firstCellSelectedView;
        this.textFive = regularSelectedView;
        this.textSix = firstCellOptimizedSelectedView;
        this.dividerPaint = optimizedDivider;
    }

    /**
     * variant 1 stores RecyclerViews, a NestedScrollView and layouts. The parameter order differs
     * from the field names' order.
     */
    public CalendarStyleHolder(
            LinearLayoutCompat headerView,
            RecyclerView textOne,
            RecyclerView textTwo,
            NestedScrollView textThree,
            RecyclerView textFour,
            AppCompatTextView dividerPaint,
            LinearLayoutCompat textFive,
            AppCompatTextView textSix) {
        this.variant = 1;
        this.headerView = headerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.dividerPaint = dividerPaint;
        this.textFive = textFive;
        this.textSix = textSix;
    }
}
