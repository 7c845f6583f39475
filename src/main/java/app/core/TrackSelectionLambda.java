package app.core;

import com.lantatix.canales.temas.elite.PlayerEl;
import com.lantatix.canales.temas.ryzen.PlayerRy;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for a track picker; the argument is the chosen list position. variant 0 serves a
 * PlayerEl screen and any other value a PlayerRy screen. Both apply the selection the same way.
 */
public final class TrackSelectionLambda extends Lambda implements UnaryFunction {
    public final int variant;
    public final PlayerHandle player;
    public final boolean hasOffOption;
    public final List items;
    public final int trackType;
    public final ScreenActivity activity;

    public TrackSelectionLambda(PlayerHandle player, boolean hasOffOption, List items, int trackType, ScreenActivity activity, int variant) {
        super(1);
        this.variant = variant;
        this.player = player;
        this.hasOffOption = hasOffOption;
        this.items = items;
        this.trackType = trackType;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        TrackInfo updated2;
        TrackInfo updated;
        switch (variant) {
            case 0:
                int index = ((Number) object).intValue();
                PlayerHandle elitePlayer = player;
                int i = PlayerEl.DEFAULT_TRACK;
                // Index 0 is the "off" entry when present: disable the track type instead of selecting one.
                if (hasOffOption && index == 0) {
                    TrackInfo current = ((ExoPlayerWrapper) elitePlayer).getTrackParameters();
                    TrackInfoBuilder builder = new TrackInfoBuilder(current);
                    builder.setTypeDisabled(3, true);
                    updated = builder.build();
                } else {
                    // With an off entry, positions are shifted by one, so position 3 maps to
                    // items[2]. A position outside the list throws from List.get.
                    EliteTrackItem item = (EliteTrackItem) items.get(hasOffOption ? index - 1 : index);
                    TrackInfo current2 = ((ExoPlayerWrapper) elitePlayer).getTrackParameters();
                    TrackInfoBuilder builder2 = new TrackInfoBuilder(current2);
                    // Clears any disable left on this type by an earlier off choice, then adds the
                    // override for the chosen group and indices.
                    builder2.setTypeDisabled(trackType, false);
                    builder2.addOverride(new SelectionKey(item.group.info, item.indices));
                    updated = builder2.build();
                }
                ((ExoPlayerWrapper) elitePlayer).setTrackParameters(updated);
                PlayerEl elite = (PlayerEl) activity;
                // The controls are hidden only after the new parameters are applied.
                elite.showControls(false);
                return Unit.INSTANCE;
            default:
                int index2 = ((Number) object).intValue();
                PlayerHandle ryzenPlayer = player;
                int i2 = PlayerRy.DEFAULT_ZOOM_MODE;
                if (hasOffOption && index2 == 0) {
                    TrackInfo current3 = ((ExoPlayerWrapper) ryzenPlayer).getTrackParameters();
                    TrackInfoBuilder builder3 = new TrackInfoBuilder(current3);
                    builder3.setTypeDisabled(3, true);
                    updated2 = builder3.build();
                } else {
                    TrackItem item2 = (TrackItem) items.get(hasOffOption ? index2 - 1 : index2);
                    TrackInfo current4 = ((ExoPlayerWrapper) ryzenPlayer).getTrackParameters();
                    TrackInfoBuilder builder4 = new TrackInfoBuilder(current4);
                    builder4.setTypeDisabled(trackType, false);
                    builder4.addOverride(new SelectionKey(item2.group.info, item2.indices));
                    updated2 = builder4.build();
                }
                ((ExoPlayerWrapper) ryzenPlayer).setTrackParameters(updated2);
                PlayerRy ryzen = (PlayerRy) activity;
                ryzen.showBar(false);
                return Unit.INSTANCE;
        }
    }
}
