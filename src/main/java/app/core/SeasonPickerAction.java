/*
 * Runs one action on a series screen, chosen by kind. Kind 0 resumes playback at the saved
 * position, and kind 1 launches the key handler with the series name. Kind 2 shows a toast for the
 * series' current favourite state and refreshes its label, and any other kind opens a season
 * picker dialog. Every branch works on the screen's shared fields, such as seasons, seasonIndex
 * and episodeIndex, and returns Unit.
 */
package app.core;

import android.app.Dialog;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.temas.xuper.FichaSerieXuper;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeasonPickerAction extends Lambda implements ResultSupplier {
    public final int kind;

    public final FichaSerieXuper series;

    public SeasonPickerAction(FichaSerieXuper fichaSerieXuper, int i) {
        super(0);
        this.kind = i;
        this.series = fichaSerieXuper;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Unit insert = Unit.INSTANCE;
                FichaSerieXuper fichaSerieXuper = this.series;
                // The resume pair is (season index, episode index). Both are looked up with
                // getOrNull, so an index outside seasons or outside that season's episode list
                // plays nothing.
                Pair2 pairFindResumePosition = fichaSerieXuper.findResumePosition();
                int iIntValue = ((Number) pairFindResumePosition.first).intValue();
                int iIntValue2 = ((Number) pairFindResumePosition.second).intValue();
                List list = fichaSerieXuper.seasons;
                Episode episode = null;
                kotlin.Pair pair = (kotlin.Pair) CollectionsKt.getOrNull(list, iIntValue);
                if (pair != null) {
                    List list2 = (List) pair.getSecond();
                    if (list2 != null) {
                        episode = (Episode) CollectionsKt.getOrNull(list2, iIntValue2);
                    }
                }
                if (episode != null) {
                    // The season is switched first, and only when it differs, so that episodeIndex
                    // is set against the season being played.
                    if (iIntValue != fichaSerieXuper.seasonIndex) {
                        fichaSerieXuper.selectSeason(iIntValue);
                    }
                    fichaSerieXuper.episodeIndex = iIntValue2;
                    fichaSerieXuper.playEpisode(episode);
                }
                return insert;
            case 1:
                this.series.keyHandler.launch(this.series.seriesName);
                break;
            case 2:
                // The toast text follows whether seriesId is in the stored mylist_series list at
                // this moment; duration 0 is Toast.LENGTH_SHORT.
                boolean zContains = this.series.getPrefs().getIdList("mylist_series").contains(this.series.seriesId);
                FichaSerieXuper fichaSerieXuper2 = this.series;
                Toast.makeText(fichaSerieXuper2, (int) (zContains ? R.string.live_fav_on : R.string.live_fav_off), 0).show();
                this.series.refreshFavoriteLabel();
                return Unit.INSTANCE;
            default:
                // With fewer than two seasons there is nothing to choose, so no dialog is shown.
                if (this.series.seasons.size() < 2) {
                    return Unit.INSTANCE;
                }
                String string = this.series.getString(R.string.xp_temporadas);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                FichaSerieXuper fichaSerieXuper3 = this.series;
                Iterable iterable = fichaSerieXuper3.seasons;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // Each label formats the first element of the season's pair with the
                    // xp_temporada_fmt string.
                    String string2 = fichaSerieXuper3.getString(R.string.xp_temporada_fmt, ((kotlin.Pair) it.next()).getFirst());
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    arrayList.add(string2);
                }
                int selected = fichaSerieXuper3.seasonIndex;
                DispatchLambda onSelect = new DispatchLambda(fichaSerieXuper3, 5);
                ViewFactory2 factory = new ViewFactory2(fichaSerieXuper3, 4);
                Dialog dialog = new Dialog(fichaSerieXuper3);
                Window window = dialog.getWindow();
                // A transparent window background lets the root's own drawn shape be the visible
                // dialog frame.
                if (window != null) {
                    window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
                }
                LinearLayout root = new LinearLayout(fichaSerieXuper3);
                root.setOrientation(1);
                root.setBackground(ViewFactory2.shapeForDefault(factory, -182772708, 8, 1, -13421770, false, 16));
                root.setPadding(factory.dp(22), factory.dp(18), factory.dp(22), factory.dp(16));
                root.addView(factory.label(string, 17.0F, -1, true, 1));
                // The dialog is 360 dp wide, and its height wraps the content (-2).
                dialog.setContentView(root, new ViewGroup.LayoutParams(factory.dp(360), -2));
                // DialogHolder bundles the dialog, its root and the factory, so every row's click
                // action and the deferred action reach the same dialog.
                DialogHolder state = new DialogHolder(dialog, root, factory);
                // One row per season; the current season is marked with a filled dot.
                LinearLayout rows = new LinearLayout(fichaSerieXuper3);
                rows.setOrientation(1);
                ArrayList buttons = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                ViewFactory2 rowFactory = (ViewFactory2) state.factory;
                int index = 0;
                for (Object label : arrayList) {
                    String text = (index == selected ? "\u25cf  " : "\u25cb  ") + (String) label;
                    StateListDrawable background = rowFactory.stateDrawableVariant();
                    // Labels were built in the order of seasons, so the index handed to each row's
                    // ClickAction matches that season's position.
                    ClickAction onClick = new ClickAction(state, onSelect, index, 2);
                    TextView button = ViewFactory2.drawableButton(rowFactory, text, background, 14.0F, 8, 12, onClick);
                    button.setGravity(8388627);
                    rows.addView(button, new LinearLayout.LayoutParams(rowFactory.fillSize, rowFactory.wrapSize));
                    buttons.add(button);
                    index++;
                }
                // The rows sit in a ScrollView so a long season list stays inside the dialog.
                ScrollView scrollView = new ScrollView(fichaSerieXuper3);
                scrollView.setVerticalScrollBarEnabled(false);
                scrollView.addView(rows);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rowFactory.fillSize, -2);
                params.topMargin = rowFactory.dp(10);
                ((LinearLayout) state.content).addView(scrollView, params);
                Dialog shown = (Dialog) state.dialog;
                AppUiUtils.showDialogSafely(shown);
                // Focus goes to the current season's row, or to the first row when seasonIndex is
                // outside the list.
                View focused = (TextView) CollectionsKt.getOrNull(buttons, selected);
                if (focused == null) {
                    focused = (TextView) CollectionsKt.firstOrNull(buttons);
                }
                if (focused != null) {
                    focused.requestFocus();
                }
                Window shownWindow = shown.getWindow();
                if (shownWindow != null) {
                    // Posted to run later on the UI thread, after the dialog has been shown, with
                    // the shown window and 360.
                    rows.post(new DeferredAction(fichaSerieXuper3, state, shownWindow, 360, 1));
                }
                return Unit.INSTANCE;
        }
        // Kind 1 breaks out of the switch and returns Unit here.
        return Unit.INSTANCE;
    }
}
