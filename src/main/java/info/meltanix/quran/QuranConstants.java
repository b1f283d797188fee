/*
 * Looks up a section's name by its number in a fixed list of English-letter names, where index 0
 * holds section 1.
 */
package info.meltanix.quran;

public class QuranConstants {
	private static final String[] SECTION_NAMES_EN = { "Fatiha", "Baqara", "Aal-e-Imran", "Nisa", "Maeda", "Anaam", "Araf", "Anfal", "Taubah",
			"Yunus", "Hud", "Yusuf", "Rad", "Ibrahim", "Hijr", "Nahl", "Isra", "Kahf", "Maryam", "Taha",
			"Anbiya", "Hajj", "Mumenoon", "Noor", "Furqan", "Shuara", "Naml", "Qasas", "Ankaboot", "Room",
			"Luqman", "Sajda", "Ahzab", "Saba", "Fatir", "Ya Seen", "Saaffat", "Sad", "Zumar", "Ghafir",
			"Fussilat", "Shura", "Zukhruf", "Dukhan", "Jathiya", "Ahqaf", "Muhammad", "Fath", "Hujraat",
			"Qaf", "Dhariyat", "Tur", "Najm", "Qamar", "Rahman", "Waqia", "Hadid", "Mujadila", "Hashr",
			"Mumtahina", "Saff", "Jumua", "Munafiqoon", "Taghabun", "Talaq", "Tahrim", "Mulk", "Qalam",
			"Haaqqa", "Maarij", "Nooh", "Jinn", "Muzzammil", "Muddathir", "Qiyama", "Insan", "Mursalat",
			"Naba", "Naziat", "Abasa", "Takwir", "Infitar", "Mutaffifin", "Inshiqaq", "Burooj", "Tariq",
			"Ala", "Ghashiya", "Fajr", "Balad", "Shams", "Layl", "Dhuha", "Inshirah", "Tin", "Alaq",
			"Qadr", "Bayyina", "Zalzala", "Adiyat", "Qaria", "Takathur", "Asr", "Humaza", "Fil",
			"Quraish", "Maun", "Kauther", "Kafiroon", "Nasr", "Masadd", "Ikhlas", "Falaq", "Nas" };

	/**
	 * The 1-based section's name in English letters; only "en" names are held, so lang picks no other.
	 */
	public static String getSectionName(int sectionNo, String lang) {
		// A section number outside 1 to 114 throws ArrayIndexOutOfBoundsException. This method
		// returns no null, unlike Quran.getVerse.
		return SECTION_NAMES_EN[sectionNo - 1];
	}
}
