/*
 * Immutable parcelable pair of a control code and a URL; as an Entry2 it has no format and no
 * wrapped bytes, so these two fields are its only data.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitInfo implements Entry2 {
    public static final Parcelable.Creator<AitInfo> CREATOR = new ParcelableFactory(3);
    public final int controlCode;
    public final String url;

    @Override
    public final Format3 getFormat() {
        return null;
    }

    @Override
    public final void populateMetadata(MetadataBuilder builder) {
    }

    public AitInfo(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        return "Ait(controlCode=" + this.controlCode + ",url=" + this.url + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The URL goes first and the control code second; whatever reads the Parcel back must
        // consume them in that same order.
        dest.writeString(this.url);
        dest.writeInt(this.controlCode);
    }

    @Override
    public final byte[] getWrappedBytes() {
        return null;
    }
}
