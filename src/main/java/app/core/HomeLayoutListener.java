package app.core;

import android.view.ViewTreeObserver;

import app.core.ZR;

/**
 * Re-syncs the owning section's toolbar visibility after every global layout pass.
 */
public final class HomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HomeSection owner;

    public HomeLayoutListener(HomeSection owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        HomeSection homeSection = this.owner;
        ZR.o(homeSection, "this$0");
        homeSection.syncToolbarVisibility();
    }
}
