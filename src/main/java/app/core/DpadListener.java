/*
 * Routes D-pad, Menu and red-key presses from list items on many TV screens to per-screen focus
 * moves and actions. Each instance stores an item position, two objects and a kind code. onKey
 * switches on kind and casts holder and captured to the types that case expects. Every case except
 * kind 8 acts only on ACTION_DOWN. Returning true consumes the key so Android's default focus
 * search does not run, while false lets focus move normally. A recurring pattern consumes LEFT on
 * the first item and RIGHT on the last, so focus cannot leave a row at its ends.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.lantatix.canales.temas.latino.FichaPeliLatino;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.red.FichaPeliRed;
import com.lantatix.canales.temas.red.TvRedActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import com.lantatix.canales.temas.xdgo.FichaPeliXdgo;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * D-pad key listener shared by several screens; {@code kind} selects which screen's handling runs.
 */
public final class DpadListener implements View.OnKeyListener {

    /**
     * Object whose members each case reads or calls; most kinds pass the screen activity here, but
     * kinds 2, 9, 14, 19 and the default pass a ResultSupplier, FocusItems, ChannelGroup3,
     * GenreItem or ResultSupplier instead.
     */
    public final Object holder;
    /**
     * Second object, per kind: the list of sibling items, the LiveStream or CategoryItem bound to
     * the row, or the activity when holder carries the item; a type that does not match the kind's
     * cast throws ClassCastException in onKey.
     */
    public final Object captured;
    /**
     * Index of the item within its list; edge checks compare it with 0 and with the list size
     * minus one.
     */
    public final int position;
    /**
     * Selects the switch case in onKey; any value without its own case, including negatives, runs
     * the default branch, which expects a ResultSupplier holder and a VivoMiareaActivity.
     */
    public final int kind;

    /**
     * The two four-argument constructors differ only in parameter order and store the same four
     * fields, so callers use whichever matches their argument order.
     */
    public DpadListener(int position, Object holder, Object captured, int kind) {
        this.kind = kind;
        this.position = position;
        this.holder = holder;
        this.captured = captured;
    }

    public DpadListener(Object holder, int position, Object captured, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
        this.captured = captured;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Object holder = this.holder;
        int position = this.position;
        Object captured = this.captured;

        switch (kind) {

        // Kind 11: category row on TvAppleActivity; holder is the activity, captured the
        // CategoryItem, position the category index.
        case 11:
            {
                final int defaultIndex = TvAppleActivity.DEFAULT_INDEX;
                TvAppleActivity outer = (TvAppleActivity) holder;
                Intrinsics.checkNotNullParameter(outer, "this$0");
                CategoryItem x = (CategoryItem) captured;
                Intrinsics.checkNotNullParameter(x, "$x");
                int i = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // LEFT is consumed even when the sections list is hidden, so focus never
                    // leaves the categories to the left; when it is visible, the current section
                    // is brought into view and focused.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        RecyclerView secondsView = outer.sectionsRecycler;
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it is never reached; the same check guards every late-set
                        // view field below.
                        if (secondsView == null) { Intrinsics.throwUninitializedPropertyAccessException("rvSecs"); throw null; }
                        if (secondsView.getVisibility() == View.VISIBLE) {
                            RecyclerView secondsView2 = outer.sectionsRecycler;
                            if (secondsView2 == null) { Intrinsics.throwUninitializedPropertyAccessException("rvSecs"); throw null; }
                            RecyclerView.LayoutManager layoutManager = secondsView2.getLayoutManager();
                            LinearLayoutManager linear = (layoutManager instanceof LinearLayoutManager) ? (LinearLayoutManager) layoutManager : null;
                            if (linear != null) {
                                int i2 = outer.sectionIndex;
                                ViewFactory2 dims = outer.dims;
                                if (dims == null) { Intrinsics.throwUninitializedPropertyAccessException("p"); throw null; }
                                // Scrolls so the current section sits dims.dp(120) from the list
                                // start, and this comes before focusItem so the section is in view
                                // when it is focused.
                                linear.scrollToPositionWithOffset(i2, dims.dp(120));
                            }
                            RecyclerView secondsView3 = outer.sectionsRecycler;
                            if (secondsView3 == null) { Intrinsics.throwUninitializedPropertyAccessException("rvSecs"); throw null; }
                            RecyclerFactory.focusItem(secondsView3, outer.sectionIndex);
                        }
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Selects the category only when it differs from categoryIndex and its id
                        // is not "__adultos"; RIGHT then scrolls the channel list to the current
                        // stream's id, or passes null when getCurrentStream returns null. Example:
                        // categoryIndex 2, RIGHT on item 4 selects 4 first.
                        if (i != outer.categoryIndex && !Intrinsics.areEqual(x.id, "__adultos")) {
                            outer.selectCategory(i);
                        }
                        LiveStream currentStream = outer.getCurrentStream();
                        outer.scrollToChannel(currentStream != null ? Long.valueOf(currentStream.getStreamId()) : null);
                        return true;
                    }
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) return false;
                    // Only the top row sends UP to the side menu; lower rows return false so
                    // default focus moves to the row above.
                    if (i == 0) {
                        DetailPanel menu = outer.sideMenu;
                        if (menu == null) { Intrinsics.throwUninitializedPropertyAccessException("menu"); throw null; }
                        menu.buttons.requestFocus();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        // Kind 10: channel row on TvAppleActivity; captured is the row's LiveStream.
        case 10:
            {
                final int defaultIndex = TvAppleActivity.DEFAULT_INDEX;
                TvAppleActivity outer = (TvAppleActivity) holder;
                Intrinsics.checkNotNullParameter(outer, "this$0");
                LiveStream ch = (LiveStream) captured;
                Intrinsics.checkNotNullParameter(ch, "$ch");
                int i2 = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // LEFT is consumed and handed to scrollToSelectedCategory instead of
                        // default focus search.
                        outer.scrollToSelectedCategory();
                        return true;
                    }
                    // RIGHT is consumed with no action, so focus cannot leave the channel list to
                    // the right.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) return true;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if (i2 == 0) {
                            DetailPanel menu2 = outer.sideMenu;
                            if (menu2 == null) { Intrinsics.throwUninitializedPropertyAccessException("menu"); throw null; }
                            menu2.buttons.requestFocus();
                            return true;
                        }
                        return false;
                    }
                    // Menu and red both toggle the favorite mark on this channel.
                    if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_PROG_RED) return false;
                    outer.toggleFavorite(ch);
                    return true;
                }
                return false;
            }
        // Kind 9: holder is FocusItems, whose genres list sets the right edge, and captured is the
        // ContentRow that moves focus between rows.
        case 9:
            {
                FocusItems f = (FocusItems) holder;
                Intrinsics.checkNotNullParameter(f, "$f");
                ContentRow row = (ContentRow) captured;
                Intrinsics.checkNotNullParameter(row, "this$0");
                int i3 = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // LEFT is consumed only at the first genre and RIGHT only at the last,
                        // pinning focus inside the row. Example: with 4 genres, RIGHT at index 3
                        // returns true, while at index 1 it returns false and focus moves right.
                        return i3 == 0;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return i3 == f.genres.size() - 1;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // UP and DOWN are always consumed on ACTION_DOWN and moved by ContentRow
                        // one row at a time; on other actions they return false.
                        row.moveFocusBy(-1);
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        row.moveFocusBy(1);
                        return true;
                    }
                }
                return false;
            }
        // Kind 8: LobbyPage item; unlike every other kind, events of any action, not only
        // ACTION_DOWN, go to onDpadRepeat.
        case 8:
            {
                LobbyPage outer = (LobbyPage) holder;
                Intrinsics.checkNotNullParameter(outer, "this$0");
                List items = (List) captured;
                Intrinsics.checkNotNullParameter(items, "$items");
                int index = position;
                // Last valid index; an empty items list gives -1.
                int lastIdx = items.size() - 1;
                // Throws if the event is null, before delegating.
                Intrinsics.checkNotNull(event);
                HashMap posterCache = LobbyPage.posterCache;
                return outer.onDpadRepeat(0, index, lastIdx, keyCode, event);
            }
        // Kinds 7, 6, 5, 4 and 3 share one rule set for a horizontal row on a detail screen and
        // differ only in where UP sends focus.
        case 7:
            {
                final StreamDetailView x = (StreamDetailView) holder;
                Intrinsics.checkNotNullParameter(x, "this$0");
                List list = (List) captured;
                Intrinsics.checkNotNullParameter(list, "$l");
                int i = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // RIGHT before the last item returns false so focus moves on, and at the last
                    // item falls through to true; LEFT is consumed only at index 0 and DOWN
                    // always. Example: 3 items, RIGHT at index 1 moves, at index 2 is consumed.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (i < list.size() - 1) {
                            return false;
                        }
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            // UP is consumed after moving focus to the screen's first button.
                            x.focusFirstButton();
                        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                            return false;
                        }
                    } else if (i != 0) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        // Kind 6: FichaPeliXdgo detail row.
        case 6:
            {
                final FichaPeliXdgo x = (FichaPeliXdgo) holder;
                Intrinsics.checkNotNullParameter(x, "this$0");
                List list = (List) captured;
                Intrinsics.checkNotNullParameter(list, "$l");
                int i = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (i < list.size() - 1) {
                            return false;
                        }
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            // Focuses the last visible button; if none is visible, UP is still
                            // consumed and focus stays.
                            View view2 = (View) CollectionsKt.lastOrNull(x.visibleButtons());
                            if (view2 != null) view2.requestFocus();
                        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                            return false;
                        }
                    } else if (i != 0) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        // Kind 5: FichaPeliRed detail row; kind 4 below repeats the same steps for
        // FichaPeliLatino.
        case 5:
            {
                final FichaPeliRed x = (FichaPeliRed) holder;
                Intrinsics.checkNotNullParameter(x, "this$0");
                List list = (List) captured;
                Intrinsics.checkNotNullParameter(list, "$l");
                int i = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (i < list.size() - 1) {
                            return false;
                        }
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            ScrollView scrollView = x.scrollView;
                            if (scrollView == null) { Intrinsics.throwUninitializedPropertyAccessException("scroll"); throw null; }
                            // The scroll view returns to its top before the watch button takes
                            // focus.
                            scrollView.smoothScrollTo(0, 0);
                            View view3 = x.watchButton;
                            if (view3 == null) { Intrinsics.throwUninitializedPropertyAccessException("ver"); throw null; }
                            view3.requestFocus();
                        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                            return false;
                        }
                    } else if (i != 0) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        // Kind 4: FichaPeliLatino detail row.
        case 4:
            {
                final FichaPeliLatino x = (FichaPeliLatino) holder;
                Intrinsics.checkNotNullParameter(x, "this$0");
                List list = (List) captured;
                Intrinsics.checkNotNullParameter(list, "$l");
                int i = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (i < list.size() - 1) {
                            return false;
                        }
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            ScrollView scrollView = x.scrollView;
                            if (scrollView == null) { Intrinsics.throwUninitializedPropertyAccessException("scroll"); throw null; }
                            scrollView.smoothScrollTo(0, 0);
                            View view3 = x.watchButton;
                            if (view3 == null) { Intrinsics.throwUninitializedPropertyAccessException("ver"); throw null; }
                            view3.requestFocus();
                        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                            return false;
                        }
                    } else if (i != 0) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        // Kind 3: DetailActivityBase row; UP goes to the view returned by getPlayButton.
        case 3:
            {
                final DetailActivityBase x = (DetailActivityBase) holder;
                Intrinsics.checkNotNullParameter(x, "this$0");
                List list = (List) captured;
                Intrinsics.checkNotNullParameter(list, "$l");
                int i = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (i < list.size() - 1) {
                            return false;
                        }
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            x.getPlayButton().requestFocus();
                        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                            return false;
                        }
                    } else if (i != 0) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        // Kind 2: row whose holder is a ResultSupplier callback and whose captured value is the
        // items list.
        case 2:
            {
                final ResultSupplier alArriba = (ResultSupplier) holder;
                Intrinsics.checkNotNullParameter(alArriba, "$alArriba");
                List items = (List) captured;
                Intrinsics.checkNotNullParameter(items, "$items");
                int index = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // LEFT is consumed only at index 0, RIGHT only at the last item, and UP
                        // always after running the callback; unlike kinds 3 to 7, DOWN returns
                        // false so default focus can move down.
                        if (index != 0) return false;
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) return false;
                        alArriba.invoke();
                    } else if (index < items.size() - 1) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        // Kind 13: channel row on TvIboProActivity; captured is the row's LiveStream.
        case 13:
            {
                final int initialIndex = TvIboProActivity.INITIAL_INDEX;
                TvIboProActivity triple = (TvIboProActivity) holder;
                Intrinsics.checkNotNullParameter(triple, "this$0");
                LiveStream ch = (LiveStream) captured;
                Intrinsics.checkNotNullParameter(ch, "$ch");
                int index = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // LEFT smooth-scrolls the category list to selectedCategory; RIGHT, at
                            // the end of this block, moves focus to the guide button.
                            RecyclerView target = triple.categoryList;
                            if (target == null) { Intrinsics.throwUninitializedPropertyAccessException("rvCats"); throw null; }
                            triple.smoothScrollTo(target, triple.selectedCategory);
                            return true;
                        }
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                            if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_PROG_RED) return false;
                            triple.toggleFavorite(ch);
                            return true;
                        }
                        // UP from a lower row returns false; from the first row it focuses the
                        // child tagged "barra1" in the bottom bar, and the key is consumed even
                        // when no such child exists.
                        if (index != 0) return false;
                        View barra = triple.bottomBar;
                        if (barra == null) { Intrinsics.throwUninitializedPropertyAccessException("barra"); throw null; }
                        View b1 = barra.findViewWithTag("barra1");
                        if (b1 != null) b1.requestFocus();
                        return true;
                    }
                    View target = triple.guideButton;
                    if (target == null) { Intrinsics.throwUninitializedPropertyAccessException("bGuia"); throw null; }
                    target.requestFocus();
                    return true;
                }
                return false;
            }
        // Kind 14: roles are swapped, with the ChannelGroup3 as holder and the TvIboProActivity as
        // captured, matching the three-argument constructor.
        case 14:
            {
                final int initialIndex = TvIboProActivity.INITIAL_INDEX;
                ChannelGroup3 lockCategory = (ChannelGroup3) holder;
                Intrinsics.checkNotNullParameter(lockCategory, "$x");
                TvIboProActivity c = (TvIboProActivity) captured;
                Intrinsics.checkNotNullParameter(c, "this$0");
                int i3 = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // RIGHT takes one of three paths: the "__lock__" category calls showPicker
                        // unless tasteSort is set; a category other than lastCategory calls
                        // updateChannelList(true); the current category calls focusCurrentChannel.
                        if (Intrinsics.areEqual(lockCategory.id, "__lock__") && !c.tasteSort) {
                            c.showPicker();
                        } else if (c.lastCategory != i3) {
                            c.updateChannelList(true);
                        } else {
                            c.focusCurrentChannel();
                        }
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // LEFT from any row but the first smooth-scrolls the list back to category
                        // 0; from the first row it focuses the section button.
                        if (i3 > 0) {
                            RecyclerView view2 = c.categoryList;
                            if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("rvCats"); throw null; }
                            c.smoothScrollTo(view2, 0);
                        } else {
                            View view2 = c.sectionButton;
                            if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("bSeccion"); throw null; }
                            view2.requestFocus();
                        }
                        return true;
                    }
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) return false;
                    if (i3 == 0) {
                        View view2 = c.sectionButton;
                        if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("bSeccion"); throw null; }
                        view2.requestFocus();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        // Kind 16: channel row on TvXciptvActivity; LEFT and RIGHT step the channel with
        // changeChannel(-1) and changeChannel(1) and are consumed rather than moving focus.
        case 16:
            {
                final int initialIndex = TvXciptvActivity.INIT_MARKER;

                TvXciptvActivity outerEz5 = (TvXciptvActivity) holder;
                Intrinsics.checkNotNullParameter(outerEz5, "this$0");
                LiveStream chEz = (LiveStream) captured;
                Intrinsics.checkNotNullParameter(chEz, "$ch");
                int indexEz = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            outerEz5.changeChannel(-1);
                            return true;
                        }
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                            if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_PROG_RED) return false;
                            outerEz5.toggleFavorite(chEz);
                            return true;
                        }
                        // UP on the first row is consumed with no action, keeping focus in the
                        // list; lower rows return false.
                        if (indexEz == 0) return true;
                        return false;
                    }
                    outerEz5.changeChannel(1);
                    return true;
                }
                return false;
            }
        // Kind 15: channel row on TvRedActivity; LEFT is consumed with no action.
        case 15:
            {
                final int zeroValue = TvRedActivity.zeroValue;
                TvRedActivity redOuter = (TvRedActivity) holder;
                Intrinsics.checkNotNullParameter(redOuter, "this$0");
                LiveStream chRed = (LiveStream) captured;
                Intrinsics.checkNotNullParameter(chRed, "$ch");
                int indexRed = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) return true;
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                            if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_PROG_RED) return false;
                            redOuter.toggleFavorite(chRed);
                            return true;
                        }
                        // UP from the first row focuses bBuscar; lower rows return false.
                        if (indexRed == 0) {
                            View target = redOuter.bBuscar;
                            if (target == null) { Intrinsics.throwUninitializedPropertyAccessException("bBuscar"); throw null; }
                            target.requestFocus();
                            return true;
                        }
                        return false;
                    }
                    // Right focuses the favorites button only when it is VISIBLE. The key is
                    // consumed either way.
                    View target = redOuter.favButton;
                    if (target == null) { Intrinsics.throwUninitializedPropertyAccessException("bFav"); throw null; }
                    if (target.getVisibility() == View.VISIBLE) {
                        View view2 = redOuter.favButton;
                        if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("bFav"); throw null; }
                        view2.requestFocus();
                        return true;
                    }
                    return true;
                }
                return false;
            }
        // Kind 18: channel row on TvXuperActivity; RIGHT is consumed with no action and LEFT
        // scrolls to selectedGroup.
        case 18:
            {
                final int defaultCode = TvXuperActivity.defaultCode;
                TvXuperActivity a = (TvXuperActivity) holder;
                Intrinsics.checkNotNullParameter(a, "this$0");
                LiveStream ch = (LiveStream) captured;
                Intrinsics.checkNotNullParameter(ch, "$ch");
                int index = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            a.scrollToGroup(a.selectedGroup);
                            return true;
                        }
                        // UP at index 0 and DOWN at the last entry of currentChannels are
                        // consumed, pinning focus inside the list; only the red key, not Menu,
                        // toggles the favorite in this kind.
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                                if (keyCode != KeyEvent.KEYCODE_PROG_RED) return false;
                                a.toggleFavorite(ch);
                                return true;
                            }
                            // Example: with 10 channels, DOWN at index 8 returns false and focus
                            // moves, while at index 9 it returns true.
                            if (index < a.currentChannels.size() - 1) return false;
                            return true;
                        }
                        if (index == 0) return true;
                        return false;
                    }
                    return true;
                }
                return false;
            }
        // Kind 19: group row on TvXuperActivity; holder is the GenreItem and captured the
        // activity.
        case 19:
            {
                final int defaultCode = TvXuperActivity.defaultCode;
                GenreItem g = (GenreItem) holder;
                Intrinsics.checkNotNullParameter(g, "$g");
                TvXuperActivity a = (TvXuperActivity) captured;
                Intrinsics.checkNotNullParameter(a, "this$0");
                int i = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) return false;
                                // DOWN is consumed at or past the last group and UP at index 0;
                                // between them false lets default focus move.
                                if (i >= a.currentGroups.size() - 1) return true;
                                return false;
                            }
                            if (i == 0) return true;
                            return false;
                        }
                        // LEFT is consumed either way; with multiSection set, the section list is
                        // first placed with sectionIndex dims.dp(120) from its start, then
                        // scrolled to that position.
                        if (a.multiSection) {
                            RecyclerView secsView = a.secsRecycler;
                            if (secsView == null) { Intrinsics.throwUninitializedPropertyAccessException("rvSecs"); throw null; }
                            RecyclerView.LayoutManager layoutManager = secsView.getLayoutManager();
                            LinearLayoutManager linear = (layoutManager instanceof LinearLayoutManager) ? (LinearLayoutManager) layoutManager : null;
                            if (linear != null) {
                                int i2 = a.sectionIndex;
                                ViewFactory2 dims = a.scaler;
                                if (dims == null) { Intrinsics.throwUninitializedPropertyAccessException("p"); throw null; }
                                linear.scrollToPositionWithOffset(i2, dims.dp(120));
                            }
                            RecyclerView secsView2 = a.secsRecycler;
                            if (secsView2 == null) { Intrinsics.throwUninitializedPropertyAccessException("rvSecs"); throw null; }
                            AppHelpers.scrollToPosition(secsView2, a.sectionIndex);
                        }
                        return true;
                    }
                    // This local holds the GenreItem's type and hides the field of the same name;
                    // only types 1, 2 and 3 select the group and scroll to the current stream,
                    // while other types consume RIGHT with no action.
                    int kind = g.type;
                    if (kind == 1 || kind == 2 || kind == 3) {
                        if (i != a.selectedGroup) {
                            a.selectGroup(i, false);
                        }
                        LiveStream stream = a.currentStream;
                        a.scrollToChannel(stream != null ? Long.valueOf(stream.getStreamId()) : null);
                        return true;
                    }
                    return true;
                }
                return false;
            }
        // Kind 17: channel row on TvXdgoActivity; RIGHT focuses the video box and LEFT calls
        // scrollCategoriesTo(null).
        case 17:
            {
                final int initialIndex = TvXdgoActivity.INITIAL_INDEX;
                TvXdgoActivity a23Outer = (TvXdgoActivity) holder;
                Intrinsics.checkNotNullParameter(a23Outer, "this$0");
                LiveStream ch = (LiveStream) captured;
                Intrinsics.checkNotNullParameter(ch, "$ch");
                int index = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            a23Outer.scrollCategoriesTo(null);
                            return true;
                        }
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                            if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_PROG_RED) return false;
                            a23Outer.toggleFavorite(ch);
                            return true;
                        }
                        if (index != 0) return false;
                        List categoryViews = a23Outer.categoryViews;
                        List paletteValues = ColorPalette.colors;
                        SettingsStore prefs = a23Outer.prefs;
                        if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
                        // UP from the first row focuses the category view at the index
                        // ColorPalette.indexFor derives from prefs; getOrNull yields null when
                        // that index is out of range, and then the section button takes focus
                        // instead.
                        View view2 = (View) CollectionsKt.getOrNull(categoryViews, ColorPalette.indexFor(prefs));
                        if (view2 == null) {
                            View view3 = a23Outer.sectionButton;
                            if (view3 == null) { Intrinsics.throwUninitializedPropertyAccessException("bSeccion"); throw null; }
                            view2 = view3;
                        }
                        view2.requestFocus();
                        return true;
                    }
                    View view2 = a23Outer.videoBox;
                    if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("videoCaja"); throw null; }
                    view2.requestFocus();
                    return true;
                }
                return false;
            }
        // Kind 12: channel row on TvFlujoActivity; RIGHT is consumed with no action, LEFT calls
        // scrollCategories(null), and UP from the first row focuses the search button.
        case 12:
            {
                final int defaultIndex = TvFlujoActivity.DEFAULT_INDEX;
                TvFlujoActivity flujoOuter = (TvFlujoActivity) holder;
                Intrinsics.checkNotNullParameter(flujoOuter, "this$0");
                LiveStream ch = (LiveStream) captured;
                Intrinsics.checkNotNullParameter(ch, "$ch");
                int indexFlujo = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            flujoOuter.scrollCategories(null);
                            return true;
                        }
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                            if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_PROG_RED) return false;
                            flujoOuter.toggleFavorite(ch);
                            return true;
                        }
                        if (indexFlujo == 0) {
                            View target = flujoOuter.searchButton;
                            if (target == null) { Intrinsics.throwUninitializedPropertyAccessException("bBuscar"); throw null; }
                            target.requestFocus();
                            return true;
                        }
                        return false;
                    }
                    return true;
                }
                return false;
            }
        // Kind 1: button row on CatalogoXciptvActivity; captured is the row's views and position
        // the column, as the three-argument constructor sets.
        case 1:
            {
                final int initialRow = CatalogoXciptvActivity.INITIAL_ROW;
                List row = (List) captured;
                Intrinsics.checkNotNullParameter(row, "$bs");
                CatalogoXciptvActivity outer = (CatalogoXciptvActivity) holder;
                Intrinsics.checkNotNullParameter(outer, "this$0");
                int column = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // getOrNull returns null past either end, so at an edge the key is still
                        // consumed and focus stays. Example: with 4 buttons, RIGHT at column 3
                        // asks for index 4, gets null and nothing moves.
                        View right = (View) CollectionsKt.getOrNull(row, column + 1);
                        if (right != null) right.requestFocus();
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        View left = (View) CollectionsKt.getOrNull(row, column - 1);
                        if (left != null) left.requestFocus();
                        return true;
                    }
                    // UP is consumed with no action; any key other than the four directions
                    // returns false.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) return false;
                        // DOWN calls moveToRow(0, focusedColumn) when items is non-empty;
                        // otherwise, with sections present, it scrolls the column list to
                        // columnIndex; with both empty it is still consumed.
                        if (!outer.items.isEmpty()) {
                            outer.moveToRow(0, outer.focusedColumn);
                            return true;
                        }
                        if (!outer.sections.isEmpty()) {
                            RecyclerView rvCol = outer.columnList;
                            if (rvCol == null) { Intrinsics.throwUninitializedPropertyAccessException("rvCol"); throw null; }
                            MediaHelpers.scrollToPositionSafely(rvCol, outer.columnIndex, 10);
                            return true;
                        }
                        return true;
                    }
                    return true;
                }
                return false;
            }
        // Kind 0: item row on BuscadorAppleActivity; captured is the list of items and position
        // the item index.
        case 0:
            {
                final int initialFilter = BuscadorAppleActivity.INITIAL_FILTER;
                BuscadorAppleActivity buscadorOuter = (BuscadorAppleActivity) holder;
                Intrinsics.checkNotNullParameter(buscadorOuter, "this$0");
                List keyboardItems = (List) captured;
                Intrinsics.checkNotNullParameter(keyboardItems, "$l");
                int keyboardIndex = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // LEFT at index 0 shows the keyboard with setKeyboardVisible(true), and
                        // elsewhere returns false so focus moves left; RIGHT is consumed only at
                        // the last index.
                        if (keyboardIndex != 0) return false;
                        buscadorOuter.setKeyboardVisible(true);
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (keyboardIndex != keyboardItems.size() - 1) return false;
                        return true;
                    }
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) return false;
                        // DOWN focuses the filter child at selectedFilter; getChildAt returns null
                        // for an out-of-range index, and then the key is consumed without moving
                        // focus.
                        ViewGroup filtros = buscadorOuter.filtersRow;
                        if (filtros == null) { Intrinsics.throwUninitializedPropertyAccessException("filtros"); throw null; }
                        View target = filtros.getChildAt(buscadorOuter.selectedFilter);
                        if (target != null) target.requestFocus();
                        return true;
                    }
                    // UP from any position, not only the first, moves focus to the side menu
                    // buttons.
                    DetailPanel menu = buscadorOuter.sideMenu;
                    if (menu == null) { Intrinsics.throwUninitializedPropertyAccessException("menu"); throw null; }
                    menu.buttons.requestFocus();
                    return true;
                }
                return false;
            }
        // Runs for every kind value without its own case; holder is the ResultSupplier run on
        // RIGHT and captured the VivoMiareaActivity.
        default:
            {
                final int stateIdle = VivoMiareaActivity.STATE_IDLE;
                ResultSupplier entrar = (ResultSupplier) holder;
                Intrinsics.checkNotNullParameter(entrar, "$entrar");
                VivoMiareaActivity outer = (VivoMiareaActivity) captured;
                Intrinsics.checkNotNullParameter(outer, "this$0");
                int index = position;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // LEFT is consumed with no action; UP from the first row focuses searchInput,
                    // while UP elsewhere and other keys return false.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) return true;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        entrar.invoke();
                        return true;
                    }
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) return false;
                    if (index != 0) return false;
                    View view2 = outer.searchInput;
                    if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("buscar"); throw null; }
                    view2.requestFocus();
                    return true;
                }
                return false;
            }

        }
    }

    /**
     * Fixes kind 1; arguments come list first and activity last, so the activity lands in holder.
     */
    public DpadListener(ArrayList captured, int position, CatalogoXciptvActivity holder) {
        this.kind = 1;
        this.captured = captured;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Fixes kind 14, with the group as holder and the activity as captured.
     */
    public DpadListener(ChannelGroup3 holder, TvIboProActivity captured, int position) {
        this.kind = 14;
        this.holder = holder;
        this.captured = captured;
        this.position = position;
    }
}
