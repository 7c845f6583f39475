package app.core;

import android.media.Spatializer;

/**
 * Either change, whatever the new flag, just invalidates the spatializer state held by the sort
 * orders.
 */
public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final SortOrders sortOrders;

    public SpatializerStateListener(SortOrders sortOrders) {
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
