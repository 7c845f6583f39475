/*
 * Click listener that holds three untyped operands and an index, and action picks among four
 * behaviors. The behaviors are selecting a settings group, choosing a live color, toggling a name
 * in a set while refreshing one grid row, and opening a menu section by id. The two typed
 * constructors fix actions 0 and 1, while actions 2 and above are reachable only through the
 * five-argument constructor. Each branch casts the operands to its own types and checks them with
 * Kotlin null checks, so a mismatched or null operand throws on click.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.SearchLiveActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int index;

    /**
     * Parameter order differs from field order: index comes second and action comes last.
     */
    public MultiClickListener(Object first, int index, Object second, Object third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SettingsGroup settingsGroup = (SettingsGroup) this.first;
                Intrinsics.checkNotNullParameter(settingsGroup, "$g");
                AjustesActivity ajustesActivity = (AjustesActivity) this.second;
                Intrinsics.checkNotNullParameter(ajustesActivity, "this$0");
                View view2 = (LinearLayout) this.third;
                Intrinsics.checkNotNullParameter(view2, "$v");
                // Exit groups close the activity instead of being selected.
                if (settingsGroup.isExit) {
                    ajustesActivity.finish();
                    return;
                }
                ajustesActivity.seleccionarGrupo(this.index);
                // In non-touch mode, such as key navigation, focus moves to the first row of the
                // new group. In touch mode focus is left where it is.
                if (!view2.isInTouchMode()) {
                    View view3 = (View) CollectionsKt.firstOrNull(ajustesActivity.filaViews);
                    if (view3 != null) {
                        view3.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SettingsStore settingsStore = (SettingsStore) this.first;
                Intrinsics.checkNotNullParameter(settingsStore, "$prefs");
                ArrayList arrayList = (ArrayList) this.second;
                Intrinsics.checkNotNullParameter(arrayList, "$l");
                Function0 function0 = (Function0) this.third;
                Intrinsics.checkNotNullParameter(function0, "$cambio");
                // Action 1 saves the color index before the store is handed to markSelected, and
                // runs the change callback last.
                settingsStore.setLiveColor(this.index);
                List colorPalette = ColorPalette.colors;
                ColorPalette.markSelected(arrayList, settingsStore);
                function0.invoke();
                return;
            case 2:
                Set set = (Set) this.first;
                Intrinsics.checkNotNullParameter(set, "$quitadas");
                String str = (String) this.second;
                Intrinsics.checkNotNullParameter(str, "$n");
                Ref.ObjectRef stringRef = (Ref.ObjectRef) this.third;
                Intrinsics.checkNotNullParameter(stringRef, "$rejilla");
                Locale locale = Locale.ROOT;
                // Names are compared in upper case with Locale.ROOT, so "abc" and "ABC" count as
                // one entry and the result doesn't depend on the device locale.
                String upperCase = str.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                // toggle the entry: remove it if present, otherwise add it
                if (!set.remove(upperCase)) {
                    String upperCase2 = str.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                    set.add(upperCase2);
                }
                Object obj = stringRef.element;
                if (obj != null) {
                    // Only the row at index is refreshed, not the whole grid.
                    AppUiUtils.notifyItemChangedSafely((RecyclerView) obj, this.index);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rejilla");
                    throw null;
                }
            default:
                ScreenConfig screenConfig = VivoFacilActivity.instance;
                String str2 = (String) this.first;
                Intrinsics.checkNotNullParameter(str2, "$id");
                VivoFacilActivity vivoFacilActivity = (VivoFacilActivity) this.second;
                Intrinsics.checkNotNullParameter(vivoFacilActivity, "this$0");
                // The default branch dispatches on the section id. The fixed ids open specific
                // screens; any other id is treated as a channel category and shows a toast when
                // third is null.
                if (str2.equals("cine")) {
                    vivoFacilActivity.startActivity(new Intent(vivoFacilActivity, HomeActivity.class).addFlags(268468224));
                } else if (str2.equals("musica")) {
                    vivoFacilActivity.openMusic("sin_radio");
                } else if (str2.equals("emisoras")) {
                    vivoFacilActivity.openMusic("solo_radio");
                } else if (str2.equals("juegos")) {
                    ApiRepository.openGames(vivoFacilActivity, null);
                } else if (str2.equals("update")) {
                    vivoFacilActivity.downloadUpdate();
                } else if (str2.equals("buscar")) {
                    Intent intent = new Intent(vivoFacilActivity, SearchLiveActivity.class);
                    // Search goes through resultLauncher, so its result comes back to the
                    // activity's registered callback.
                    vivoFacilActivity.resultLauncher.launch(intent);
                } else if (((ChannelGroup16) this.third) == null) {
                    Toast.makeText(vivoFacilActivity, "No hay canales en esta secci\u00f3n", Toast.LENGTH_SHORT).show();
                } else if (this.index == vivoFacilActivity.categoryIndex) {
                    vivoFacilActivity.saveSection(this.index);
                    vivoFacilActivity.handler.removeCallbacks(vivoFacilActivity.onLongPress);
                    vivoFacilActivity.lastPosition2 = -1;
                } else {
                    vivoFacilActivity.selectCategory(this.index, true);
                }
                return;
        }
    }

    /**
     * Fixes action 0; third holds the group's LinearLayout, which is used for the touch-mode
     * check.
     */
    public MultiClickListener(SettingsGroup group, AjustesActivity activity, int index, LinearLayout view) {
        this.action = 0;
        this.first = group;
        this.second = activity;
        this.index = index;
        this.third = view;
    }

    /**
     * Fixes action 1; index is the color index saved on click.
     */
    public MultiClickListener(SettingsStore prefs, int index, ArrayList list, Function0 onChange) {
        this.action = 1;
        this.first = prefs;
        this.index = index;
        this.second = list;
        this.third = onChange;
    }
}
