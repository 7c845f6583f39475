package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.util.regex.Pattern;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Lazy;

/**
 * Static shared values; the JSON media type is parsed once, when this class initializes.
 */
public abstract class JsonConstants {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public static final Lazy lazyClient = AppUiUtils.createUnsafeLazy(DefaultLazyFactory.INSTANCE);
    public static final ContentType jsonMediaType;

    static {
        Pattern pattern = ContentType.PATTERN;
        jsonMediaType = RandomFactory.parseMediaType("application/json");
    }
}
