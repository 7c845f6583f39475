/*
 * Provides one focus listener class for two unrelated screens, chosen by the mode each constructor
 * sets. Both modes store their objects in the same generic fields, and onFocusChange casts them
 * back to mode-specific types. Mode 0 reacts to focus on a channel: it updates the section's title
 * and current channel, then schedules a preview 900 ms later. Mode 1 reacts to focus on a category
 * row: it schedules a CategoryRefreshTask 250 ms later. Both modes cancel the previously posted
 * runnable before posting, so quick focus moves let only the last target's work run.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Mode 0 handles a channel in the live section, mode 1 a category row in the TvCrvck dialog.
public final class FocusChangeHandler2 implements View.OnFocusChangeListener {

    /**
     * Only 0 selects the channel branch; any other value falls to the default branch, which
     * expects the second constructor's field layout.
     */
    public final int mode;
    public final KeyEvent.Callback dialogOrView;
    public final List items;
    public final int index;
    public final Object callbackTarget;
    public final KeyEvent.Callback secondaryView;
    public final Object owner;
    public final Object primaryView;
    public final Object payload;


    /**
     * Field mapping for mode 0: primaryView is the category RecyclerView, secondaryView the title,
     * owner the section, payload the stream, dialogOrView the logo and callbackTarget the name
     * view. Passing arguments in a different order still compiles, but the casts fail at the first
     * focus change.
     */
    public FocusChangeHandler2(RecyclerView recyclerView, TextView textView, ArrayList arrayList, HomeLiveSection homeLiveSection, int i, LiveStream liveStream, ImageView imageView, TextView textView2) {
        this.primaryView = recyclerView;
        this.secondaryView = textView;
        this.items = arrayList;
        this.owner = homeLiveSection;
        this.index = i;
        this.payload = liveStream;
        this.dialogOrView = imageView;
        this.callbackTarget = textView2;

        mode = 0;
    }

    /**
     * Field mapping for mode 1: primaryView is the IntRef holding the row being shown,
     * secondaryView the activity, owner the category column, payload its ScrollView, dialogOrView
     * the dialog, and callbackTarget the ObjectRef that holds the pending runnable.
     */
    public FocusChangeHandler2(int index, Dialog dialog, LinearLayout linearLayout, ScrollView scrollView, TvCrvckActivity homeActivity, ArrayList arrayList, kotlin.jvm.internal.Ref.IntRef channelItem3, Ref.ObjectRef stringRef) {
        this.index = index;
        this.dialogOrView = dialog;
        this.owner = linearLayout;
        this.payload = scrollView;
        this.primaryView = channelItem3;
        this.items = arrayList;
        this.secondaryView = homeActivity;
        this.callbackTarget = stringRef;
        mode = 1;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The casts and null checks run on every call, including focus loss, so a mismatched field
        // throws even when z is false.
        switch (mode) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) this.primaryView;
                Intrinsics.checkNotNullParameter(recyclerView, "$catsRv");
                TextView textView = (TextView) this.secondaryView;
                Intrinsics.checkNotNullParameter(textView, "$titulo");
                List arrayList = this.items;
                Intrinsics.checkNotNullParameter(arrayList, "$cats");
                HomeLiveSection homeLiveSection = (HomeLiveSection) this.owner;
                Intrinsics.checkNotNullParameter(homeLiveSection, "this$0");
                LiveStream liveStream = (LiveStream) this.payload;
                Intrinsics.checkNotNullParameter(liveStream, "$ch");
                ImageView imageView = (ImageView) this.dialogOrView;
                Intrinsics.checkNotNullParameter(imageView, "$logo");
                TextView textView2 = (TextView) this.callbackTarget;
                Intrinsics.checkNotNullParameter(textView2, "$nombre");
                if (z) {
                    // Focusing a channel hides the category list and
                    // titles it with the group at bannerIndex, or clears the title when no group
                    // is found.
                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);
                        ChannelGroup4 channelGroup4 = (ChannelGroup4) CollectionsKt.getOrNull(arrayList, homeLiveSection.bannerIndex);
                        textView.setText(channelGroup4 != null ? channelGroup4.name : null);
                    }
                    // Records this channel's position in the section before binding it.
                    homeLiveSection.bannerScrollPos = this.index;
                    HomeLiveSection.bindChannel(imageView, textView2, liveStream);
                    homeLiveSection.previewStream = liveStream;
                    Handler handler = homeLiveSection.mainHandler;
                    PlayerRunnable playerRunnable = homeLiveSection.previewTask;
                    // Removing before posting debounces the preview: focusing three channels
                    // within 900 ms cancels the first two posts, so only the last channel's
                    // previewTask runs.
                    handler.removeCallbacks(playerRunnable);
                    if (homeLiveSection.previewStream != null) {
                        handler.postDelayed(playerRunnable, 900L);
                    }
                }


                break;

            default:
                kotlin.jvm.internal.Ref.IntRef channelItem3 = (kotlin.jvm.internal.Ref.IntRef) this.primaryView;
                Intrinsics.checkNotNullParameter(channelItem3, "$viendo");
                TvCrvckActivity homeActivity = (TvCrvckActivity) this.secondaryView;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Ref.ObjectRef stringRef = (Ref.ObjectRef) this.callbackTarget;
                Intrinsics.checkNotNullParameter(stringRef, "$cambiar");
                LinearLayout linearLayout = (LinearLayout) this.owner;
                Intrinsics.checkNotNullParameter(linearLayout, "$colCat");
                ScrollView scrollView = (ScrollView) this.payload;
                Intrinsics.checkNotNullParameter(scrollView, "$scCat");
                Dialog dialog = (Dialog) this.dialogOrView;
                Intrinsics.checkNotNullParameter(dialog, "$d");
                List arrayList2 = this.items;
                Intrinsics.checkNotNullParameter(arrayList2, "$filasSec");
                // Refocusing the row that is already shown does nothing, so no refresh is queued
                // for it.
                if (z && this.index != channelItem3.element) {
                    Handler handler2 = homeActivity.handler;
                    // Cancels the refresh that an earlier focus change stored in the shared ref,
                    // if it has not run yet.
                    handler2.removeCallbacks((Runnable) stringRef.element);
                    CategoryRefreshTask categoryRefreshTask = new CategoryRefreshTask(this.index, dialog, linearLayout, scrollView, homeActivity, (ArrayList) arrayList2, channelItem3);
                    // The new task is stored in the ref before posting, so the next focus change
                    // can find it and cancel it within the 250 ms window.
                    stringRef.element = categoryRefreshTask;
                    handler2.postDelayed(categoryRefreshTask, 250L);
                }
                break;
        }
    }

}
