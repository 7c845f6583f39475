package app.core;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import com.lantatix.canales.EventosHoyActivity;
import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.lantatix.canales.temas.original.HoyEo;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * variant picks the branch in both methods. In getDecoderInfos option turns sorting on; in invoke it
 * is the value handed to the listener.
 */
public final class DecoderSelector implements MediaCodecSelector, ListenerSet.Event {
    public final int variant;
    public final boolean option;

    public DecoderSelector(int variant, boolean option) {
        this.variant = variant;
        this.option = option;
    }

    /**
     * When option is false the list from DecoderInfoSource is returned as it came; when true it
     * goes through CollectionsKt.sortedWith with a comparator chosen by variant.
     */
    @Override
    public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean firstFlag, boolean secondFlag) throws MediaCodecUtil.DecoderQueryException {
        // The unused static reads trigger initialization of the activity classes.
        switch (this.variant) {
            case 0:
                StreamFactory eventSpec = EventosHoyActivity.CONST_SPEC;
                List decoders0 = MediaCodecUtil.getDecoderInfos(mimeType, firstFlag, secondFlag);
                return this.option ? CollectionsKt.sortedWith(decoders0, new SortComparator(25)) : decoders0;
            case 3:
                int hoyIndex = HoyEo.defaultIndex;
                List decoders3 = MediaCodecUtil.getDecoderInfos(mimeType, firstFlag, secondFlag);
                return this.option ? CollectionsKt.sortedWith(decoders3, new SortComparator2(5)) : decoders3;
            case 4:
                int liveIndex = LiveActivity.DEFAULT_INDEX;
                List decoders4 = MediaCodecUtil.getDecoderInfos(mimeType, firstFlag, secondFlag);
                return this.option ? CollectionsKt.sortedWith(decoders4, new SortComparator2(11)) : decoders4;
            case 5:
                int liveTvValue = LiveTvActivity.zeroConstant;
                List decoders5 = MediaCodecUtil.getDecoderInfos(mimeType, firstFlag, secondFlag);
                return this.option ? CollectionsKt.sortedWith(decoders5, new SortComparator2(13)) : decoders5;
            case 6:
                ScreenConfig screenConfig = VivoFacilActivity.instance;
                List decoders6 = MediaCodecUtil.getDecoderInfos(mimeType, firstFlag, secondFlag);
                return this.option ? CollectionsKt.sortedWith(decoders6, new MultiComparator2(4)) : decoders6;
            // Variants 1, 2 and any value outside 0 to 6 land here.
            default:
                ScreenConfig screenConfig2 = com.lantatix.canales.temas.netflix2.VivoFacilActivity.instance;
                List decoders = MediaCodecUtil.getDecoderInfos(mimeType, firstFlag, secondFlag);
                return this.option ? CollectionsKt.sortedWith(decoders, new MultiComparator2(3)) : decoders;
        }
    }

    /**
     * The listener is cast without a check, so anything that is not a Player.Listener throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        switch (this.variant) {
            // Only variant 1 reports shuffle mode. Every other value reports skip-silence,
            // including the variants getDecoderInfos uses.
            case 1:
                ((Player.Listener) listener).onShuffleModeEnabledChanged(this.option);
                return;
            default:
                ((Player.Listener) listener).onSkipSilenceEnabledChanged(this.option);
                return;
        }
    }
}
