package com.google.android.material.datepicker;

/*
 * Stand-in shape of a Material (MaterialCalendar, under its R8 name) internal that the first commit's dead library copy
 * app/binding/CalendarStyleHolder compiles against; no job of the app reaches it.
 */
public final class f_2 {
}
