package com.google.android.material.datepicker;

/*
 * Stand-in shape of a Material (CalendarItemStyle.create, under its R8 name) internal that the first commit's dead library copy
 * app/binding/CalendarStyleHolder compiles against; no job of the app reaches it.
 */
import android.content.Context;

public final class CalendarItemStyles {

    public static Object create(Context context, int style) {
        return CalendarItemStyle.create(context, style);
    }
}
