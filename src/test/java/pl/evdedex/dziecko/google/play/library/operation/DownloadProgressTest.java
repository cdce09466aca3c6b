/*
 * Checks how DownloadProgress.override copies into another progress and that equals and hashCode
 * agree.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DownloadProgressTest {

	@Test
	public void overrideTakesGivenValuesAndCopiesTheRest() {
		DownloadProgress source = new DownloadProgress(100);
		source.setBytesDownloaded(40);
		DownloadProgress target = new DownloadProgress(0);

		// A null argument keeps the source's value and a non-null one replaces it: total 100 and
		// downloaded 40 come from the source, while extracted 30 and validated 20 are the given
		// values.
		source.override(target, null, null, 30L, 20L);
		assertEquals(100, target.getTotalBytes());
		assertEquals(40, target.getBytesDownloaded());
		assertEquals(30, target.getBytesExtracted());
		assertEquals(20, target.getBytesValidated());
		assertNotEquals(source, target);

		// With every argument null, override is a plain copy, so the two progresses become equal
		// and hash the same.
		target.override(source, null, null, null, null);
		assertEquals(source, target);
		assertEquals(source.hashCode(), target.hashCode());
	}

	@Test
	public void progressOfAnotherClassIsNeverEqual() {
		assertEquals(new DownloadProgress(5), new DownloadProgress(5));
		// Equality also requires the same class, so a FolioDownloadProgress with the same total
		// does not equal a DownloadProgress.
		assertNotEquals(new DownloadProgress(5), new FolioDownloadProgress(5));
	}
}
