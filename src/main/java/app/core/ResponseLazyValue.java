/*
 * Lazily derives a value from a cached response's headers, chosen by $r8$classId. Id 0 builds its
 * value through FontLoadCallback.fromHeaders; any other id parses the Content-Type header.
 */
package app.core;

import java.util.regex.Pattern;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResponseLazyValue extends Lambda implements ResultSupplier {
    public final CacheEntry3 $response;
    public final int $r8$classId;

    public ResponseLazyValue(CacheEntry3 response, int i) {
        super(0);
        this.$r8$classId = i;
        this.$response = response;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                HeaderParser parser = HeaderParser.INSTANCE;
                return FontLoadCallback.fromHeaders(this.$response.headers);
            default:
                // A missing header, or one that parseContentType rejects with
                // IllegalArgumentException, yields null.
                String contentType = this.$response.headers.get("Content-Type");
                if (contentType != null) {
                    Pattern pattern = MediaTypeInfo.TOKEN_PATTERN;
                    try {
                        return RandomFactory.parseContentType(contentType);
                    } catch (IllegalArgumentException unused) {
                        return null;
                    }
                }
                return null;
        }
    }
}
