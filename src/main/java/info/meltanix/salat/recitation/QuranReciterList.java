/*
 * Holds the fixed set of reciters, each with a display name, a server folder and a basmala flag,
 * and finds one by its display name.
 */
package info.meltanix.salat.recitation;

/**
 * The eight reciters, in the order of the reciter spinner's entries.
 */
public class QuranReciterList {
	/**
	 * The seventh entry is the only one whose basmala flag is false.
	 */
	private static final QuranReciter[] RECITERS = { new QuranReciter("Alafasy", "Alafasy_128kbps", true),
			new QuranReciter("Abdul Basit", "Abdul_Basit_Murattal_192kbps", true), new QuranReciter("Husary", "Husary_128kbps", true),
			new QuranReciter("Minshawi", "Minshawy_Murattal_128kbps", true), new QuranReciter("Sudais", "Abdurrahmaan_As-Sudais_192kbps", true),
			new QuranReciter("Shuraym", "Saood_ash-Shuraym_128kbps", true), new QuranReciter("Ghamdi", "Ghamadi_40kbps", false),
			new QuranReciter("Ajamy", "ahmed_ibn_ali_al_ajamy_128kbps", true) };

	/**
	 * Null for a name that is not in the list.
	 */
	public static QuranReciter getReciterByName(String name) {
		// Compares display names exactly and case-sensitively; the first match wins.
		for (QuranReciter r : RECITERS)
			if (r.getName().equals(name))
				return r;
		return null;
	}
}
