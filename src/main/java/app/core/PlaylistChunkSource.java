/*
 * Turns a set of variant playlists, one Uri and one Format3 per entry, into chunk positions and
 * iterators. The constructor builds two data sources from one provider and an initial track
 * selection over the formats without flag bit 16384. createIterators asks getSegmentPosition where
 * each selected track should continue and lists the segments and parts from that point.
 * getChunkStatus checks an earlier chunk against the current playlist snapshot, and
 * createKeyRequest builds a key-loading chunk unless the key is already cached. Throughout,
 * playlist.holdBackUs serves as the media sequence number of the first segment, so a sequence
 * minus holdBackUs gives a segment index.
 */
package app.core;

import com.google.common.primitives.Ints;

import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.media3.common.util.Util;

public final class PlaylistChunkSource {
    public final TypePool trackGroup;
    public final PlaylistTracker playlistTracker;
    public final Uri[] playlistUris;
    public final Format3[] formats;
    public final Dispatcher2 timestampAdjuster;
    public final long timeOffsetUs;
    public final List<Format3> captionFormats;

    public final MetricsSessionHolder cmcd;
    public final EventDispatcher5 keyCache;
    public byte[] encryptionKey;
    public Uri lastUri;
    public long lastStartTimeUs;

    public final DataSource2 primaryFactory;
    public final DataSource2 secondaryFactory;
    public final Format2 playlistInfo;

    public boolean seenLive;
    public ChunkTrackSelection trackSelection;
    public boolean playlistEnded;

    public LoadTask activeLoad;
    public boolean loadingPlaylist;

    public PlaylistChunkSource(
            TypePool typePool,
            PlaylistTracker playlistTracker,
            Uri[] playlistUris,
            Format3[] playlistFormats,
            ListenerBase dataSourceFactory,
            MarkerInterface2 transferListener,
            Dispatcher2 timestampAdjuster,
            long timeOffsetUs,
            List<Format3> captionFormats,
            MetricsSessionHolder cmcd) {
        this.trackGroup = typePool;
        this.playlistTracker = playlistTracker;
        this.playlistUris = playlistUris;
        this.formats = playlistFormats;
        this.timestampAdjuster = timestampAdjuster;
        this.timeOffsetUs = timeOffsetUs;
        this.captionFormats = captionFormats;
        this.cmcd = cmcd;
        // createKeyRequest uses keyCache.entries as a BoundedLinkedMap from key Uri to key bytes.
        this.keyCache = new EventDispatcher5(6);
        this.encryptionKey = Util.EMPTY_BYTE_ARRAY;
        // The constant is Long.MIN_VALUE + 1, the same value that createIterators compares with
        // durationUs and that createKeyRequest passes as both times of a key chunk.
        this.lastStartTimeUs = -9223372036854775807L;
        // Only the primary source gets the transfer listener; the secondary one, built from the
        // same provider, is the one used for key requests.
        this.primaryFactory = ((ServiceProvider) dataSourceFactory.provider).getService();
        if (transferListener != null) {
            this.primaryFactory.addTransferListener(transferListener);
        }

        this.secondaryFactory = ((ServiceProvider) dataSourceFactory.provider).getService();
        this.playlistInfo = new Format2("", playlistFormats);

        // Collects the positions of formats whose flags lack bit 16384; with three formats where
        // only the second has it set, the indices are 0 and 2. At least one format must qualify,
        // or selectedIndices[0] throws, and formats must be at least as long as playlistUris.
        ArrayList indices = new ArrayList();
        for (int i = 0; i < playlistUris.length; i++) {
            if ((playlistFormats[i].flags & 16384) == 0) {
                indices.add(i);
            }
        }

        int[] selectedIndices = Ints.toArray(indices);
        TrackSelectionImpl selection =
                new TrackSelectionImpl(
                        this.playlistInfo, selectedIndices);
        // The selection starts on the first qualifying format, found by its position inside the
        // formats of playlistInfo.
        selection.selectedIndex =
                selection.indexOf(this.playlistInfo.formats[selectedIndices[0]]);
        this.trackSelection = selection;
    }

    public final MediaChunkIterator[] createIterators(
            SegmentChunk previous, long loadPositionUs) {
        // previousIndex is -1 when there is no previous chunk, so every track then counts as
        // switching in getSegmentPosition.
        int previousIndex =
                previous == null ? -1 : this.playlistInfo.indexOf(previous.trackFormat);
        int length = this.trackSelection.length();
        MediaChunkIterator[] iterators =
                new MediaChunkIterator[length];
        for (int i = 0; i < length; i++) {
            int indexInTrackGroup = this.trackSelection.getIndexInTrackGroup(i);
            Uri uri = this.playlistUris[indexInTrackGroup];

            PlaylistTracker playlistTracker = this.playlistTracker;
            // A track whose playlist the tracker does not hold yet gets the shared empty iterator.
            if (!playlistTracker.hasPlaylist(uri)) {
                iterators[i] =
                        MediaChunkIterator.EMPTY;
            } else {
                MediaPlaylist playlist =
                        playlistTracker.getPlaylistSnapshot(
                                uri, false);
                // The start offset is this playlist's start relative to the tracker's initial
                // start time; it feeds both the position lookup and the iterator.
                long startOffsetUs = playlist.startTimeUs - playlistTracker.initialStartTimeUs;
                boolean switchingTrack = indexInTrackGroup != previousIndex;
                Pair<Long, Integer> segmentPosition =
                        this.getSegmentPosition(previous, switchingTrack, playlist, startOffsetUs, loadPositionUs);
                long longValue = (Long) segmentPosition.first;

                int intValue = (Integer) segmentPosition.second;
                // Converts the media sequence into a segment index; the long difference is
                // narrowed to int.
                int segmentIndex = (int) (longValue - playlist.holdBackUs);
                List segments = playlist.segments;
                List chunks;
                // A segment index from 0 up to and including the segment count is accepted; an
                // index equal to the count means no full segments remain, so only trailing parts
                // can be added.
                if (segmentIndex >= 0
                        && segments.size() >= segmentIndex) {
                    ArrayList arrayList =
                            new ArrayList();
                    if (segmentIndex < segments.size()) {
                        // With a part index, part 0 adds the whole segment and a higher index adds
                        // that segment's parts from there on; an index past its part count adds
                        // nothing from it. In each case the following segments start after it.
                        if (intValue != -1) {
                            ChannelEntry segment =
                                    (ChannelEntry) segments.get(segmentIndex);
                            if (intValue == 0) {
                                arrayList.add(segment);
                            } else if (intValue
                                    < segment.items.size()) {
                                List parts = segment.items;
                                arrayList.addAll(parts.subList(intValue, parts.size()));
                            }
                            segmentIndex++;
                        }
                        // All later segments follow, and the part index resets to 0 so trailing
                        // parts start from the first. With five segments, sequence base 100,
                        // position (102, 2) and four parts in segment 2, the list holds its parts
                        // 2 and 3, then segments 3 and 4, then any trailing parts.
                        arrayList.addAll(segments.subList(segmentIndex, segments.size()));
                        intValue = 0;
                    }
                    // Trailing parts are added only when durationUs is not the unset constant; a
                    // part index of -1 becomes 0 in that case.
                    if (playlist.durationUs != -9223372036854775807L) {
                        if (intValue == -1) {
                            intValue = 0;
                        }
                        List trailingParts = playlist.parts;
                        if (intValue < trailingParts.size()) {
                            arrayList.addAll(trailingParts.subList(intValue, trailingParts.size()));
                        }
                    }

                    chunks = Collections.unmodifiableList(arrayList);
                } else {
                    ReadOnlyListIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
                    // A sequence outside the accepted range gives an empty chunk list instead of
                    // an exception.
                    chunks = ArrayReadOnlyList.EMPTY;
                }
                iterators[i] =
                        new IndexedTimeline(startOffsetUs, chunks);
            }
        }
        return iterators;
    }

    /**
     * Classifies an earlier chunk against the current snapshot of its playlist, returning 0, 1 or
     * 2; chunk.segmentIndex acts as a part index here. The result is 1 for part index -1, for a
     * sequence before the playlist start, or for a part whose resolved Uri matches. It is 2 for a
     * part index past the list or a changed Uri, and 0 for a gap part.
     */
    public final int getChunkStatus(SegmentChunk chunk) {
        if (chunk.segmentIndex == -1) {
            return 1;
        }
        Uri uri =
                this.playlistUris[this.playlistInfo.indexOf(chunk.trackFormat)];
        PlaylistTracker playlistTracker = this.playlistTracker;
        MediaPlaylist playlist =
                playlistTracker.getPlaylistSnapshot(
                        uri, false);

        int i =
                (int)
                        (chunk.mediaSequence
                                - playlist.holdBackUs);
        if (i < 0) {
            return 1;
        }
        // Parts come from the matching segment, or from the trailing parts when the sequence is
        // past the last full segment.
        List parts = playlist.parts;
        if (i < playlist.segments.size()) {
            parts = ((ChannelEntry) playlist.segments.get(i)).items;
        }
        if (chunk.segmentIndex >= parts.size()) {
            return 2;
        }
        LiveMedia part =
                (LiveMedia) parts.get(chunk.segmentIndex);
        if (part.isGap) {
            return 0;
        }
        return !Util.areEqual(
                Uri.parse(
                        IntArrays.resolve(playlist.baseUri, part.uri)),
                chunk.dataSpec.uri)
                ? 2
                : 1;
    }

    /**
     * Returns the media sequence and the part index (-1 meaning a whole segment) at which loading
     * continues.
     */
    public final Pair<Long, Integer> getSegmentPosition(
            SegmentChunk previous, boolean switchingTrack, MediaPlaylist playlist, long startOffsetUs, long loadPositionUs) {
        Pair<Long, Integer> create;
        if (previous == null || switchingTrack) {
            long playlistEndUs = playlist.playlistDurationUs + startOffsetUs;
            // When seenLive is false, a track switch resumes from the previous chunk's start time
            // instead of the requested position.
            if (previous != null && !this.seenLive) {
                loadPositionUs = previous.startTimeUs;
            }
            // The search runs when the playlist is ended or the position lies before its end;
            // otherwise the result is the sequence just after the last segment, with part -1.
            if (playlist.hasEndList
                    || loadPositionUs < playlistEndUs) {
                long targetUs = loadPositionUs - startOffsetUs;

                List segments = playlist.segments;
                PlaylistTracker playlistTracker = this.playlistTracker;
                // The third argument is false only for a live tracker that has a previous chunk.
                int segmentIndex =
                        Util.binarySearchFloor(
                                segments,
                                targetUs,
                                !(playlistTracker.isLiveStream && previous != null));
                long mediaSequence = segmentIndex + playlist.holdBackUs;
                int partIndex = -1;
                if (segmentIndex >= 0) {
                    ChannelEntry segment =
                            (ChannelEntry) segments.get(segmentIndex);
                    long segmentEndUs = segment.startTimeUs + segment.durationUs;
                    List trailingParts = playlist.parts;
                    // If the target lies inside the found segment, its parts are searched;
                    // otherwise the trailing parts are searched.
                    List parts =
                            targetUs < segmentEndUs
                                    ? segment.items
                                    : trailingParts;
                    for (int i = 0; i < parts.size(); i++) {
                        LiveMedia part =
                                (LiveMedia) parts.get(i);
                        // The first part ending after the target stops the search, but it is
                        // chosen only if independent, and a trailing part also moves the sequence
                        // one step further. With parts of 2000000 us starting at 0, 2000000 and
                        // 4000000 and a target of 4500000, part 2 is chosen if it is independent.
                        if (targetUs < part.relativeStartUs
                                + part.durationUs) {
                            if (part.isIndependent) {
                                mediaSequence += parts == trailingParts ? 1L : 0L;
                                partIndex = i;
                            }
                            break;
                        }
                    }
                }
                return new Pair<>(mediaSequence, partIndex);
            }
            return new Pair<>(playlist.holdBackUs + playlist.segments.size(), -1);
        }
        boolean loadCompleted = previous.loadCompleted;
        long nextSequence = previous.mediaSequence;
        int partIndex = previous.segmentIndex;
        // On the same track, a completed whole-segment chunk moves to previous.endMediaSequence(),
        // a completed part moves to the next part of the same sequence, and an unfinished chunk
        // returns its own position.
        if (loadCompleted) {
            if (partIndex == -1) {
                nextSequence = previous.endMediaSequence();
            }
            if (partIndex != -1) {
                partIndex++;
            }
            create = new Pair<>(nextSequence, partIndex);
        } else {
            create = new Pair<>(nextSequence, partIndex);
        }
        return create;
    }

    /**
     * Returns null for a null Uri or an already cached key. Otherwise it returns a KeyChunk of
     * type 3 that loads the Uri through the secondary data source, using the format at formatIndex
     * and the current selection's index and data.
     */
    public final KeyChunk createKeyRequest(
            Uri uri, int formatIndex, boolean initSegment) {
        if (uri == null) {
            return null;
        }
        EventDispatcher5 keyCache = this.keyCache;
        // A cached key is moved to the most recent position and no request is made.
        byte[] cachedKey = (byte[]) ((BoundedLinkedMap) keyCache.entries).remove(uri);
        if (cachedKey != null) {
            ((BoundedLinkedMap) keyCache.entries).put(uri, cachedKey);
            return null;
        }
        DataSpec dataSpec =
                new DataSpec(uri, 0L, 1, null, Collections.emptyMap(), 0L, -1L, null, 1, null);
        DataSource2 dataSource = this.secondaryFactory;
        Format3 format = this.formats[formatIndex];
        int selectedIndexInTrackGroup = this.trackSelection.getSelectedIndexInTrackGroup();
        Object selectionData = this.trackSelection.getSelectionData();
        byte[] key = this.encryptionKey;
        KeyChunk keyChunk =
                new KeyChunk(
                        dataSource,
                        dataSpec,
                        3,
                        format,
                        selectedIndexInTrackGroup,
                        selectionData,
                        -9223372036854775807L,
                        -9223372036854775807L);
        // keyBytes takes the current encryptionKey, or an empty array when that key is null.
        keyChunk.keyBytes = key == null ? Util.EMPTY_BYTE_ARRAY : key;
        return keyChunk;
    }
}
