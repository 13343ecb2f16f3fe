/*
 * Decides device type from PackageManager system features, caching each lookup in a static Boolean
 * so the PackageManager is asked only once per process; isLimitedDevice builds on isWatch.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.common.util.PlatformVersion;

public final class DeviceChecks {
    public static Boolean watchCache;
    public static Boolean cnGoogleCache;
    public static Boolean cachedFlagC;
    public static Boolean cachedFlagD;

    public static boolean isWatch(Context context) {
        PackageManager pm = context.getPackageManager();
        if (watchCache == null) {
            watchCache = pm.hasSystemFeature(PackageManager.FEATURE_WATCH);
        }
        return watchCache;
    }

    /**
     * True for a watch below API 24, or for a watch on API 24 or higher that has the "cn.google"
     * feature and runs below Android O; a non-watch always gets false.
     */
    public static boolean isLimitedDevice(Context context) {
        if (isWatch(context) && Build.VERSION.SDK_INT >= 24) {
            if (cnGoogleCache == null) {
                cnGoogleCache = context.getPackageManager().hasSystemFeature("cn.google");
            }
            if (cnGoogleCache && !PlatformVersion.isAtLeastO()) {
                return true;
            }
        } else if (isWatch(context)) {
            return true;
        }
        return false;
    }
}
