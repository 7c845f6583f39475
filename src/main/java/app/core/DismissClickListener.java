/*
 * Click listener that dismisses the AlertDialog it was built with. which selects between two
 * branches, and each branch ends by dismissing that dialog.
 */
package app.core;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lantatix.canales.MainActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final int which;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any value of which other than 0 takes the default branch.
        switch (which) {
            case 0: {
                AlertDialog dialog = this.dialog;
                // A null dialog fails here with a named-parameter error before dismiss is called.
                Intrinsics.checkNotNullParameter(dialog, "$d");
                dialog.dismiss();
                return;
            }
            default: {
                List cachedStreams = MainActivity.cachedStreams;
                AlertDialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$d");
                dialog.dismiss();
                return;
            }
        }
    }
}
