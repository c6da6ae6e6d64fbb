package app.ui.listeners;

public final class TextFormatUtil {

	// Appends value / divisor followed by the suffix and returns the builder's whole content.
	public static String formatQuotient(long value, long divisor, StringBuilder builder, String suffix) {
		// Integer division truncates, so 1536 / 1024 appends 1. A divisor of 0 throws
		// ArithmeticException.
		builder.append(value / divisor);
		builder.append(suffix);
		return builder.toString();
	}
}
