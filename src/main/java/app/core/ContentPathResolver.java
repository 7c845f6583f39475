/*
 * Maps a content Uri back to a file under one of its named roots. The first path segment selects a
 * File from roots, and the rest is decoded, joined to that root and canonicalized. The result is
 * returned only if isChild confirms it still lies inside that root.
 */
package app.core;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class ContentPathResolver {
    
    public final HashMap roots = new HashMap();
    
    public final String authority;
    
    public ContentPathResolver(String authority) {
        this.authority = authority;
    }
    
    public static boolean isChild(String filePath, String rootPath) {
        String path = FileProvider.removeTrailingSlash(filePath);
        String root = FileProvider.removeTrailingSlash(rootPath);
        // Adding "/" keeps a sibling such as /data/files2 from counting as a child of /data/files.
        // An exact match with the root also counts.
        return path.equals(root) || path.startsWith(root + "/");
    }
    
    public File getFileForUri(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        // The search starts after the leading slash. For "/cache/a/b.txt", the root name is
        // "cache" and the relative path is "a/b.txt".
        int indexOf = encodedPath.indexOf('/', 1);
        String rootName = Uri.decode(encodedPath.substring(1, indexOf));
        String relativePath = Uri.decode(encodedPath.substring(indexOf + 1));
        File root = (File) this.roots.get(rootName);
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file = new File(root, relativePath);
        
        try {
            // Canonicalizing resolves ".." segments and symbolic links before the containment
            // check, so the check applies to the real location rather than to the text of the
            // path.
            file = file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        // A path that resolves outside its root raises SecurityException instead of returning the
        // file.
        if (!isChild(file.getPath(), root.getPath())) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return file;
    }
}
