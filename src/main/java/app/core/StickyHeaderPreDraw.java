/*
 * Before each draw, while the owner's root layout is shown, makes the backdrop container follow
 * the carousel's first item. When the first item has a laid-out view, the backdrop becomes visible
 * and moves to that view's top. With no source items or no view at position 0, the backdrop is
 * made invisible. Always returns true so drawing goes ahead.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class StickyHeaderPreDraw implements  ViewTreeObserver.OnPreDrawListener {

    public StickyHeaderPreDraw(FeaturedBanner2 fOwner) {
        this.owner = fOwner; }

    @Override
    public final boolean onPreDraw() {
        FeaturedBanner2 owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (owner.rootLayout.isShown()) {
            View rootLayout = null;
            if (owner.hasSourceItems()) {
                RecyclerView.LayoutManager recyclerViewManager = owner.carousel.getLayoutManager();
                if (recyclerViewManager != null) {
                    rootLayout = recyclerViewManager.findViewByPosition(0);
                } }
            View view = owner.backdropContainer;
            if (rootLayout == null) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setTranslationY(rootLayout.getTop());
            } }
        return true; }

    public final FeaturedBanner2 owner;
}
