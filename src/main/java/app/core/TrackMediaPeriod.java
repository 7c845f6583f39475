/*
 * Media period that exposes a manifest's parts as track groups and serves each selected track
 * through its own chunk sample stream. The constructor turns each part into a track group: it
 * gives every format a priority and, when enabled, rewrites supported subtitle formats as parsed
 * cues. selectTracks drops streams whose selection is gone or may not be kept, updates the kept
 * ones, and creates streams for newly selected tracks. It then rebuilds sampleStreams and the
 * composite loader from that set. Loading calls such as continueLoading and isStale go to the
 * composite loader, while seeks and buffer discards go to each stream.
 */
package app.core;

import java.util.AbstractList;
import java.util.ArrayList;

public final class TrackMediaPeriod implements MediaPeriod, Callback {
    public final CodecFactory allocator;
    public final MarkerInterface2 drmSessionManager;
    public final LoadErrorHandler loadErrorHandler;
    public final PlaybackSession chunkSourceFactory;
    public final EventDispatcher trackSelector;
    public final StreamFactory transferListener;
    public final RtspResponse mediaSourceEventDispatcher;
    public final Allocator playerId;
    public final TvHelper compositeSequenceableLoaderFactory;
    public final TrackGroupArray trackGroups;

    public MediaPeriodCallback callback;
    /**
     * Replaced on every selectTracks call. It starts empty, so the seek and discard loops do
     * nothing before a selection is made.
     */
    public ChunkSampleStream[] sampleStreams;
    /**
     * Rebuilt together with sampleStreams, so both describe the same streams.
     */
    public CompositeSampleQueue compositeLoader;
    public MergedRows manifest;

    @Override
    public long adjustSeekPositionUs(long positionUs, SeekRange seekRange) {
        // The first stream with type 2 decides the adjusted seek. With no such stream, the
        // position is returned unchanged.
        for (ChunkSampleStream chunkSampleStream : this.sampleStreams) {
            if (chunkSampleStream.type == 2) {
                return chunkSampleStream.chunkSource.adjustSeekPositionUs(positionUs, seekRange);
            }
        }
        return positionUs;
    }

    @Override
    public boolean continueLoading(LoadRequest loadRequest) {
        return this.compositeLoader.continueLoading(loadRequest);
    }

    @Override
    public void prepare(MediaPeriodCallback mediaPeriodCallback, long positionUs) {
        // Reports the period as prepared at once, because the track groups were already built in
        // the constructor.
        this.callback = mediaPeriodCallback;
        mediaPeriodCallback.onPrepared(this);
    }

    @Override
    public long getLastFetchTime() {
        return this.compositeLoader.getLastFetchTime();
    }

    @Override
    public long getCacheDuration() {
        return this.compositeLoader.getCacheDuration();
    }

    @Override
    public void onResult(Expiring continueLoadingRequestHandler) {
        // The callback is set only by prepare, so getClass throws a NullPointerException if
        // onResult arrives before prepare.
        Callback mediaPeriodCallback = this.callback;
        mediaPeriodCallback.getClass();
        mediaPeriodCallback.onResult(this);
    }

    @Override
    public boolean isStale() {
        return this.compositeLoader.isStale();
    }

    @Override
    public long getBufferedPositionUs() {
        // Returns Long.MIN_VALUE + 1 whatever the streams have buffered.
        return -9223372036854775807L;
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        for (ChunkSampleStream chunkSampleStream : this.sampleStreams) {
            chunkSampleStream.discardBuffer(positionUs, toKeyframe);
        }
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return this.trackGroups;
    }

    @Override
    public long selectTracks(TrackSelection[] trackSelectionArr, boolean[] mayRetainStreamFlags, SampleStream[] sampleStreamArr, boolean[] streamResetFlags, long positionUs) {
        ArrayList arrayList = new ArrayList();
        // The four arrays run in parallel: slot i of the selections, retain flags, streams and
        // reset flags all describe the same position.
        for (int i2 = 0; i2 < trackSelectionArr.length; i2++) {
            SampleStream sampleStream = sampleStreamArr[i2];
            if (sampleStream != null) {
                ChunkSampleStream chunkSampleStream = (ChunkSampleStream) sampleStream;
                TrackSelection trackSelection = trackSelectionArr[i2];
                // A stream is released when its selection was cleared or the caller may not keep
                // it: its DRM session is detached and its slot emptied. Otherwise the stream is
                // kept and its chunk source is switched to the new selection.
                if (trackSelection == null || !mayRetainStreamFlags[i2]) {
                    chunkSampleStream.setDrmSession(null);
                    sampleStreamArr[i2] = null;
                } else {
                    ((ChunkSourceImpl) chunkSampleStream.chunkSource).selection = trackSelection;
                    arrayList.add(chunkSampleStream);
                }
            }
            // Runs for slots that were empty and for slots just cleared above, so a selection that
            // can't be kept gets a new stream.
            if (sampleStreamArr[i2] == null && trackSelectionArr[i2] != null) {
                TrackSelection trackSelection3 = trackSelectionArr[i2];
                Format2 trackGroup = trackSelection3.getTrackGroup();
                // The group's index in trackGroups is also the index of its manifest part, because
                // the constructor built one group per part, in order.
                int indexOf = this.trackGroups.indexOf(trackGroup);
                MergedRows track = this.manifest;
                CodecFactory allocator = this.allocator;
                DataSource2 dataSource = ((ServiceProvider) allocator.iterator).createDataSource();
                MarkerInterface2 drmSessionManagerVar = this.drmSessionManager;
                if (drmSessionManagerVar != null) {
                    // When drmSessionManager is non-null, it is added as a listener on each new
                    // data source.
                    dataSource.addListener(drmSessionManagerVar);
                }
                ChunkSampleStream chunkSampleStream2 = new ChunkSampleStream(this.manifest.parts[indexOf].id, null, null, new ChunkSourceImpl(this.loadErrorHandler, track, indexOf, trackSelection3, dataSource, (StreamFactory) allocator.currentEntry), this, this.playerId, positionUs, this.chunkSourceFactory, this.trackSelector, this.transferListener, this.mediaSourceEventDispatcher);
                arrayList.add(chunkSampleStream2);
                sampleStreamArr[i2] = chunkSampleStream2;
                // Tells the caller that this slot now holds a new stream.
                streamResetFlags[i2] = true;
            }
        }
        ChunkSampleStream[] chunkSampleStreamArr = new ChunkSampleStream[arrayList.size()];
        this.sampleStreams = chunkSampleStreamArr;
        // Only streams kept or created in this call remain, so dropped streams are no longer
        // seeked or discarded.
        arrayList.toArray(chunkSampleStreamArr);
        AbstractList list = AppUiUtils.wrapList(arrayList, new CodecRuleMatcher(16));
        this.compositeSequenceableLoaderFactory.getClass();
        CompositeSampleQueue combinedLoader = new CompositeSampleQueue(arrayList, list);
        this.compositeLoader = combinedLoader;
        return positionUs;
    }

    @Override
    public void maybeThrowPrepareError() {
        this.loadErrorHandler.maybeThrowError();
    }

    @Override
    public long seekToUs(long positionUs) {
        for (ChunkSampleStream chunkSampleStream : this.sampleStreams) {
            chunkSampleStream.seekToUs(positionUs);
        }
        return positionUs;
    }

    @Override
    public void setLastFetchTime(long time) {
        this.compositeLoader.setLastFetchTime(time);
    }

    public TrackMediaPeriod(MergedRows track, CodecFactory allocator, MarkerInterface2 drmSessionManagerVar, TvHelper compositeSequenceableLoaderFactory, PlaybackSession chunkSourceFactory, EventDispatcher trackSelector, StreamFactory transferListener, RtspResponse mediaSourceEventDispatcher, LoadErrorHandler loadErrorHandler, Allocator playerId) {
        this.manifest = track;
        this.allocator = allocator;
        this.drmSessionManager = drmSessionManagerVar;
        this.loadErrorHandler = loadErrorHandler;
        this.chunkSourceFactory = chunkSourceFactory;
        this.trackSelector = trackSelector;
        this.transferListener = transferListener;
        this.mediaSourceEventDispatcher = mediaSourceEventDispatcher;
        this.playerId = playerId;
        this.compositeSequenceableLoaderFactory = compositeSequenceableLoaderFactory;
        // One track group per manifest part, with the part's index as a string for its id, e.g.
        // "0" or "1".
        Format2[] trackGroupArr = new Format2[track.parts.length];
        int i = 0;
        while (true) {
            ArraySource[] tokenHolderArr = track.parts;
            if (i >= tokenHolderArr.length) {
                break;
            }
            Format3[] formatArr = tokenHolderArr[i].formats;
            Format3[] formatArr2 = new Format3[formatArr.length];
            for (int i2 = 0; i2 < formatArr.length; i2++) {
                Format3 format = formatArr[i2];
                FormatBuilder formatBuilder = format.buildUpon();
                // Every copied format gets its priority from chunkSourceFactory.
                formatBuilder.priority = chunkSourceFactory.getPriority(format);
                Format3 format2 = new Format3(formatBuilder);
                // Supported subtitle formats are exposed as parsed cues.
                if (allocator.receiverRegistered && ((FormatSupportSource) allocator.currentEntry).supportsFormat(format2)) {
                    FormatBuilder cuesBuilder = format2.buildUpon();
                    cuesBuilder.sampleMimeType = MimeTypes.normalizeMimeType("application/x-media3-cues");
                    cuesBuilder.formatSupport = ((FormatSupportSource) allocator.currentEntry).getFormatSupport(format2);
                    StringBuilder sb = new StringBuilder();
                    sb.append(format2.sampleMimeType);
                    String str = format2.codecs;
                    // The cue format's id is the original MIME type, followed by a space and the
                    // codecs when codecs are present. For example, codecs "abc" give "<mime> abc".
                    cuesBuilder.id = sb.append(str != null ? " ".concat(str) : "").toString();
                    cuesBuilder.subsampleOffsetUs = Long.MAX_VALUE;
                    format2 = new Format3(cuesBuilder);
                }
                formatArr2[i2] = format2;
            }
            trackGroupArr[i] = new Format2(Integer.toString(i), formatArr2);
            i++;
        }
        this.trackGroups = new TrackGroupArray(trackGroupArr);
        // Until tracks are selected there are no streams and the composite loader is empty, so the
        // calls passed on to it have no streams to act on.
        this.sampleStreams = new ChunkSampleStream[0];
        compositeSequenceableLoaderFactory.getClass();
        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        ArrayImmutableList empty = ArrayImmutableList.EMPTY;
        this.compositeLoader = new CompositeSampleQueue(empty, empty);
    }
}
