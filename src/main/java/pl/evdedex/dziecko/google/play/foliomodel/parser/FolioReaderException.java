/*
 * Checked exception thrown when reading a Folio.xml fails.
 */
package pl.evdedex.dziecko.google.play.foliomodel.parser;

/**
 * A Folio.xml that does not parse or lacks what the reader needs.
 */
public class FolioReaderException extends Exception {

	/**
	 * Fixed version for Java serialization of the exception.
	 */
	private static final long serialVersionUID = 1L;

	public FolioReaderException(String message, Throwable cause) {
		super(message, cause);
	}
}
