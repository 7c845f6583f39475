/*
 * Packs a set of suppliers into one Lambda class. The variant fixed at construction picks which
 * value invoke() builds, and each static instance is bound to one variant. Depending on the
 * variant it returns a theme name, a theme list filtered by device, a new empty state flow, an
 * OkHttp client, a typeface or Unit. Every call builds a new value and caches nothing, so for
 * example each call of httpClient makes a separate client.
 */
package app.core;

import android.graphics.Typeface;

import com.lantatix.canales.temas.netflix2.VodPlayerActivity;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;


import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import javax.net.ssl.X509TrustManager;

public final class ConfigSupplier extends Lambda implements ResultSupplier {
    public static final ConfigSupplier styleName = new ConfigSupplier(0, 0);
    public static final ConfigSupplier filteredChannels = new ConfigSupplier(0, 1);
    public static final ConfigSupplier emptyString = new ConfigSupplier(0, 2);
    public static final ConfigSupplier httpClient = new ConfigSupplier(0, 3);
    public static final ConfigSupplier noOpA = new ConfigSupplier(0, 4);
    public static final ConfigSupplier noOpB = new ConfigSupplier(0, 5);
    public static final ConfigSupplier noOpC = new ConfigSupplier(0, 6);
    public static final ConfigSupplier videoActivityClass = new ConfigSupplier(0, 7);
    public static final ConfigSupplier httpClientNoProxy = new ConfigSupplier(0, 8);
    public static final ConfigSupplier httpClientDefault = new ConfigSupplier(0, 9);
    public static final ConfigSupplier mediumTypeface = new ConfigSupplier(0, 10);
    public static final ConfigSupplier boldTypeface = new ConfigSupplier(0, 11);
    public static final ConfigSupplier regularTypeface = new ConfigSupplier(0, 12);
    public static final ConfigSupplier noOpD = new ConfigSupplier(0, 13);
    /**
     * Selects the switch branch in invoke(). Variants 4, 5, 6, 13 and any value outside 0 to 12
     * return Unit.
     */
    public final int variant;

    /**
     * The arity goes to Lambda; every static instance passes 0.
     */
    public ConfigSupplier(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Prefers the theme id "estilo-zion" when that theme exists. Otherwise it falls
                // back to the first theme's version name, and CollectionsKt.first throws if the
                // theme list is empty.
                Object styleId = ThemeManager.findThemeById("estilo-zion") != null ? "estilo-zion" : null;
                return styleId == null ? ((AppFeatures) CollectionsKt.first((List) ThemeManager.themes.getValue())).getVersionName() : styleId;
            case 1:
                Iterable iterable = ThemeCatalog.entries;
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    Object obj2 = obj;
                    // Keeps only the catalog entries whose permissions include the default device.
                    if (((AppFeatures) obj2).getPermissions().contains(ThemeManager.defaultDevice)) {
                        arrayList.add(obj);
                    }
                }
                return arrayList;
            case 2:
                // Each call returns a new flow that starts as an empty string, so callers do not
                // share state through it.
                return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow("");
            case 3:
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                X509TrustManager trustManager = CommonUtils.tlsConfig;
                SSLSocketFactory socketFactory = CommonUtils.sslSocketFactory;
                // The custom TLS setup is applied only when both the socket factory and the trust
                // manager are set; if either is null, OkHttp keeps its default TLS.
                if (!(trustManager == null || socketFactory == null)) {
                    clientBuilder.sslSocketFactory(socketFactory, trustManager);
                }
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Allows 8 seconds to connect and 10 seconds per read.
                clientBuilder.connectTimeout(8L, timeUnit);
                clientBuilder.readTimeout(10L, timeUnit);
                return clientBuilder.build();
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                // Returns the player class only if it can be loaded.
                try {
                    return VodPlayerActivity.class;
                } catch (Throwable unused) {
                    return null;
                }
            case 8:
                ApiRepository repository = ApiRepository.INSTANCE;
                // Derives from the shared ApiRepository client through newBuilder, keeping its
                // other settings, but connects directly without a proxy.
                OkHttpClient.Builder clientBuilder2 = ApiRepository.getClient().newBuilder();
                Proxy proxy = Proxy.NO_PROXY;
                clientBuilder2.proxy(proxy);
                clientBuilder2.readTimeout(10L, TimeUnit.SECONDS);
                return clientBuilder2.build();
            case 9:
                ApiRepository repository2 = ApiRepository.INSTANCE;
                OkHttpClient.Builder clientBuilder3 = ApiRepository.getClient().newBuilder();
                // Same as variant 8, except that the proxy settings of the shared client are kept.
                clientBuilder3.readTimeout(10L, TimeUnit.SECONDS);
                return clientBuilder3.build();
            case 10:
                // The second argument is the typeface style: 0 is normal and 1 is bold.
                return Typeface.create("sans-serif-medium", 0);
            case 11:
                return Typeface.create("sans-serif", 1);
            case 12:
                return Typeface.create("sans-serif", 0);
            default:
                return Unit.INSTANCE;
        }
    }
}
