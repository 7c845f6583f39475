/*
 * Decorative layer for a Temporada that takes neither focus nor clicks. The constructor adds one
 * image per recognised corner, an optional FallingBitmapView for rain and, when playNow is set, a
 * greeting banner that fades in. Every Coil load it starts is kept in requests so releaseResources
 * can dispose it. restartTimers and releaseResources start and stop the showRunnable and
 * hideRunnable posts together with the rain animation. findVideoView and hasFocusableCandidate
 * walk a view tree depth-first and share the visibleRect scratch rectangle.
 */
package app.core;

import coil.request.ImageRequest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.model.EsquinaTemporada;
import com.lantatix.canales.model.Temporada;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import coil.ImageLoader;

public final class SeasonOverlayLayout extends FrameLayout {

    public final Activity activity;

    public final String seasonId;
    /**
     * Smaller of the display width and height in pixels; every size below is a percentage of it,
     * so the layout scales with the short side.
     */
    public final int screenSize;

    /**
     * Coil Disposables for every enqueued image load, cancelled and cleared in releaseResources.
     */
    public final ArrayList requests;

    /**
     * Scratch rectangle reused by both tree walks, so its content is only valid right after a
     * getGlobalVisibleRect call.
     */
    public final Rect visibleRect;

    public final PeriodicUpdater2 showRunnable;

    public final HideRunnable hideRunnable;

    public final FallingBitmapView rainView;
    public boolean pending;

    public SeasonOverlayLayout(Activity act, Temporada t, boolean playNow) {
        super(act);
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(t, "t");
        this.activity = act;
        this.seasonId = t.getId();
        this.screenSize = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        this.requests = new ArrayList();
        this.visibleRect = new Rect();
        this.showRunnable = new PeriodicUpdater2(this, 8);
        this.hideRunnable = new HideRunnable(this, 0);
        setTag("capa_temporada");
        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        // block focus for all descendants
        setDescendantFocusability(393216);
        setImportantForAccessibility(4);
        setOnApplyWindowInsetsListener(new InsetsListener());
        // Size is clamped to 8..26 percent of screenSize with integer math; e.g. size 30 on a 1080
        // px short side gives 26*1080/100 = 280 px, and size 5 gives 8*1080/100 = 86 px.
        int cornerPx = RangesKt.coerceIn(t.getSize(), 8, 26) * this.screenSize / 100;
        Iterator<EsquinaTemporada> it = t.getCorners().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            EsquinaTemporada esquina = it.next();
            String pos = esquina.getPos();
            // Switching on hashCode and then calling equals is how a string switch is matched; the
            // equals check rejects other strings that share a hash.
            int t2 = pos.hashCode();
            int gravity = 0;
            // corner code to Gravity; unknown codes are skipped
            switch (t2) {
                case 3146:
                    if (!pos.equals("bl")) {
                        continue;
                    } else {
                        gravity = 83;
                    }
                    break;
                case 3152:
                    if (!pos.equals("br")) {
                        continue;
                    } else {
                        gravity = 85;
                    }
                    break;
                case 3704:
                    if (!pos.equals("tl")) {
                        continue;
                    } else {
                        gravity = 51;
                    }
                    break;
                case 3710:
                    if (!pos.equals("tr")) {
                        continue;
                    } else {
                        gravity = 53;
                    }
                    break;
                default:
                    continue;
            }
            ImageView iv = new ImageView(this.activity);
            iv.setAdjustViewBounds(true);
            // With adjustViewBounds the image keeps its aspect ratio inside a box cornerPx tall
            // and at most 2*cornerPx wide.
            iv.setMaxWidth(cornerPx * 2);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (esquina.getFx()) {
                iv.setScaleX(-1.0f);
            }
            if (esquina.getFy()) {
                iv.setScaleY(-1.0f);
            }
            addView(iv, new FrameLayout.LayoutParams(-2, cornerPx, gravity));
            // Mirroring of the edge fade depends on both the corner side and the flip flags: e.g.
            // "tr" unflipped gives mirrorX true, while "tr" with fx set gives false because the
            // view is already flipped horizontally.
            boolean mirrorX = (esquina.getPos().charAt(1) == 'r') != esquina.getFx();
            boolean mirrorY = (esquina.getPos().charAt(0) == 'b') != esquina.getFy();
            EdgeFade fade = new EdgeFade(t.getFade(), mirrorX, mirrorY);
            ArrayList arrayList = this.requests;
            String url = esquina.getUrl();
            ImageLoader lImageLoader = coil.Coil.imageLoader(iv.getContext());
            Context context = iv.getContext();
            ImageRequest.Builder builder = new ImageRequest.Builder(context);
            builder.data(url);
            builder.target(iv);
            builder.crossfade(0);
            // The EdgeFade transformation is attached only for a positive fade; otherwise the
            // image loads unchanged.
            if (t.getFade() > 0) {
                builder.transformations(AppUtilsKt.toImmutableList(ArraysKt.toList(new BitmapTransformation[]{fade})));
            }
            arrayList.add(lImageLoader.enqueue(builder.build()));
        }
        // With BuildFlags.limitEffects the rain count is capped at 8, e.g. 20 becomes 8.
        int rainN = BuildFlags.limitEffects ? Math.min(t.getRainN(), 8) : t.getRainN();
        // No rain view exists when the rain image list is empty or the count is zero or negative,
        // so rainView may be null everywhere below.
        FallingBitmapView fallingBitmapView = (t.getRain().isEmpty() || rainN <= 0) ? null : new FallingBitmapView(this.activity, t.getRain(), rainN, t.getRainS(), this.screenSize);
        this.rainView = fallingBitmapView;
        if (fallingBitmapView != null) {
            addView(fallingBitmapView, new FrameLayout.LayoutParams(-1, -1));
        }
        if (playNow) {
            boolean hasText = !StringsKt.isBlank(t.getHello());
            // Text must be non-blank, while any non-empty image string counts, so whitespace-only
            // text alone adds no banner.
            boolean hasImg = t.getHelloImg().length() > 0;
            if (hasText || hasImg) {
                // unit2 is one percent of the short side as a float; e.g. 1080 px gives 10.8, so
                // the image is 86 px tall, the text 45.36 px and the top margin 64 px.
                float unit2 = this.screenSize / 100.0f;
                final LinearLayout bannerLayout = new LinearLayout(this.activity);
                bannerLayout.setOrientation(0);
                bannerLayout.setGravity(16);
                GradientDrawable bannerBg = new GradientDrawable();
                bannerBg.setColor(-1291845632);
                bannerBg.setCornerRadius(50 * unit2);
                bannerLayout.setBackground(bannerBg);
                int verticalPad = (int) (0.8f * unit2);
                bannerLayout.setPadding((int) (1.2f * unit2), verticalPad, (int) (3 * unit2), verticalPad);
                bannerLayout.setAlpha(0.0f);
                if (t.getHelloImg().length() > 0) {
                    ImageView imageView = new ImageView(this.activity);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    bannerLayout.addView(imageView, new LinearLayout.LayoutParams(-2, (int) (8 * unit2)));
                    String helloImg = t.getHelloImg();
                    ImageLoader lImageLoader2 = coil.Coil.imageLoader(imageView.getContext());
                    Context context2 = imageView.getContext();
                    ImageRequest.Builder builder2 = new ImageRequest.Builder(context2);
                    builder2.data(helloImg);
                    builder2.target(imageView);
                    builder2.crossfade(0);
                    this.requests.add(lImageLoader2.enqueue(builder2.build()));
                }
                if (hasText) {
                    TextView bannerText = new TextView(this.activity);
                    bannerText.setText(t.getHello());
                    bannerText.setTextColor(-1);
                    bannerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.2f * unit2);
                    bannerText.setTypeface(Typeface.DEFAULT_BOLD);
                    bannerText.setShadowLayer(unit2 / 2, 0.0f, unit2 / 4, -16777216);
                    bannerText.setPadding((int) (1.5f * unit2), 0, 0, 0);
                    bannerText.setMaxLines(1);
                    bannerLayout.addView(bannerText, new LinearLayout.LayoutParams(-2, -2));
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 49);
                params.topMargin = (int) (6 * unit2);
                addView(bannerLayout, params);
                // Fades in after 600 ms over 400 ms, then hands the banner and this layout to
                // FadeOutRunnable.
                bannerLayout.animate().alpha(1.0f).setStartDelay(600L).setDuration(400L).withEndAction(new FadeOutRunnable(bannerLayout, this)).start();
            }
        }
    }

    /**
     * Returns the first visible SurfaceView or TextureView, depth-first, whose on-screen area is
     * at least 80% of minArea. This layout itself and any view that is not VISIBLE are skipped
     * together with their subtrees, and null means no match.
     */
    public final View findVideoView(View v, long minArea) {
        if (v == this || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof SurfaceView ? true : v instanceof TextureView) {
            // Area is computed in long to avoid int overflow, and the threshold uses integer
            // division; e.g. minArea 1,000,000 needs at least 800,000 visible pixels, and a view
            // with no visible rect is rejected.
            return !v.getGlobalVisibleRect(this.visibleRect) || ((long) this.visibleRect.width()) * ((long) this.visibleRect.height()) < (8 * minArea) / 10 ? null : v;
        }
        if (v instanceof ViewGroup) {
            int n = ((ViewGroup) v).getChildCount();
            for (int i = 0; i < n; i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(child, "getChildAt(...)");
                View videoView = findVideoView(child, minArea);
                if (videoView != null) {
                    return videoView;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Reports whether any focusable view other than videoView is visible enough to count.
     * Effective alpha is the product of alphas down the tree, and a subtree below 0.1 is pruned. A
     * hit must exceed 8 dp on each side yet cover less than 60% of minAreaPx.
     */
    public final boolean hasFocusableCandidate(View v, View videoView, long minAreaPx, float accAlpha) {
        if (v == this || v == videoView || v.getVisibility() != View.VISIBLE) {
            return false;
        }
        float effAlpha = v.getAlpha() * accAlpha;
        if (effAlpha < 0.1f) {
            return false;
        }
        if (v.isFocusable() && v.getGlobalVisibleRect(this.visibleRect)) {
            int w = this.visibleRect.width();
            int h = this.visibleRect.height();
            // Threshold is 8 dp converted to pixels, e.g. 16 px at density 2.
            float threshold = 8 * getResources().getDisplayMetrics().density;
            // The area bound uses integer division, so minAreaPx 1,000,000 allows at most 599,999
            // pixels.
            if (w > threshold && h > threshold && ((long) w) * ((long) h) < (6 * minAreaPx) / 10) {
                return true;
            }
        }
        if (v instanceof ViewGroup) {
            int n = ((ViewGroup) v).getChildCount();
            for (int i = 0; i < n; i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(child, "getChildAt(...)");
                // effAlpha, not accAlpha, is passed down so the transparency of ancestors keeps
                // accumulating.
                if (hasFocusableCandidate(child, videoView, minAreaPx, effAlpha)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final void restartTimers(long expiresAt) {
        // Removing pending posts first keeps repeated calls from queuing duplicate show or hide
        // runs.
        removeCallbacks(this.showRunnable);
        removeCallbacks(this.hideRunnable);
        post(this.showRunnable);
        // Hide fires 500 ms after expiresAt but never sooner than 1 s; e.g. an expiry 10 s away
        // gives 10,500 ms, and an expiry already past gives 1,000 ms.
        postDelayed(this.hideRunnable, Math.max(1000L, expiresAt - System.currentTimeMillis() + 500));
        FallingBitmapView fallingBitmapView = this.rainView;
        if (fallingBitmapView != null) {
            fallingBitmapView.paused = false;
            fallingBitmapView.updateAnimating();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for insets to be dispatched again once attached, so the listener set in the
        // constructor sees the current window insets.
        requestApplyInsets();
    }

    public final void releaseResources() {
        removeCallbacks(this.showRunnable);
        removeCallbacks(this.hideRunnable);
        FallingBitmapView fallingBitmapView = this.rainView;
        if (fallingBitmapView != null) {
            fallingBitmapView.paused = true;
            fallingBitmapView.updateAnimating();
        }
        // Disposing each Coil request cancels loads still in flight; clearing the list afterwards
        // makes a second call a no-op for them.
        for (coil.request.Disposable request : (ArrayList<coil.request.Disposable>) this.requests) {
            request.dispose();
        }
        this.requests.clear();
        if (fallingBitmapView != null) {
            // The rain view's own image loads are disposed the same way, and animating is forced
            // to false after updateAnimating has run.
            for (coil.request.Disposable request2 : (ArrayList<coil.request.Disposable>) fallingBitmapView.requests) {
                request2.dispose();
            }
            fallingBitmapView.requests.clear();
            fallingBitmapView.animating = false;
        }
    }
}
