package app.util;

public final class FieldPadder {
	/**
	 * Pads value with spaces on the right to width characters, or cuts it to width.
	 */
	public static String pad(String value, int width) {
		// A null value counts as empty, so it comes back as width spaces.
		StringBuilder sb = new StringBuilder(value == null ? "" : value);
		while (sb.length() < width) {
			sb.append(' ');
		}
		// Values longer than width are cut, e.g. pad("abcdef", 4) gives "abcd". A negative width
		// throws.
		return sb.substring(0, width);
	}
}
