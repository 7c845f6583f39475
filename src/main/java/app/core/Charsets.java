/*
 * Looks up charsets once at class load, keeping the platform default and, when the runtime knows
 * the SJIS name, a Shift_JIS charset.
 */
package app.core;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class Charsets {
    public static final Charset DEFAULT_CHARSET = Charset.defaultCharset();
    public static final Charset SHIFT_JIS_CHARSET;

    static {
        Charset charset;
        Charset charset2 = null;
        try {
            // An unsupported name makes forName throw, and catching it leaves SHIFT_JIS_CHARSET
            // null instead of failing class initialization, so readers must check for null.
            charset = Charset.forName("SJIS");
        } catch (UnsupportedCharsetException unused) {
            charset = null;
        }
        SHIFT_JIS_CHARSET = charset;
        try {
            Charset.forName("GB2312");
        } catch (UnsupportedCharsetException unused2) {
        }
        try {
            charset2 = Charset.forName("EUC_JP");
        } catch (UnsupportedCharsetException unused3) {
        }
        Charset charset3 = SHIFT_JIS_CHARSET;
        if ((charset3 == null || !charset3.equals(DEFAULT_CHARSET)) && charset2 != null) {
            charset2.equals(DEFAULT_CHARSET);
        }
    }
}
