/*
 * Coroutine body that reduces a bitmap to one dark tint. It reads every pixel, weights each by how
 * vivid it is, averages the weighted colours, then boosts the saturation and sets a fixed
 * brightness. invoke creates a fresh copy bound to the given continuation and runs invokeSuspend
 * directly. The loop never suspends, so the boxed colour int comes back at once.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class DominantColorJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final MediaCardView source;

    /**
     * Stores the card and the bitmap; create copies both into each new instance. The 2 passed to
     * super is the arity of invoke.
     */
    public DominantColorJob(MediaCardView dominantColor, Bitmap dominantColorMutable, Continuation urls) {
        super(2, urls);
        this.source = dominantColor;
        this.bitmap = dominantColorMutable;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new DominantColorJob(this.source, this.bitmap, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DominantColorJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);

        // f is reused for every HSV conversion: index 0 is hue, 1 is saturation and 2 is value.
        float[] f = new float[3];
        Bitmap bitmap = this.bitmap;
        int height = bitmap.getHeight();

        // Average colour weighted by saturation * value, so vivid pixels dominate.
        double d = 0;
        double d1 = 0;
        double d2 = 0;
        double d3 = 0;
        for (int y = 0; y < height; y++) {
            int width = bitmap.getWidth();
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                Color.colorToHSV(pixel, f);
                // The weight is 0.05 plus saturation times value, so grey or black pixels still
                // count a little. A pure grey pixel weighs 0.05, and a fully saturated, fully
                // bright one weighs 1.05.
                double d4 = 0.05 + (f[1] * f[2]);
                d += Color.red(pixel) * d4;
                d1 += Color.green(pixel) * d4;
                d2 += Color.blue(pixel) * d4;
                d3 += d4;
            }
        }
        // Every pixel adds at least 0.05, so only a bitmap with zero width or height leaves the
        // total at 0. In that case a fixed colour is returned instead of dividing by zero.
        if (d3 <= 0.0d) {
            return new Integer(-16316405);
        }
        Color.colorToHSV(Color.rgb((int) (d / d3), (int) (d1 / d3), (int) (d2 / d3)), f);
        // Saturation is multiplied by 1.3 and then capped: 0.5 becomes 0.65, while 0.7 would give
        // 0.91 and is clamped to 0.75.
        f[1] = f[1] * 1.3f;
        if (f[1] > 0.75f) {
            f[1] = 0.75f;
        }
        // Brightness is fixed at 0.3 whatever the average was, so the result is always a dark
        // shade of the averaged hue.
        f[2] = 0.3f;
        return new Integer(Color.HSVToColor(f));
    }
}
