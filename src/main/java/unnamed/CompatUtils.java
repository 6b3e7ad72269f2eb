/*
 * Wraps platform calls that exist only on newer Android versions: package info for the app's own
 * package, typed Bundle parcelable reads, and the AccessibilityNodeInfo unique id and
 * text-selectable queries. Calling these on older versions fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class CompatUtils {
    public static PackageInfo getInstalledPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        // Flags of 0 ask for the basic package info with no optional sections.
        return packageManager.getPackageInfo(context.getPackageName(),
                PackageManager.PackageInfoFlags.of(0L));
    }

    public static Object getParcelableCompat(String key, Bundle bundle) {
        // The value is requested as a StateParcel, so the result is already typed for the caller.
        return bundle.getParcelable(key, StateParcel.class);
    }

    public static String getUniqueId(AccessibilityNodeInfo node) {
        return node.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.isTextSelectable();
    }
}
