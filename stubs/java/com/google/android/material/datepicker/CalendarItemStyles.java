package com.google.android.material.datepicker;

/*
 * Stand-in shape of a Material internal (CalendarItemStyle.create, package-private there) that the
 * dead library copy app/binding/CalendarStyleHolder compiles against; no job of the app reaches it.
 */
import android.content.Context;

public final class CalendarItemStyles {

    public static Object create(Context context, int style) {
        return CalendarItemStyle.create(context, style);
    }
}
