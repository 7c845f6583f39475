/*
 * Builds the set of views for one wheel item from a TvRuedaActivity: a plain layout, frame and
 * image, plus five text views made through the activity's ViewStyler2. The text views start empty
 * except the badge, which gets a star. The activity's styler p must already be set, or
 * construction throws before any text view exists.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.rueda.TvRuedaActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RuedaViews {
    public final LinearLayout root;
    public final FrameLayout frame;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final TextView badge;
    public final TextView info;
    public final TextView footer;

    public RuedaViews(TvRuedaActivity activity) {
        this.root = new LinearLayout(activity);
        this.frame = new FrameLayout(activity);
        this.image = new ImageView(activity);
        ViewStyler2 s = activity.p;
        // The styler is re-read and re-checked before each text view, so an unset p fails on the
        // first check with UninitializedPropertyAccessException.
        if (s == null) { Intrinsics.throwUninitializedPropertyAccessException("p"); throw null; }
        this.title = s.createTextView("", 22, -1, true, 2);
        ViewStyler2 s2 = activity.p;
        if (s2 == null) { Intrinsics.throwUninitializedPropertyAccessException("p"); throw null; }
        this.subtitle = s2.createTextView("", 22, -1, true, 1);
        ViewStyler2 s3 = activity.p;
        if (s3 == null) { Intrinsics.throwUninitializedPropertyAccessException("p"); throw null; }
        // Made through the static createText helper rather than createTextView, and it is the only
        // view here given initial text.
        this.badge = ViewStyler2.createText(s3, "⭐", 24, 0, 28);
        ViewStyler2 s4 = activity.p;
        if (s4 == null) { Intrinsics.throwUninitializedPropertyAccessException("p"); throw null; }
        this.info = s4.createTextView("", 20, -1, true, 1);
        ViewStyler2 s5 = activity.p;
        if (s5 == null) { Intrinsics.throwUninitializedPropertyAccessException("p"); throw null; }
        this.footer = s5.createTextView("", 16, -5592389, false, 1);
    }
}
