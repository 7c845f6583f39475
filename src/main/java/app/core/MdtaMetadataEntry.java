/*
 * Metadata entry that pairs a string key with raw value bytes and two integer fields, and crosses
 * process boundaries as a Parcelable. Equality and hashing cover all four fields and compare the
 * bytes by content. toString renders the value according to the locale field. The entry wraps no
 * other metadata format and adds nothing to a metadata builder.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import androidx.media3.common.util.Assertions;

public final class MdtaMetadataEntry implements Entry2 {
    public static final Parcelable.Creator<MdtaMetadataEntry> CREATOR = new ParcelableFactory(24);
    public final String key;
    public final int locale;
    public final int typeIndicator;
    public final byte[] value;

    @Override // app.core.Entry2
    public final Format3 getWrappedMetadataFormat() {
        return null;
    }

    @Override // app.core.Entry2
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override // app.core.Entry2
    public final void populateMediaMetadata(MetadataBuilder metadataBuilder) {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: key, bytes, typeIndicator, locale.
     * Changing one order without the other corrupts every entry.
     */
    public MdtaMetadataEntry(Parcel parcel) {
        String readString = parcel.readString();
        int version = MathUtils.version;
        this.key = readString;
        this.value = parcel.createByteArray();
        this.typeIndicator = parcel.readInt();
        this.locale = parcel.readInt();
    }

    public MdtaMetadataEntry(String key, byte[] value, int typeIndicator, int locale) {
        this.key = key;
        this.value = value;
        this.typeIndicator = typeIndicator;
        this.locale = locale;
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
        if (obj != null && MdtaMetadataEntry.class == obj.getClass()) {
            MdtaMetadataEntry mdtaMetadataEntry = (MdtaMetadataEntry) obj;
            // Arrays.equals compares byte contents, so two entries holding separate but equal
            // arrays are equal.
            if (this.key.equals(mdtaMetadataEntry.key) && Arrays.equals(this.value, mdtaMetadataEntry.value) && this.typeIndicator == mdtaMetadataEntry.typeIndicator && this.locale == mdtaMetadataEntry.locale) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the byte-array hash, the key and the two ints together with multiplier 31; it uses
        // the same fields as equals, so equal entries hash alike.
        return ((Arrays.hashCode(this.value) + UiHelpers.hashString(527, this.key, 31)) * 31 + this.typeIndicator) * 31 + this.locale;
    }

    @Override
    public final String toString() {
        byte[] value = this.value;
        String decodeUtf8;
        int locale = this.locale;
        // 1 = UTF-8 text, 23 = 32-bit float, 67 = 32-bit integer, anything else is shown as hex
        if (locale != 1) {
            if (locale != 23) {
                if (locale != 67) {
                    decodeUtf8 = MathUtils.toHexString(value);
                } else {
                    int version = MathUtils.version;
                    // Throws IllegalArgumentException unless the value is exactly four bytes.
                    Assertions.checkArgument(value.length == 4);
                    // Big-endian assembly: bytes {0x00, 0x00, 0x01, 0x02} give 258. value[0] needs
                    // no mask because shifting it by 24 pushes its sign-extension bits out.
                    decodeUtf8 = String.valueOf((value[3] & 255) | (value[0] << 24) | ((value[1] & 255) << 16) | ((value[2] & 255) << 8));
                }
            } else {
                int version = MathUtils.version;
                Assertions.checkArgument(value.length == 4);
                // The same big-endian bits read as an IEEE float, so {0x3F, 0x80, 0x00, 0x00}
                // prints 1.0.
                decodeUtf8 = String.valueOf(Float.intBitsToFloat((value[3] & 255) | (value[0] << 24) | ((value[1] & 255) << 16) | ((value[2] & 255) << 8)));
            }
        } else {
            decodeUtf8 = MathUtils.decodeUtf8(value);
        }
        return "mdta: key=" + this.key + ", value=" + decodeUtf8;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeByteArray(this.value);
        parcel.writeInt(this.typeIndicator);
        parcel.writeInt(this.locale);
    }
}
