/*
 * Adds nothing to DownloadProgress; it is the progress type that folio downloads report.
 */
package pl.evdedex.dziecko.google.play.library.operation;

/**
 * The progress of a folio download.
 */
public class FolioDownloadProgress extends DownloadProgress {

	public FolioDownloadProgress(final long totalBytes) {
		super(totalBytes);
	}
}
