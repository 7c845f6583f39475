/*
 * An X509TrustManager that places an app-supplied trust manager behind the platform one for server
 * certificates. checkServerTrusted asks the system manager first and consults the custom one only
 * if that throws CertificateException. Client checks go to the system manager alone, and accepted
 * issuers are drawn from both.
 */
package app.core;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedTrustManager implements X509TrustManager {
    public final X509TrustManager systemTrust;
    public final X509TrustManager customTrust;

    public CombinedTrustManager(X509TrustManager sistema, X509TrustManager propio) {
        Intrinsics.checkNotNullParameter(sistema, "sistema");
        Intrinsics.checkNotNullParameter(propio, "propio");
        this.systemTrust = sistema;
        this.customTrust = propio;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(authType, "authType");
        // Client chains are never checked against customTrust, so a chain accepted only by the
        // custom store is rejected here.
        this.systemTrust.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(authType, "authType");
        try {
            // Any system failure other than CertificateException propagates directly, and the
            // custom store is not consulted.
            this.systemTrust.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            // Fall back to the bundled trust store; report the system failure if both reject the chain
            try {
                this.customTrust.checkServerTrusted(chain, authType);
            } catch (CertificateException e2) {
                throw e;
            }
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] acceptedIssuers = this.systemTrust.getAcceptedIssuers();
        Intrinsics.checkNotNullExpressionValue(acceptedIssuers, "getAcceptedIssuers(...)");
        // The arrays are concatenated without removing duplicates, so an issuer present in both
        // stores appears twice.
        X509Certificate[] acceptedIssuers2 = this.customTrust.getAcceptedIssuers();
        Intrinsics.checkNotNullExpressionValue(acceptedIssuers2, "getAcceptedIssuers(...)");
        // Issuers from both stores are joined, with the system list first.
        return (X509Certificate[]) ArraysKt.plus(acceptedIssuers, acceptedIssuers2);
    }
}
