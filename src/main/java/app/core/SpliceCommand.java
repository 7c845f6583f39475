/*
 * Base for SCTE-35 splice commands that report no cue format or raw bytes, write nothing when
 * parcelled, and describe themselves by their concrete class name.
 */
package app.core;

public abstract class SpliceCommand implements Entry2 {
    @Override
    public final Format2 getCueInfo() {
        return null;
    }

    @Override
    public final byte[] getRawData() {
        return null;
    }

    @Override
    public final void writeToParcel2(MetadataBuilder metadataBuilder) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SCTE-35 splice command: type=".concat(getClass().getSimpleName());
    }
}
