/*
 * Holds a list of metadata entries with one presentation time in microseconds, and can be written
 * to and rebuilt from a Parcel. appendEntries and concat build a new set that copies the existing
 * entries and adds others, keeping the receiver's time. The Parcel layout is the entry count, each
 * entry as a Parcelable, then the time, and the Parcel constructor reads them back in that order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public final class MetadataSet implements Parcelable {
    public static final Parcelable.Creator<MetadataSet> CREATOR = new ParcelableFactory2(1);
    public final long presentationTimeUs;
    public final Entry2[] entries;

    public MetadataSet(Entry2... entry2Arr) {
        // This sentinel time means no time was given; toString then leaves the time out.
        this(-9223372036854775807L, entry2Arr);
    }

    public final MetadataSet appendEntries(Entry2... entry2Arr) {
        // An empty argument returns this same instance and makes no copy.
        if (entry2Arr.length == 0) {
            return this;
        }
        Entry2[] entries = this.entries;
        // copyOf grows the array to the combined length, and arraycopy fills the tail. With 2
        // existing and 3 new entries the result has 5, and the new ones sit at indexes 2 to 4.
        Object[] objArrCopyOf = Arrays.copyOf(entries, entries.length + entry2Arr.length);
        System.arraycopy(entry2Arr, 0, objArrCopyOf, entries.length, entry2Arr.length);
        return new MetadataSet(this.presentationTimeUs, (Entry2[]) objArrCopyOf);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final MetadataSet concat(MetadataSet metadataSet) {
        // A null argument returns this. Otherwise only the other set's entries are added and its
        // time is dropped.
        return metadataSet == null ? this : appendEntries(metadataSet.entries);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MetadataSet.class != obj.getClass()) {
            return false;
        }
        MetadataSet metadataSet = (MetadataSet) obj;
        // Equal only when both the entries, in the same order, and the time match.
        return Arrays.equals(this.entries, metadataSet.entries) && this.presentationTimeUs == metadataSet.presentationTimeUs;
    }

    public final Entry2 get(int i) {
        return this.entries[i];
    }

    public final int size() {
        return this.entries.length;
    }

    public final int hashCode() {
        return RandomFactory.hashLong(this.presentationTimeUs) + (Arrays.hashCode(this.entries) * 31);
    }

    public final String toString() {
        StringBuilder sbAppend = new StringBuilder("entries=").append(Arrays.toString(this.entries));
        long j = this.presentationTimeUs;
        return sbAppend.append(j == -9223372036854775807L ? "" : ", presentationTimeUs=" + j).toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Entry2[] entry2Arr = this.entries;
        parcel.writeInt(entry2Arr.length);
        for (Entry2 entry2 : entry2Arr) {
            parcel.writeParcelable(entry2, 0);
        }
        parcel.writeLong(this.presentationTimeUs);
    }

    public MetadataSet(List list) {
        // The list is copied into an array and the set gets the sentinel time.
        this((Entry2[]) list.toArray(new Entry2[0]));
    }

    public MetadataSet(long j, Entry2... entry2Arr) {
        this.presentationTimeUs = j;
        this.entries = entry2Arr;
    }

    public MetadataSet(Parcel parcel) {
        // Must read in the same order writeToParcel wrote: count, then entries, then time.
        this.entries = new Entry2[parcel.readInt()];
        int i = 0;
        while (true) {
            Entry2[] entry2Arr = this.entries;
            if (i < entry2Arr.length) {
                entry2Arr[i] = (Entry2) parcel.readParcelable(Entry2.class.getClassLoader());
                i++;
            } else {
                this.presentationTimeUs = parcel.readLong();
                return;
            }
        }
    }
}
