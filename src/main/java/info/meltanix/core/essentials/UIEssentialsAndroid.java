/*
 * Wraps a context in the platform dialog theme so that dialogs built from it take that look.
 */
package info.meltanix.core.essentials;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class UIEssentialsAndroid {
	/**
	 * The context wrapped in the old dialog theme, which matches the app's title-bar theme.
	 */
	public static Context getDialogContext(Context c) {
		return new ContextThemeWrapper(c, android.R.style.Theme_Dialog);
	}
}
