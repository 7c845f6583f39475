/*
 * No-argument callbacks for the series detail screen, the action chosen by kind. Kind 0 plays the
 * next episode, kind 1 launches a runner with the cleaned series title, and kind 2 refreshes the
 * my-list button and shows a toast. Any other kind opens a season picker dialog. Season data comes
 * from getSeasons, a list of pairs whose second value is the episode list, and the picker's row
 * indices follow that list's order. Every branch returns Unit.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.temas.original.FichaSerieEo;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class SeriesDetailCallback extends Lambda implements Function0 {
    public final int kind;
    public final FichaSerieEo activity;

    public SeriesDetailCallback(FichaSerieEo fichaSerieEo, int i) {
        super(0);
        this.kind = i;
        this.activity = fichaSerieEo;
    }

    @Override
    public final Object invoke() {
        Unit result;
        switch (this.kind) {
            case 0: {
                int defaultIndex = FichaSerieEo.defaultIndex;
                FichaSerieEo fichaSerieEo = this.activity;
                // findNextEpisode gives a pair of season index and episode index, or null, in
                // which case nothing plays. Example: the pair (1, 3) plays the fourth episode of
                // the second entry in getSeasons.
                kotlin.Pair nextEpisode = fichaSerieEo.findNextEpisode();
                if (nextEpisode != null) {
                    int seasonIndex = ((Number) nextEpisode.getFirst()).intValue();
                    int episodeIndex = ((Number) nextEpisode.getSecond()).intValue();
                    fichaSerieEo.playEpisode((Episode) ((List) ((kotlin.Pair) fichaSerieEo.getSeasons().get(seasonIndex)).getSecond()).get(episodeIndex));
                }
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                ActivityTaskRunner activityTaskRunner = this.activity.focusHandler;
                List list = TitleCleaner3.TAGS;
                // The title view's current text is cleaned by TitleCleaner.cleanTitle before being
                // handed to the focusHandler runner.
                activityTaskRunner.launch(TitleCleaner.cleanTitle(this.activity.title.getText().toString()));
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                FichaSerieEo fichaSerieEo = this.activity;
                // The toast text is picked from isInMyList, while the button label below reads
                // isInList.
                boolean saved = fichaSerieEo.isInMyList();
                TextView listButton = fichaSerieEo.listButton;
                if (listButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bLista");
                    throw null;
                }
                listButton.setText(fichaSerieEo.getString(fichaSerieEo.isInList() ? R.string.eo_en_mi_lista : R.string.eo_a_mi_lista));
                String string = fichaSerieEo.getString(saved ? R.string.eo_guardada : R.string.eo_quitada);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                DialogFactory.showToast(fichaSerieEo, string);
                result = Unit.INSTANCE;
                break;
            }
            default: {
                FichaSerieEo fichaSerieEo = this.activity;
                // With fewer than two seasons there is nothing to choose, so no dialog is built.
                if (fichaSerieEo.getSeasons().size() < 2) {
                    result = Unit.INSTANCE;
                } else {
                    String title = fichaSerieEo.getString(R.string.eo_temporadas_titulo);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    // One label is made per season index, formatted with getSeasonNumber rather
                    // than the index. For example, seasons numbered 1, 2 and 5 give labels for 1,
                    // 2 and 5 at indices 0, 1 and 2.
                    kotlin.ranges.IntRange seasonIndices = CollectionsKt.getIndices(fichaSerieEo.getSeasons());
                    ArrayList seasonLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(seasonIndices, 10));
                    kotlin.collections.IntIterator it = (kotlin.collections.IntIterator) seasonIndices.iterator();
                    while (it.hasNext()) {
                        String label = fichaSerieEo.getString(R.string.eo_temporada_fmt, Integer.valueOf(fichaSerieEo.getSeasonNumber(it.nextInt())));
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        seasonLabels.add(label);
                    }
                    int selectedSeasonIndex = fichaSerieEo.selectedSeasonIndex;
                    // Each row's click listener is given this lambda, the dialog holder and that
                    // row's index.
                    DispatchLambda dispatchLambda = new DispatchLambda(fichaSerieEo, 0);
                    DialogHolder dialogHolder = DialogFactory.create(fichaSerieEo, title, null, 760);
                    LinearLayout linearLayout = new LinearLayout(fichaSerieEo);
                    // Orientation 1 is vertical, so the season rows stack in a column.
                    linearLayout.setOrientation(1);
                    ViewStyler viewStyler = (ViewStyler) dialogHolder.factory;
                    linearLayout.setPadding(viewStyler.scaled(6), viewStyler.scaled(6), viewStyler.scaled(6), viewStyler.scaled(6));
                    ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(seasonLabels, 10));
                    Iterator it2 = seasonLabels.iterator();
                    int index = 0;
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        int nextIndex = index + 1;
                        // index only goes negative after an int overflow past Integer.MAX_VALUE
                        // rows, which throwIndexOverflow reports.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String str = (String) next;
                        LinearLayout row = new LinearLayout(fichaSerieEo);
                        // Each row is a horizontal, vertically centred line that can take focus
                        // and clicks.
                        row.setOrientation(0);
                        row.setGravity(16);
                        row.setFocusable(true);
                        row.setClickable(true);
                        row.setPadding(viewStyler.scaled(18), viewStyler.scaled(14), viewStyler.scaled(18), viewStyler.scaled(14));
                        row.setBackground(ViewStyler.createRoundedBackground(viewStyler, 0, 14, 0, 0, false, 28));
                        View view = new View(fichaSerieEo);
                        // -12877066 is the accent colour that marks the selected season
                        view.setBackground(viewStyler.createBox(true, index == selectedSeasonIndex ? -12877066 : 0, 0, 2, index == selectedSeasonIndex ? -12877066 : ColorPalettes.whiteWithAlpha(0.4f)));
                        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(viewStyler.scaled(18), viewStyler.scaled(18));
                        marginLayoutParams.setMarginEnd(viewStyler.scaled(18));
                        row.addView(view, marginLayoutParams);
                        TextView textView = viewStyler.createText(24, -1, str, index == selectedSeasonIndex ? 1 : 0, 1);
                        row.addView(textView);
                        // Focus changes restyle the row through FocusListener8, given the row, the
                        // styler and the row's text view.
                        row.setOnFocusChangeListener(new FocusListener8(row, viewStyler, textView, 0));
                        row.setOnClickListener(new DispatchingClickListener(dialogHolder, dispatchLambda, index, 10));
                        linearLayout.addView(row, new LinearLayout.LayoutParams(viewStyler.matchParent, viewStyler.wrapContent));
                        rows.add(row);
                        index = nextIndex;
                    }
                    ScrollView scrollView = new ScrollView(fichaSerieEo);
                    scrollView.setVerticalScrollBarEnabled(false);
                    scrollView.addView(linearLayout);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewStyler.matchParent, -2);
                    layoutParams.topMargin = viewStyler.scaled(16);
                    ((LinearLayout) dialogHolder.content).addView(scrollView, layoutParams);
                    Dialog dialog = (Dialog) dialogHolder.dialog;
                    // Focus is requested only after the dialog is shown.
                    AppUiUtils.showDialogSafely(dialog);
                    // Focus goes to the selected season's row, or to the first row when
                    // selectedSeasonIndex is outside the list, for example -1 or 5 with three
                    // rows. An empty row list gets no focus request.
                    LinearLayout focusTarget = (LinearLayout) CollectionsKt.getOrNull(rows, selectedSeasonIndex);
                    if (focusTarget == null) {
                        focusTarget = (LinearLayout) CollectionsKt.firstOrNull(rows);
                    }
                    if (focusTarget != null) {
                        focusTarget.requestFocus();
                    }
                    // The window task is posted to the rows layout, so it runs after this pass,
                    // and only when the dialog has a window.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        linearLayout.post(new WindowPostTask(fichaSerieEo, dialogHolder, window, viewStyler, 760));
                    }
                    result = Unit.INSTANCE;
                }
                break;
            }
        }
        return result;
    }
}
