/*
 * Holds four byte counters for one download: the total size and the amounts downloaded, validated
 * and extracted. Only the total is set at construction, and only the downloaded count has a
 * setter. The validated and extracted counts change only when another instance writes them through
 * override. equals and hashCode cover all four counters, so two progress snapshots with the same
 * numbers compare equal.
 */
package pl.evdedex.dziecko.google.play.library.operation;

/**
 * Progress of a download process: total bytes of the downloading file and the bytes
 * downloaded, validated and extracted so far.
 */
public class DownloadProgress {
	private long _totalBytes = 0L;
	private long _bytesDownloaded = 0L;
	private long _bytesValidated = 0L;
	private long _bytesExtracted = 0L;

	public DownloadProgress(final long totalBytes) {
		_totalBytes = totalBytes;
	}

	protected void setBytesDownloaded(final long bytesDownloaded) {
		_bytesDownloaded = bytesDownloaded;
	}

	public long getTotalBytes() {
		return _totalBytes;
	}

	public long getBytesDownloaded() {
		return _bytesDownloaded;
	}

	public long getBytesValidated() {
		return _bytesValidated;
	}

	public long getBytesExtracted() {
		return _bytesExtracted;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each long is folded to an int by XOR of its high and low halves, then mixed in with the
		// multiplier 31.
		result = (prime * result) + (int)(_bytesDownloaded ^ (_bytesDownloaded >>> 32));
		result = (prime * result) + (int)(_bytesExtracted ^ (_bytesExtracted >>> 32));
		result = (prime * result) + (int)(_bytesValidated ^ (_bytesValidated >>> 32));
		result = (prime * result) + (int)(_totalBytes ^ (_totalBytes >>> 32));
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The exact class match means a subclass instance never equals a base instance, even when
		// the counters are equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final DownloadProgress other = (DownloadProgress)obj;
		if (_bytesDownloaded != other._bytesDownloaded) {
			return false;
		}
		if (_bytesExtracted != other._bytesExtracted) {
			return false;
		}
		if (_bytesValidated != other._bytesValidated) {
			return false;
		}
		if (_totalBytes != other._totalBytes) {
			return false;
		}
		return true;
	}

	/**
	 * Writes the given values into downloadProgress, taking this instance's value for every
	 * argument that is null.
	 */
	protected void override(final DownloadProgress downloadProgress, final Long totalBytes, final Long bytesDownloaded, final Long bytesExtracted, final Long bytesValidated) {
		// The parameter order puts bytesExtracted before bytesValidated. For example,
		// a.override(b, null, 500L, null, null) gives b a's total, validated and extracted counts
		// and 500 bytes downloaded.
		downloadProgress._totalBytes = (totalBytes != null) ? totalBytes : _totalBytes;
		downloadProgress._bytesDownloaded = (bytesDownloaded != null) ? bytesDownloaded : _bytesDownloaded;
		downloadProgress._bytesValidated = (bytesValidated != null) ? bytesValidated : _bytesValidated;
		downloadProgress._bytesExtracted = (bytesExtracted != null) ? bytesExtracted : _bytesExtracted;
	}
}
