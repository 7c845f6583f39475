/*
 * A parcelable media entry that combines the text held by LabelledItem with an optional label and
 * url. Equality and hashing cover all three fields. text is compared with equals, so it must be
 * non-null, while label and url may be null. The parcel write and the parcel constructor use the
 * same field order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.media3.common.util.Util;

public final class RemoteMedia extends LabelledItem {

    public static final Parcelable.Creator<RemoteMedia> CREATOR = new ParcelableFactory2(26);
    public final String label;
    public final String url;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || RemoteMedia.class != other.getClass()) {
            return false;
        }
        final RemoteMedia that = (RemoteMedia) other;
        return this.text.equals(that.text) &&
                Util.areEqual(this.label, that.label) &&
                Util.areEqual(this.url, that.url);
    }

    @Override
    public final int hashCode() {
        final int hashCode =
                UiHelpers.hashString(527, this.text, 31);
        final String label = this.label;
        // The running hash starts from the helper's value over text, then adds the label hash and
        // multiplies by 31. It then adds the url hash, and a null field adds 0.
        final int h = (hashCode + ((label != null) ? label.hashCode() : 0)) * 31;
        final String url = this.url;
        return h + ((url != null) ? url.hashCode() : 0);
    }

    public RemoteMedia(final String text, final String label, final String url) {
        super(text);
        this.label = label;
        this.url = url;
    }

    @Override
    public final String toString() {
        return this.text + ": url=" + this.url;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.text);
        dest.writeString(this.label);
        dest.writeString(this.url);
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them (text, label, url);
     * reordering either side breaks round-trips.
     */
    public RemoteMedia(final Parcel in) {
        super(in.readString());
        this.label = in.readString();
        this.url = in.readString();
    }
}
