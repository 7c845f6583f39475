/*
 * Zero-argument callbacks for TvRedActivity, all dispatched from invoke. Most cases act on the
 * activity and return Unit. Case 5 returns the current stream id or null, case 7 returns a
 * singleton list around the RecyclerView, and any other id returns a ChannelNowPlayingUpdater
 * wired to this class's case 7 and the activity's prefs.
 */
package app.core;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.red.TvRedActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Actions run for {@link TvRedActivity}; {@code actionId} selects which one.
 */
public final class RedActionRunner extends Lambda implements ResultSupplier {
    public final int actionId;
    public final TvRedActivity activity;

    public RedActionRunner(TvRedActivity activity, int actionId) {
        super(0);
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        TvRedActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.actionId) {
            case 0: {
                LiveStream stream = activity.currentStream;
                // With no current stream the action does nothing and still returns Unit.
                if (stream != null) activity.toggleFavorite(stream);
                return unit;
            }
            // Builds a dialog with one single-line EditText and two buttons. The same TvRedAction
            // poner is handed both to the field's SearchActionListener and to the second button.
            case 1: {
                int textColor = TvRedActivity.zeroValue;
                DialogFactory style = DialogFactory.STYLE_INFO;
                String titulo = activity.getString(R.string.rd_buscar_canal);
                Intrinsics.checkNotNullExpressionValue(titulo, "getString(...)");
                String hint = activity.getString(R.string.rd_buscar_pista);
                Intrinsics.checkNotNullExpressionValue(hint, "getString(...)");
                TvRedAction poner = new TvRedAction(activity, 1);
				// The returned holder supplies the view factory used for pixel sizes, the
				// LinearLayout that receives the field and the dialog that is shown at the end.
				DialogHolder h = DialogFactory.createDialog(style, activity, titulo, null, 460, false);
                EditText campo = new EditText(activity);
                campo.setHint(hint);
                campo.setHintTextColor(-7697782);
                campo.setTextColor(-16777216);
                campo.setTextSize(16f);
                campo.setSingleLine(true);
                campo.setBackground(ViewFactory2.shapeDrawableCool((ViewFactory2) h.factory, -2039584, 2, 0, 0, false, 28));
                ViewFactory2 vista = (ViewFactory2) h.factory;
                campo.setPadding(vista.pxValue(12), vista.pxValue(8), vista.pxValue(12), vista.pxValue(8));
                campo.setImeOptions(3);
                campo.setOnEditorActionListener(new SearchActionListener(h, 5, poner));
                LinearLayout.LayoutParams lpCampo = new LinearLayout.LayoutParams(
					vista.fillSize,
                        vista.wrapSize
				);
                lpCampo.topMargin = vista.pxValue(12);
                ((LinearLayout) h.content).addView(campo, lpCampo);
                Pair2 botonCancelar = new Pair2(activity.getString(R.string.rd_cancelar),
						SingletonSupplier.SUPPLIER_22);
                Pair2 botonBuscar = new Pair2(activity.getString(R.string.rd_buscar_corto),
						(ResultSupplier) () -> poner.invoke(campo.getText().toString()));
                DialogFactory.addButtons(h, new Pair2[]{botonCancelar, botonBuscar}, false);
                campo.setOnKeyListener(new KeyActionListener(5));
                AppUiUtils.showDialogSafely((Dialog) h.dialog);
                campo.requestFocus();
                return unit;
            }
            // Fullscreen needs a stream: with none current, the first channel is selected first;
            // with an empty channel list the action returns before fullscreen is changed.
            case 2:
                if (activity.currentStream == null) {
                    LiveStream primero = (LiveStream) CollectionsKt.firstOrNull(activity.channels);
                    if (primero == null) return unit;
                    activity.selectStream(primero);
                }
                activity.setFullscreen(true);
                return unit;
            case 3: {
                // getOrNull makes an out-of-range groupIndex return Unit without showing anything.
                EmojiCategory group = (EmojiCategory) CollectionsKt.getOrNull((List) activity.sections, activity.groupIndex);
                if (group == null) return unit;
                List items = group.items;
                checkEmpty:
                {
                    // An empty item list skips the scan; otherwise, if any group's id is
                    // "__lock__", the PIN dialog is shown instead of the chooser and the action
                    // ends there.
                    if (items instanceof Collection && items.isEmpty()) break checkEmpty;
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        if (Intrinsics.areEqual(((ChannelGroup6) it.next()).id, "__lock__")) {
                            MainDialogs.showPinDialog(activity, false, null, null, new TvRedAction(activity, 0));
                            return unit;
                        }
                    }
                }
                DialogFactory estiloSel = DialogFactory.STYLE_INFO;
                String tituloSel = activity.getString(R.string.rd_elige_categoria);
                Intrinsics.checkNotNullExpressionValue(tituloSel, "getString(...)");
                // This value is used only as the list's initial capacity, falling back to 10 when
                // items is not a Collection.
                int groupSize = CollectionsKt.collectionSizeOrDefault(items, 10);
                ArrayList opciones = new ArrayList<>(groupSize);
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    opciones.add(((ChannelGroup6) it.next()).name);
                }
                // channelIndex is preselected only while searchCategory is null; otherwise -1 is
                // passed.
                estiloSel.showStyledList(activity.searchCategory == null ? activity.channelIndex : -1, 520, activity, tituloSel, opciones, new TvRedAction(activity, 2));
                return unit;
            }
            case 4:
                // Each option is the section's emoji, two spaces and then its name; groupIndex is
                // preselected unless searchCategory is set.
                if (!activity.sections.isEmpty()) {
                    DialogFactory estiloSel = DialogFactory.STYLE_INFO;
                    String tituloSel = activity.getString(R.string.rd_elige_seccion);
                    Intrinsics.checkNotNullExpressionValue(tituloSel, "getString(...)");
                    Iterable iterable = activity.sections;
                    int collectionSize = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList<String> opciones = new ArrayList<>(collectionSize);
                    for (Object obj : iterable) {
                        EmojiCategory sec = (EmojiCategory) obj;
                        opciones.add(TextFormat.startBuilder(sec.emoji, "  ").append(sec.name).toString());
                    }
                    estiloSel.showStyledList(activity.searchCategory == null ? activity.groupIndex : -1, 420, activity, tituloSel, opciones, new TvRedAction(activity, 3));
                }
                return unit;
            case 5:{
                LiveStream stream = activity.currentStream;
                // Gives the current stream id as a Long, or null when a blockMessage is set or no
                // stream is current.
                return activity.blockMessage == null ? (stream != null ? Long.valueOf(stream.getStreamId()) : null) : null;
            }
            case 6:
                // Removes any pending retryTask before restarting, so a queued retry cannot fire
                // after this restart; with no current stream the removal still happens.
                activity.handler.removeCallbacks(activity.retryTask);
                LiveStream stream = activity.currentStream;
                if (stream != null) activity.startPlayback(stream, activity.retryingLive);
                return unit;
            case 7:
                RecyclerView rv = activity.recyclerView;
                if (rv != null) return MediaUtils.singletonList2(rv);
                // An unassigned recyclerView throws UninitializedPropertyAccessException with the
                // name "rv".
                Intrinsics.throwUninitializedPropertyAccessException("rv");
                throw null;
            default: {
                SettingsStore prefs = activity.prefs;
                // prefs is checked first and throws if unassigned; the updater then receives a new
                // case-7 runner, which yields the RecyclerView list, a TvRedLambda and constant
                // suppliers.
                if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
                RedActionRunner posActual = new RedActionRunner(activity, 7);
                TvRedLambda intervalo = new TvRedLambda(activity, 0);
                return new ChannelNowPlayingUpdater(activity, prefs, posActual,
                        StreamAtPositionFunction.ADAPTER_VARIANT_5, intervalo, (ResultSupplier) kotlin.collections.CollectionsKt::emptyList, LambdaMapper.NULL_LONG);
            }
        }
    }
}
