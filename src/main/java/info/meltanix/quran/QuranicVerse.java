/*
 * Holds a verse's index together with its section and verse numbers. Quran builds each verse, and
 * the neighbour lookups go back through Quran's range checks.
 */
package info.meltanix.quran;

/**
 * One verse; two instances are equal when they stand at the same index of the text.
 */
public class QuranicVerse {
	private final int index, sectionNumber, verseNumber;

	/**
	 * Package-private, so only same-package code such as Quran creates verses, and Quran passes
	 * numbers it has already checked.
	 */
	QuranicVerse(int index, int sectionNumber, int verseNumber) {
		this.index = index;
		this.sectionNumber = sectionNumber;
		this.verseNumber = verseNumber;
	}

	public int getIndex() {
		return index;
	}

	public int getSectionNumber() {
		return sectionNumber;
	}

	public int getVerseNumber() {
		return verseNumber;
	}

	/**
	 * Null after the section's last verse.
	 */
	public QuranicVerse getNextVerseInSection() {
		// Stays inside the section: 112:4 has no next verse here, even though another verse
		// follows it in the text.
		return Quran.getVerse(sectionNumber, verseNumber + 1);
	}

	/**
	 * Null before the section's first verse.
	 */
	public QuranicVerse getPreviousVerseInSection() {
		return Quran.getVerse(sectionNumber, verseNumber - 1);
	}

	/**
	 * For example "Ikhlas (112:1)".
	 */
	public String toLongNotationString() {
		return QuranConstants.getSectionName(sectionNumber, "en") + " (" + sectionNumber + ":" + verseNumber + ")";
	}

	@Override
	public boolean equals(Object o) {
		// Section and verse numbers are not compared because the index alone fixes them; hashCode
		// returns that same index, which keeps the two consistent.
		return o instanceof QuranicVerse && ((QuranicVerse) o).index == index;
	}

	@Override
	public int hashCode() {
		return index;
	}
}
