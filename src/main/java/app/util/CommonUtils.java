/*
 * Collects small static helpers: converters between 1-based integer codes and names or view
 * visibility, wrappers for String and StringBuilder concatenation, a preference removal and a
 * request reset. The view-state codes are shared: applyOperationState, visibilityToState,
 * getViewState and stateName all use 1 for removed, 2 for visible, 3 for gone and 4 for invisible.
 * Several converters reject out-of-range codes with throw null, which raises a
 * NullPointerException, while the name methods for priority, change type, state, run reason and
 * stage return the string "null" instead.
 */
package app.util;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import routing.DataRequest;

public final class CommonUtils {

    /**
     * Code 1 detaches the view from its parent, and codes 2, 3 and 4 set VISIBLE, GONE and
     * INVISIBLE. Code 0 throws a NullPointerException, and any other code matches no case and does
     * nothing.
     */
    public static void applyOperationState(int changeState, View view) {
        if (changeState == 0) {
            throw null;
        }
        switch (changeState - 1) {
            case 0:
                // getParent is cast to ViewGroup, so a parent that is not a ViewGroup throws
                // ClassCastException; a view with no parent is left as it is.
                ViewGroup container = ((ViewGroup) view.getParent());
                if (container != null) {
                    // The log check guards the message concatenation, so no string is built unless
                    // VERBOSE logging is enabled for the FragmentManager tag.
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + container);
                    }
                    container.removeView(view);
                    break;
                } else {
                    return;
                }
            case 1:
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(View.VISIBLE);
                return;
            case 2:
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                return;
            case 3:
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                return;
        }
    }

    /**
     * Returns the codes that applyOperationState consumes, so View.GONE maps to 3; any other value
     * throws IllegalArgumentException with a message such as "Unknown visibility 5".
     */
    public static int visibilityToState(int visibility) {
        if (visibility == View.VISIBLE) {
            return 2;
        }
        if (visibility == View.INVISIBLE) {
            return 4;
        }
        if (visibility == View.GONE) {
            return 3;
        }
        throw new IllegalArgumentException(concatWithInt("Unknown visibility ", visibility));
    }

    /**
     * A view that is still VISIBLE but has alpha 0 is reported as 4, INVISIBLE, because nothing of
     * it shows on screen.
     */
    public static int getViewState(View view) {
        float alpha = view.getAlpha();
        if (alpha == 0.f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        return visibilityToState(view.getVisibility());
    }

    /**
     * Codes are 1-based: 1, 2 and 3 name crash types, 0 throws NullPointerException, and anything
     * else, negatives included, yields "Unknown".
     */
    public static String getCrashTypeName(int crashType) {
        if (crashType == 0) {
            throw null;
        }
        switch (crashType - 1) {
            case 0:
                return "CrashReport";
            case 1:
                return "CrashShield";
            case 2:
                return "ThreadCheck";
            default:
                return "Unknown";
        }
    }

    /**
     * Example: yFraction 0.5, targetDistance 0.2, currentDistance 10 and targetPosition 3 give
     * (0.5 - 0.2) * 10 + 3 = 6.
     */
    public static float scaleAndOffset(float yFraction, float targetDistance,
                                       float currentDistance,
                                       float targetPosition) {
        return (yFraction - targetDistance) * currentDistance + targetPosition;
    }

    /**
     * Inverse of parseUserStatus for codes 1 to 6, so 6 gives "block"; any other code throws
     * NullPointerException.
     */
    public static String userStatusName(int currentStatus) {
        switch (currentStatus) {
            case 1:
                return "good_user";
            case 2:
                return "phone_missing";
            case 3:
                return "mobile_not_active";
            case 4:
                return "email_and_phone_not_active";
            case 5:
                return "email_not_active";
            case 6:
                return "block";
            default:
                throw null;
        }
    }

    /**
     * Inverse of parseUserType for codes 1 to 4; any other code throws NullPointerException.
     */
    public static String userTypeName(int type) {
        switch (type) {
            case 1:
                return "customer";
            case 2:
                return "dealer";
            case 3:
                return "shop";
            case 4:
                return "dealer_and_shop";
            default:
                throw null;
        }
    }

    /**
     * The loop tries each code from 1 to 4 and returns at the first match; any other value returns
     * the four-letter string "null", not a null reference.
     */
    public static String priorityName(int priority) {
        for (int i = 1; i <= 4; i++) {
            if (priority == i) {
                switch (i) {
                    case 1:
                        return "LOW";
                    case 2:
                        return "NORMAL";
                    case 3:
                        return "HIGH";
                    case 4:
                        return "IMMEDIATE";
                }
            }
        }
        return "null";
    }

    /**
     * Codes 1, 2 and 3 map to NONE, ADDING and REMOVING; anything else gives the string "null".
     */
    public static String changeTypeName(int changeType) {
        return changeType == 1 ? "NONE" : (changeType == 2 ? "ADDING" :
                (changeType == 3 ? "REMOVING" : "null"));
    }

    /**
     * Names the view-state codes that applyOperationState uses, so 3 reads GONE.
     */
    public static String stateName(int state) {
        for (int i = 1; i <= 4; i++) {
            if (state == i) {
                switch (i) {
                    case 1:
                        return "REMOVED";
                    case 2:
                        return "VISIBLE";
                    case 3:
                        return "GONE";
                    case 4:
                        return "INVISIBLE";
                }
            }
        }
        return "null";
    }

    /**
     * Same pattern as priorityName, for codes 1 to 3.
     */
    public static String runReasonName(int reason) {
        for (int i = 1; i <= 3; i++) {
            if (reason == i) {
                switch (i) {
                    case 1:
                        return "INITIALIZE";
                    case 2:
                        return "SWITCH_TO_SOURCE_SERVICE";
                    case 3:
                        return "DECODE_DATA";
                }
            }
        }
        return "null";
    }

    /**
     * Same pattern again: 4 gives SOURCE, while 0 or 7 gives "null".
     */
    public static String stageName(int stage) {
        for (int i = 1; i <= 6; i++) {
            if (stage == i) {
                switch (i) {
                    case 1:
                        return "INITIALIZE";
                    case 2:
                        return "RESOURCE_CACHE";
                    case 3:
                        return "DATA_CACHE";
                    case 4:
                        return "SOURCE";
                    case 5:
                        return "ENCODE";
                    case 6:
                        return "FINISHED";
                }
            }
        }
        return "null";
    }

    /**
     * Matches exactly and case-sensitively against the names userStatusName returns. A null name
     * throws NullPointerException with the message "Name is null", and an unknown name throws
     * IllegalArgumentException with the name appended to its message.
     */
    public static int parseUserStatus(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("good_user"))
            return 1;
        if (name.equals("phone_missing"))
            return 2;
        if (name.equals("mobile_not_active"))
            return 3;
        if (name.equals("email_and_phone_not_active"))
            return 4;
        if (name.equals("email_not_active"))
            return 5;
        if (name.equals("block"))
            return 6;
        throw new IllegalArgumentException("No enum constant com.obmeno.common.Enums.USER_STATUS.".concat(name));
    }

    /**
     * Same contract as parseUserStatus, applied to the four user type names.
     */
    public static int parseUserType(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("customer"))
            return 1;
        if (name.equals("dealer"))
            return 2;
        if (name.equals("shop"))
            return 3;
        if (name.equals("dealer_and_shop"))
            return 4;
        throw new IllegalArgumentException("No enum constant com.obmeno.common.Enums.USER_TYPES.".concat(name));
    }

    /**
     * Returns codes 1 to 4 unchanged and throws NullPointerException for any other, so it acts
     * only as a range check.
     */
    public static int mapType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 11 each select one fixed endpoint string; any other code, including 0, throws
     * NullPointerException.
     */
    public static String getDeviceUrl(int envIndex) {
        switch (envIndex) {
            case 1:
                return "https://c.paypal.com/r/v1/device/mg-audit";
            case 2:
                return "https://c.paypal.com/r/v1/device/client-metadata";
            case 3:
                return "https://b.stats.paypal.com/counter.cgi";
            case 4:
                return "https://c.paypal.com/r/v1/device/mg";
            case 5:
                return "https://www.paypalobjects.com/rdaAssets/magnes/magnes_android_rac.json";
            case 6:
                return "https://www.paypalobjects.com/rdaAssets/magnes/magnes_android_rec.json";
            case 7:
                return "https://c.sandbox.paypal.com/r/v1/device/client-metadata";
            case 8:
                return "https://c.sandbox.paypal.com/r/v1/device/s";
            case 9:
                return "https://c.paypal.com/r/v1/device/s";
            case 10:
                return "https://www.stage2du13.stage.paypal.com/r/v1/device/mg-audit";
            case 11:
                return "https://www.stage2du13.stage.paypal.com/r/v1/device/mg";
        }
        throw null;
    }

    /**
     * Maps codes 1 to 6 onto -1, 10, 11, 12, 17 and 18, so 3 gives 11; any other code throws
     * NullPointerException.
     */
    public static int getErrorCode(int errorCode) {
        switch (errorCode) {
            case 1:
                return -1;
            case 2:
                return 10;
            case 3:
                return 11;
            case 4:
                return 12;
            case 5:
                return 17;
            case 6:
                return 18;
            default:
                throw null;
        }
    }


    /**
     * Subtracts lowerIn, divides by upperIn and adds lowerOut: value 5, lowerIn 1, upperIn 2 and
     * lowerOut 10 give (5 - 1) / 2 + 10 = 12. An upperIn of 0 yields an infinite or NaN result.
     */
    public static float normalizeAndOffset(float value, float lowerIn, float upperIn,
                                           float lowerOut) {
        return (value - lowerIn) / upperIn + lowerOut;
    }

    public static int sumFour(int offset, int lengthX, int offsetY, int lengthY) {
        return offset + lengthX + offsetY + lengthY;
    }

    /**
     * String concatenation renders a null argument as "null", and the helpers below build text the
     * same way through each object's toString.
     */
    public static String concatWithInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatWithUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not just the two appended
     * strings.
     */
    public static String appendTwo(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * The int is appended in decimal, so ("id=", 7, ";") gives id=7;.
     */
    public static StringBuilder newBuilderWithIntAndString(String s, int i, String s2) {
        return new StringBuilder().append(s).append(i).append(s2);
    }

    public static StringBuilder newBuilderWithThree(String s, String s2, String s3) {
        return new StringBuilder().append(s).append(s2).append(s3);
    }

    /**
     * apply removes the key from the in-memory preferences at once and writes to disk in the
     * background, without reporting failure.
     */
    public static void removePreference(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Resets the request before notifying, and passes value as its decimal string.
     */
    public static void resetAndNotify(DataRequest request, int value, int type, boolean dimBackground,
                                      String url, String key) {
        // The value goes to sendRequest as the last argument, after type, dimBackground, url and
        // key.
        request.reset();
        request.sendRequest(type, dimBackground, url, key, String.valueOf(value));
    }

    /**
     * Unlike appendTwo and appendThree, this returns nothing, so the caller reads the builder
     * itself.
     */
    public static void appendFour(StringBuilder sb, String s1, String s2,
                                  String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }

}
