package app.theme;

/*
 * Stand-in shape of a Material (MaterialAttributes) internal that the first commit's dead library copy
 * app/binding/CalendarStyleHolder compiles against; no job of the app reaches it.
 */
import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeResolver {

    public static int resolveAttribute(Context context, int attribute, String requester) {
        return MaterialAttributes.resolveOrThrow(context, attribute, requester);
    }
}
