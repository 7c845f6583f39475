/*
 * A focus listener shared by several TV list screens. variant picks which screen class the stored
 * activity is cast to, and position is the row index the listener was built for. Most variants
 * record the focused position when focus arrives and restart a 250 ms delayed task on the screen's
 * handler. Variants 5 and 6 instead scale the view up on focus and back on blur, then restyle the
 * row. The activity passed in must match the variant, or the cast throws ClassCastException.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import com.lantatix.canales.temas.ibopro.TemporadasIboProActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeHandler4 implements View.OnFocusChangeListener {
    public final int variant;
    public final int position;
    public final BaseActivity screen;

    /**
     * The two constructors differ only in argument order and set the same three fields.
     */
    public FocusChangeHandler4(int position, BaseActivity baseActivity, int variant) {
        this.variant = variant;
        this.position = position;
        this.screen = baseActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.variant) {
            case 0: {
                TemporadasIboProActivity temporadasIboProActivity = (TemporadasIboProActivity) this.screen;
                Intrinsics.checkNotNullParameter(temporadasIboProActivity, "this$0");
                // Refocusing the season that is already selected does nothing. Otherwise
                // pendingEpisode is cleared to -1 before selectSeason runs.
                if (hasFocus && this.position != temporadasIboProActivity.selectedSeason) {
                    temporadasIboProActivity.pendingEpisode = -1;
                    temporadasIboProActivity.selectSeason(this.position);
                }
                return;
            }
            case 1: {
                TvFlujoActivity tvFlujoActivity = (TvFlujoActivity) this.screen;
                Intrinsics.checkNotNullParameter(tvFlujoActivity, "this$0");
                if (hasFocus) {
                    tvFlujoActivity.pendingIndex = this.position;
                    // Removing the pending callback before posting restarts the 250 ms delay, so
                    // only the last focus within that window runs keepAliveTask. For example,
                    // focus landing on rows 3, 4 and 5 at 100 ms intervals runs the task once,
                    // with pendingIndex set to 5.
                    tvFlujoActivity.handler.removeCallbacks(tvFlujoActivity.keepAliveTask);
                    tvFlujoActivity.handler.postDelayed(tvFlujoActivity.keepAliveTask, 250);
                }
                return;
            }
            case 2: {
                TvIboProActivity tvIboProActivity = (TvIboProActivity) this.screen;
                Intrinsics.checkNotNullParameter(tvIboProActivity, "this$0");
                if (hasFocus) {
                    // Category focus is handled at once, with no delay, and focusOnChannels is set
                    // to false before the category changes.
                    tvIboProActivity.focusOnChannels = false;
                    tvIboProActivity.setSelectedCategory(this.position);
                }
                return;
            }
            case 3: {
                TvXciptvActivity tvXciptvActivity = (TvXciptvActivity) this.screen;
                Intrinsics.checkNotNullParameter(tvXciptvActivity, "this$0");
                if (hasFocus) {
                    // Uses the same delayed restart as variant 1, storing focusedCategory and
                    // rescheduling focusTask.
                    tvXciptvActivity.focusedCategory = this.position;

                    tvXciptvActivity.handler.removeCallbacks(tvXciptvActivity.focusTask);
                    tvXciptvActivity.handler.postDelayed(tvXciptvActivity.focusTask, 250);
                }
                return;
            }
            case 4: {
                TvXdgoActivity tvXdgoActivity = (TvXdgoActivity) this.screen;
                Intrinsics.checkNotNullParameter(tvXdgoActivity, "this$0");
                if (hasFocus) {
                    // Uses the same delayed restart, storing pendingIndex and rescheduling
                    // tickRunnable.
                    tvXdgoActivity.pendingIndex = this.position;
                    tvXdgoActivity.handler.removeCallbacks(tvXdgoActivity.tickRunnable);
                    tvXdgoActivity.handler.postDelayed(tvXdgoActivity.tickRunnable, 250);
                }
                return;
            }
            case 5: {
                ScreenConfig screenConfig = VivoFacilActivity.instance;
                VivoFacilActivity vivoFacilActivity = (VivoFacilActivity) this.screen;
                Intrinsics.checkNotNullParameter(vivoFacilActivity, "this$0");
                // The factor is 1.08 when focused and 1.0 when not. It is set on scaleX here and
                // passed with a 120 ms duration to StringUtils3.animateScale, so blur returns the
                // row to normal size.
                StringUtils3.animateScale(view.animate().scaleX(hasFocus ? 1.08f : 1.0f), hasFocus ? 1.08f : 1.0f, 120L);
                vivoFacilActivity.styleCategoryItem(this.position, hasFocus);
                return;
            }
            case 6: {
                ScreenConfig screenConfig = com.lantatix.canales.temas.netflix2.VivoFacilActivity.instance;
                // Does the same as variant 5 but restyles a channel row through styleChannelItem
                // instead of a category row.
                com.lantatix.canales.temas.netflix2.VivoFacilActivity vivoFacilActivity = (com.lantatix.canales.temas.netflix2.VivoFacilActivity) this.screen;
                Intrinsics.checkNotNullParameter(vivoFacilActivity, "this$0");
                StringUtils3.animateScale(view.animate().scaleX(hasFocus ? 1.08f : 1.0f), hasFocus ? 1.08f : 1.0f, 120L);
                vivoFacilActivity.styleChannelItem(this.position, hasFocus);
                return;
            }
            default: {
                VivoMiareaActivity vivoMiareaActivity = (VivoMiareaActivity) this.screen;
                Intrinsics.checkNotNullParameter(vivoMiareaActivity, "this$0");
                // Only a move away from the current categoryIndex starts the delay. The focused
                // position is stored in unusedCounter and fetchRetryRunnable is pushed back to 250
                // ms from now.
                if (hasFocus && this.position != vivoMiareaActivity.categoryIndex) {
                    vivoMiareaActivity.unusedCounter = this.position;
                    Handler mainHandler = vivoMiareaActivity.mainHandler;
                    mainHandler.removeCallbacks(vivoMiareaActivity.fetchRetryRunnable);
                    mainHandler.postDelayed(vivoMiareaActivity.fetchRetryRunnable, 250);
                }
                return;
            }
        }
    }

    public FocusChangeHandler4(BaseActivity baseActivity, int position, int variant) {
        this.variant = variant;
        this.screen = baseActivity;
        this.position = position;
    }
}
