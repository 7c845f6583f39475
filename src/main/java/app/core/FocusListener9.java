/*
 * Handles focus changes on one settings row. When the row gains focus and its group is not locked,
 * the activity selects the group at the stored index. On every focus change, gained or lost, the
 * painter callback then runs and the row animates its scale. All five values are captured at
 * construction and never reassigned.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import com.lantatix.canales.AjustesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FocusListener9 implements View.OnFocusChangeListener {
    public final AjustesActivity activity;
    public final SettingsGroup group;
    public final int index;
    public final ResultSupplier painter;
    public final LinearLayout rowView;

    public FocusListener9(SettingsGroup settingsGroup, AjustesActivity ajustesActivity, int i, ResultSupplier groupPainter, LinearLayout linearLayout) {
        this.group = settingsGroup;
        this.activity = ajustesActivity;
        this.index = i;
        this.painter = groupPainter;
        this.rowView = linearLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = AjustesActivity.initMarker;
        SettingsGroup settingsGroup = this.group;
        // Each captured value is checked before use, and a null one throws at this point, before
        // any selection or repaint happens.
        Intrinsics.checkNotNullParameter(settingsGroup, "$g");
        AjustesActivity ajustesActivity = this.activity;
        Intrinsics.checkNotNullParameter(ajustesActivity, "this$0");
        ResultSupplier resultSupplier = this.painter;
        Intrinsics.checkNotNullParameter(resultSupplier, "$pintar");
        View row = this.rowView;
        Intrinsics.checkNotNullParameter(row, "$v");
        // Losing focus never clears the selection, and focusing a locked group's row leaves the
        // selection unchanged, though the repaint and scale below still run.
        if (z && !settingsGroup.locked) {
            ajustesActivity.seleccionarGrupo(index);
        }
        // Runs after any selection change, so the repaint sees the newly selected index.
        resultSupplier.invoke();
        // Focused rows are scaled up slightly.
        float f = z ? 1.04f : 1.0f;
        // Gaining focus gives 1.04 and losing it gives 1.0, so a row that loses focus returns to
        // its normal width.
        StringUtils3.animateScale(row.animate().scaleX(f), f, 120L);
    }
}
