/*
 * Runs one of several no-argument actions on a TvIboProActivity, chosen by the kind fixed at
 * construction. Most kinds act on the UI and return Unit: program guide, favorite toggle, opening
 * search, focusing search, repainting the background, the section picker and replaying the stream.
 * Kind 6 returns the current stream id or null. Kind 8 wraps the channel list in a list. Any other
 * kind builds a ChannelNowPlayingUpdater and gives it a kind 8 instance as one of its suppliers.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Programa;
import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvIboProTask2 extends Lambda implements ResultSupplier {
    public final int kind;
    public final TvIboProActivity activity;

    public TvIboProTask2(TvIboProActivity tvIboProActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = tvIboProActivity;
    }

    @Override
    public final Object invoke() {
        Long streamId;
        // Always null. Kind 6 returns it when a lock message is showing.
        Long noStream = null;
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        TvIboProActivity tvIboProActivity = this.activity;
        switch (i) {
            case 0:
                LiveStream liveStream = tvIboProActivity.currentStream;
                if (liveStream != null) {
                    List<Programa> programs = tvIboProActivity.programList;
                    // Each guide line is the start time formatted by the activity, three spaces,
                    // then the title. The capacity is the list's size, or 10 if the size is
                    // unknown.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(programs, 10));
                    for (Programa programa : programs) {
                        arrayList.add(tvIboProActivity.formatTime(programa.getInicio()) + "   " + programa.getTitulo());
                    }
                    boolean isEmpty = arrayList.isEmpty();
                    DialogFactory dialogFactory = DialogFactory.STYLE_OPTIONS;
                    // With no programs, a titled notice with one accept button is shown, and that
                    // button takes focus. Otherwise the lines are shown in a styled list.
                    if (isEmpty) {
                        String name = liveStream.getName();
                        String message = tvIboProActivity.getString(R.string.ip_sin_informacion);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        Intrinsics.checkNotNullParameter(name, "titulo");
                        DialogHolder dialogHolder = DialogFactory.createDialog(dialogFactory, tvIboProActivity, name, message, 0, true);
                        String acceptLabel = tvIboProActivity.getString(R.string.ip_aceptar);
                        Intrinsics.checkNotNullExpressionValue(acceptLabel, "getString(...)");
                        ArrayList buttons = DialogFactory.addButtons(dialogHolder, new Pair2[]{new Pair2(acceptLabel, SingletonSupplier.SUPPLIER_20)}, false);
                        Dialog dialog = dialogHolder.dialog;
                        AppUiUtils.showDialogSafely(dialog);
                        ((TextView) buttons.get(0)).requestFocus();
                    } else {
                        dialogFactory.showStyledList(0, 520, tvIboProActivity, liveStream.getName(), arrayList, SelectorFunction.KIND_20);
                    }
                }
                return unit;
            case 1:
                LiveStream favoriteStream = tvIboProActivity.currentStream;
                if (favoriteStream != null) {
                    tvIboProActivity.toggleFavorite(favoriteStream);
                }
                return unit;
            case 2:
                tvIboProActivity.startActivity(new Intent(tvIboProActivity, BuscadorIboProActivity.class));
                return unit;
            case 3:
                View searchButton = tvIboProActivity.searchButton;
                if (searchButton != null) {
                    searchButton.requestFocus();
                    return unit;
                }
                // A missing search button means the activity has not finished building its views,
                // so an uninitialized-property error is thrown.
                Intrinsics.throwUninitializedProperty("bBuscar");
                throw null;
            case 4:
                View body = tvIboProActivity.body;
                if (body == null) {
                    Intrinsics.throwUninitializedProperty("cuerpo");
                    throw null;
                }
                List palette = ColorPalette.colors;
                SettingsStore prefs = tvIboProActivity.prefs;
                if (prefs != null) {
                    // The background is rebuilt from the current settings, so a changed preference
                    // shows on the next call.
                    body.setBackground(ColorPalette.createBackground(prefs, null, 0.0f, 0, 12));
                    return unit;
                }
                Intrinsics.throwUninitializedProperty("prefs");
                throw null;
            case 5:
                // With no sections there is nothing to pick, and no dialog opens.
                if (tvIboProActivity.sections.isEmpty()) {
                    return unit;
                }
                String title = tvIboProActivity.getString(R.string.ip_elige_seccion);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                List<TvIboProActivity.Seccion> sectionList = tvIboProActivity.sections;
                ArrayList sectionLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(sectionList, 10));
                for (TvIboProActivity.Seccion section : sectionList) {
                    sectionLabels.add(new StringBuilder().append(section.prefix).append("  ").append(section.label).toString());
                }
                // The list opens on the currently selected section. A TvIboProCallback of kind 1
                // handles the choice.
                DialogFactory.STYLE_OPTIONS.showStyledList(tvIboProActivity.selectedSection, 420, tvIboProActivity, title, sectionLabels, new TvIboProCallback(tvIboProActivity, 1));
                return unit;
            case 6:
                LiveStream currentStream = tvIboProActivity.currentStream;
                if (currentStream != null) {
                    streamId = Long.valueOf(currentStream.getStreamId());
                } else {
                    streamId = null;
                }
                // A lock message hides the stream id even when a stream is playing.
                if (tvIboProActivity.lockMessage != null) {
                    streamId = noStream;
                }
                return streamId;
            case 7:
                // Any pending retry is removed first, so it cannot replay the stream a second time
                // after this call.
                tvIboProActivity.handler.removeCallbacks(tvIboProActivity.retryTask);
                LiveStream playingStream = tvIboProActivity.currentStream;
                if (playingStream != null) {
                    // Replays the current stream, passing the activity's retryScheduled flag
                    // along.
                    tvIboProActivity.playStream(playingStream, tvIboProActivity.retryScheduled);
                }
                return unit;
            case 8:
                RecyclerView recyclerView = tvIboProActivity.channelList;
                if (recyclerView != null) {
                    // Read only after the list exists, and the result holds just that one
                    // RecyclerView.
                    return MediaUtils.singletonList2(recyclerView);
                }
                Intrinsics.throwUninitializedProperty("rvCanales");
                throw null;
            default:
                SettingsStore settings = tvIboProActivity.prefs;
                if (settings == null) {
                    Intrinsics.throwUninitializedProperty("prefs");
                    throw null;
                }
                // The kind 8 instance supplies the channel list to the updater. The other
                // arguments are a stream-at-position adapter, a TvIboProLambda of kind 0, an
                // empty-list supplier and a null-long mapper.
                return new ChannelNowPlayingUpdater(tvIboProActivity, settings, new TvIboProTask2(tvIboProActivity, 8), StreamAtPositionFunction.ADAPTER_VARIANT_2, new TvIboProLambda(tvIboProActivity, 0), (ResultSupplier) kotlin.collections.CollectionsKt::emptyList, LambdaMapper.NULL_LONG);
        }
    }
}
