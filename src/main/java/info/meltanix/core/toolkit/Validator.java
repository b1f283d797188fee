/*
 * Checks whether strings hold numbers. A null, empty or out-of-range string is rejected because
 * parseInt throws NumberFormatException for it.
 */
package info.meltanix.core.toolkit;

public class Validator {
	/**
	 * True only for a whole number that Integer.parseInt accepts, so it fits an int.
	 */
	public static boolean isValidInt(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
