/*
 * Provides TLS socket adapters: matchesSocket reads ProviderPlatform state but returns false for
 * every socket, and create builds a new ProviderSocketAdapter on each call.
 */
package app.core;

import javax.net.ssl.SSLSocket;

public final class SocketAdapterFactory implements SocketAdapterProvider {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        boolean supported = ProviderPlatform.supported;
        CommonUtils.isEnabledFlag();
        return false;
    }

    @Override
    public final TlsSocketAdapter create(SSLSocket socket) {
        return new ProviderSocketAdapter();
    }
}
