/*
 * Handles a choice from a track picker in one of two player activities, selected by variant. It
 * maps the list position to a track item, treating position 0 as "off" when hasOffOption is set.
 * It then updates the player's track selection parameters and hides the activity's controls.
 * Variant 0 expects a PlayerEl activity and calls showControls(false). Other variants expect a
 * PlayerRy activity and call showBar(false). A different activity type throws ClassCastException.
 */
package app.core;

import android.app.Activity;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import com.lantatix.canales.temas.elite.PlayerEl;
import com.lantatix.canales.temas.ryzen.PlayerRy;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrackSelectionLambda extends Lambda implements Function1 {
    public final int variant;
    public final ExoPlayer player;
    public final boolean hasOffOption;
    public final List items;
    public final int trackType;
    public final Activity activity;

    public TrackSelectionLambda(ExoPlayer player, boolean hasOffOption, List items, int trackType, Activity activity, int variant) {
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
        TrackSelectionParameters updated2;
        TrackSelectionParameters updated;
        switch (variant) {
            case 0:
                // For example, with hasOffOption set and items [A, B], index 0 disables, index 1
                // selects A and index 2 selects B. Without the option, index 0 selects A.
                int index = ((Number) object).intValue();
                ExoPlayer elitePlayer = player;
                int i = PlayerEl.DEFAULT_TRACK;
                // Index 0 is the "off" entry when present: disable the track type instead of selecting one.
                if (hasOffOption && index == 0) {
                    TrackSelectionParameters current = ((ExoPlayer) elitePlayer).getTrackSelectionParameters();
                    TrackSelectionParameters.Builder builder = current.buildUpon();
                    // The off choice always disables type 3, the text track type in media3
                    // constants, whatever trackType holds.
                    builder.setTrackTypeDisabled(3, true);
                    updated = builder.build();
                } else {
                    // An index past the end of items throws IndexOutOfBoundsException before the
                    // player is touched.
                    TrackItem item = (TrackItem) items.get(hasOffOption ? index - 1 : index);
                    TrackSelectionParameters current2 = ((ExoPlayer) elitePlayer).getTrackSelectionParameters();
                    TrackSelectionParameters.Builder builder2 = current2.buildUpon();
                    // Clears any disable left on this type by an earlier off choice, then sets the
                    // override for the chosen group and indices, replacing earlier ones of this type.
                    builder2.setTrackTypeDisabled(trackType, false);
                    builder2.setOverrideForType(new TrackSelectionOverride(item.group.getMediaTrackGroup(), item.indices));
                    updated = builder2.build();
                }
                ((ExoPlayer) elitePlayer).setTrackSelectionParameters(updated);
                // The controls are hidden only after the new parameters have been applied.
                PlayerEl elite = (PlayerEl) activity;
                elite.showControls(false);
                return Unit.INSTANCE;
            default:
                int index2 = ((Number) object).intValue();
                ExoPlayer ryzenPlayer = player;
                int i2 = PlayerRy.DEFAULT_ZOOM_MODE;
                // Uses the same mapping and parameter steps as variant 0, including disabling type
                // 3 for the off choice. Only the final call on the activity differs.
                if (hasOffOption && index2 == 0) {
                    TrackSelectionParameters current3 = ((ExoPlayer) ryzenPlayer).getTrackSelectionParameters();
                    TrackSelectionParameters.Builder builder3 = current3.buildUpon();
                    builder3.setTrackTypeDisabled(3, true);
                    updated2 = builder3.build();
                } else {
                    // The position is shifted by one when the off entry is present, just as in
                    // variant 0.
                    TrackItem item2 = (TrackItem) items.get(hasOffOption ? index2 - 1 : index2);
                    TrackSelectionParameters current4 = ((ExoPlayer) ryzenPlayer).getTrackSelectionParameters();
                    TrackSelectionParameters.Builder builder4 = current4.buildUpon();
                    builder4.setTrackTypeDisabled(trackType, false);
                    builder4.setOverrideForType(new TrackSelectionOverride(item2.group.getMediaTrackGroup(), item2.indices));
                    updated2 = builder4.build();
                }
                ((ExoPlayer) ryzenPlayer).setTrackSelectionParameters(updated2);
                // The activity must be a PlayerRy here, and its bar is hidden after the parameters
                // change.
                PlayerRy ryzen = (PlayerRy) activity;
                ryzen.showBar(false);
                return Unit.INSTANCE;
        }
    }
}
