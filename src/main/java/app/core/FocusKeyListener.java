/*
 * Handles D-pad and remote keys for list items on several TV screens. onKey switches on the stored
 * variant, casts the three untyped slots to that variant's types and null-checks the required
 * ones. It then decides, per key, whether to move focus, scroll a list, toggle a favourite, run a
 * callback or fall through to default handling. The stored position is the item's index and is
 * compared with bounds such as 0, size - 1 or multiples of five. Targets are read from the owning
 * screen's view fields, and one branch also clears TvKaiActivity.busy.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.kai.TvKaiActivity;
import com.lantatix.canales.temas.solotv.TvSoloActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * One key listener shared by six screens. The variant picks the behaviour and how first, second
 * and third are cast.
 */
public final class FocusKeyListener implements View.OnKeyListener {
    /**
     * Chooses the switch branch in onKey; 5, and any value other than 0 to 4, goes to the default
     * branch.
     */
    public final int variant;
    /**
     * The index of the item this listener is attached to. Variant 4 prefers the view's live
     * adapter position and uses this only as a fallback.
     */
    public final int position;
    /**
     * The meaning depends on variant. In variant 1, for example, first is a ResultSupplier, second
     * a LiveActivity and third a RecyclerView.ViewHolder.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments come in the order first, position, second, third. The overload below takes
     * position after second, so a caller must match the order it uses.
     */
    public FocusKeyListener(Object first, int position, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.position = position;
        this.second = second;
        this.third = third;
    }

    /**
     * Copies the fields into locals, then dispatches on variant. Returning false lets the view's
     * default key handling and focus search run.
     */
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only variant 1 reads this flag. It stays true unless the key is none of the four
        // directions.
        boolean handled = true;
        int position = this.position;
        Object third = this.third;
        Object first = this.first;
        Object second = this.second;
        // Every branch handles only ACTION_DOWN. Returning true consumes the key, so the
        // default focus search does not move focus.
        switch (this.variant) {
            // Variant 0: first is an optional supplier run on up, second a required supplier run
            // on down, and third a list whose size bounds rightward movement.
            case 0:
                ResultSupplier abajo = (ResultSupplier) second;
                Intrinsics.checkNotNullParameter(abajo, "$abajo");
                List nombres = (List) third;
                Intrinsics.checkNotNullParameter(nombres, "$nombres");
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (i != KeyEvent.KEYCODE_DPAD_UP) {
                    if (i != KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (i != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                // Right on the last entry is consumed so focus cannot leave the
                                // row. With 4 entries, position 3 consumes the key and positions 0
                                // to 2 fall through. With an empty list, size - 1 is -1, so every
                                // position consumes.
                                if (position >= nombres.size() - 1) {
                                    return true;
                                }
                            }
                            // Any other key, including right before the last entry, falls through.
                            return false;
                        } else if (position == 0) {
                            // Left is consumed only at position 0, which blocks movement off the
                            // start of the row.
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        // Down runs the down supplier and consumes the key whatever the position.
                        abajo.invoke();
                        return true;
                    }
                } else {
                    ResultSupplier arriba = (ResultSupplier) first;
                    // The up supplier may be null; the key is consumed either way, so focus stays
                    // put.
                    if (arriba != null) {
                        arriba.invoke();
                    }
                    return true;
                }
            // Variant 1: first is the supplier run on right, second the LiveActivity whose views
            // are focus targets, and third the holder that gives the starting point for list
            // moves.
            case 1:
                ResultSupplier alCanal = (ResultSupplier) first;
                Intrinsics.checkNotNullParameter(alCanal, "$alCanal");
                LiveActivity liveActivity = (LiveActivity) second;
                Intrinsics.checkNotNullParameter(liveActivity, "this$0");
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) third;
                Intrinsics.checkNotNullParameter(holder, "$h");
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (i != KeyEvent.KEYCODE_DPAD_UP) {
                    if (i != KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (i != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (i != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                handled = false;
                            } else {
                                alCanal.invoke();
                            }
                        } else if (position > 0) {
                            // Left from a later item calls focusCategory(0). At position 0 it
                            // focuses sectionButton instead.
                            liveActivity.focusCategory(0);
                        } else {
                            View leftTarget = liveActivity.sectionButton;
                            if (leftTarget != null) {
                                leftTarget.requestFocus();
                            } else {
                                // throwUninitializedPropertyAccessException always throws, so the
                                // throw null after it is never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                                throw null;
                            }
                        }
                    } else {
                        RecyclerView listBelow = liveActivity.categoryList;
                        if (listBelow != null) {
                            // Down and up step by +1 and -1 through RecyclerFactory.move, starting
                            // from holder.getBindingAdapterPosition().
                            RecyclerFactory.move(listBelow, holder.getBindingAdapterPosition(), 1);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("catList");
                            throw null;
                        }
                    }
                } else if (position == 0) {
                    // Up at stored position 0 leaves the list for sectionButton. Otherwise the
                    // list steps by -1 from the holder's current binding adapter position, not
                    // from the stored one.
                    View upTarget = liveActivity.sectionButton;
                    if (upTarget != null) {
                        upTarget.requestFocus();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                        throw null;
                    }
                } else {
                    RecyclerView listAbove = liveActivity.categoryList;
                    if (listAbove != null) {
                        RecyclerFactory.move(listAbove, holder.getBindingAdapterPosition(), -1);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("catList");
                        throw null;
                    }
                }
                // Every direction key is consumed in this variant; any other key returns false.
                return handled;
            // Variant 2: first is the large FrameLayout, second the LobbyPage, and third the list
            // of small items whose size marks the last position.
            case 2:
                FrameLayout grande = (FrameLayout) first;
                Intrinsics.checkNotNullParameter(grande, "$grande");
                LobbyPage lobbyPage = (LobbyPage) second;
                Intrinsics.checkNotNullParameter(lobbyPage, "this$0");
                List chicas = (List) third;
                Intrinsics.checkNotNullParameter(chicas, "$chicas");
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (i != KeyEvent.KEYCODE_DPAD_UP) {
                    if (i != KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (i != KeyEvent.KEYCODE_DPAD_LEFT) {
                            // Right is consumed with no action, so focus stays on the small item.
                            // Unhandled keys return false.
                            return i == KeyEvent.KEYCODE_DPAD_RIGHT;
                        }
                        // Left sends focus back to the large frame from any position.
                        grande.requestFocus();
                        return true;
                    }
                    // Down from the last small item scrolls row 1 to the value
                    // scrollPositions.get(1) returns, or to 0 when that is null. For example, a
                    // stored 7 calls scrollToPosition(1, 7). With one category stream or fewer,
                    // nothing scrolls but the key is still consumed.
                    if (position == chicas.size() - 1) {
                        if (lobbyPage.categoryStreams.size() > 1) {
                            Integer scrollPosition = (Integer) lobbyPage.scrollPositions.get(1);
                            lobbyPage.scrollToPosition(1, (scrollPosition == null ? Integer.valueOf(0) : scrollPosition).intValue());
                            return true;
                        }
                        return true;
                    }
                    // Down from an earlier small item is left to default focus movement.
                    return false;
                } else if (position == 0) {
                    // Up from position 0 focuses the first icon of the bar. If
                    // that is null the key is still consumed.
                    List icons = lobbyPage.barraIconos;
                    if (icons != null) {
                        View icon = (View) CollectionsKt.firstOrNull(icons);
                        if (icon != null) {
                            icon.requestFocus();
                            return true;
                        }
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("barraIconos");
                    throw null;
                } else {
                    // Up from a later item falls through to default handling.
                    return false;
                }
            // Variant 3: first is TvKaiActivity, second this channel's view and third its
            // LiveStream.
            case 3:
                int initialIndex = TvKaiActivity.INITIAL_INDEX;
                TvKaiActivity tvKaiActivity = (TvKaiActivity) first;
                Intrinsics.checkNotNullParameter(tvKaiActivity, "this$0");
                View kaiChannelView = (View) second;
                Intrinsics.checkNotNullParameter(kaiChannelView, "$v");
                LiveStream liveStream = (LiveStream) third;
                Intrinsics.checkNotNullParameter(liveStream, "$ch");
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (i != KeyEvent.KEYCODE_DPAD_UP) {
                    if (i != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (i != KeyEvent.KEYCODE_DPAD_RIGHT) {
                            if (i != KeyEvent.KEYCODE_MENU) {
                                if (i != KeyEvent.KEYCODE_PROG_RED) {
                                    return false;
                                }
                            }
                            // MENU and PROG_RED both toggle the favourite state of this channel's
                            // stream and consume the key.
                            tvKaiActivity.toggleFavorite(liveStream);
                            return true;
                        }
                        // Right is consumed with no action, keeping focus in the channel column.
                        return true;
                    }
                    // Left jumps to the category list. It starts from this channel's vertical
                    // center on screen; for example, a view whose top is at 300 with height 80 has
                    // its center at 340.
                    int[] channelLocation = new int[2];
                    kaiChannelView.getLocationOnScreen(channelLocation);
                    int centerY = (kaiChannelView.getHeight() / 2) + channelLocation[1];
                    int[] childLocation = new int[2];
                    ViewGroup viewGroup = tvKaiActivity.categoryList;
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                        throw null;
                    }
                    // Gathers every child currently laid out in the category list, then keeps only
                    // those for which isShown is true, meaning the view and all its ancestors are
                    // visible.
                    IntRange childIndices = RangesKt.until(0, viewGroup.getChildCount());
                    ArrayList children = new ArrayList(CollectionsKt.collectionSizeOrDefault(childIndices, 10));
                    kotlin.collections.IntIterator indexIterator = childIndices.iterator();
                    while (indexIterator.hasNext()) {
                        int index = indexIterator.nextInt();
                        ViewGroup categories = tvKaiActivity.categoryList;
                        if (categories == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                            throw null;
                        }
                        children.add(categories.getChildAt(index));
                    }
                    ArrayList shownChildren = new ArrayList();
                    for (Object child : children) {
                        if (((View) child).isShown()) {
                            shownChildren.add(child);
                        }
                    }
                    // Pick the visible category whose vertical center is closest to this channel's.
                    Iterator childIterator = shownChildren.iterator();
                    Object closest;
                    if (!childIterator.hasNext()) {
                        // With no shown child nothing can take focus, which leads to the
                        // scrollCategories(null) path below.
                        closest = null;
                    } else {
                        closest = childIterator.next();
                        // A single shown child is chosen without measuring any distance.
                        if (childIterator.hasNext()) {
                            View firstChild = (View) closest;
                            firstChild.getLocationOnScreen(childLocation);
                            int minDistance = Math.abs((firstChild.getHeight() / 2) + childLocation[1] - centerY);
                            do {
                                Object candidate = childIterator.next();
                                View candidateView = (View) candidate;
                                candidateView.getLocationOnScreen(childLocation);
                                int distance = Math.abs((candidateView.getHeight() / 2) + childLocation[1] - centerY);
                                // The strict comparison keeps the earlier child on ties. Around a
                                // center of 340, children centered at 320 and 360 are both 20
                                // away, so the one at 320, met first, wins.
                                if (minDistance > distance) {
                                    closest = candidate;
                                    minDistance = distance;
                                }
                            } while (childIterator.hasNext());
                        }
                    }
                    View closestView = (View) closest;
                    if (closestView != null) {
                        closestView.requestFocus();
                    } else {
                        // With no shown category, scrollCategories(null) is called instead of
                        // moving focus.
                        tvKaiActivity.scrollCategories(null);
                    }
                    // Left is consumed whichever path ran.
                    return true;
                } else if (position == 0) {
                    // Only the first press, with repeat count 0, clears busy and focuses the
                    // search button. Repeats from a held key at position 0 are consumed with no
                    // effect.
                    if (keyEvent.getRepeatCount() == 0) {
                        tvKaiActivity.busy = false;
                        View kaiSearchButton = tvKaiActivity.searchButton;
                        if (kaiSearchButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bBuscar");
                            throw null;
                        }
                        kaiSearchButton.requestFocus();
                    }
                    return true;
                } else {
                    // Up from a later channel is left to default focus movement.
                    return false;
                }
            // Variant 4: first is TvSoloActivity, second this channel's view and third its
            // LiveStream. Positions are tested against multiples of five.
            case 4:
                int startIndex = TvSoloActivity.START_INDEX;
                TvSoloActivity tvSoloActivity = (TvSoloActivity) first;
                Intrinsics.checkNotNullParameter(tvSoloActivity, "this$0");
                View soloChannelView = (View) second;
                Intrinsics.checkNotNullParameter(soloChannelView, "$v");
                LiveStream soloStream = (LiveStream) third;
                Intrinsics.checkNotNullParameter(soloStream, "$ch");
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                RecyclerView channelList = tvSoloActivity.channelList;
                if (channelList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                // A negative result, RecyclerView.NO_POSITION, means the view is not bound to an
                // adapter item; the stored position is then used instead.
                int childAdapterPosition = channelList.getChildAdapterPosition(soloChannelView);
                Integer adapterPosition = Integer.valueOf(childAdapterPosition);
                if (childAdapterPosition < 0) {
                    adapterPosition = null;
                }
                int currentPosition = adapterPosition != null ? adapterPosition.intValue() : position;
                if (i != KeyEvent.KEYCODE_DPAD_UP) {
                    if (i != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (i != KeyEvent.KEYCODE_MENU) {
                            if (i != KeyEvent.KEYCODE_PROG_RED) {
                                // Down, right and other keys fall through to default handling.
                                return false;
                            }
                        }
                        // MENU and PROG_RED toggle this stream's favourite state and consume the
                        // key.
                        tvSoloActivity.toggleFavorite(soloStream);
                        return true;
                    } else if (currentPosition % 5 != 0) {
                        // Left falls through unless currentPosition is a multiple of five. At 10,
                        // 10 % 5 == 0, so scrollCategoryTo(null) runs and the key is consumed; at
                        // 12, 12 % 5 is 2 and the key falls through.
                        return false;
                    } else {
                        tvSoloActivity.scrollCategoryTo(null);
                        return true;
                    }
                } else if (currentPosition < 5) {
                    // Up from positions 0 to 4 focuses the search button. From 5 upward the key
                    // falls through.
                    View soloSearchButton = tvSoloActivity.searchButton;
                    if (soloSearchButton != null) {
                        soloSearchButton.requestFocus();
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("bBuscar");
                    throw null;
                } else {
                    return false;
                }
            // Handles variant 5 and any unmatched value. second is a Category, first the supplier
            // run on right, and third TvXuperActivity, whose sections list bounds downward
            // movement.
            default:
                int xuperDefault = TvXuperActivity.defaultCode;
                Category category = (Category) second;
                Intrinsics.checkNotNullParameter(category, "$s");
                ResultSupplier entrar = (ResultSupplier) first;
                Intrinsics.checkNotNullParameter(entrar, "$entrar");
                TvXuperActivity tvXuperActivity = (TvXuperActivity) third;
                Intrinsics.checkNotNullParameter(tvXuperActivity, "this$0");
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (i != KeyEvent.KEYCODE_DPAD_UP) {
                    if (i != KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (i != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (i != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return false;
                            }
                            // Right runs the supplier for every category except the one whose id
                            // is "__buscar". For that one the key is consumed with no action.
                            if (!Intrinsics.areEqual(category.id, "__buscar")) {
                                entrar.invoke();
                                return true;
                            }
                            return true;
                        }
                        // Left is consumed from every position, so focus cannot leave this list
                        // sideways.
                        return true;
                    } else if (position >= tvXuperActivity.sections.size() - 1) {
                        // Down is blocked at the last section. With 6 sections, position 5
                        // consumes the key and positions 0 to 4 fall through.
                        return true;
                    } else {
                        return false;
                    }
                } else if (position == 0) {
                    // Up is blocked at position 0 and otherwise left to default focus movement.
                    return true;
                } else {
                    return false;
                }
        }
    }

    /**
     * Sets the same fields as the first constructor but takes position after second. The variant
     * argument still chooses the branch.
     */
    public FocusKeyListener(Object first, Object second, int position, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.position = position;
        this.third = third;
    }

    /**
     * Fixes variant 5, which onKey handles in its default branch. The category goes to second, the
     * click action to first and the activity to third.
     */
    public FocusKeyListener(Category category, ClickAction clickAction, int position, TvXuperActivity tvXuperActivity) {
        this.variant = 5;
        this.second = category;
        this.first = clickAction;
        this.position = position;
        this.third = tvXuperActivity;
    }
}
