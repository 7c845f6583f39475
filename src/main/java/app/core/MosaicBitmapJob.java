/*
 * Coroutine body that paints a tilted mosaic of the given drawables onto a 480x270 bitmap, then
 * blurs it and returns the result. Tiles sit on a grid rotated by -6 degrees around the centre,
 * and each tile position takes the next drawable by a running index. The image is softened by
 * scaling it down to 120x67 and back up to 480x270 with filtering.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class MosaicBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int spacing;
    public final List tiles;
    public final int tileHeight;
    public final int tileWidth;

    public MosaicBitmapJob(int i, int i2, int i3, List list, Continuation continuation) {
        super(2, continuation);
        this.tileHeight = i;
        this.tileWidth = i2;
        this.tiles = list;
        this.spacing = i3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create keeps the constructor's argument order (height, width, spacing, tiles), so a
        // fresh job gets the same layout.
        return new MosaicBitmapJob(this.tileHeight, this.tileWidth, this.spacing, this.tiles, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MosaicBitmapJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(480, 270, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        canvas.drawColor(-16052973);
        canvas.save();
        canvas.rotate(-6.0f, 480 / 2.0f, 270 / 2.0f);
        int i = this.tileHeight;
        int i2 = 0;
        int i3 = 0;
        // Rows start one tile above the top and run one tile past the bottom, so the rotated grid
        // still covers the corners. Example: tileHeight 100 and spacing 10 give rows at -100, 10,
        // 120, 230 and 340.
        for (int i4 = -i; i4 < 270 + i; i4 += this.spacing + i) {
            int i5 = this.tileWidth;
            // Every other row is shifted by half a tile
            for (int i6 = -i5 - (i5 / 2) * (i3 % 2); i6 < 480 + i5; i6 += this.spacing + i5) {
                Drawable drawable = (Drawable) TextFormat.getItem(i2, this.tiles);
                drawable.setBounds(i6, i4, i6 + i5, i4 + i);
                drawable.draw(canvas);
                i2++;
            }
            i3++;
        }
        canvas.restore();
        Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmapCreateBitmap, 120, 67, true);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateScaledBitmap, "createScaledBitmap(...)");
        Bitmap bitmapCreateScaledBitmap2 = Bitmap.createScaledBitmap(bitmapCreateScaledBitmap, 480, 270, true);
        // Both intermediate bitmaps are recycled once the final copy exists, and only the 480x270
        // rescale is returned.
        bitmapCreateScaledBitmap.recycle();
        bitmapCreateBitmap.recycle();
        return bitmapCreateScaledBitmap2;
    }
}
