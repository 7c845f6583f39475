/*
 * Runs one of two deferred actions on a LiveTvPanel, chosen by kind: 0 starts playback, and any
 * other value reapplies the URL of the panel's current stream with its startRequested flag.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import kotlin.jvm.internal.Intrinsics;

/**
 * Estilo Android definimos una tarea para una pantalla
 */
public final class ScreenTask2 implements Runnable {

    public final int kind;

    public final LiveTvPanel owner;

    /**
     * Inicializa con parámetros
     */
    public ScreenTask2(LiveTvPanel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LiveTvPanel liveTvPanel = this.owner;
                Intrinsics.checkNotNullParameter(liveTvPanel, "this$0");
                liveTvPanel.startPlayback();
                return;
            default:
                LiveTvPanel liveTvPanel2 = this.owner;
                Intrinsics.checkNotNullParameter(liveTvPanel2, "this$0");
                // Stream and flag are read when the task runs, not when it is created; with no
                // current stream the task does nothing.
                LiveStream liveStream = liveTvPanel2.currentStream;
                if (liveStream != null) {
                    liveTvPanel2.setStreamUrl(liveStream, liveTvPanel2.startRequested);
                    return;
                }
                return;
        }
    }
}
