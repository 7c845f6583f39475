/*
 * Turns an ICY stream metadata block into a MetadataSet holding one IcyInfoEntry with a title, a
 * URL and the raw bytes. The bytes are decoded as text and scanned for key='value'; pairs. They
 * are then copied unchanged, so the entry carries the original data even when decoding fails.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataParser extends LifecycleScopes {
    /**
     * Flag 32 is Pattern.DOTALL, so values can span line breaks. Both groups are reluctant, so a
     * key ends at the first =' and a value at the first '; after it.
     */
    public static final Pattern ICY_PATTERN = Pattern.compile("(.+?)='(.*?)';", 32);
    /**
     * Each decoder is reset after every use, because a CharsetDecoder keeps state between calls.
     */
    public final CharsetDecoder latin1Decoder = Charsets3.latin1.newDecoder();
    public final CharsetDecoder utf8Decoder = Charsets3.utf8.newDecoder();

    @Override
    public final MetadataSet parseMetadata(BufferHolder holder, ByteBuffer dataByteBuffer) {
        String charSequence = null;
        String str = null;
        CharBuffer decode;
        try {
            // UTF-8 is tried first, and Latin-1 only if that throws. Every path resets the decoder
            // and rewinds the buffer so the raw bytes can be read from the start below.
            decode = utf8Decoder.decode(dataByteBuffer);
            charSequence = decode.toString();
            utf8Decoder.reset();
            ((Buffer) dataByteBuffer).rewind();
        } catch (CharacterCodingException e4) {
            utf8Decoder.reset();
            ((Buffer) dataByteBuffer).rewind();
            try {
                decode = latin1Decoder.decode(dataByteBuffer);
                charSequence = decode.toString();
                latin1Decoder.reset();
                ((Buffer) dataByteBuffer).rewind();
            } catch (CharacterCodingException e5) {
                latin1Decoder.reset();
                ((Buffer) dataByteBuffer).rewind();
            } catch (Throwable th) {
                latin1Decoder.reset();
                ((Buffer) dataByteBuffer).rewind();
                throw th;
            }
        } catch (Throwable th2) {
            utf8Decoder.reset();
            ((Buffer) dataByteBuffer).rewind();
            throw th2;
        }
        // The copy covers the whole buffer up to its limit, read from position 0 after the rewind.
        byte[] bArr = new byte[dataByteBuffer.limit()];
        dataByteBuffer.get(bArr);
        // When neither charset decodes the text, the entry carries only the raw bytes, with a null
        // title and URL.
        if (charSequence == null) {
            return new MetadataSet(new Entry2[]{new IcyInfoEntry(null, null, bArr)});
        }
        Matcher matcher = ICY_PATTERN.matcher(charSequence);
        // From here on, charSequence holds the URL.
        charSequence = null;
        // Each search resumes at the previous match's end. Keys are compared in lower case, and a
        // repeated key keeps its last value. Example: StreamTitle='Song';StreamUrl='u'; gives
        // title Song and URL u.
        for (int i = 0; matcher.find(i); i = matcher.end()) {
            String group = matcher.group(1);
            String group2 = matcher.group(2);
            if (group != null) {
                String k0 = RecyclerFactory.lowerCase(group);
                k0.hashCode();
                if (k0.equals("streamurl")) {
                    charSequence = group2;
                } else if (k0.equals("streamtitle")) {
                    str = group2;
                }
            }
        }
        return new MetadataSet(new Entry2[]{new IcyInfoEntry(str, charSequence, bArr)});
    }
}
