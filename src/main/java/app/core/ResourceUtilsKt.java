/*
 * Opens a classpath resource as a stream, returning null when the class loader finds nothing and
 * passing any failure to the caller unchanged.
 */
package app.core;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceUtilsKt {
    public static final InputStream openResource(String path) {
        try {
            Intrinsics.checkNotNullParameter(path, "path");
            ClassLoader classLoader = ResourceUtilsKt.class.getClassLoader();
            if (classLoader == null) {
                return ClassLoader.getSystemResourceAsStream(path);
            }
            URL resource = classLoader.getResource(path);
            if (resource == null) return null;

            URLConnection connection = resource.openConnection();
            // With caches disabled each call opens its own connection, so a cached jar connection
            // is not shared with other readers.
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (Throwable thrown) {
            // rethrow always throws; the throw keyword here only lets the compiler see that this
            // branch ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
