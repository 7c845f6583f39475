/*
 * Immutable metadata entry holding a group id, a name and a list of parcelable items, which it
 * writes to and reads back from a Parcel. The Parcel constructor reads in the exact order
 * writeToParcel writes: groupId, name, item count, then each item. equals and hashCode cover all
 * three fields. The other interface methods add nothing: attachMetadata is empty, and the data
 * source and sample data are null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsTrackMetadataEntry implements Entry2 {
    public static final Parcelable.Creator<HlsTrackMetadataEntry> CREATOR = new ParcelableFactory(17);
    public final List entries;
    public final String groupId;
    public final String name;

    @Override
    public final void attachMetadata(MetadataBuilder metadataBuilder) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Format3 getDataSource() {
        return null;
    }

    @Override
    public final byte[] getSampleData() {
        return null;
    }

    public HlsTrackMetadataEntry(String str, String str2, List list) {
        this.groupId = str;
        this.name = str2;
        // The list is copied before it is wrapped, so later changes to the caller's list do not
        // show here; a null list throws.
        this.entries = Collections.unmodifiableList(new ArrayList(list));
    }

    public HlsTrackMetadataEntry(Parcel parcel) {
        this.groupId = parcel.readString();
        this.name = parcel.readString();
        int i = parcel.readInt();
        ArrayList arrayList = new ArrayList(i);
        for (int i2 = 0; i2 < i; i2++) {
            // Each item is read as a PlaybackItem with that class's loader, so the written items
            // must be of that type for the cast to succeed.
            arrayList.add((PlaybackItem) parcel.readParcelable(PlaybackItem.class.getClassLoader()));
        }
        this.entries = Collections.unmodifiableList(arrayList);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || HlsTrackMetadataEntry.class != obj.getClass()) {
            return false;
        }
        HlsTrackMetadataEntry hlsTrackMetadataEntry = (HlsTrackMetadataEntry) obj;
        // TextUtils.equals treats two null strings as equal, which matches hashCode counting a
        // null string as 0.
        return TextUtils.equals(this.groupId, hlsTrackMetadataEntry.groupId) && TextUtils.equals(this.name, hlsTrackMetadataEntry.name) && this.entries.equals(hlsTrackMetadataEntry.entries);
    }

    @Override
    public final int hashCode() {
        String str = this.groupId;
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        // Example: hash = (h(groupId) * 31 + h(name)) * 31 + h(entries), with a null string
        // counting as 0.
        return this.entries.hashCode() + ((iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HlsTrackMetadataEntry");
        String str = this.groupId;
        // Without a groupId only the class label is printed; otherwise a bracketed suffix built
        // from groupId and name follows.
        return sb.append(str != null ? StringUtils3.appendAll(new StringBuilder(" [").append(str).append(", "), this.name, "]") : "").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.groupId);
        parcel.writeString(this.name);
        List list = this.entries;
        int size = list.size();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            // Each item is cast to Parcelable, so a list given to the first constructor must hold
            // only Parcelables or this throws ClassCastException.
            parcel.writeParcelable((Parcelable) list.get(i2), 0);
        }
    }
}
