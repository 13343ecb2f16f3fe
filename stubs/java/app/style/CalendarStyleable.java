package app.style;

/*
 * Stand-in shape of a Material (CalendarStyle) internal that the first commit's dead library copy
 * app/binding/CalendarStyleHolder compiles against; no job of the app reaches it.
 */
public final class CalendarStyleable {

    public static final int[] MATERIAL_CALENDAR = com.google.android.material.R.styleable.MaterialCalendar;
}
