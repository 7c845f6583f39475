/*
 * Two unrelated posted tasks share one Runnable. Index 11 empties the FrameLayout passed as extra,
 * and every other index treats target as a ShowcaseView and slides it one item on.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import kotlin.Pair;

/** Runs the step picked by index: 11 empties a faded-out crossfade layer, 24 advances the showcase carousel. */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int index;
    public final Object extra;

    public IndexedRunnable(Object target, int index) {
        this(target, index, null);
    }

    public IndexedRunnable(Object target, int index, Object extra) {
        this.target = target;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final void run() {
        if (index == 11) {
            ((FrameLayout) extra).removeAllViews();
            return;
        }
        ShowcaseView s = (ShowcaseView) target;
        List<Pair<String, Integer>> items = s.getItems();
        // With scheduling off, or with fewer than two items, nothing animates and nothing is
        // reposted, so the loop ends here.
        if (!s.getScheduled() || items.size() < 2) return;
        // The position wraps to the first item, e.g. position 2 of 3 items gives (2 + 1) % 3 = 0.
        int next = (s.getPosition() + 1) % items.size();
        View out = s.getImageA();
        View in = s.getImageB();
        float w = out.getWidth();
        ((ImageView) in).setImageResource(items.get(next).getSecond());
        // The incoming image starts one width to the right, and both images slide left together
        // over 700 ms.
        in.setTranslationX(w);
        out.animate().translationX(-w).setDuration(700L).setInterpolator(s.getInterpolator()).start();
        in.animate().translationX(0f).setDuration(700L).setInterpolator(s.getInterpolator()).start();
        // Swapping the two roles makes the image now on screen the outgoing one on the next run.
        s.setImageA(in);
        s.setImageB(out);
        s.setPosition(next);
        s.getB().getVitNombre().setAlpha(0f);
        s.getB().getVitNombre().setText(items.get(next).getFirst());
        s.getB().getVitNombre().animate().alpha(1f).setDuration(400L).start();
        s.updateDots();
        // Reposting itself keeps the carousel turning every 3.5 seconds until the check above
        // stops it.
        s.getHandler().postDelayed(this, 3500L);
    }
}
