/*
 * Describes one reciter and maps a verse to that reciter's recording, both as a local file under
 * the shared storage folder and as a server address. Both use the same folder and file name, so a
 * downloaded file lands exactly where getFile looks.
 */
package info.meltanix.salat.recitation;

import info.meltanix.quran.QuranicVerse;

import java.io.File;
import java.util.Locale;

public class QuranReciter {
	private final String name, folder;
	private final boolean basmala;

	/**
	 * Package-private, so reciters come from QuranReciterList.
	 */
	QuranReciter(String name, String folder, boolean basmala) {
		this.name = name;
		this.folder = folder;
		this.basmala = basmala;
	}

	public String getName() {
		return name;
	}

	/**
	 * Whether this reciter's recordings hold 1:1 as a file of its own.
	 */
	public boolean hasBasmala() {
		return basmala;
	}

	/**
	 * Where the verse's recording is or will be kept, e.g. .../folder/002255.mp3 for 2:255.
	 */
	public File getFile(QuranicVerse v) {
		return new File(new File(RecitationManager.getStorageFolder(), folder), getFileName(v));
	}

	public String getUrl(QuranicVerse v) {
		return RecitationManager.getServer() + "/" + folder + "/" + getFileName(v);
	}

	private static String getFileName(QuranicVerse v) {
		// Locale.US keeps the digits ASCII whatever the device locale. Section 2, verse 255 gives
		// 002255.mp3.
		return String.format(Locale.US, "%03d%03d.mp3", v.getSectionNumber(), v.getVerseNumber());
	}
}
