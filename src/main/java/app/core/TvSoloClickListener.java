/*
 * Handles clicks for three controls of the solo TV activity, selected by action. Action 0 opens a
 * list dialog of the activity's categories. Action 1 clears the search group, refreshes the groups
 * and calls selectStream with the current stream's id. Any other action opens a dialog holding a
 * single text input. The two dialogs hand their results to TvSoloActionHandler instances created
 * with codes 6 and 5.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.solotv.TvSoloActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TvSoloClickListener implements View.OnClickListener {
    public final TvSoloActivity activity;

    /**
     * 0 opens the category list, 1 clears the search, and any other value opens the input dialog.
     */
    public final int action;

    public TvSoloClickListener(TvSoloActivity tvSoloActivity, int i) {
        this.action = i;
        this.activity = tvSoloActivity;
    }

    @Override
    public final void onClick(View view) {
        Long l;
        int index;
        TvSoloActivity tvSoloActivity = this.activity;
        switch (this.action) {
            case 0:
                index = TvSoloActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(tvSoloActivity, "this$0");
                // With no categories, the click does nothing.
                if (!tvSoloActivity.categories.isEmpty()) {
                    DialogFactory listStyle = DialogFactory.STYLE_LIST;
                    String prompt = tvSoloActivity.getString(R.string.st_elige_seccion);
                    Intrinsics.checkNotNullExpressionValue(prompt, "getString(...)");
                    Iterable iterableCategories = tvSoloActivity.categories;
                    // Each label is the category's icon, two spaces and its name. Labels are added
                    // in category order, so list positions match category indexes.
                    Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableCategories, 10));
                    Iterator it = iterableCategories.iterator();
                    while (it.hasNext()) {
                        CategoryEntry entry = (CategoryEntry) it.next();
                        arrayList.add(new StringBuilder().append(entry.icon).append("  ").append(entry.name).toString());
                    }
                    // When searchGroup is null, the current categoryIndex is passed as the list's
                    // index; while a search group is set, -1 is passed instead.
                    if (tvSoloActivity.searchGroup == null) {
                        index = tvSoloActivity.categoryIndex;
                    }  else {
                        index = -1;
                    }
                    listStyle.showStyledList(index, 460, tvSoloActivity, prompt, (java.util.List) arrayList, new TvSoloActionHandler(tvSoloActivity, 6));
                    return;
                }
                return;
            case 1:
                index = TvSoloActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(tvSoloActivity, "this$0");
                // searchGroup is cleared first, so refreshGroups runs with no search group set.
                tvSoloActivity.searchGroup = null;
                tvSoloActivity.refreshGroups(true);

                // selectStream receives the current stream's id, or null when there is no current
                // stream.
                LiveStream liveStream = tvSoloActivity.currentStream;
                if (liveStream != null) {
                    l = Long.valueOf(liveStream.getStreamId());
                } else {
                    l = null;
                }
                tvSoloActivity.selectStream(l);
                return;
            default:
                index = TvSoloActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(tvSoloActivity, "this$0");
                String title = tvSoloActivity.getString(R.string.st_busqueda_canales);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String hint = tvSoloActivity.getString(R.string.st_pista_canales);
                Intrinsics.checkNotNullExpressionValue(hint, "getString(...)");
                TvSoloActionHandler callback = new TvSoloActionHandler(tvSoloActivity, 5);
                // The dialog skeleton supplies the dialog, a content LinearLayout that receives
                // the input, and a factory used below for layout sizes.
                DialogHolder dialogSkeleton = DialogFactory.create(tvSoloActivity, title, null, 500);
                EditText inlineInput = new EditText(tvSoloActivity);
                ViewFactory viewfactory = new ViewFactory(tvSoloActivity, 1);
                inlineInput.setHint(hint);
                inlineInput.setHintTextColor(-7498333);
                inlineInput.setTextColor(-1);
                inlineInput.setTextSize(14.0f);
                inlineInput.setSingleLine(true);
                inlineInput.setTypeface(AppFonts.regularTypeface(tvSoloActivity));
                // The background is a selector built from two scaled shapes that share a fill
                // colour but differ in the outline arguments.
                Drawable forInput = ViewFactory.createSelectorDrawable(ViewFactory.createScaledShapeB(viewfactory, -14013910, 6, 2, -10841401, false, 16),
                        ViewFactory.createScaledShapeB(viewfactory, -14013910, 6, 1, 1728053247, false, 16), null);
                inlineInput.setBackground(forInput);
                inlineInput.setPadding(viewfactory.scaleToDensity(14), viewfactory.scaleToDensity(9), viewfactory.scaleToDensity(14), viewfactory.scaleToDensity(9));
                inlineInput.setImeOptions(3);
                // The editor action listener and the OK button's InputSubmit receive the same
                // callback, so both routes reach one handler.
                inlineInput.setOnEditorActionListener(new SearchActionListener(dialogSkeleton, 2, callback));
                // The dialog's factory is cast to ViewFactory2 to read fillSize and wrapSize, and
                // the input gets a top margin of pxValue(14).
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(((ViewFactory2) dialogSkeleton.factory).fillSize, ((ViewFactory2) dialogSkeleton.factory).wrapSize);
                layoutParams.topMargin = ((ViewFactory2) dialogSkeleton.factory).pxValue(14);
                LinearLayout container = (LinearLayout) dialogSkeleton.content;
                container.addView(inlineInput, layoutParams);
                String ok = tvSoloActivity.getString(R.string.st_ok);
                Intrinsics.checkNotNullExpressionValue(ok, "getString(...)");
                DialogFactory.addButtons(dialogSkeleton, new Pair2[]{new Pair2(ok, new InputSubmit(inlineInput, callback, 1))}, false);
                inlineInput.setOnKeyListener(new KeyActionListener(2));
                AppUiUtils.showDialogSafely((Dialog) dialogSkeleton.dialog);
                // Focus is requested only after showDialogSafely has been called on the dialog.
                inlineInput.requestFocus();
                return;
        }
    }
}
