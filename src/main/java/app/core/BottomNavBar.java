/*
 * Builds a vertical column of seven focusable icon buttons (home, search, categories, live TV,
 * movies, series, update) that a screen places at its top-left through attachTo. The icon at
 * selectedIndex gets a distinct tint, and focusSelected moves focus to it. Search, menu and update
 * run callbacks passed in by the caller, while the other four use NavBarAction with this bar.
 * navigateTo replaces the current activity with another screen unless the target index is already
 * selected.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;
import com.lantatix.canales.temas.xdgo.SeriesXdgoActivity;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.util.Pair;

public final class BottomNavBar extends LinearLayout {

    public final Activity activity;
    /**
     * Position from 0 to 6 of the icon for the current screen. Any other value leaves every icon
     * untinted and makes focusSelected do nothing.
     */
    public final int selectedIndex;
    public ResultSupplier derecha;

    public final ViewFactory2 dimensions;
    public final ArrayList icons;

    public BottomNavBar(Activity a, int selectedIndex, ResultSupplier onBuscar, ResultSupplier onMenu, ResultSupplier onActualizar) {
        super(a);
        Intrinsics.checkNotNullParameter(a, "a");
        this.activity = a;
        this.selectedIndex = selectedIndex;
        this.dimensions = new ViewFactory2(a, 3);
        this.icons = new ArrayList();
        // The value 1 means VERTICAL for orientation and CENTER_HORIZONTAL for gravity, so the
        // icons stack in one centred column.
        setOrientation(1);
        setGravity(1);
        // Each pair holds a drawable and its click action. List order sets each icon's index, and
        // the labels, the tint check and the key listener all depend on that index.
        List<Pair> items = CollectionsKt.listOf(new Pair[]{new Pair(Integer.valueOf((int) R.drawable.xd_ic_casa), new NavBarAction(this, 0)), new Pair(Integer.valueOf((int) R.drawable.xd_ic_buscar), onBuscar), new Pair(Integer.valueOf((int) R.drawable.xd_ic_menu), onMenu), new Pair(Integer.valueOf((int) R.drawable.xd_ic_vivo), new NavBarAction(this, 1)), new Pair(Integer.valueOf((int) R.drawable.xd_ic_peliculas), new NavBarAction(this, 2)), new Pair(Integer.valueOf((int) R.drawable.xd_ic_series), new NavBarAction(this, 3)), new Pair(Integer.valueOf((int) R.drawable.xd_ic_actualizar), onActualizar)});
        // Parallel to items, because labels.get(i) is read for each item, so both lists must keep
        // the same length and order.
        List labels = CollectionsKt.listOf(new Integer[] {Integer.valueOf(R.string.xd_inicio), Integer.valueOf(R.string.xd_buscar), Integer.valueOf(R.string.xd_categorias), Integer.valueOf(R.string.xd_tv_en_vivo), Integer.valueOf(R.string.xd_peliculas), Integer.valueOf(R.string.xd_series), Integer.valueOf(R.string.xd_actualizar)});

        int i = 0;
        for (Object obj : items) {
            int next = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Pair pair = (Pair) obj;
            int iIntValue = ((Number) pair.first).intValue();
            final ResultSupplier click = (ResultSupplier) pair.second;
            FrameLayout frameLayout = new FrameLayout(this.activity);
            frameLayout.setFocusable(true);
            frameLayout.setClickable(true);
            frameLayout.setBackground(this.dimensions.stateDrawableSwitch());
            ImageView imageView = new ImageView(this.activity);
            imageView.setImageResource(iIntValue);
            // Lets the image share the frame's focused and pressed state, so tinting that depends
            // on state follows the frame.
            imageView.setDuplicateParentStateEnabled(true);
            // The second colour depends on the icon: the one at selectedIndex gets a different
            // colour from all the others.
            imageView.setImageTintList(ViewFactory2.colorStateFromTwo(this.dimensions, -16052973, i == this.selectedIndex ? -16715521 : -2565408));
            frameLayout.addView(imageView, new FrameLayout.LayoutParams(this.dimensions.pxValue(17), this.dimensions.pxValue(17), 17));
            frameLayout.setContentDescription(this.activity.getString(((Number) labels.get(i)).intValue()));
            frameLayout.setOnClickListener(new ActionClickListener(9, click));
            frameLayout.setOnKeyListener(new DpadKeyListener5(i, this, 18));
            this.icons.add(frameLayout);
            // Each frame is a pxValue(30) square, and every frame after the first gets a
            // pxValue(9) top margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.dimensions.pxValue(30), this.dimensions.pxValue(30));
            if (i > 0) {
                layoutParams.topMargin = this.dimensions.pxValue(9);
            }
            addView(frameLayout, layoutParams);
            i = next;
        }
    }

    public final ArrayList<View> getIconos() {
        return this.icons;
    }

    public final ResultSupplier getDerecha() {
        return this.derecha;
    }

    public final void setDerecha(ResultSupplier derecha) {
        this.derecha = derecha;
    }

    /**
     * Gravity 8388659 is TOP | START and -2 is WRAP_CONTENT, so the bar hangs from the top-left,
     * offset by pxValue(21) and pxValue(163).
     */
    public final void attachTo(FrameLayout frameLayout) {
        int i = -2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.dimensions.pxValue(30), i, 8388659);
        layoutParams.leftMargin = this.dimensions.pxValue(21);
        layoutParams.topMargin = this.dimensions.pxValue(163);
        frameLayout.addView(this, layoutParams);
    }

    /**
     * Index 3 opens TvXdgoActivity, index 5 opens SeriesXdgoActivity, and every other index,
     * including 0 and 4, opens CatalogoXdgoActivity. The current activity is then finished, and
     * overridePendingTransition(0, 0) turns off the switch animation.
     */
    public static final void navigateTo(BottomNavBar bottomNavBar, int i) {
        if (i != bottomNavBar.selectedIndex) {
            Class<?> cls = CatalogoXdgoActivity.class;
            switch (i) {
                case 3:
                    cls = TvXdgoActivity.class;
                    break;
                case 4:
                default:
                    break;
                case 5:
                    cls = SeriesXdgoActivity.class;
                    break;
            }
            Activity activity = bottomNavBar.activity;
            Intent intent = new Intent(activity, cls);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void focusSelected(BottomNavBar bottomNavBar) {
        // getOrNull returns null for an index outside the list, so an out-of-range selectedIndex
        // focuses nothing.
        View view = (View) CollectionsKt.getOrNull(bottomNavBar.icons, bottomNavBar.selectedIndex);
        if (view != null) {
            view.requestFocus();
        }
    }
}
