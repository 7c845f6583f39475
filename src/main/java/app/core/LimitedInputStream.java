/*
 * Passes reads, skips and close straight to the wrapped stream. available reports a fixed count
 * until any read returns -1 and reports 0 after that.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
  public final InputStream delegate;
  /**
   * 1 << 30 is 1073741824, and skip never lowers this value.
   */
  public int availableBytes = 1 << 30;

  public LimitedInputStream(InputStream in) {
    delegate = in;
  }

  @Override public int available(){
    return availableBytes;
  }

  @Override public void close() throws IOException {
    delegate.close();
  }

  @Override public int read() throws IOException {
    int x = delegate.read();
    if (x == -1) {
      availableBytes = 0;
    }
      return x;
  }

  @Override public long skip(long n) throws IOException {
    return delegate.skip(n);
  }

  @Override public int read(byte[] b) throws IOException {
    int r = delegate.read(b);
    if (r == -1){
      availableBytes = 0;
    }
    return r;
  }

  @Override public int read(byte[] b, int off, int len) throws IOException {
    int r = delegate.read(b, off, len);
    if (r == -1) {
      availableBytes = 0;
    }
    return r;
  }
}
