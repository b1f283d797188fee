/*
 * Runs the app once in Robolectric as a smoke run. It builds MainActivity, lets posted main-thread
 * work run for a simulated second, and prints the title button, the spinners' choices, the word
 * rows and the reciter. It then draws the window into a bitmap and saves it as a PNG.
 */
package info.meltanix.ayahlookup;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.Spinner;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: prints what the screen shows and writes
 * target/screen.png. Run it with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Advances the paused main looper by one second so that delayed posts from startup run
		// before any views are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("Title bar: [icon] [" + ((Button) activity.findViewById(R.id.title_bar_website)).getText() + "]");
		System.out.println("Section: " + ((Spinner) activity.findViewById(R.id.SectionSpinner)).getSelectedItem());
		System.out.println("Verse: " + ((Spinner) activity.findViewById(R.id.VerseSpinner)).getSelectedItem());
		ListAdapter words = ((android.widget.ListView) activity.findViewById(R.id.WordList)).getAdapter();
		for (int i = 0; i < words.getCount(); i++)
			System.out.println("Row " + i + ": " + ((WordRow) words.getItem(i)).getAR() + " | " + ((WordRow) words.getItem(i)).getEN());
		System.out.println("Reciter: " + ((Spinner) activity.findViewById(R.id.Spinner_Reciter)).getSelectedItem());
		// The decor view must already be laid out with a non-zero size, because createBitmap
		// rejects a zero width or height.
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// NATIVE graphics mode makes draw render real pixels into the bitmap.
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screen.png");
	}
}
