/*
 * Handles a click on a category choice by closing the dialog, clearing the activity's search text,
 * storing the chosen tab and that category's item list on the activity, and passing the stored
 * position to setCategoryIndex. It then posts a task to the channel list view, so that task runs
 * later from the view's message queue rather than inside this click.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.lantatix.canales.temas.crvck.TvCrvckActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CanalSelectListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TvCrvckActivity activity;
    public final int tabIndex;
    public final EmojiCategory4 category;
    public final int selectedPosition;

    public CanalSelectListener(Dialog dialog, TvCrvckActivity activity, int tabIndex, EmojiCategory4 category, int position) {
        this.dialog = dialog;
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.category = category;
        this.selectedPosition = position;
    }

    @Override
    public final void onClick(View view) {
        int marker = TvCrvckActivity.CLASS_MARKER;
        Dialog d = this.dialog;
        Intrinsics.checkNotNullParameter(d, "$d");
        TvCrvckActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EmojiCategory4 s = this.category;
        Intrinsics.checkNotNullParameter(s, "$s");

        d.dismiss();
        activity.searchQuery = "";
        activity.categoryIndex = this.tabIndex;
        activity.categoryChannels = s.items;
        activity.setCategoryIndex(this.selectedPosition);

        View channelList = activity.channelList;
        if (channelList != null) {
            channelList.post(new TvCrvckTask(activity, 3));
        } else {
            // The channel list is a late-initialised property, so a click before it is set throws
            // with the property name in the message.
            Intrinsics.throwUninitializedPropertyAccessException("rvCanales");
            throw null;
        }
    }
}
