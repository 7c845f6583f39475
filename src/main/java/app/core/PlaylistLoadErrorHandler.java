/*
 * Listener held in a PlaylistTracker's listeners list that reacts to a failed playlist load by
 * possibly excluding the failing variant. handleUri does nothing once the tracker has a primary
 * snapshot; otherwise it counts the variants still excluded, asks Companion.buildRetryBackoff for
 * a fallback decision, and on a type-2 decision passes its size to PlaylistBundle.exclude for the
 * failed URI's bundle. Every path returns false. dismiss removes the listener from the tracker.
 */
package app.core;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;

public final class PlaylistLoadErrorHandler implements UriHandler
{
    public final PlaylistTracker owner;
    
    public PlaylistLoadErrorHandler(final PlaylistTracker owner) {
        this.owner = owner;
    }
    
    @Override
    public final void dismiss() {
        this.owner.listeners.remove(this);
    }
    
    @Override
    public final boolean handleUri(final Uri uri, final ResourceStore resourceStore, final boolean forceRetry) {
        final PlaylistTracker owner = this.owner;
        // Once a primary snapshot exists, no exclusion is done.
        if (owner.primarySnapshot != null) {
            return false;
        }
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final MultivariantPlaylist playlist = owner.multivariantPlaylist;
        final int sdkInt = MathUtils.SDK_INT;
        final List variants = playlist.variants;
        // Count the variants that are still excluded at this moment
        int excludedCount = 0;
        HashMap hashMap;
        int n = 0;
        while (true) {
            hashMap = owner.playlistBundles;
            if (n >= variants.size()) {
                break;
            }
            final PlaylistBundle vt = (PlaylistBundle)hashMap.get(((PlaylistVariant)variants.get(n)).url);
            // A variant counts only while now is before its bundle's excludeUntilMs; variants with
            // no bundle are not counted.
            if (vt != null && elapsedRealtime < vt.excludeUntilMs) {
                ++excludedCount;
            }
            ++n;
        }
        // For example, 4 variants with 1 still excluded gives FallbackOptions(1, 0, 4, 1).
        final FallbackOptions fallbackOptions = new FallbackOptions(1, 0, owner.multivariantPlaylist.variants.size(), excludedCount);
        owner.errorPolicy.getClass();
        final BoxHeader buildRetryBackoff = Companion.buildRetryBackoff(fallbackOptions, resourceStore);
        // Exclusion needs both a type-2 decision and a bundle registered for the failed URI.
        if (buildRetryBackoff != null && buildRetryBackoff.type == 2) {
            final PlaylistBundle vt2 = (PlaylistBundle)hashMap.get(uri);
            if (vt2 != null) {
                PlaylistBundle.exclude(vt2, buildRetryBackoff.size);
                return false;
            }
        }
        return false;
    }
}
