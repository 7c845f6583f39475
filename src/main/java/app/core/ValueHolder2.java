/*
 * Serves as an OkHttp response body whose length and BufferedSource are fixed when it is built.
 * kind decides how mediaType is held. Kind 0 keeps the raw header string and parses it on each
 * contentType call. Any other kind keeps a ready MediaType. Length and source are returned
 * unchanged for every kind.
 */
package app.core;

import java.util.regex.Pattern;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class ValueHolder2 extends ResponseBody
{
    public final int kind;
    public final Object mediaType;
    /**
     * Returned by contentLength; in OkHttp, -1 means the length is unknown.
     */
    public final long length;
    public final BufferedSource source;
    
    public ValueHolder2(final Object mediaType, final long length, final BufferedSource source, final int kind) {
        super();
        this.kind = kind;
        this.mediaType = mediaType;
        this.length = length;
        this.source = source;
    }
    
    @Override
    public final long contentLength() {
        switch (this.kind) {
            default: {
                return this.length;
            }
            case 0: {
                return this.length;
            }
        }
    }
    
    @Override
    public final MediaType contentType() {
        final Object mediaType = this.mediaType;
        switch (this.kind) {
            default: {
                // For any kind but 0, mediaType must be a MediaType or null, or this cast throws.
                return (MediaType)mediaType;
            }
            case 0: {
                // Kind 0 holds the raw header value; an unparsable one yields null
                final String s = (String)mediaType;
                if (s == null) {
                    return null;
                }
                final Pattern pattern = MediaType.PATTERN;
                try {
                    // The string is parsed again on every call; the result is not cached.
                    return RandomFactory.parseMediaType(s);
                }
                catch (IllegalArgumentException ex) {
                    return null;
                }
            }
        }
    }
    
    @Override
    public final BufferedSource source() {
        switch (this.kind) {
            default: {
                return this.source;
            }
            case 0: {
                return this.source;
            }
        }
    }
}
