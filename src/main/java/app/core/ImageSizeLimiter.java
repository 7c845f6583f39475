/*
 * Coil interceptor that caps the requested decode size so its larger side is at most 1920 pixels,
 * or 1280 when BuildFlags.lowResolution is set, keeping the aspect ratio. Requests already within
 * the cap proceed unchanged.
 */
package app.core;

import coil.intercept.Interceptor;
import coil.size.Dimension;
import coil.size.Size;
import kotlin.coroutines.Continuation;

public final class ImageSizeLimiter implements Interceptor {

    @Override
    public final Object intercept(Interceptor.Chain chain, Continuation continuation) {
        int maxDim = BuildFlags.lowResolution ? 1280 : 1920;
        Dimension ws = chain.getSize().getWidth();
        Dimension.Pixels widthPixels = ws instanceof Dimension.Pixels ? (Dimension.Pixels) ws : null;
        Integer wPx = widthPixels != null ? new Integer(widthPixels.px) : null;
        Dimension hs = chain.getSize().getHeight();
        Dimension.Pixels heightPixels = hs instanceof Dimension.Pixels ? (Dimension.Pixels) hs : null;
        Integer hPx = heightPixels != null ? new Integer(heightPixels.px) : null;

        // A side that is not given in pixels counts as 0 here, so it cannot trigger the cap on its
        // own.
        int w = wPx != null ? wPx.intValue() : 0;
        int h = hPx != null ? hPx.intValue() : 0;
        int maxRaw = Math.max(w, h);
        if (maxRaw > maxDim) {
            // With a 1920 cap, 3840x2160 gives a scale of 0.5 and a 1920x1080 request. A side that
            // was not in pixels is set to the cap itself, and a side that rounds down to 0 is
            // raised to 1.
            float scale = maxDim / (float) maxRaw;
            int newW = wPx != null ? (int) (wPx.intValue() * scale) : maxDim;
            if (newW < 1) newW = 1;
            int newH = hPx != null ? (int) (hPx.intValue() * scale) : maxDim;
            if (newH < 1) newH = 1;
            Interceptor.Chain builder = chain.withSize(new Size(new Dimension.Pixels(newW), new Dimension.Pixels(newH)));
            return builder.proceed(chain.getRequest(), continuation);
        }
        return chain.proceed(chain.getRequest(), continuation);
    }
}
