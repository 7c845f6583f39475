/*
 * Gathers the settings and component providers a PlayerImpl needs, then passes itself to the
 * PlayerImpl constructor in build. The two shorter constructors delegate to the three-argument
 * one, which fills in every default. The setters only overwrite the non-final fields before build.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

/**
 * Collects player settings for one PlayerImpl. Every setter and build go through
 * Assertions.checkState(!built), so nothing can change or be built again after the first build.
 */
public final class PlayerBuilder {
    /**
     * Set by setAttributes; it stays false while the default attributes are in use.
     */
    public boolean attributesHandled;
    public boolean built;
    public final Context context;
    public final ValueProvider2 rendererProvider;
    public ValueProvider2 sourceProvider;
    public final ValueProvider2 selectorProvider;
    public ValueProvider2 policyProvider;
    public final ValueProvider2 meterProvider;
    public final Transform transform;
    public final Looper looper;
    public PlaybackAttributes attributes;
    public int mode;
    public final int scalingMode;
    public final boolean lazyPreparation;
    public final ValuePair2 seekSetting;
    public final long backIncrementMs;
    public final long forwardIncrementMs;
    public final SpeedControl speedControl;
    public final ClockFactory clockFactory;
    public final long releaseTimeoutMs;
    public final long detachTimeoutMs;
    public final boolean diagnosticsEnabled;

    public PlayerBuilder(Context context) {
        // The renderer and source providers both come from a ContextValueProvider over the
        // context, with selectors 0 and 1.
        this(context, new ContextValueProvider(context, 0), new ContextValueProvider(context, 1));
    }

    public final PlayerImpl build() {
        Assertions.checkState(!built);
        // The flag is set before the player is constructed, so even a PlayerImpl constructor that
        // throws leaves this builder spent.
        built = true;
        return new PlayerImpl(this);
    }

    public final void setAttributes(PlaybackAttributes attributes) {
        Assertions.checkState(!built);
        this.attributes = attributes;
        attributesHandled = true;
    }

    public final void setPolicy(BufferPolicy policy) {
        Assertions.checkState(!built);
        policyProvider = new FixedValueProvider(policy, 1);
    }

    public final void setSourceFactory(SourceFactory factory) {
        Assertions.checkState(!built);
        sourceProvider = new FixedValueProvider(factory, 2);
    }

    public final void useNetworkMode() {
        Assertions.checkState(!built);
        // Overwrites the default mode 0 set by the constructor.
        mode = 2;
    }

    public PlayerBuilder(Context context, RendererFactory rendererFactory) {
        // The given renderer factory is wrapped in a FixedValueProvider, while the source provider
        // still comes from the context.
        this(context, new FixedValueProvider(rendererFactory, 3), new ContextValueProvider(context, 2));
    }

    public PlayerBuilder(Context context, ValueProvider2 rendererProvider, ValueProvider2 sourceProvider) {
        ContextValueProvider selectorProvider = new ContextValueProvider(context, 3);
        InstanceFactory policyProvider = new InstanceFactory(2);
        ContextValueProvider meterProvider = new ContextValueProvider(context, 4);
        CodecRuleMatcher transform = new CodecRuleMatcher(2);
        // fails fast on a null context
        context.getClass();
        this.context = context;
        this.rendererProvider = rendererProvider;
        this.sourceProvider = sourceProvider;
        this.selectorProvider = selectorProvider;
        this.policyProvider = policyProvider;
        this.meterProvider = meterProvider;
        this.transform = transform;
        int sdkInt = Util.SDK_INT;
        // The player is bound to the calling thread's looper, or to the main looper when that
        // thread has none, so the thread that creates the builder matters.
        Looper looper = Looper.myLooper();
        this.looper = looper == null ? Looper.getMainLooper() : looper;
        attributes = PlaybackAttributes.DEFAULT;
        this.mode = 0;
        scalingMode = 1;
        lazyPreparation = true;
        seekSetting = ValuePair2.EMPTY;
        // Seek increments default to 5 seconds back and 15 seconds forward.
        backIncrementMs = 5000L;
        forwardIncrementMs = 15000L;
        // 20 ms and 500 ms become 20,000 and 500,000 microseconds for the speed control.
        long lowUs = Util.msToUs(20L);
        long highUs = Util.msToUs(500L);
        speedControl = new SpeedControl(lowUs, highUs, 0.999F);
        clockFactory = SystemClockFactory.INSTANCE;
        releaseTimeoutMs = 500L;
        detachTimeoutMs = 2000L;
        diagnosticsEnabled = true;
    }
}
