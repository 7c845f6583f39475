/*
 * Tracks which callers have prepared and enabled a media source, binds the source to the Looper of
 * the first preparing thread, and passes each new Timeline to the callers. prepareSource registers
 * a caller. For the first caller it starts subclass preparation; for later callers it enables and
 * notifies them at once if a timeline already exists. refreshSourceInfo is the subclass's route
 * back to every registered caller. enable and disable fire onEnabled and onDisabled only when
 * enabledCallers goes from empty to non-empty or back. releaseSource resets all state and calls
 * releaseSourceInternal when the last caller leaves.
 */
package app.core;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.media3.common.MediaItem;
import app.core.Dz;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import app.core.nL;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;

public abstract class BaseMediaSource {
    public Looper looper;
    public Timeline timeline;
    /**
     * callers lists every caller that has prepared and not yet released; enabledCallers is the
     * subset currently enabled, and refreshSourceInfo notifies callers in either set.
     */
    public final ArrayList callers;
    public final HashSet enabledCallers;
    public final nL eventDispatcher;
    public final Dz drmEventDispatcher;
    public MetricsSessionHolder manifest;

    public BaseMediaSource() {
        this.callers = new ArrayList(1);
        this.enabledCallers = new HashSet(1);
        this.eventDispatcher = new nL(new CopyOnWriteArrayList(), 0, null);
        this.drmEventDispatcher = new Dz(new CopyOnWriteArrayList(), 0, null);
    }

    public abstract MediaPeriod createPeriod(MediaSource.MediaPeriodId periodId, Allocator allocator, long startPositionUs);

    public abstract MediaItem getMediaItem();

    public abstract void maybeThrowSourceInfoRefreshError();

    public abstract void prepareSourceInternal(MarkerInterface2 marker);

    public abstract void releasePeriod(MediaPeriod period);

    public abstract void releaseSourceInternal();

    public Timeline getInitialTimeline() {
        return null;
    }

    public boolean isSingleWindow() {
        return true;
    }

    public void setAnalyticsCollector(MediaItem item) {
    }

    public final nL createEventDispatcher(MediaSource.MediaPeriodId mediaPeriodId) {
        // Builds a new nL from the list held in eventDispatcher.r plus the given period id, so
        // listeners registered on eventDispatcher are handed to the per-period instance.
        return new nL((CopyOnWriteArrayList) this.eventDispatcher.r, 0, mediaPeriodId);
    }

    public final void refreshSourceInfo(Timeline timeline) {
        // The timeline is stored before notifying, so a caller that prepares later receives it
        // straight away from prepareSource.
        this.timeline = timeline;
        Iterator iterator = this.callers.iterator();

        while(iterator.hasNext()) {
            ResultCallback caller = (ResultCallback)iterator.next();
            caller.onResult(this, timeline);
        }

    }

    public final void prepareSource(ResultCallback caller, MarkerInterface2 marker, MetricsSessionHolder sessionHolder) {
        Looper looper = Looper.myLooper();
        Looper current = this.looper;
        // Throws IllegalArgumentException if the source was already prepared on a different
        // thread's Looper.
        Assertions.checkArgument(current == null || current == looper);
        this.manifest = sessionHolder;
        Timeline timeline = this.timeline;
        this.callers.add(caller);
        // The first caller records the looper and joins enabledCallers directly, without
        // onEnabled, before preparation starts. A later caller arriving before any timeline exists
        // is only registered and waits for refreshSourceInfo.
        if (this.looper == null) {
            this.looper = looper;
            this.enabledCallers.add(caller);
            this.prepareSourceInternal(marker);
        } else if (timeline != null) {
            this.enable(caller);
            caller.onResult(this, timeline);
        }
    }

    public final void disable(ResultCallback caller) {
        // onDisabled fires only when this removal empties a non-empty set; removing an absent
        // caller, or removing from an empty set, does nothing.
        boolean wasEnabled = !this.enabledCallers.isEmpty();
        this.enabledCallers.remove(caller);

        if (wasEnabled && this.enabledCallers.isEmpty()) {
            this.onDisabled();
        }

    }

    public void onDisabled() {
    }

    public final void enable(ResultCallback caller) {
        // Throws NullPointerException when no looper is set, that is before the first
        // prepareSource or after the last releaseSource.
        Objects.requireNonNull(this.looper);
        boolean wasEmpty = this.enabledCallers.isEmpty();
        this.enabledCallers.add(caller);

        if (wasEmpty) {
            this.onEnabled();
        }

    }

    public void onEnabled() {
    }

    public final void releaseSource(ResultCallback caller) {
        this.callers.remove(caller);
        // When the last caller leaves, enabledCallers is cleared directly, so onDisabled is not
        // called before releaseSourceInternal; otherwise only this caller is disabled.
        if (this.callers.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.manifest = null;
            this.enabledCallers.clear();
            this.releaseSourceInternal();
        } else {
            this.disable(caller);
        }
    }

    public final void removeEventListener(Listener2 listener) {
        CopyOnWriteArrayList handlers = (CopyOnWriteArrayList) this.eventDispatcher.r;
        // CopyOnWriteArrayList iterators walk a snapshot, so removing inside the loop does not
        // throw. Matching is by identity, and every entry holding this listener is removed.
        Iterator iterator = handlers.iterator();

        while(iterator.hasNext()) {
            HandlerState state = (HandlerState)iterator.next();
            if (state.listener == listener) {
                handlers.remove(state);
            }
        }

    }

    public final void removeDrmEventListener(DrmEventListener listener) {
        // Uses the same snapshot-and-remove-by-identity loop for the DRM entries.
        CopyOnWriteArrayList entries = this.drmEventDispatcher.c;
        Iterator iterator = entries.iterator();

        while(iterator.hasNext()) {
            DrmEventEntry entry = (DrmEventEntry)iterator.next();
            if (entry.listener == listener) {
                entries.remove(entry);
            }
        }

    }
}
