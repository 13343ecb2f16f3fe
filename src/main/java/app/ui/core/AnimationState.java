/*
 * Plain mutable holder for float-change listeners, a string-keyed cache and an enabled flag that
 * starts false; it has no behavior of its own.
 */
package app.ui.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AnimationState {
    public final Set<FloatCallback> listeners = new androidx.collection.ArraySet<>(0);
    public final Map<String, Object> cache = new HashMap<>();
    public boolean enabled = false;

    public interface FloatCallback {
        void onFloatChanged(float value);
    }
}
