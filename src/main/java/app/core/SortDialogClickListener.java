/*
 * Handles a click in the sort-choice dialog for one of two label styles chosen by mode. Each
 * handler dismisses the dialog and saves the clicked index under grid_sort in settingsPrefs. It
 * then rewrites the sort button's label and only afterwards passes the index to onChosen. Mode 0
 * builds the label from the pro sort strings; any other mode uses the resource ids in
 * SortOptions.sortLabelIds.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ziontv.tv.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SortDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SettingsStore prefs;
    public final TextView button;
    public final Activity activity;
    public final Function1 onChosen;

    public SortDialogClickListener(int i, Activity activity, TextView textView, Function1 valueMapper, SettingsStore settingsStore) {
        this.mode = i;
        this.prefs = settingsStore;
        this.button = textView;
        this.activity = activity;
        this.onChosen = valueMapper;
    }

    private void onProSortChosen(SettingsStore settingsStore, TextView textView, Activity activity, Function1 valueMapper, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(settingsStore, "$prefs");
        Intrinsics.checkNotNullParameter(textView, "$boton");
        Intrinsics.checkNotNullParameter(activity, "$act");
        Intrinsics.checkNotNullParameter(valueMapper, "$onElegido");
        dialogInterface.dismiss();
        settingsStore.settingsPrefs.edit().putInt("grid_sort", i).apply();
        String[] strArr = {activity.getString(R.string.pro_sort_new), activity.getString(R.string.pro_sort_year), activity.getString(R.string.pro_sort_az), activity.getString(R.string.pro_sort_rating)};
        // An index outside 0 to 3, such as a negative dialog button code, is saved as is, but its
        // label falls back to choice 0.
        String label = i >= 0 && i <= 3 ? strArr[i] : strArr[0];
        // Keeps only the text after the first space, or the whole label if it has none, so a label
        // "A B C" shows as the up-down arrow followed by "B C".
        textView.setText("\u21c5 " + StringsKt.substringAfter(label, " ", label));
        valueMapper.invoke(i);
    }

    private void onLegibleSortChosen(SettingsStore settingsStore, TextView textView, Activity activity, Function1 valueMapper, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(settingsStore, "$prefs");
        Intrinsics.checkNotNullParameter(textView, "$boton");
        Intrinsics.checkNotNullParameter(activity, "$act");
        Intrinsics.checkNotNullParameter(valueMapper, "$onElegido");
        dialogInterface.dismiss();
        settingsStore.settingsPrefs.edit().putInt("grid_sort", i).apply();
        int[] iArr = SortOptions.sortLabelIds;
        String string = activity.getString(i >= 0 && i <= 3 ? iArr[i] : iArr[0]);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Builds the sort title, a colon and two spaces, the label tail trimmed like the pro
        // label, then three spaces and a small down triangle.
        textView.setText(activity.getString(R.string.sort_title) + ":  " + StringsKt.substringAfter(string, " ", string) + "   \u25be");
        valueMapper.invoke(i);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 gives the pro label style; every other value gives the legible one.
        switch (this.mode) {
            case 0:
                onProSortChosen(this.prefs, this.button, this.activity, this.onChosen, dialogInterface, i);
                return;
            default:
                onLegibleSortChosen(this.prefs, this.button, this.activity, this.onChosen, dialogInterface, i);
                return;
        }
    }
}
