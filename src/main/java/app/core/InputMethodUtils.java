/*
 * Gives the EditorInfo its initial surrounding text, stated to begin at offset 0.
 */
package app.core;

import android.view.inputmethod.EditorInfo;

abstract public class InputMethodUtils {
    public static void setInitialSurroundingSubText(EditorInfo editorInfo, CharSequence text) {
        editorInfo.setInitialSurroundingSubText(text, 0);
    }
}
