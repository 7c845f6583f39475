package app.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.lantatix.canales.MusicaActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Action 0 runs an optional callback, 1 passes the activity to AppUiUtils.finishAffinity,
        // and any other value forwards the click to MusicaActivity. The target must match the
        // action, or the cast fails.
        switch (this.action) {
            case 0:
                Function0 function0 = (Function0) this.target;
                // A null callback does nothing.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                Activity activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$act");
                AppUiUtils.finishAffinity(activity);
                return;
            default:
                Function1 valueMapper = (Function1) this.target;
                MusicaActivity.onDialogAccept(valueMapper, dialogInterface, i);
                return;
        }
    }
}
