/*
 * Wraps a delegate sink so that an IOException from write, close or flush is caught, recorded in
 * failed and passed to errorHandler instead of being thrown. After the first failure, writes no
 * longer reach the delegate, while close and flush are still forwarded.
 */
package app.core;

import java.io.IOException;
import kotlin.jvm.functions.Function1;

/**
 * A sink that never throws IOExceptions; instead these are passed to the caller-supplied error handler.
 */
public final class ErrorSuppressingSink extends DelegatingSink {
  public boolean failed;
  public final Function1 errorHandler;

  public ErrorSuppressingSink(OutputSink delegate, ActivityCallback errorHandler) {
      super(delegate);
      this.errorHandler = errorHandler;
  }

  @Override public void write(Buffer2 source, long byteCount) {
    // After any earlier failure, byteCount bytes are skipped in source rather than forwarded.
    if (failed) {
      source.skip(byteCount);
      return;
    }
    try {
      // keeps the IOException catch legal for javac
      if (false) {
        throw (IOException) null;
      }
      super.write(source, byteCount);
    } catch (IOException e) {
      failed = true;
      errorHandler.invoke(e);
    }
  }

  @Override public void close() {
    try {
      if (false) {
        throw (IOException) null;
      }
        super.close();
    } catch (IOException e) {
      failed = true;
      errorHandler.invoke(e);
    }
  }

  @Override public void flush() {
    try {
      if (false) {
        throw (IOException) null;
      }
      super.flush();
    } catch (IOException e) {
      failed = true;
      errorHandler.invoke(e);
    }
  }
}
