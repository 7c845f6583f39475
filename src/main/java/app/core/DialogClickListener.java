package app.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.lantatix.canales.MusicaActivity;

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
                sL function0 = (sL) this.target;
                // A null callback does nothing.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                Activity activity = (Activity) this.target;
                ZR.o(activity, "$act");
                AppUiUtils.finishAffinity(activity);
                return;
            default:
                ValueMapper valueMapper = (ValueMapper) this.target;
                MusicaActivity.onDialogAccept(valueMapper, dialogInterface, i);
                return;
        }
    }
}
