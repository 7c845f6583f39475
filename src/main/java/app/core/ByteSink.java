/*
 * A byte sink that is both a Sink and a WritableByteChannel. Each write method returns the sink,
 * so calls chain, and buffer() exposes its Buffer2.
 */
package app.core;

import java.nio.channels.WritableByteChannel;

public interface ByteSink extends Sink, WritableByteChannel {
    ByteSink writeUtf8(String str);

    ByteSink writeDecimalLong(long j);

    Buffer2 buffer();

    ByteSink write(byte[] bArr, int i, int i2);

    ByteSink writeLong(long j);

    @Override
    void flush();

    ByteSink writeString(int i, String str, int i2);

    ByteSink writeByte(int i);

    ByteSink writeByteString(ByteString byteString);

    ByteSink writeInt(int i);

    ByteSink writeShort(int i);

    ByteSink write(byte[] player2Holder);
}
