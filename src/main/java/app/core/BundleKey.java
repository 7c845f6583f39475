/*
 * A Parcelable identifier made of a string key plus a string-to-string extras map; equality and
 * hashing use both parts, and the single-argument constructor supplies an empty map.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class BundleKey implements Parcelable {
    public final String key;
    public final Map extras;
    @Deprecated
    public static final Parcelable.Creator<BundleKey> CREATOR = new ParcelableFactory2(0);

    public BundleKey(String str) {
        this(str, MapsKt.emptyMap());
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BundleKey)) {
            return false;
        }
        BundleKey bundleKey = (BundleKey) object;
        return Intrinsics.areEqual(this.key, bundleKey.key) && Intrinsics.areEqual(this.extras, bundleKey.extras);
    }

    public int hashCode() {
        // Computed as key.hashCode() * 31 + extras.hashCode(), consistent with equals because both
        // use the same two fields.
        return this.extras.hashCode() + (this.key.hashCode() * 31);
    }

    public String toString() {
        return "Key(key=" + this.key + ", extras=" + this.extras + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel layout is the key, the entry count, then that many key and value string
        // pairs; a reader must consume them in this order to rebuild the map.
        parcel.writeString(this.key);
        parcel.writeInt(this.extras.size());
        Iterator<Map.Entry<String, String>> entries = this.extras.entrySet().iterator();
        while (true) {
            if (!entries.hasNext()) {
                return;
            }
            // Entries are taken as String pairs, so a non-String key or value in the raw map fails
            // with ClassCastException here.
            Map.Entry<String, String> entry = entries.next();
            String key = entry.getKey();
            String value = entry.getValue();
            parcel.writeString(key);
            parcel.writeString(value);
        }
    }

    public BundleKey(String str, Map map) {
        this.key = str;
        this.extras = map;
    }
}
