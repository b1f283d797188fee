/*
 * Tests recitation playback against a local HTTP server that serves one recording, Alafasy's
 * 112:1, from a temporary folder. Each test presses the screen's play button and reads the
 * activity's private imam field and that imam's player field by reflection. Setup points the
 * server setting at the local server and starts on 112:1.
 */
package info.meltanix.ayahlookup;

import static info.meltanix.ayahlookup.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import info.meltanix.quran.Quran;
import info.meltanix.salat.recitation.RecitationManager;
import info.meltanix.salat.recitation.imam.DhikrImam;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import recitationserver.RecitationServer;

@RunWith(RobolectricTestRunner.class)
public class RecitationTest {
	HttpServer server;
	ActivityController<MainActivity> controller;
	MainActivity a;

	@Before
	public void serveOneRecording() throws Exception {
		File folder = Files.createTempDirectory("recitations").toFile();
		new File(folder, "Alafasy_128kbps").mkdir();
		Files.write(new File(folder, "Alafasy_128kbps/112001.mp3").toPath(), "recording".getBytes());
		// Port 0 lets the system pick a free port, which is read back from the server address.
		server = RecitationServer.start(folder, 0);
		prefs().edit().putString(RecitationManager.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort()).commit();
		// Gives every data source default media info so that ShadowMediaPlayer's prepare accepts
		// the file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		a = controller.get();
		select(a, 112, 1);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	DhikrImam imam() {
		return ReflectionHelpers.getField(a, "imam");
	}

	/** Presses play and waits up to 5 s for the imam's player, which may be downloading first. */
	MediaPlayer play() throws InterruptedException {
		a.findViewById(R.id.ImageButton_Play).performClick();
		// Polls 50 times at 100 ms, idling the main looper each time so that the play posted after
		// the background download can run. It stops early when there is no imam or a player has
		// appeared.
		for (int i = 0; i < 50 && imam() != null && ReflectionHelpers.getField(imam(), "player") == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Null when the press left no imam.
		return imam() == null ? null : ReflectionHelpers.getField(imam(), "player");
	}

	static boolean released(MediaPlayer player) {
		// A released player is in the END state.
		return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
	}

	@Test
	public void playDownloadsThenTogglesPlayback() throws Exception {
		MediaPlayer player = play();
		assertEquals("Recitation of Ikhlas (112:1) by Alafasy is being downloaded...", ShadowToast.getTextOfLatestToast());
		// Index 6221 is 112:1; the saved file holds exactly the bytes the server sent.
		assertEquals("recording", new String(Files.readAllBytes(imam().getReciter().getFile(Quran.getVerse(6221)).toPath())));
		assertTrue(player.isPlaying());
		// A second press leaves no imam and releases the first player.
		assertNull(play());
		assertTrue(released(player));
		MediaPlayer again = play();
		// A third press builds a new player from the kept file.
		assertNotSame(player, again);
		assertTrue(again.isPlaying());
	}

	@Test
	public void lostFocusPausesAndPlayRevives() throws Exception {
		MediaPlayer player = play();
		AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
		// A transient loss pauses playback, and the next press revives the same player.
		shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertTrue(imam().isPaused());
		assertFalse(player.isPlaying());
		assertSame(player, play());
		assertTrue(player.isPlaying());
		// After a full loss and a reciter change, a press leaves no imam, and the old player ends
		// up released.
		shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		spinner(a, R.id.Spinner_Reciter).setSelection(1);
		assertNull(play());
		assertTrue(released(player));
	}

	@Test
	public void verseMissingOnTheServerPlaysNothing() throws Exception {
		// 112:2 is missing on the server, so the download fails.
		select(a, 112, 2);
		a.findViewById(R.id.ImageButton_Play).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Recitation of Ikhlas (112:2)"));
		// Gives the download thread a second of real time before the looper runs.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		File file = imam().getReciter().getFile(Quran.getVerse(112, 2));
		// The reciter folder holds nothing afterwards, not even a part file, and no player was
		// made.
		assertEquals(0, file.getParentFile().list().length);
		assertNull(ReflectionHelpers.getField(imam(), "player"));
	}

	@Test
	public void basmalaNeedsAReciterWhoHasIt() throws Exception {
		select(a, 1, 1);
		// Position 6 is the reciter whose basmala flag is false, so 1:1 starts no player and a
		// toast explains why.
		spinner(a, R.id.Spinner_Reciter).setSelection(6);
		assertNull(play());
		assertEquals("Basmala is not available from this reciter.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingTheVerseStopsTheRecitation() throws Exception {
		MediaPlayer player = play();
		// Swiping, pressing the go-to button and pausing the activity each release the playing
		// player; after the pause the imam field is null.
		swipe(a, 250, 20);
		assertTrue(released(player));
		select(a, 112, 1);
		player = play();
		a.findViewById(R.id.ImageButton_GoToVerse).performClick();
		assertTrue(released(player));
		player = play();
		controller.pause();
		assertTrue(released(player));
		assertNull(imam());
	}
}
