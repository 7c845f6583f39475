/*
 * Opens a single-choice sort dialog when its button is clicked. The chosen row is handled by a
 * SortDialogClickListener that gets the same activity, button, callback and settings store.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serves both sort dialogs. Mode 0 uses the pro sort labels, and any other mode uses
 * SortOptions.sortLabelIds. Both dialogs read and preselect the same grid sort setting.
 */
public final class SortClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity activity;
    public final SettingsStore prefs;
    public final TextView button;
    public final Function1 onSelected;

    public SortClickListener(int mode, Activity activity, TextView button, Function1 onSelected, SettingsStore prefs) {
        this.mode = mode;
        this.activity = activity;
        this.prefs = prefs;
        this.button = button;
        this.onSelected = onSelected;
    }

    @Override
    public final void onClick(View it) {
        // Both branches read the current grid sort and use it as the checked row index. Labels are
        // therefore in a fixed order, and the stored value must match the position of the option
        // in that order.
        switch (this.mode) {
            case 0:
                TextView button;
                Function1 onElegido;
                Activity act = this.activity;
                Intrinsics.checkNotNullParameter(act, "$act");
                SettingsStore prefs = this.prefs;
                Intrinsics.checkNotNullParameter(prefs, "$prefs");
                button = this.button;
                Intrinsics.checkNotNullParameter(button, "$boton");
                onElegido = this.onSelected;
                Intrinsics.checkNotNullParameter(onElegido, "$onElegido");
                // Row order is new, year, A–Z, rating, so a stored grid sort of 2, for example,
                // preselects A–Z.
                String[] opciones = new String[]{act.getString(R.string.pro_sort_new), act.getString(R.string.pro_sort_year), act.getString(R.string.pro_sort_az), act.getString(R.string.pro_sort_rating)};
                int checkedItem = prefs.getGridSort();
                // On API 22 and above the device-default alert theme is used, and below that the
                // Material alert theme. The dialog goes through AppUiUtils.showDialogSafely rather
                // than a direct show() call.
                AppUiUtils.showDialogSafely(new AlertDialog.Builder(act, Build.VERSION.SDK_INT >= 22 ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_Material_Dialog_Alert).setTitle(act.getString(R.string.pro_sort_title)).setSingleChoiceItems((CharSequence[]) opciones, checkedItem, new SortDialogClickListener(0, act, button, onElegido, prefs)).create());
                return;
            default:
                Activity act2 = this.activity;
                Intrinsics.checkNotNullParameter(act2, "$act");
                SettingsStore prefs2 = this.prefs;
                Intrinsics.checkNotNullParameter(prefs2, "$prefs");
                TextView button2 = this.button;
                Intrinsics.checkNotNullParameter(button2, "$boton");
                Function1 onElegido2 = this.onSelected;
                Intrinsics.checkNotNullParameter(onElegido2, "$onElegido");
                // Unlike mode 0, this dialog always uses the Material alert theme and takes its
                // title from a string resource id.
                AlertDialog.Builder singleChoiceItems = new AlertDialog.Builder(act2, android.R.style.Theme_Material_Dialog_Alert).setTitle(R.string.sort_title);
                int[] labelIds = SortOptions.sortLabelIds;
                ArrayList<String> arrayList = new ArrayList<>(4);
                // Exactly the first four ids of sortLabelIds are read, so the array needs at least
                // four entries, or this loop throws an index error.
                for (int i = 0; i < 4; i++) {
                    arrayList.add(act2.getString(labelIds[i]));
                }
                CharSequence[] charSequenceArr = arrayList.toArray(new String[0]);
                // The listener gets mode 1, so a choice made here is handled by the non-pro path
                // of SortDialogClickListener.
                AppUiUtils.showDialogSafely(singleChoiceItems.setSingleChoiceItems(charSequenceArr, prefs2.getGridSort(), new SortDialogClickListener(1, act2, button2, onElegido2, prefs2)).create());
                return;
        }
    }
}
