/*
 * Holds only a statically injected DownloadManager, which no code here reads.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import javax.inject.Inject;

// Named by ApplicationModule's injection lists. Dagger refuses a class listed for static injection
// that has no static @Inject field.
public class BaseSectionDownload {
	@Inject static DownloadManager _downloadManager;
}
