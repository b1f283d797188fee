/*
 * Drives MainActivity through Robolectric. Static helpers start the screen, idle the main looper,
 * choose spinner positions, send swipe gestures and fill the go-to dialog. Each test then checks
 * what the screen shows, the intents started, toasts, dialogs or saved preferences. RecitationTest
 * imports these helpers statically.
 */
package info.meltanix.ayahlookup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.ToneGenerator;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import info.meltanix.core.essentials.SystemEssentialsAndroid;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The toast text the go-to dialog shows for input it refuses.
	 */
	static final String INVALID = "Invalid section or verse number.";
	static SharedPreferences prefs() {
		// The default preferences of the test application. They persist between activities within
		// one test, so tests use them both to set up and to check state.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static void idle() {
		// Advances the main looper's clock by four seconds, which also runs posts delayed by up to
		// that long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
	}

	static MainActivity start() {
		// setup runs the activity up to resumed before the looper is idled.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return a;
	}

	/** Leaves the screen as the back key does. */
	static void leave(ActivityController<MainActivity> c) {
		// Calling finish before the lifecycle calls makes the activity finishing while pause, stop
		// and destroy run; a plain destroy, as in leavingKeepsTheVerse, does not.
		c.get().finish();
		c.pause().stop().destroy();
	}

	/** Counts the tone generators not yet released. */
	@Implements(ToneGenerator.class)
	public static class Tones extends ShadowToneGenerator {
		/**
		 * Static and never reset, so a count can only be read as zero when every generator made
		 * since the class loaded has been released.
		 */
		static int open;

		@Implementation
		protected void __constructor__(int stream, int volume) {
			// Replaces the two-int constructor so that each generator created adds one.
			open++;
		}

		@Implementation
		protected void release() {
			open--;
		}
	}

	static Spinner spinner(MainActivity a, int id) {
		return (Spinner) a.findViewById(id);
	}

	static WordListAdapter words(MainActivity a) {
		return (WordListAdapter) ((ListView) a.findViewById(R.id.WordList)).getAdapter();
	}

	/** The spinners' section:verse and the literal text of the verse shown. */
	static String shown(MainActivity a) {
		// Adds 1 to each spinner position to get the section and verse numbers.
		return (spinner(a, R.id.SectionSpinner).getSelectedItemPosition() + 1) + ":" + (spinner(a, R.id.VerseSpinner).getSelectedItemPosition() + 1) + " " + words(a).getLiteralText();
	}

	static void select(MainActivity a, int section, int verse) {
		spinner(a, R.id.SectionSpinner).setSelection(section - 1);
		// Idles after the section so that the verse spinner is refilled for the new section before
		// the verse is set.
		idle();
		spinner(a, R.id.VerseSpinner).setSelection(verse - 1);
		idle();
	}

	static void swipe(MainActivity a, float fromX, float toX) {
		View strip = a.findViewById(R.id.SwipeNavigation);
		// A DOWN and an UP 100 ms apart at the same height; only the X values matter to the
		// detector.
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 10, 0));
		idle();
	}

	static Dialog goTo(MainActivity a, String section, String verse) {
		a.findViewById(R.id.ImageButton_GoToVerse).performClick();
		idle();
		// The dialog that the go-to button just opened. The fields are filled but not submitted,
		// so each test chooses how to submit.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.EditText_SectionNoEntry)).setText(section);
		((EditText) d.findViewById(R.id.EditText_VerseNoEntry)).setText(verse);
		return d;
	}

	@Test
	public void startShowsFirstVerseWordByWord() {
		MainActivity a = start();
		assertEquals("1:1 In the name of Allah, the Entirely Merciful, the Especially Merciful", shown(a));
		// Row 1 holds the first word's Arabic and English; the five rows cover the verse.
		assertEquals(5, words(a).getCount());
		assertEquals("بِسۡمِ", words(a).getItem(1).getAR());
		assertEquals("In (the) name", words(a).getItem(1).getEN());
		assertEquals("Alafasy", spinner(a, R.id.Spinner_Reciter).getSelectedItem());
	}

	@Test
	public void titleBarOpensStorePages() {
		MainActivity a = start();
		a.findViewById(R.id.title_icon).performClick();
		assertEquals("market://details?id=info.meltanix.ayahlookup", shadowOf(a).getNextStartedActivity().getDataString());
		a.findViewById(R.id.title_bar_website).performClick();
		// The icon and the website button each start a store intent, checked in the order they
		// were clicked.
		assertEquals("market://search?q=pub:examplepublisher", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void adsShowOnlyWithoutTheUnlock() {
		PackageInfo unlock = new PackageInfo();
		unlock.packageName = "info.meltanix.ayahlookup.adfree";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(unlock);
		// Stores a run count in the preferences before the two ad checks.
		prefs().edit().putInt("runCount", 4).commit();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		// With the unlock installed, the ad container stays empty, and leaving records no
		// interstitial time.
		assertEquals(0, ((RelativeLayout) c.get().findViewById(R.id.DfpAD)).getChildCount());
		leave(c);
		assertEquals(0, prefs().getLong("InterstitialLastRun", 0));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(unlock.packageName);
		c = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(((RelativeLayout) c.get().findViewById(R.id.DfpAD)).getChildAt(0) instanceof PublisherAdView);
		leave(c);
		long shownAt = prefs().getLong("InterstitialLastRun", 0);
		assertTrue(shownAt > 0);
		// Leaving a third time right after the second keeps the stored time, so no second
		// interstitial is recorded.
		leave(Robolectric.buildActivity(MainActivity.class).setup());
		assertEquals(shownAt, prefs().getLong("InterstitialLastRun", 0));
	}

	@Test
	public void spinnersChooseSectionAndVerse() {
		MainActivity a = start();
		// Position 111 is section 112, whose four verses refill the verse spinner, and verse 1 is
		// shown.
		spinner(a, R.id.SectionSpinner).setSelection(111);
		idle();
		assertEquals(4, spinner(a, R.id.VerseSpinner).getCount());
		assertEquals("112:1 Say, \"He is Allah, [who is] One", shown(a));
		spinner(a, R.id.VerseSpinner).setSelection(2);
		idle();
		assertEquals("112:3 He neither begets nor is born", shown(a));
	}

	@Test
	public void goToVerseShowsTheChosenVerse() {
		MainActivity a = start();
		Dialog d = goTo(a, "112", "4");
		d.findViewById(R.id.Button_GoToVerse).performClick();
		idle();
		assertFalse(d.isShowing());
		assertEquals("112:4 Nor is there to Him any equivalent", shown(a));
		((EditText) goTo(a, "1", "7").findViewById(R.id.EditText_VerseNoEntry)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		assertTrue(shown(a).startsWith("1:7 The path of those"));
	}

	@Test
	public void goToVerseRefusesBadInput() {
		MainActivity a = start();
		// Inputs tried: a verse past section 2's count, an empty section, and a section that is
		// not a number.
		for (String[] input : new String[][] { { "2", "300" }, { "", "5" }, { "abc", "1" } }) {
			Dialog d = goTo(a, input[0], input[1]);
			d.findViewById(R.id.Button_GoToVerse).performClick();
			idle();
			assertEquals(INVALID, ShadowToast.getTextOfLatestToast());
			assertTrue(d.isShowing());
			// Each refusal keeps the dialog open, shows the toast and moves focus to the verse
			// field, and the shown verse stays 1:1.
			assertTrue(d.findViewById(R.id.EditText_VerseNoEntry).hasFocus());
			d.dismiss();
		}
		assertTrue(shown(a).startsWith("1:1 "));
	}

	@Test
	public void longPressSharesTheVerse() {
		MainActivity a = start();
		select(a, 1, 7);
		ListView list = (ListView) a.findViewById(R.id.WordList);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// The started intent is a chooser; the text intent it carries holds the literal text, a
		// newline and the section reference.
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(words(a).getLiteralText() + "\n1-Fatiha : 7", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void leavingKeepsTheVerse() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		select(c.get(), 112, 3);
		// A destroy without finish, then a new activity, still shows 112:3, so the verse is kept
		// across activities.
		c.pause().stop().destroy();
		assertEquals("112:3 He neither begets nor is born", shown(start()));
	}

	@Test
	public void verseWithoutTextShowsEmptyRows() {
		MainActivity a = start();
		select(a, 2, 255);
		// This verse's literal text is empty, yet every row must still produce a view.
		assertEquals("2:255 ", shown(a));
		ListView list = (ListView) a.findViewById(R.id.WordList);
		for (int i = 0; i < words(a).getCount(); i++)
			assertNotNull(words(a).getView(i, null, list));
	}

	@Test
	@Config(shadows = Tones.class)
	public void swipesMoveWithinTheSection() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = c.get();
		idle();
		select(a, 112, 2);
		// A leftward swipe moves to the next verse and a rightward swipe moves back.
		swipe(a, 250, 20);
		assertTrue(shown(a).startsWith("112:3 "));
		swipe(a, 20, 250);
		assertTrue(shown(a).startsWith("112:2 "));
		select(a, 112, 1);
		// Beeps are counted from here, so only the two edge swipes below are measured.
		int beeps = ShadowToneGenerator.getPlayedTones().size();
		swipe(a, 20, 250);
		assertTrue(shown(a).startsWith("112:1 "));
		select(a, 112, 4);
		swipe(a, 250, 20);
		assertTrue(shown(a).startsWith("112:4 "));
		// A swipe past either end of the section stays on the verse and plays one tone each.
		assertEquals(beeps + 2, ShadowToneGenerator.getPlayedTones().size());
		swipe(a, 100, 110);
		// A 10-pixel move is short of the swipe distance and counts as a tap, which shows a hint.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("In order to change ayah, swipe"));
		leave(c);
		// Every tone generator the activity made has been released by the time the screen is left.
		assertEquals(0, Tones.open);
	}

	@Test
	public void seventhResumeAsksForARating() {
		prefs().edit().putInt("runCount", 6).commit();
		// With this count, leaving before the looper runs shows no dialog.
		leave(Robolectric.buildActivity(MainActivity.class).setup());
		idle();
		assertNull(ShadowDialog.getLatestDialog());
		// The count is set back to 6 because the first run may have changed it.
		prefs().edit().putInt("runCount", 6).commit();
		MainActivity a = start();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// Starting and idling with the same count shows the rating dialog, and its positive button
		// opens the app's store page.
		assertEquals(a.getString(R.string.RATEAPP), shadowOf(d).getMessage());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=info.meltanix.ayahlookup", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void arabicIsReshapedWhereThePlatformCannot() {
		// Turning platform support off makes the word rows go through ArabicUtilities.
		SystemEssentialsAndroid.ARABIC_LANGUAGE_SUPPORTED = false;
		try {
			// Expected: an initial form, its mark, a medial form, a mark outside the table that is
			// passed through, then a final form and its mark.
			assertEquals("\uFE91\u0650\uFEB4\u06E1\uFEE2\u0650", words(start()).getItem(1).getAR());
		} finally {
			// The field is static and shared by all tests, so it is set back whatever the
			// assertion does.
			SystemEssentialsAndroid.ARABIC_LANGUAGE_SUPPORTED = true;
		}
	}
}
