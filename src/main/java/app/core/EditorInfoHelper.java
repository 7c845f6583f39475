/*
 * Assigns the given MIME type array straight to the EditorInfo's contentMimeTypes.
 */
package app.core;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoHelper {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] arr) {
        editorInfo.contentMimeTypes = arr;
    }
}
