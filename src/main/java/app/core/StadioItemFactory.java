/*
 * Builds RecyclerView item views for the activity as a two-argument function that takes the parent
 * and the view type. Kind 0 builds a section row made of a tagged title above a tagged list, and
 * any other kind builds a single item view. Every size passes through scaleDimen of the activity's
 * ViewFactory field p. The parent is only null-checked and never attached to. Each read of p is
 * checked, and an unset p throws Kotlin's UninitializedPropertyAccessException.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StadioItemFactory extends Lambda implements Function2 {

    /**
     * kind chooses which builder invoke runs and is fixed per instance. The activity supplies both
     * the view context and the ViewFactory used for all sizing.
     */
    public StadioItemFactory(BuscadorStadioActivity buscadorStadioActivity, int i) {
        super(2);
        this.kind = i;
        this.activity = buscadorStadioActivity;
    }

    @Override   public final Object invoke(Object obj, Object obj2) {
        FrameLayout frameLayout;
        ImageView img;

        BuscadorStadioActivity activity   = this.activity;
        // kind 0 crea una fila con título y lista; cualquier otro valor crea la vista de un elemento
        if (this.kind != 0)
        {
            ViewGroup parent = (ViewGroup)obj;
            int viewType = ((Number)obj2).intValue();
            Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
            // View type 1 builds a 240 by 135 framed tile that holds a text and an image. Any
            // other view type builds a 172 by 258 SeriesCardView. Both sizes are scaled, and both
            // views get a 16-unit end margin.
            if (viewType == 1) {
                int i2 = BuscadorStadioActivity.DEFAULT_CODE;
                activity.getClass();
                FrameLayout frameLayout2 = new FrameLayout(activity);
                frameLayout2.setFocusable(true);
                frameLayout2.setClickable(true);
                ViewFactory ui1 = activity.p;
                // p is re-read and re-checked before every use, so it must be set before the
                // RecyclerView asks for views. Otherwise the first check throws.
                if (ui1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int scaleDimen = ui1.scaleDimen(240);
                ViewFactory ui2 = activity.p;
                if (ui2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // RecyclerView.LayoutParams is used because the returned view becomes a direct
                // child of the RecyclerView.
                ViewGroup.MarginLayoutParams a3 = new RecyclerView.LayoutParams(scaleDimen, ui2.scaleDimen(135));
                ViewFactory ui3 = activity.p;
                if (ui3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                a3.setMarginEnd(ui3.scaleDimen(16));
                frameLayout2.setLayoutParams(a3);
                ViewFactory ui4 = activity.p;
                if (ui4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                frameLayout2.setBackground(ViewFactory.createGradient(ui4, -14803426, 10, 0, 0, false, 28));
                // Clips the tile's children to the outline of its background, so the image cannot
                // draw past that shape.
                frameLayout2.setClipToOutline(true);
                ViewFactory ui5 = activity.p;
                if (ui5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                frameLayout2.setForeground(ui5.createSelectorDrawableWithColor(10, 4));
                ViewFactory ui6 = activity.p;
                if (ui6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView t = ui6.createTextWithSize("", 22, -2039584, true, 2);
                // Gravity 17 is Gravity.CENTER.
                t.setGravity(17);
                ViewFactory ui7 = activity.p;
                if (ui7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int scaleDimen2 = ui7.scaleDimen(12);
                ViewFactory ui8 = activity.p;
                if (ui8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                t.setPadding(scaleDimen2, 0, ui8.scaleDimen(12), 0);
                ViewFactory ui9 = activity.p;
                if (ui9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i3 = ui9.matchParent;
                // The text is added before the image, and a FrameLayout draws later children on
                // top, so the image covers the text. Both fill the tile.
                frameLayout2.addView(t, new FrameLayout.LayoutParams(i3, i3));
                img = new ImageView(activity);
                ViewFactory ui10 = activity.p;
                if (ui10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i4 = ui10.matchParent;
                frameLayout2.addView(img, new FrameLayout.LayoutParams(i4, i4));
                // Tiles get FocusListener4 with code 0, and cards get code 1 below, so focus
                // handling differs by view type.
                frameLayout2.setOnFocusChangeListener(new FocusListener4(activity, 0));
                frameLayout = frameLayout2;
            } else {
                int i5 = BuscadorStadioActivity.DEFAULT_CODE;
                activity.getClass();
                ViewFactory ui11 = activity.p;
                if (ui11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                SeriesCardView sc = new SeriesCardView(activity, ui11, true);
                ViewFactory ui12 = activity.p;
                if (ui12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int scaleDimen3 = ui12.scaleDimen(172);
                ViewFactory ui13 = activity.p;
                if (ui13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                ViewGroup.MarginLayoutParams a4 = new RecyclerView.LayoutParams(scaleDimen3, ui13.scaleDimen(258));
                ViewFactory ui14 = activity.p;
                if (ui14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                a4.setMarginEnd(ui14.scaleDimen(16));
                sc.setLayoutParams(a4);
                sc.setOnFocusChangeListener(new FocusListener4(activity, 1));
                frameLayout = sc;
            }
            return frameLayout;
        }
        // Row path for kind 0. The tags "t" and "f" set below identify the title and the list
        // inside the row.
        ViewGroup parent = (ViewGroup) obj;
        int viewType = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
        int i6 = BuscadorStadioActivity.DEFAULT_CODE;
        activity.getClass();
        LinearLayout linearLayout = new LinearLayout(activity);
        // Orientation 1 is vertical. Clipping is turned off for children and padding, so children
        // may draw outside the row's bounds and into its padding.
        linearLayout.setOrientation(1);
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        ViewFactory ui22 = activity.p;
        if (ui22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // Row height is 218 for view type 1 and 341 otherwise. The list inside is 159 or 282 under
        // a 51-unit title, so before scaling the title and list fall 8 units short of the row:
        // 51+159=210 against 218, and 51+282=333 against 341.
        int height = ui22.scaleDimen((viewType == 1) ? 218 : 341);
        int matchParent = ui22.matchParent;
        linearLayout.setLayoutParams(new RecyclerView.LayoutParams(matchParent, height));
        ViewFactory ui23 = activity.p;
        if (ui23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        TextView textView = ui23.createTextWithSize("", 28, -1, true, 1);
        textView.setTag("t");
        ViewFactory ui24 = activity.p;
        if (ui24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        textView.setPadding(ui24.scaleDimen(32), 0, 0, 0);
        ViewFactory ui25 = activity.p;
        if (ui25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int scaleDimen4 = ui25.scaleDimen(51);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(ui25.matchParent, scaleDimen4));
        View m = AppHelpers.createRecyclerView(4, activity, true);
        m.setTag("f");
        ViewFactory ui27 = activity.p;
        if (ui27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int scaleDimen5 = ui27.scaleDimen(32);
        ViewFactory ui28 = activity.p;
        if (ui28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int scaleDimen6 = ui28.scaleDimen(12);
        ViewFactory ui29 = activity.p;
        if (ui29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int scaleDimen7 = ui29.scaleDimen(48);
        ViewFactory ui30 = activity.p;
        if (ui30 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        // The list's left padding of 32 matches the title's left padding, so the first item lines
        // up under the title text. The right padding is 48, and the top and bottom are 12.
        m.setPadding(scaleDimen5, scaleDimen6, scaleDimen7, ui30.scaleDimen(12));
        ViewFactory ui31 = activity.p;
        if (ui31 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        int scaleDimen8 = ui31.scaleDimen((viewType == 1) ? 159 : 282);
        int matchParent2 = ui31.matchParent;
        linearLayout.addView(m, new LinearLayout.LayoutParams(matchParent2, scaleDimen8));
        return linearLayout;
    }
    public final BuscadorStadioActivity activity;

    public final int kind;

}
