/*
 * Holds a splice private command, made of a PTS adjustment, an identifier and an opaque payload,
 * and moves it through an Android Parcel. writeToParcel writes ptsAdjustment, identifier and then
 * payload, and the Parcel constructor reads them back in that same order. Changing one order
 * without the other would put values into the wrong fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.media3.common.util.Util;

public final class PrivateCommand extends SpliceCommand {
    public static final Parcelable.Creator<PrivateCommand> CREATOR = new ParcelableFactory2(12);
    public final long identifier;
    public final byte[] payload;
    public final long ptsAdjustment;

    public PrivateCommand(Parcel parcel) {
        this.ptsAdjustment = parcel.readLong();
        this.identifier = parcel.readLong();
        // createByteArray gives null when a null array was written, so payload can be null after
        // unparcelling.
        byte[] createByteArray = parcel.createByteArray();
        int i = Util.SDK_INT;
        this.payload = createByteArray;
    }

    public PrivateCommand(long identifier, byte[] payload, long ptsAdjustment) {
        this.ptsAdjustment = ptsAdjustment;
        this.identifier = identifier;
        this.payload = payload;
    }

    @Override
    public final String toString() {
        // Only the two numbers are printed; the payload bytes are left out.
        return "SCTE-35 PrivateCommand { ptsAdjustment=" + this.ptsAdjustment + ", identifier= " + this.identifier + " }";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.ptsAdjustment);
        parcel.writeLong(this.identifier);
        parcel.writeByteArray(this.payload);
    }
}
