package app.core;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator whose ordering is chosen by kind at construction. Kinds 3 and 4 order decoder
 * infos the way SortComparator2 kinds 5, 11 and 13 do: software-only decoders map to 0 and the
 * rest to 1, so they sort first.
 */
public final class MultiComparator2 implements Comparator {
    public final int kind;

    public MultiComparator2(int kind) {
        this.kind = kind;
    }

    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 3:
            case 4:
                return ComparisonsKt.compareValues(Integer.valueOf(!((MediaCodecInfo) obj).softwareOnly ? 1 : 0), Integer.valueOf(!((MediaCodecInfo) obj2).softwareOnly ? 1 : 0));
            default:
                throw new IllegalStateException("unknown comparator kind " + this.kind);
        }
    }
}
