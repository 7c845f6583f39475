/*
 * Contract for a byte channel: blocking reads that return a ProgramSchedule, writes and async
 * reads that report through callbacks, a buffer size, and close.
 */
package app.core;

public interface ByteStreamChannel {
    void close();

    int getBufferSize();

    void writeBytes(byte[] bArr, int i, int i2, TimestampFlag timestampFlag, ValueCallback valueCallback);

    ProgramSchedule readBytes(byte[] bArr, int i, int i2);

    void readAsync(byte[] bArr, TimestampFlag timestampFlag, CallbackAdapter callbackAdapter);
}
