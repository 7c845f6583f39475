/*
 * Abstract closeable body that supplies a SourceReader and a Compare of headers.
 */
package app.core;

import java.io.Closeable;

public abstract class BodySource implements Closeable {

    public abstract SourceReader getSource ();
    public abstract Compare getHeaders ();
}
