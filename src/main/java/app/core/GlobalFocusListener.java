/*
 * Reacts to each focus change in a view tree with one of several behaviours, picked by the id
 * given with the target; view2 is the newly focused view. Most cases test whether focus lies
 * inside a container by climbing getParent() until that container or a non-View parent is reached.
 * Id 0 picks the side menu anchor for a ChipsFragment, 1 dims a FichaActivityBase text block, 2
 * expands LobbyPage tabs, 3 slides a SideMenu2 top bar, and higher ids refresh a ContentRow.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Decides how target is cast; it must match target's real class or the cast throws.
     */
    public final int id;
    public final Object target;

    public GlobalFocusListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalFocusChangeListener
    public final void onGlobalFocusChanged(View view, View view2) {
        boolean z;
        View parent;
        switch (this.id) {
            case 0:
                ChipsFragment chipsFragment = (ChipsFragment) this.target;
                // Throws NullPointerException if target is null, like Kotlin's check on a captured
                // receiver.
                Intrinsics.checkNotNullParameter(chipsFragment, "this$0");
                // Nothing changes when focus is cleared or the side menu is expanded.
                if (view2 != null && !chipsFragment.getSideMenu().expanded) {
                    SideMenu2 sideMenu = chipsFragment.getSideMenu();
                    FrameLayout frameLayout = chipsFragment.zoneLayout;
                    if (frameLayout == null) {
                        // An unset zoneLayout throws Kotlin's uninitialized-property error instead
                        // of returning.
                        Intrinsics.throwUninitializedPropertyAccessException("zona");
                        throw null;
                    }
                    View view3 = view2;
                    boolean z2 = false;
                    while (true) {
                        if (view3 != null) {
                            if (view3 == frameLayout) {
                                z2 = true;
                                break;
                            }
                            Object parent2 = view3.getParent();
                            view3 = parent2 instanceof View ? (View) parent2 : null;
                        } else {
                            break;
                        }
                    }
                    // Focus inside the zone makes the block the anchor; focus in neither container
                    // makes the zone the anchor.
                    if (!z2) {
                        LinearLayout linearLayout2 = chipsFragment.blockLayout;
                        if (linearLayout2 != null) {
                            View parent3 = view2;
                            while (true) {
                                if (parent3 == null) {
                                    parent = null;
                                    break;
                                } else if (parent3 == linearLayout2) {
                                    // Focus inside the block writes getSideMenu()'s own anchor
                                    // back and returns, so neither container is chosen.
                                    sideMenu.anchorView = chipsFragment.getSideMenu().anchorView;
                                    return;
                                } else {
                                    Object parent4 = parent3.getParent();
                                    parent3 = parent4 instanceof View ? (View) parent4 : null;
                                }
                            }
                            parent = chipsFragment.zoneLayout;
                            if (parent == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("zona");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bloque");
                            throw null;
                        }
                    } else {
                        parent = chipsFragment.blockLayout;
                        if (parent == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bloque");
                            throw null;
                        }
                    }
                    sideMenu.anchorView = parent;
                    return;
                }
                return;
            case 1:
                FichaActivityBase fichaActivityBase = (FichaActivityBase) this.target;
                Intrinsics.checkNotNullParameter(fichaActivityBase, "this$0");
                z = false;
                if (view2 != null) {
                    LinearLayout bottom = fichaActivityBase.getBottom();
                    View parent5 = view2;
                    while (true) {
                        if (parent5 == null) {
                            z = false;
                            break;
                        } else if (parent5 == bottom) {
                            z = true;
                            break;
                        } else {
                            Object parent6 = parent5.getParent();
                            parent5 = parent6 instanceof View ? (View) parent6 : null;
                        }
                    }
                }
                // Animates only when the inside-bottom result flips, so moves within bottom don't
                // restart it; alpha 0.35 inside, 1.0 outside, over 250 ms.
                if (z != fichaActivityBase.loaded) {
                    fichaActivityBase.loaded = z;
                    fichaActivityBase.getTextBlock().animate().alpha(z ? 0.35f : 1.0f).setDuration(250L).start();
                }
                return;
            case 2:
                LobbyPage lobbyPage = (LobbyPage) this.target;
                Intrinsics.checkNotNullParameter(lobbyPage, "this$0");
                if (view2 != null) {
                    // contains tests the focused view itself, not its ancestors, so focus on a
                    // child of a tab collapses the tabs.
                    lobbyPage.setTabsExpanded(lobbyPage.getTabViews().contains(view2));
                    return;
                }
                return;
            case 3:
                SideMenu2 sideMenu2 = (SideMenu2) this.target;
                Intrinsics.checkNotNullParameter(sideMenu2, "this$0");
                View view4 = sideMenu2.anchorView;
                // Skips when there is no anchor, focus was cleared, or the menu is expanded.
                if (view4 == null || view2 == null || sideMenu2.expanded) {
                    return;
                }
                View view5 = view2;
                boolean z3 = false;
                while (true) {
                    if (view5 != null) {
                        if (view5 == view4) {
                            z3 = true;
                            break;
                        } else {
                            Object parent7 = view5.getParent();
                            view5 = parent7 instanceof View ? (View) parent7 : null;
                        }
                    } else {
                        break;
                    }
                }
                View view6 = sideMenu2.targetView;
                // ready always ends as the opposite of inside-anchor; if it already is, nothing
                // animates. A targetView is needed for the offset.
                if (view6 == null || z3 == (!sideMenu2.ready)) {
                    return;
                }
                sideMenu2.ready = !z3;
                // Example: a targetView with top 48 slides topBar to -48 over 160 ms when focus
                // enters the anchor, and back to 0 when it leaves.
                sideMenu2.topBar.animate().translationY(z3 ? -(float) view6.getTop() : 0.0f).setDuration(160L).start();
                return;
            case 4:
                ContentRow contentRow = (ContentRow) this.target;
                Intrinsics.checkNotNullParameter(contentRow, "this$0");
                contentRow.refreshRows();
                return;
            // Id 4 and any higher id both refresh the row.
            default:
                ContentRow contentRow2 = (ContentRow) this.target;
                Intrinsics.checkNotNullParameter(contentRow2, "this$0");
                contentRow2.refreshRows();
                return;
        }
    }
}
