package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lantatix.canales.temas.crvck.TvCrvckActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the captured index, dialog, views and row list to showCategoryPanel. Storing them as
 * fields means repeated clicks act on the same objects.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int categoryIndex;
    public final TvCrvckActivity activity;
    public final LinearLayout categoryColumn;
    public final Dialog dialog;
    public final ScrollView categoryScroll;
    public final List sectionRows;
    public final kotlin.jvm.internal.Ref.IntRef watching;

    public CategoryClickListener(int i, Dialog dialog, LinearLayout linearLayout, ScrollView scrollView, TvCrvckActivity tvCrvckActivity, ArrayList arrayList, kotlin.jvm.internal.Ref.IntRef channelItem3) {
        this.categoryIndex = i;
        this.activity = tvCrvckActivity;
        this.watching = channelItem3;
        this.categoryColumn = linearLayout;
        this.dialog = dialog;
        this.categoryScroll = scrollView;
        this.sectionRows = arrayList;
    }

    @Override
    public final void onClick(View view) {
        int i = TvCrvckActivity.CLASS_MARKER;
        TvCrvckActivity activity = this.activity;
        // Each captured value is null-checked at click time, so a null given to the constructor
        // fails here with the field named.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Ref.IntRef watching = this.watching;
        Intrinsics.checkNotNullParameter(watching, "$viendo");
        LinearLayout categoryColumn = this.categoryColumn;
        Intrinsics.checkNotNullParameter(categoryColumn, "$colCat");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$d");
        ScrollView categoryScroll = this.categoryScroll;
        Intrinsics.checkNotNullParameter(categoryScroll, "$scCat");
        List sectionRows = this.sectionRows;
        Intrinsics.checkNotNullParameter(sectionRows, "$filasSec");
        // The cast to ArrayList holds because the constructor only accepts an ArrayList.
        TvCrvckActivity.showCategoryPanel(this.categoryIndex, dialog, categoryColumn, categoryScroll, activity, (ArrayList) sectionRows, watching);
    }
}
