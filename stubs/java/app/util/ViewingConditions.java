package app.util;

import colors.ColorMatrices;

/*
 * Stand-in of the androidx.core CAM16 viewing conditions (package-private there) that the dead
 * library copy ColorAppearance compiles against; no job of the app reaches it.
 * DEFAULT: D65 white, adapting luminance of a mid-grey (L* 50) at 200 / pi, average surround.
 */
public final class ViewingConditions {

    public static final ViewingConditions DEFAULT = new ViewingConditions(
            (float) (200.0 / Math.PI * 18.418651851244416 / 100.0), 18.418651851244416f, 2.0f);

    public final float[] rgbDiscount = new float[3];
    public final float luminanceAdaptation, luminanceAdaptationRoot, brightnessInduction, achromaticWhite,
            surround, exponent, chromaticSurround, chromaticInduction, backgroundRatio;

    /**
     * Unlike androidx's make, this takes no white point and no discounting flag, and it reads its
     * second argument as background Y rather than L*. DEFAULT passes the Y of L* 50, so the ratio
     * comes out as in androidx.
     */
    ViewingConditions(float adaptingLuminance, float backgroundLstar, float surroundLevel) {
        float[] white = {95.047f, 100.0f, 108.883f};
        float f = 0.8f + surroundLevel / 10.0f;
        surround = f >= 0.9f ? 0.59f + (f - 0.9f) * 10.0f * 0.1f : 0.525f + (f - 0.8f) * 10.0f * 0.065f;
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        luminanceAdaptation = k4 * adaptingLuminance
                + 0.1f * (1.0f - k4) * (1.0f - k4) * (float) Math.cbrt(5.0 * adaptingLuminance);
        luminanceAdaptationRoot = (float) Math.pow(luminanceAdaptation, 0.25);
        backgroundRatio = backgroundLstar / white[1];
        exponent = 1.48f + (float) Math.sqrt(backgroundRatio);
        brightnessInduction = 0.725f / (float) Math.pow(backgroundRatio, 0.2);
        chromaticInduction = brightnessInduction;
        chromaticSurround = f;
        float d = Math.max(0.0f, Math.min(1.0f,
                f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f))));
        float[] adapted = new float[3];
        for (int i = 0; i < 3; i++) {
            float[] row = ColorMatrices.XYZ_TO_CAM[i];
            float cone = white[0] * row[0] + white[1] * row[1] + white[2] * row[2];
            rgbDiscount[i] = d * (100.0f / cone) + 1.0f - d;
            float factor = (float) Math.pow(luminanceAdaptation * rgbDiscount[i] * cone / 100.0, 0.42);
            adapted[i] = 400.0f * factor / (factor + 27.13f);
        }
        achromaticWhite = (2.0f * adapted[0] + adapted[1] + 0.05f * adapted[2]) * brightnessInduction;
    }
}
