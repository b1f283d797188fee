/*
 * Reports two device facts: whether the platform shapes Arabic by itself, and whether the ad-free
 * unlock package is installed.
 */
package info.meltanix.core.essentials;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class SystemEssentialsAndroid {
	/**
	 * Android shapes Arabic letters and lays out right-to-left text itself from 4.0 (Ice Cream
	 * Sandwich) on, so this is read from the running platform's version.
	 */
	public static boolean ARABIC_LANGUAGE_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

	/**
	 * True only when the ad-free unlock, a package named after the app's own with ".adfree", is
	 * installed on the device.
	 */
	public static boolean isAdFree(Context c) {
		try {
			// Throws NameNotFoundException when the package is absent. The flags value 0 asks for
			// no extra package details.
			c.getPackageManager().getPackageInfo(c.getPackageName() + ".adfree", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
