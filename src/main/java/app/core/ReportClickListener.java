/*
 * Click handler for a report button in a dialog. It disables the button, appends a sending notice
 * to the dialog text, and starts a ReportSubmitter coroutine in the activity's lifecycle scope.
 * The coroutine gets the item id, name, category, dialog and button, so it can update them when it
 * finishes.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.lantatix.canales.MainActivity;
import com.ziontv.tv.R;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReportClickListener implements View.OnClickListener {
    public final TextView button;
    public final ActionDialog dialog;
    public final String text;
    public final MainActivity activity;
    public final String name;
    public final long itemId;
    public final String category;

    public ReportClickListener(TextView textView, ActionDialog actionDialog, String str, MainActivity mainActivity, long j, String str2, String str3) {
        this.button = textView;
        this.dialog = actionDialog;
        this.text = str;
        this.activity = mainActivity;
        this.itemId = j;
        this.name = str2;
        this.category = str3;
    }

    @Override
    public final void onClick(View view) {
        List list = MainActivity.cachedStreams;
        TextView textView = this.button;
        // Each captured object is checked for null before use; itemId is a primitive and needs no
        // check.
        Intrinsics.checkNotNullParameter(textView, "$boton");
        ActionDialog actionDialog = this.dialog;
        Intrinsics.checkNotNullParameter(actionDialog, "$dialog");
        String str = this.text;
        Intrinsics.checkNotNullParameter((Object) str, "$texto");
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        String str2 = this.name;
        Intrinsics.checkNotNullParameter((Object) str2, "$nombre");
        String str3 = this.category;
        Intrinsics.checkNotNullParameter((Object) str3, "$categoria");
        // Disabling the button before launching means further clicks are not delivered, so a
        // second submission cannot start while one runs.
        textView.setEnabled(false);
        actionDialog.setMessage(str + "\n\n" + mainActivity.getString(R.string.reporte_enviando));
        // lifecycleScope cancels the coroutine if the activity is destroyed before the report
        // completes.
        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, 0, new ReportSubmitter(mainActivity, this.itemId, str2, str3, actionDialog, textView, null), 3);
    }
}
