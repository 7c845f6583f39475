/*
 * Runs one of three event actions on an EventoMiareaActivity, picked by mode each time invoke is
 * called. Mode 0 flips the event key in the "recordar" string set of the activity's preferences.
 * It then cancels any alarm that broadcasts to RecordatorioMa and, when switching on for a future
 * start, re-arms it; after that it updates the label held in viewRef, shows a toast and may
 * request notification permission. Mode 1 only rewrites the viewRef label with followLabel. Any
 * other mode lists the event's non-blank teams in a choice dialog whose listener also receives a
 * mode-1 lambda sharing the same viewRef.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.TextView;
import android.widget.Toast;

import com.lantatix.canales.temas.miarea.EventoMiareaActivity;
import com.lantatix.canales.temas.miarea.RecordatorioMa;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Acciones de un evento de Mi área: alternar el recordatorio, refrescar el
 * texto de seguimiento y ofrecer seguir a los equipos del evento.
 */
public final class EventoMiareaLambda extends Lambda implements ResultSupplier {

    /**
     * A Kotlin Ref is read at invoke time rather than a captured view, so the TextView can be
     * assigned after this lambda is built; a null element at read time throws an
     * uninitialized-property exception.
     */
    public final Ref.ObjectRef viewRef;
    public final EventoMiareaActivity activity;
    public final LiveMatch item;
    /**
     * 0 toggles the reminder, 1 refreshes the follow label, and any other value opens the team
     * dialog.
     */
    public final int mode;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        LiveMatch item = this.item;
        Ref.ObjectRef rec = this.viewRef;
        EventoMiareaActivity activity = this.activity;
        switch (this.mode) {
            case 0:
            {
                ChannelPrefs chanPrefs = activity.preferences;
                if (chanPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gustos");
                    throw null;
                }
                String claveConf = item.key;
                Intrinsics.checkNotNullParameter(claveConf, "clave");
                Set<String> emptySet = SetsKt.emptySet();
                SharedPreferences sharedPreferences = chanPrefs.prefs;
                // getStringSet can return null, so the empty set stands in; the result is copied
                // into a mutable set rather than edited in place before being written back.
                Set<String> stored = sharedPreferences.getStringSet("recordar", emptySet);
                Set s = CollectionsKt.toMutableSet(stored != null ? stored : emptySet);
                // conf is true when the key was absent, meaning the reminder is being switched on:
                // with {"a"} stored, key "b" gives conf true and {"a","b"}, while key "a" gives
                // conf false and an empty set.
                boolean conf = !s.contains(claveConf);
                if (conf) {
                    s.add(claveConf);
                } else {
                    s.remove(claveConf);
                }
                sharedPreferences.edit().putStringSet("recordar", s).apply();

                int defaultId = RecordatorioMa.DEFAULT_ID;
                Object ob = activity.getSystemService("alarm");
                // A missing or non-AlarmManager service yields null, which skips scheduling while
                // the preference change above stays saved.
                AlarmManager alarmMgr = (AlarmManager) (ob instanceof AlarmManager ? ob : null);
                if (alarmMgr != null) {
                    String clave = item.key;
                    // Using the key's hash as request code maps the same event to the same
                    // PendingIntent each time, which is what lets cancel below find an earlier
                    // alarm.
                    int requestCode = clave.hashCode();
                    Intent intent = new Intent(activity, (Class<?>) RecordatorioMa.class);
                    intent.putExtra("clave", clave);
                    intent.putExtra("titulo", item.title);
                    PendingIntent pending = PendingIntent.getBroadcast(activity, requestCode, intent, 134217728 | (Build.VERSION.SDK_INT >= 23 ? 67108864 : 0));
                    // Cancelling runs in both directions, so switching off removes the alarm and
                    // switching on never leaves an older one beside the new one.
                    alarmMgr.cancel(pending);
                    if (conf) {
                        long ahora = System.currentTimeMillis();
                        // A start time already past records the preference but sets no alarm; any
                        // exception from set is ignored, so the label and toast still update.
                        if (item.startTime > ahora) {
                            try {
                                alarmMgr.set(0, item.startTime, pending);
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                TextView textView = (TextView) rec.element;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rec");
                    throw null;
                }
                textView.setText(activity.rememberLabel(item));
                Toast.makeText(activity, conf ? R.string.ma_te_avisamos : R.string.ma_ya_no_avisamos, Toast.LENGTH_SHORT).show();
                if (conf) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        int n = RecordatorioMa.DEFAULT_ID;
                        // Only when switching on, on API 33 and later, and when
                        // BuildFlags.applyMove gives a non-zero result for the notification
                        // permission, is the activity's launcher asked to request it.
                        if (Build.VERSION.SDK_INT >= 33 && BuildFlags.applyMove(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                            activity.resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        }
                    }
                }
                return unit;
            }
            case 1:
            {
                Object textView2 = rec.element;
                if (textView2 != null) {
                    TextView tv = (TextView) textView2;
                    int defaultValue = EventoMiareaActivity.DEFAULT_VALUE;
                    tv.setText(activity.followLabel(item));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("seg");
                throw null;
            }
            default:
            {
                // Ofrece seguir a los equipos del evento
                LiveMatch item2 = item;
                // The mode-1 lambda shares this viewRef, so a refresh through it updates the same
                // TextView.
                EventoMiareaLambda onChange = new EventoMiareaLambda(rec, activity, item2);
                int defaultValue = EventoMiareaActivity.DEFAULT_VALUE;
                // Blank names are dropped: team1 "River" and team2 " " leave just ["River"]; when
                // both are blank, the toast below replaces the dialog.
                Iterable teams = ArraysKt.asList(new String[]{item2.team1, item2.team2});
                Collection<String> filtered = new ArrayList<>();
                for (Object element : teams) {
                    String it = (String) element;
                    if (!StringsKt.isBlank(it)) {
                        filtered.add(it);
                    }
                }
                ArrayList<String> equipos = (ArrayList<String>) filtered;
                if (equipos.isEmpty()) {
                    Toast.makeText(activity, R.string.ma_sin_equipos_evento, Toast.LENGTH_SHORT).show();
                    return unit;
                }
                String titulo = activity.getString(R.string.ma_seguir_equipo_t);
                Intrinsics.checkNotNullExpressionValue(titulo, "getString(...)");
                Collection<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(equipos, 10));
                for (String t : equipos) {
                    ChannelPrefs gustos = activity.preferences;
                    if (gustos == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gustos");
                        throw null;
                    }
                    // Each option is prefixed "✓ " when the team is already a favourite, else "⭐
                    // ", and options keep the order of equipos, so a position in one matches the
                    // other.
                    labels.add((gustos.isFavoriteTeam(t) ? "✓ " : "⭐ ").concat(t));
                }
                List opciones = (List) labels;
                String cerrar = activity.getString(R.string.ma_cancelar);
                TeamPickListener action = new TeamPickListener(activity, equipos, onChange, 1);
                MainDialogs.showChoiceDialog(activity, titulo, opciones, cerrar, SharedDefaults.NO_OP_2, action);
                return unit;
            }
        }
    }

    public EventoMiareaLambda(EventoMiareaActivity eventoMiareaActivity, LiveMatch liveMatch, Ref.ObjectRef stringRef, int mode) {
        super(0);
        this.mode = mode;
        this.activity = eventoMiareaActivity;
        this.item = liveMatch;
        this.viewRef = stringRef;
    }

    /**
     * This constructor always sets mode 1 and takes its arguments in a different order from the
     * four-argument one.
     */
    public EventoMiareaLambda(Ref.ObjectRef stringRef, EventoMiareaActivity eventoMiareaActivity, LiveMatch liveMatch) {
        super(0);
        this.mode = 1;
        this.viewRef = stringRef;
        this.activity = eventoMiareaActivity;
        this.item = liveMatch;
    }
}
