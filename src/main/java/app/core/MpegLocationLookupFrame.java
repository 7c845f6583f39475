/*
 * Holds the fields of an ID3 MLLT (MPEG location lookup table) frame and carries them through a
 * Parcel. The Parcel constructor reads in exactly the order writeToParcel writes: frame count,
 * bytes per frame, milliseconds per frame, then the two deviation arrays. Equality and hashing
 * compare the arrays by content.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MpegLocationLookupFrame extends LabelledItem {
    public final int bytesPerFrame;
    public final int[] bytesDeviations;
    public final int[] milliDeviations;
    public final int millisPerFrame;
    public final int mpegFrames;
    public static final Parcelable.Creator<MpegLocationLookupFrame> CREATOR = new ParcelableFactory2(2);

    /**
     * The deviation arrays are stored by reference and not copied, so later changes by the caller
     * show up in this frame and in its hash.
     */
    public MpegLocationLookupFrame(int mpegFrames, int bytesPerFrame, int[] bytesDeviations, int[] milliDeviations, int millisPerFrame) {
        super("MLLT");
        this.mpegFrames = mpegFrames;
        this.bytesPerFrame = bytesPerFrame;
        this.millisPerFrame = millisPerFrame;
        this.bytesDeviations = bytesDeviations;
        this.milliDeviations = milliDeviations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || MpegLocationLookupFrame.class != object.getClass()) {
            return false;
        }
        MpegLocationLookupFrame other = (MpegLocationLookupFrame) object;
        return this.mpegFrames == other.mpegFrames && this.bytesPerFrame == other.bytesPerFrame && this.millisPerFrame == other.millisPerFrame && Arrays.equals(this.bytesDeviations, other.bytesDeviations) && Arrays.equals(this.milliDeviations, other.milliDeviations);
    }

    @Override
    public int hashCode() {
        // Starts from 527 (17 * 31) and folds in each field with factor 31, using the same fields
        // as equals.
        return (31 * (((((((527 + this.mpegFrames) * 31) + this.bytesPerFrame) * 31) + this.millisPerFrame) * 31) + Arrays.hashCode(this.bytesDeviations))) + Arrays.hashCode(this.milliDeviations);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.mpegFrames);
        parcel.writeInt(this.bytesPerFrame);
        parcel.writeInt(this.millisPerFrame);
        parcel.writeIntArray(this.bytesDeviations);
        parcel.writeIntArray(this.milliDeviations);
    }

    public MpegLocationLookupFrame(Parcel parcel) {
        super("MLLT");
        this.mpegFrames = parcel.readInt();
        this.bytesPerFrame = parcel.readInt();
        this.millisPerFrame = parcel.readInt();
        // createIntArray returns null when a null array was written, so the deviation fields may
        // be null after unparcelling; Arrays.equals and Arrays.hashCode accept null.
        this.bytesDeviations = parcel.createIntArray();
        this.milliDeviations = parcel.createIntArray();
    }
}
