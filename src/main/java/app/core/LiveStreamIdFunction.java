/*
 * A no-argument callable bound to a HoyEo screen. A which of 0 returns the current stream's id as
 * a Long, or null when no stream is set; any other value runs the screen's retryTask and returns
 * Unit.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.original.HoyEo;
import kotlin.Unit;

public final class LiveStreamIdFunction extends kotlin.jvm.internal.Lambda implements ResultSupplier {
    public final int which;
    public final HoyEo screen;

    public LiveStreamIdFunction(HoyEo screen, int which) {
        super(0);
        this.which = which;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0: {
                LiveStream stream = screen.currentStream;
                return stream != null ? Long.valueOf(stream.getStreamId()) : null;
            }
            default:
                screen.retryTask.run();
                return Unit.INSTANCE;
        }
    }
}
