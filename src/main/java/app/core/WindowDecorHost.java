/*
 * Accepts a window callback and a title to apply to a window.
 */
package app.core;

import android.view.Window;

public interface WindowDecorHost
{
    void setWindowCallback(final Window.Callback callback);
    
    void setWindowTitle(final CharSequence title);
}
