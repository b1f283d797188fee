/*
 * Immutable pair of an Arabic string and an English string for one word-list row.
 */
package info.meltanix.ayahlookup;

public class WordRow {
    private final String AR, EN;
    public WordRow(String ar, String en) {
        this.AR = ar;
        this.EN = en;
    }

    public String getAR() {
        return AR;
    }

    public String getEN() {
        return EN;
    }

}
