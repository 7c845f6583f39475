/*
 * Splice command holding an unmodifiable list of SpliceEvent values. It is written to a Parcel as
 * an event count followed by each event's fields, and read back by handing the Parcel to
 * SpliceEvent once per counted event, so both sides must keep the same field order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpeedSegmentList extends SpliceCommand {
    public static final Parcelable.Creator<SpeedSegmentList> CREATOR = new ParcelableFactory2(20);
    public final List items;

    public SpeedSegmentList(Parcel parcel) {
        int i = parcel.readInt();
        // The count read first sizes the list and fixes how many events are read.
        ArrayList arrayList = new ArrayList(i);
        for (int i2 = 0; i2 < i; i2++) {
            arrayList.add(new SpliceEvent(parcel));
        }
        this.items = Collections.unmodifiableList(arrayList);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        List list = this.items;
        int size = list.size();
        parcel.writeInt(size);
        // Per event: the id, three flags as 1/0 bytes, the component count with a tag and time for
        // each component, the splice time, the auto-return flag, the break duration, then program
        // id, avail number and avails expected.
        for (int i2 = 0; i2 < size; i2++) {
            SpliceEvent event = (SpliceEvent) list.get(i2);
            parcel.writeLong(event.eventId);
            parcel.writeByte(event.cancelled ? (byte) 1 : (byte) 0);
            parcel.writeByte(event.outOfNetwork ? (byte) 1 : (byte) 0);
            parcel.writeByte(event.programSplice ? (byte) 1 : (byte) 0);
            List list2 = event.components;
            int size2 = list2.size();
            parcel.writeInt(size2);
            for (int i3 = 0; i3 < size2; i3++) {
                SpliceComponent component = (SpliceComponent) list2.get(i3);
                parcel.writeInt(component.componentTag);
                parcel.writeLong(component.spliceTime);
            }
            parcel.writeLong(event.spliceTime);
            parcel.writeByte(event.autoReturn ? (byte) 1 : (byte) 0);
            parcel.writeLong(event.breakDuration);
            parcel.writeInt(event.programId);
            parcel.writeInt(event.availNum);
            parcel.writeInt(event.availsExpected);
        }
    }

    /**
     * Collections.unmodifiableList returns a read-only view over the given list, so later changes
     * the caller makes to that list show through items.
     */
    public SpeedSegmentList(ArrayList arrayList) {
        this.items = Collections.unmodifiableList(arrayList);
    }
}
