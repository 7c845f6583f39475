/*
 * Yields files for a directory walk one at a time. Each getDirectory call returns the root first
 * and then its direct children in turn. The children are listed lazily on the second call. index
 * and children keep the position between calls, so calls must run one after another on the same
 * instance.
 */
package app.core;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class FileTreeIterator extends AbstractFileStore {
    public int index;
    public boolean rootReturned;
    public File[] children;
    public final FileTreeIterator2 root;

    public FileTreeIterator(FileTreeIterator2 walk, File rootDir) {
        super(rootDir);
        Intrinsics.checkNotNullParameter(rootDir, "rootDir");
        this.root = walk;
    }

    /**
     * Returns the root directory first, then each of its children in turn;
     * null once the children are used up or cannot be listed.
     */
    @Override
    public final File getDirectory() {
        if (!this.rootReturned) {
            this.rootReturned = true;
            return this.rootDir;
        }
        File[] fileArr = this.children;
        if (fileArr != null) {
            int i = this.index;
            Intrinsics.checkNotNull(fileArr);
            if (i >= fileArr.length) {
                return null;
            }
        }
        if (this.children == null) {
            // The listing is read only once. Later calls reuse the array, so files created after
            // this point are not returned.
            this.children = this.rootDir.listFiles();
            File[] fileArr2 = this.children;
            if (fileArr2 == null) {
                return null;
            }
            Intrinsics.checkNotNull(fileArr2);
            if (fileArr2.length == 0) {
                return null;
            }
        }
        File[] fileArr3 = this.children;
        Intrinsics.checkNotNull(fileArr3);
        int i2 = this.index;
        // Post-increment: index 0 returns children[0] and leaves index at 1 for the next call.
        this.index = i2 + 1;
        return fileArr3[i2];
    }
}
