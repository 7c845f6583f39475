/*
 * Holds an SCTE-35 time signal as a PTS time and a derived playback position in microseconds. It
 * also reads the optional splice time from a ByteReader and writes both values to a Parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeSignalCommand extends Scte35Command {

    /**
     * Parcel reading is delegated to a shared factory selected by the value 25.
     */
    public static final Parcelable.Creator<TimeSignalCommand> CREATOR = new ParcelableFactory2(25);
    public final long ptsTime;
    public final long playbackPositionUs;

    public TimeSignalCommand(long ptsTime, long playbackPositionUs) {
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
    }

    public static long readPlaybackPosition(long ptsAdjustment, ByteReader byteReader) {
        long uInt8 = byteReader.readUnsignedByte();
        // The top bit of the first byte flags a present time. That byte's low bit and the next 32
        // bits form a 33-bit PTS, the adjustment is added, and the mask 2^33-1 wraps the sum.
        // Example: byte 0x81, int 0, adjustment 2^33 gives 2^32. Without the flag only one byte is
        // consumed.
        return (uInt8 & 128) != 0 ? ((((uInt8 & 1) << 32) | byteReader.readUnsignedInt()) + ptsAdjustment) & 8589934591L : -9223372036854775807L;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Written as ptsTime then playbackPositionUs, the order a reader of this parcel must
        // follow.
        parcel.writeLong(this.ptsTime);
        parcel.writeLong(this.playbackPositionUs);
    }

    @Override
    public final String toString() {
        return "SCTE-35 TimeSignalCommand { ptsTime=" + this.ptsTime + ", playbackPositionUs= " + this.playbackPositionUs + " }";
    }
}
