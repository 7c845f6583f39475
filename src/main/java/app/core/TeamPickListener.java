/*
 * One Function1 class serves many unrelated callbacks, and kind picks the body that invoke runs.
 * The bodies cover a settings value change, following or unfollowing a team, PIN checks for
 * dialogs and profiles, item selection, page enabling, a caption shadow switch and a process's
 * output lines. The three Object fields hold whatever each body casts them to. Each body returns
 * either Unit or a Boolean telling whether a PIN was accepted.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.temas.miarea.EventoMiareaActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.original.NetEo;
import com.ziontv.tv.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TeamPickListener extends Lambda implements Function1 {

    // Selects which callback body invoke runs.
    public final int kind;

    public final Object target;

    public final Object context;

    public final Object payload;

    public TeamPickListener(Object obj, Object obj2, Object obj3, int i8) {
        super(1);
        this.kind = i8;
        this.target = obj;
        this.context = obj2;
        this.payload = obj3;
    }

    /**
     * Takes its arguments in a different order: the ResultSupplier goes to target, the first
     * argument to context and the second to payload.
     */
    public TeamPickListener(Object obj, Object obj2, ResultSupplier resultSupplier, int i8) {
        super(1);
        this.kind = i8;
        this.context = obj;
        this.payload = obj2;
        this.target = resultSupplier;
    }

    @Override
    public final Object invoke(Object component1) {
        boolean z8;
        boolean z9 = false;
        Integer num = null;
        // Kinds without their own case, such as 5 and 9, run the default branch.
        switch (this.kind) {
            case 0:
                int iIntValue = ((Number) component1).intValue();
                Number num2 = (Number) ((ResultSupplier) this.target).invoke();
                // Acts only on a real change: with current value 2, picking 2 does nothing. A new
                // pick is passed to the callback, and the settings activity then finishes.
                if (iIntValue != num2.intValue()) {
                    ((Function1) this.context).invoke(Integer.valueOf(iIntValue));
                    AjustesActivity.finishWithChanges((AjustesActivity) this.payload);
                }
                return Unit.INSTANCE;
            case 1:
                int iIntValue2 = ((Number) component1).intValue();
                EventoMiareaActivity eventoMiareaActivity = (EventoMiareaActivity) this.context;
                ChannelPrefs tasteStore = eventoMiareaActivity.preferences;
                // The preference store must be set before this callback runs; otherwise an
                // uninitialized-property error is thrown.
                if (tasteStore == null) {
                    Intrinsics.throwUninitializedProperty("gustos");
                    throw null;
                }
                List list = (List) this.payload;
                String str = (String) list.get(iIntValue2);
                Intrinsics.checkNotNullParameter(str, "equipo");
                CharSequence charSequenceStreamNumberOrIndex = kotlin.text.StringsKt.trim((CharSequence) str);
                Locale locale = Locale.ROOT;
                // Names are stored trimmed and lowercased with the root locale, so "  Team A " is
                // kept as "team a" and case or outer spaces do not make separate entries.
                String lowerCase = charSequenceStreamNumberOrIndex.toString().toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                Set set = kotlin.collections.SetsKt.emptySet();
                SharedPreferences sharedPreferences = tasteStore.prefs;
                Set<String> stringSet = sharedPreferences.getStringSet("equipos", set);
                if (stringSet == null) {
                    stringSet = set;
                }
                // The stored set is copied because a set returned by getStringSet must not be
                // changed in place.
                Set setO1 = CollectionsKt.toMutableSet(CollectionsKt.toSet(stringSet));
                // Toggles membership: a followed team is removed and any other is added. z8
                // records which happened so the toast can say so.
                if (setO1.contains(lowerCase)) {
                    setO1.remove(lowerCase);
                    z8 = false;
                } else {
                    setO1.add(lowerCase);
                    z8 = true;
                }
                sharedPreferences.edit().putStringSet("equipos", setO1).apply();
                // The toast shows the list entry as given, not the normalized key.
                Toast.makeText(eventoMiareaActivity, eventoMiareaActivity.getString(z8 ? R.string.ma_siguiendo_fmt : R.string.ma_dejaste_fmt, list.get(iIntValue2)), Toast.LENGTH_SHORT).show();
                ((ResultSupplier) this.target).invoke();
                return Unit.INSTANCE;
            case 2:
                String str2 = (String) component1;
                Intrinsics.checkNotNullParameter(str2, "c");
                AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
                // A matching PIN dismisses the dialog held in ResultList.host, runs the supplier
                // and returns true. A wrong PIN returns false and leaves the dialog open.
                if (AdultContentFilter.checkPin((SettingsStore) this.context, str2)) {
                    ((Dialog) ((ResultList) this.payload).host).dismiss();
                    ((ResultSupplier) this.target).invoke();
                    z9 = true;
                } else {
                    z9 = false;
                }
                return Boolean.valueOf(z9);
            case 3:
                String str3 = (String) component1;
                Intrinsics.checkNotNullParameter(str3, "c");
                AdultContentFilter adultContentFilter2 = AdultContentFilter.INSTANCE;
                // Same PIN handling as kind 2.
                if (AdultContentFilter.checkPin((SettingsStore) this.context, str3)) {
                    ((Dialog) ((ResultList) this.payload).host).dismiss();
                    ((ResultSupplier) this.target).invoke();
                    z9 = true;
                } else {
                    z9 = false;
                }
                return Boolean.valueOf(z9);
            case 4:
                // Only a true argument acts. The index comes from the RecyclerView's tag and falls
                // back to 0 when the tag is missing or is not an Integer.
                if (((Boolean) component1).booleanValue()) {
                    Object tag = ((RecyclerView) this.payload).getTag();
                    Integer num3 = tag instanceof Integer ? (Integer) tag : null;
                    if (num3 != null) {
                        num = num3;
                    }
                    int iIntValue3 = num != null ? num.intValue() : 0;
                    int defaultFlag = NetEo.DEFAULT_FLAG;
                    ((NetEo) this.target).selectItem((CatalogItem3) this.context, iIntValue3, false);
                }
                return Unit.INSTANCE;
            case 6:
                String str4 = (String) component1;
                Intrinsics.checkNotNullParameter(str4, "pin");
                // A PIN passes if it equals the profile's own PIN or if isUnlockedPin accepts it.
                if (!str4.equals(((Profile) this.context).pin)) {
                    AdultContentFilter adultContentFilter3 = AdultContentFilter.INSTANCE;
                    if (AdultContentFilter.isUnlockedPin(str4)) {
                        z9 = true;
                    }
                } else {
                    z9 = true;
                }
                // The follow-up is posted to the decor view, so it runs on the UI thread after
                // this callback returns.
                if (z9) {
                    ((PerfilesActivity) this.payload).getWindow().getDecorView().post(new ScrollRunnable2(2, (ResultSupplier) this.target));
                }
                return Boolean.valueOf(z9);
            case 7:
                String str5 = (String) component1;
                Intrinsics.checkNotNullParameter(str5, "pin");
                if (!str5.equals(((Profile) this.context).pin)) {
                    AdultContentFilter adultContentFilter4 = AdultContentFilter.INSTANCE;
                    if (AdultContentFilter.isUnlockedPin(str5)) {
                        z9 = true;
                    }
                } else {
                    z9 = true;
                }
                // Same as kind 6, except the posted runnable uses mode 3.
                if (z9) {
                    ((com.lantatix.canales.temas.netflix.PerfilesActivity) this.payload).getWindow().getDecorView().post(new ScrollRunnable2(3, (ResultSupplier) this.target));
                }
                return Boolean.valueOf(z9);
            case 8:
                boolean zBooleanValue = ((Boolean) component1).booleanValue();
                ProfileRepository profileRepository = (ProfileRepository) this.context;
                // Only disabling is checked; enabling a page is always written.
                if (!zBooleanValue) {
                    List list2 = ProfileRepository.keys;
                    int i9 = 0;
                    if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                        Iterator it = list2.iterator();
                        while (it.hasNext()) {
                            // Counts the pages that are currently enabled, including the one being
                            // switched off. With only this page on, the count is 1 and the change
                            // is refused with a toast.
                            if (profileRepository.isEnabled((String) it.next()) && (i9 = i9 + 1) < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // At least one page must stay enabled.
                    if (i9 <= 1) {
                        Toast.makeText((Activity) this.target, R.string.cr_una_pagina, Toast.LENGTH_SHORT).show();
                        return Unit.INSTANCE;
                    }
                }
                profileRepository.getClass();
                String str6 = (String) this.payload;
                Intrinsics.checkNotNullParameter(str6, "id");
                // Each page's state is stored under its id prefixed with "pag_".
                profileRepository.prefs.edit().putBoolean("pag_".concat(str6), zBooleanValue).apply();
                return Unit.INSTANCE;
            case 10:
                int iIntValue4 = ((Number) component1).intValue();
                SharedPreferences sharedPreferences2 = (SharedPreferences) this.target;
                SharedPreferences.Editor editorEdit = sharedPreferences2.edit();
                // Choice 0 turns the shadow on and any other choice turns it off. The style is
                // reapplied to the player view right after saving.
                z9 = iIntValue4 == 0;
                editorEdit.putBoolean("shadow", z9).apply();
                CaptionStyle.applyPlayerStyle((PlayerView) this.context, (SettingsStore) this.payload);
                return Unit.INSTANCE;
            default:
                String str8 = (String) component1;
                Intrinsics.checkNotNullParameter(str8, "it");
                // On the line "CAIDO", the flag is set. VPN clients are stopped and the port reset
                // only if this process is still the current VPN process, and the process is always
                // handed to ProcessKiller on the scheduler. Other lines go into the queue only
                // while it has room; a line that arrives when the queue is full is dropped.
                if (str8.equals("CAIDO")) {
                    ((AtomicBoolean) this.target).set(true);
                    VpnManager vpnManager = VpnManager.INSTANCE;
                    if (VpnManager.INSTANCE.getVpnProcess() == ((Process) this.context)) {
                        VpnManager.INSTANCE.setLocalPort(0);
                        VpnManager.INSTANCE.stopClients();
                    }
                    VpnManager.INSTANCE.getScheduler().execute(new ProcessKiller((Process) this.context, 1));
                } else if (((LinkedBlockingQueue) this.payload).remainingCapacity() > 0) {
                    ((LinkedBlockingQueue) this.payload).offer(str8);
                }
                return Unit.INSTANCE;
        }
    }
}
