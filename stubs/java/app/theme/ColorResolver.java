package app.theme;

/*
 * Stand-in shape of a Material (MaterialResources) internal that the first commit's dead library copy
 * app/binding/CalendarStyleHolder compiles against; no job of the app reaches it.
 */
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

public final class ColorResolver {

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
