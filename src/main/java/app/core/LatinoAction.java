/*
 * One callback type serves several actions of the Latino TV screen, chosen by kind. Kind 0 checks
 * an entered PIN and, if it matches, unlocks the locked section. Kind 1 searches all channels by
 * name. Kind 2 opens the section at a given index and sends locked sections through the PIN
 * dialog. Any other kind passes a string to applyBlockMessage. Each branch reads and writes the
 * activity's section list and selection fields, then refreshes the group and channel lists in the
 * order it needs.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LatinoAction extends Lambda implements Function1 {

    public final int kind;

    public final TvLatinoActivity activity;
    public LatinoAction(TvLatinoActivity activity, int i) {
        super(1);
        kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        TvLatinoActivity target = activity;
        switch (kind) {
            case 0:
                // Only kind 0 returns a Boolean, which tells the PIN dialog whether the PIN was
                // accepted; every other kind returns Unit.
                Boolean grant;
                String pin = (String) value;
                Intrinsics.checkNotNullParameter(pin, "pin");
                AdultContentFilter filter = AdultContentFilter.INSTANCE;
                SettingsStore prefs = target.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // A wrong PIN returns FALSE and changes no state.
                if (!AdultContentFilter.checkPin(prefs, pin)) {
                    grant = Boolean.FALSE;
                }
                else {
                    // Busca la sección que contiene el grupo bloqueado.
                    int lockIdx = -1;
                    int i = 0;
                    for (Category6 s : (List<Category6>) activity.sections) {
                        List channels = s.channels;

                        boolean found = false;
                        if (!(channels instanceof Collection) || !channels.isEmpty()) {
                            for (ChannelGroup18 s2 : (List<ChannelGroup18>) channels) {
                                if (Intrinsics.areEqual(s2.groupId, "__lock__")) {
                                    found = true;
                                    break;
                                }
                            }

                            if (found) {
                                lockIdx = i;
                                break;
                            }
                        }

                        // The index advances only past sections that lack the lock group. After
                        // the break, lockIdx is the position of the first section holding a group
                        // whose groupId is "__lock__", or -1 if none does.
                        i++;
                    }
                    ChannelGroup16 highGroup = target.currentSection;
                    Category6 s3 = highGroup != null ? TvLatinoActivity.buildSections(activity, highGroup) : null;
                    // The section is replaced only when a locked one was found and currentSection
                    // is set. Otherwise the PIN still counts as accepted and nothing on screen
                    // changes.
                    if (lockIdx >= 0 && s3 != null) {
                        target.needsReload = true;
                        // A new list is built and assigned, so the list held before is not
                        // modified in place.
                        ArrayList sectionsList = new ArrayList(target.sections);
                        sectionsList.set(lockIdx, s3);

                        target.sections = sectionsList;
                        // The selection is reset to the first row of the replaced section before
                        // both lists are rebuilt, so the refreshes read the new position.
                        target.selectedSection = null;
                        target.groupIndex = lockIdx;
                        target.groupRowIndex = 0;
                        target.refreshGroupList();
                        target.refreshChannelList();
                        target.showChannelsPanel(0);

                    }
                    grant = Boolean.TRUE;
                }
                return grant;

            case 1:
                String q = (String) value;
                Intrinsics.checkNotNullParameter(q, "q");
                // The query and the channel names both pass through TitleCleaner.stripAccents, so
                // they are compared in the same form. Lowercasing uses Locale.ROOT.
                String lower = TitleCleaner.stripAccents(q).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
                Iterable streams = target.allChannels;
                ArrayList matches = new ArrayList<>();
                for (Object s4 : streams) {
                    LiveStream channel = (LiveStream) s4;
                    if (UiHelpers.containsLowerCase(TitleCleaner.stripAccents(channel.getName()), Locale.ROOT, "toLowerCase(...)", lower, false)) {
                        matches.add(s4);
                    }
                }

                // When nothing matches, only a toast is shown and the current selection stays as
                // it was.
                if (matches.isEmpty()) {
                    Toast.makeText(target, R.string.lt_sin_canales_busqueda, Toast.LENGTH_LONG).show();
                }
                else {
                    String resultTitle = target.getString(R.string.lt_resultados_fmt, q);
                    Intrinsics.checkNotNullExpressionValue(resultTitle, "getString(...)");
                    // Search results are shown as a synthetic group with id "busqueda", and
                    // sections and groupIndex are left unchanged.
                    target.selectedSection = new ChannelGroup18("busqueda", resultTitle, matches);
                    target.refreshChannelList();
                    target.showChannelsPanel(0);
                }
                return unit;

            case 2:
                int idx = ((Number) value).intValue();
                // getOrNull makes an out-of-range index a no-op.
                Category6 group = (Category6) CollectionsKt.getOrNull(target.sections, idx);
                if (group != null) {
                    List channels2 = group.channels;
                    if (!(channels2 instanceof Collection) || !channels2.isEmpty()) {
                        for (ChannelGroup18 s5 : (List<ChannelGroup18>) channels2) {
                            if (Intrinsics.areEqual(s5.groupId, "__lock__")) {
                                // A locked section is not opened here. The PIN dialog gets a kind
                                // 0 action, and that action performs the unlock once the PIN is
                                // accepted.
                                MainDialogs.showPinDialog(activity, false, null, null, new LatinoAction(target, 0));

                                return unit;
                            }
                        }
                    }
                    target.selectedSection = null;
                    target.groupIndex = idx;
                    target.groupRowIndex = 0;
                    target.refreshGroupList();
                    target.refreshChannelList();
                    View menuPanel = target.menuPanel;
                    if (menuPanel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menu");
                        throw null;
                    }
                    // The panel is shown only when it is hidden.
                    if (menuPanel.getVisibility() != View.VISIBLE) {
                        target.showChannelsPanel(-1);
                    }
                    target.scrollGroupTo(0);

                    Handler uiHandler = target.handler;
                    LatinoActionRunnable idleRunnable = target.menuIdleRunnable;
                    // Removing the pending runnable before posting restarts the 10-second idle
                    // delay from this selection, instead of queuing a second run.
                    uiHandler.removeCallbacks(idleRunnable);
                    uiHandler.postDelayed(idleRunnable, 10000L);
                }
                return unit;

            default:
                // Runs for any kind above 2; value must be a String.
                TvLatinoActivity.applyBlockMessage(target, (String) value);
                return unit;
        }
    }
}
