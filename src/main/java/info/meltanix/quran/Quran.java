/*
 * Maps between a verse's running index and its section and verse numbers. It uses a fixed table of
 * verse counts per section and prefix sums built from that table once.
 */
package info.meltanix.quran;

/**
 * The whole text as 6236 verses in order. A verse is found by its zero-based index in the text, or
 * by its 1-based section and verse numbers; both lookups give null outside the text.
 */
public class Quran {
	/**
	 * One verse count per section, in section order.
	 */
	private static final int[] VERSE_COUNTS = { 7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111, 110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85, 54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30, 52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6 };
	// SECTION_START[s] is the index of the first verse of section s+1; the last entry is the total.
	private static final int[] SECTION_START = new int[VERSE_COUNTS.length + 1];
	static {
		for (int i = 0; i < VERSE_COUNTS.length; i++)
			SECTION_START[i + 1] = SECTION_START[i] + VERSE_COUNTS[i];
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for a section number outside 1 to the table length,
	 * since there is no range check here.
	 */
	public static int getInSectionVerseCount(int sectionNo) {
		return VERSE_COUNTS[sectionNo - 1];
	}

	public static QuranicVerse getVerse(int index) {
		if (index < 0 || index >= SECTION_START[VERSE_COUNTS.length])
			return null;
		int section = 1;
		// A linear scan for the first section whose start lies past the index. For index 7,
		// SECTION_START[1] = 7 passes, and the scan stops at SECTION_START[2] = 293, giving
		// section 2 and verse 7 - 7 + 1 = 1.
		while (SECTION_START[section] <= index)
			section++;
		return new QuranicVerse(index, section, index - SECTION_START[section - 1] + 1);
	}

	public static QuranicVerse getVerse(int sectionNo, int verseNo) {
		if (sectionNo < 1 || sectionNo > VERSE_COUNTS.length || verseNo < 1 || verseNo > VERSE_COUNTS[sectionNo - 1])
			return null;
		// The inverse of the index lookup: section 2, verse 1 gives 7 + 1 - 1 = 7.
		return new QuranicVerse(SECTION_START[sectionNo - 1] + verseNo - 1, sectionNo, verseNo);
	}
}
