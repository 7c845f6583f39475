/*
 * Extracts encoder delay and padding sample counts from iTunSMPB metadata. parseMetadata scans
 * entries in order and accepts either a comment frame or an internal frame carrying that key,
 * stopping at the first one whose text parses. Both fields stay -1 until a parse succeeds.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lee el retardo y el relleno del codificador a partir de la entrada iTunSMPB de los metadatos.
 */
public final class GaplessInfoParser {

    /**
     * A leading space, one skipped 8-hex-digit field, then two captured 8-hex-digit fields read as
     * delay and padding.
     */
    public static final Pattern SMPB_PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

    /**
     * -1 means no usable value has been parsed.
     */
    public int delaySamples = -1;
    public int paddingSamples = -1;

    public final boolean parseSmpb(String iTunSmpb) {
        Matcher matcher = SMPB_PATTERN.matcher(iTunSmpb);
        if (matcher.find()) {
            try {
                // Eight hex digits can exceed int range, so "80000000" throws
                // NumberFormatException, which is caught and returns false.
                int delaySamples = Integer.parseInt(matcher.group(1), 16);
                int paddingSamples = Integer.parseInt(matcher.group(2), 16);
                // A pair of zeros is rejected and leaves the earlier values untouched.
                if (delaySamples > 0 || paddingSamples > 0) {
                    this.delaySamples = delaySamples;
                    this.paddingSamples = paddingSamples;
                    return true;
                }
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return false;
    }

    public final void parseMetadata(MetadataSet metadata) {
        for (int i = 0; i < metadata.entries.length; i++) {
            Entry2 frame = metadata.entries[i];
            if (frame instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) frame;
                // A failed parse does not stop the scan; the next entry is tried.
                if ("iTunSMPB".equals(commentFrame.description) && this.parseSmpb(commentFrame.text2)) {
                    return;
                }
            } else if (frame instanceof InternalFrame) {
                InternalFrame internalFrame = (InternalFrame) frame;
                if ("com.apple.iTunes".equals(internalFrame.mean) && "iTunSMPB".equals(internalFrame.name) && this.parseSmpb(internalFrame.data)) {
                    return;
                }
            }
        }
    }
}
