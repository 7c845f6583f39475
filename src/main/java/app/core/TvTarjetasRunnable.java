/*
 * Packs nine deferred actions on a TvTarjetasActivity into one Runnable, with kind choosing the
 * action when it runs. The actions commit a typed channel number, handle long presses of OK and
 * back, save a favorite card, switch, replay or reload channels, and hide the overlay or banner.
 * Every branch reads or changes the activity's fields directly, and several act only when guard
 * flags on the activity allow it.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class TvTarjetasRunnable implements Runnable {
    public final TvTarjetasActivity activity;
    /**
     * Chooses the branch in run: values 0 to 8 have their own cases, and any other value reloads
     * channels.
     */
    public final int kind;

    public TvTarjetasRunnable(TvTarjetasActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = 0;
        TvTarjetasActivity activity2 = this.activity;

        switch (this.kind) {
            case 0:
                // Digits that do not parse, including an empty buffer, fall back to 0, so "12"
                // looks up channel 12 and "" looks up 0. The buffer is cleared and its view hidden
                // in either case.
                Integer typedNumber = kotlin.text.StringsKt.toIntOrNull(activity2.typedDigits);
                if (typedNumber != null) {
                    i = typedNumber;
                }
                activity2.typedDigits = "";
                View typedView = activity2.tecleado;
                if (typedView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tecleado");
                    throw null;
                }
                typedView.setVisibility(View.GONE);
                LiveStream typedStream = (LiveStream) activity2.streamsByNumber.get(i);
                if (typedStream != null) {
                    // Cancels any pending channelSwitchRunnable so it cannot replace the channel
                    // chosen here.
                    activity2.handler.removeCallbacks(activity2.channelSwitchRunnable);
                    // A channel already in the visible list plays in place; otherwise its section is looked up first.
                    boolean inList = false;
                    for (Object item : activity2.channelList) {
                        if (((LiveStream) item).getStreamId() == typedStream.getStreamId()) {
                            inList = true;
                            break;
                        }
                    }
                    if (inList) {
                        activity2.playChannel(typedStream, null, activity2.activeSection, activity2.activeChannel);
                    } else {
                        ValuePair position = (ValuePair) ChannelPositions.locate(typedStream, activity2.sectionStreams);
                        if (position == null) {
                            // A stream that cannot be located in sectionStreams is not played, and
                            // the overlay is left as it is.
                            return;
                        }
                        int sectionIndex = ((Number) position.first).intValue();
                        int channelIndex = ((Number) position.second).intValue();
                        activity2.playChannel(typedStream, activity2.sectionFor(sectionIndex, channelIndex), sectionIndex, channelIndex);
                    }
                    activity2.hideOverlay(true);
                }
                return;
            case 1:
                // The flag is set before toggleFavorite, so further runs skip the toggle for as
                // long as needsRefresh stays true.
                if (activity2.okPressTime > 0 && !activity2.needsRefresh) {
                    activity2.needsRefresh = true;
                    activity2.toggleFavorite();
                }
                return;
            case 2:
                // Same guard for back: further runs skip confirmExit for as long as backLongFired
                // stays true.
                if (activity2.backPressTime > 0 && !activity2.backLongFired) {
                    activity2.backLongFired = true;
                    activity2.confirmExit();
                }
                return;
            case 3:
                LiveStream liveStream = activity2.currentStream;
                if (liveStream != null) {
                    // Saves the card in a coroutine on the activity's lifecycle scope, so run
                    // returns without waiting for it.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FavoriteCardSaver(activity2, liveStream, null));
                }
                return;
            case 4:
                // An out-of-range streamIndex gives null and nothing happens; otherwise the
                // channel at streamIndex starts only if it is not already the current stream.
                LiveStream next = (LiveStream) CollectionsKt.elementAtOrNull(activity2.channelList, activity2.streamIndex);
                if (next != null) {
                    LiveStream liveStream2 = activity2.currentStream;
                    boolean z = liveStream2 != null && next.getStreamId() == liveStream2.getStreamId();
                    if (!z) {
                        activity2.playChannel(next, null, activity2.activeSection, activity2.activeChannel);
                    }
                }
                return;
            case 5:
                // The overlay hides only outside mode 0, while the activity is not finishing and
                // has focus, a stream is set and no blocked message is shown.
                if (activity2.mode != 0 && !activity2.isFinishing() && activity2.hasWindowFocus() && activity2.currentStream != null && activity2.blockedMessage == null) {
                    activity2.hideOverlay(false);
                }
                return;
            case 6:
                int i2 = activity2.mode;
                if (i2 == 2 || i2 == 3) {
                    activity2.refreshChannelColumn();
                }
                return;
            case 7:
                View view = activity2.bannerLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    // Hiding the banner also resets bannerStreamId to -1; if the banner view was
                    // never set, the branch throws instead.
                    activity2.bannerStreamId = -1L;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("cintillo");
                throw null;
            case 8:
                LiveStream liveStream3 = activity2.currentStream;
                if (liveStream3 != null) {
                    // Restarts the current stream and passes streamStarted along.
                    activity2.playStream(liveStream3, activity2.streamStarted);
                }
                return;
            default:
                // Reloads channels only when no sections are loaded and the activity is not
                // finishing.
                if (!activity2.isFinishing() && activity2.sections.isEmpty()) {
                    TvTarjetasActivity.refreshChannels(activity2, false, false);
                }
                return;
        }
    }
}
