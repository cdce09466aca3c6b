/*
 * Builds the file, zip and digest objects that the app reads and writes through. Every file stream
 * it returns is wrapped in a buffer, using the platform default size unless a size is passed in.
 * The monitored variant puts a byte counter on top of that buffered stream. Zip streams wrap
 * whatever stream is given, and each digest call asks the platform for a new MD5 instance.
 */
package pl.evdedex.dziecko.google.play.utils.factories;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates streams.
 */
@Singleton
public class StreamFactory {

  @Inject
  public StreamFactory() {

  }

  public InputStream createFileInputStream(File file) throws FileNotFoundException {
    return new BufferedInputStream(new FileInputStream(file));
  }
  
  public InputStream createFileInputStream(File file, int bufferSize) throws FileNotFoundException {
    return new BufferedInputStream(new FileInputStream(file), bufferSize);
  }
  
  /**
   * The counter sits outside the buffer, so it counts the bytes handed to the caller, not the
   * larger blocks the buffer pulls from the file.
   */
  public MonitoredInputStream createMonitoredFileInputStream(File file, int bufferSize) throws FileNotFoundException {
    return new MonitoredInputStream(createFileInputStream(file, bufferSize));
  }

  public OutputStream createFileOutputStream(File file, boolean append) throws FileNotFoundException {
    return new BufferedOutputStream(new FileOutputStream(file, append));
  }
  
  public OutputStream createFileOutputStream(File file, boolean append, int bufferSize) throws FileNotFoundException {
    return new BufferedOutputStream(new FileOutputStream(file, append), bufferSize);
  }
  
  public ZipInputStream createZipInputStream(InputStream is) {
    return new ZipInputStream(is);
  }
  
  /**
   * MessageDigest.getInstance returns a new object on each call, so callers do not share digest
   * state. It throws if the platform has no MD5.
   */
  public MessageDigest getMD5Digest() throws NoSuchAlgorithmException {
    return MessageDigest.getInstance("MD5");
  }
  
  /** Counts the bytes read from the wrapped stream. */
  public static class MonitoredInputStream extends InputStream {
    private final InputStream _inputStream;
    private int _bytesRead = 0;
    
    public MonitoredInputStream(InputStream is) throws FileNotFoundException {
      _inputStream = is;
    }

    @Override
    public int read() throws IOException {
      int result = _inputStream.read();
      // A result of -1 marks end of stream and is not counted. Any other value is one byte, so the
      // count goes up by one.
      if (result != -1) {
        _bytesRead++;
      }
      return result;
    }
    
    @Override
    public int read(byte[] buffer) throws IOException {
      // The bulk reads add the number of bytes actually returned, which can be less than the
      // buffer size. For example, a 1024-byte buffer that gets 300 bytes adds 300.
      int result = _inputStream.read(buffer);
      if (result != -1) {
        _bytesRead += result;
      }
      return result;
    }
    
    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
      int result = _inputStream.read(buffer, byteOffset, byteCount);
      if (result != -1) {
        _bytesRead += result;
      }
      return result;
    }
    
    @Override
    public void close() throws IOException {
      // Closing the wrapper also closes the wrapped buffered stream and its file. The base
      // InputStream close does nothing further.
      _inputStream.close();
      super.close();
    }
  }
}
