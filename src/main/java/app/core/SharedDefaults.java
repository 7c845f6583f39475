/*
 * Provides shared defaults through constant suppliers: each constant holds a kind, and invoke
 * switches on it to return an HTTP client, a typeface, a charset or Unit. Two clients are derived
 * from ApiRepository's shared client with shorter timeouts, and one is built from a fresh builder
 * with optional custom TLS settings. Clients and created typefaces are built again on every call,
 * so callers that need a single instance must keep the result.
 */
package app.core;

import okhttp3.OkHttpClient;

import android.graphics.Typeface;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The constants differ only in kind, so each constant's name and the case it reaches must be kept
 * in step when cases change.
 */
public final class SharedDefaults extends Lambda implements ResultSupplier {
    public static final SharedDefaults CLIENT = new SharedDefaults(0, 0);
    public static final SharedDefaults QUICK_CLIENT = new SharedDefaults(0, 1);
    public static final SharedDefaults NO_OP_2 = new SharedDefaults(0, 2);
    public static final SharedDefaults FONT_DEFAULT_3 = new SharedDefaults(0, 3);
    public static final SharedDefaults FONT_DEFAULT_4 = new SharedDefaults(0, 4);
    public static final SharedDefaults FONT_DEFAULT_5 = new SharedDefaults(0, 5);
    public static final SharedDefaults CONDENSED_BOLD_6 = new SharedDefaults(0, 6);
    public static final SharedDefaults SANS_BOLD_ITALIC = new SharedDefaults(0, 7);
    public static final SharedDefaults FONT_DEFAULT_8 = new SharedDefaults(0, 8);
    public static final SharedDefaults FONT_DEFAULT_9 = new SharedDefaults(0, 9);
    public static final SharedDefaults FONT_DEFAULT_10 = new SharedDefaults(0, 10);
    public static final SharedDefaults FONT_DEFAULT_11 = new SharedDefaults(0, 11);
    public static final SharedDefaults CONDENSED_BOLD_12 = new SharedDefaults(0, 12);
    public static final SharedDefaults FONT_DEFAULT_13 = new SharedDefaults(0, 13);
    public static final SharedDefaults FONT_ALTERNATE = new SharedDefaults(0, 14);
    public static final SharedDefaults FONT_DEFAULT_15 = new SharedDefaults(0, 15);
    public static final SharedDefaults CASUAL_BOLD = new SharedDefaults(0, 16);
    public static final SharedDefaults SERIF_BOLD_ITALIC = new SharedDefaults(0, 17);
    public static final SharedDefaults CONDENSED_BOLD_18 = new SharedDefaults(0, 18);
    public static final SharedDefaults CONDENSED_BOLD_ITALIC_19 = new SharedDefaults(0, 19);
    public static final SharedDefaults CONDENSED_BOLD_ITALIC_20 = new SharedDefaults(0, 20);
    public static final SharedDefaults SANS_BOLD_21 = new SharedDefaults(0, 21);
    public static final SharedDefaults SANS_REGULAR_22 = new SharedDefaults(0, 22);
    public static final SharedDefaults WINDOWS_1252 = new SharedDefaults(0, 23);
    public static final SharedDefaults NO_OP_24 = new SharedDefaults(0, 24);
    public static final SharedDefaults SANS_REGULAR_25 = new SharedDefaults(0, 25);
    public static final SharedDefaults SANS_BOLD_26 = new SharedDefaults(0, 26);
    public static final SharedDefaults SANS_BLACK = new SharedDefaults(0, 27);
    public static final SharedDefaults TLS_CLIENT = new SharedDefaults(0, 28);
    public static final SharedDefaults NO_OP_29 = new SharedDefaults(0, 29);
    /**
     * Selects the case in invoke; values without a case reach the default and return Unit.
     */
    public final int kind;

    /**
     * arity is passed to Lambda, and every constant here uses 0.
     */
    public SharedDefaults(int arity, int i) {
        super(arity);
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        Charset charset;
        switch (this.kind) {
            case 0:
                ApiRepository apiRepository = ApiRepository.INSTANCE;
                // newBuilder starts from the shared client, so the result keeps its settings and
                // shares its connection pool and dispatcher, overriding only the timeouts.
                OkHttpClient.Builder builder = ApiRepository.getClient()
                        .newBuilder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Connect, read and whole-call limits are 6, 8 and 10 seconds; the call timeout
                // bounds the entire call, including redirects and retries.
                builder.connectTimeout(6L, timeUnit);
                builder.readTimeout(8L, timeUnit);
                builder.callTimeout(10L, timeUnit);
                return builder.build();
            case 1:
                ApiRepository apiRepository2 = ApiRepository.INSTANCE;
                OkHttpClient.Builder builder2 = ApiRepository.getClient()
                        .newBuilder();
                TimeUnit timeUnit2 = TimeUnit.SECONDS;
                // Uses shorter limits of 5, 5 and 7 seconds, and redirects between HTTP and HTTPS
                // are not followed.
                builder2.connectTimeout(5L, timeUnit2);
                builder2.readTimeout(5L, timeUnit2);
                builder2.callTimeout(7L, timeUnit2);
                builder2.followSslRedirects(false);
                return builder2.build();
            case 2:
                // Kind 2 yields Unit, as kind 24 does.
                return Unit.INSTANCE;
            case 3:
                // Most font kinds return the shared FontHolder.DEFAULT; only kind 14 returns
                // FontHolder.ALTERNATE.
                return FontHolder.DEFAULT;
            case 4:
                return FontHolder.DEFAULT;
            case 5:
                return FontHolder.DEFAULT;
            case 6:
                // Style 0 is Typeface.NORMAL, 1 is BOLD and 3 is BOLD_ITALIC, and the family name
                // selects the system font family.
                Typeface create = Typeface.create("sans-serif-condensed", 1);
                // checkNotNullExpressionValue throws NullPointerException if create returned null.
                Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                return create;
            case 7:
                Typeface create2 = Typeface.create("sans-serif", 3);
                Intrinsics.checkNotNullExpressionValue(create2, "create(...)");
                return create2;
            case 8:
                return FontHolder.DEFAULT;
            case 9:
                return FontHolder.DEFAULT;
            case 10:
                return FontHolder.DEFAULT;
            case 11:
                return FontHolder.DEFAULT;
            case 12:
                Typeface create3 = Typeface.create("sans-serif-condensed", 1);
                Intrinsics.checkNotNullExpressionValue(create3, "create(...)");
                return create3;
            case 13:
                return FontHolder.DEFAULT;
            case 14:
                return FontHolder.ALTERNATE;
            case 15:
                return FontHolder.DEFAULT;
            case 16:
                Typeface create4 = Typeface.create("casual", 1);
                Intrinsics.checkNotNullExpressionValue(create4, "create(...)");
                return create4;
            case 17:
                Typeface create5 = Typeface.create("serif", 3);
                Intrinsics.checkNotNullExpressionValue(create5, "create(...)");
                return create5;
            case 18:
                Typeface create6 = Typeface.create("sans-serif-condensed", 1);
                Intrinsics.checkNotNullExpressionValue(create6, "create(...)");
                return create6;
            case 19:
                Typeface create7 = Typeface.create("sans-serif-condensed", 3);
                Intrinsics.checkNotNullExpressionValue(create7, "create(...)");
                return create7;
            case 20:
                Typeface create8 = Typeface.create("sans-serif-condensed", 3);
                // Kinds 20 to 22 and 25 to 27 return the created typeface without the null check.
                return create8;
            case 21:
                Typeface create9 = Typeface.create("sans-serif", 1);
                return create9;
            case 22:
                Typeface create10 = Typeface.create("sans-serif", 0);
                return create10;
            // The runtime may not support this charset. Charset.forName then throws, and
            // ISO-8859-1 is used instead.
            case 23:
                try {
                    charset = Charset.forName("windows-1252");
                    Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
                } catch (Exception unused) {
                    charset = kotlin.text.Charsets.ISO_8859_1;
                }
                return charset;
            case 24:
                return Unit.INSTANCE;
            case 25:
                Typeface create11 = Typeface.create("sans-serif", 0);
                return create11;
            case 26:
                Typeface create12 = Typeface.create("sans-serif", 1);
                return create12;
            case 27:
                Typeface create13 = Typeface.create("sans-serif-black", 0);
                return create13;
            case 28:
                // This client starts from a new builder instead of the shared client, so it
                // inherits none of its settings and has no call timeout, only connect and read
                // limits of 8 and 12 seconds.
                OkHttpClient.Builder newClientBuilder = new OkHttpClient.Builder();
                javax.net.ssl.X509TrustManager trustManager = CommonUtils.tlsConfig;
                SSLSocketFactory sslSocketFactory = CommonUtils.sslSocketFactory;
                // The custom TLS setup is applied only when both the trust manager and the socket
                // factory are present; otherwise the builder keeps its defaults. The library also
                // builds the certificate chain cleaner from the same trust manager.
                if (trustManager != null && sslSocketFactory != null) {
                    newClientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
                }
                TimeUnit timeUnit3 = TimeUnit.SECONDS;
                newClientBuilder.connectTimeout(8L, timeUnit3);
                newClientBuilder.readTimeout(12L, timeUnit3);
                return newClientBuilder.build();
            default:
                return Unit.INSTANCE;
        }
    }
}
