/*
 * Builds a hidden, vertical panel with a badge at the top, then one focusable row for each id
 * passed in (its icon and label come from the two static maps), then a weighted spacer and a logo
 * at the bottom. show slides the panel in, focuses the first row and remembers the view that had
 * focus. hide gives focus back to that view, or runs onDismiss if the view can no longer take it.
 * The host must pass key events to handleKey, which returns true for the keys the menu consumes.
 * Clicks on a row go to ClickHandler3 with the row's id and this menu.
 */
package app.core;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

// Menú lateral compacto con fondo degradado: arriba/abajo mueven el foco
// entre las opciones; derecha o atrás lo cierran.
public final class SideMenu {
    /**
     * Maps ids 0 to 6 to row icons; an id missing from this map or from labelMap makes
     * MapsKt.getValue throw NoSuchElementException in the constructor.
     */
    public static final Map iconMap = MapsKt.mapOf(new Pair(0, Integer.valueOf(R.drawable.sm_ic_casa)), new Pair(1, Integer.valueOf(R.drawable.sm_ic_buscar)), new Pair(2, Integer.valueOf(R.drawable.sm_ic_vivo)), new Pair(3, Integer.valueOf(R.drawable.sm_ic_peliculas)), new Pair(4, Integer.valueOf(R.drawable.sm_ic_radio)), new Pair(5, Integer.valueOf(R.drawable.sm_ic_config)), new Pair(6, Integer.valueOf(R.drawable.ic_h_juegos)));
    /**
     * Label string ids under the same keys as iconMap; both maps must contain every id passed to
     * the constructor.
     */
    public static final Map labelMap = MapsKt.mapOf(new Pair(0, Integer.valueOf(R.string.sm_inicio)), new Pair(1, Integer.valueOf(R.string.sm_m_buscador)), new Pair(2, Integer.valueOf(R.string.sm_live_tv)), new Pair(3, Integer.valueOf(R.string.sm_on_demand)), new Pair(4, Integer.valueOf(R.string.sm_m_radio)), new Pair(5, Integer.valueOf(R.string.sm_configuracion)), new Pair(6, Integer.valueOf(R.string.home_games)));
    public final Activity a;
    public final Function1 listener;
    public final ViewFactory ui;
    public final LinearLayout root;
    /**
     * The focusable rows in the order of the ids passed in; handleKey moves focus by index in this
     * list.
     */
    public final ArrayList<View> items = new ArrayList<>();
    /**
     * Makes repeated show or hide calls do nothing, and makes handleKey ignore keys while the menu
     * is hidden.
     */
    public boolean visible;
    /**
     * Runs from hide when the remembered view can no longer take focus; the host can replace it,
     * since the field is public and not final.
     */
    public ResultSupplier onDismiss = SingletonSupplier.SUPPLIER_11;
    /**
     * The view that had focus when show was called; hide tries to give focus back to it.
     */
    public View lastFocused;

    public SideMenu(Activity activity, List items, Function1 listener) {
        Intrinsics.checkNotNullParameter(activity, "a");
        this.a = activity;
        this.listener = listener;
        ViewFactory vf = new ViewFactory(activity, 2);
        this.ui = vf;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(1);
        // The panel starts hidden and only appears through show.
        root.setVisibility(View.GONE);
        root.setBackground(ViewFactory.createLinearGradientB(GradientDrawable.Orientation.LEFT_RIGHT, -149876463, -434760170, -1290398186));
        root.setPadding(vf.scaleDimen(32), vf.scaleDimen(48), vf.scaleDimen(32), vf.scaleDimen(48));
        // A clickable root consumes taps on its empty areas, so they don't reach the views behind
        // the panel.
        root.setClickable(true);
        this.root = root;
        BadgeView mark = new BadgeView(activity, false, 46);
        LinearLayout.LayoutParams markLp = new LinearLayout.LayoutParams(vf.wrapContent, vf.wrapContent);
        markLp.bottomMargin = vf.scaleDimen(60);
        markLp.leftMargin = vf.scaleDimen(40);
        root.addView(mark, markLp);
        Iterator it = items.iterator();
        while (it.hasNext()) {
            int id = ((Number) it.next()).intValue();
            LinearLayout row = new LinearLayout(this.a);
            row.setOrientation(0);
            row.setGravity(16);
            // Rows must be focusable so that requestFocus in show and handleKey can land on them.
            row.setFocusable(true);
            row.setClickable(true);
            row.setPadding(vf.scaleDimen(40), 0, vf.scaleDimen(28), 0);
            row.setBackground(ViewFactory.createSelectorDrawableAlt(ViewFactory.createGradient(vf, 654311423, 48, 3, -1, false, 16), null, null));
            row.setOnClickListener(new ClickHandler3(id, 29, this));
            ImageView icon = new ImageView(this.a);
            icon.setImageResource(((Number) MapsKt.getValue(iconMap, Integer.valueOf(id))).intValue());
            // The icon and the label copy the row's drawable state, so their color state lists
            // switch when the row gains focus.
            icon.setDuplicateParentStateEnabled(true);
            icon.setImageTintList(ViewFactory.createSelectionColorsAlt(vf, -1, -6645094));
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(vf.scaleDimen(40), vf.scaleDimen(40));
            iconLp.setMarginEnd(vf.scaleDimen(28));
            row.addView(icon, iconLp);
            String string = this.a.getString(((Number) MapsKt.getValue(labelMap, Integer.valueOf(id))).intValue());
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            TextView tv = vf.createTextWithSize(string, 30, -1, true, 1);
            tv.setDuplicateParentStateEnabled(true);
            tv.setTextColor(ViewFactory.createSelectionColorsAlt(vf, -1, -2039584));
            row.addView(tv);
            // Rows are stored in the order of the ids, which sets the up and down order in
            // handleKey.
            this.items.add(row);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(vf.scaleDimen(378), vf.scaleDimen(96));
            rowLp.bottomMargin = vf.scaleDimen(8);
            root.addView(row, rowLp);
        }
        // A zero-height view with weight 1 takes up the leftover height, which pushes the logo to
        // the bottom of the panel.
        root.addView(new View(this.a), new LinearLayout.LayoutParams(1, 0, 1.0f));
        ImageView logo = new ImageView(this.a);
        logo.setScaleType(ImageView.ScaleType.FIT_START);
        logo.setAdjustViewBounds(true);
        ActivationStore state = null;
        new SettingsStore(this.a);
        ActivationStore.showDefaultLogo(logo);
        LinearLayout.LayoutParams logoLp = new LinearLayout.LayoutParams(vf.scaleDimen(260), vf.scaleDimen(110));
        logoLp.leftMargin = vf.scaleDimen(40);
        root.addView(logo, logoLp);
    }

    public final void show(View anchor) {
        if (this.visible) {
            return;
        }
        this.visible = true;
        this.lastFocused = anchor;
        View root = this.root;
        root.setVisibility(View.VISIBLE);
        // The panel starts 120 scaled pixels to the left and fully transparent, then slides into
        // place and fades in over 160 ms.
        root.setTranslationX(-(this.ui.scale * 120.0f));
        root.setAlpha(0.0f);
        root.animate().translationX(0.0f).alpha(1.0f).setDuration(160L).start();
        // If there are no rows, focus stays where it was.
        View view = (View) CollectionsKt.firstOrNull(this.items);
        if (view != null) {
            view.requestFocus();
        }
    }

    public final void hide() {
        if (this.visible) {
            this.visible = false;
            this.root.setVisibility(View.GONE);
            View view = this.lastFocused;
            // Focus only goes back to the remembered view if it is still shown and attached;
            // otherwise onDismiss decides what happens next.
            if (view != null && view.isShown() && view.isAttachedToWindow()) {
                view.requestFocus();
            } else {
                this.onDismiss.invoke();
            }
        }
    }

    public final boolean handleKey(KeyEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (!this.visible) {
            return false;
        }
        // Back is consumed on both the down and the up event, but only the up event closes the
        // menu, so no part of the press reaches the host.
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (e.getAction() == KeyEvent.ACTION_UP) {
                hide();
            }
            return true;
        }
        // Every other key acts only on ACTION_DOWN; their up events are not consumed.
        if (e.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // indexOf gives -1 when the current focus is outside the rows, including when nothing has
        // focus.
        int idx = CollectionsKt.indexOf(this.items, this.a.getCurrentFocus());
        switch (e.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // On the top row (idx 0), up is consumed without moving, so focus can't leave the
                // menu; if focus is outside the rows, it moves to the first row.
                if (idx > 0) {
                    this.items.get(idx - 1).requestFocus();
                    return true;
                }
                if (idx >= 0) {
                    return true;
                }
                View view = (View) CollectionsKt.firstOrNull(this.items);
                if (view != null) {
                    view.requestFocus();
                    return true;
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // With 5 rows, down from idx 4 stays where it is; if focus is outside the rows, it
                // moves to the first row.
                if (idx >= 0 && idx < this.items.size() - 1) {
                    this.items.get(idx + 1).requestFocus();
                    return true;
                }
                if (idx >= 0) {
                    return true;
                }
                View view2 = (View) CollectionsKt.firstOrNull(this.items);
                if (view2 != null) {
                    view2.requestFocus();
                    return true;
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left is consumed without any action, so focus can't leave the panel in that
                // direction.
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right closes the menu the same way as Back.
                hide();
                return true;
            default:
                // Keys not handled here return false so the host can process them.
                return false;
        }
    }
}
