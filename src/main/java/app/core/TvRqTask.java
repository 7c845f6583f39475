/*
 * A Runnable that performs one of several actions on a TvRqActivity, chosen by the mode fixed at
 * construction. It reads and writes the activity's fields directly, including selectedStream,
 * previousStream, typedDigits and lastStreamList, so each mode depends on the state left by
 * earlier actions. Mode 3 clears previousStream, so a later mode 5 run finds nothing to switch to.
 * Modes 0 to 5 each have their own branch, and any other value adds the selected stream to
 * favourites through a coroutine.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.rqtv.TvRqActivity;

import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TvRqTask implements Runnable {
    public final int mode;
    public final TvRqActivity activity;

    /**
     * Any mode outside 0 to 5 runs the default branch in run.
     */
    public TvRqTask(TvRqActivity tvRqActivity, int i) {
        this.mode = i;
        this.activity = tvRqActivity;
    }

    @Override public final void run() {
        TvRqActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // Hide the info banner while the guide is shown
                int companion = TvRqActivity.INSTANCE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.guideVisible) {
                    View franja = activity.infoBanner;
                    // If the banner view was never assigned, the Kotlin runtime throws
                    // UninitializedPropertyAccessException and nothing is hidden.
                    if (franja == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("franja");
                        throw null;
                    }
                    franja.setVisibility(View.GONE);
                }
                return;
            case 1:
                int companion2 = TvRqActivity.INSTANCE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream elegido = activity.selectedStream;
                if (elegido != null) {
                    // Replays the selected stream with the current retryPending flag. Nothing
                    // happens when no stream is selected.
                    activity.playStream(elegido, activity.retryPending);
                }
                return;
            case 2:
                int companion3 = TvRqActivity.INSTANCE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Does nothing once categories exist or while the activity is finishing.
                if (!activity.isFinishing() && activity.categories.isEmpty()) {
                    activity.loadGuide();
                }
                return;
            case 3:
                // Jump to the channel whose number was typed in
                int companion4 = TvRqActivity.INSTANCE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Leading zeros are stripped, so "007" is compared as "7". The typed digits are
                // cleared and the field is hidden before parsing, so both happen even when nothing
                // matches.
                String soloDigitos = StringsKt.trimStart(activity.typedDigits, '0');
                activity.typedDigits = "";
                View tecleado = activity.typedText;
                if (tecleado == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tecleado");
                    throw null;
                }
                tecleado.setVisibility(View.GONE);
                // An all-zero entry becomes "", and a number too large for an int gives null. In
                // both cases no channel is selected.
                Integer parsed = StringsKt.toIntOrNull(soloDigitos);
                if (parsed != null) {
                    int numero = parsed.intValue();
                    // Returns the first stream whose channel number string equals the trimmed
                    // digits.
                    Iterator it = activity.allStreams.iterator();
                    Object found;
                    while (true) {
                        if (!it.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it.next();
                        if (Intrinsics.areEqual(StreamExt.channelNumber((LiveStream) found), soloDigitos)) {
                            break;
                        }
                    }
                    LiveStream porCodigo = (LiveStream) found;
                    // Fall back to the position in the list when no channel number matches
                    LiveStream elegido2 = porCodigo != null ? porCodigo : (LiveStream) CollectionsKt.getOrNull(activity.allStreams, numero - 1);
                    if (elegido2 == null) {
                        return;
                    }
                    // Cancels the pending notice callback and drops previousStream, so a later
                    // mode 5 run will not switch back.
                    activity.handler.removeCallbacks(activity.hideNoticeTask);
                    activity.previousStream = null;
                    activity.lastStreamList = activity.allStreams;
                    activity.selectStream(elegido2);
                    // The view goes fullscreen only when the guide is hidden. Both paths end here.
                    if (!activity.guideVisible) {
                        activity.setFullscreen(true);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                int companion5 = TvRqActivity.INSTANCE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.refreshGuideRows();
                return;
            case 5:
                // Switch to the pending stream unless it is already playing
                int companion6 = TvRqActivity.INSTANCE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream anterior = activity.previousStream;
                // previousStream is cleared before the comparison, so each pending stream is acted
                // on at most once.
                if (anterior != null) {
                    activity.previousStream = null;
                    LiveStream elegido3 = activity.selectedStream;
                    // Streams are compared by id. The switch happens when nothing is selected or
                    // when the ids differ.
                    if (elegido3 == null || anterior.getStreamId() != elegido3.getStreamId()) {
                        SettingsAdapter settingsAdapter = activity.guideAdapter;
                        if (settingsAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adGuia");
                            throw null;
                        }
                        // The guide adapter's items become the list used for later navigation
                        // before the pending stream is selected.
                        activity.lastStreamList = (List) settingsAdapter.items;
                        activity.selectStream(anterior);
                    }
                }
                return;
            default:
                int companion7 = TvRqActivity.INSTANCE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream elegido4 = activity.selectedStream;
                if (elegido4 != null) {
                    // Launched in the activity's lifecycle scope, so the work is cancelled when
                    // the activity is destroyed.
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new FavoriteSyncCoroutine(activity, elegido4, null), 3);
                    return;
                }
                return;
        }
    }
}
