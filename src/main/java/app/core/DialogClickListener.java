/*
 * Multi-purpose callback that holds two untyped operands, first and second, and casts them to
 * whatever types the chosen kind needs. As a dialog click listener it handles three behaviors; as
 * a zero-argument function its invoke handles settings actions, settings row building, dialog
 * dismiss-then-callback kinds, the mandatory update flow, search and detail navigation. Kind 4
 * builds settings rows whose value and click handlers are new instances of this class with kinds
 * 0, 1 and 2, so those kinds work together as one settings screen. An operand that doesn't match
 * its kind fails at the cast.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.Lazy;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.SeriesDetailActivity;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity;
import com.lantatix.canales.temas.pro.CineActivity;
import com.ziontv.tv.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.content.DialogInterface;
import com.lantatix.canales.MusicaActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shared callback; {@code kind} selects which action {@link #invoke()} or {@link #onClick} runs.
 */
public final class DialogClickListener extends Lambda implements ResultSupplier, DialogInterface.OnClickListener {

    /**
     * Set once at construction and read by both onClick and invoke, so one instance serves exactly
     * one behavior.
     */
    public final int kind;

    /**
     * The two-argument constructor leaves this null, which works only for kinds that read first
     * alone.
     */
    public final Object second;

    public final Object first;

    /**
     * Delegates with second set to null.
     */
    public DialogClickListener(Object obj, int i) {
        this(obj, i, null);
    }

    public DialogClickListener(Object obj, int i, Object obj2) {
        // super(0) declares arity zero to the Kotlin Lambda base, which matches invoke taking no
        // arguments.
        super(0);
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Fixes kind 3: invoke runs the supplier in second, then finishes the activity through
     * finishWithChanges.
     */
    public DialogClickListener(AjustesActivity ajustesActivity, ResultSupplier resultSupplier) {
        super(0);
        this.kind = 3;
        this.second = resultSupplier;
        this.first = ajustesActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Action 0 runs an optional callback, 1 passes the activity to AppUiUtils.finishAffinityCompat,
        // and any other value forwards the click to MusicaActivity. The target must match the
        // action, or the cast fails.
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.first;
                // A null callback makes the click a no-op.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                Activity activity = (Activity) this.first;
                Intrinsics.checkNotNullParameter(activity, "$act");
                AppUiUtils.finishAffinityCompat(activity);
                return;
            default:
                Function1 valueMapper = (Function1) this.first;
                MusicaActivity.onDialogAccept(valueMapper, dialogInterface, i);
                return;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 reads a selected index from the supplier in second and returns that entry
                // of the list in first, or "" when the index is out of range. For example, with
                // three items, an index of 1 gives the second item, while -1 or 3 gives "".
                int index = ((Number) ((ResultSupplier) this.second).invoke()).intValue();
                return (String) ((index < 0 || index > CollectionsKt.getLastIndex((List) this.first)) ? "" : ((List) this.first).get(index));
            }
            case 1: {
                // Kind 1 opens an options picker for one Section2 setting. It preselects the index
                // read from sortOption and wires a TeamPickListener (action 0) with the setting's
                // displayMode and sortOption as the callback.
                Section2 setting = (Section2) this.second;
                String title = setting.title;
                int selected = ((Number) setting.sortOption.invoke()).intValue();
                AjustesActivity ajustesActivity = (AjustesActivity) this.first;
                TeamPickListener callback = new TeamPickListener(setting.displayMode, ajustesActivity, setting.sortOption, 0);
                AjustesActivity.addOpciones(ajustesActivity, title, setting.items, selected, callback);
                return Unit.INSTANCE;
            }
            case 2: {
                ActionBinding toggle = (ActionBinding) this.first;
                // Kind 2 flips a toggle by reading its current boolean through onClick and passing
                // the negation to onSelect; for example, a current value of true calls
                // onSelect(false). After that the activity runs its pending work.
                toggle.onSelect.invoke(!(Boolean) toggle.onClick.invoke());
                int i = AjustesActivity.stableFlag;
                ((AjustesActivity) this.second).invocarPendientes();
                return Unit.INSTANCE;
            }
            case 3:
                ((ResultSupplier) this.second).invoke();
                AjustesActivity.finishWithChanges((AjustesActivity) this.first);
                return Unit.INSTANCE;
            case 4: {
                // Kind 4 builds the settings row list from SettingsSections in a fixed order:
                // info, choice, toggle, action, danger. Each group is mapped to SettingsRow with
                // its own icon, RowStyle and ItemType, and the groups are then concatenated.
                SettingsSections sections = (SettingsSections) this.first;
                List list = (List) sections.infoItems;
                // collectionSizeOrDefault sizes each new list to the source size, and to 10 when
                // the source isn't a Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Pair2 pair = (Pair2) it.next();
                    String title = (String) pair.first;
                    String value = (String) pair.second;
                    // Info rows capture the pair's second string in a lambda that always returns
                    // that same text.
                    arrayList.add(new SettingsRow(R.drawable.ic_h_user, title, RowStyle.INFO, ItemType.DATO, () -> value, null, null, 96));
                }
                List list2 = (List) sections.choiceItems;
                AjustesActivity ajustesActivity2 = (AjustesActivity) this.second;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    Section2 choice = (Section2) it2.next();
                    String title = choice.title;
                    RowStyle rowStyle = RowStyle.CHOICE;
                    ItemType itemType = ItemType.ELEGIR;
                    // Each choice row gets two sibling instances: kind 0 shows the text of the
                    // currently selected item, and kind 1 opens the picker on click.
                    DialogClickListener valueLambda = new DialogClickListener(choice.items, 0, choice.sortOption);
                    DialogClickListener onClick = new DialogClickListener(ajustesActivity2, 1, choice);
                    arrayList2.add(new SettingsRow(R.drawable.ic_h_settings, title, rowStyle, itemType, valueLambda, null, onClick, 32));
                }
                ArrayList withChoices = (ArrayList) CollectionsKt.plus(arrayList, arrayList2);
                List list3 = (List) sections.toggleItems;
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                Iterator it3 = list3.iterator();
                while (it3.hasNext()) {
                    ActionBinding toggle = (ActionBinding) it3.next();
                    // Toggle rows read toggle.onClick for their state and run case 2 on click.
                    arrayList3.add(new SettingsRow(R.drawable.ic_h_settings, toggle.label, RowStyle.TOGGLE, ItemType.INTERRUPTOR, null, toggle.onClick, new DialogClickListener(toggle, 2, ajustesActivity2), 16));
                }
                ArrayList withToggles = (ArrayList) CollectionsKt.plus(withChoices, arrayList3);
                List list4 = (List) sections.actionItems;
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list4, 10));
                Iterator it4 = list4.iterator();
                while (it4.hasNext()) {
                    Pair2 pair = (Pair2) it4.next();
                    // Action rows share a SettingsLambda3 value provider (action 7) and run the
                    // pair's supplier directly on click.
                    arrayList4.add(new SettingsRow(R.drawable.ic_h_settings, (String) pair.first, RowStyle.ACTION, ItemType.ACCION, new SettingsLambda3(ajustesActivity2, 7), null, (ResultSupplier) pair.second, 32));
                }
                ArrayList withActions = (ArrayList) CollectionsKt.plus(withToggles, arrayList4);
                List list5 = (List) sections.dangerItems;
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list5, 10));
                Iterator it5 = list5.iterator();
                while (it5.hasNext()) {
                    Pair2 pair = (Pair2) it5.next();
                    String title = (String) pair.first;
                    // Danger rows do not call the supplier directly; it is wrapped in a StreamReaderTask
                    // together with the row title.
                    arrayList5.add(new SettingsRow(R.drawable.ic_aj_delete, title, RowStyle.DANGER, ItemType.PELIGRO, new SettingsLambda3(ajustesActivity2, 8), null, new StreamReaderTask(ajustesActivity2, title, (ResultSupplier) pair.second, 0), 32));
                }
                // plus returns a new list each time, so the section lists themselves are never
                // modified.
                return CollectionsKt.plus(withActions, arrayList5);
            }
            // Kinds 6 through 19 each dismiss the held dialog first and only then run the supplier
            // in second, so the callback runs after dismissal.
            case 6:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 7:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 8:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 9:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 10:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 11:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 12:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 13:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 14:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 15:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            // DialogHolder exposes a typed dialog, so no cast is needed here.
            case 16:
                ((DialogHolder) this.first).dialog.dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 17:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 18:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 19:
                ((Dialog) ((DialogHolder) this.first).dialog).dismiss();
                ((ResultSupplier) this.second).invoke();
                return Unit.INSTANCE;
            case 20:
                // Kind 20 starts the update at most once: keepDialog becomes true when the
                // download starts, and later presses then do nothing. Without install permission,
                // only the update_perm message is shown and the flag stays false, so the user can
                // press again.
                if (!MandatoryUpdateCallbacks.keepDialog) {
                    Activity activity = (Activity) this.first;
                    boolean zRequestInstallPermission = AppUtilsKt.requestInstallPermission(activity);
                    ActionDialog actionDialog = (ActionDialog) this.second;
                    if (!zRequestInstallPermission) {
                        String string2 = activity.getString(R.string.update_perm);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        actionDialog.setMessage(string2);
                    } else {
                        // -1 is DialogInterface.BUTTON_POSITIVE; disabling it blocks repeated
                        // presses while downloading.
                        actionDialog.getButton(-1).setEnabled(false);
                        String string3 = activity.getString(R.string.update_downloading);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        actionDialog.setMessage(string3);
                        MandatoryUpdateCallbacks.keepDialog = true;
                        // The installer runs on MandatoryUpdateCallbacks.scope and receives the
                        // activity and the dialog it updates.
                        CommonUtils.launchCoroutine(MandatoryUpdateCallbacks.scope, null, 0, new ApkUpdateInstaller(activity, actionDialog, null), 3);
                    }
                }
                return Unit.INSTANCE;
            case 21:
                ((ActionDialog) this.first).dismiss();
                // Kind 21 clears the shown-dialog reference after dismissing, then sends "no" for
                // the event named in second.
                ForegroundTracker.shownDialog = null;
                ForegroundTracker.sendEvent((String) this.second, "no");
                return Unit.INSTANCE;
            case 22: {
                String query = (String) this.second;
                BuscadorAppleActivity buscadorActivity = (BuscadorAppleActivity) this.first;
                // Kind 22 stores the query on the search activity before refreshing the displayed
                // search text.
                buscadorActivity.query = query;
                buscadorActivity.updateSearchText();
                return Unit.INSTANCE;
            }
            case 23:
                ((TextView) this.first).setText((String) this.second);
                return Unit.INSTANCE;
            case 24:
                // Kind 24 passes the activity and its EditText to submitSearch.
                VodBrowseActivity.submitSearch((VodBrowseActivity) this.first, (EditText) this.second);
                return Unit.INSTANCE;
            case 25: {
                Context context = (CineActivity) this.first;
                // Kind 25 opens movie details with the stream's id, name, poster and ext as
                // extras; kind 26 does the same for a series under the series_ keys.
                Intent intent2 = new Intent(context, MovieDetailActivity.class);
                VodStream vodStream = (VodStream) this.second;
                intent2.putExtra("id", vodStream.getVodId());
                intent2.putExtra("name", vodStream.getName());
                intent2.putExtra("poster", vodStream.getPoster());
                intent2.putExtra("ext", vodStream.getExt());
                context.startActivity(intent2);
                return Unit.INSTANCE;
            }
            case 26: {
                Context context = (CineActivity) this.first;
                Intent intent3 = new Intent(context, SeriesDetailActivity.class);
                Series series = (Series) this.second;
                intent3.putExtra("series_id", series.getSeriesId());
                intent3.putExtra("series_name", series.getName());
                intent3.putExtra("series_poster", series.getCover());
                context.startActivity(intent3);
                return Unit.INSTANCE;
            }
            case 27: {
                SettingsStore settingsStore = (SettingsStore) this.first;
                // Kind 27 shows the settings dialog when shouldShowProfiles is true, and the
                // exit-theme dialog otherwise.
                boolean showProfiles = MainDialogs.shouldShowProfiles(settingsStore);
                Activity activity2 = (Activity) this.second;
                if (showProfiles) {
                    MainDialogs.showSettings(activity2, settingsStore);
                } else {
                    MainDialogs.showExitThemeDialog(activity2);
                }
                return Unit.INSTANCE;
            }
            case 28: {
                BaseActivity baseActivity = (BaseActivity) this.first;
                Intrinsics.checkNotNullParameter(baseActivity, "a");
                SettingsStore settingsStore = (SettingsStore) this.second;
                Intrinsics.checkNotNullParameter(settingsStore, "prefs");
                // Kind 28 runs PrefsCoroutine in the activity's lifecycle scope, so the work is
                // cancelled when the activity is destroyed.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(baseActivity), null, 0, new PrefsCoroutine(settingsStore, baseActivity, null), 3);
                return Unit.INSTANCE;
            }
        }
        // Kind 5 and any other unlisted kind reach this line and do nothing.
        return Unit.INSTANCE;
    }
}
