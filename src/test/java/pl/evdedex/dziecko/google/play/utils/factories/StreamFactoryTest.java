/*
 * Checks that the injected StreamFactory's file, monitored and zip streams read back what was
 * written, and that its MD5 digest and scroller factories hand out new objects.
 */
package pl.evdedex.dziecko.google.play.utils.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.evdedex.dziecko.google.play.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class StreamFactoryTest {

	private final StreamFactory _factory = MainApplication.getApplication().getApplicationGraph().get(StreamFactory.class);

	/**
	 * The 3-byte buffer makes every read cross chunk boundaries, including the 4-byte chunks of
	 * the monitored stream. The stream is closed before the bytes are decoded as UTF-8.
	 */
	private static String read(InputStream stream) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[3];
		for (int count; (count = stream.read(buffer, 0, buffer.length)) != -1;) {
			bytes.write(buffer, 0, count);
		}
		stream.close();
		return bytes.toString("UTF-8");
	}

	@Test
	public void fileStreamsWriteAppendAndReadBack() throws Exception {
		File file = File.createTempFile("stream", ".txt");
		// Opening without append replaces the contents of the empty temp file.
		OutputStream out = _factory.createFileOutputStream(file, false);
		out.write("abc".getBytes("UTF-8"));
		out.close();
		// Opened with append set, so "def" follows "abc".
		out = _factory.createFileOutputStream(file, true, 2);
		out.write("def".getBytes("UTF-8"));
		out.close();

		assertEquals("abcdef", read(_factory.createFileInputStream(file)));
		assertEquals("abcdef", read(_factory.createMonitoredFileInputStream(file, 4)));
	}

	@Test
	public void zipAndMd5() throws Exception {
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(zipped);
		zip.putNextEntry(new ZipEntry("Folio.xml"));
		zip.write("<folio/>".getBytes("UTF-8"));
		zip.close();
		ZipInputStream unzip = _factory.createZipInputStream(new ByteArrayInputStream(zipped.toByteArray()));
		assertEquals("Folio.xml", unzip.getNextEntry().getName());
		// read() stops at the end of the current zip entry and returns only its content.
		assertEquals("<folio/>", read(unzip));

		// The expected value is the standard MD5 of "abc". BigInteger with signum 1 keeps the
		// digest positive, and %032x pads it with zeros to 32 hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72",
				String.format("%032x", new BigInteger(1, _factory.getMD5Digest().digest("abc".getBytes("UTF-8")))));
		// Each call gives a new MessageDigest, so callers never share its running state.
		assertNotSame(_factory.getMD5Digest(), _factory.getMD5Digest());
	}

	@Test
	public void eachScrollerIsNew() {
		ScrollerFactory scrollers = MainApplication.getApplication().getApplicationGraph().get(ScrollerFactory.class);
		// Each call builds a new OverScroller.
		assertNotSame(scrollers.createOverScroller(RuntimeEnvironment.getApplication()),
				scrollers.createOverScroller(RuntimeEnvironment.getApplication()));
	}
}
