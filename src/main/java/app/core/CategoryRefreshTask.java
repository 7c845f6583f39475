/*
 * Defers a redraw of the category panel. The constructor captures a section index, dialog, column,
 * scroll view, activity, row list and a shared Ref.IntRef, and run passes all of them unchanged to
 * TvCrvckActivity.renderCategoryPanel.
 */
package app.core;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lantatix.canales.temas.crvck.TvCrvckActivity;

import java.util.ArrayList;
import java.util.List;

public final class CategoryRefreshTask implements Runnable {
    public final int sectionIndex;
    /**
     * Ref.IntRef is a mutable int box, so renderCategoryPanel can read or change a counter that
     * any other holder of the same box also sees.
     */
    public final kotlin.jvm.internal.Ref.IntRef viewer;
    public final LinearLayout categoryColumn;
    public final ScrollView categoryScroll;
    public final TvCrvckActivity activity;
    public final Dialog dialog;
    /**
     * Stored as a raw List; run casts it back to ArrayList, which holds because the constructor
     * only accepts an ArrayList.
     */
    public final List rows;

    public CategoryRefreshTask(int sectionIndex, Dialog dialogContainer, LinearLayout categoryColumn, ScrollView categoryScroll, TvCrvckActivity activity, ArrayList filasSec, kotlin.jvm.internal.Ref.IntRef viendo) {
        this.sectionIndex = sectionIndex;
        this.viewer = viendo;
        this.categoryColumn = categoryColumn;
        this.categoryScroll = categoryScroll;
        this.activity = activity;
        this.dialog = dialogContainer;
        this.rows = filasSec;
    }

    @Override
    public final void run() {
        int i = TvCrvckActivity.CLASS_MARKER;
        kotlin.jvm.internal.Ref.IntRef viendo = this.viewer;
        LinearLayout colCat = this.categoryColumn;
        ScrollView scCat = this.categoryScroll;
        Dialog d = this.dialog;
        TvCrvckActivity.renderCategoryPanel(this.sectionIndex, d, colCat, scCat, this.activity, (ArrayList) this.rows, viendo);
    }
}
