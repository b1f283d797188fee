/*
 * Static holder for the recitation classes' context. setContext must run before getStorageFolder,
 * getServer or the DhikrImam constructor, because all of them read the stored context and would
 * otherwise hit a null.
 */
package info.meltanix.salat.recitation;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * Holds the application context that the recitation classes share: the folder where recordings
 * are kept, and the server they are downloaded from.
 */
public class RecitationManager {
	/**
	 * The default SharedPreferences key of the server's base address; recordings lie at
	 * base/reciter folder/SSSVVV.mp3.
	 */
	public static final String SERVER_SETTING = "recitation_server";
	private static final String DEFAULT_SERVER = "http://www.everyayah.com/data";
	private static Context context;

	public static void setContext(Context c) {
		// Only the application context is kept, so this static field does not keep an activity
		// alive.
		context = c.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	static File getStorageFolder() {
		return new File(context.getFilesDir(), "recitation");
	}

	static String getServer() {
		// The setting is read on every call, so a changed server applies to the next address
		// built.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_SETTING, DEFAULT_SERVER);
	}
}
