package app.core;

import android.net.Uri;

import java.util.Arrays;

/**
 * A group of ads with the state, media item and duration of each ad.
 */
public final class AdGroup {
    public final int count;
    public final long[] durationsUs;
    public final int[] states;
    public final long timeUs;
    public final boolean serverSideInserted;
    public final long contentResumeOffsetUs;
    public final MediaItem[] mediaItems;
    public final Uri[] uris;
    public final int maxAds;

    static {
        // Return values are not used.
        ListFactory.of(0, 1, 2, 3, 4);
        Keys.forIndex(5);
        Keys.forIndex(6);
        Keys.forIndex(7);
        Keys.forIndex(8);
    }

    /**
     * @param count       The number of ads in the group.
     * @param maxAds      The second ad count of the group.
     * @param states      The state of each ad; must have the same length as {@code mediaItems}.
     * @param mediaItems  The media item of each ad; entries may be null.
     * @param durationsUs The duration of each ad, in microseconds.
     */
    public AdGroup(
            int count,
            int maxAds,
            int[] states,
            MediaItem[] mediaItems,
            long[] durationsUs) {
        // states and mediaItems must match index for index. The length of durationsUs is not
        // checked.
        SharedHelpers.checkArgument(states.length == mediaItems.length);
        // This constructor always sets timeUs and contentResumeOffsetUs to 0 and
        // serverSideInserted to false.
        this.timeUs = 0L;
        this.count = count;
        this.maxAds = maxAds;
        this.states = states;
        this.mediaItems = mediaItems;
        this.durationsUs = durationsUs;
        this.contentResumeOffsetUs = 0L;
        this.serverSideInserted = false;
        // uris parallels mediaItems: a null item gives a null uri, and an item with a null
        // localConfiguration throws NullPointerException.
        uris = new Uri[mediaItems.length];
        for (int i = 0; i < uris.length; i++) {
            MediaItem mediaItem = mediaItems[i];
            this.uris[i] = mediaItem == null ? null : mediaItem.localConfiguration.uri;
        }
    }

    /**
     * Returns the index of the first ad after {@code lastPlayedAdIndex} whose state is 0 or 1, or the
     * next index when the group is server-side inserted, or the number of states if there is none.
     */
    public int nextUnplayedIndex(int lastPlayedAdIndex) {
        // Pass -1 to search from the first ad. For example, states {2, 0, 3} with -1 skips index 0
        // and returns 1.
        int index = lastPlayedAdIndex + 1;
        while (index < states.length) {
            if (serverSideInserted) {
                return index;
            }
            int state = states[index];
            if (state == 0 || state == 1) {
                return index;
            }
            index++;
        }
        // If nothing is found this returns states.length, or a larger start index unchanged; it
        // never returns -1.
        return index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AdGroup other = (AdGroup) obj;
        return timeUs == other.timeUs
                && count == other.count
                && maxAds == other.maxAds
                && Arrays.equals(mediaItems, other.mediaItems)
                && Arrays.equals(states, other.states)
                && Arrays.equals(durationsUs, other.durationsUs)
                && contentResumeOffsetUs == other.contentResumeOffsetUs
                && serverSideInserted == other.serverSideInserted;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. uris is left out of both because it is derived from
        // mediaItems.
        int result = count;
        result = 31 * result + maxAds;
        result = 31 * result + (int) (timeUs ^ (timeUs >>> 32));
        result = 31 * result + Arrays.hashCode(mediaItems);
        result = 31 * result + Arrays.hashCode(states);
        result = 31 * result + Arrays.hashCode(durationsUs);
        result = 31 * result + (int) (contentResumeOffsetUs ^ (contentResumeOffsetUs >>> 32));
        result = 31 * result + (serverSideInserted ? 1 : 0);
        return result;
    }

}
