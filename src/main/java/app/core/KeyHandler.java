/*
 * Routes D-pad and remote key presses for several TV screens through one View.OnKeyListener. kind,
 * fixed at construction, picks the branch, and each branch casts target and payload to the types
 * it expects, usually the owning activity and the focused view or holder. Returning true consumes
 * the key, which stops Android's own focus search from moving focus; false lets default handling
 * run. At list edges most branches move focus explicitly to a search box, category list, menu or
 * player control.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.master.TvMasterActivity;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class KeyHandler implements View.OnKeyListener {
    /**
     * Selects the branch in onKey. Values 0 to 7 have their own cases, and any other value falls
     * to the VivoMiareaActivity case in default.
     */
    public final int kind;
    /**
     * Its type depends on kind (activity, layout, holder or list); a mismatch throws
     * ClassCastException on the first key.
     */
    public final Object target;
    /**
     * Second per-kind object, such as the focused item view, a view holder, an adapter, a list or
     * a stream; its type also depends on kind.
     */
    public final Object payload;

    public KeyHandler(final Object target, final int kind, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
        final int kind = this.kind;
        final Object target = this.target;
        final Object payload = this.payload;
        // Most branches act only on the press, so a key-up never moves focus
        // twice.
        switch (kind) {
            // Channel list with the search input above it, categories to the left and a fullscreen
            // button to the right. Up leaves the list only from the first row; on other rows it
            // returns false, so normal focus search moves within the list.
            default: {
                final VivoMiareaActivity vivoMiareaActivity = (VivoMiareaActivity) target;
                Intrinsics.checkNotNullParameter(vivoMiareaActivity, "this$0");
                final View view2 = (View) payload;
                Intrinsics.checkNotNullParameter(view2, "$v");
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                final RecyclerView channelList = vivoMiareaActivity.channelList;
                if (channelList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvCanales");
                    throw null;
                }
                final int childAdapterPosition = channelList.getChildAdapterPosition(view2);
                if (n == KeyEvent.KEYCODE_DPAD_UP) {
                    if (childAdapterPosition != 0) {
                        return false;
                    }
                    final View view3 = vivoMiareaActivity.searchInput;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buscar");
                        throw null;
                    }
                    view3.requestFocus();
                    return true;
                } else if (n == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Down is swallowed on the last visible channel so focus cannot drop out of
                    // the list; with 10 channels, positions 9 and beyond return true.
                    return childAdapterPosition >= vivoMiareaActivity.getVisibleChannels().size() - 1;
                } else if (n == KeyEvent.KEYCODE_DPAD_LEFT) {
                    final RecyclerView rvCats = vivoMiareaActivity.categoryList;
                    if (rvCats == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                        throw null;
                    }
                    // Left jumps to the remembered category index rather than to the nearest view.
                    RecyclerFactory.focusItem(rvCats, vivoMiareaActivity.categoryIndex);
                    return true;
                } else if (n == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    final View bCompleta = vivoMiareaActivity.fullscreenButton;
                    if (bCompleta == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bCompleta");
                        throw null;
                    }
                    bCompleta.requestFocus();
                    return true;
                }
                return false;
            }
            // Up and Down are consumed only at the list ends, which pins focus inside the list.
            // Right is always swallowed. Left goes to the first menu item if there is one and is
            // consumed even when the menu is empty.
            case 6: {
                final TvCrvckActivity tvCrvckActivity = (TvCrvckActivity) target;
                Intrinsics.checkNotNullParameter(tvCrvckActivity, "this$0");
                final View view4 = (View) payload;
                Intrinsics.checkNotNullParameter(view4, "$v");
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                final RecyclerView rvCanales = tvCrvckActivity.channelList;
                if (rvCanales == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvCanales");
                    throw null;
                }
                final int childAdapterPosition2 = rvCanales.getChildAdapterPosition(view4);
                if (n == KeyEvent.KEYCODE_DPAD_UP) {
                    return childAdapterPosition2 == 0;
                } else if (n == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return childAdapterPosition2 >= tvCrvckActivity.visibleChannels.size() - 1;

                } else if (n == KeyEvent.KEYCODE_DPAD_LEFT) {
                    final View view5 = (View) CollectionsKt.firstOrNull(tvCrvckActivity.menuItems);
                    if (view5 != null) {
                        view5.requestFocus();
                    }
                    return true;
                }
                return n == KeyEvent.KEYCODE_DPAD_RIGHT;
            }
            // Only a Left press is handled here; every other key and every key-up passes through.
            case 5: {
                final List list = (List) target;
                Intrinsics.checkNotNullParameter(list, "$filasSec");
                final Ref.IntRef searchState = (Ref.IntRef) payload;
                Intrinsics.checkNotNullParameter(searchState, "$viendo");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && n == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // searchState.element selects which row of the list takes focus. Left is
                    // consumed even if no row is returned.
                    final View view6 = (View) CollectionsKt.getOrNull(list, searchState.element);
                    if (view6 != null) {
                        view6.requestFocus();
                    }
                    return true;
                }
                return false;
            }
            // Stops focus leaving a horizontal row: Right is consumed on the last item and Left on
            // the first. With 5 items, Right at position 4 and Left at position 0 return true.
            // Other presses and all key-ups return false.
            case 4: {
                final CardHolder3 cardHolder3 = (CardHolder3) target;
                Intrinsics.checkNotNullParameter(cardHolder3, "$h");
                final ContentAdapter2 contentAdapter2 = (ContentAdapter2) payload;
                Intrinsics.checkNotNullParameter(contentAdapter2, "this$0");
                final int action = keyEvent.getAction();
                boolean b8 = false;
                if (action == KeyEvent.ACTION_DOWN) {
                    if (n == KeyEvent.KEYCODE_DPAD_RIGHT && cardHolder3.getBindingAdapterPosition() == ((IndexedItem) contentAdapter2.source).items.size() - 1) {
                        b8 = true;
                    }
                    if (n != KeyEvent.KEYCODE_DPAD_LEFT || cardHolder3.getBindingAdapterPosition() != 0) {
                        return b8;
                    }
                    b8 = true;
                }
                return b8;
            }
            case 3: {
                final LobbyPage lobbyPage = (LobbyPage) target;
                Intrinsics.checkNotNullParameter(lobbyPage, "this$0");
                final List list2 = (List) payload;
                Intrinsics.checkNotNullParameter(list2, "$items");
                // scrollable is 1 only when there is more than one item. Unlike most branches,
                // this one forwards key-ups as well as presses to onDpadRepeat and returns its
                // result; keyEvent must be non-null.
                final int scrollable = list2.size() > 1 ? 1 : 0;
                Intrinsics.checkNotNull(keyEvent);
                return lobbyPage.onDpadRepeat(0, 0, scrollable, n, keyEvent);
            }
            case 2: {
                final LiveTvActivity liveTvActivity = (LiveTvActivity) target;
                Intrinsics.checkNotNullParameter(liveTvActivity, "this$0");
                final LiveTvHolder holder = (LiveTvHolder) payload;
                Intrinsics.checkNotNullParameter(holder, "$h");
                // Left returns to the current category and Right focuses an aspect point. Up and
                // Down pass the holder's position and a step of -1 or +1 to RecyclerFactory.move.
                // All four are consumed.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (n == KeyEvent.KEYCODE_DPAD_LEFT) {
                        liveTvActivity.focusCategory(liveTvActivity.currentCategory);
                        return true;
                    }
                    if (n == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        final ArrayList points = liveTvActivity.puntos;
                        if (points == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("puntos");
                            throw null;
                        }
                        // The stored "vivo_aspecto" index is clamped into the point list, so a
                        // stored 5 with 3 points focuses index 2. The list must not be empty,
                        // because coerceIn rejects a maximum below the minimum.
                        final SettingsStore prefs = liveTvActivity.prefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        ((View) points.get(kotlin.ranges.RangesKt.coerceIn(prefs.settingsPrefs.getInt("vivo_aspecto", 0), 0, points.size() - 1))).requestFocus();
                        return true;
                    }
                    if (n == KeyEvent.KEYCODE_DPAD_UP || n == KeyEvent.KEYCODE_DPAD_DOWN) {
                        final RecyclerView chList = liveTvActivity.chList;
                        if (chList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chList");
                            throw null;
                        }
                        RecyclerFactory.move(chList, holder.getBindingAdapterPosition(), n == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1);
                        return true;
                    }
                }
                return false;
            }
            // Works like kind 2, except that Up from the first row focuses the search bar instead
            // of moving within the list. Keys other than the four directions pass through.
            case 1: {
                final LiveActivity liveActivity = (LiveActivity) target;
                Intrinsics.checkNotNullParameter(liveActivity, "this$0");
                final LiveHolder liveHolder = (LiveHolder) payload;
                Intrinsics.checkNotNullParameter(liveHolder, "$h");
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (n) {
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        if (liveHolder.getBindingAdapterPosition() > 0) {
                            final RecyclerView chList = liveActivity.chList;
                            if (chList == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("chList");
                                throw null;
                            }
                            RecyclerFactory.move(chList, liveHolder.getBindingAdapterPosition(), -1);
                            return true;
                        }
                        final View barBuscar = liveActivity.barBuscar;
                        if (barBuscar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bBuscar");
                            throw null;
                        }
                        barBuscar.requestFocus();
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        final RecyclerView chList = liveActivity.chList;
                        if (chList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chList");
                            throw null;
                        }
                        RecyclerFactory.move(chList, liveHolder.getBindingAdapterPosition(), 1);
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        liveActivity.focusCategory(liveActivity.currentCategory);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        final ArrayList puntos = liveActivity.puntos;
                        if (puntos == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("puntos");
                            throw null;
                        }
                        final SettingsStore prefs = liveActivity.prefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        ((View) puntos.get(kotlin.ranges.RangesKt.coerceIn(prefs.settingsPrefs.getInt("vivo_aspecto", 0), 0, puntos.size() - 1))).requestFocus();
                        return true;
                    }
                    default:
                        return false;
                }
            }
            // Up moves focus to the side menu's buttons; target is checked for null but not
            // otherwise used.
            case 0: {
                final LinearLayout linearLayout = (LinearLayout) target;
                Intrinsics.checkNotNullParameter(linearLayout, "$this_apply");
                final BuscadorAppleActivity buscadorAppleActivity = (BuscadorAppleActivity) payload;
                Intrinsics.checkNotNullParameter(buscadorAppleActivity, "this$0");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && n == KeyEvent.KEYCODE_DPAD_UP) {
                    final DetailPanel sideMenu = buscadorAppleActivity.sideMenu;
                    if (sideMenu == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menu");
                        throw null;
                    }
                    sideMenu.buttons.requestFocus();
                    return true;
                }
                return false;
            }
            // Left and Right step to the neighbouring channel (-1 or +1) relative to the view that
            // received the key, so view must be non-null.
            case 7: {
                final TvMasterActivity tvMasterActivity = (TvMasterActivity) target;
                Intrinsics.checkNotNullParameter(tvMasterActivity, "this$0");
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (n != KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (n != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // The red programme key toggles the favorite for the
                        // stream carried in payload, which must be a LiveStream for this kind.
                        if (n != KeyEvent.KEYCODE_PROG_RED) {
                            return false;
                        }
                        tvMasterActivity.toggleFavorite((LiveStream) payload);
                        return true;
                    } else {
                        Intrinsics.checkNotNull(view);
                        tvMasterActivity.moveToNeighborChannel(view, 1);
                        return true;
                    }
                } else {
                    Intrinsics.checkNotNull(view);
                    tvMasterActivity.moveToNeighborChannel(view, -1);
                    return true;
                }
            }
        }
    }
}
