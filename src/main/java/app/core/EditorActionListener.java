/*
 * Editor-action listener that runs onOk when the keyboard reports action 6, IME_ACTION_DONE, and
 * returns true to consume the event. Any other action returns false, so default handling
 * continues. actionId only selects one of two branches, and both behave the same.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lantatix.canales.temas.netflix.PerfilesActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ResultSupplier onOk;
    public final int actionId;

    public EditorActionListener(Lambda obj, int i) {
        this.actionId = i;
        // The cast throws ClassCastException if obj is not a ResultSupplier.
        onOk = (ResultSupplier) obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z = false;
        ResultSupplier function0 = onOk;
        switch (actionId) {
            case 0:
                int[] iArr = PerfilesActivity.avatarColors;
                // Throws if onOk is null, before the action is checked.
                Intrinsics.checkNotNullParameter(function0, "$ok");
                if (i == 6) {
                    function0.invoke();
                    z = true;
                }
                return z;
            default:
                int[] iArr2 = com.lantatix.canales.temas.netflix.PerfilesActivity.avatarColors;
                Intrinsics.checkNotNullParameter(function0, "$ok");
                if (i == 6) {
                    function0.invoke();
                    z = true;
                }
                return z;
        }
    }
}
