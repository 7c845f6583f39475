/*
 * A mutable holder for media metadata in which every field is nullable, so a field that is never
 * set stays null. The setters only assign, except setArtwork, which copies the bytes and applies a
 * picture-type preference.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import androidx.media3.common.util.Util;

public final class MetadataBuilder {
    /**
     * Text fields take any CharSequence; nothing here trims them or checks them for emptiness.
     */
    public CharSequence title;
    public CharSequence artist;
    public CharSequence displayTitle;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence subtitle;
    public CharSequence description;
    public CharSequence genre;
    public CharSequence sortTitle;
    public CharSequence sortArtist;
    public CharSequence sortAlbum;
    public CharSequence writer;
    public CharSequence copyright;
    public Integer trackNumber;
    public Integer discNumber;
    public Integer trackCount;
    public Integer totalTrackNumber;
    public Integer folderType;
    public Boolean playable;
    /**
     * Date and time parts are stored as separate Integers, and no range is checked. A month of 13
     * is stored as given.
     */
    public Integer year;
    public Integer month;
    public Integer day;
    public Integer hour;
    public Integer minute;
    public Integer second;
    public Uri artworkUri;
    /**
     * setArtwork fills this field together with artworkPictureType, so the two describe the same
     * picture.
     */
    public byte[] artworkData;
    public Integer artworkPictureType;
    public Integer mediaType;
    public Bundle extras;
    public Boolean browsable;

    public final void setTitle(CharSequence title) {
        this.title = title;
    }

    public final void setArtist(CharSequence artist) {
        this.artist = artist;
    }

    public final void setAlbumTitle(CharSequence albumTitle) {
        this.albumTitle = albumTitle;
    }

    public final void setAlbumArtist(CharSequence albumArtist) {
        this.albumArtist = albumArtist;
    }

    public final void setWriter(CharSequence writer) {
        this.writer = writer;
    }

    public final void setGenre(CharSequence genre) {
        this.genre = genre;
    }

    public final void setYear(Integer year) {
        this.year = year;
    }

    public final void setMonth(Integer month) {
        this.month = month;
    }

    public final void setDay(Integer day) {
        this.day = day;
    }

    public final void setHour(Integer hour) {
        this.hour = hour;
    }

    public final void setMinute(Integer minute) {
        this.minute = minute;
    }

    public final void setSecond(Integer second) {
        this.second = second;
    }

    public final void setTrackNumber(Integer trackNumber) {
        this.trackNumber = trackNumber;
    }

    public final void setTotalTrackNumber(Integer totalTrackNumber) {
        this.totalTrackNumber = totalTrackNumber;
    }

    public final void setCopyright(CharSequence copyright) {
        this.copyright = copyright;
    }

    // Existing artwork of picture type 3 is only replaced by another of type 3
    public final void setArtwork(byte[] data, int pictureType) {
        // Trace: with no artwork yet, any type is stored. While holding type 3, a type-0 call is
        // ignored but a type-3 call replaces it. While holding type 0, any call replaces it.
        if (this.artworkData == null || Util.areEqual(Integer.valueOf(pictureType), 3) || !Util.areEqual(this.artworkPictureType, 3)) {
            // The clone keeps later changes to the caller's array out of this builder. A null data
            // throws NullPointerException, even when no artwork is stored yet.
            this.artworkData = data.clone();
            this.artworkPictureType = pictureType;
        }
    }
}
