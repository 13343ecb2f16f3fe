/*
 * Converts colors between packed ARGB ints and perceptual appearance coordinates: hue in degrees,
 * chroma, lightness J, and derived L, a, b values. fromArgb runs linearized sRGB through XYZ, cone
 * responses, adaptation and compression under ViewingConditions.DEFAULT. fromJch builds the same
 * fields directly from J, chroma and hue, and toArgb runs the chain backwards under the conditions
 * it is given. All three read the shared matrices in ColorMatrices, and every field is final.
 */
package app.util;

import colors.ColorMatrices;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public class ColorAppearance {

    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * labL is J passed through 1.7J / (0.007J + 1), which keeps both ends fixed: J = 0 gives 0,
     * and J = 100 gives 170 / 1.7 = 100.
     */
    public final float labL;
    public final float labA;
    public final float labB;

    // brightness, colorfulness and saturation are accepted but not stored
    public ColorAppearance(float hue, float chroma, float lightness, float brightness,
                           float colorfulness, float saturation, float labL, float labA, float labB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.labL = labL;
        this.labA = labA;
        this.labB = labB;
    }

    public static ColorAppearance fromArgb(int color) {
        ViewingConditions vc = ViewingConditions.DEFAULT;

        float redF = ColorMatrices.linearized(Color.red(color));
        float greenF = ColorMatrices.linearized(Color.green(color));
        float blueF = ColorMatrices.linearized(Color.blue(color));

        // linear RGB to XYZ
        float[][] rgbToXyz = ColorMatrices.SRGB_TO_XYZ;
        float x = rgbToXyz[0][0] * redF + rgbToXyz[0][1] * greenF + rgbToXyz[0][2] * blueF;
        float y = rgbToXyz[1][0] * redF + rgbToXyz[1][1] * greenF + rgbToXyz[1][2] * blueF;
        float z = rgbToXyz[2][0] * redF + rgbToXyz[2][1] * greenF + rgbToXyz[2][2] * blueF;

        // XYZ to cone responses
        float[][] xyzToCam = ColorMatrices.XYZ_TO_CAM;
        float coneRed = x * xyzToCam[0][0] + y * xyzToCam[0][1] + z * xyzToCam[0][2];
        float coneGreen = x * xyzToCam[1][0] + y * xyzToCam[1][1] + z * xyzToCam[1][2];
        float coneBlue = x * xyzToCam[2][0] + y * xyzToCam[2][1] + z * xyzToCam[2][2];

        float[] rgbDiscount = vc.rgbDiscount;
        float discountedRed = rgbDiscount[0] * coneRed;
        float discountedGreen = rgbDiscount[1] * coneGreen;
        float discountedBlue = rgbDiscount[2] * coneBlue;

        // The magnitude is raised to 0.42 and the sign is restored on the next lines, because
        // Math.pow of a negative base with a fractional exponent returns NaN.
        float redAdapted = (float) Math.pow(Math.abs(discountedRed) * vc.luminanceAdaptation / 100.0, 0.42);
        float greenAdapted = (float) Math.pow(Math.abs(discountedGreen) * vc.luminanceAdaptation / 100.0, 0.42);
        float blueAdapted = (float) Math.pow(Math.abs(discountedBlue) * vc.luminanceAdaptation / 100.0, 0.42);

        float redResponse = Math.signum(discountedRed) * 400.0F * redAdapted / (redAdapted + 27.13F);
        float greenResponse = Math.signum(discountedGreen) * 400.0F * greenAdapted / (greenAdapted + 27.13F);
        float blueResponse = Math.signum(discountedBlue) * 400.0F * blueAdapted / (blueAdapted + 27.13F);

        // opponent color components
        float redGreen = (float) (greenResponse * -12.0 + redResponse * 11.0 + blueResponse) / 11.0F;
        float yellowBlue = (float) (redResponse + greenResponse - blueResponse * 2.0) / 9.0F;

        float greenScaled = greenResponse * 20.0F;
        float u = (21.0F * blueResponse + (redResponse * 20.0F + greenScaled)) / 20.0F;
        // p2 is the achromatic response that sets J, while u only enters the denominator of t.
        float p2 = (redResponse * 40.0F + greenScaled + blueResponse) / 20.0F;

        // The hue is the angle of the opponent pair (redGreen, yellowBlue), whose length also
        // feeds t below; atan2 returns -180 to 180 degrees, so -90 becomes 270 after the wrap.
        float hue = (float) Math.atan2(yellowBlue, redGreen) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;

        // J grows with p2 relative to achromaticWhite; when p2 * brightnessInduction equals
        // achromaticWhite, the power base is 1 and J = 100.
        float J = (float) Math.pow(p2 * vc.brightnessInduction / vc.achromaticWhite,
                vc.surround * vc.exponent) * 100.0F;
        float brightnessFactor = 4.0F / vc.surround * (float) Math.sqrt(J / 100.0F);
        float brightness = (vc.achromaticWhite + 4.0F) * brightnessFactor * vc.luminanceAdaptationRoot;

        // Hues below 20.14 are shifted up by 360 before the eccentricity cosine, so a hue of 10
        // degrees is evaluated as 370.
        float hueForEccentricity = hue < 20.14 ? 360.0F + hue : hue;
        float eHue = (float) (Math.cos(hueForEccentricity * Math.PI / 180.0 + 2.0) + 3.8) * 0.25F;
        float t = eHue * 3846.1538F * vc.chromaticSurround * vc.chromaticInduction
                * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.backgroundRatio), 0.73)
                * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(J / 100.0);
        float colorfulness = chroma * vc.luminanceAdaptationRoot;
        float saturation = (float) Math.sqrt(alpha * vc.surround / (vc.achromaticWhite + 4.0F)) * 50.0F;

        // 43.85965 is about 1 / 0.0228, so mStar stays close to colorfulness for small values and
        // grows logarithmically for large ones; colorfulness 0 gives mStar 0, and therefore labA =
        // labB = 0.
        float mStar = (float) Math.log(0.0228F * colorfulness + 1.0F) * 43.85965F;

        float labA = mStar * (float) Math.cos(hueRadians);
        float labB = mStar * (float) Math.sin(hueRadians);

        return new ColorAppearance(hue, chroma, J, brightness, colorfulness, saturation,
                1.7F * J / (0.007F * J + 1.0F), labA, labB);
    }

    /**
     * Skips the forward color math and assumes the default conditions. Brightness, colorfulness
     * and saturation come from J and chroma alone, and labL, labA and labB use the same formulas
     * as fromArgb, so an instance from either factory can be passed to toArgb.
     */
    public static ColorAppearance fromJch(float J,
                                          float chroma,
                                          float hue) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float fourOverSurround = 4.0F / vc.surround;
        double jFraction = J / 100.0;
        float brightnessFactor = fourOverSurround * (float) Math.sqrt(jFraction);
        float brightness = (vc.achromaticWhite + 4.0F) * brightnessFactor;

        float flRoot = vc.luminanceAdaptationRoot;
        float colorfulness = chroma * flRoot;

        float saturation = (float) Math.sqrt(chroma / (float) Math.sqrt(jFraction) * vc.surround
                / (vc.achromaticWhite + 4.0F)) * 50.0F;

        float mStar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;

        double hueRads = 3.1415927F * hue / 180.0F;
        float aStar = mStar * (float) Math.cos(hueRads);
        float bStar = mStar * (float) Math.sin(hueRads);

        // Multiplying brightness by luminanceAdaptationRoot here matches the value that fromArgb
        // computes in a single step.
        return new ColorAppearance(hue, chroma, J, brightness * flRoot, colorfulness, saturation,
                1.7F * J / (0.007F * J + 1.0F), aStar, bStar);
    }

    /**
     * Returns an ARGB int. It inverts fromArgb only when vc is
     * ViewingConditions.DEFAULT, the conditions fromArgb uses.
     */
    public int toArgb(final ViewingConditions vc) {

        // A chroma or lightness of 0 forces alpha to 0 and skips the division by sqrt(0); t and
        // gamma then come out 0, so a and b vanish and the result is achromatic.
        float alpha = chroma != 0 && lightness != 0 ? chroma / (float) Math.sqrt(lightness / 100.0) : 0;
        float t = (float) Math.pow(
                alpha / Math.pow(1.64 - Math.pow(0.29, vc.backgroundRatio), 0.73), 1.0 / 0.9);
        float hRad = hue * 3.1415927f / 180;

        float eHue = 0.25f * (float) (Math.cos(2.0 + hRad) + 3.8);
        float p1 = eHue * 3846.1538f * vc.chromaticSurround * vc.chromaticInduction;
        // ac inverts the J formula of fromArgb: raising J / 100 to 1 / (surround * exponent)
        // recovers the power base, which is then scaled back by achromaticWhite.
        float ac = vc.achromaticWhite * (float) Math.pow(lightness / 100.0, 1.0 / vc.surround / vc.exponent);

        float p2Base = ac / vc.brightnessInduction;

        float p2 = (p2Base + 0.305f);
        float hsin = (float) Math.sin(hRad);
        float gamma = 23f * p2 * t / (t * 108f * hsin
                + (11f * t * (float) Math.cos(hRad) + p1 * 23f));
        float a = gamma * (float) Math.cos(hRad);
        float b = gamma * hsin;


        // These three lines turn the achromatic response and the opponent components a and b back
        // into adapted responses, one per channel.
        float rA = (460f * p2Base + 451f * a + 288f * b) / 1403f;
        float gA = (460f * p2Base - 891f * a - 261f * b) / 1403f;
        float bA = (460f * p2Base - 220f * a - 6300f * b) / 1403f;
        // bigG undoes the luminanceAdaptation / 100 factor that fromArgb applies before
        // compression.
        float bigG = 100.0f / vc.luminanceAdaptation;

        // A response magnitude above 400 makes this base negative; Math.max clamps it to 0 so the
        // 1 / 0.42 power does not yield NaN.
        float rCBase = (float) Math.max(0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * (bigG) * (float) Math.pow(rCBase, 1.0 / 0.42);

        float gCBase = (float) Math.max(0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * (bigG) * (float) Math.pow(gCBase, 1.0 / 0.42);

        float bCBase = (float) Math.max(0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * (bigG) * (float) Math.pow(bCBase, 1.0 / 0.42);


        // Dividing by rgbDiscount reverses the per-channel multiply in fromArgb; from here on, b
        // holds the blue channel rather than the opponent component.
        float r = rC / vc.rgbDiscount[0];

        float g = gC / vc.rgbDiscount[1];

        b = bC / vc.rgbDiscount[2];

        // cone responses back to XYZ
        float[][] camToXyz = ColorMatrices.CAM_TO_XYZ;
        float x2 = camToXyz[0][0] * r + camToXyz[0][1] * g + camToXyz[0][2] * b;
        float y2 = camToXyz[1][0] * r + camToXyz[1][1] * g + camToXyz[1][2] * b;
        float z2 = camToXyz[2][0] * r + camToXyz[2][1] * g + camToXyz[2][2] * b;

        return ColorUtils.XYZToColor(x2, y2, z2);
    }

}
