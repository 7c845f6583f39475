/*
 * Parcelable value object for one playable entry, holding two ints and four nullable strings.
 * equals and hashCode cover all six fields, and the Parcel constructor reads them in the same
 * order that writeToParcel writes them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class PlaybackItem implements Parcelable {
    public static final Parcelable.Creator<PlaybackItem> CREATOR = new ParcelableFactory(18);
    public final int code;
    public final String group;
    public final int index;
    public final String logo;
    public final String title;
    public final String url;

    @Override
    public final int describeContents() {
        return 0;
    }

    public PlaybackItem(int code, int index, String title, String logo, String group, String url) {
        this.code = code;
        this.index = index;
        this.title = title;
        this.logo = logo;
        this.group = group;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires the exact class rather than a subclass, and compares strings with
        // TextUtils.equals so two null fields count as equal.
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackItem.class != obj.getClass()) {
            return false;
        }
        PlaybackItem playbackItem = (PlaybackItem) obj;
        if (this.code == playbackItem.code && this.index == playbackItem.index && TextUtils.equals(this.title, playbackItem.title) && TextUtils.equals(this.logo, playbackItem.logo) && TextUtils.equals(this.group, playbackItem.group) && TextUtils.equals(this.url, playbackItem.url)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        // 31-multiplier hash over the fields in declaration order, with null strings contributing
        // 0, so equal items always hash alike.
        int i2 = ((this.code * 31) + this.index) * 31;
        String str = this.title;
        int i3 = 0;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        int i4 = (i2 + i) * 31;
        String str2 = this.logo;
        int hashCode = (i4 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.group;
        if (str3 != null) {
            hashCode += str3.hashCode();
        }
        int i5 = hashCode * 31;
        String str4 = this.url;
        if (str4 != null) {
            i3 = str4.hashCode();
        }
        return i5 + i3;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order is the wire format. Any change here needs the same change in the Parcel
        // constructor, or fields are read into the wrong slots.
        parcel.writeInt(this.code);
        parcel.writeInt(this.index);
        parcel.writeString(this.title);
        parcel.writeString(this.logo);
        parcel.writeString(this.group);
        parcel.writeString(this.url);
    }

    /**
     * Reads the fields in writeToParcel's order; readString returns null where a null was written,
     * so null fields survive the round trip.
     */
    public PlaybackItem(Parcel parcel) {
        this.code = parcel.readInt();
        this.index = parcel.readInt();
        this.title = parcel.readString();
        this.logo = parcel.readString();
        this.group = parcel.readString();
        this.url = parcel.readString();
    }
}
