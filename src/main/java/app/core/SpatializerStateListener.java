/*
 * Relays both spatializer change callbacks, availability and enabled, to the held
 * DefaultTrackSelector by calling invalidateSpatializerState each time; the spatializer and flag
 * arguments go unused.
 */
package app.core;

import android.media.Spatializer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    /**
     * Holds the track selector that receives every invalidation.
     */
    public final DefaultTrackSelector sortOrders;

    public SpatializerStateListener(DefaultTrackSelector sortOrders) {
        this.sortOrders = sortOrders;
    }

    @Override
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        this.sortOrders.invalidateSpatializerState();
    }

    @Override
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        this.sortOrders.invalidateSpatializerState();
    }
}
