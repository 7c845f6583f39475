/*
 * Global-layout callback: on each layout pass of the watched tree it asks the owning HomeSection
 * to resync its toolbar visibility, throwing first if owner is null.
 */
package app.core;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class HomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HomeSection owner;

    public HomeLayoutListener(HomeSection owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        HomeSection homeSection = this.owner;
        Intrinsics.checkNotNullParameter(homeSection, "this$0");
        homeSection.syncToolbarVisibility();
    }
}
