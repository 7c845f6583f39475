/*
 * Sets up and reads TLS application-layer protocol negotiation (ALPN) on SSL sockets through the
 * standard SSLParameters and SSLSocket methods. At class load, a static check sets alpnSupported.
 * It uses the Java specification version when that parses as an integer, and otherwise probes for
 * SSLSocket.getApplicationProtocol. configureProtocols offers the given protocols before the
 * handshake, and selectProtocol reads back the negotiated one afterwards.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AlpnPlatform extends SocketPlatform {
    public static final boolean alpnSupported;

    static {
        Integer integer;
        String property = System.getProperty("java.specification.version");
        boolean z = false;
        if (property != null) {
            integer = StringsKt.toIntOrNull(property);
        } else {
            integer = null;
        }
        // When the version parses, it decides on its own: "11" gives true and "8" gives false.
        // Strings such as "1.8" don't parse, so the method probe decides instead.
        if (integer != null) {
            if (integer.intValue() >= 9) {
                z = true;
            }
        } else {
            try {
                SSLSocket.class.getMethod("getApplicationProtocol", new Class[0]);
                z = true;
            } catch (NoSuchMethodException unused) {
            }
        }
        alpnSupported = z;
    }

    @Override
    public final void configureProtocols(SSLSocket sSLSocket, String str, List list) {
        Intrinsics.checkNotNullParameter(list, "protocols");
        SSLParameters sSLParameters = sSLSocket.getSSLParameters();
        ArrayList arrayList = new ArrayList();
        // HTTP_1_0 entries are dropped before the names are sent. The remaining protocols keep
        // their list order, which is the preference order offered to the peer.
        for (Object next : list) {
            if (((HttpProtocol) next) != HttpProtocol.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((HttpProtocol) it.next()).protocolName);
        }
        sSLParameters.setApplicationProtocols((String[]) arrayList2.toArray(new String[0]));
        // Changes to the SSLParameters object don't reach the socket by themselves, so they must
        // be written back here.
        sSLSocket.setSSLParameters(sSLParameters);
    }

    @Override
    public final String selectProtocol(SSLSocket sSLSocket) {
        try {
            String applicationProtocol = sSLSocket.getApplicationProtocol();
            boolean z = true;
            // Both null (nothing negotiated yet) and the empty string (no protocol chosen) become
            // null, so callers only ever see a real protocol name.
            if (applicationProtocol == null) {
                z = true;
            } else {
                z = applicationProtocol.equals("");
            }
            if (!z) {
                return applicationProtocol;
            }
            return null;
        } catch (UnsupportedOperationException unused) {
            return null;
        }
    }

    public AlpnPlatform() {
        super(0);
    }
}
