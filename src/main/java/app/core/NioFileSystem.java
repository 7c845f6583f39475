/*
 * File operations on java.nio.file. metadata reads a path's attributes without following symlinks
 * and returns null when the read fails with a FileSystemException, such as a missing file. It also
 * converts the timestamps to epoch milliseconds. atomicMove moves a file in one step and maps NIO
 * failures to java.io exception types. Checked exceptions from both methods are rethrown unchanged
 * through sneakyThrow.
 */
package app.core;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import kotlin.jvm.internal.Intrinsics;
import okio.FileMetadata;

public final class NioFileSystem extends FileSystem2 {
    @Override
    public final String toString() {
        return "NioSystemFileSystem";
    }

    @Override
    public final FileMetadata metadata(final Path2 path2) {
        try {
            final Path nioPath = path2.toNioPath();
            BasicFileAttributes basicFileAttributes;
            try {
                // NOFOLLOW_LINKS reports on a link itself, so a symlink yields its own type and
                // times rather than its target's.
                basicFileAttributes = Files.readAttributes(nioPath, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
            }
            catch (FileSystemException ex) {
                return null;
            }
            // A link target is read only for symlinks; its text is then parsed into a Path2. For
            // any other file the symlink field stays null.
            final Path symbolicLink = basicFileAttributes.isSymbolicLink() ? Files.readSymbolicLink(nioPath) : null;
            final boolean regularFile = basicFileAttributes.isRegularFile();
            final boolean directory = basicFileAttributes.isDirectory();
            Path2 parseHttpUrl;
            if (symbolicLink != null) {
                final String separator = Path2.SEPARATOR;
                parseHttpUrl = AppUtils.parseHttpUrl(symbolicLink.toString(), false);
            }
            else {
                parseHttpUrl = null;
            }
            final Long size = basicFileAttributes.size();
            final FileTime creationTime = basicFileAttributes.creationTime();
            Long fileTimeToMillis;
            // Each timestamp is converted only when present. A missing FileTime, or one at exactly
            // zero milliseconds, becomes a null field in FileMetadata.
            if (creationTime != null) {
                fileTimeToMillis = fileTimeToMillis(creationTime);
            }
            else {
                fileTimeToMillis = null;
            }
            final FileTime lastModifiedTime = basicFileAttributes.lastModifiedTime();
            Long fileTimeToMillis2;
            if (lastModifiedTime != null) {
                fileTimeToMillis2 = fileTimeToMillis(lastModifiedTime);
            }
            else {
                fileTimeToMillis2 = null;
            }
            final FileTime lastAccessTime = basicFileAttributes.lastAccessTime();
            Long fileTimeToMillis3;
            if (lastAccessTime != null) {
                fileTimeToMillis3 = fileTimeToMillis(lastAccessTime);
            }
            else {
                fileTimeToMillis3 = null;
            }
            return new FileMetadata(regularFile, directory, parseHttpUrl, size, fileTimeToMillis, fileTimeToMillis2, fileTimeToMillis3);
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void atomicMove(final Path2 path2, final Path2 path3) {
        try {
            Intrinsics.checkNotNullParameter(path2, "source");
            Intrinsics.checkNotNullParameter(path3, "target");
            try {
                // A missing source is rethrown as FileNotFoundException carrying the NIO message.
                // An UnsupportedOperationException from the move becomes a plain IOException.
                Files.move(path2.toNioPath(), path3.toNioPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
            }
            catch (NoSuchFileException ex2) {
                throw new FileNotFoundException(ex2.getMessage());
            }
            catch (UnsupportedOperationException ex) {
                throw new IOException("atomic move not supported");
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Zero milliseconds, the epoch itself, is returned as null, like an absent time. Any other
     * value, including a negative one, is returned boxed.
     */
    public static Long fileTimeToMillis(final FileTime fileTime) {
        final long milliseconds = fileTime.toMillis();
        if (milliseconds == 0L) {
            return null;
        }
        return milliseconds;
    }

    // Relanza excepciones comprobadas sin declararlas.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
