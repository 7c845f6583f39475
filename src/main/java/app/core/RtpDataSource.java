/*
 * Reads RTP over UDP by delegating each call to a UdpSocketSource created with the given timeout.
 * open hands the DataSpec to the socket source and returns -1 because the length is unknown. read
 * passes data through and turns one error reason into end of input. getName and getCount depend on
 * the socket being bound, so they need open to have run first. close also closes an optional
 * linked nextSource.
 */
package app.core;

import com.google.common.primitives.Ints;

import android.net.Uri;

import java.net.DatagramSocket;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class RtpDataSource implements Playable {
    public final UdpSocketSource udpSource;
    public RtpDataSource nextSource;

    /**
     * Ints.checkedCast throws IllegalArgumentException when the timeout does not fit in an int.
     */
    public RtpDataSource(long timeout) { udpSource = new UdpSocketSource(Ints.checkedCast(timeout)); }

    @Override
    public Uri getUri() { return udpSource.uri; }

    @Override
    public long open(DataSpec dataSpec) throws WrappedErrorException {
        udpSource.open(dataSpec);
        return -1L;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws WrappedErrorException {
        try {
            return udpSource.read(buffer, offset, length);
        } catch (WrappedErrorException e) {
            // Error reason 2002 from the socket source becomes -1, the end-of-input result; any
            // other reason is rethrown unchanged.
            if (e.reason == 2002) {
                return -1;
            }
            throw e;
        }
    }

    @Override
    public String getName() {
        int count = getCount();
        // Throws IllegalStateException while no socket is bound, because getCount then returns -1.
        Assertions.checkState(count != -1);
        int i = Util.SDK_INT;
        Locale locale = Locale.US;
        // Passes the port and the next port, with the transport prefix and separator, to
        // TextFormat.concat; a local port of 5000 gives 5000 and 5001.
        return TextFormat.concat(count, count + 1, "RTP/AVP;unicast;client_port=", "-");
    }

    @Override
    public void close() {
        udpSource.close();
        RtpDataSource source = nextSource;
        if (source != null) {
            // Closes the linked source after this one's own socket, so closing the head of a chain
            // closes every source linked after it.
            source.close();
        }
    }

    @Override
    public int getCount() {
        DatagramSocket datagramSocket = udpSource.socket;
        int i = -1;
        // Local port of the bound socket, or -1 when open has not created one.
        int localPort = (datagramSocket != null) ? datagramSocket.getLocalPort() : -1;
        return localPort != -1 ? localPort : i;
    }

    @Override
    public void addTransferListener(MarkerInterface2 listener) {
        udpSource.addTransferListener(listener);
    }

    @Override
    public Map getResponseHeaders() {
        // UDP carries no response headers, so the map is always empty.
        return Collections.emptyMap();
    }

    @Override
    public RtpTcpDataSource getCurrentState() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
