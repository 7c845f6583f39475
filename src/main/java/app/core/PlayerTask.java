/*
 * Runs one of three actions on a PlayerVivoWt, chosen by action. Action 0 reloads the current
 * stream, action 1 hides the guide layout, and any other value records the current stream and
 * starts loading coroutines in the player's lifecycle scope. Action 0 and the default branch do
 * nothing when the player has no current stream.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.worldtv.PlayerVivoWt;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerTask implements Runnable {
    public final int action;
    public final PlayerVivoWt player;

    public PlayerTask(PlayerVivoWt playerVivoWt, int i) {
        this.action = i;
        this.player = playerVivoWt;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                List<?> list = PlayerVivoWt.launchStreams;
                PlayerVivoWt this$0 = this.player;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                LiveStream liveStream = this$0.currentStream;
                if (liveStream != null) {
                    // The player's fallbackTried flag is passed through unchanged, so the reload
                    // keeps the fallback state the player already holds.
                    this$0.loadStreamSource(liveStream, this$0.fallbackTried);
                }
                break;
            case 1:
                List<?> list2 = PlayerVivoWt.launchStreams;
                PlayerVivoWt this$02 = this.player;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                View guiaLayout = this$02.guideLayout;
                if (guiaLayout == null) {
                    // If guideLayout was never set, this throws instead of skipping. The task must
                    // therefore only be posted once the guide view exists.
                    Intrinsics.throwUninitializedPropertyAccessException("guia");
                    throw null;
                }
                // GONE, so the guide also gives up its layout space.
                guiaLayout.setVisibility(View.GONE);
                break;
            default:
                List<?> list3 = PlayerVivoWt.launchStreams;
                PlayerVivoWt this$03 = this.player;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                LiveStream liveStream2 = this$03.currentStream;
                if (liveStream2 != null) {
                    // Only the first time a stream is seen
                    if (this$03.historySet.add(liveStream2.getStreamId())) {
                        // Both launches use the player's lifecycle scope with an empty context and
                        // DEFAULT start, so they are scheduled at once and end with that
                        // lifecycle.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$03), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, PlayerStreamCoroutineKt.playerStreamCoroutine(this$03, liveStream2));
                    }
                    // Unlike the history coroutine above, this load job starts on every run that
                    // has a current stream.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$03), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LiveStreamLoadJob(this$03, liveStream2).invoke(continuation));
                    break;
                }
                break;
        }
    }
}
