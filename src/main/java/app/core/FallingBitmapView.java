/*
 * Animates bitmaps that drift down the view, swaying sideways and rocking back and forth, with
 * spawning limited by a total run time. The constructor queues image loads for the first four
 * URLs. updateAnimating decides whether the draw loop should run, and onDraw advances and draws
 * each particle, then re-posts itself every frameDelayMs. Elapsed time is summed into the static
 * SeasonOverlayManager.seasonStartMillis, so every instance shares one duration budget.
 */
package app.core;

import coil.request.ImageRequest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

/**
 * View that draws bitmaps falling from the top edge while swaying and rotating.
 */
public final class FallingBitmapView extends View {

    /**
     * Zero or less means particles keep spawning with no time limit.
     */
    public final int durationSeconds;

    public final int maxItems;

    public final long frameDelayMs;

    public final ArrayList requests;

    public final ArrayList bitmaps;

    public final ArrayList particles;

    public final Paint paint;

    public final Matrix matrix;

    /**
     * Base particle size, 5.5% of itemSize; e.g. itemSize 400 gives 22 px.
     */
    public final float sizeUnit;

    /**
     * Uptime of the last drawn frame, used to compute each frame's elapsed time.
     */
    public long lastFrameTime;

    public long lastSpawnTime;

    public boolean animating;

    public boolean paused;

    public boolean stopped;

    public FallingBitmapView(Context ctx, List urls, int maxItems, int durationSeconds, int itemSize) {
        super(ctx);
        this.durationSeconds = durationSeconds;
        this.maxItems = maxItems;
        this.bitmaps = new ArrayList();
        this.particles = new ArrayList();
        this.requests = new ArrayList();
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.matrix = new Matrix();
        float baseSize = itemSize;
        this.sizeUnit = baseSize * 0.055f;
        // Delay between frames in milliseconds: 45 when the flag is set, otherwise 33.
        this.frameDelayMs = BuildFlags.highRefreshRate ? 45L : 33L;
        setClickable(false);
        setFocusable(false);
        // Only the first four images are loaded
        Iterator it = CollectionsKt.take(urls, 4).iterator();
        while (it.hasNext()) {
            String url = (String) it.next();
            ImageRequest.Builder builder = new ImageRequest.Builder(ctx);
            builder.data(url);
            builder.size(200, 200);
            builder.allowRgb565(Boolean.FALSE);
            // Each request is sized 200x200 with RGB565 disallowed, and its handle is kept in
            // requests.
            builder.target(new EventDispatcher5(this, 15));
            requests.add(coil.Coil.imageLoader(ctx).enqueue(builder.build()));
        }
    }

    public final boolean isWithinDuration() {
        if (this.durationSeconds <= 0) {
            return true;
        }
        long currentMs = SeasonOverlayManager.seasonStartMillis;
        // Example: durationSeconds 10 gives a 10000 ms limit, checked against the shared elapsed
        // total.
        long limitMs = this.durationSeconds * 1000L;
        if (currentMs >= limitMs) {
            return false;
        }
        return true;
    }

    public final void updateAnimating() {
        boolean shouldAnimate = false;
        if (!this.paused && !this.stopped) {
            if (!this.bitmaps.isEmpty()) {
                // Once the duration has run out, animation goes on only until the particles
                // already on screen have fallen away.
                if (!this.particles.isEmpty() || isWithinDuration()) {
                    shouldAnimate = true;
                }
            }
        }
        // On the rising edge the frame clock is reset so the first frame's elapsed time is not the
        // whole idle gap, and invalidate starts the onDraw loop.
        if (shouldAnimate && !this.animating) {
            long nowStart = SystemClock.uptimeMillis();
            this.lastFrameTime = nowStart;
            invalidate();
        }
        this.animating = shouldAnimate;
    }

    @Override
    public final void onDraw(Canvas c) {
        if (this.animating) {
            int width = getWidth();
            // At zero width nothing is drawn and no next frame is scheduled.
            if (width != 0) {
                long now = SystemClock.uptimeMillis();
                // Clamped to 0..100 ms so a long stall moves particles at most 100 ms worth.
                long dtMs = RangesKt.coerceIn(now - this.lastFrameTime, 0L, 100L);
                this.lastFrameTime = now;
                if (isWithinDuration()) {
                    long totalStartMs = SeasonOverlayManager.seasonStartMillis;
                    SeasonOverlayManager.seasonStartMillis = totalStartMs + dtMs;
                    // With maxItems 0 or less this test fails, so the division below never divides
                    // by zero.
                    if (this.particles.size() < this.maxItems) {
                        // Example: maxItems 20 allows one spawn every 550 ms.
                        long intervalMs = 11000L / this.maxItems;
                        if (now - this.lastSpawnTime > intervalMs) {
                            this.lastSpawnTime = now;
                            kotlin.random.Random pool = kotlin.random.Random.Default;
                            float scale = 0.7f + (pool.nextFloat() * 0.6f);
                            float baseSize = scale * this.sizeUnit;
                            Bitmap bitmap = (Bitmap) this.bitmaps.get(pool.nextInt(this.bitmaps.size()));
                            float nextFloat = pool.nextFloat();
                            float spawnX = nextFloat * width;
                            float height = getHeight();
                            float nextFloat2 = pool.nextFloat();
                            // Fall time in milliseconds, 8000 to 14000, so speed is pixels per ms;
                            // height 2000 and 10000 ms give 0.2 px/ms, about 6.6 px over a 33 ms
                            // frame.
                            float fallSeconds = 8000.0f + (6000.0f * nextFloat2);
                            float nextFloat3 = pool.nextFloat();
                            float startRotation = 6.28f * nextFloat3;
                            float nextFloat4 = pool.nextFloat();
                            float swayAmp = (0.3f + (nextFloat4 * 0.5f)) * this.sizeUnit;
                            float nextFloat5 = pool.nextFloat();
                            float spin = 8.0f + (nextFloat5 * 12.0f);
                            // Starting y of minus the particle's size places it just above the top
                            // edge; scale 0.7..1.3 sets that size, and the random 0..6.28 value
                            // gives each particle its own offset in the sway and rotation cycle.
                            this.particles.add(new Particle(bitmap, spawnX, -baseSize, baseSize, height / fallSeconds, startRotation, swayAmp, spin));
                        }
                    }
                }
                Iterator it = this.particles.iterator();
                while (it.hasNext()) {
                    Particle p = (Particle) it.next();
                    p.y = p.y + (p.speed * dtMs);
                    // A particle is dropped once it has passed its own size below the bottom edge.
                    if (p.y > getHeight() + p.size) {
                        it.remove();
                    } else {
                        float time = (now / 1100.0f) + p.phase;
                        Bitmap bmp = p.bitmap;
                        int maxDim = Math.max(bmp.getWidth(), bmp.getHeight());
                        // Scaling by size over the longer side makes the bitmap's longest edge
                        // equal the particle size.
                        float s = p.size / maxDim;
                        Matrix m = this.matrix;
                        m.reset();
                        // Centring the bitmap on the origin first makes the scale and rotation
                        // pivot around its middle.
                        m.postTranslate((-bmp.getWidth()) / 2.0f, (-bmp.getHeight()) / 2.0f);
                        m.postScale(s, s);
                        // Rotation in degrees swings between plus and minus spin, rocking rather
                        // than turning fully.
                        m.postRotate(p.spin * ((float) Math.sin((double) time)));
                        // Sideways sway uses a slower 0.8 factor on the same clock, so sway and
                        // rocking drift out of step.
                        m.postTranslate(p.x + (p.swayAmount * ((float) Math.sin((double) (0.8f * time)))), p.y);
                        c.drawBitmap(bmp, m, this.paint);
                    }
                }
                // The loop ends here without calling updateAnimating, so a later call is needed to
                // restart it.
                if (this.particles.isEmpty() && !isWithinDuration()) {
                    this.animating = false;
                    return;
                }
                postInvalidateDelayed(this.frameDelayMs);
            }
        }
    }
}
