/*
 * Value object for a GEOB-labelled frame that holds a mime type, a filename, a description and raw
 * bytes, and can be written to and rebuilt from an Android Parcel. The Parcel constructor must
 * read the four fields in the order writeToParcel writes them: mime type, filename, description,
 * data. equals and hashCode both use the array contents, so two frames with equal bytes in
 * different arrays are equal and hash alike.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import androidx.media3.common.util.Util;

public final class GeneralObjectFrame extends LabelledItem {
    public static final Parcelable.Creator<GeneralObjectFrame> CREATOR = new ParcelableFactory(16);
    public final byte[] data;
    public final String description;
    public final String filename;
    public final String mimeType;

    public GeneralObjectFrame(String str, String str2, String str3, byte[] bArr) {
        super("GEOB");
        this.mimeType = str;
        this.filename = str2;
        this.description = str3;
        this.data = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass never equals a
        // GeneralObjectFrame.
        if (obj == null || GeneralObjectFrame.class != obj.getClass()) {
            return false;
        }
        GeneralObjectFrame generalObjectFrame = (GeneralObjectFrame) obj;
        return Util.areEqual(this.mimeType, generalObjectFrame.mimeType) && Util.areEqual(this.filename, generalObjectFrame.filename) && Util.areEqual(this.description, generalObjectFrame.description) && Arrays.equals(this.data, generalObjectFrame.data);
    }

    @Override
    public final int hashCode() {
        int iHashCode;
        String str = this.mimeType;
        // Each null string counts as 0. Example with all three strings null and an empty array:
        // 527*31 = 16337, 16337*31 = 506447, 506447*31 = 15699857, and adding Arrays.hashCode of
        // an empty array, which is 1, gives 15699858.
        int iHashCode2 = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.filename;
        int iHashCode3 = (iHashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.description;
        if (str3 != null) {
            iHashCode = str3.hashCode();
        } else {
            iHashCode = 0;
        }
        return Arrays.hashCode(this.data) + ((iHashCode3 + iHashCode) * 31);
    }

    @Override
    public final String toString() {
        // The byte data is left out; only the inherited text and the three strings appear.
        return this.text + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mimeType);
        dest.writeString(this.filename);
        dest.writeString(this.description);
        dest.writeByteArray(this.data);
    }

    public GeneralObjectFrame(Parcel parcel) {
        super("GEOB");
        String string = parcel.readString();
        int i = Util.SDK_INT;
        this.mimeType = string;
        this.filename = parcel.readString();
        this.description = parcel.readString();
        this.data = parcel.createByteArray();
    }
}
