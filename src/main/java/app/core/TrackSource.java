/*
 * Abstract source that reports content length and type and takes a ByteSink listener.
 */
package app.core;

public abstract class TrackSource {

  public abstract long contentLength();

  public abstract ContentType contentType();

  public abstract void setListener(ByteSink listener);
}
