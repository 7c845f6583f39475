/*
 * One-argument callback for SeriesActivity whose variant picks the action: 0 opens the detail
 * screen for a clicked series, 1 handles a change of highlighted category with a delayed reload, 2
 * moves focus to the grid, and any other value reselects the current section. Every variant except
 * 0 expects a Number argument.
 */
package app.core;

import android.content.Intent;
import android.os.Handler;

import com.lantatix.canales.SeriesActivity;
import com.lantatix.canales.SeriesDetailActivity;
import com.lantatix.canales.model.Series;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeriesActivityCallback extends Lambda implements Function1 {
    public final int variant;
    public final SeriesActivity activity;

    public SeriesActivityCallback(SeriesActivity seriesActivity, int i) {
        super(1);
        this.variant = i;
        this.activity = seriesActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        SeriesActivity seriesActivity = this.activity;
        switch (variant) {
            case 0:
                Series s = (Series) p1;
                Intrinsics.checkNotNullParameter(s, "series");
                // Finds the clicked series' position in the selected section by matching series
                // id, or -1 if absent, and stores it in pendingGridPosition.
                Iterator it = seriesActivity.getItemsForSection(seriesActivity.selectedCategoryIndex).iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (((Series) it.next()).getSeriesId() == s.getSeriesId()) {
                        break;
                    }
                    i++;
                }
                seriesActivity.pendingGridPosition = i;
                Category2 channelType = ThemeManager.defaultDevice;
                // ThemeManager picks the detail activity for FICHA_SERIE, with
                // SeriesDetailActivity passed as the default class.
                Class activityClass = ThemeManager.resolveActivityClass(seriesActivity, DetailKind.FICHA_SERIE, SeriesDetailActivity.class);
                Intent intent = new Intent(seriesActivity, activityClass);
                intent.putExtra("series_id", s.getSeriesId());
                intent.putExtra("series_name", s.getName());
                intent.putExtra("series_poster", s.getCover());
                seriesActivity.startActivity(intent);
                return unit;
            case 1:
                int section = ((Number) p1).intValue();
                // Accepted only if the section matches any focused and any pending index (negative
                // means none), lies within sectionItems and differs from the current selection.
                // With no focused or pending index, 5 items and selection 2, section 3 is accepted
                // but 2 and 5 are ignored.
                if ((seriesActivity.focusedCategoryIndex < 0 || section == seriesActivity.focusedCategoryIndex) && ((seriesActivity.pendingCategoryIndex < 0 || section == seriesActivity.pendingCategoryIndex) && section >= 0 && section < seriesActivity.sectionItems.size() && section != seriesActivity.selectedCategoryIndex)) {
                    seriesActivity.selectedCategoryIndex = section;
                    CategoryListAdapter categoryListAdapter = seriesActivity.categoryAdapter;
                    // Intrinsics.throwUninitializedPropertyAccessException throws here, so categoryAdapter must be assigned before this callback
                    // fires.
                    if (categoryListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("catAdapter");
                        throw null;
                    }
                    categoryListAdapter.updateSelection(section);
                    Handler handler = seriesActivity.mainHandler;
                    Runnable runnable = seriesActivity.categoryClickRunnable;
                    // Removing the queued runnable before posting debounces rapid changes:
                    // crossing several sections within 280 ms runs categoryClickRunnable once, for
                    // the last section.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 280L);
                }
                return unit;
            case 2:
                ((Number) p1).intValue();
                int defaultIndex = SeriesActivity.DEFAULT_INDEX;
                seriesActivity.moveFocusToGrid();
                return unit;
            default:
                ((Number) p1).intValue();
                // Reloads the section that is already selected.
                seriesActivity.selectSection(seriesActivity.selectedCategoryIndex);
                return unit;
        }
    }
}
