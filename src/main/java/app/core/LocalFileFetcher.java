/*
 * Describes a local file as a disk-backed source without doing any I/O. execute wraps the file's
 * path on the system file system and pairs it with a MIME type looked up from the file's
 * extension.
 */
package app.core;

import android.webkit.MimeTypeMap;

import java.io.File;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;

public final class LocalFileFetcher implements SuspendAction {
    public final File file;

    public LocalFileFetcher(File file) {
        this.file = file;
    }

    @Override
    public final Object execute(Continuation continuation) {
        // The extension is the text after the last dot, so "clip.mp4" gives "mp4", and a name
        // without a dot gives an empty string.
        return new CompositeKey(new FileSource(PathFactory.of(this.file), DiskFileSystem.SYSTEM, null, null), MimeTypeMap.getSingleton().getMimeTypeFromExtension(StringsKt.substringAfterLast(this.file.getName(), '.', "")), KeyKind.DISK);
    }
}
