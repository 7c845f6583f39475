package app.core;

/*
 * Library code that R8 merged into CallbackAdapter (media3 pieces: a cue-sample writer callback,
 * a track-info list builder, decoder output-buffer release, analytics listener events 2-5 and a
 * metadata event 13, and the analytics constructors taking a PlaybackEventTime). The build leaves
 * this file out: the real library serves this code and its internals aren't public. The app uses
 * CallbackAdapter(Object, int) and accept2.
 */
final class CallbackAdapterLibraryParts {
    // from CallbackAdapter.java, line 58 (working file, before the move)
    @Override
    public void accept(Object value) {
        Event event = (Event) value;
        CueSampleExtractor target = (CueSampleExtractor) this.target;
        target.getClass();
        long time = event.time;
        target.encoder.getClass();
        CueSample sample = new CueSample(time, TvHelper.serializeBundle(event.duration, event.entries));
        // Every sample is kept in samples, whatever the seek filter below decides.
        target.samples.add(sample);
        long seekTime = target.seekTime;
        // When seekTime holds Long.MIN_VALUE + 1, every sample is written. Otherwise only samples
        // at or after seekTime are written.
        if (seekTime == -9223372036854775807L || event.time >= seekTime) target.writeSample(sample);
    }

    // from CallbackAdapter.java, line 334 (working file, before the move)
    @Override
    public ImmutableList create(int formatIndex, Format2 trackGroup, int[] support) {
        final EmptyListIterator capacity = ImmutableList.EMPTY_ITERATOR;
        AppUtilsKt.checkNonnegative(4, "initialCapacity");
        // Starts with room for 4 items and grows through expandedCapacity when full. Builds one
        // TimedItem per track, in track order.
        Object[] cache = new Object[4];
        int size = 0;
        for (int trackIndex = 0; trackIndex < trackGroup.length; ++trackIndex) {
            // support must have at least trackGroup.length entries, or indexing throws.
            final int trackSupport = support[trackIndex];
            final TimedItem item = new TimedItem(formatIndex, trackGroup, trackIndex, (TrackInfo) this.target, trackSupport);
            if (cache.length < size + 1) {
                cache = Arrays.copyOf(cache, CollectionBuilder.expandedCapacity(cache.length, size + 1));
            } else if (false) {
                cache = cache.clone();
            }
            cache[size++] = item;
        }
        return ImmutableList.wrapArray(size, cache);
    }

    // from CallbackAdapter.java, line 395 (working file, before the move)
    public void invoke(Object msg) {
        switch (kind) {
            case 2: {
                ListenerCallback callback = (ListenerCallback) target;
                ((AnalyticsCallback) msg).onEvent(callback);
                return;
            }
            case 3:
                ((AnalyticsCallback) msg).onPlayerError((CodedException2) target);
                return;
            // Only the getClass call runs, so this fails only when msg is null.
            case 4: {
                ((AnalyticsCallback) msg).getClass();
                return;
            }
            case 5:
                ((AnalyticsCallback) msg).onLoadError((LoadData) target);
                return;
    // from CallbackAdapter.java, line 423 (working file, before the move)
            case 13: {
                HostWrapper wrapper = (HostWrapper) target;
                ((Player.Listener) msg).onMediaMetadataChanged(wrapper.host.metadata);
                return;
            }
        }
    }
    // from CallbackAdapter.java, line 439 (working file, before the move)

    @Override
    public void releaseOutputBuffer(DecoderOutputBuffer buffer) {
        ReleasableOutputBuffer input = (ReleasableOutputBuffer) buffer;
        BufferPool pool = (BufferPool) this.target;
        pool.getClass();

        // The buffer is cleared before it goes back to the pool's available list.
        input.clear();
        pool.availableBuffers.add(input);
    }

    public final class CallbackAdapter implements ValueCallback3, DecoderOutputBuffer.Owner, FrameEvent, RowLoader2, StreamSource2, ValueFunction, KeyIndexer, ValueCallback {
    public CallbackAdapter(PlaybackEventTime eventTime, Object value, int kind) {
        this.kind = kind;
        this.target = value;
    }

    /**
     * eventTime and time are not stored, and the kind is always 4.
     */
    public CallbackAdapter(PlaybackEventTime eventTime, Object value, long time) {
        this.kind = 4;
        this.target = value;
    }

    /**
     * Only loadData is kept, as the target for kind 5; the other arguments are dropped.
     */
    public CallbackAdapter(PlaybackEventTime eventTime, LoadInfo loadInfo, LoadData loadData, IOException error, boolean cancelled) {
        this.kind = 5;
        this.target = loadData;
    }
    }
}
