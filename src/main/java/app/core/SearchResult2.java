/*
 * Immutable search result value with an id, name, optional image, series flag and extension;
 * equality, hashing and text form cover all five fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResult2 {
    public final long id;
    public final String image;
    public final String name;
    public final String ext;
    public final boolean isSeries;

    /**
     * Arguments come in the order id, name, image, isSeries, ext, which differs from the field
     * order; name and ext must be non-null, and image may be null.
     */
    public SearchResult2(long id, String name, String image, boolean isSeries, String ext) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(ext, "ext");
        this.id = id;
        this.name = name;
        this.image = image;
        this.isSeries = isSeries;
        this.ext = ext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResult2)) {
            return false;
        }
        SearchResult2 other = (SearchResult2) obj;
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, other.image)) {
            return false;
        }
        if (this.isSeries != other.isSeries) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ext, other.ext)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Standard 31-multiplier hash: the long id is folded by XOR of its two halves, then the
        // name is mixed in through the helper.
        int result = UiHelpers.hashString((((int) (id ^ (id >>> 32))) * 31), this.name, 31);
        String image = this.image;
        // A null image adds 0, and each boolean adds 1231 or 1237 as Boolean.hashCode does, so
        // equal objects hash alike.
        int hashCode = ((((result + (image == null ? 0 : image.hashCode())) * 31) + (this.isSeries ? 1231 : 1237)) * 31) + this.ext.hashCode();
        return hashCode;
    }

    @Override
    public final String toString() {
        // Output is labeled SearchResult, not the class name.
        StringBuilder sb = new StringBuilder("SearchResult(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", isSeries=");
        sb.append(this.isSeries);
        sb.append(", ext=");
        return StringUtils3.appendAll(sb, this.ext, ")");
    }
}
