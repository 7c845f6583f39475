/*
 * Runs one of two actions on a VodBrowseActivity, selected by kind. Kind 0 builds and shows a sort
 * dialog with three sort-field rows, a divider and two ascending or descending rows. The current
 * choices live in shared Ref holders, which every row's ReorderTask, the background styling and
 * the OK button's StreamReaderTask all receive. Any other kind launches the same activity class
 * again with the cr_favs extra set to true.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class SortDialogAction extends Lambda implements Function0 {
    /**
     * 0 opens the sort dialog; any other value launches the cr_favs intent.
     */
    public final int kind;
    public final VodBrowseActivity activity;

    public SortDialogAction(VodBrowseActivity activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                DialogFactory style = DialogFactory.STYLE_CONFIRM;
                VodBrowseActivity activity = this.activity;
                String string = activity.getString(R.string.cr_ordenar);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                DialogHolder dialogHolder = DialogFactory.createDialog(style, activity, string, null, 380, true);
                // The choices are held in Ref objects so the row click handlers can change what
                // the OK button later reads.
                Ref.IntRef sortChoice = new Ref.IntRef();
                int i = activity.sortMode;
                // The sort choice is 1-based: a stored mode of 0 is shown as 1, the first row, and
                // a mode of 2 selects the title row.
                sortChoice.element = i == 0 ? 1 : i;
                Ref.BooleanRef orderChoice = new Ref.BooleanRef();
                orderChoice.element = activity.sortDescending;
                // Lists of the sort rows and the order rows. Every ReorderTask gets both lists, so
                // a click can restyle both groups.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                String string2 = activity.getString(R.string.cr_ordenar_por);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                TextView sortByLabel = ViewFactory2.textPrimary((ViewFactory2) dialogHolder.factory, string2, 14.0f, -1, false, 24);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.getUiHelper().wrapSize, activity.getUiHelper().wrapSize);
                layoutParams.topMargin = activity.getUiHelper().pxValue(10);
                ((LinearLayout) dialogHolder.content).addView(sortByLabel, layoutParams);
                int i2 = 0;
                for (Object obj : ArraysKt.asList(new Integer[]{Integer.valueOf(R.string.cr_anio), Integer.valueOf(R.string.cr_titulo), Integer.valueOf(R.string.cr_recien_agregado)})) {
                    int i3 = i2 + 1;
                    // Index-overflow guard of an indexed loop; the index can only go negative
                    // after wrapping past Integer.MAX_VALUE.
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    int num = ((Number) obj).intValue();
                    ViewFactory2 theme = (ViewFactory2) dialogHolder.factory;
                    String string3 = activity.getString(num);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    // Each sort row passes its 0-based index with sortChoice as the first holder
                    // and orderChoice as the last.
                    LinearLayout sortRow = DialogUtils.createRowItem(theme, string3, false, new ReorderTask(sortChoice, i2, arrayList, arrayList2, dialogHolder, orderChoice));
                    arrayList.add(sortRow);
                    ((LinearLayout) dialogHolder.content).addView(sortRow);
                    i2 = i3;
                }
                View divider = new View(activity);
                divider.setBackgroundColor(-16734739);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(activity.getUiHelper().fillSize, activity.getUiHelper().pxValue(1));
                layoutParams2.topMargin = activity.getUiHelper().pxValue(8);
                layoutParams2.bottomMargin = activity.getUiHelper().pxValue(8);
                ((LinearLayout) dialogHolder.content).addView(divider, layoutParams2);
                String string4 = activity.getString(R.string.cr_presentar);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                TextView orderLabel = ViewFactory2.textPrimary((ViewFactory2) dialogHolder.factory, string4, 14.0f, -1, false, 24);
                ((LinearLayout) dialogHolder.content).addView(orderLabel);
                int i4 = 0;
                for (Object obj2 : ArraysKt.asList(new Integer[]{Integer.valueOf(R.string.cr_ascendente), Integer.valueOf(R.string.cr_descendente)})) {
                    int i5 = i4 + 1;
                    if (i4 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    int num2 = ((Number) obj2).intValue();
                    ViewFactory2 theme2 = (ViewFactory2) dialogHolder.factory;
                    String string5 = activity.getString(num2);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    // Order row 0 is ascending and row 1 is descending. Here orderChoice is the
                    // first holder and sortChoice the last, the reverse of the sort rows.
                    LinearLayout orderRow = DialogUtils.createRowItem(theme2, string5, false, new ReorderTask(orderChoice, i4, arrayList, arrayList2, dialogHolder, sortChoice));
                    arrayList2.add(orderRow);
                    ((LinearLayout) dialogHolder.content).addView(orderRow);
                    i4 = i5;
                }
                // Applies the initial highlight to both groups from the starting choices.
                VodBrowseActivity.styleRowBackgrounds(arrayList, arrayList2, dialogHolder, sortChoice, orderChoice);
                String string6 = activity.getString(R.string.cr_ok);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                // The single OK button's task gets the activity and both holders. After the dialog
                // is shown, focus goes to the sort row at sortChoice minus one, which turns the
                // 1-based choice back into a list index.
                DialogFactory.addButtons(dialogHolder, new Pair2[]{new Pair2(string6, new StreamReaderTask(activity, sortChoice, orderChoice, 3))}, false);
                ((Dialog) dialogHolder.dialog).show();
                ((View) arrayList.get(sortChoice.element - 1)).requestFocus();
                break;
            default:
                VodBrowseActivity vodBrowseActivity = this.activity;
                // Uses the activity's own class, so the same screen opens again with the cr_favs
                // flag set.
                Class<?> cls = vodBrowseActivity.getClass();
                Intent intent = new Intent(vodBrowseActivity, cls);
                intent.putExtra("cr_favs", true);
                vodBrowseActivity.startActivity(intent);
                break;
        }
        return unit;
    }
}
