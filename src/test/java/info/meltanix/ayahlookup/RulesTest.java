/*
 * Robolectric unit tests that pin down, with concrete inputs and expected outputs, how verses are
 * numbered and walked, which strings count as integers, how a touch sequence becomes a click or a
 * swipe, how Arabic letters are reshaped, and where a reciter's verse recording is stored. Each
 * test calls the production code directly and shares no state with the others.
 */
package info.meltanix.ayahlookup;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import info.meltanix.core.toolkit.Validator;
import info.meltanix.core.ui.ActivitySwipeDetector;
import info.meltanix.quran.Quran;
import info.meltanix.salat.recitation.QuranReciterList;
import info.meltanix.salat.recitation.RecitationManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void verseIndexRules() {
		// Indexes count verses from 0 across the whole text: sura 1 has seven verses at indexes 0
		// to 6, so index 7 opens sura 2, and 6235 is the last verse.
		assertEquals("Fatiha (1:7)", Quran.getVerse(6).toLongNotationString());
		assertEquals("Baqara (2:1)", Quran.getVerse(7).toLongNotationString());
		assertEquals("Nas (114:6)", Quran.getVerse(6235).toLongNotationString());
		assertEquals(6223, Quran.getVerse(112, 3).getIndex());
		// An index or sura/verse pair outside the text gives null rather than an exception, and
		// sura and verse numbers start at 1.
		assertNull(Quran.getVerse(6236));
		assertNull(Quran.getVerse(-1));
		assertNull(Quran.getVerse(1, 8));
		assertNull(Quran.getVerse(0, 1));
		assertNull(Quran.getVerse(115, 1));
		assertNull(Quran.getVerse(2, 0));
		// Neighbour lookups stop at sura boundaries instead of crossing into the next or previous
		// sura.
		assertNull(Quran.getVerse(1, 7).getNextVerseInSection());
		assertNull(Quran.getVerse(2, 1).getPreviousVerseInSection());
		assertEquals(Quran.getVerse(2, 2), Quran.getVerse(2, 1).getNextVerseInSection());
		assertEquals(Quran.getVerse(112, 3), Quran.getVerse(112, 4).getPreviousVerseInSection());
	}

	@Test
	public void validatorAcceptsOnlyInts() {
		// The largest int passes but one more than it fails, so overflow is rejected; each
		// rejected string is also the assertion message, so a failure names it.
		assertTrue(Validator.isValidInt("2147483647"));
		assertTrue(Validator.isValidInt("-3"));
		for (String s : new String[] { "", "abc", "1.5", "2147483648", " 1", null })
			assertFalse(s, Validator.isValidInt(s));
	}

	@Test
	public void swipeDetectorOutcomes() {
		final StringBuilder seen = new StringBuilder();
		ActivitySwipeDetector detector = new ActivitySwipeDetector(Robolectric.buildActivity(Activity.class).get(), new ActivitySwipeDetector.SwipeInterface() {
			public void onLeftToRight(View v) { seen.append("right "); }
			public void onRightToLeft(View v) { seen.append("left "); }
			public void onClick(View v) { seen.append("click "); }
			public void onTouch(View v) { }
		}, true);
		// Each round presses at x=100, moves to 150 and lifts at toX: lifting 79 px right is a
		// click, 81 px right is a left-to-right swipe and 81 px left is a right-to-left swipe, so
		// the threshold lies between those distances, measured from the press.
		for (float toX : new float[] { 179, 181, 19 }) {
			// The press has to be consumed (true), since a listener that declines ACTION_DOWN gets
			// no later events of that gesture; a null view is accepted.
			assertTrue(detector.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0)));
			detector.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, 0, 0));
			detector.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 0, 0));
		}
		assertEquals("click right left ", seen.toString());
	}

	@Test
	public void reshapingJoinsLetters() {
		// beh initial, dal final, beh isolated: dal does not join the letter after it.
		assertEquals("\uFE91\uFEAA\uFE8F", ArabicUtilities.reshapeSentence("\u0628\u062F\u0628"));
		// seen initial, beh medial, seen final, with the kasra kept and passed over.
		assertEquals("\uFEB3\uFE92\u0650\uFEB2", ArabicUtilities.reshapeSentence("\u0633\u0628\u0650\u0633"));
		// seen initial, lam-alef final, meem isolated; then a lone lam-alef with the lam's fatha.
		assertEquals("\uFEB3\uFEFC\uFEE1 \uFEFB\u064E", ArabicUtilities.reshapeSentence("\u0633\u0644\u0627\u0645 \u0644\u064E\u0627"));
		// Latin letters, digits and spaces pass through unchanged.
		assertEquals("a1 \uFE8F", ArabicUtilities.reshapeSentence("a1 \u0628"));
	}

	@Test
	public void recordingsAreKeptByReciterAndVerse() {
		RecitationManager.setContext(RuntimeEnvironment.getApplication());
		// Recordings sit under the app's files folder in recitation/<reciter folder>/, named by
		// three-digit sura and verse numbers: 2:255 gives 002255.mp3.
		File expected = new File(RuntimeEnvironment.getApplication().getFilesDir(), "recitation/Alafasy_128kbps/002255.mp3");
		assertEquals(expected, QuranReciterList.getReciterByName("Alafasy").getFile(Quran.getVerse(2, 255)));
		// An unknown reciter name gives null.
		assertNull(QuranReciterList.getReciterByName("Nobody"));
	}
}
