/*
 * Reshapes Arabic letters into their presentation forms. A static table, built once from the
 * joining types, gives the first form code of each letter. reshapeSentence walks the text once,
 * skipping marks to decide whether each letter joins its neighbours, and adds the matching offset
 * to that first form. A lam before an alef variant becomes a single ligature.
 */
package info.meltanix.ayahlookup;

/**
 * Reshapes Arabic text for platforms that do not join Arabic letters themselves: each letter is
 * replaced by its isolated, initial, medial or final presentation form (Unicode's Arabic
 * Presentation Forms-B), and lam followed by alef by their ligature.
 */
public class ArabicUtilities {
	// Joining type of each character from U+0621 to U+064A: U joins neither side, R only the letter
	// before it, D both sides, C (tatweel) both sides with no forms of its own, X is unassigned.
	private static final String JOINING = "URRRRDRDRDDDDDRRRRDDDDDDDDXXXXXCDDDDDDDRRD";
	/**
	 * Entries for C and X stay zero because those types have no forms, and reshapeSentence then
	 * copies such a character unchanged.
	 */
	private static final char[] FIRST_FORM = new char[JOINING.length()];
	static {
		// Forms-B lists each letter's forms from U+FE80 on, as many as its joining type has, in the
		// order isolated, final, initial, medial.
		char form = '\uFE80';
		for (int i = 0; i < JOINING.length(); i++) {
			int forms = "URD".indexOf(JOINING.charAt(i));
			if (forms >= 0)
				FIRST_FORM[i] = form;
			// The start moves on by the number of forms: U adds 1, R adds 2, D adds 4, and C or X
			// add nothing. So the table's first entry, a U, gets U+FE80, and the next entry starts
			// at U+FE81.
			form += forms < 0 ? 0 : 1 << forms;
		}
	}

	/**
	 * T marks a diacritic, which is kept but passed over when deciding joins; every other character
	 * outside the table joins neither side.
	 */
	private static char joining(char c) {
		if (c >= '\u0621' && c <= '\u064A')
			return JOINING.charAt(c - '\u0621');
		return Character.getType(c) == Character.NON_SPACING_MARK ? 'T' : 'U';
	}

	public static String reshapeSentence(String sentence) {
		StringBuilder result = new StringBuilder();
		// Holds the joining type of the last non-mark character. It starts as U so that the first
		// letter never joins before.
		char previous = 'U';
		for (int i = 0; i < sentence.length(); i++) {
			char c = sentence.charAt(i), type = joining(c);
			if (type == 'T') {
				result.append(c);
				continue;
			}
			// Skips any marks to reach the letter that the current one would join.
			int n = i + 1;
			while (n < sentence.length() && joining(sentence.charAt(n)) == 'T')
				n++;
			// Past the end, a space stands in as the next character; it has type U, so the last
			// letter never joins after.
			char next = n < sentence.length() ? sentence.charAt(n) : ' ';
			// An R letter can join before but never after, so it only ever gets offset 0 or 1. The
			// offsets are 0 isolated, 1 final, 2 initial and 3 medial, the same order the forms
			// have in the table.
			boolean joinsBefore = (previous == 'D' || previous == 'C') && "RDC".indexOf(type) >= 0;
			boolean joinsAfter = (type == 'D' || type == 'C') && "RDC".indexOf(joining(next)) >= 0;
			// This is 0 to 3 when the next letter is one of the alef variants, and -1 otherwise.
			int alef = "\u0622\u0623\u0625\u0627".indexOf(next);
			previous = type;
			// Each alef variant has two ligature forms, isolated then final. For example, a lam
			// that joins before and is followed by the third variant gives U+FEF5 + 4 + 1.
			if (c == '\u0644' && alef >= 0) {
				// The ligature keeps the lam's diacritics after it and never joins the next letter.
				result.append((char) ('\uFEF5' + 2 * alef + (joinsBefore ? 1 : 0))).append(sentence, i + 1, n);
				previous = 'R';
				// Setting i to the alef's index lets the loop's increment step past the alef.
				i = n;
			} else if (c < '\u0621' || c > '\u064A' || FIRST_FORM[c - '\u0621'] == 0)
				result.append(c);
			else
				result.append((char) (FIRST_FORM[c - '\u0621'] + (joinsBefore ? (joinsAfter ? 3 : 1) : (joinsAfter ? 2 : 0))));
		}
		return result.toString();
	}
}
