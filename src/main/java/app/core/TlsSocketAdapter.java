/*
 * Declares operations to check support for, match, configure, and read a selected protocol from an
 * SSLSocket.
 */
package app.core;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {
    void configure(SSLSocket sslSocket, String str, List list);

    boolean matches(SSLSocket sslSocket);

    String selectedProtocol(SSLSocket sslSocket);

    boolean supported();
}
