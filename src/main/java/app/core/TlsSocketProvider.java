/*
 * Serves OkHttp's Platform hooks by delegating to a priority list of Kx0 adapters built once in
 * the constructor. d and f scan that list in order and hand the socket to the first adapter whose
 * a(socket) returns true, calling its d or its b. With no match, d does nothing and f returns
 * null. b prefers a t5 built on X509TrustManagerExtensions and falls back to the superclass when
 * that wrapper is refused. h reports whether the app's network security policy allows cleartext
 * traffic for a host.
 */
package app.core;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import app.core.C5;
import okhttp3.internal.platform.Platform;
import app.core.Kx0;
import app.core.N90;
import app.core.Tb;
import app.core.WN;
import app.core.Xu;
import app.core.hq;
import app.core.k8;
import app.core.s5;
import app.core.t5;
import kotlin.jvm.internal.Intrinsics;

public final class TlsSocketProvider extends Platform {
    /**
     * Evaluated once at class load with the same test that decides the first adapter slot.
     */
    public static final boolean SUPPORTS_MODERN_TLS = WN.Q() && Build.VERSION.SDK_INT >= 29;
    public final ArrayList providers;

    public TlsSocketProvider() {
        super(0);
        Kx0 platformSocketAdapter;
        Kx0[] tlsSocketAdapterArr = new Kx0[4];
        // The first, highest-priority slot holds an s5 only when WN.Q() is true and the API level
        // is at least 29; otherwise it stays null.
        if (WN.Q() && Build.VERSION.SDK_INT >= 29) {
            platformSocketAdapter = new s5();
        } else {
            platformSocketAdapter = null;
        }
        tlsSocketAdapterArr[0] = platformSocketAdapter;
        tlsSocketAdapterArr[1] = new Xu(C5.f);
        tlsSocketAdapterArr[2] = new Xu(hq.a);
        tlsSocketAdapterArr[3] = new Xu(Tb.a);
        ArrayList arrayList = k8.N0(tlsSocketAdapterArr);
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only adapters whose c() returns true are kept, in their original order; if none
            // pass, d does nothing and f always returns null.
            if (((Kx0) next).c()) {
                arrayList2.add(next);
            }
        }
        this.providers = arrayList2;
    }

    @Override
    public final N90 b(X509TrustManager x509TrustManager) {
        Intrinsics.checkNotNullParameter(x509TrustManager, "trustManager");
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        try {
            // The constructor throws IllegalArgumentException for a trust manager it cannot wrap,
            // and that case falls through to the superclass.
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
        }
        if (x509TrustManagerExtensions != null) {
            return new t5(x509TrustManager, x509TrustManagerExtensions);
        }
        return super.b(x509TrustManager);
    }

    @Override
    public final void d(SSLSocket sSLSocket, String str, List list) {
        Object tlsSocketAdapter;
        Intrinsics.checkNotNullParameter(list, "protocols");
        Iterator it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                tlsSocketAdapter = null;
                break;
            } else {
                tlsSocketAdapter = it.next();
                // The first match wins, so the list order set in the constructor decides
                // precedence.
                if (((Kx0) tlsSocketAdapter).a(sSLSocket)) {
                    break;
                }
            }
        }
        Kx0 tlsSocketAdapter2 = (Kx0) tlsSocketAdapter;
        if (tlsSocketAdapter2 != null) {
            tlsSocketAdapter2.d(sSLSocket, str, list);
        }
    }

    @Override
    public final boolean h(String str) {
        Intrinsics.checkNotNullParameter(str, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(str);
    }

    @Override
    public final String f(SSLSocket sSLSocket) {
        Object tlsSocketAdapter;
        Iterator it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                tlsSocketAdapter = null;
                break;
            } else {
                tlsSocketAdapter = it.next();
                if (((Kx0) tlsSocketAdapter).a(sSLSocket)) {
                    break;
                }
            }
        }
        Kx0 tlsSocketAdapter2 = (Kx0) tlsSocketAdapter;
        if (tlsSocketAdapter2 != null) {
            return tlsSocketAdapter2.b(sSLSocket);
        }
        return null;
    }
}
