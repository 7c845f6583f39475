/*
 * Stores a fixed 24-byte cache header (version, flags, timestamp and size) and moves it between a
 * File and memory. read and write use the same field order, two ints then two longs, so a file
 * written by write reads back into an equal header. equals and hashCode use the same four fields,
 * so a header read from disk can be compared with one held in memory.
 */
package app.core;

import java.util.Objects;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CacheHeader
{
    public final long size;
    public final int version;
    public final long timestamp;
    public final int flags;
    
    public CacheHeader(final int version, final int flags, final long timestamp, final long size) {
        this.version = version;
        this.flags = flags;
        this.timestamp = timestamp;
        this.size = size;
    }
    
    public static CacheHeader read(final File file) throws IOException {
        try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))) {
            // Java evaluates arguments left to right, so the reads happen in constructor order:
            // version, flags, timestamp, size. A file shorter than 24 bytes makes readInt or
            // readLong throw EOFException.
            return new CacheHeader(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
        }
    }
    
    public final void write(final File file) throws IOException {
        file.delete();
        // DataOutputStream writes big-endian, 4 bytes per int and 8 per long, in the order read
        // expects. try-with-resources closes the file even if a write throws.
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
            dataOutputStream.writeInt(version);
            dataOutputStream.writeInt(flags);
            dataOutputStream.writeLong(timestamp);
            dataOutputStream.writeLong(size);
        }
    }
    
    @Override
    public boolean equals(final Object obj) {
        return this == obj || (obj != null && obj instanceof CacheHeader && (flags == ((CacheHeader)obj).flags && timestamp == ((CacheHeader)obj).timestamp && version == ((CacheHeader)obj).version && size == ((CacheHeader)obj).size));
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(this.flags, this.timestamp, this.version, this.size);
    }
}
