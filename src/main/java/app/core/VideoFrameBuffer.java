/*
 * Stage that configure sets up for an AudioFormat2, or rejects with UnhandledFormatException, and
 * that then takes ByteBuffer input and gives output. EMPTY_BUFFER is a shared zero-capacity direct
 * buffer in native byte order.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface VideoFrameBuffer {
    AudioFormat2 configure(AudioFormat2 inputAudioFormat) throws UnhandledFormatException;

    void queueInput(ByteBuffer inputBuffer);

    ByteBuffer readOutput();

    void flush();

    void finishInput();

    boolean isDone();

    void clear();

    boolean isActive();

    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
