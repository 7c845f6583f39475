/*
 * Declares looper binding, a per-format priority, two creation methods taking a dispatcher and a
 * format, prepare and release, plus one shared StreamFactory constant.
 */
package app.core;

import android.os.Looper;

public interface PlaybackSession {
  void bindLooper(Looper looper, MetricsSessionHolder manifest);

  
  int priority(Format3 format);

  
  DrmSession createAsync(EventDispatcher dispatcher, Format3 format);

  
  SessionReference create(EventDispatcher dispatcher, Format3 format);

  void prepare();

  void release();

  StreamFactory factory = new StreamFactory(11);
}
