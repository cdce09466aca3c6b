/*
 * Base of folio downloads: every one is state-changing, and all share one statically injected
 * DownloadManager.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import javax.inject.Inject;

/**
 * An operation that downloads a folio or a part of one.
 */
public abstract class BaseFolioDownload<T extends FolioDownloadProgress> extends Operation<T> {

	@Inject static DownloadManager _downloadManager;

	protected BaseFolioDownload() {
		super(true);
	}
}
