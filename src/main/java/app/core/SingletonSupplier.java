/*
 * One Lambda class serves as many unrelated zero-argument callbacks: each of the thirty shared
 * constants fixes an index, and invoke switches on it to pick what to return. Results differ in
 * type, so each caller must cast to what its index yields. Index 0 and 4 to 8 give an empty
 * string, 1 gives Boolean.FALSE, 2 gives Unit, 3 gives an empty list and 9 gives an Integer. Index
 * 10 gives the value of VpnManager.isEnabled(), 18 a new OkHttpClient and 19 ApiRepository's
 * service. Nothing is cached, so every call runs its branch again.
 */
package app.core;

import javax.net.ssl.SSLSocketFactory;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import javax.net.ssl.X509TrustManager;

/**
 * Shared no-argument suppliers chosen by index. Indices 11 to 17, 20 to 28 and anything above 28
 * all return Unit.INSTANCE.
 */
public final class SingletonSupplier extends Lambda implements ResultSupplier {
    /**
     * Every constant passes arity 0 to Lambda, matching the no-argument invoke.
     */
    public static final SingletonSupplier SUPPLIER_0 = new SingletonSupplier(0, 0);
    public static final SingletonSupplier SUPPLIER_1 = new SingletonSupplier(0, 1);
    public static final SingletonSupplier SUPPLIER_2 = new SingletonSupplier(0, 2);
    public static final SingletonSupplier SUPPLIER_3 = new SingletonSupplier(0, 3);
    public static final SingletonSupplier SUPPLIER_4 = new SingletonSupplier(0, 4);
    public static final SingletonSupplier SUPPLIER_5 = new SingletonSupplier(0, 5);
    public static final SingletonSupplier SUPPLIER_6 = new SingletonSupplier(0, 6);
    public static final SingletonSupplier SUPPLIER_7 = new SingletonSupplier(0, 7);
    public static final SingletonSupplier SUPPLIER_8 = new SingletonSupplier(0, 8);
    public static final SingletonSupplier SUPPLIER_9 = new SingletonSupplier(0, 9);
    public static final SingletonSupplier SUPPLIER_10 = new SingletonSupplier(0, 10);
    public static final SingletonSupplier SUPPLIER_11 = new SingletonSupplier(0, 11);
    public static final SingletonSupplier SUPPLIER_12 = new SingletonSupplier(0, 12);
    public static final SingletonSupplier SUPPLIER_13 = new SingletonSupplier(0, 13);
    public static final SingletonSupplier SUPPLIER_14 = new SingletonSupplier(0, 14);
    public static final SingletonSupplier SUPPLIER_15 = new SingletonSupplier(0, 15);
    public static final SingletonSupplier SUPPLIER_16 = new SingletonSupplier(0, 16);
    public static final SingletonSupplier SUPPLIER_17 = new SingletonSupplier(0, 17);
    public static final SingletonSupplier SUPPLIER_18 = new SingletonSupplier(0, 18);
    public static final SingletonSupplier SUPPLIER_19 = new SingletonSupplier(0, 19);
    public static final SingletonSupplier SUPPLIER_20 = new SingletonSupplier(0, 20);
    public static final SingletonSupplier SUPPLIER_21 = new SingletonSupplier(0, 21);
    public static final SingletonSupplier SUPPLIER_22 = new SingletonSupplier(0, 22);
    public static final SingletonSupplier SUPPLIER_23 = new SingletonSupplier(0, 23);
    public static final SingletonSupplier SUPPLIER_24 = new SingletonSupplier(0, 24);
    public static final SingletonSupplier SUPPLIER_25 = new SingletonSupplier(0, 25);
    public static final SingletonSupplier SUPPLIER_26 = new SingletonSupplier(0, 26);
    public static final SingletonSupplier SUPPLIER_27 = new SingletonSupplier(0, 27);
    public static final SingletonSupplier SUPPLIER_28 = new SingletonSupplier(0, 28);
    public static final SingletonSupplier SUPPLIER_29 = new SingletonSupplier(0, 29);
    /**
     * Chooses the switch branch in invoke and is set once per instance.
     */
    public final int index;

    /**
     * i is the arity handed to Lambda, and i2 is the branch index.
     */
    public SingletonSupplier(int i, int i2) {
        super(i);
        this.index = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return "";
            case 1:
                return Boolean.FALSE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return EmptyList.INSTANCE;
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "";
            case 7:
                return "";
            case 8:
                return "";
            case 9:
                // getAdjustedDefault returns the preferred locale list, and toLanguageTags joins
                // it with commas, so only the first tag is tested. For example, en-US,es-ES gives
                // 1, while es-ES,en-US gives 0.
                String languageTags = androidx.core.os.LocaleListCompat.getAdjustedDefault().toLanguageTags();
                Intrinsics.checkNotNullExpressionValue(languageTags, "toLanguageTags(...)");
                // The result is a boxed Integer 1 or 0, not a Boolean, and any first tag starting
                // with en counts.
                return kotlin.text.StringsKt.startsWith(languageTags, "en", false) ? 1 : 0;
            case 10:
                VpnManager vpnManager = VpnManager.INSTANCE;
                return VpnManager.isEnabled();
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                // Builds a fresh client on every call, each with its own dispatcher, so clients
                // from separate calls share no request limits.
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                X509TrustManager certificateHolder = CommonUtils.tlsConfig;
                SSLSocketFactory sSLSocketFactory = CommonUtils.sslSocketFactory;
                // The socket factory and trust manager from CommonUtils are used only when both
                // are set; otherwise the client keeps OkHttp's default TLS setup.
                if (certificateHolder != null && sSLSocketFactory != null) {
                    httpClientBuilder.sslSocketFactory(sSLSocketFactory, certificateHolder);
                }
                okhttp3.Dispatcher dispatcher = new okhttp3.Dispatcher();
                // Raises OkHttp's default per-host cap of 5 concurrent requests to 10 for this
                // client.
                dispatcher.setMaxRequestsPerHost(10);
                httpClientBuilder.dispatcher(dispatcher);
                return httpClientBuilder.build();
            case 19:
                ApiRepository apiRepository = ApiRepository.INSTANCE;
                // Returns whatever ApiRepository.getService() gives; any reuse across calls
                // depends on that method.
                return ApiRepository.getService();
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
