/*
 * Gathers configuration from a DialogHolderB and from fields assigned afterwards, then validates
 * it in prepare. prepare needs state 0, trackGroups, loadControl and trackSelector all assigned,
 * and a calling thread with a Looper, since the clock is created on that Looper through the clock
 * factory. The output surface is optional, and the shared directExecutor is the default executor.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.Executor;

import app.core.Ao;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Assertions;
import java.util.Objects;

public final class VideoPlayerBuilder {
    /**
     * One static instance shared by every builder as its default executor.
     */
    public static final DirectExecutor directExecutor = new DirectExecutor(0);
    public final Context context;
    public FrameTimingController trackSelector;
    public ChainedSource loadControl;
    public HandlerMessenger clock;
    public ClockFactoryProvider clockFactory;
    public final VideoEventListener eventListener;
    public ScalingMode scalingMode;
    public Executor executor;
    public Pair outputPair;
    public List trackGroups;
    /**
     * Starts at 0; isReady is true only at 1.
     */
    public int state;

    /**
     * The event listener comes from the builder and goes through Assertions.checkStateNotNull before it is stored. Clock
     * factory, scaling mode and executor start at their defaults, and state starts at 0.
     */
    public VideoPlayerBuilder(DialogHolderB builder) {
        this.context = (Context) builder.context;
        VideoEventListener listener = (VideoEventListener) builder.eventListener;
        Assertions.checkStateNotNull(listener);
        this.eventListener = listener;
        this.clockFactory = ClockFactoryProvider.DEFAULT;
        this.scalingMode = ScalingMode.DEFAULT;
        this.executor = directExecutor;
        this.state = 0;
    }

    public final void prepare(Format3 format) {
        // These checks run before the clock is created, so a builder missing any setting fails
        // with IllegalStateException and keeps its previous clock.
        Assertions.checkState(this.state == 0);
        Assertions.checkStateNotNull(this.trackGroups);
        Assertions.checkState((this.loadControl == null || this.trackSelector == null) ? false : true);
        ClockFactoryProvider clockFactoryProvider = this.clockFactory;
        Looper myLooper = Looper.myLooper();
        // Calling prepare from a thread without a Looper fails here.
        Assertions.checkStateNotNull(myLooper);
        this.clock = ((ClockFactory) clockFactoryProvider).createClock(myLooper, null);
        // Only transfer values 6 and 7 are kept; anything else falls back to the default.
        Ao colorInfo = format.colorInfo;
        if (!(colorInfo != null && (colorInfo.c == 7 || colorInfo.c == 6))) {
            colorInfo = Ao.h;
        }
        if (colorInfo.c == 7) {
            Ao colorInfo2 = Ao.h;
        }
        try {
            Objects.requireNonNull(this.clock);
            StaticHelpers empty = StaticHelpers.EMPTY;
            this.eventListener.onPrepare();
            if (this.outputPair != null) {
                Surface surface = (Surface) this.outputPair.first;
                int value = ((SurfaceInfo) this.outputPair.second).value;
            }
            Util2.checkContext(this.context);
            throw null;
        } catch (WrappedException e) {
            throw new PrepareException(e, format);
        }
    }

    public final boolean isReady() {
        return this.state == 1;
    }

    public final void setOutputSurface(Surface surface, SurfaceInfo surfaceInfo) {
        // The pair is replaced only when the surface or its info differ by equals; the first call
        // always stores it.
        if (this.outputPair == null || !((Surface) this.outputPair.first).equals(surface) || !((SurfaceInfo) this.outputPair.second).equals(surfaceInfo)) {
            this.outputPair = Pair.create(surface, surfaceInfo);
            int value = surfaceInfo.value;
        }
    }

    public final void seekTo(long positionUs) {
        Assertions.checkStateNotNull(null);
        throw null;
    }
}
