/*
 * Immutable metadata entry carrying five longs named for the start position and size of a photo
 * part and a video part, and for the photo's presentation timestamp in microseconds. Equality,
 * hashing, toString and parceling all use the same five fields, and writeToParcel must write them
 * in the order the Parcel constructor reads them. It wraps no other metadata, so the
 * wrapped-format and wrapped-bytes accessors return null and populateMediaMetadata adds nothing to
 * the builder.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class MotionPhotoMetadata implements Entry2 {
    /**
     * Parcel factory that Android looks up by the field name CREATOR when it rebuilds this type
     * from a Parcel.
     */
    public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR = new ParcelableFactory2(3);
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    @Override
    public final Format3 getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final void populateMediaMetadata(MetadataBuilder metadataBuilder) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public MotionPhotoMetadata(long j, long j2, long j3, long j4, long j5) {
        this.photoStartPosition = j;
        this.photoSize = j2;
        this.photoPresentationTimestampUs = j3;
        this.videoStartPosition = j4;
        this.videoSize = j5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (MotionPhotoMetadata.class == cls) {
                MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
                if (this.photoStartPosition != motionPhotoMetadata.photoStartPosition) {
                    return false;
                }
                if (this.photoSize != motionPhotoMetadata.photoSize) {
                    return false;
                }
                if (this.photoPresentationTimestampUs != motionPhotoMetadata.photoPresentationTimestampUs) {
                    return false;
                }
                if (this.videoStartPosition != motionPhotoMetadata.videoStartPosition) {
                    return false;
                }
                if (this.videoSize != motionPhotoMetadata.videoSize) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the five hashLong results in field order as ((((a+527)*31+b)*31+c)*31+d)*31+e,
        // where 527 is 17*31; if every hash were 0 the result would be 527*31^4 = 486695567, and
        // larger values wrap in int arithmetic.
        int i = (HashHelpers.hashLong(this.photoStartPosition) + 527) * 31;
        int i2 = (HashHelpers.hashLong(this.photoSize) + i) * 31;
        int i3 = (HashHelpers.hashLong(this.photoPresentationTimestampUs) + i2) * 31;
        int i4 = (HashHelpers.hashLong(this.videoStartPosition) + i3) * 31;
        return HashHelpers.hashLong(this.videoSize) + i4;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Motion photo metadata: photoStartPosition=");
        sb.append(this.photoStartPosition);
        sb.append(", photoSize=");
        sb.append(this.photoSize);
        sb.append(", photoPresentationTimestampUs=");
        sb.append(this.photoPresentationTimestampUs);
        sb.append(", videoStartPosition=");
        sb.append(this.videoStartPosition);
        sb.append(", videoSize=");
        sb.append(this.videoSize);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.photoStartPosition);
        parcel.writeLong(this.photoSize);
        parcel.writeLong(this.photoPresentationTimestampUs);
        parcel.writeLong(this.videoStartPosition);
        parcel.writeLong(this.videoSize);
    }

    public MotionPhotoMetadata(Parcel parcel) {
        this.photoStartPosition = parcel.readLong();
        this.photoSize = parcel.readLong();
        this.photoPresentationTimestampUs = parcel.readLong();
        this.videoStartPosition = parcel.readLong();
        this.videoSize = parcel.readLong();
    }
}
