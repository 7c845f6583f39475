/*
 * Wraps an input connection so content committed by the keyboard goes to the listener first. It
 * falls back to the wrapped connection when the listener declines.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ImeCommitConnection extends InputConnectionWrapper { public final CallbackAdapter listener;
    public ImeCommitConnection(InputConnection target, CallbackAdapter listener) { super(target, false); this.listener = listener; }
    /**
     * A ContentRequest is built only on API 25 or higher with non-null info; otherwise the
     * listener receives null.
     */
    @Override public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) { ContentRequest request = null; if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) { request = new ContentRequest(new ContentInfoHolder(inputContentInfo), 11); }
        // The wrapped connection's commitContent runs only when tryCommitContent returns false.
        CallbackAdapter browser = listener; return browser.tryCommitContent(request, flags, opts) || super.commitContent(inputContentInfo, flags, opts); }
}
