/*
 * Holds a "COMM"-tagged entry made of a language, a description and a text, and makes it
 * Parcelable. The parcel constructor reads the three strings back in the order writeToParcel
 * writes them. equals and hashCode both cover all three fields and accept nulls.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.media3.common.util.Util;

public final class CommentEntry extends LabelledItem {
    /**
     * The platform uses this creator to rebuild entries from a parcel.
     */
    public static final Parcelable.Creator<CommentEntry> CREATOR = new ParcelableFactory(9);
    public final String description;
    public final String language;
    public final String text2;

    public CommentEntry(String str, String str2, String str3) {
        super("COMM");
        this.language = str;
        this.description = str2;
        this.text2 = str3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CommentEntry.class != obj.getClass()) {
            return false;
        }
        CommentEntry commentEntry = (CommentEntry) obj;
        // Two entries are equal only when all three strings match, and two nulls count as a match.
        if (!Util.areEqual(this.description, commentEntry.description) || !Util.areEqual(this.language, commentEntry.language) || !Util.areEqual(this.text2, commentEntry.text2)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.language;
        // Builds a 31-based hash over language, description and text2 in that order, and a null
        // counts as 0. With all three null the result is (527 * 31) * 31 = 506447.
        int hashCode = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.text2;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    public final String toString() {
        // The leading text field comes from LabelledItem, and text2 is left out of the output.
        return this.text + ": language=" + this.language + ", description=" + this.description;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The parcel constructor must read the strings back in this same order: language,
        // description, then text2.
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text2);
    }

    public CommentEntry(Parcel parcel) {
        super("COMM");
        String readString = parcel.readString();
        int i = Util.SDK_INT;
        this.language = readString;
        this.description = parcel.readString();
        this.text2 = parcel.readString();
    }
}
