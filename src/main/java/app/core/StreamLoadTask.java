/*
 * Callable that loads a font through FontLoader2.loadFont with the stored id string, context,
 * request and retry count. With fallbackMode 0, any failure propagates out of call. Any other mode
 * catches every Throwable and returns TypefaceResult(-3) instead.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Callable;
import androidx.core.provider.FontRequest;

public final class StreamLoadTask implements Callable {

    public final int fallbackMode;

    public final String streamId;

    public final int retryCount;
    public final Context context;
    public final FontRequest config;





    public StreamLoadTask(String streamId, Context context, FontRequest config, int retryCount, int fallbackMode) {
        this.fallbackMode=fallbackMode;
        this.streamId = streamId;
        this.context = context;
        this.config = config;
        this.retryCount = retryCount;
    }

    @Override
    public final Object call() {
        // For example, fallbackMode 1 with a loader that throws yields TypefaceResult(-3) rather
        // than an exception.
        switch (fallbackMode) {
            case 0: {
                return  FontLoader2.loadFont(streamId, context, config,retryCount);
            }

            default:
                try {
                    return  FontLoader2.loadFont(streamId, context, config,retryCount);
                } catch (Throwable th) {
                    return new TypefaceResult(-3);
                }

        }
    }
}
