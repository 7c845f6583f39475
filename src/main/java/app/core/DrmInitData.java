/*
 * Holds DRM initialization data as an optional scheme type plus an array of SchemeData entries.
 * The array is kept in the order set by compare, because the class itself is passed to the sort as
 * the comparator. Equality and the cached hash both use the scheme type and the array contents,
 * and the Parcelable methods write and read those same two values.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;
import androidx.media3.common.util.Util;

public final class DrmInitData implements Comparator, Parcelable {
    public static final Parcelable.Creator<DrmInitData> CREATOR = new ParcelableFactory(10);
    /**
     * Cache for hashCode, where 0 means not yet computed, so an object whose real hash is 0
     * recomputes it on every call.
     */
    public int hash;
    public final String schemeType;
    public final int schemeCount;
    public final SchemeData[] schemeDatas;

    /**
     * Passes false because toArray already returns a fresh array that can be sorted in place.
     */
    public DrmInitData(String str, ArrayList arrayList) {
        this(str, false, (SchemeData[]) arrayList.toArray(new SchemeData[0]));
    }

    /**
     * Two entries whose uuid equals jf.a compare as 0, and such an entry gives 1 against any other
     * uuid. Any other first entry falls back to UUID.compareTo, so two ordinary UUIDs keep their
     * natural order.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        SchemeData schemeData = (SchemeData) obj;
        SchemeData schemeData2 = (SchemeData) obj2;
        UUID uuid = jf.a;
        if (uuid.equals(schemeData.uuid)) {
            if (uuid.equals(schemeData2.uuid)) {
                return 0;
            }
            return 1;
        }
        return schemeData.uuid.compareTo(schemeData2.uuid);
    }

    /**
     * Returns this when the type is unchanged; otherwise the new object shares this already sorted
     * array.
     */
    public final DrmInitData copyWithSchemeType(String str) {
        if (Util.areEqual(this.schemeType, str)) {
            return this;
        }
        return new DrmInitData(str, false, this.schemeDatas);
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
        if (obj == null || DrmInitData.class != obj.getClass()) {
            return false;
        }
        DrmInitData drmInitData = (DrmInitData) obj;
        return Util.areEqual(this.schemeType, drmInitData.schemeType) && Arrays.equals(this.schemeDatas, drmInitData.schemeDatas);
    }

    @Override
    public final int hashCode() {
        if (this.hash == 0) {
            String str = this.schemeType;
            this.hash = Arrays.hashCode(this.schemeDatas) + ((str == null ? 0 : str.hashCode()) * 31);
        }
        return this.hash;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.schemeType);
        parcel.writeTypedArray(this.schemeDatas, 0);
    }

    public DrmInitData(SchemeData... schemeDataArr) {
        this(null, true, schemeDataArr);
    }

    public DrmInitData(String str, boolean z, SchemeData... schemeDataArr) {
        this.schemeType = str;
        // When true, the array is cloned so that the sort below does not reorder the caller's own
        // array.
        if (z) {
            schemeDataArr = (SchemeData[]) schemeDataArr.clone();
        }
        this.schemeDatas = schemeDataArr;
        this.schemeCount = schemeDataArr.length;
        Arrays.sort(schemeDataArr, this);
    }

    /**
     * There is no sort here, so the order is whatever the parcel holds, and writeToParcel writes
     * it from the sorted array.
     */
    public DrmInitData(Parcel parcel) {
        this.schemeType = parcel.readString();
        SchemeData[] schemeDataArr = (SchemeData[]) parcel.createTypedArray(SchemeData.CREATOR);
        int i = Util.SDK_INT;
        this.schemeDatas = schemeDataArr;
        this.schemeCount = schemeDataArr.length;
    }
}
