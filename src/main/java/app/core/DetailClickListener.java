/*
 * Handles clicks for a HomeLiveSection. Kinds 0 and 1 both open the events screen, and any other
 * kind opens the TV player for a stream.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import kotlin.jvm.internal.Intrinsics;

public final class DetailClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built. 0 and 1 behave the same, and every other value plays a
     * stream.
     */
    public final int kind;
    public final HomeLiveSection section;

    public DetailClickListener(HomeLiveSection homeLiveSection, int i) {
        this.kind = i;
        this.section = homeLiveSection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeLiveSection this$0 = this.section;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.openEvents();
                return;
            }
            case 1: {
                HomeLiveSection this$0 = this.section;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.openEvents();
                return;
            }
            default: {
                HomeLiveSection this$0 = this.section;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Prefers the stream now playing and falls back to the preview stream. When both
                // are null the click does nothing.
                LiveStream liveStream = this$0.playingStream;
                if (liveStream == null) {
                    liveStream = this$0.previewStream;
                }
                if (liveStream != null) {
                    this$0.openTvPlayer(liveStream);
                    return;
                }
                return;
            }
        }
    }
}
