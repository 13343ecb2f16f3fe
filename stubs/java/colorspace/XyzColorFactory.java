package colorspace;

import androidx.core.graphics.ColorUtils;

/*
 * Stand-in of the androidx.core CAM16 helper that the first commit's dead library copy
 * app/util/ColorAppearance compiles against; no job of the app reaches it.
 */
public final class XyzColorFactory {

    public static int argbFromXyz(float x, float y, float z) {
        return ColorUtils.XYZToColor(x, y, z);
    }
}
