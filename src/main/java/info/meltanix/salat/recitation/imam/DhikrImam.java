/*
 * Plays one verse recording through MediaPlayer while holding audio focus. begin either plays the
 * kept file or starts a download thread that posts playback back to the main looper. A focus loss
 * pauses playback, revive resumes it, and terminate releases the player and blocks any later play.
 * The download thread touches no fields; player and flags are changed only by code on the caller's
 * thread and by the posted play.
 */
package info.meltanix.salat.recitation.imam;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import info.meltanix.salat.recitation.Dhikr;
import info.meltanix.salat.recitation.QuranReciter;
import info.meltanix.salat.recitation.RecitationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plays one reciter's recording of a dhikr. A recording that is not kept yet is downloaded first
 * when updates are forced.
 */
public class DhikrImam implements AudioManager.OnAudioFocusChangeListener {
	private final Dhikr dhikr;
	private final QuranReciter reciter;
	private final AudioManager audioManager;
	/**
	 * Bound to the main looper so that the play after a download runs on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer player;
	/**
	 * play checks terminated, so a download that finishes after terminate starts nothing.
	 */
	private boolean forceUpdates, paused, terminated;

	public DhikrImam(Dhikr dhikr, QuranReciter reciter) {
		this.dhikr = dhikr;
		this.reciter = reciter;
		audioManager = (AudioManager) RecitationManager.getContext().getSystemService(Context.AUDIO_SERVICE);
	}

	public QuranReciter getReciter() {
		return reciter;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setForceUpdates(boolean forceUpdates) {
		this.forceUpdates = forceUpdates;
	}

	/**
	 * The download runs off the main thread, and the recording plays on it once complete.
	 */
	public void begin() {
		final File file = reciter.getFile(dhikr.getVerse());
		// When the file is absent and updates are not forced, nothing happens and no player is
		// made.
		if (file.exists())
			play(file);
		else if (forceUpdates) {
			final String url = reciter.getUrl(dhikr.getVerse());
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (download(url, file))
						handler.post(new Runnable() {
							@Override
							public void run() {
								play(file);
							}
						});
				}
			}).start();
		}
	}

	/**
	 * Writes to a temporary file that is renamed when complete, so a failure leaves no file.
	 */
	static boolean download(String url, File file) {
		File part = new File(file.getPath() + ".part");
		try {
			// Creates the reciter folder on first use. mkdirs returns false when the folder
			// already exists, and that result is not checked.
			file.getParentFile().mkdirs();
			// getInputStream throws an IOException for an error status, so a recording missing on
			// the server ends in the catch.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
			}
			// The recording appears under its final name only here, so begin's exists check never
			// sees a half-written file.
			return part.renameTo(file);
		} catch (IOException e) {
			// Removes any half-written part; there is none if the connection failed before the
			// file was opened.
			part.delete();
			return false;
		}
	}

	private void play(File file) {
		if (terminated)
			return;
		player = new MediaPlayer();
		try {
			player.setDataSource(file.getPath());
			// prepare runs synchronously. A file the player cannot read throws here, and player is
			// left null.
			player.prepare();
		} catch (IOException e) {
			player.release();
			player = null;
			return;
		}
		// Focus is requested only once the player is ready, and the result of the request is not
		// checked.
		audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		player.start();
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// AudioManager's loss values are negative (loss, transient loss, may duck). A later gain
		// does not resume playback; only revive does.
		if (focusChange < 0 && player != null && player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	public void revive() {
		// Does nothing unless a focus loss paused the player.
		if (paused && player != null) {
			paused = false;
			audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			player.start();
		}
	}

	/**
	 * Stops for good; a second call does nothing more.
	 */
	public void terminate() {
		// Set first so that a pending post-download play sees it and stops.
		terminated = true;
		paused = false;
		if (player != null) {
			player.stop();
			player.release();
			player = null;
			audioManager.abandonAudioFocus(this);
		}
	}
}
