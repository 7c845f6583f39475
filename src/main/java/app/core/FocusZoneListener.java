/*
 * Re-points the series screen's side-menu anchor as focus moves, but only while the menu is
 * collapsed. Each focus change walks up the parent chain of the newly focused view. If the view is
 * inside the zone, the anchor becomes the screen's block. If it is inside the block, the current
 * anchor stays, and anywhere else the anchor becomes the zone itself.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lantatix.canales.temas.worldtv.FichaSerieWt;
import kotlin.jvm.internal.Intrinsics;

public final class FocusZoneListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final FichaSerieWt ficha;
    public final FrameLayout zone;

    public FocusZoneListener(FichaSerieWt fichaSerieWt, FrameLayout frameLayout) {
        this.ficha = fichaSerieWt;
        this.zone = frameLayout;
    }

    @Override
    public final void onGlobalFocusChanged(View view, View view2) {
        int i = FichaSerieWt.DEFAULT_POSITION;
        FichaSerieWt fichaSerieWt = this.ficha;
        Intrinsics.checkNotNullParameter(fichaSerieWt, "this$0");
        View view3 = this.zone;
        Intrinsics.checkNotNullParameter(view3, "$zona");
        // A null newly focused view or an expanded menu leaves the anchor untouched.
        if (view2 != null && !fichaSerieWt.getMenu().expanded) {
            SideMenu2 sideMenu = fichaSerieWt.getMenu();
            View view4 = view2;
            // Walk up from the newly focused view until the zone is found
            while (true) {
                if (view4 == null) {
                    break;
                } else if (view4 == view3) {
                    break;
                } else {
                    // A parent that is not a View ends the walk with null, which means the focused
                    // view is not inside the zone.
                    ViewParent parent = view4.getParent();
                    if (parent instanceof View) {
                        view4 = (View) parent;
                    } else {
                        view4 = null;
                    }
                }
            }
            // Both walks start at the focused view itself, so focusing the zone or the block
            // directly counts as being inside it.
            if (view4 != null) {
                view3 = fichaSerieWt.block;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bloque");
                    throw null;
                }
            } else {
                // view3 still holds the zone here, and it becomes the anchor when this second walk
                // also finds nothing.
                LinearLayout linearLayout = fichaSerieWt.block;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bloque");
                    throw null;
                }
                View view5 = view2;
                while (true) {
                    if (view5 == null) {
                        view5 = null;
                        break;
                    } else if (view5 == linearLayout) {
                        view3 = fichaSerieWt.getMenu().anchorView;
                        break;
                    } else {
                        ViewParent parent2 = view5.getParent();
                        if (parent2 instanceof View) {
                            view5 = (View) parent2;
                        } else {
                            view5 = null;
                        }
                    }
                }
            }
            sideMenu.anchorView = view3;
        }
    }
}
