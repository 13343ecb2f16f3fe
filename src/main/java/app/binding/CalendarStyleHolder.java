/*
 * Holds eight untyped slots plus a variant code that says which of three constructors filled them.
 * Variant 2 fills them from the theme's Material calendar style: seven CalendarItemStyles built
 * from style resource ids, and a Paint that carries the range fill color. Variants 0 and 1 instead
 * hold views passed in by the caller, and each places different view types in the slots. A reader
 * must check variant before casting any slot.
 */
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

public final class CalendarStyleHolder {
    /**
     * variant is 0, 1 or 2 depending on the constructor used. It is the only record of the runtime
     * types held in the Object fields below.
     */
    public final int variant;
    public final Object day;

    public final Object selectedDay;

    public final Object todayDay;

    public final Object year;

    public final Object selectedYear;

    public final Object todayYear;

    public final Object invalidDay;

    public final Object rangeFill;

    /**
     * The context's theme must define materialCalendarStyle. resolveOrThrow throws when it is
     * absent and names MaterialCalendar in the message, so there is no fallback style.
     */
    public CalendarStyleHolder(Context context) {
        variant = 2;
        // Reads the calendar style resolved through MaterialAttributes for
        // R.attr.materialCalendarStyle, using the attribute set
        // R.styleable.MaterialCalendar.
        TypedArray attributes = context.obtainStyledAttributes(
                MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle,
                        com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName()),
                R.styleable.MaterialCalendar);
        // The numbers passed to getResourceId and MaterialResources are positions in
        // R.styleable.MaterialCalendar. Reordering that array shifts every read here. An
        // unset attribute yields resource id 0.
        day = com.google.android.material.datepicker.CalendarItemStyles.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        invalidDay = com.google.android.material.datepicker.CalendarItemStyles.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        selectedDay = com.google.android.material.datepicker.CalendarItemStyles.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        todayDay = com.google.android.material.datepicker.CalendarItemStyles.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        // The range fill colors are read here, before the recycle at the end, because a TypedArray
        // cannot be read once it has been recycled.
        ColorStateList rangeFillColors = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendar_rangeFillColor);
        year = com.google.android.material.datepicker.CalendarItemStyles.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        selectedYear = com.google.android.material.datepicker.CalendarItemStyles.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        todayYear = com.google.android.material.datepicker.CalendarItemStyles.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        // rangeFill keeps only the default color of the range fill color list. Per-state colors
        // are not carried over.
        Paint rangeFillPaint = new Paint();
        rangeFill = rangeFillPaint;
        rangeFillPaint.setColor(rangeFillColors.getDefaultColor());
        // recycle must stay after every read above. Moving any getResourceId or color read below
        // it would read from a released array.
        attributes.recycle();
    }

    /**
     * variant 0 stores edit texts, image views and a text view. rangeFill holds an
     * AppCompatTextView here, not a Paint.
     */
    public CalendarStyleHolder( LinearLayoutCompat headerView,  AppCompatEditText firstCellTextView,  AppCompatEditText regularTextView,  AppCompatEditText firstCellOptimizedTextView,  AppCompatImageView firstCellSelectedView,  AppCompatImageView regularSelectedView,  AppCompatImageView firstCellOptimizedSelectedView, AppCompatTextView optimizedDivider) {
        variant = 0;
        // Slot names fit variant 2 and do not describe these views. For example, day holds the
        // header layout and year holds an edit text.
        this.day = headerView;
        this.selectedDay = firstCellTextView;
        this.todayDay = regularTextView;
        this.year = firstCellOptimizedTextView;
        this.selectedYear = firstCellSelectedView;
        this.todayYear = regularSelectedView;
        this.invalidDay = firstCellOptimizedSelectedView;
        this.rangeFill = optimizedDivider;
    }

    /**
     * Compared with variant 0, this form stores different types in six of the eight slots. It puts
     * RecyclerViews in selectedDay, todayDay and selectedYear, a NestedScrollView in year, a
     * LinearLayoutCompat in todayYear and a text view in invalidDay. Casts written for one variant
     * fail on the other.
     */
    public CalendarStyleHolder(
            LinearLayoutCompat headerView,
            RecyclerView selectedDay,
            RecyclerView todayDay,
            NestedScrollView year,
            RecyclerView selectedYear,
            AppCompatTextView rangeFill,
            LinearLayoutCompat todayYear,
            AppCompatTextView invalidDay) {
        this.variant = 1;
        this.day = headerView;
        this.selectedDay = selectedDay;
        this.todayDay = todayDay;
        this.year = year;
        this.selectedYear = selectedYear;
        this.rangeFill = rangeFill;
        this.todayYear = todayYear;
        this.invalidDay = invalidDay;
    }
}
