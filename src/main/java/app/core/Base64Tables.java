/*
 * Builds the standard Base64 alphabet once, in the static initializer, as the UTF-8 bytes held in
 * the returned ByteString's data array.
 */
package app.core;

public abstract class Base64Tables {
    public static final byte[] standardAlphabet;

    static {
        ByteStringCompanion companion = ByteStringCompanion.INSTANCE;
        standardAlphabet = TvHelper.encodeUtf8ToByteString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // URL-safe alphabet: encoded, but the result is not kept
        TvHelper.encodeUtf8ToByteString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
