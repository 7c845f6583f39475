/*
 * Handles an index picked from a settings list and chooses the work by kind: 0 switches the active
 * playlist to the picked Lista, 1 stores the picked subtitle value, and any other kind stores the
 * picked audio language. For kinds other than 0, the items are Pair2 entries whose first value is
 * what gets saved.
 */
package app.core;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.model.Lista;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SettingsClickHandler extends Lambda implements Function1 {
    public final AjustesActivity activity;
    public final List items;
    public final int kind;

    public SettingsClickHandler(int i, AjustesActivity ajustesActivity, ArrayList arrayList) {
        super(1);
        this.kind = i;
        this.activity = ajustesActivity;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        List list = this.items;
        AjustesActivity ajustesActivity = this.activity;
        switch (this.kind) {
            case 0:
                int index = ((Number) obj).intValue();
                Lista lista = (Lista) list.get(index);
                int i = AjustesActivity.REQUEST_CODE;
                // Picking the list that is already current does nothing.
                if (index != ajustesActivity.indiceListaActual()) {
                    ajustesActivity.getPrefs().setUser(lista.getUser());
                    ajustesActivity.getPrefs().setPass(lista.getPass());
                    // A blank host keeps the previously saved host, while user, password and list
                    // name are always replaced.
                    if (!StringsKt.isBlank(lista.getHost())) {
                        ajustesActivity.getPrefs().setHost(lista.getHost());
                        HostCache.setHost(lista.getHost());
                    }
                    ajustesActivity.getPrefs().setListName(lista.getName());
                    ApiRepository.clearCache();
                    ApiRepository.clearCache();
                    // Records the change, publishes the result and shows the notice, then launches
                    // SettingsAccountUpdater on the activity's lifecycle scope.
                    ajustesActivity.cambios.add("lista");
                    ajustesActivity.publicarResultado();
                    ajustesActivity.invocarPendientes();
                    AjustesActivity.mostrarAvisoListo(ajustesActivity, null, 3);
                    ajustesActivity.pendingTitle = null;
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(ajustesActivity), null, 0, new SettingsAccountUpdater(ajustesActivity, null), 3);
                }
                return unit;
            case 1:
                int subsIndex = ((Number) obj).intValue();
                int i2 = AjustesActivity.REQUEST_CODE;
                ajustesActivity.getPrefs().setSubs((String) ((Pair2) list.get(subsIndex)).first);
                return unit;
            default:
                int audioIndex = ((Number) obj).intValue();
                int i3 = AjustesActivity.REQUEST_CODE;
                ajustesActivity.getPrefs().setAudioLang((String) ((Pair2) list.get(audioIndex)).first);
                return unit;
        }
    }

    /**
     * Always kind 0, the playlist switch.
     */
    public SettingsClickHandler(AjustesActivity ajustesActivity, List list) {
        super(1);
        this.kind = 0;
        this.items = list;
        this.activity = ajustesActivity;
    }
}
