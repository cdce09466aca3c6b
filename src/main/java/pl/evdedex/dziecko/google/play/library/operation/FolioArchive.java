/*
 * Base of archive operations: each is state-changing and shares a statically injected
 * DownloadManager.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import javax.inject.Inject;

/**
 * Removes a folio's content from the device. Generic so that LibraryViewModel's instanceof test on
 * an Operation<FolioDownloadProgress> compiles.
 */
public abstract class FolioArchive<T> extends Operation<T> {

	@Inject static DownloadManager _downloadManager;

	protected FolioArchive() {
		super(true);
	}
}
