/*
 * Checked exception for extraction errors, with an optional underlying cause.
 */
package app;

public final class ExtractException extends Exception {

	public ExtractException(String message) {
		super(message);
	}

	public ExtractException(String message, Exception cause) {
		super(message, cause);
	}
}
