/*
 * Thin static wrappers over android.system.Os for seeking, duplicating and closing a file
 * descriptor. Failures reach the caller as ErrnoException, and seekFd returns the offset that
 * lseek reports.
 */
package app.core;

import android.system.ErrnoException;

import java.io.FileDescriptor;

public abstract class FileDescriptorOps {
    public static long seekFd(FileDescriptor fd, long offset, int whence) throws ErrnoException {
        return android.system.Os.lseek(fd, offset, whence);
    }

    public static FileDescriptor duplicateFd(FileDescriptor fd) throws ErrnoException {
        return android.system.Os.dup(fd);
    }

    public static void closeFd(FileDescriptor fd) throws ErrnoException {
        android.system.Os.close(fd);
    }
}
