/*
 * Zero-argument callback for two live TV menu entries, chosen by index. Both dismiss the dialog
 * first. Index 0 then opens SearchLiveActivity through the activity's result launcher, and any
 * other index opens the settings menu anchored to the section button. It returns Unit, so callers
 * learn only that it finished.
 */
package app.core;

import android.content.Intent;
import android.widget.TextView;

import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.SearchLiveActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveTvMenuAction extends Lambda implements ResultSupplier {
    public final ActionDialog dialog;
    public final LiveTvActivity activity;
    public final int index;

    public LiveTvMenuAction(ActionDialog actionDialog, LiveTvActivity liveTvActivity, int i) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.index = i;
        this.dialog = actionDialog;
        this.activity = liveTvActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.dialog.dismiss();
                LiveTvActivity liveTvActivity = this.activity;
                liveTvActivity.resultLauncher.launch(new Intent(liveTvActivity, SearchLiveActivity.class));
                return Unit.INSTANCE;
            default:
                this.dialog.dismiss();
                LiveTvActivity liveTvActivity2 = this.activity;
                TextView textView = liveTvActivity2.sectionButton;
                // When sectionButton has not been assigned, the helper throws instead of showing
                // the menu.
                if (textView != null) {
                    liveTvActivity2.showSettingsMenu(textView);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                throw null;
        }
    }
}
