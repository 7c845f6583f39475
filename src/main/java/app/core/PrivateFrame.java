/*
 * Carries an owner string and a raw byte payload under the label "PRIV", and travels through a
 * Parcel. Two frames are equal when their owners match, nulls included, and their payloads hold
 * the same bytes; hashCode uses the same two fields. The Parcel constructor reads owner then data,
 * the order writeToParcel writes them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import androidx.media3.common.util.Util;

public final class PrivateFrame extends LabelledItem {

    public static final Parcelable.Creator<PrivateFrame> CREATOR = new ParcelableFactory2(11);

    public final String owner;

    public final byte[] data;

    public PrivateFrame(String owner, byte[] data) {
        super("PRIV");
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is compared exactly, so only another PrivateFrame can be equal.
        if (obj == null || PrivateFrame.class != obj.getClass()) {
            return false;
        }
        PrivateFrame privateFrame = (PrivateFrame) obj;
        return Util.areEqual(this.owner, privateFrame.owner) && Arrays.equals(this.data, privateFrame.data);
    }

    @Override
    public final int hashCode() {
        String str = this.owner;
        // 527 is 17 * 31; with a null owner and null data the hash is 527 * 31 + 0 = 16337.
        return (((str != null ? str.hashCode() : 0) + 527) * 31) + Arrays.hashCode(this.data);
    }

    @Override // app.core.LabelledItem
    public final String toString() {
        return this.text + ": owner=" + this.owner;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.owner);
        dest.writeByteArray(this.data);
    }

    public PrivateFrame(Parcel in) {
        super("PRIV");
        String stringA = in.readString();
        int reserved = Util.SDK_INT;
        this.owner = stringA;
        this.data = in.createByteArray();
    }
}
