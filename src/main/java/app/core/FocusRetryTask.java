/*
 * Moves focus onto a channel button in the channel list, retrying while the row is not yet
 * available. A kind 0 run first checks that the menu is visible, that the requested category is
 * still the last page, and that the category panel is shown. It then tries to focus the button. On
 * failure it schedules a kind 1 task 60 ms later, which posts a new kind 0 attempt with one retry
 * fewer. The chain ends when focus succeeds, when retries run out and onFailure runs, or when a
 * check no longer holds.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.MainActivity;
import com.ziontv.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class FocusRetryTask implements Runnable {
    /**
     * 0 makes a focus attempt; any other value only spends a retry and queues the next attempt.
     */
    public final int kind;
    public final MainActivity activity;
    public final int categoryIndex;
    public final int channelPosition;
    /**
     * Spent in the kind 1 step. Starting at 3: attempts run with 3, 2, 1 and 0, and onFailure runs
     * only after the attempt at 0 fails.
     */
    public final int retriesLeft;
    /**
     * May be null. It runs only after the last attempt fails, not when a failed check ends the
     * chain.
     */
    public final ResultSupplier onFailure;

    public FocusRetryTask(MainActivity mainActivity, int categoryIndex, int channelPosition, int retriesLeft, ResultSupplier resultSupplier, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.categoryIndex = categoryIndex;
        this.channelPosition = channelPosition;
        this.retriesLeft = retriesLeft;
        this.onFailure = resultSupplier;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Each of these checks silently ends the chain when it fails, for example if the
                // menu was closed or another page was opened in the meantime.
                if (mainActivity.isMenuVisible()) {
                    int categoryIndex = this.categoryIndex;
                    if (categoryIndex == mainActivity.lastPageIndex) {
                        MainBinding mainBinding = mainActivity.binding;
                        if (mainBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        if (mainBinding.categoryPanel.getVisibility() == View.VISIBLE) {
                            MainBinding mainBinding2 = mainActivity.binding;
                            if (mainBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("b");
                                throw null;
                            }
                            RecyclerView channelList = mainBinding2.channelList;
                            int channelPosition = this.channelPosition;
                            // Null while the row is not laid out for that adapter position, which
                            // is the case the retries wait out.
                            RecyclerView.ViewHolder holder = channelList.findViewHolderForAdapterPosition(channelPosition);
                            View itemView;
                            View findViewById;
                            if (holder != null && (itemView = holder.itemView) != null) {
                                findViewById = itemView.findViewById(R.id.channelBtn);
                            } else {
                                findViewById = null;
                            }
                            // A false return from requestFocus counts as a failed attempt, the
                            // same as a missing button.
                            if (findViewById != null && findViewById.requestFocus()) {
                                if (!mainActivity.isCategoryArrowShown()) {
                                    MainBinding mainBinding3 = mainActivity.binding;
                                    if (mainBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    // The panel is hidden once focus lands, unless
                                    // the category arrow is shown.
                                    mainBinding3.categoryPanel.setVisibility(View.GONE);
                                }
                                if (mainActivity.categoryAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                                    throw null;
                                }
                                mainActivity.getCategoryIndices().indexOf(mainActivity.currentGroupIndex);
                            } else {
                                int retriesLeft = this.retriesLeft;
                                ResultSupplier onFailure = this.onFailure;
                                if (retriesLeft > 0) {
                                    // The kind 1 task holds position and category swapped and swaps them back
                                    mainActivity.handler.postDelayed(new FocusRetryTask(mainActivity, channelPosition, categoryIndex, retriesLeft, onFailure, 1), 60L);
                                } else if (onFailure != null) {
                                    onFailure.invoke();
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                MainActivity mainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                // The retry is spent here, not in kind 0, so the next attempt carries one fewer.
                int i = this.retriesLeft - 1;
                MainBinding mainBinding4 = mainActivity2.binding;
                if (mainBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // Posted through the list's view, so the attempt runs on the UI thread after work
                // already queued there.
                mainBinding4.channelList.post(new FocusRetryTask(mainActivity2, this.channelPosition, this.categoryIndex, i, this.onFailure, 0));
                return;
            }
        }
    }
}
