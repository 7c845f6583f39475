/*
 * Parcelable record of a scheme UUID, an optional MIME type, a normalized string and raw bytes.
 * Its UUID match also accepts the DrmUuids.ANY wildcard, and its hash is computed on first use and
 * then cached.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.UUID;
import androidx.media3.common.util.Util;

public final class SchemeData implements Parcelable {
    public static final Parcelable.Creator<SchemeData> CREATOR = new ParcelableFactory(11);
    /**
     * 0 means not yet computed; a real hash of 0 is simply recomputed on each call.
     */
    public int cachedHash;
    public final UUID uuid;
    public final String mimeType;
    public final String base64Data;
    public final byte[] rawData;

    /**
     * uuid and str2 must be non-null. Only this constructor runs str2 through MimeTypes.normalize;
     * the Parcel constructor stores the string it reads as it is.
     */
    public SchemeData(UUID uuid, String str, String str2, byte[] bArr) {
        uuid.getClass();
        this.uuid = uuid;
        this.mimeType = str;
        str2.getClass();
        this.base64Data = MimeTypes.normalize(str2);
        this.rawData = bArr;
    }

    public final boolean matches(UUID uuid) {
        UUID uuid2 = this.uuid;
        // True when this record is the wildcard or names exactly the requested UUID.
        return DrmUuids.ANY.equals(uuid2) || uuid.equals(uuid2);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SchemeData)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        SchemeData schemeData = (SchemeData) obj;
        String str = schemeData.mimeType;
        // Raw bytes compare by content, and two null arrays count as equal.
        return Util.areEqual(this.mimeType, str) && Util.areEqual(this.base64Data, schemeData.base64Data) && Util.areEqual(this.uuid, schemeData.uuid) && Arrays.equals(this.rawData, schemeData.rawData);
    }

    @Override
    public final int hashCode() {
        if (this.cachedHash == 0) {
            int iHashCode = this.uuid.hashCode() * 31;
            String str = this.mimeType;
            this.cachedHash = Arrays.hashCode(this.rawData) + UiHelpers.hashString((iHashCode + (str == null ? 0 : str.hashCode())) * 31, this.base64Data, 31);
        }
        return this.cachedHash;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order must mirror the Parcel constructor: the UUID's most and least
        // significant halves, the two strings, then the bytes.
        UUID uuid = this.uuid;
        parcel.writeLong(uuid.getMostSignificantBits());
        parcel.writeLong(uuid.getLeastSignificantBits());
        parcel.writeString(this.mimeType);
        parcel.writeString(this.base64Data);
        parcel.writeByteArray(this.rawData);
    }

    public SchemeData(Parcel parcel) {
        // Java evaluates constructor arguments left to right, so the first long read becomes the
        // most significant half, matching the write order.
        this.uuid = new UUID(parcel.readLong(), parcel.readLong());
        this.mimeType = parcel.readString();
        String string = parcel.readString();
        int i = Util.SDK_INT;
        this.base64Data = string;
        this.rawData = parcel.createByteArray();
    }
}
