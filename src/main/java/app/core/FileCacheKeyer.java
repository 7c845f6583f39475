/*
 * Builds an image cache key from a File's path. When includeTimestamp is set, it appends ':' and
 * the file's last-modified time, so the key changes when that time changes.
 */
package app.core;

import java.io.File;

public final class FileCacheKeyer implements ImageKeyer {

	public final boolean includeTimestamp;

	public FileCacheKeyer(boolean includeTimestamp) {
		this.includeTimestamp = includeTimestamp;
	}

	@Override
	public final String key(Object obj, ImageOptions options) {
		File file = (File) obj;

		return this.includeTimestamp ? file.getPath() + ":" + file.lastModified() : file.getPath();
	}
}
