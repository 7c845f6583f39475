/*
 * Holds every HTTP client setting as public mutable fields. Defaults come from the field
 * initializers and the constructor, and can then be changed through the setters or directly. Each
 * timeout setter stores the int that yM0.b returns for a value and a TimeUnit. Connect, read and
 * write timeouts start at 10000, while callTimeout stays at 0. Passing setConnectionPolicy a
 * policy that differs from the current one clears internalCache, which ties that cache to the
 * policy in force.
 */
package app.core;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.core.Bl;
import app.core.Fs0;
import app.core.If0;
import app.core.N90;
import okhttp3.OkHttpClient;
import app.core.YD0;
import app.core.bA0;
import app.core.hc;
import app.core.ko;
import app.core.nz;
import app.core.y1;
import app.core.yM0;
import kotlin.jvm.internal.Intrinsics;

// Configuracion mutable del cliente HTTP.
public final class HttpClientBuilder {

    /**
     * Nulled whenever setConnectionPolicy receives a policy that is not equal to the current one.
     * No other code in this class assigns it.
     */
    public Fs0 internalCache;

    /**
     * The constructor leaves this at 0, unlike the connect, read and write timeouts.
     */
    public int callTimeout;
    public int connectTimeout;
    public nz connectionPolicy;
    /**
     * Built with 5, 5 and minutes. Each builder gets its own instance.
     */
    public y1 connectionPool = new y1(5, 5L, TimeUnit.MINUTES);
    public int readTimeout;
    public int writeTimeout;
    public YD0 dispatcher = new YD0();
    public Proxy proxy;
    public ProxySelector proxySelector;
    public hc proxyAuthenticator;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public N90 certificateChainCleaner;
    public Bl certificatePinner;
    public boolean followRedirects;
    public boolean followSslRedirects;
    /**
     * Starts true through its initializer. followRedirects and followSslRedirects are instead set
     * true in the constructor.
     */
    public boolean retryOnConnectionFailure = true;
    public int maxRequests;
    public long websocketMessageSize;
    /**
     * Both lists are final, so callers add to them in place; nothing in this class replaces them.
     */
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public bA0 listenerFactory = new bA0();
    public ko cookieJar;
    public List protocols;
    public List connectionSpecs;
    public HostnameVerifier hostnameVerifier;
    public hc authenticator;

    /**
     * In each timeout setter unit must not be null, and the converted int replaces any earlier
     * value, including the constructor default.
     */
    public final void setCallTimeout(long timeout, TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.callTimeout = yM0.b(timeout, unit);
    }

    public final void setConnectionPolicy(nz policy) {
        // equals is called on the new policy, so a null policy throws NullPointerException here
        // before anything changes.
        if (!policy.equals(this.connectionPolicy)) {
            this.internalCache = null;
        }
        this.connectionPolicy = policy;
    }

    public HttpClientBuilder() {
        // One value is used for both authenticator and proxyAuthenticator.
        hc defaultAuthenticator = this.authenticator = hc.w;
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.cookieJar = ko.w;
        this.connectionPolicy = nz.c;
        this.proxyAuthenticator = defaultAuthenticator;
        SocketFactory socketFactory = SocketFactory.getDefault();
        // Throws with the message getDefault() if SocketFactory.getDefault returns null.
        Intrinsics.checkNotNullExpressionValue(socketFactory, "getDefault()");
        this.socketFactory = socketFactory;
        this.connectionSpecs = OkHttpClient.DEFAULT_CONNECTION_SPECS;
        this.protocols = OkHttpClient.DEFAULT_PROTOCOLS;
        this.hostnameVerifier = If0.a;
        this.certificatePinner = Bl.c;
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.websocketMessageSize = 1024L;
    }

    public final void setConnectTimeout(long timeout, TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.connectTimeout = yM0.b(timeout, unit);
    }

    public final void setReadTimeout(long timeout, TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.readTimeout = yM0.b(timeout, unit);
    }
}
