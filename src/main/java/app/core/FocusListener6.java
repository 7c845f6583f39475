/*
 * Focus listener for BuscadorXciptvActivity that turns the screen's box highlight on or off, with
 * mode choosing the rule. Mode 0 mirrors the focus state of the view it is attached to. Any other
 * mode keeps the highlight on after the watched view loses focus, as long as searchField still has
 * focus.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FocusListener6 implements View.OnFocusChangeListener {
    public final int mode;
    public final BuscadorXciptvActivity activity;

    public FocusListener6(BuscadorXciptvActivity buscadorXciptvActivity, int mode) {
        this.mode = mode;
        this.activity = buscadorXciptvActivity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0:
                int i = BuscadorXciptvActivity.DEFAULT_FLAG;
                BuscadorXciptvActivity buscadorXciptvActivity = this.activity;
                Intrinsics.checkNotNullParameter(buscadorXciptvActivity, "this$0");
                buscadorXciptvActivity.highlightBox(z);
                return;
            default:
                int i2 = BuscadorXciptvActivity.DEFAULT_FLAG;
                BuscadorXciptvActivity buscadorXciptvActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(buscadorXciptvActivity2, "this$0");
                // On focus loss the highlight stays only if searchField is focused, so the box
                // stays lit while either view holds focus.
                if (!z) {
                    View view2 = buscadorXciptvActivity2.searchField;
                    if (view2 == null) {
                        // Throws when searchField was never set, so the null assignment that
                        // follows is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("campo");
                        view2 = null;
                    }
                    z = view2.hasFocus();
                }
                buscadorXciptvActivity2.highlightBox(z);
                return;
        }
    }
}
