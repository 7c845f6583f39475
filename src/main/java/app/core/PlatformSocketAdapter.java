/*
 * Configures TLS sockets through Android's SSLSockets API. It reports itself usable only on Dalvik
 * at API level 29 or above. configure enables session tickets and sets the application protocol
 * list, and selectedProtocol reads back the negotiated protocol.
 */
package app.core;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.Intrinsics;

public final class PlatformSocketAdapter implements TlsSocketAdapter {

    @Override
    public boolean supported() {
        PlatformHolder platform = PlatformHolder.INSTANCE;
        // SSLSockets exists only from API 29, so this returns false on earlier devices.
        return PlatformUtils.isDalvik() && Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public boolean matches(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override
    public void configure(SSLSocket sslSocket, String hostname,
                          List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");

        try {
            CompatHelper.enableSessionTickets(sslSocket);
            SSLParameters sslParameters = sslSocket.getSSLParameters();

            PlatformHolder platform = PlatformHolder.INSTANCE;
            // filterProtocols decides which of the given protocols are offered, and the result is
            // copied into a String array for SSLParameters.
            sslParameters.setApplicationProtocols((String[]) PlatformUtils.filterProtocols(protocols).toArray(new String[0]));

            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException iae) {
            throw sneakyThrow(new IOException("Android internal error", iae));
        }
    }

    @Override
    public String selectedProtocol(SSLSocket sslSocket) {
        String protocol = sslSocket.getApplicationProtocol();
        // Both null and empty mean no protocol was negotiated, and both are reported as null.
        return (protocol == null || protocol.isEmpty()) ? null : protocol;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
