/*
 * Runs the delayed actions of the TvRueda screen, one action per kind value, all against the same
 * activity. Each case re-reads activity state when it runs, not when it was posted. Typed-number
 * confirmation needs mode 3, and long-press actions need a press that is still recorded and not
 * yet handled. Stream actions need a current stream, and the channel reload needs an empty list
 * and an activity that is not finishing. The remaining kinds reset the mode or fade out an
 * overlay.
 */
package app.core;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.rueda.TvRuedaActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

public final class TvRuedaRunnable implements Runnable {
    // Selecciona la acción diferida que se ejecuta
    public final int kind;
    public final TvRuedaActivity activity;

    /**
     * Kinds 0 to 8 have their own case; any other value fades out aviso.
     */
    public TvRuedaRunnable(TvRuedaActivity tvRuedaActivity, int i) {
        this.kind = i;
        this.activity = tvRuedaActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TvRuedaActivity this_apply = this.activity;
        switch (this.kind) {
            case 0:
                int[] iArr = TvRuedaActivity.OFFSETS_X;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                // The typed number is confirmed only if the screen is still in mode 3 when the
                // delay ends.
                if (this_apply.mode == 3) {
                    this_apply.confirmTypedNumber();
                }
                return;
            case 1:
                int[] iArr2 = TvRuedaActivity.OFFSETS_X;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                // Fires once per press: okLongPressed is set before toggling, so a second post for
                // the same press finds it true and does nothing. An okPressStart of 0 or less
                // skips it.
                if (this_apply.okPressStart > 0 && !this_apply.okLongPressed) {
                    this_apply.okLongPressed = true;
                    this_apply.toggleSelectedFavorite();
                    return;
                }
                return;
            case 2:
                int[] iArr3 = TvRuedaActivity.OFFSETS_X;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                // The back key follows the same once-per-press rule, ending in the exit dialog.
                if (this_apply.backPressStart > 0 && !this_apply.backLongPressed) {
                    this_apply.backLongPressed = true;
                    this_apply.showExitDialog();
                    return;
                }
                return;
            case 3:
                int[] iArr4 = TvRuedaActivity.OFFSETS_X;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                LiveStream liveStream = this_apply.currentStream;
                if (liveStream != null) {
                    // Replays the current stream with its useAlternateUrl flag; with no current
                    // stream nothing happens.
                    this_apply.playStream(liveStream, this_apply.useAlternateUrl);
                    return;
                }
                return;
            case 4:
                int[] iArr5 = TvRuedaActivity.OFFSETS_X;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                // Skipped while finishing and when channels were already loaded, so a late post
                // neither reloads a filled list nor starts work on a closing screen.
                if (!this_apply.isFinishing() && this_apply.canales.isEmpty()) {
                    this_apply.loadChannels(false);
                    return;
                }
                return;
            case 5:
                int[] iArr6 = TvRuedaActivity.OFFSETS_X;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                LiveStream liveStream2 = this_apply.currentStream;
                if (liveStream2 != null) {
                    // Runs on the activity's lifecycle scope, so the refresh is cancelled when the
                    // activity is destroyed.
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this_apply), null, 0, new RuedaStreamRefresh(this_apply, liveStream2, null), 3);
                    return;
                }
                return;
            case 6:
                int[] iArr7 = TvRuedaActivity.OFFSETS_X;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                this_apply.setMode(0);
                return;
            case 7:
                int[] iArr8 = TvRuedaActivity.OFFSETS_X;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                LinearLayout linearLayout = this_apply.osd;
                // Throws UninitializedPropertyAccessException if osd is not set yet; the null
                // assignment is never reached.
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("osd");
                    linearLayout = null;
                }
                TvRuedaActivity.fadeOut(linearLayout);
                return;
            case 8:
                int[] iArr9 = TvRuedaActivity.OFFSETS_X;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                LinearLayout linearLayout2 = this_apply.pildoras;
                if (linearLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pildoras");
                    linearLayout2 = null;
                }
                TvRuedaActivity.fadeOut(linearLayout2);
                return;
            default:
                int[] iArr10 = TvRuedaActivity.OFFSETS_X;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                TextView textView = this_apply.aviso;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("aviso");
                    textView = null;
                }
                TvRuedaActivity.fadeOut(textView);
                return;
        }
    }
}
