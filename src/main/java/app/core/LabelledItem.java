/*
 * Base class for entries that carry only a string: toString returns it, format and payload return
 * null, describeContents returns 0 and populate adds nothing.
 */
package app.core;

public abstract class LabelledItem implements Entry2 {
    public final String extra;

    @Override
    public final Format3 format() {
        return null;
    }

    @Override
    public final byte[] payload() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return this.extra;
    }

    public LabelledItem(String str) {
        this.extra = str;
    }

    @Override
    public void populate(MetadataBuilder intent) {
    }
}
