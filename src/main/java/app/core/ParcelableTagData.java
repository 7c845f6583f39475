/*
 * Mutable bundle of string lists, back-stack frames, flags, a title and typed lists that writes
 * itself to an Android Parcel. Its reader, the CREATOR built by ParcelableFactory(14), has to take
 * the fields in the write order: ids, keys, frames, flags, title, tags, links, extras.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableTagData implements Parcelable {
    public static final Parcelable.Creator<ParcelableTagData> CREATOR = new ParcelableFactory(14);
    public ArrayList extras;
    public int flags;
    public BackStackState[] frames;
    public ArrayList ids;
    public ArrayList keys;
    public ArrayList links;
    public String title;
    public ArrayList tags;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.ids);
        dest.writeStringList(this.keys);
        dest.writeTypedArray(this.frames, flags);
        dest.writeInt(this.flags);
        dest.writeString(this.title);
        dest.writeStringList(this.tags);
        dest.writeTypedList(this.links);
        dest.writeTypedList(this.extras);
    }
}
