/*
 * Runs one of three screen actions chosen by kind, reading up to five constructor-supplied objects
 * whose types depend on that kind. The actions restyle a settings row for its focus state, apply a
 * chosen list's account to settings, or fill a picker with the series of one category. Callers
 * must give each slot the type its kind casts to. Any kind other than 0, 1 or 2 does nothing and
 * returns Unit.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.model.Lista;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.SeriesCategory;
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ScreenTask extends Lambda implements ResultSupplier {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Slots are taken in order first to fifth, then kind; the five-argument constructor below
     * fills them in a different order for kind 1.
     */
    public ScreenTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String label = null;
        Object second = this.second;
        Object fifth = this.fifth;
        Object third = this.third;
        Object fourth = this.fourth;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                LinearLayout row = (LinearLayout) first;
                boolean focused = row.isFocused();
                // The supplier is asked on every call for the current pair of label text and text
                // color; a null pair leaves an empty label.
                Pair2 pair = (Pair2) ((ResultSupplier) second).invoke();
                int index = -1;
                AjustesActivity activity = (AjustesActivity) third;
                GradientDrawable drawable;
                // Focused rows get a rounded background and dark text; unfocused rows lose the
                // background and use -1, opaque white.
                if (focused) {
                    int radius = AjustesActivity.initMarker;
                    drawable = activity.fondoRedondeado(10.0f, -1, 0);
                } else {
                    drawable = null;
                }
                row.setBackground(drawable);
                int color = focused ? 0xFF0B0E15 : -1;
                ((TextView) fourth).setTextColor(color);
                if (pair != null) {
                    label = (String) pair.first;
                }
                String labelText = label == null ? "" : label;
                TextView labelView = (TextView) fifth;
                labelView.setText(labelText);
                if (pair != null) {
                    int intValue = ((Number) pair.second).intValue();
                    int unused = AjustesActivity.initMarker;
                    // The label takes the activity's accentColor value only when the row is
                    // focused and the pair's color equals getAccentColor(); otherwise it uses the
                    // pair's color, or -1 when the pair is null.
                    if (intValue == activity.getAccentColor() && focused) {
                        index = ((Number) activity.accentColor.getValue()).intValue();
                        labelView.setTextColor(index);
                        return unit;
                    }
                }
                if (pair != null) {
                    index = ((Number) pair.second).intValue();
                }
                labelView.setTextColor(index);
                return unit;
            }
            case 1:
                ((ActionDialog) first).dismiss();
                // A non-empty message only dismisses the dialog; an empty one applies the list's
                // user, password and name to settings and then runs the second action.
                if (((String) third).length() <= 0) {
                    Lista lista = (Lista) fifth;
                    String user = lista.getUser();
                    SettingsStore settings = (SettingsStore) fourth;
                    settings.setUser(user);
                    settings.setPass(lista.getPass());
                    // A blank host leaves both settings and HostCache on their previous host.
                    if (!StringsKt.isBlank(lista.getHost())) {
                        settings.setHost(lista.getHost());
                        String cachedHost = HostCache.host;
                        HostCache.setHost(lista.getHost());
                    }
                    settings.setListName(lista.getName());
                    ApiRepository api = ApiRepository.INSTANCE;
                    // The API cache is cleared after the new credentials are stored and before the
                    // follow-up action runs.
                    ApiRepository.clearCache();
                    ((ResultSupplier) second).invoke();
                }
                return unit;
            case 2: {
                String categoryId = ((SeriesCategory) third).getCategoryId();
                // A category with no entry in the map gives an empty picker rather than null.
                Iterable iterable = (List) ((Map) second).get(categoryId);
                if (iterable == null) {
                    iterable = EmptyList.INSTANCE;
                }
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = iterable.iterator();
                ElegirMiareaActivity activity;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    activity = (ElegirMiareaActivity) first;
                    if (!hasNext) {
                        break;
                    }
                    Series series = (Series) iterator.next();
                    // Each series becomes a MenuAction with its name, cover and a StreamReaderTask
                    // kind 9 sharing the fifth reference.
                    list.add(new MenuAction(series.getName(), series.getCover(), new StreamReaderTask(activity, series, (Ref.ObjectRef) fifth, 9)));
                }
                Object categories = ((Ref.ObjectRef) fourth).element;
                // The categories reference must already be set, or this throws before setItems.
                if (categories == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cats");
                    throw null;
                }
                ResultSupplier callback = (ResultSupplier) categories;
                int unusedValue = ElegirMiareaActivity.initMarker;
                activity.setItems(list, callback);
                return unit;
            }
            default: {
                return unit;
            }
        }
    }

    /**
     * Fixes kind to 1 and maps dialog, action, message, settings and list to the first, second,
     * third, fourth and fifth slots read by case 1.
     */
    public ScreenTask(ActionDialog dialog, String message, SettingsStore settings, Lista list, HomeActionLambda action) {
        super(0);
        this.kind = 1;
        this.first = dialog;
        this.third = message;
        this.fourth = settings;
        this.fifth = list;
        this.second = action;
    }
}
