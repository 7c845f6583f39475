/*
 * Holds shared static values for the app: a concurrent map, a lazily built OkHttpClient, and the
 * application/json media type, which is set once in the static initializer.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.util.regex.Pattern;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Lazy;

public abstract class JsonConstants {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public static final Lazy lazyClient = AppUiUtils.createUnsafeLazy((ResultSupplier) okhttp3.OkHttpClient::new);
    public static final okhttp3.MediaType jsonMediaType;

    static {
        jsonMediaType = okhttp3.MediaType.get("application/json");
    }
}
