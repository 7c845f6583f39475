/*
 * Metadata entry carrying a list of MotionSegment values that the constructor checks for overlap.
 * It supplies no wrapped format or bytes and adds nothing to a MetadataBuilder. Equality, hash and
 * text form all come from the segment list, which is written to a Parcel with writeList.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SlowMotionData implements Entry2 {
    public static final Parcelable.Creator<SlowMotionData> CREATOR = new ParcelableFactory2(15);
    public final List segments;

    /**
     * The given list is stored as it is, so the overlap check covers only its contents at
     * construction time.
     */
    public SlowMotionData(ArrayList arrayList) {
        this.segments = arrayList;
        boolean empty = arrayList.isEmpty();
        boolean z = false;
        if (!empty) {
            // segments must not overlap
            long j = ((MotionSegment) arrayList.get(0)).endMs;
            // Each segment must start no earlier than the previous one ends, and touching is
            // allowed. Example: 0–100 then 100–200 passes, while 0–100 then 50–200 fails. An empty
            // or one-element list always passes.
            for (int i = 1; i < arrayList.size(); i++) {
                if (((MotionSegment) arrayList.get(i)).startMs < j) {
                    z = true;
                    break;
                }
                j = ((MotionSegment) arrayList.get(i)).endMs;
            }
        }
        ArgumentChecks.check(!z);
    }

    @Override
    public final Format3 wrappedFormat() {
        return null;
    }

    @Override
    public final byte[] wrappedBytes() {
        return null;
    }

    @Override
    public final void populate(MetadataBuilder metadataBuilder) {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SlowMotionData.class != obj.getClass()) {
            return false;
        }
        return this.segments.equals(((SlowMotionData) obj).segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.segments);
    }
}
