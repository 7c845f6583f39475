/*
 * Tracks one key of a disk cache, with two value indexes. Each index has a clean file and a ".tmp"
 * dirty file in the cache directory, plus a size slot. edit() returns a Snapshot only when the
 * entry is readable, has no editor, is not being written, and all clean files still exist. If a
 * clean file is missing, the entry is removed from the cache instead. editCount counts the
 * snapshots handed out.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;

public final class DiskEntry {
    public final String key;
    public final long[] sizes;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public boolean writing;
    public DialogHolderB editor;
    public int editCount;
    public final DiskCache cache;

    public DiskEntry(DiskCache diskCache, String key) {
        this.cache = diskCache;
        this.key = key;
        diskCache.getClass();
        this.sizes = new long[2];
        diskCache.getClass();
        this.cleanFiles = new ArrayList(2);
        diskCache.getClass();
        this.dirtyFiles = new ArrayList(2);
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        diskCache.getClass();
        int i = 0;
        while (i < 2) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            // For key "a", the loop builds "a.0" and "a.0.tmp", then "a.1" and "a.1.tmp".
            // setLength trims the name back to "a." after each index so the suffixes do not pile
            // up.
            sb.setLength(length);
            i++;
        }
    }

    public final Snapshot edit() {
        if (!this.readable) {
            return null;
        }
        if (this.editor == null && !this.writing) {
            ArrayList arrayList = this.cleanFiles;
            int size = arrayList.size();
            int i = 0;
            DiskCache diskCache;
            while (true) {
                diskCache = this.cache;
                if (i >= size) {
                    break;
                }
                Path2 path = (Path2) arrayList.get(i);
                // The first missing clean file ends the loop: the entry is dropped from the cache,
                // null is returned, and the later files are not checked.
                if (!diskCache.fileSystem.exists(path)) {
                    try {
                        if (false) {
                            throw new IOException();
                        }
                        diskCache.removeEntry(this);
                        return null;
                    } catch (IOException ignored) {
                        return null;
                    }
                }
                i++;
            }
            // editCount grows only on the path that returns a Snapshot.
            this.editCount++;
            return new Snapshot(diskCache, this);
        }
        return null;
    }
}
