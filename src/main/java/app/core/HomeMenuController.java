/*
 * Runs the home menu screen on top of BaseScreen. The root view is created on first access by
 * HomeScreenBuilder(this, 16). The four focus lists (top, side, left and right), together with
 * focusIndex, drive manual D-pad navigation in handleKeyEvent. refreshContent launches
 * ExpiryDateUpdater3 in the activity's lifecycle scope on init, on first show and after parental
 * filter changes. onResume shows or hides two optional views from ApiRepository feature flags, and
 * static helpers build menu tiles and a movies-or-series chooser dialog.
 */
package app.core;

import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xciptv.SeriesXciptvActivity;

import android.content.Intent;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuController extends BaseScreen {
    /**
     * handleKeyEvent searches these groups for the focused view in the order top, side, left,
     * right. Left and right are first filtered to visible views; top and side are used as stored.
     */
    public final ArrayList topItems;
    public final ArrayList sideItems;
    public final ArrayList leftItems;
    public final ArrayList rightItems;
    public View firstFocusView;
    public View secondFocusView;
    public final SettingsStore dataHelper;
    public final ViewFactory2 styler;
    /**
     * Index into topItems of the default focus target and of the top item that the side, left and
     * right groups return to when moving toward the top row.
     */
    public int focusIndex;
    public FrameLayout rootLayout;
    public TextView titleView;
    public boolean pendingRefresh;
    public final kotlin.Lazy loadingView;

    /**
     * The focus lists start empty, and while the focused view is in none of them, handleKeyEvent
     * returns false for every arrow key.
     */
    public HomeMenuController(HomeActivity home) {
        super(home);
        Intrinsics.checkNotNullParameter(home, "home");
        this.styler = new ViewFactory2(home, 2);
        this.dataHelper = new SettingsStore(home);
        this.topItems = new ArrayList();
        this.sideItems = new ArrayList();
        this.leftItems = new ArrayList();
        this.rightItems = new ArrayList();
        this.loadingView = AppUiUtils.createUnsafeLazy(new HomeScreenBuilder(this, 16));
    }

    /**
     * Shows a two-option list titled with titleRes: movies at index 0 and series at index 1. Any
     * pick other than 0 opens the series catalogue.
     */
    public static final void showContentTypeChooser(HomeMenuController controller, int titleRes, int target) {
        DialogFactory dialogFactory = DialogFactory.STYLE_CHOICE;
        HomeActivity activity = (HomeActivity) controller.activity;
        String string = activity.getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String[] options = new String[2];
        Context context = (HomeActivity) controller.activity;
        options[0] = context.getString(R.string.xc_res_peliculas);
        options[1] = context.getString(R.string.xc_res_series);
        // The chosen catalogue (movies or series) opens at column target of its left panel:
        // 1 recently added, 2 continue watching.
        dialogFactory.showStyledList(0, 360, activity, string, ArraysKt.toList(options), pick -> {
            Class cls = ((Number) pick).intValue() == 0 ? CatalogoXciptvActivity.class : SeriesXciptvActivity.class;
            activity.startActivity(new Intent(activity, cls).putExtra("xc_columna", target));
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Builds one focusable, clickable tile. entry.start is the icon resource, and entry.end is the
     * label string resource, used both as the visible text and as the accessibility content
     * description. On focus change the tile is passed to RecyclerFactory.scaleOnFocus with 1.06.
     */
    public static final LinearLayout createMenuTile(HomeMenuController controller, RangedValue entry) {
        LinearLayout layout = new LinearLayout((HomeActivity) controller.activity);
        layout.setOrientation(1);
        layout.setGravity(17);
        layout.setFocusable(true);
        layout.setClickable(true);
        int labelRes = entry.end;
        Context context = (HomeActivity) controller.activity;
        layout.setContentDescription(context.getString(labelRes));
        ViewFactory2 styler;
        layout.setBackground((styler = controller.styler)
                .stateDrawableGrads(ViewFactory2.roundedRect(styler, -16541789, 4, 0, 0, false, 28), ViewFactory2.roundedRect(controller.styler, 1711551858, 4, 1, 1090519039, false, 16),
                null));
        ViewFactory2 tileStyler = controller.styler;
        layout.addView(tileStyler.iconView(entry.start, -1), new LinearLayout.LayoutParams(tileStyler.pxValue(26), tileStyler.pxValue(26)));
        String string = context.getString(entry.end);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        TextView label = tileStyler.titleText(string, 7.5F, -1, 2);
        label.setGravity(17);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tileStyler.fillSize, tileStyler.wrapSize);
        params.topMargin = tileStyler.pxValue(6);
        params.setMarginStart(tileStyler.pxValue(3));
        params.setMarginEnd(tileStyler.pxValue(3));
        layout.addView(label, params);
        // A click runs the tile's action.
        layout.setOnClickListener(v -> entry.style.invoke());
        layout.setOnFocusChangeListener((v, hasFocus) -> RecyclerFactory.scaleOnFocus(v, 1.06F, 0F, hasFocus));
        return layout;
    }

    @Override
    public final View defaultFocusView() {
        // Returns null when focusIndex is outside topItems, for example before any top item has
        // been added.
        return (View) CollectionsKt.getOrNull(this.topItems, this.focusIndex);
    }

    @Override
    public final View getRootView() {
        return (View) this.loadingView.getValue();
    }

    /**
     * Once the focused view is found in a group, the key is consumed even if nothing moves, for
     * example pressing up from a right item or stepping past the end of a group. Only a focus
     * outside all four groups returns false and leaves the key to the system. Null or hidden
     * targets are ignored by requestFocusIfShown, so focus then stays where it is.
     */
    @Override
    public final boolean handleKeyEvent(KeyEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        int keyCode = e.getKeyCode();
        Activity activity = (HomeActivity) this.activity;
        // KEYCODE_BACK is consumed on both down and up, but the exit dialog opens only on
        // ACTION_UP, so one press shows it once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (e.getAction() == KeyEvent.ACTION_UP) {
                DialogFactory.STYLE_CHOICE.showStyledExitDialog(activity, new HomeScreenBuilder(this, 15));
            }
            return true;
        }
        // Other keys act only on ACTION_DOWN. The flags are named after the press, not the D-pad,
        // so down means left, down2 right, down3 up and down4 down.
        if (e.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode2 = e.getKeyCode();
        boolean down = keyCode2 == KeyEvent.KEYCODE_DPAD_LEFT;
        boolean down2 = keyCode2 == KeyEvent.KEYCODE_DPAD_RIGHT;
        boolean down3 = keyCode2 == KeyEvent.KEYCODE_DPAD_UP;
        boolean down4 = keyCode2 == KeyEvent.KEYCODE_DPAD_DOWN;
        if (!down && !down2 && !down3 && !down4) {
            return false;
        }
        // The visible-only copies let left and right moves skip hidden items: with left items A,
        // hidden B and C, pressing right on A focuses C.
        View focused = activity.getCurrentFocus();
        ArrayList leftItems = this.leftItems;
        ArrayList left = new ArrayList();
        for (Object obj : leftItems) {
            if (((View) obj).getVisibility() == View.VISIBLE) {
                left.add(obj);
            }
        }
        ArrayList rightItems = this.rightItems;
        ArrayList right = new ArrayList();
        for (Object obj2 : rightItems) {
            if (((View) obj2).getVisibility() == View.VISIBLE) {
                right.add(obj2);
            }
        }
        ArrayList topItems = this.topItems;
        Integer topIndex = Integer.valueOf(CollectionsKt.indexOf(topItems, focused));
        Number num = topIndex;
        if (topIndex.intValue() < 0) {
            num = null;
        }
        ArrayList sideItems = this.sideItems;
        // Top row: left and right step along topItems, and right past the last item jumps to the
        // first visible left item. Down from index 0 or 1 goes to the last side item; from index 2
        // on it goes to the first visible left item, so down from index 3 lands on left[0].
        if (num != null) {
            int index = num.intValue();
            if (down) {
                requestFocusIfShown((View) CollectionsKt.getOrNull(topItems, index - 1));
            } else if (down2) {
                View nextView = (View) CollectionsKt.getOrNull(topItems, index + 1);
                if (nextView == null) {
                    nextView = (View) CollectionsKt.first(left);
                }
                requestFocusIfShown(nextView);
            } else {
                if (down3) {
                    // Prefer the first visible item that is neither a label nor the root layout
                    View upView = null;
                    for (Object obj3 : right) {
                        View candidate = (View) obj3;
                        if (!(candidate instanceof TextView) && candidate != this.rootLayout) {
                            upView = candidate;
                            break;
                        }
                    }
                    requestFocusIfShown(upView == null ? (View) CollectionsKt.firstOrNull(right) : upView);
                    return true;
                }
                requestFocusIfShown((View) (index <= 1 ? CollectionsKt.lastOrNull(sideItems) : CollectionsKt.firstOrNull(left)));
            }
            return true;
        }
        Integer sideIndex = Integer.valueOf(CollectionsKt.indexOf(sideItems, focused));
        Integer boxedIndex = sideIndex;
        if (sideIndex.intValue() < 0) {
            boxedIndex = null;
        }
        // Side column: left steps back, and right past the end jumps to the first visible left
        // item. Up goes to topItems[focusIndex] when focusIndex is 0 or 1 and to topItems[0]
        // otherwise. Down moves nothing.
        if (boxedIndex != null) {
            int i = boxedIndex.intValue();
            if (down) {
                requestFocusIfShown((View) CollectionsKt.getOrNull(sideItems, i - 1));
            } else if (down2) {
                View nextView4 = (View) CollectionsKt.getOrNull(sideItems, i + 1);
                if (nextView4 == null) {
                    nextView4 = (View) CollectionsKt.firstOrNull(left);
                }
                requestFocusIfShown(nextView4);
            } else if (down3) {
                int focusIdx = this.focusIndex;
                View nextView2 = (View) topItems.get(focusIdx <= 1 ? focusIdx : 0);
                requestFocusIfShown(nextView2);
            }
            return true;
        }
        Integer leftIndex = Integer.valueOf(left.indexOf(focused));
        Number num3 = leftIndex;
        if (leftIndex.intValue() < 0) {
            num3 = null;
        }
        // Left group: left from the first item falls back to the last side item. Up goes to
        // topItems[3] when focusIndex is 0 or 1 and to topItems[focusIndex] from 2 on; with
        // focusIndex 1, up reaches index 3.
        if (num3 != null) {
            int i2 = num3.intValue();
            if (down) {
                View nextView3 = (View) CollectionsKt.getOrNull(left, i2 - 1);
                if (nextView3 == null) {
                    nextView3 = (View) CollectionsKt.lastOrNull(sideItems);
                }
                requestFocusIfShown(nextView3);
            } else if (down2) {
                requestFocusIfShown((View) CollectionsKt.getOrNull(left, i2 + 1));
            } else if (down3) {
                int focusIdx2 = this.focusIndex;
                View nextView6 = (View) topItems.get(focusIdx2 < 2 ? 3 : focusIdx2);
                requestFocusIfShown(nextView6);
            }
            return true;
        }
        Integer rightIndex = Integer.valueOf(right.indexOf(focused));
        Number num4 = rightIndex;
        if (rightIndex.intValue() < 0) {
            num4 = null;
        }
        // Right group: left and right step along the visible items, and down returns to the top
        // item at focusIndex. Up moves nothing.
        if (num4 != null) {
            int i3 = num4.intValue();
            if (down) {
                requestFocusIfShown((View) CollectionsKt.getOrNull(right, i3 - 1));
            } else if (down2) {
                requestFocusIfShown((View) CollectionsKt.getOrNull(right, i3 + 1));
            } else if (down4) {
                requestFocusIfShown((View) topItems.get(this.focusIndex));
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onFirstShow() {
        refreshContent();
    }

    @Override
    public final void onInit() {
        refreshContent();
    }

    @Override
    public final void onResume() {
        // Each optional view is VISIBLE only while its ApiRepository flag is on, and GONE
        // otherwise so it takes no space. Checking on every resume applies a flag that changed
        // while the screen was away.
        View firstView = this.firstFocusView;
        if (firstView != null) {
            ApiRepository repository = ApiRepository.INSTANCE;
            firstView.setVisibility(ApiRepository.isMusicEnabled() ? View.VISIBLE : View.GONE);
        }
        View secondView = this.secondFocusView;
        if (secondView != null) {
            ApiRepository repository = ApiRepository.INSTANCE;
            secondView.setVisibility(ApiRepository.isGamesEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onParentalFilterChanged(List changedAreas) {
        // Cached content depends on the adult, parental and hidden filters
        if (changedAreas.contains("adultos") || changedAreas.contains("parental") || changedAreas.contains("ocultas")) {
            LiveCatalog liveCatalog = LiveCatalog.INSTANCE;
            LiveCatalog.INSTANCE.setCachedLiveSnapshot(null);
            EpgCache epgCache = EpgCache.INSTANCE;
            EpgCache.cache = null;
        }
        // Content is reloaded after every filter change, even when no cache was cleared.
        refreshContent();
    }

    @Override
    public final void onSessionCleared() {
        // Clears the same two caches as a filter change, but does not reload the content.
        EpgCache epgCache = EpgCache.INSTANCE;
        EpgCache.cache = null;
        LiveCatalog liveCatalog = LiveCatalog.INSTANCE;
        LiveCatalog.INSTANCE.setCachedLiveSnapshot(null);
    }

    public final void refreshContent() {
        // Each call launches a separate coroutine in the activity's lifecycle scope, which Android
        // cancels when that lifecycle is destroyed.
        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((HomeActivity) this.activity), null, 0, new ExpiryDateUpdater3(this, null), 3);
    }

    /**
     * isShown is true only when the view and every ancestor are visible and attached to a window,
     * so hidden or detached targets leave focus unchanged. A null view is ignored.
     */
    public static void requestFocusIfShown(View view) {
        if (view != null && view.isShown()) {
            view.requestFocus();
        }
    }
}
