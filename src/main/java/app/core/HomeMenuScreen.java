/*
 * Builds the home menu screen from fixed-position tiles and buttons, and routes D-pad and back
 * keys between them. The content view is built once, on first demand. Fields such as menus,
 * expiryText, updateButton and tvContainer must be assigned before the expiry and key methods run;
 * the methods that read them throw if any is still unset. Focus moves among the update button, an
 * optional secondary button, the tile container and the open menu panel. The back key either
 * closes the menu or shows the exit dialog. Loading or clearing data drops the ChannelRepository2
 * cache and CatalogLoader7.cache.
 */
package app.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuScreen extends BaseScreen {

    public final ViewFactory2 uiFactory;
    public MenuController menus;
    public View preferredFocus;
    public TextView expiryText;
    public LinearLayout tvContainer;
    public TextView updateButton;
    public FrameLayout secondaryButton;
    public FrameLayout overlayContainer;

    public final SettingsStore storage;
    /**
     * Holds the views from which DPAD_UP, with the menu closed, jumps straight to the top button.
     */
    public final ArrayList focusableViews;
    public final Lazy lazyContentView;

    public HomeMenuScreen(HomeActivity home) {
        super(home);
        uiFactory = new ViewFactory2(home, 7);
        storage = new SettingsStore(home);
        // The content view is built on the first getContentView call and the same view is returned
        // afterwards.
        lazyContentView = AppUiUtils.createUnsafeLazy(new HomeMenuAction2(this, 12));
        focusableViews = new ArrayList();
    }

    // Bits 2, 4, 8 and 16 of the mask drop the left, right, up and down targets;
    // a missing target makes the view its own neighbour.
    public static void setFocusNeighbors(View view, View left, View linearLayout, View linearLayout2, View linearLayout3, int i) {
        // The aliases let each mask bit clear a target. The up and down checks below read the
        // cleared parameter, and the assignment reads the alias; both are null together.
        View down = linearLayout3;
        View up = linearLayout2;
        View right = linearLayout;
        if ((i & 2) != 0) {
            left = null;
        }
        if ((i & 4) != 0) {
            linearLayout = null;
            right = null;
        }
        if ((i & 8) != 0) {
            linearLayout2 = null;
            up = null;
        }
        if ((i & 16) != 0) {
            linearLayout3 = null;
            down = null;
        }
        // Each target, and the view itself, needs a real id, such as one from generateViewId, for
        // these links to resolve. For example, mask 6 (bits 2 and 4) points both left and right at
        // the view's own id, so horizontal D-pad presses stay on it.
        view.setNextFocusLeftId((left == null ? view : left).getId());
        view.setNextFocusRightId((right == null ? view : right).getId());
        view.setNextFocusUpId((linearLayout2 == null ? view : up).getId());
        view.setNextFocusDownId((linearLayout3 == null ? view : down).getId());
    }

    @Override
    public final void bindExpiryOnShow() {
        MenuController menuController = menus;
        if (menuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menus");
            throw null;
        }
        TextView textView = expiryText;
        if (textView != null) {
            // Fills the expiry text from the ip_vence_fmt format; the same binding is repeated at
            // start and after each data load.
            menuController.bindExpiry(textView, R.string.ip_vence_fmt);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vence");
            throw null;
        }
    }

    @Override
    public final void bindExpiryOnStart() {
        MenuController menuController = menus;
        if (menuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menus");
            throw null;
        }
        TextView textView = expiryText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vence");
            throw null;
        }
        menuController.bindExpiry(textView, R.string.ip_vence_fmt);
    }

    @Override
    public final void onDataLoaded(List datos) {
        // Both caches are dropped before the expiry text is rebound, so the next catalog or
        // channel read starts empty.
        ChannelRepository2 repository2 = ChannelRepository2.INSTANCE;
        ChannelRepository2.INSTANCE.clearCache();
        CatalogLoader7.cache = null;
        MenuController menuController = menus;
        if (menuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menus");
            throw null;
        }
        TextView textView = expiryText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vence");
            throw null;
        }
        menuController.bindExpiry(textView, R.string.ip_vence_fmt);
    }

    @Override
    public final void onCleared() {
        CatalogLoader7.cache = null;
        ChannelRepository2 repository2 = ChannelRepository2.INSTANCE;
        ChannelRepository2.INSTANCE.clearCache();
    }

    @Override
    public final View getInitialFocus() {
        // Unlike the key handler, this returns null instead of throwing when neither
        // preferredFocus nor tvContainer is set.
        View view = preferredFocus;
        if (view != null) {
            return view;
        }
        LinearLayout linearLayout = tvContainer;
        return linearLayout != null ? linearLayout : null;
    }

    @Override
    public final View getContentView() {
        return (View) lazyContentView.getValue();
    }

    @Override
    public final boolean onKeyEvent(KeyEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");

        // Swaps focus horizontally between the update and secondary buttons. This happens only on
        // key down, only when both buttons exist, and only when the target is shown; otherwise the
        // key continues to the checks below.
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            View currentFocus = ((HomeActivity) activity).getCurrentFocus();
            View view = updateButton;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actualizar");
                throw null;
            }
            View secondary = secondaryButton;
            int keyCode = e.getKeyCode();
            if (currentFocus != null && secondary != null) {
                if (currentFocus == view && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && secondary.isShown()) {
                    secondary.requestFocus();
                    return true;
                }
                if (currentFocus == secondary && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && view.isShown()) {
                    view.requestFocus();
                    return true;
                }
            }
        }
        // Non-back keys are consumed only on key down. Every key-up except back returns false, so
        // the system handles it.
        if (e.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            if (e.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            HomeActivity homeActivity = (HomeActivity) activity;
            View currentFocus2 = homeActivity.getCurrentFocus();
            MenuController menuController = menus;
            if (menuController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menus");
                throw null;
            }
            if (!menuController.isOpen()) {
                // UP from a view in focusableViews is consumed only if findFocusableTarget finds a
                // shown button. If both buttons are hidden, the key falls through to the checks
                // below.
                if (e.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && currentFocus2 != null && focusableViews.contains(currentFocus2) && findFocusableTarget() != null) {
                    View fv = findFocusableTarget();

                    if (fv != null) {
                        fv.requestFocus();
                    }

                    return true;
                }
                View w = updateButton;
                if (w == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actualizar");
                    throw null;
                }
                // DOWN from either top button goes to the tile container, bypassing the default
                // focus search.
                if ((currentFocus2 == w || currentFocus2 == secondaryButton) && e.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    LinearLayout linearLayout = tvContainer;
                    if (linearLayout != null) {
                        linearLayout.requestFocus();
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tv");
                    throw null;
                }
                // If focus is lost or sits on a hidden view, it is restored to preferredFocus, or
                // else to tvContainer, and the key is consumed.
                if (currentFocus2 == null || !currentFocus2.isShown()) {
                    View view3 = preferredFocus;
                    if (view3 == null) {
                        view3 = tvContainer;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tv");
                            throw null;
                        }
                    }
                    view3.requestFocus();
                    return true;
                }
            } else if (currentFocus2 == null || !currentFocus2.isShown()) {
                MenuController menuController3 = menus;
                if (menuController3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menus");
                    throw null;
                }
                // With the menu open and focus lost, the first target inside the current panel
                // gets focus. The key is consumed even when no panel or target is found.
                View view6 = (View) menuController3.currentPanel;
                View f = view6 != null ? MenuController.findFocusTarget(view6) : null;

                if (f != null) {
                    f.requestFocus();
                }

                return true;
            }
            return false;
        } else if (e.getAction() == KeyEvent.ACTION_UP) {
            MenuController menuController = menus;
            if (menuController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menus");
                throw null;
            }
            if (menuController.isOpen()) {
                MenuController menuController2 = menus;
                if (menuController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menus");
                    throw null;
                }
                menuController2.close();
            } else {
                DialogFactory.STYLE_OPTIONS.showStyledExitDialog((Activity) activity, new HomeMenuAction2(this, 11));
            }
        }
        return true;
    }

    /**
     * Builds a 216 by 63 button at a fixed left margin of 651 and the given top margin; all sizes
     * pass through pxValue. It is placed in the frame by margins, and the same layout is returned
     * so callers can wire focus neighbours.
     */
    public final LinearLayout addMenuButton(FrameLayout linearLayout, int topMargin, int iconRes, String text, ResultSupplier onClick) {
        LinearLayout linearLayout1 = new LinearLayout((HomeActivity) activity);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout1.setId(View.generateViewId());
        ViewFactory2 bg = uiFactory;
        bg.getClass();
        linearLayout1.setBackground(ViewFactory2.stateDrawableNoColor(bg, ViewFactory2.shapeDrawableSoft(bg, 872415231, 5, 2, -1, false, 16), ViewFactory2.shapeDrawableSoft(bg, -15922934, 5, 2, -9827312, false, 16)));
        linearLayout1.setFocusable(true);
        linearLayout1.setClickable(true);
        linearLayout1.setPadding(bg.pxValue(20), 0, bg.pxValue(12), 0);
        linearLayout1.setOnClickListener(new ClickListener3(this, linearLayout1, onClick, 0));
        linearLayout1.setOnFocusChangeListener(new FocusListener5(this, 0));
        ImageView icon = ViewFactory2.whiteIconView(bg, iconRes);
        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(bg.pxValue(26), bg.pxValue(26));
        linearLayout1.addView(icon, LP);
        TextView label = bg.textViewCore(text, 16.5f, -1, false, 1);
        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(bg.wrapSize, bg.wrapSize);
        marginLayoutParams.setMarginStart(bg.pxValue(20));
        linearLayout1.addView(label, marginLayoutParams);
        // The gravity value anchors the margins to the frame's corner, so positions are absolute
        // within the frame.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(bg.pxValue(216), bg.pxValue(63), 8388659);
        frameLayoutParams.leftMargin = bg.pxValue(651);
        frameLayoutParams.topMargin = bg.pxValue(topMargin);
        linearLayout.addView(linearLayout1, frameLayoutParams);
        return linearLayout1;
    }

    /**
     * Prefers the update button if it is shown, then the secondary button if it exists and is
     * shown, and otherwise returns null. It throws if updateButton was never assigned.
     */
    public final View findFocusableTarget() {
        View w = updateButton;
        if (w == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actualizar");
            throw null;
        } else {
            View secondary = secondaryButton;
            if (!w.isShown()) {
                w = null;
            }
            if (w == null) {
                if (secondary != null && secondary.isShown()) {
                    return secondary;
                }
                return null;
            }
            return w;

        }
    }

    /**
     * isLarge switches the icon between 96 and 46, its top margin between 34 and 10, the text
     * between 22 and 15.5, and the label's bottom margin between 16 and 6. Width, height and
     * position come from the caller, scaled by pxValue.
     */
    public final LinearLayout addCategoryTile(FrameLayout linearLayout, int leftMargin, int topMargin, int width, int height, int iconRes, String text, boolean isLarge, ResultSupplier onClick) {
        LinearLayout linearLayout1 = new LinearLayout((HomeActivity) activity);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout1.setId(View.generateViewId());
        ViewFactory2 bg = uiFactory;
        bg.getClass();
        linearLayout1.setBackground(ViewFactory2.stateDrawableNoColor(bg, ViewFactory2.shapeDrawableSoft(bg, -11926264, 5, 2, -1, false, 16), ViewFactory2.shapeDrawableSoft(bg, -11926264, 5, 1, -9827312, false, 16)));
        linearLayout1.setFocusable(true);
        linearLayout1.setClickable(true);
        linearLayout1.setOnClickListener(new ClickListener3(this, linearLayout1, onClick, 1));
        linearLayout1.setOnFocusChangeListener(new FocusListener5(this, 1));
        int s = isLarge ? 96 : 46;
        ImageView icon = ViewFactory2.whiteIconView(bg, iconRes);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(bg.pxValue(s), bg.pxValue(s));
        linearLayoutParams.topMargin = bg.pxValue(isLarge ? 34 : 10);
        linearLayout1.addView(icon, linearLayoutParams);
        float textSize = isLarge ? 22f : 15.5f;
        TextView label = bg.textViewCore(text, textSize, -1, false, 2);
        label.setGravity(17);
        label.setLineSpacing(0.0f, 0.92f);
        // A zero-height spacer with weight 1 takes the leftover height, pinning the icon to the
        // top and the label to the bottom at any tile height.
        linearLayout1.addView(new View((HomeActivity) activity), new LinearLayout.LayoutParams(1, 0, 1.0f));
        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(bg.fillSize, bg.wrapSize);
        linearLayoutParams2.bottomMargin = bg.pxValue(isLarge ? 16 : 6);
        linearLayoutParams2.setMarginStart(bg.pxValue(4));
        linearLayoutParams2.setMarginEnd(bg.pxValue(4));
        linearLayout1.addView(label, linearLayoutParams2);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bg.pxValue(width), bg.pxValue(height), 8388659);
        layoutParams.leftMargin = bg.pxValue(leftMargin);
        layoutParams.topMargin = bg.pxValue(topMargin);
        linearLayout.addView(linearLayout1, layoutParams);
        return linearLayout1;
    }
}
