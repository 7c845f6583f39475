package app.core;

import app.core.Bn0;
import app.core.OR;
import app.core.Oy;
import app.core.Qb;
import app.core.ox0;
import kotlin.coroutines.Continuation;

public final class ImageSizeLimiter implements OR {

    @Override
    public final Object a(Bn0 chain, Continuation continuation) {
        // Caps the longer requested side at 1280 px in low-resolution builds, otherwise at 1920
        // px.
        int maxDim = BuildFlags.lowResolution ? 1280 : 1920;
        Qb ws = chain.e.a;
        Oy widthPixels = ws instanceof Oy ? (Oy) ws : null;
        Integer wPx = widthPixels != null ? new Integer(widthPixels.z) : null;
        Qb hs = chain.e.b;
        Oy heightPixels = hs instanceof Oy ? (Oy) hs : null;
        Integer hPx = heightPixels != null ? new Integer(heightPixels.z) : null;

        // A side without a pixel size counts as 0, so it never triggers scaling on its own.
        int w = wPx != null ? wPx.intValue() : 0;
        int h = hPx != null ? hPx.intValue() : 0;
        int maxRaw = Math.max(w, h);
        if (maxRaw > maxDim) {
            // Both sides share one factor, so the aspect ratio is kept. Example: 3840x2160 with a
            // 1920 cap gives 0.5 and 1920x1080. A side without a pixel size gets the cap itself,
            // and each side is at least 1.
            float scale = maxDim / (float) maxRaw;
            int newW = wPx != null ? (int) (wPx.intValue() * scale) : maxDim;
            if (newW < 1) newW = 1;
            int newH = hPx != null ? (int) (hPx.intValue() * scale) : maxDim;
            if (newH < 1) newH = 1;
            Bn0 builder = Bn0.b(chain, 0, null, new ox0(new Oy(newW), new Oy(newH)), 3);
            return builder.c(chain.d, continuation);
        }
        return chain.c(chain.d, continuation);
    }
}
