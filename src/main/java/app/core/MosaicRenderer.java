/*
 * Runs as a coroutine body that builds its bitmap entirely in memory: a base colour fill, then a
 * grid of tiles taken from the drawables in list order, then a second full-canvas colour pass. The
 * finished bitmap is the result.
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

/**
 * Draws the drawables as tiles over a 960x540 bitmap and darkens the result.
 */
public final class MosaicRenderer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int tileWidth;
    public final int tileHeight;
    public final int spacing;
    public final List drawables;

    /**
     * Parameters arrive as tileHeight and then tileWidth, and create passes them back in the same
     * order.
     */
    public MosaicRenderer(int tileHeight, int tileWidth, int spacing, List drawables, Continuation continuation) {
        super(2, continuation);
        this.tileHeight = tileHeight;
        this.drawables = drawables;
        this.tileWidth = tileWidth;
        this.spacing = spacing;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MosaicRenderer(this.tileHeight, this.tileWidth, this.spacing, this.drawables, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MosaicRenderer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        Bitmap createBitmap = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(-14408668);
        int tileHeight = this.tileHeight;
        // Rows start a third of a tile above the top edge, so the first row is cut off; with
        // tileHeight 150, y starts at -50 and each later row is 150 plus spacing lower.
        int y = -tileHeight / 3;
        int index = 0;
        while (y < 540) {
            int spacing = this.spacing;
            int x = 0;
            // Columns continue while x is below 960, so the last tile may run past the edge and be
            // clipped; with tileWidth 200 and spacing 10, x takes 0, 210, 420, 630 and 840, giving
            // five tiles per row.
            while (x < 960) {
                // index keeps counting across rows, so each tile asks CollectionHelpers.get for
                // the next position in the list.
                Drawable drawable = (Drawable) CollectionHelpers.get(index, this.drawables);
                int tileWidth = this.tileWidth;
                drawable.setBounds(x, y, x + tileWidth, y + tileHeight);
                drawable.draw(canvas);
                x += tileWidth + spacing;
                index++;
            }
            y += tileHeight + spacing;
        }
        canvas.drawColor(-1728053248);
        return createBitmap;
    }
}
