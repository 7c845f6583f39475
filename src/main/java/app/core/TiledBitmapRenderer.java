/*
 * Renders a 1280x720 bitmap filled with a solid colour and covered with drawables tiled in columns
 * on a canvas rotated by -14 degrees about its centre. The work runs as a coroutine body: invoke
 * builds a fresh instance through create and runs invokeSuspend with Unit. That call contains no
 * suspension point and returns the bitmap directly. Tiles use the captured width, height and gap,
 * and the drawables are cycled in list order.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

public final class TiledBitmapRenderer extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {
    public final List<? extends Drawable> $drawables;
    public final int $gap;
    public final int $tileH;
    public final int $tileW;


    public TiledBitmapRenderer(int tileH, int tileW, int gap, List<? extends Drawable> list, Continuation continuation) {
        super(2, continuation);
        this.$tileH = tileH;
        this.$tileW = tileW;
        this.$gap = gap;
        this.$drawables = list;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new TiledBitmapRenderer(this.$tileH, this.$tileW, this.$gap, this.$drawables, continuation);
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);

        Canvas cv = new Canvas(bitmap);
        // From here on, drawing goes through the rotation, so the loop ranges below go past the
        // bitmap edges to keep the corners covered.
        cv.drawColor(-16706510);
        cv.rotate(-14.0f, 640.0f, 360.0f);
        int idx = 0;
        int tileIndex = 0;
        int x = -426;
        // Fill the rotated canvas column by column, staggering each column vertically
        while (x < 1706) {
            // Each column starts higher by (column * 71) mod tileH. With tileH 200, columns 0, 1
            // and 3 start at -360, -431 and -373, which staggers neighbouring rows.
            int y2 = -360 - ((idx * 71) % this.$tileH);
            while (y2 < 1080) {

                // The running tileIndex wraps over the list size, so the drawables repeat in
                // order. An empty list throws ArithmeticException from the modulo.
                Drawable d = (Drawable) CollectionsKt.elementAt(this.$drawables, tileIndex % this.$drawables.size());
                // setBounds changes the shared drawable itself, so each tile has to be drawn right
                // after its bounds are set.
                d.setBounds(x, y2, this.$tileW + x, y2 + this.$tileH);
                d.draw(cv);

                y2 += this.$gap + this.$tileH;
                tileIndex++;
            }
            x += this.$tileW + this.$gap;
            idx++;
        }
        return bitmap;

    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Bitmap> continuation) {
        // The CoroutineScope passed to create is ignored, and each call renders a new bitmap.
        return ((TiledBitmapRenderer) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
