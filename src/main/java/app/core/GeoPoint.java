/*
 * An immutable latitude and longitude pair stored as float degrees. It is checked against
 * geographic ranges when built from values, and it is parcelled as two floats. Equality, hashing
 * and parcelling all use the same two fields.
 */
package app.core;

import com.google.common.base.Preconditions;
import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPoint implements Entry2 {
    /**
     * Android uses this static creator to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GeoPoint> CREATOR = new ParcelableFactory2(4);
    public final float latitude;
    public final float longitude;

    public GeoPoint(float latitude, float longitude) {
        boolean valido;
        // The bounds are inclusive. For example, (90, -180) passes, while latitude 90.5 or a NaN
        // fails every comparison and makes checkArgument throw IllegalArgumentException.
        valido = latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f;
        Preconditions.checkArgument(valido, "Invalid latitude or longitude");
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Format3 getFormat() {
        return null;
    }

    @Override
    public final byte[] getBytes() {
        return null;
    }

    @Override
    public final void populate(MetadataBuilder builder) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means only another GeoPoint can be
        // equal.
        if (obj == null || GeoPoint.class != obj.getClass()) {
            return false;
        }
        GeoPoint geoPoint = (GeoPoint) obj;
        return this.latitude == geoPoint.latitude && this.longitude == geoPoint.longitude;
    }

    @Override
    public final int hashCode() {
        // This is the usual 17-then-31 fold, with 527 equal to 17 times 31. For latitude 0.0f,
        // whose Float hash is 0, the result is 527 × 31 = 16337 plus the longitude's hash.
        return ((Float.valueOf(this.latitude).hashCode() + 527) * 31) + Float.valueOf(this.longitude).hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("xyz: latitude=");
        stringBuilder.append(this.latitude);
        stringBuilder.append(", longitude=");
        stringBuilder.append(this.longitude);
        return stringBuilder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor below, which reads
        // latitude first and then longitude.
        parcel.writeFloat(this.latitude);
        parcel.writeFloat(this.longitude);
    }

    public GeoPoint(Parcel parcel) {
        this.latitude = parcel.readFloat();
        this.longitude = parcel.readFloat();
    }
}
