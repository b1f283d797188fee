/*
 * Wraps a Toast and keeps the last one shown in a static field, so each call to show first cancels
 * the toast on screen.
 */
package info.meltanix.core.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * A Toast that cancels the one shown before it, so repeated notices do not queue up.
 */
public class Boast {
	/**
	 * Shared by all instances. Only show changes it; makeText alone leaves it untouched.
	 */
	private static Boast shown;
	private final Toast toast;

	private Boast(Toast toast) {
		this.toast = toast;
	}

	public static Boast makeText(Context c, CharSequence text, int duration) {
		return new Boast(Toast.makeText(c, text, duration));
	}

	public static void showText(Context c, CharSequence text, int duration) {
		makeText(c, text, duration).show();
	}

	public void show() {
		if (shown != null)
			shown.toast.cancel();
		shown = this;
		toast.show();
	}
}
