package app.core;

import java.io.File;

/** A game file found on the device and the console that plays it; label is the name without extension. */
public final class DownloadConfig {
    public final File file;
    public final String name;
    public final String label;
    public final TextInfo info;

    public DownloadConfig(File file, TextInfo info) {
        this.file = file;
        this.name = file.getName();
        int dot = name.lastIndexOf('.');
        this.label = dot > 0 ? name.substring(0, dot) : name;
        this.info = info;
    }
}
