/*
 * Wraps the verse an imam recites; DhikrImam reads the verse from it to find the recording's file
 * and address.
 */
package info.meltanix.salat.recitation;

import info.meltanix.quran.QuranicVerse;

/**
 * What an imam recites: here one verse.
 */
public class Dhikr {
	private final QuranicVerse verse;

	public Dhikr(QuranicVerse verse) {
		this.verse = verse;
	}

	public QuranicVerse getVerse() {
		return verse;
	}
}
