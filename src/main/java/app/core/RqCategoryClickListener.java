/*
 * Handles clicks for a live TV activity, with the action id chosen at construction. Id 0 reacts to
 * a guide row by selecting its stream and going fullscreen. Any other id opens a category picker
 * dialog, or refreshes and shows the guide when the current category is visible. Both paths read
 * and update the activity's fields directly, so its adapter and list views must be initialised
 * before a click arrives.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.rqtv.TvRqActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** Click handling of TvRqActivity: guide rows and the category picker. */
public final class RqCategoryClickListener implements View.OnClickListener {
    public final int action;
    public final TvRqActivity activity;

    public RqCategoryClickListener(TvRqActivity tvRqActivity, int i) {
        this.action = i;
        this.activity = tvRqActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The guide adapter and list must be set, otherwise
                // UninitializedPropertyAccessException is thrown.
                SettingsAdapter settingsAdapter = this.activity.guideAdapter;
                if (settingsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adGuia");
                    throw null;
                }
                List items = (List) settingsAdapter.items;
                RecyclerView recyclerView = this.activity.guideList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                // A view that is no longer bound gives RecyclerView.NO_POSITION (-1), and
                // getOrNull turns that or any out-of-range position into null, so the click is
                // ignored.
                int iChildAdapterPosition = recyclerView.getChildAdapterPosition(view);
                LiveStream liveStream = (LiveStream) CollectionsKt.getOrNull(items, iChildAdapterPosition);
                if (liveStream != null) {
                    final TvRqActivity tvRqActivity2 = this.activity;
                    // Cancels a pending notice-hide task so it cannot fire after the switch.
                    tvRqActivity2.handler.removeCallbacks(tvRqActivity2.hideNoticeTask);
                    tvRqActivity2.previousStream = null;
                    SettingsAdapter settingsAdapter2 = tvRqActivity2.guideAdapter;
                    if (settingsAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adGuia");
                        throw null;
                    }
                    List list = (List) settingsAdapter2.items;
                    // When the guide shows nothing, the whole stream list is stored instead, so
                    // lastStreamList is empty only if allStreams is empty too.
                    if (list.isEmpty()) {
                        list = tvRqActivity2.allStreams;
                    }
                    tvRqActivity2.lastStreamList = list;
                    LiveStream liveStream2 = tvRqActivity2.selectedStream;
                    // selectStream is called only when nothing is selected or the ids differ, so
                    // clicking the selected channel just goes fullscreen.
                    if (liveStream2 == null || liveStream.getStreamId() != liveStream2.getStreamId()) {
                        tvRqActivity2.selectStream(liveStream);
                    }
                    tvRqActivity2.setFullscreen(true);
                }
                return;
            default:
                int i = TvRqActivity.initialIndex;
                final TvRqActivity tvRqActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(tvRqActivity3, "this$0");
                // With no categories there is nothing to pick, so the click does nothing.
                if (tvRqActivity3.categories.isEmpty()) {
                    return;
                }
                // Cancels a pending scroll task before the picker or guide takes over.
                tvRqActivity3.handler.removeCallbacks(tvRqActivity3.scrollTask);
                List list2 = tvRqActivity3.categories;
                CategoryChannels categoryChannels = (CategoryChannels) CollectionsKt.getOrNull(list2, tvRqActivity3.categoryIndex);
                // The picker opens when the current index is out of range or that category is not
                // visible; otherwise the guide is refreshed and shown.
                if (categoryChannels == null || !categoryChannels.visible) {
                    final String string = tvRqActivity3.getString(R.string.rq_elige_categoria);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    Iterable iterable = tvRqActivity3.categories;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((CategoryChannels) it.next()).name);
                    }
                    // The current index is captured so its row can be marked and focused. Choosing
                    // a row passes its index to TvRqAction 1 through DispatchingClickListener.
                    final int i2 = tvRqActivity3.categoryIndex;
                    final TvRqAction tvRqAction = new TvRqAction(tvRqActivity3, 1);
                    DialogHolder dialogHolderCreateSimpleDialog = DialogFactory.create(tvRqActivity3, string, null, 420);
                    ViewFactory viewFactory = (ViewFactory) dialogHolderCreateSimpleDialog.factory;
                    LinearLayout linearLayout = new LinearLayout(tvRqActivity3);
                    // Orientation 1 is vertical, so rows stack as a list.
                    linearLayout.setOrientation(1);
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    int i3 = 0;
                    for (Iterator it2 = arrayList.iterator(); it2.hasNext(); ) {
                        Object next = it2.next();
                        int i4 = i3 + 1;
                        // Guards the running index against int overflow, as Kotlin's indexed
                        // helpers do.
                        if (i3 < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                        String str = (String) next;
                        LinearLayout linearLayout2 = new LinearLayout(tvRqActivity3);
                        linearLayout2.setOrientation(0);
                        // Gravity 16 centres the indicator and text vertically. The row is
                        // focusable and clickable so a remote's D-pad can move to it and press it.
                        linearLayout2.setGravity(16);
                        ViewFactory shapeFactory = (ViewFactory) dialogHolderCreateSimpleDialog.factory;
                        linearLayout2.setBackground(ViewFactory.createButtonDrawable(shapeFactory, ViewFactory.createScaledShape(shapeFactory, -3881788, 6, 1, -8355712, false, 16), ViewFactory.createScaledShape((ViewFactory) dialogHolderCreateSimpleDialog.factory, 0, 6, 0, 0, false, 28)));
                        linearLayout2.setFocusable(true);
                        linearLayout2.setClickable(true);
                        linearLayout2.setPadding(viewFactory.scaleToDensity(12), viewFactory.scaleToDensity(9), viewFactory.scaleToDensity(12), viewFactory.scaleToDensity(9));
                        View view2 = new View(tvRqActivity3);
                        // The current row's indicator gets one colour for both colour arguments,
                        // while other rows get 0 and another colour, so only the chosen category
                        // is marked.
                        int i5 = i3 == i2 ? -14575885 : 0;
                        int i6 = i3 == i2 ? -14575885 : -7697782;
                        view2.setBackground(ViewFactory.createScaledShape((ViewFactory) dialogHolderCreateSimpleDialog.factory, i5, 0, 2, i6, true, 2));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewFactory.scaleToDensity(12), viewFactory.scaleToDensity(12));
                        layoutParams.setMarginEnd(viewFactory.scaleToDensity(14));
                        linearLayout2.addView(view2, layoutParams);
                        // The label's fourth argument is true only for the current row.
                        TextView textViewCreateConfiguredTextView = ((ViewFactory) dialogHolderCreateSimpleDialog.factory).label(str, 14.0f, -14277082, i3 == i2, 1);
                        textViewCreateConfiguredTextView.setTextColor(ViewFactory.createSelectionColors(viewFactory, -1, -14277082));
                        linearLayout2.addView(textViewCreateConfiguredTextView);
                        linearLayout2.setOnClickListener(new DispatchingClickListener(dialogHolderCreateSimpleDialog, tvRqAction, i3, 6));
                        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(viewFactory.rowWidth, viewFactory.rowHeight));
                        arrayList2.add(linearLayout2);
                        i3 = i4;
                    }
                    // Rows sit in a scroll view without a scrollbar so long category lists still
                    // fit. The view is added with a 12-unit top margin scaled to density.
                    ScrollView scrollView = new ScrollView(tvRqActivity3);
                    scrollView.setVerticalScrollBarEnabled(false);
                    scrollView.addView(linearLayout);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(viewFactory.rowWidth, -2);
                    layoutParams2.topMargin = viewFactory.scaleToDensity(12);
                    dialogHolderCreateSimpleDialog.content.addView(scrollView, layoutParams2);
                    final Dialog dialog = dialogHolderCreateSimpleDialog.dialog;
                    AppUiUtils.showDialogSafely(dialog);
                    // Focus goes to the current row, or to the first row when the index is out of
                    // range. categories is non-empty here, so the row list is too and first does
                    // not throw.
                    LinearLayout linearLayout3 = (LinearLayout) CollectionsKt.getOrNull(arrayList2, i2);
                    if (linearLayout3 == null) {
                        linearLayout3 = (LinearLayout) CollectionsKt.first(arrayList2);
                    }
                    if (linearLayout3 != null) {
                        linearLayout3.requestFocus();
                    }
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // The window step is posted on the row list so it runs on a later pass of
                        // the main loop, after showing. It is skipped when the dialog has no
                        // window.
                        linearLayout.post(new DeferredAction(tvRqActivity3, dialogHolderCreateSimpleDialog, window, 420, 5));
                    }
                } else {
                    // When the current category is visible, the guide rows are refreshed before
                    // the dialog is shown so it opens with current content.
                    tvRqActivity3.refreshGuideRows();
                    tvRqActivity3.showDialog();
                }
                return;
        }
    }
}
