/*
 * Returns the app's external media directories from the given context.
 */
package app.core;

import android.content.Context;

import java.io.File;

public abstract class StorageUtils {
    public static File[] getMediaDirs(Context context) {
        return context.getExternalMediaDirs();
    }
}
