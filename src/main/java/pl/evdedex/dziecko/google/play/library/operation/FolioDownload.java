package pl.evdedex.dziecko.google.play.library.operation;

/**
 * Downloads a whole folio.
 */
public abstract class FolioDownload extends BaseFolioDownload<FolioDownloadProgress> {
}
