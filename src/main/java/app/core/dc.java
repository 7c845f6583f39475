/*
 * Extends BufferSource and ReadableByteChannel with more read operations. These include reading a
 * byte, int or short, skipping, and single-letter methods that take counts, a Charset, a gf, a cc
 * or an ItemList4.
 */
package app.core;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface dc extends BufferSource, ReadableByteChannel {
    long B() throws EOFException;

    String C(long count) throws EOFException;

    long E(gf value);

    BufferedSource2 F();

    void G(long count) throws EOFException;

    long M() throws EOFException;

    int N(ItemList4 list);

    String O(Charset charset);

    InputStream Q();

    Buffer2 b();

    gf h(long count) throws EOFException;

    boolean m(long count);

    boolean p(gf value);

    long q(gf value);

    String r() throws EOFException;

    /**
     * readByte, readInt and readShort declare EOFException, so callers must handle a source that
     * ends before the value is complete.
     */
    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    long s(cc target);

    void skip(long count);

    int t() throws EOFException;

    boolean u();
}
