package pl.evdedex.dziecko.google.play.library.operation;

import pl.evdedex.dziecko.google.play.model.Folio;

public interface DownloadManager {
	/**
	 * Drops queued downloads but keeps the one at the head of the queue.
	 */
	void clearDownloadQueueExceptTop();

	/**
	 * Informs the download manager that the given folio has been archived.
	 */
	void informOfArchive(Folio folio);

	/**
	 * Monitors the given folio download operation.
	 */
	void monitor(BaseFolioDownload<?> op);
}
