/*
 * Handles D-pad keys for a category column inside a dialog. Only key-down events are acted on:
 * left is swallowed, and right cancels a pending runnable on the activity's handler, then hands
 * focus to the secondary rows through TvCrvckActivity.focusSecondaryRows. Other keys pass on
 * unconsumed. The callback and current holders are shared references, so values written into them
 * after construction are what a key press sees.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lantatix.canales.temas.crvck.TvCrvckActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryKeyListener implements View.OnKeyListener {
    public final TvCrvckActivity activity;
    /**
     * The runnable is read from element at key time, not at construction, so whichever runnable
     * was stored last is the one removed.
     */
    public final Ref.ObjectRef callback;
    public final int focusIndex;
    /**
     * Passed through to focusSecondaryRows unchanged; the listener never reads or writes its value
     * itself.
     */
    public final kotlin.jvm.internal.Ref.IntRef current;
    public final LinearLayout categoryColumn;
    public final Dialog dialog;
    public final ScrollView categoryScroll;
    public final List secondaryRows;

    public CategoryKeyListener(int focusIndex, Dialog dialog, LinearLayout colCat, ScrollView scCat, TvCrvckActivity activity, ArrayList rows, kotlin.jvm.internal.Ref.IntRef current, Ref.ObjectRef callback) {
        this.activity = activity;
        this.callback = callback;
        this.focusIndex = focusIndex;
        this.current = current;
        this.categoryColumn = colCat;
        this.dialog = dialog;
        this.categoryScroll = scCat;
        this.secondaryRows = rows;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int classInit = TvCrvckActivity.CLASS_MARKER;
        TvCrvckActivity activity = this.activity;
        // Each captured value is checked before any key logic runs, so a null capture fails here
        // even on key-up events.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Ref.ObjectRef callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$cambiar");
        kotlin.jvm.internal.Ref.IntRef current = this.current;
        Intrinsics.checkNotNullParameter(current, "$viendo");
        LinearLayout colCat = this.categoryColumn;
        Intrinsics.checkNotNullParameter(colCat, "$colCat");
        Dialog d = this.dialog;
        Intrinsics.checkNotNullParameter(d, "$d");
        ScrollView scCat = this.categoryScroll;
        Intrinsics.checkNotNullParameter(scCat, "$scCat");
        List filasSec = this.secondaryRows;
        Intrinsics.checkNotNullParameter(filasSec, "$filasSec");

        // Only ACTION_DOWN is handled. Key-up events pass on unconsumed.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Returning true stops the default focus search, so left never moves focus out of the
        // category column.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left is consumed without any action
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        } else {
            // The pending runnable is cancelled before focus moves, so it cannot fire after the
            // user has already stepped right.
            activity.handler.removeCallbacks((Runnable) callback.element);
            TvCrvckActivity.focusSecondaryRows(this.focusIndex, d, colCat, scCat, activity, (ArrayList) filasSec, current);
            return true;
        }
    }
}
