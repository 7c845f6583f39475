/*
 * Serves bytes taken from a blocking queue of packets, keeping in pendingBytes any part of a
 * packet that did not fit, for the next read. open only records the port from the request URI.
 * getName and getCount depend on that port, so open must run first, and getName asserts this.
 * close releases nothing.
 */
package app.core;

import android.net.Uri;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import androidx.media3.common.util.Assertions;

public final class RtpTcpDataSource extends BaseDataSource implements Playable {
    public byte[] pendingBytes;
    public final LinkedBlockingQueue packetQueue;
    public int port;
    public final long timeoutMs;

    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * pendingBytes starts empty and port starts at -1, the unset marker that getName checks.
     */
    public RtpTcpDataSource(long timeoutMs) {
        super(true);
        this.timeoutMs = timeoutMs;
        this.packetQueue = new LinkedBlockingQueue();
        this.pendingBytes = new byte[0];
        this.port = -1;
    }

    @Override
    public final long open(DataSpec dataSpec) {
        this.port = dataSpec.uri.getPort();
        return -1L;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        // Leftover bytes are served first; for example, with 3 bytes pending and length 10, 3 are
        // copied and pendingBytes becomes empty.
        int min = Math.min(length, this.pendingBytes.length);
        System.arraycopy(this.pendingBytes, 0, buffer, offset, min);
        byte[] pending = this.pendingBytes;
        this.pendingBytes = Arrays.copyOfRange(pending, min, pending.length);
        if (min == length) {
            return min;
        }
        try {
            // Waits at most timeoutMs for a packet and takes at most one per call. Continuing the
            // example, a 20-byte packet fills the remaining 7 bytes, keeps 13 as pending and the
            // call returns 10.
            byte[] packet = (byte[]) this.packetQueue.poll(this.timeoutMs, TimeUnit.MILLISECONDS);
            if (packet == null) {
                // On timeout, the bytes already copied are returned; if none were copied, -1 is
                // returned.
                return min > 0 ? min : -1;
            }
            int min2 = Math.min(length - min, packet.length);
            System.arraycopy(packet, 0, buffer, offset + min, min2);
            if (min2 < packet.length) {
                this.pendingBytes = Arrays.copyOfRange(packet, min2, packet.length);
            }
            return min + min2;
        } catch (InterruptedException unused) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final String getName() {
        Assertions.checkState(this.port != -1);
        int firstPort = this.port;
        // The transport is described as interleaved on the port and the next one; for example,
        // port 4 gives channels 4 and 5.
        int secondPort = this.port + 1;
        int sdkInt = PlatformInfo.sdkInt;
        Locale locale = Locale.US;
        return TextFormat.format(firstPort, secondPort, "RTP/AVP/TCP;unicast;interleaved=", "-");
    }

    @Override
    public final int getCount() {
        return this.port;
    }

    @Override
    public final RtpTcpDataSource getCurrentState() {
        return this;
    }
}
