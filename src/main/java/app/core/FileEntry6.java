/*
 * Immutable record of one file: id, size, name, path, MIME type, modification time, extension and
 * flags, plus a display name computed on first request.
 */
package app.core;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class FileEntry6 {

    public final int id;

    public final long size;

    public final String name;

    public final String path;

    public final String mimeType;

    public final long lastModified;

    public final String extension;

    public final int flags;

    public final ValueHolder displayNameLazy;

    {
        // The lazy uses LazyThreadSafetyMode.NONE, so it takes no lock. SwitchAction with mode 13
        // supplies the value from this entry. Nothing is computed until getDisplayName is first
        // called, even though this initializer runs before the constructor body.
        this.displayNameLazy = AppUiUtils.createLazy(LazyThreadSafetyMode.NONE, new SwitchAction(this, 13));
    }

    public FileEntry6(int id, long size, String name, String path, String mimeType, long lastModified, String dataNaoSabe, int flags) {
        // name and extension must be non-null; path and mimeType are not checked.
        Intrinsics.checkNotNullParameter(name, "nombre");
        Intrinsics.checkNotNullParameter(dataNaoSabe, "ext");
        this.id = id;
        this.size = size;
        this.name = name;
        this.path = path;
        this.mimeType = mimeType;
        this.lastModified = lastModified;
        this.extension = dataNaoSabe;
        this.flags = flags;
    }

    public final String getDisplayName() {
        return (String) displayNameLazy.getValue();
    }
}
