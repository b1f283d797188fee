/*
 * Shows one Quranic verse at a time as a list of word rows, picked with a section spinner and a
 * verse spinner, the go-to-verse dialog or horizontal swipes. It can also play the verse's
 * recitation by the reciter picked in a third spinner. Picking a section rebuilds the verse
 * spinner's adapter, and picking a verse calls displayVerse, which sets currentVerse and installs
 * a fresh WordListAdapter. The last verse index, reciter position, list scroll and a resume
 * counter live in the default shared preferences: they are written on pause and read back on
 * resume. Playback is held in imam, which is terminated on pause, on swipes, on a second play
 * press and before the go-to dialog opens.
 */
package info.meltanix.ayahlookup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import info.meltanix.core.essentials.SystemEssentialsAndroid;
import info.meltanix.core.essentials.UIEssentialsAndroid;
import info.meltanix.core.ui.ActivitySwipeDetector;
import info.meltanix.core.ui.Boast;
import info.meltanix.quran.Quran;
import info.meltanix.quran.QuranConstants;
import info.meltanix.quran.QuranicVerse;
import info.meltanix.salat.recitation.Dhikr;
import info.meltanix.salat.recitation.QuranReciter;
import info.meltanix.salat.recitation.QuranReciterList;
import info.meltanix.salat.recitation.RecitationManager;
import info.meltanix.salat.recitation.imam.DhikrImam;

public class MainActivity extends FragmentActivity implements ActivitySwipeDetector.SwipeInterface, GoToVerseWindow.GoToVerseListener {

	private ProgressDialog mDialog;
	private Vibrator vibrator;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private Handler handler;
	private ImageButton goToVerseButton, play;
	private ListView wordsList;
	private Spinner sectionSpinner, verseSpinner, reciterSpinner;
	private PublisherAdView adView;
	private InterstitialAd interstitial = null;
	private Intent shareIntent;
	/**
	 * Resume counter, loaded from preferences in onCreate and incremented and saved on each
	 * resume; it gates the rating prompt and the exit interstitial.
	 */
	private int runCount;
	private static boolean arabicSupported;
	/**
	 * Refreshed on every resume and used by the go-to button to show its dialog.
	 */
	private static FragmentManager fragmentManager;
	/**
	 * Verse last shown by displayVerse or chosen in the go-to dialog; play, share and onPause read
	 * it.
	 */
	private QuranicVerse currentVerse;
	/**
	 * Active recitation, or null when none; each path that stops it also sets it to null, so the
	 * next play press builds a new one.
	 */
	private DhikrImam imam;
	private ToneGenerator toneGen;
	/**
	 * Static and filled in onCreate so WordListAdapter can read the fonts without a reference to
	 * the activity.
	 */
	protected static Typeface typeFace_AR;
	protected static Typeface typeFace_EN;

	public static boolean isArabicSupported() {
		return arabicSupported;
	}

	@Override
	public void onPause() {
		// Index 0 is saved when nothing has been shown yet, so the next resume falls back to the
		// first verse.
		editor.putInt("lastQuranicVerseIndex", currentVerse == null ? 0 : currentVerse.getIndex());
		editor.putInt("reciter", reciterSpinner.getSelectedItemPosition());
		// Restored by displayVerse on every later display, not only after a resume.
		editor.putInt("scroll", wordsList.getScrollY());
		editor.apply();
		if (imam != null) {
			imam.terminate();
			imam = null;
		}
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		resume();
	}

	private void resume() {
		fragmentManager = getSupportFragmentManager();
		runCount++;
		editor.putInt("runCount", runCount);
		editor.apply();
		int reciterPosition = pref.getInt("reciter", 0);
		// A stored position above 7 is reset to 0 and written back before the spinner is set.
		if (reciterPosition > 7)
			reciterPosition = 0;
		editor.putInt("reciter", reciterPosition);
		reciterSpinner.setSelection(reciterPosition);
		final QuranicVerse lastVerse = Quran.getVerse(pref.getInt("lastQuranicVerseIndex", 0));
		// Sections are 1-based and spinner positions 0-based, so section 2 maps to position 1.
		sectionSpinner.setSelection(lastVerse.getSectionNumber() - 1, false);
		setVerseSelectionSpinner(lastVerse.getSectionNumber());
		// The saved verse is selected and displayed 100 ms later on the main thread; verse 5 maps
		// to position 4.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				verseSpinner.setSelection(lastVerse.getVerseNumber() - 1, false);
				displayVerse(lastVerse);
			}
		}, 100);
		if (adView != null)
			adView.resume();
		rateApp();
	}

	@Override
	protected void onDestroy() {
		destroyAd();
		// Drops every pending runnable on this handler, including the delayed verse display, the
		// scroll restore and the rating prompt.
		handler.removeCallbacksAndMessages(null);
		if (toneGen != null)
			toneGen.release();
		// The interstitial is shown on exit only after more than three resumes, only once it has
		// loaded, and at most once per hour.
		if (isFinishing() && runCount > 3 && interstitial != null && interstitial.isLoaded() && System.currentTimeMillis() - pref.getLong("InterstitialLastRun", 0) >= DateUtils.HOUR_IN_MILLIS) {
			// The time is stored with a synchronous commit before showing, so the one-hour check
			// holds on the next exit.
			editor.putLong("InterstitialLastRun", System.currentTimeMillis());
			editor.commit();
			interstitial.show();
		}
		super.onDestroy();
	}

	private void destroyAd() {
		if (adView != null) {
			// The banner is detached from its layout before being destroyed.
			ViewGroup viewGroup = (ViewGroup) adView.getParent();
			if (viewGroup != null) {
				viewGroup.removeView(adView);
			}
			adView.destroy();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The custom title feature has to be requested before the content view is set.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
			// -1000 marks a failed lookup; the internal title_container id is read by reflection,
			// and any exception leaves the marker so the padding step is skipped.
			int titleContainerId = -1000;
			try {
				titleContainerId = (Integer) Class.forName("com.android.internal.R$id").getField("title_container").get(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (titleContainerId != -1000) {
				final ViewGroup titleContainer = (ViewGroup) getWindow().findViewById(titleContainerId);
				if (titleContainer != null)
					titleContainer.setPadding(0, 0, 0, 0);
			}
		}
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		editor = pref.edit();
		handler = new Handler();
		// Must be read before the first resume increments it.
		runCount = pref.getInt("runCount", 0);
		RecitationManager.setContext(this);
		goToVerseButton = (ImageButton) findViewById(R.id.ImageButton_GoToVerse);
		wordsList = (ListView) findViewById(R.id.WordList);
		sectionSpinner = (Spinner) findViewById(R.id.SectionSpinner);
		verseSpinner = (Spinner) findViewById(R.id.VerseSpinner);
		play = (ImageButton) findViewById(R.id.ImageButton_Play);
		reciterSpinner = (Spinner) findViewById(R.id.Spinner_Reciter);
		// Left/right swipes on this area call onLeftToRight and onRightToLeft; a plain tap calls
		// onClick.
		findViewById(R.id.SwipeNavigation).setOnTouchListener(new ActivitySwipeDetector(this, this, true));
		shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		arabicSupported = SystemEssentialsAndroid.ARABIC_LANGUAGE_SUPPORTED;
		typeFace_EN = Typeface.createFromAsset(getAssets(), "fonts/DejaVuSans.ttf");
		typeFace_AR = Typeface.createFromAsset(getAssets(), "fonts/me_quran_volt_newmet.ttf");
		// 114 entries; the entry at position p is section p + 1.
		final ArrayAdapter<String> adapterSection = new ArrayAdapter<String>(this, R.layout.spinner_text, new String[] { "1 | Fatiha", "2 | Baqara", "3 | Aal-e-Imran", "4 | Nisa", "5 | Maeda", "6 | Anaam", "7 | Araf", "8 | Anfal", "9 | Taubah", "10 | Yunus", "11 | Hud", "12 | Yusuf", "13 | Rad", "14 | Ibrahim", "15 | Hijr", "16 | Nahl", "17 | Isra", "18 | Kahf", "19 | Maryam", "20 | Taha", "21 | Anbiya", "22 | Hajj", "23 | Mumenoon", "24 | Noor", "25 | Furqan", "26 | Shuara", "27 | Naml", "28 | Qasas", "29 | Ankaboot", "30 | Room", "31 | Luqman", "32 | Sajda", "33 | Ahzab", "34 | Saba", "35 | Fatir", "36 | Ya Seen", "37 | Saaffat", "38 | Sad", "39 | Zumar", "40 | Ghafir", "41 | Fussilat", "42 | Shura", "43 | Zukhruf", "44 | Dukhan", "45 | Jathiya", "46 | Ahqaf", "47 | Muhammad", "48 | Fath", "49 | Hujraat", "50 | Qaf", "51 | Dhariyat", "52 | Tur", "53 | Najm", "54 | Qamar", "55 | Rahman", "56 | Waqia", "57 | Hadid", "58 | Mujadila", "59 | Hashr", "60 | Mumtahina", "61 | Saff", "62 | Jumua", "63 | Munafiqoon", "64 | Taghabun", "65 | Talaq", "66 | Tahrim", "67 | Mulk", "68 | Qalam", "69 | Haaqqa", "70 | Maarij", "71 | Nooh", "72 | Jinn", "73 | Muzzammil", "74 | Muddathir", "75 | Qiyama", "76 | Insan", "77 | Mursalat", "78 | Naba", "79 | Naziat", "80 | Abasa", "81 | Takwir", "82 | Infitar", "83 | Mutaffifin", "84 | Inshiqaq", "85 | Burooj", "86 | Tariq", "87 | Ala", "88 | Ghashiya", "89 | Fajr", "90 | Balad", "91 | Shams", "92 | Layl", "93 | Dhuha", "94 | Inshirah", "95 | Tin", "96 | Alaq", "97 | Qadr", "98 | Bayyina", "99 | Zalzala", "100 | Adiyat", "101 | Qaria", "102 | Takathur", "103 | Asr", "104 | Humaza", "105 | Fil", "106 | Quraish", "107 | Maun", "108 | Kauther", "109 | Kafiroon", "110 | Nasr", "111 | Masadd", "112 | Ikhlas", "113 | Falaq", "114 | Nas" });
		adapterSection.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sectionSpinner.setAdapter(adapterSection);
		sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Position 0 is section 1, so the verse list is rebuilt for pos + 1.
				setVerseSelectionSpinner(pos + 1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		verseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Fires for user picks and for the programmatic selections made on resume, on
				// swipes and from the dialog.
				displaySelectedVerse();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		goToVerseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabled while the dialog is being set up, then enabled again right after show
				// is called.
				goToVerseButton.setEnabled(false);
				if (imam != null) {
					imam.terminate();
					imam = null;
				}
				if (vibrator != null)
					vibrator.vibrate(50);
				GoToVerseWindow newFragment = new GoToVerseWindow();
				newFragment.show(fragmentManager, "GoToVerseWindow");
				goToVerseButton.setEnabled(true);
			}
		});
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (vibrator != null)
					vibrator.vibrate(50);
				// The reciter is looked up by the text of the spinner item.
				QuranReciter rec = QuranReciterList.getReciterByName((String) reciterSpinner.getSelectedItem());
				if (imam != null) {
					// A paused recitation by the same reciter resumes. Any other existing
					// recitation is stopped and the click ends there, so pressing play during
					// playback acts as stop.
					if (imam.isPaused() && imam.getReciter().equals(rec)) {
						imam.revive();
					} else {
						imam.terminate();
						imam = null;
						return;
					}
				}
				if (imam == null) {
					QuranicVerse verse = Quran.getVerse(currentVerse.getIndex());
					// The verse at index 0 plays only when the reciter has a basmala; otherwise a
					// message explains why nothing plays.
					if (!verse.equals(Quran.getVerse(0)) || rec.hasBasmala()) {
						// A missing audio file only triggers the download notice; playback is
						// still started.
						if (!rec.getFile(verse).exists()) {
							notifyDownloadStart(rec, currentVerse);
						}
						imam = new DhikrImam(new Dhikr(verse), rec);
						imam.setForceUpdates(true);
						imam.begin();
					} else
						Boast.showText(MainActivity.this, "Basmala is not available from this reciter.", Toast.LENGTH_LONG);
				}
			}
		});
		wordsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
				// Row 0 of the adapter holds the literal text of the whole verse.
				String literalText = ((WordListAdapter) parent.getAdapter()).getLiteralText();
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ayah Lookup - Sharing");
				// For section 2, verse 255 the text ends with "2-" plus the section's English
				// name, then " : 255".
				shareIntent.putExtra(Intent.EXTRA_TEXT, literalText + "\n" + currentVerse.getSectionNumber() + "-" + QuranConstants.getSectionName(currentVerse.getSectionNumber(), "en") + " : " + currentVerse.getVerseNumber());
				startActivity(Intent.createChooser(shareIntent, "Share Ayah"));
				return true;
			}
		});
		findViewById(R.id.title_bar_website).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://search?q=pub:examplepublisher"));
				// Without an app that handles market links the click does nothing.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
				}
			}
		});
		findViewById(R.id.title_icon).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + getPackageName()));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
				}
			}
		});
		// Banner and interstitial are only created and loaded when the app is not ad-free;
		// otherwise both fields stay null.
		if (!SystemEssentialsAndroid.isAdFree(this)) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.DfpAD);
			adView = new PublisherAdView(this);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView.setAdSizes(AdSize.SMART_BANNER);
			layout.addView(adView);
			adView.loadAd(new PublisherAdRequest.Builder().build());
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
			interstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	private void notifyDownloadStart(QuranReciter reciter, final QuranicVerse verse) {
		String text = "Recitation of " + verse.toLongNotationString() + " by " + reciter.getName() + " is being downloaded...";
		Boast.showText(this, text, Toast.LENGTH_LONG);
	}

	private void displayVerse(QuranicVerse v) {
		currentVerse = v;
		// A new adapter is built for each display, with the rows produced by
		// Functions.getVerseContent.
		WordListAdapter adapter = new WordListAdapter(this, R.layout.word_row, Functions.getVerseContent(v, this));
		wordsList.setAdapter(adapter);
		// Scrolls to the offset saved at the last pause 100 ms later; any exception during the
		// scroll is ignored.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					wordsList.scrollTo(0, pref.getInt("scroll", 0));
				} catch (Exception ex) {
				}
			}
		}, 100);
	}

	private void playBeep() {
		// One generator serves every beep and is released in onDestroy.
		if (toneGen == null)
			toneGen = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
		// Called when navigation cannot move, for example at a section's first or last verse.
		toneGen.startTone(ToneGenerator.TONE_PROP_BEEP);
	}

	private void displaySelectedVerse() {
		// Spinner positions plus one give the section and verse numbers.
		QuranicVerse selected = Quran.getVerse(sectionSpinner.getSelectedItemPosition() + 1, verseSpinner.getSelectedItemPosition() + 1);
		// If the pair gives no verse and one is already shown, it only beeps and keeps that verse.
		// If nothing is shown yet, both spinners are reset to the verse at index 0, which is then
		// displayed.
		if (selected == null && currentVerse != null) {
			playBeep();
			return;
		} else if (selected == null) {
			selected = Quran.getVerse(0);
			sectionSpinner.setSelection(selected.getSectionNumber() - 1, false);
			setVerseSelectionSpinner(selected.getSectionNumber());
			verseSpinner.setSelection(selected.getVerseNumber() - 1, false);
		}
		currentVerse = selected;
		displayVerse(currentVerse);
	}

	private void setVerseSelectionSpinner(int sectionNo) {
		// Replacing the adapter resets the verse list to the selected section's verses.
		ArrayAdapter<String> adapterVerse = new ArrayAdapter<String>(this, R.layout.spinner_text, Functions.getVerseSelectionArray(sectionNo));
		adapterVerse.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		verseSpinner.setAdapter(adapterVerse);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being shown.
		return false;
	}

	@Override
	public void onLeftToRight(View v) {
		if (vibrator != null)
			vibrator.vibrate(10);
		if (imam != null) {
			imam.terminate();
			imam = null;
		}
		// Previous verse within the same section; at the section's first verse it is null and a
		// beep plays instead.
		QuranicVerse previous = Quran.getVerse(sectionSpinner.getSelectedItemPosition() + 1, verseSpinner.getSelectedItemPosition() + 1).getPreviousVerseInSection();
		// Setting the selection fires the verse spinner's listener, which displays the new verse.
		if (previous != null)
			verseSpinner.setSelection(previous.getVerseNumber() - 1, true);
		else
			playBeep();
	}

	@Override
	public void onRightToLeft(View v) {
		if (vibrator != null)
			vibrator.vibrate(10);
		if (imam != null) {
			imam.terminate();
			imam = null;
		}
		// Next verse within the same section; at the section's last verse it beeps instead.
		QuranicVerse next = Quran.getVerse(sectionSpinner.getSelectedItemPosition() + 1, verseSpinner.getSelectedItemPosition() + 1).getNextVerseInSection();
		if (next != null)
			verseSpinner.setSelection(next.getVerseNumber() - 1, true);
		else
			playBeep();
	}

	@Override
	public void onClick(View v) {
		// A tap without a swipe on the swipe area shows a hint on how to change verse.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Boast.makeText(MainActivity.this, "In order to change ayah, swipe your finger in this area (either to the right or to the left).", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The rating prompt fires only on exactly the 7th resume, 3.5 s later unless the screen is
	 * destroyed first, and can be closed only with its buttons.
	 */
	private void rateApp() {
		if (runCount == 7) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					AlertDialog dialog = new AlertDialog.Builder(UIEssentialsAndroid.getDialogContext(MainActivity.this)).setMessage(getResources().getString(R.string.RATEAPP)).setCancelable(false).setIcon(android.R.drawable.ic_dialog_info).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=" + getPackageName()));
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException ex) {
							}
						}
					}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					}).show();
					((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
					if (dialog != null && !dialog.isShowing())
						dialog.show();
				}
			}, 3500);
		}
	}

	@Override
	public void onTouch(View v) {
	}

	@Override
	public void onGoToVerse(DialogFragment dialog) {
		final QuranicVerse selected = ((GoToVerseWindow) dialog).getSelectedVerse();
		// An invalid entry in the dialog gives null, which only beeps.
		if (selected == null) {
			playBeep();
			return;
		}
		// The section spinner is moved without animation and the verse list rebuilt before the
		// verse is picked.
		currentVerse = selected;
		sectionSpinner.setSelection(selected.getSectionNumber() - 1, false);
		setVerseSelectionSpinner(selected.getSectionNumber());
		// A new Handler is used here, so onDestroy's removeCallbacksAndMessages on the field does
		// not cancel this 50 ms verse selection.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				verseSpinner.setSelection(selected.getVerseNumber() - 1, false);
			}
		}, 50);
	}

	private void showDialog() {
		// Shows an indeterminate spinner that the user cannot cancel; closeDialog removes it.
		mDialog = new ProgressDialog(this);
		mDialog.setMessage(getResources().getString(R.string.SYNCING));
		mDialog.setCancelable(false);
		mDialog.setIndeterminate(true);
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.show();
	}

	private void closeDialog() {
		if (mDialog != null) {
			// Dismissal is posted to the UI thread, and the field is cleared whether or not
			// dismiss throws.
			runOnUiThread(new Runnable() {
				public void run() {
					try {
						mDialog.dismiss();
					} catch (Exception e) {
						mDialog = null;
					}
					mDialog = null;
				}
			});
		}
	}
}
