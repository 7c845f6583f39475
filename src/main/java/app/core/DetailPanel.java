/*
 * Builds a TV-style detail screen for one title, plus a separate category selector overlay, both
 * in this one class. The two-argument constructor and buildLayout create the detail screen's views
 * and store them in fields. Then loadInfo, updateDetails, setCastAndDirector and createButton fill
 * it, and showSimilar and dismiss swap a full-screen overlay in and out. The three-argument
 * constructor instead builds a back pill and a floating menu and stores selector objects in the
 * same Object-typed fields. show, hidePanel, onKeyEvent and buildButtons work on that selector
 * state. Each method casts the shared fields to whatever its own constructor stored there.
 */
package app.core;

import coil.request.ImageRequest;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;
import coil.ImageLoader;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The two-argument constructor takes any variant, and 0 versus any other value only changes sizes,
 * the brand initial and which helper classes are called. Variant 2 is set only by the
 * three-argument constructor. Several fields are typed Object because they hold different types
 * depending on which constructor ran.
 */
public final class DetailPanel {
    public final int variant;
    public final Activity activity;
    /**
     * On the detail screen this is the backdrop URL last requested, starting as an empty string.
     * In the selector it is the list of allowed DeviceType values that buildButtons turns into
     * rows.
     */
    public Object value;
    /**
     * An ImageView for the title logo on the detail screen; the currently selected DeviceType in
     * the selector.
     */
    public Object logo;
    /**
     * A one-line TextView on the detail screen; the Function1 change callback in the selector.
     */
    public Object subtitle;
    /**
     * The synopsis TextView on the detail screen; the ViewFactory2 used for sizes, density and
     * styled views in the selector.
     */
    public Object synopsis;
    /**
     * The TextView for cast and director lines on the detail screen; a SettingsStore that supplies
     * the user name in the selector.
     */
    public Object cast;
    /**
     * A FrameLayout pinned to the bottom of the detail screen; the vertical LinearLayout that
     * holds the category rows in the selector.
     */
    public ViewGroup bottomBar;
    /**
     * On the detail screen, the view that had focus before showSimilar opened, restored by
     * dismiss. In the selector, a map from DeviceType to its row, kept in row order.
     */
    public Object focusedViews;
    /**
     * The action button column, or the back pill in the selector; hidePanel sends focus here.
     */
    public LinearLayout buttons;
    /**
     * The full-screen backdrop, or the pill's category icon in the selector.
     */
    public ImageView background;
    public TextView title;
    /**
     * The overlay layer. It starts GONE, and isShowing, show, showSimilar and dismiss all test or
     * change its visibility.
     */
    public FrameLayout panel;
    /**
     * The left detail column, or the floating menu in the selector, whose first child is the
     * profile row.
     */
    public LinearLayout info;
    public TextView details;

    /**
     * Both switch branches do the same work, so the variant value only matters in later methods.
     * value starts as an empty string, so any non-blank first backdrop URL differs from it and
     * gets loaded.
     */
    public DetailPanel(Activity activity, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                Intrinsics.checkNotNullParameter(activity, "a");
                this.activity = activity;
                value = "";
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "a");
                this.activity = activity;
                value = "";
                break;
        }
    }

    /**
     * A panel that is already hidden is left alone. panel and buttons are read directly, with no
     * uninitialized check, so both must already be set.
     */
    public static void hidePanel(DetailPanel detailPanel) {
        if (detailPanel.isShowing()) {
            detailPanel.panel.setVisibility(View.GONE);
            detailPanel.buttons.requestFocus();
        }
    }

    // Bit 0x20 of the mask means the age rating was not passed and defaults to "".
    public static void updateDetails(DetailPanel detailPanel, String anio, int duracion, double puntuacion, String genero, String edad, int i) {
        // Only bit 0x20 of the mask is read; other bits have no effect.
        if ((i & 0x20) != 0) {
            edad = "";
        }
        // getClass() only dereferences the panel, so a null panel throws NullPointerException
        // before any text is built.
        detailPanel.getClass();
        // checkNotNullParameter throws on a null year or age rating, so both are non-null from
        // here on.
        Intrinsics.checkNotNullParameter(anio, "anio");
        Intrinsics.checkNotNullParameter(edad, "edad");
        // k collects the segments in display order: year, genres, duration, age rating, rating,
        // then a fixed HD tag. An empty or non-positive input just drops its segment.
        ArrayList k = new ArrayList<>();
        if (!(anio == null || StringsKt.isBlank(anio))) {
            k.add(anio);
        }
        // Genres may be separated by commas or slashes. Each piece is handed to
        // UiHelpers.addTrimmedText, and blank results are dropped before the first two are kept.
        // For example, "Drama/Acción, Crimen" keeps Drama and Acción.
        Iterable parts = StringsKt.split(genero, new String[]{",", "/"}, false, 0);
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator iterator = parts.iterator();
        while (iterator.hasNext()) {
            UiHelpers.addTrimmedText((String) iterator.next(), list);
        }
        ArrayList destination = new ArrayList<>();
        for (Object o : list) {
            String it = (String) o;
            if (!(it == null || StringsKt.isBlank(it))) {
                destination.add(o);
            }
        }
        List generos = CollectionsKt.take(destination, 2);
        // true ^ isEmpty() is a not-empty test. The -1 limit means joinToString never truncates,
        // so the "..." argument is never used.
        if (true ^ generos.isEmpty()) {
            k.add(CollectionsKt.joinToString(generos, ", ", "", "", -1, "...", null));
        }
        // A zero or negative duration adds nothing. For 135, 135 / 60 = 2 and 135 % 60 = 15,
        // giving "2 h 15 min". Exactly 60 gives "1 h 0 min", and 45 takes the minutes-only branch
        // through StringUtils3.concat.
        if (duracion > 0) {
            if (duracion >= 60) {
                int hours = duracion / 60;
                int minutes = duracion % 60;
                k.add(hours + " h " + minutes + " min");
            } else {
                k.add(StringUtils3.concat(duracion, " min"));
            }
        }
        if (!(edad == null || StringsKt.isBlank(edad))) {
            k.add(edad);
        }
        // A zero or negative rating is left out. The Spanish locale formats with a decimal comma
        // and one digit, so 8.2 shows as "★ 8,2".
        if (puntuacion > 0.0d) {
            Locale locale = new Locale("es");
            k.add("\u2605 ".concat(String.format(locale, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(puntuacion)}, 1))));
        }
        // HD is appended unconditionally, so the line always has at least one segment.
        k.add("HD");
        // details is created in buildLayout, so calling this first throws
        // UninitializedPropertyAccessException. Segments are joined by a middle dot padded with
        // two spaces, e.g. "2021  ·  Drama, Acción  ·  2 h 15 min  ·  16+  ·  ★ 8,2  ·  HD".
        TextView textView = detailPanel.details;
        if (textView != null) {
            textView.setText(CollectionsKt.joinToString(k, "  \u00b7  ", "", "", -1, "...", null));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("datos");
            throw null;
        }
    }

    /**
     * Produces the same text as updateDetails for the same arguments, with the same mask rule and
     * the same requirement that buildLayout has set details.
     */
    public static void updateDetailsAlt(
        DetailPanel v,
        String year,
        int duration,
        double rating,
        String genres,
        String ageRating,
        int mask
    ) {
        String age = (mask & 32) != 0 ? "" : ageRating;
        v.getClass();
        Intrinsics.checkNotNullParameter(year, "anio");
        Intrinsics.checkNotNullParameter(age, "edad");
        ArrayList list = new ArrayList<>();
        if (!(year == null || StringsKt.isBlank(year))) {
            list.add(year);
        }
        Iterable parts = StringsKt.split(
            genres,
            new String[] {",", "/"},
            false, 0);
        ArrayList trimmed = new ArrayList<>(
            CollectionsKt.collectionSizeOrDefault(parts, 10)
        );
        Iterator iterator = parts.iterator();
        while (iterator.hasNext()) {
            UiHelpers.addTrimmedText((String) iterator.next(), trimmed);
        }

        ArrayList nonBlank = new ArrayList();
        for (Object o : trimmed) {
            if (!((String) o == null || StringsKt.isBlank((String) o))) {
                nonBlank.add(o);
            }
        }
        // At most two genres survive, after blank pieces are removed.
        List genreList = CollectionsKt.take(nonBlank, 2);
        if (genreList.isEmpty() ^ true) {
            list.add(
                CollectionsKt.joinToString(
                    genreList,
                    ", ", "", "", -1, "...", null)
            );
        }

        if (duration > 0) {
            String line;
            if (duration >= 60) {
                int hours = duration / 60;
                int mins = duration % 60;
                line = hours + " h " + mins + " min";
            } else {
                // Durations from 1 to 59 minutes come through here as minutes only.
                line = StringUtils3.concat(duration, " min");
            }

            list.add(line);
        }

        if (!(age == null || StringsKt.isBlank(age))) {
            list.add(age);
        }
        if (rating > 0.0) {
            list.add(
                "\u2605 " + String.format(
                    new Locale("es"),
                    "%.1f",
                    Arrays.copyOf(
                        new Object[]{rating},
                        1
                    )
                )
            );
        }

        list.add("HD");
        TextView detailsView = v.details;
        if (detailsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("datos");
            throw null;
        } else {
            detailsView.setText(
                CollectionsKt.joinToString(
                    list,
                    "  \u00b7  ", "", "", -1, "...", null)
            );
        }
    }

    /**
     * Starts from UiHelpers.makeRoundedBackground with the fill color and radius. An outline is
     * added only for a positive stroke width, so a width of 0 or less gives a plain filled shape.
     */
    public static GradientDrawable strokedRoundRect(float radius, int color, int strokeWidth, int strokeColor) {
        GradientDrawable d = UiHelpers.makeRoundedBackground(color, radius);
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeColor);
        }
        return d;
    }

    /**
     * Same result as strokedRoundRect; the default branch of createButton calls this one.
     */
    public static GradientDrawable strokedRoundRectAlt(float radius, int color, int strokeWidth, int strokeColor) {
        GradientDrawable d = UiHelpers.makeRoundedBackground(color, radius);
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeColor);
        }
        return d;
    }

    /**
     * Handles remote keys for the selector overlay and returns whether the event was consumed.
     * When the panel is hidden every key passes through. It reads focusedViews as the row map and
     * activity as a BaseActivity, so it needs the three-argument constructor and buildButtons to
     * have run.
     */
    public final boolean onKeyEvent(KeyEvent e, ResultSupplier onBack) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (!isShowing()) {
            return false;
        }
        // BACK is consumed on both press and release, but onBack runs only on ACTION_UP, so one
        // press calls it once.
        if (e.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            // For other keys only the press is acted on, and the matching release is not consumed.
            if (e.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            View cur = ((BaseActivity) activity).getCurrentFocus();
            // Focus order: the profile row first, then one row per category.
            View firstRow = info.getChildAt(0);
            Collection values = ((Map) focusedViews).values();
            List all = CollectionsKt.plus(CollectionsKt.listOf(firstRow), values);
            // idx is -1 when the focused view is none of the listed rows, for example the pill or
            // nothing at all.
            int idx = all.indexOf(cur);
            switch (e.getKeyCode()) {
                // UP moves one row up. On the top row (idx 0) the key is still consumed, so focus
                // cannot leave the menu upward. With focus outside the list, it jumps to the first
                // entry. With three entries, idx 2 goes to 1 and idx 0 stays.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (idx > 0) {
                        ((View) all.get(idx - 1)).requestFocus();
                        return true;
                    }
                    if (idx >= 0) {
                        return true;
                    }
                    View firstCandidate2 = (View) CollectionsKt.firstOrNull(all);
                    if (firstCandidate2 != null) {
                        firstCandidate2.requestFocus();
                        return true;
                    }
                    return true;
                // DOWN mirrors UP: on the last entry, such as idx 2 of three, focus stays. From
                // outside the list (idx -1) focus goes to the first entry, not the last.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (idx >= 0 && idx < all.size() - 1) {
                        ((View) all.get(idx + 1)).requestFocus();
                        return true;
                    }
                    if (idx >= 0) {
                        return true;
                    }
                    View firstCandidate3 = (View) CollectionsKt.firstOrNull(all);
                    if (firstCandidate3 != null) {
                        firstCandidate3.requestFocus();
                        return true;
                    }
                    return true;
                // LEFT is swallowed so focus cannot leave the menu sideways.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                // RIGHT and MENU close the overlay through hidePanel, which puts focus back on the
                // pill.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_MENU:
                    hidePanel(this);
                    return true;
                // Any other key is left to the caller.
                default:
                    return false;
            }
        } else if (e.getAction() == KeyEvent.ACTION_UP) {
            onBack.invoke();
        }
        return true;
    }

    /**
     * Both branches are identical: a TextView with the given text, size in sp and color. bold
     * applies style 1, which is Typeface.BOLD, on top of the current typeface.
     */
    public final TextView createText(String t, float sp, int color, boolean bold) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(t, "t");
                TextView v = new TextView(activity);
                v.setText(t);
                v.setTextSize(sp);
                v.setTextColor(color);
                if (bold) {
                    v.setTypeface(v.getTypeface(), 1);
                }
                return v;
            default:
                Intrinsics.checkNotNullParameter(t, "t");
                TextView v2 = new TextView(activity);
                v2.setText(t);
                v2.setTextSize(sp);
                v2.setTextColor(color);
                if (bold) {
                    v2.setTypeface(v2.getTypeface(), 1);
                }
                return v2;
        }
    }

    /**
     * Opens the selector overlay; a call while it is already visible does nothing. It relies on
     * synopsis being the ViewFactory2 and on focusedViews holding the row map from buildButtons.
     */
    public void show() {
        if (!isShowing()) {
            this.panel.setVisibility(View.VISIBLE);
            final View v = this.info;
            v.setAlpha(0.0f);
            // The menu starts fully transparent and 24 dp to the left, then fades in and slides
            // back to its place in 160 ms. At density 2 the start offset is -48 px.
            v.setTranslationX(-24.0f * ((ViewFactory2) synopsis).density);
            v.animate().alpha(1.0f).translationX(0.0f).setDuration(160L).start();
            // Focus goes to the row of the current category held in logo, falling back to the
            // first row. If there are no rows, nothing receives focus.
            View it = (View) ((Map) focusedViews).get((DeviceType) logo);
            View target = it != null ? it : (View) CollectionsKt.firstOrNull(((Map) focusedViews).values());
            if (target != null) {
                target.requestFocus();
            }
            // PanelCoroutine is launched in the activity's lifecycle scope, so it is cancelled
            // when that lifecycle is destroyed.
            CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((BaseActivity) activity), null, 0, new PanelCoroutine(this, null), 3);
        }
    }

    /**
     * Fills the overlay with a similar-titles grid and hides the detail content behind it; dismiss
     * undoes this. buildLayout must have run first. The branches differ only in the ContentAdapter
     * constructor, the argument given to RecyclerFocusTask and how bottomBar is read.
     */
    public void showSimilar(List list) {
        Activity activity = this.activity;
        int i = this.variant;
        Intrinsics.checkNotNullParameter(list, "lista");
        switch (i) {
            case 0:
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(1);
                linearLayout.setPadding(toPx(48), toPx(28), toPx(40), 0);
                String heading = activity.getString(R.string.nf_similar);
                Intrinsics.checkNotNullExpressionValue(heading, "getString(...)");
                linearLayout.addView(createText(heading, 20.0f, -1, true));
                // An empty list adds a message below the heading. The grid is still added, with no
                // items.
                if (list.isEmpty()) {
                    String emptyMessage = activity.getString(R.string.nf_no_similar);
                    Intrinsics.checkNotNullExpressionValue(emptyMessage, "getString(...)");
                    TextView emptyView = createText(emptyMessage, 14.0f, -6052957, false);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.topMargin = toPx(16);
                    linearLayout.addView(emptyView, layoutParams);
                }
                RecyclerView recyclerView = new RecyclerView(activity, null);
                // Six columns, with item animations off. Padding and child clipping are disabled
                // so items can draw beyond the grid's bounds.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 6));
                recyclerView.setItemAnimator(null);
                recyclerView.setClipToPadding(false);
                recyclerView.setClipChildren(false);
                recyclerView.setPadding(0, toPx(12), 0, toPx(24));
                recyclerView.setAdapter(new ContentAdapter(this, list));
                // Full width, height 0 with weight 1, so the grid takes all the space left below
                // the heading.
                linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                // The current focus is saved for dismiss and then cleared, so no view behind the
                // overlay keeps focus.
                View currentFocus = activity.getCurrentFocus();
                this.focusedViews = currentFocus;
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                // Content from an earlier call is removed before the new column is added.
                getPanel().removeAllViews();
                getPanel().addView(linearLayout, new FrameLayout.LayoutParams(-1, -1));
                LinearLayout linearLayout2 = this.info;
                if (linearLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                FrameLayout frameLayout = (FrameLayout) this.bottomBar;
                if (frameLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("abajo");
                    throw null;
                }
                // 393216 is FOCUS_BLOCK_DESCENDANTS. The detail column and bottom bar become
                // INVISIBLE, and their children cannot take focus while the overlay is up.
                for (ViewGroup viewGroup : (List<ViewGroup>) ArraysKt.asList(new ViewGroup[]{linearLayout2, frameLayout})) {
                    viewGroup.setDescendantFocusability(393216);
                    viewGroup.setVisibility(View.INVISIBLE);
                }
                getPanel().setVisibility(View.VISIBLE);
                // Posting runs RecyclerFocusTask later on the UI thread, after the current work
                // that added the grid has finished.
                recyclerView.post(new RecyclerFocusTask(recyclerView, 2));
                break;
            default:
                LinearLayout linearLayout3 = new LinearLayout(activity);
                linearLayout3.setOrientation(1);
                linearLayout3.setPadding(toPx(48), toPx(28), toPx(40), 0);
                String heading2 = activity.getString(R.string.nf_similar);
                Intrinsics.checkNotNullExpressionValue(heading2, "getString(...)");
                linearLayout3.addView(createText(heading2, 20.0f, -1, true));
                if (list.isEmpty()) {
                    String emptyMessage2 = activity.getString(R.string.nf_no_similar);
                    Intrinsics.checkNotNullExpressionValue(emptyMessage2, "getString(...)");
                    TextView emptyView2 = createText(emptyMessage2, 14.0f, -6052957, false);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams2.topMargin = toPx(16);
                    linearLayout3.addView(emptyView2, layoutParams2);
                }
                RecyclerView recyclerView2 = new RecyclerView(activity, null);
                recyclerView2.setLayoutManager(new GridLayoutManager(activity, 6));
                recyclerView2.setItemAnimator(null);
                recyclerView2.setClipToPadding(false);
                recyclerView2.setClipChildren(false);
                recyclerView2.setPadding(0, toPx(12), 0, toPx(24));
                recyclerView2.setAdapter(new ContentAdapter(this, list, (byte) 0));
                linearLayout3.addView(recyclerView2, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                View currentFocus2 = activity.getCurrentFocus();
                this.focusedViews = currentFocus2;
                if (currentFocus2 != null) {
                    currentFocus2.clearFocus();
                }
                getPanel().removeAllViews();
                getPanel().addView(linearLayout3, new FrameLayout.LayoutParams(-1, -1));
                LinearLayout linearLayout4 = this.info;
                if (linearLayout4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                // This branch reads the bar through getBottomBar, which throws
                // UninitializedPropertyAccessException if it was never set.
                for (ViewGroup viewGroup2 : (List<ViewGroup>) ArraysKt.asList(new ViewGroup[]{linearLayout4, getBottomBar()})) {
                    viewGroup2.setDescendantFocusability(393216);
                    viewGroup2.setVisibility(View.INVISIBLE);
                }
                getPanel().setVisibility(View.VISIBLE);
                recyclerView2.post(new RecyclerFocusTask(recyclerView2, 1));
                break;
        }
    }

    /**
     * Creates the whole detail screen, stores each view in its field and returns the root for the
     * caller to place. The getters, updateDetails, setCastAndDirector, loadBackdrop, showSimilar
     * and dismiss all need these fields. Branch 0 uses a full-width info column and a 340 dp
     * button column with a 16 dp margin. The default branch uses a 490 dp column, 330 dp buttons
     * with a 20 dp margin, and adds the brand initial.
     */
    public FrameLayout buildLayout() {
        switch (this.variant) {
            case 0:
                Context ctx = activity;
                FrameLayout root = new FrameLayout(ctx);
                root.setBackgroundColor(-16777216);
                ImageView imageView = new ImageView(ctx);
                // CENTER_CROP fills the whole screen and crops the backdrop instead of leaving
                // empty bands.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                background = imageView;
                root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                View scrim1 = new View(ctx);
                // Children are stacked in the order they are added: backdrop, left-to-right scrim,
                // top-to-bottom scrim, info column, bottom bar, then the overlay panel. The panel
                // therefore covers everything when visible.
                root.addView(scrim1, UiHelpers.applyBackground(scrim1, new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-150994944, -436207616, -1946157056, 0}), -1, -1));
                View scrim2 = new View(ctx);
                root.addView(scrim2, UiHelpers.applyBackground(scrim2, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0, -1509949440}), -1, -1));
                LinearLayout li = new LinearLayout(ctx);
                li.setOrientation(1);
                li.setPadding(toPx(48), toPx(36), 0, toPx(16));
                li.setClipChildren(false);
                li.setClipToPadding(false);
                info = li;
                ImageView logoV = new ImageView(ctx);
                logoV.setScaleType(ImageView.ScaleType.FIT_START);
                logoV.setAdjustViewBounds(true);
                // The logo starts GONE inside a fixed 340 by 84 dp box; setTitleAndLogo decides
                // later whether a logo is loaded.
                logoV.setVisibility(View.GONE);
                logo = logoV;
                ViewGroup viewGroup = info;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                viewGroup.addView(getLogo(), new LinearLayout.LayoutParams(toPx(340), toPx(84)));
                // The title is capped at two lines with an end ellipsis and drawn with a 10 px
                // blurred shadow offset 2 px down.
                TextView titleV = createText("", 34.0f, -1, true);
                titleV.setMaxLines(2);
                titleV.setEllipsize(TextUtils.TruncateAt.END);
                titleV.setShadowLayer(10.0f, 0.0f, 2.0f, -16777216);
                title = titleV;
                ViewGroup viewGroup2 = info;
                if (viewGroup2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                viewGroup2.addView(getTitle(), new LinearLayout.LayoutParams(toPx(440), -2));
                TextView detailsV = createText("", 12.5f, -1710619, true);
                details = detailsV;
                ViewGroup viewGroup3 = info;
                if (viewGroup3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.topMargin = toPx(12);
                viewGroup3.addView(detailsV, params);
                // The subtitle starts GONE and is limited to a single ellipsized line.
                TextView subtitleV = createText("", 14.0f, -1, true);
                subtitleV.setVisibility(View.GONE);
                subtitleV.setMaxLines(1);
                subtitleV.setEllipsize(TextUtils.TruncateAt.END);
                subtitle = subtitleV;
                ViewGroup viewGroup4 = info;
                if (viewGroup4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                LinearLayout.LayoutParams diParams = new LinearLayout.LayoutParams(toPx(420), -2);
                diParams.topMargin = toPx(12);
                viewGroup4.addView(getSubtitle(), diParams);
                // The synopsis shows at most three lines, with 2 dp of extra spacing from
                // toPxFloat.
                TextView syn = createText("", 13.5f, -1710619, false);
                syn.setMaxLines(3);
                syn.setEllipsize(TextUtils.TruncateAt.END);
                syn.setLineSpacing(toPxFloat(2.0f), 1.0f);
                synopsis = syn;
                ViewGroup viewGroup5 = info;
                if (viewGroup5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                LinearLayout.LayoutParams synParams = new LinearLayout.LayoutParams(toPx(420), -2);
                synParams.topMargin = toPx(6);
                viewGroup5.addView(getSynopsis(), synParams);
                // cast stays GONE until setCastAndDirector produces at least one line.
                TextView castV = createText("", 11.5f, -6052957, false);
                castV.setMaxLines(2);
                castV.setEllipsize(TextUtils.TruncateAt.END);
                castV.setVisibility(View.GONE);
                castV.setLineSpacing(toPxFloat(2.0f), 1.0f);
                cast = castV;
                ViewGroup viewGroup6 = info;
                if (viewGroup6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                LinearLayout.LayoutParams castParams = new LinearLayout.LayoutParams(toPx(420), -2);
                castParams.topMargin = toPx(10);
                viewGroup6.addView(getCast(), castParams);
                LinearLayout ll = new LinearLayout(ctx);
                ll.setOrientation(1);
                ll.setClipChildren(false);
                ll.setClipToPadding(false);
                buttons = ll;
                ViewGroup viewGroup7 = info;
                if (viewGroup7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(toPx(340), -2);
                btnParams.topMargin = toPx(16);
                viewGroup7.addView(getButtons(), btnParams);
                LinearLayout linearLayout = info;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                root.addView(linearLayout, new FrameLayout.LayoutParams(-1, -1));

                FrameLayout bar = new FrameLayout(ctx);
                bar.setClipChildren(false);
                bar.setClipToPadding(false);
                bottomBar = bar;
                // Gravity 80 is Gravity.BOTTOM, so the bar spans the width at the bottom and wraps
                // its content height.
                root.addView(bar, new FrameLayout.LayoutParams(-1, -2, 80));
                // The overlay starts GONE. Because it is clickable, when visible it takes touches
                // that would otherwise reach the views under it.
                FrameLayout frameLayout = new FrameLayout(ctx);
                frameLayout.setBackgroundColor(-184549376);
                frameLayout.setVisibility(View.GONE);
                frameLayout.setClickable(true);
                panel = frameLayout;
                root.addView(getPanel(), new FrameLayout.LayoutParams(-1, -1));
                return root;
            default:
                Context ctx2 = activity;
                FrameLayout root2 = new FrameLayout(ctx2);
                root2.setBackgroundColor(-16777216);
                ImageView bg = new ImageView(ctx2);
                bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                background = bg;
                FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(-1, -1);
                root2.addView(bg, bgParams);
                View scrim12 = new View(ctx2);
                root2.addView(scrim12, UiHelpers.applyBackground(scrim12, new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-150994944, -436207616, -1946157056, 0}), -1, -1));
                View scrim22 = new View(ctx2);
                root2.addView(scrim22, UiHelpers.applyBackground(scrim22, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0, -1509949440}), -1, -1));

                LinearLayout li2 = new LinearLayout(ctx2);
                li2.setOrientation(1);
                li2.setPadding(toPx(48), toPx(36), 0, toPx(16));
                li2.setClipChildren(false);
                li2.setClipToPadding(false);
                info = li2;
                ImageView logoV2 = new ImageView(ctx2);
                logoV2.setScaleType(ImageView.ScaleType.FIT_START);
                logoV2.setAdjustViewBounds(true);
                logoV2.setVisibility(View.GONE);
                logo = logoV2;

                ViewGroup viewGroup8 = info;
                if (viewGroup8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                viewGroup8.addView(getLogo(), new LinearLayout.LayoutParams(toPx(340), toPx(84)));
                TextView titleV2 = createText("", 34.0f, -1, true);
                titleV2.setMaxLines(2);
                titleV2.setEllipsize(TextUtils.TruncateAt.END);
                titleV2.setShadowLayer(10.0f, 0.0f, 2.0f, -16777216);
                title = titleV2;
                ViewGroup viewGroup9 = info;
                if (viewGroup9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                LinearLayout.LayoutParams titParams = new LinearLayout.LayoutParams(toPx(440), -2);
                viewGroup9.addView(getTitle(), titParams);
                TextView detailsV2 = createText("", 12.5f, -1710619, true);
                details = detailsV2;
                ViewGroup viewGroup10 = info;
                if (viewGroup10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                LinearLayout.LayoutParams detParams = new LinearLayout.LayoutParams(-2, -2);
                detParams.topMargin = toPx(12);
                viewGroup10.addView(detailsV2, detParams);
                TextView subtitleV2 = createText("", 14.0f, -1, true);
                subtitleV2.setVisibility(View.GONE);
                subtitleV2.setMaxLines(1);
                subtitleV2.setEllipsize(TextUtils.TruncateAt.END);
                subtitle = subtitleV2;
                ViewGroup viewGroup11 = info;
                if (viewGroup11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(toPx(420), -2);
                subParams.topMargin = toPx(12);
                viewGroup11.addView(getSubtitle(), subParams);
                TextView synV = createText("", 13.5f, -1710619, false);
                synV.setMaxLines(3);
                synV.setEllipsize(TextUtils.TruncateAt.END);
                synV.setLineSpacing(toPxFloat(2.0f), 1.0f);
                synopsis = synV;
                ViewGroup viewGroup12 = info;
                if (viewGroup12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                LinearLayout.LayoutParams synParams2 = new LinearLayout.LayoutParams(toPx(420), -2);
                synParams2.topMargin = toPx(6);
                viewGroup12.addView(getSynopsis(), synParams2);
                TextView castV2 = createText("", 11.5f, -6052957, false);
                castV2.setMaxLines(2);
                castV2.setEllipsize(TextUtils.TruncateAt.END);
                castV2.setVisibility(View.GONE);
                castV2.setLineSpacing(toPxFloat(2.0f), 1.0f);
                cast = castV2;
                ViewGroup viewGroup13 = info;
                if (viewGroup13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                LinearLayout.LayoutParams castParams2 = new LinearLayout.LayoutParams(toPx(420), -2);
                castParams2.topMargin = toPx(10);
                viewGroup13.addView(getCast(), castParams2);
                LinearLayout ll2 = new LinearLayout(ctx2);
                ll2.setOrientation(1);
                ll2.setClipChildren(false);
                ll2.setClipToPadding(false);
                buttons = ll2;
                ViewGroup viewGroup14 = info;
                if (viewGroup14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                LinearLayout.LayoutParams btnLP2 = new LinearLayout.LayoutParams(toPx(330), -2);
                btnLP2.topMargin = toPx(20);
                viewGroup14.addView(getButtons(), btnLP2);
                LinearLayout info2 = this.info;
                if (info2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                // In this branch the info column is 490 dp wide rather than full width, leaving
                // the rest of the backdrop uncovered.
                root2.addView(info2, new FrameLayout.LayoutParams(toPx(490), -1));

                // The app name's first letter is shown as a small brand mark in the top-right corner.
                String appName = ctx2.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
                String initial = StringsKt.take(appName, 1).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(initial, "toUpperCase(...)");
                TextView logoTxt = createText(initial, 25.0f, -1703918, true);
                // 8388661 is Gravity.TOP | Gravity.END; the mark is inset 24 dp from the top and
                // 40 dp from the right.
                FrameLayout.LayoutParams logoPL = new FrameLayout.LayoutParams(-2, -2, 8388661);
                logoPL.topMargin = toPx(24);
                logoPL.rightMargin = toPx(40);
                root2.addView(logoTxt, logoPL);
                ViewGroup frameLayout2 = new FrameLayout(ctx2);
                frameLayout2.setClipChildren(false);
                frameLayout2.setClipToPadding(false);
                bottomBar = frameLayout2;

                // This bar is read back through getBottomBar, which casts it to FrameLayout.
                root2.addView(getBottomBar(), new FrameLayout.LayoutParams(-1, -2, 80));
                FrameLayout panelView = new FrameLayout(ctx2);
                panelView.setBackgroundColor(-184549376);
                panelView.setVisibility(View.GONE);
                panelView.setClickable(true);
                panel = panelView;
                root2.addView(getPanel(), new FrameLayout.LayoutParams(-1, -1));
                return root2;
        }
    }

    /**
     * Returns a full-width, single-line, focusable text row whose colors invert on focus. Only
     * layout params are set here, so the caller must add it to a parent, normally the buttons
     * column. Clicks go through ClickHandler9 together with onClick.
     */
    public TextView createButton(String text, ResultSupplier onClick) {
        int i = this.variant;
        Intrinsics.checkNotNullParameter(text, "t");
        switch (i) {
            case 0:
                TextView button = createText(text, 14.0f, -1, true);
                // 8388627 is Gravity.START | Gravity.CENTER_VERTICAL.
                button.setGravity(8388627);
                button.setFocusable(true);
                button.setMaxLines(1);
                button.setPadding(toPx(16), 0, toPx(16), 0);
                // Order matters for both the colors and the background: the focused state is
                // listed first, and the empty state matches every state, so it must come last as
                // the fallback.
                int[][] states = {new int[]{android.R.attr.state_focused}, new int[0]};
                int[] colors = {-16777216, -1};
                button.setTextColor(new ColorStateList(states, colors));
                StateListDrawable sld = new StateListDrawable();
                float radius = toPxFloat(18.0f);
                // A stroke width of 0 means no outline. Focused rows get a filled shape with an 18
                // dp radius; unfocused rows get a transparent ColorDrawable.
                GradientDrawable focused = strokedRoundRect(radius, -1, 0, -1);
                sld.addState(new int[]{android.R.attr.state_focused}, focused);
                sld.addState(new int[0], new ColorDrawable(0));
                button.setBackground(sld);
                // Each row is 36 dp tall with a 2 dp gap below; the default branch uses 40 dp and
                // 4 dp.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, toPx(36));
                lp.bottomMargin = toPx(2);
                button.setLayoutParams(lp);
                button.setOnClickListener(new ClickHandler9(20, onClick));
                return button;
            default:
                TextView buttonAlt = createText(text, 14.0f, -1, true);
                buttonAlt.setGravity(8388627);
                buttonAlt.setFocusable(true);
                buttonAlt.setMaxLines(1);
                buttonAlt.setPadding(toPx(16), 0, toPx(16), 0);
                int[][] states2 = {new int[]{android.R.attr.state_focused}, new int[0]};
                int[] colors2 = {-16777216, -1};
                buttonAlt.setTextColor(new ColorStateList(states2, colors2));
                StateListDrawable sld2 = new StateListDrawable();
                float radius2 = toPxFloat(18.0f);
                GradientDrawable focused2 = strokedRoundRectAlt(radius2, -1, 0, -1);
                sld2.addState(new int[]{android.R.attr.state_focused}, focused2);
                sld2.addState(new int[0], new ColorDrawable(0));
                buttonAlt.setBackground(sld2);
                LinearLayout.LayoutParams lpAlt = new LinearLayout.LayoutParams(-1, toPx(40));
                lpAlt.bottomMargin = toPx(4);
                buttonAlt.setLayoutParams(lpAlt);
                buttonAlt.setOnClickListener(new ClickHandler9(21, onClick));
                return buttonAlt;
        }
    }

    /**
     * Closes the similar-titles overlay and returns true. If the panel is not visible it returns
     * false, so the caller can handle the back key itself.
     */
    public boolean dismiss() {
        switch (this.variant) {
            case 0:
                if (getPanel().getVisibility() == View.VISIBLE) {
                    getPanel().setVisibility(View.GONE);
                    // Clearing the panel's children lets the next showSimilar start empty.
                    getPanel().removeAllViews();
                    LinearLayout linearLayout = this.info;
                    if (linearLayout != null) {
                        FrameLayout frameLayout = (FrameLayout) this.bottomBar;
                        if (frameLayout != null) {
                            for (ViewGroup vg : (List<ViewGroup>) ArraysKt.asList(new ViewGroup[]{linearLayout, frameLayout})) {
                                // 262144 is FOCUS_AFTER_DESCENDANTS, which lifts the block set in
                                // showSimilar and makes the views visible again.
                                vg.setDescendantFocusability(262144);
                                vg.setVisibility(View.VISIBLE);
                            }
                            // Focus goes back to the view saved by showSimilar, otherwise to the
                            // first action button. If neither exists, focus is not moved. The
                            // saved view is not cleared afterwards.
                            View view = (View) this.focusedViews;
                            if (view == null) {
                                view = getButtons().getChildAt(0);
                            }
                            if (view != null) {
                                view.requestFocus();
                            }
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("abajo");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                return false;
            default:
                if (getPanel().getVisibility() == View.VISIBLE) {
                    getPanel().setVisibility(View.GONE);
                    getPanel().removeAllViews();
                    LinearLayout linearLayout2 = this.info;
                    if (linearLayout2 != null) {
                        for (ViewGroup vg2 : (List<ViewGroup>) ArraysKt.asList(new ViewGroup[]{linearLayout2, getBottomBar()})) {
                            vg2.setDescendantFocusability(262144);
                            vg2.setVisibility(View.VISIBLE);
                        }
                        View view2 = (View) this.focusedViews;
                        if (view2 == null) {
                            view2 = getButtons().getChildAt(0);
                        }
                        if (view2 != null) {
                            view2.requestFocus();
                        }
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("info");
                    throw null;
                }
                return false;
        }
    }

    /**
     * Multiplies by display density and truncates toward zero. For example, 13 dp at density 1.5
     * is 19.5, giving 19 px.
     */
    public int toPx(int dp) {
        switch (this.variant) {
            case 0:
                return (int) (dp * activity.getResources().getDisplayMetrics().density);
            default:
                return (int) (dp * activity.getResources().getDisplayMetrics().density);
        }
    }

    /**
     * Same scaling without rounding, used for corner radii and line spacing.
     */
    public float toPxFloat(float dp) {
        switch (this.variant) {
            case 0:
                return activity.getResources().getDisplayMetrics().density * dp;
            default:
                return activity.getResources().getDisplayMetrics().density * dp;
        }
    }

    /**
     * Casts bottomBar to FrameLayout, which matches what buildLayout stores. Throws
     * UninitializedPropertyAccessException when the field is still null.
     */
    public FrameLayout getBottomBar() {
        FrameLayout frameLayout = (FrameLayout) this.bottomBar;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("abajo");
            throw null;
        }
        return frameLayout;
    }

    /**
     * Only VISIBLE counts as showing; INVISIBLE and GONE both count as hidden. panel must
     * already be set.
     */
    public boolean isShowing() {
        return this.panel.getVisibility() == View.VISIBLE;
    }

    /**
     * Like the other getters below, both branches are identical: they return the field or throw
     * UninitializedPropertyAccessException when it was never set.
     */
    public LinearLayout getButtons() {
        switch (this.variant) {
            case 0:
                LinearLayout linearLayout = this.buttons;
                if (linearLayout != null) {
                    return linearLayout;
                }
                Intrinsics.throwUninitializedPropertyAccessException("botones");
                throw null;
            default:
                LinearLayout linearLayout2 = this.buttons;
                if (linearLayout2 != null) {
                    return linearLayout2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("botones");
                throw null;
        }
    }

    /**
     * Casts the shared cast field to TextView, which matches what buildLayout stores there.
     */
    public TextView getCast() {
        switch (this.variant) {
            case 0:
                TextView textView = (TextView) this.cast;
                if (textView != null) {
                    return textView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("elenco");
                throw null;
            default:
                TextView textView2 = (TextView) this.cast;
                if (textView2 != null) {
                    return textView2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("elenco");
                throw null;
        }
    }

    public ImageView getLogo() {
        switch (this.variant) {
            case 0:
                ImageView imageView = (ImageView) this.logo;
                if (imageView != null) {
                    return imageView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("logo");
                throw null;
            default:
                ImageView imageView2 = (ImageView) this.logo;
                if (imageView2 != null) {
                    return imageView2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("logo");
                throw null;
        }
    }

    /**
     * Unlike isShowing and hidePanel, this checks panel for null before returning it.
     */
    public FrameLayout getPanel() {
        switch (this.variant) {
            case 0:
                FrameLayout frameLayout = this.panel;
                if (frameLayout != null) {
                    return frameLayout;
                }
                Intrinsics.throwUninitializedPropertyAccessException("panel");
                throw null;
            default:
                FrameLayout frameLayout2 = this.panel;
                if (frameLayout2 != null) {
                    return frameLayout2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("panel");
                throw null;
        }
    }

    public TextView getSynopsis() {
        switch (this.variant) {
            case 0:
                TextView textView = (TextView) this.synopsis;
                if (textView != null) {
                    return textView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sinopsis");
                throw null;
            default:
                TextView textView2 = (TextView) this.synopsis;
                if (textView2 != null) {
                    return textView2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sinopsis");
                throw null;
        }
    }

    public TextView getSubtitle() {
        switch (this.variant) {
            case 0:
                TextView textView = (TextView) this.subtitle;
                if (textView != null) {
                    return textView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("subtitulo");
                throw null;
            default:
                TextView textView2 = (TextView) this.subtitle;
                if (textView2 != null) {
                    return textView2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("subtitulo");
                throw null;
        }
    }

    public TextView getTitle() {
        switch (this.variant) {
            case 0:
                TextView textView = this.title;
                if (textView != null) {
                    return textView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("titulo");
                throw null;
            default:
                TextView textView2 = this.title;
                if (textView2 != null) {
                    return textView2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("titulo");
                throw null;
        }
    }

    /**
     * Rebuilds the selector's category rows from value, one per DeviceType in list order, removing
     * the old rows first so repeated calls do not duplicate them. Afterwards focusedViews is a
     * LinkedHashMap from category to row, so show and onKeyEvent see rows in on-screen order.
     * Needs bottomBar as a LinearLayout and synopsis as a ViewFactory2.
     */
    public void buildButtons() {
        ViewGroup container = (LinearLayout) this.bottomBar;
        container.removeAllViews();
        Map map = new LinkedHashMap();
        for (DeviceType pg : (List<DeviceType>) value) {
            Context ctx = (BaseActivity) activity;
            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(0);
            row.setGravity(16);
            row.setFocusable(true);
            row.setClickable(true);
            ViewFactory2 factory = (ViewFactory2) synopsis;
            // Padding, icon size and margins all come from ViewFactory2.pxValue, so they scale
            // with the factory's density.
            row.setPadding(factory.pxValue(10), factory.pxValue(6), factory.pxValue(10), factory.pxValue(6));
            Drawable rowBg = ViewFactory2.shapeDrawableTinted((ViewFactory2) synopsis, 0, 13, 0, 0, false, 28);
            row.setBackground(rowBg);
            // The icon is the category's iconRes, tinted with a fixed color from the factory.
            ImageView img = factory.imageIcon(pg.iconRes, -419430401);
            LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(factory.pxValue(14), factory.pxValue(14));
            imgLp.setMarginEnd(factory.pxValue(10));
            row.addView(img, imgLp);
            String string = ctx.getString(pg.labelRes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            TextView lblTv = ((ViewFactory2) synopsis).textViewCore(string, 13.0f, -1, false, 1);
            row.addView(lblTv);
            // Every row shares DetailPanelFocusHandler code 1. Each row gets its own ClickRouter2
            // carrying its category, so a click knows which row was chosen.
            row.setOnFocusChangeListener(new DetailPanelFocusHandler(this, 1));
            row.setOnClickListener(new ClickRouter2(this, 23, pg));
            // Rows fill the menu width and wrap their height, separated by a small top margin.
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(factory.fillSize, factory.wrapSize);
            rowLp.topMargin = factory.pxValue(1);
            container.addView(row, rowLp);
            map.put(pg, row);
        }
        focusedViews = map;
    }

    /**
     * Builds up to two lines for the cast view: up to four cast names, then up to two director
     * names. Each list is split on commas, passed through UiHelpers.addTrimmedText, stripped of
     * blank entries, joined with ", " and formatted with nf_cast or nf_director. Example: cast "A,
     * B, , C, D, E" keeps A, B, C and D; director "X" adds a second line.
     */
    public void setCastAndDirector(String castNames, String directorNames) {
        Context context = activity;

        switch (variant) {
            case 0:
                List lines = new ArrayList();
                Iterable castParts = StringsKt.split(castNames, new String[]{","}, false, 0);
                ArrayList castTrimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(castParts, 10));
                Iterator castIterator = castParts.iterator();

                while (castIterator.hasNext()) {
                    UiHelpers.addTrimmedText((String) castIterator.next(), castTrimmed);
                }

                ArrayList castNonBlank = new ArrayList();
                for (Object o : castTrimmed) {
                    if (!((String) o == null || StringsKt.isBlank((String) o))) {
                        castNonBlank.add(o);
                    }
                }
                List castList = CollectionsKt.take(castNonBlank, 4);
                // The cast line is added only if at least one non-blank name remains; the director
                // line is handled the same way.
                if (castList.isEmpty() ^ true) {
                    lines.add(
                        context.getString(
                            R.string.nf_cast,
                            CollectionsKt.joinToString(
                                castList,
                                ", ", "", "", -1, "...", null)
                        )
                    );
                }

                Iterable directorParts = StringsKt.split(directorNames, new String[]{","}, false, 0);
                ArrayList directorTrimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(directorParts, 10));
                Iterator directorIterator = directorParts.iterator();

                while (directorIterator.hasNext()) {
                    UiHelpers.addTrimmedText((String) directorIterator.next(), directorTrimmed);
                }

                ArrayList directorNonBlank = new ArrayList();
                for (Object o : directorTrimmed) {
                    if (!((String) o == null || StringsKt.isBlank((String) o))) {
                        directorNonBlank.add(o);
                    }
                }
                List directorList = CollectionsKt.take(directorNonBlank, 2);
                if (directorList.isEmpty() ^ true) {
                    lines.add(
                        context.getString(
                            R.string.nf_director,
                            CollectionsKt.joinToString(
                                directorList,
                                ", ", "", "", -1, "...", null)
                        )
                    );
                }
                // Lines are joined with a newline. The view becomes GONE when neither side
                // produced a line and VISIBLE otherwise.
                getCast().setText(CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null));
                TextView textView = getCast();
                int visibility;
                if (lines.isEmpty()) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }

                textView.setVisibility(visibility);
                break;
            default:
                List lines2 = new ArrayList();

                Iterable castParts2 = StringsKt.split(castNames, new String[]{","}, false, 0);
                ArrayList castTrimmed2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(castParts2, 10));
                Iterator castIterator2 = castParts2.iterator();

                while (castIterator2.hasNext()) {
                    UiHelpers.addTrimmedText((String) castIterator2.next(), castTrimmed2);
                }

                ArrayList castNonBlank2 = new ArrayList();
                for (Object o : castTrimmed2) {
                    if (!((String) o == null || StringsKt.isBlank((String) o))) {
                        castNonBlank2.add(o);
                    }
                }
                List castList2 = CollectionsKt.take(castNonBlank2, 4);
                if (castList2.isEmpty() ^ true) {
                    // Same cast rule as branch 0: at most four names, one line.
                    lines2.add(context.getString(R.string.nf_cast, CollectionsKt.joinToString(castList2, ", ", "", "", -1, "...", null)));
                }

                Iterable directorParts2 = StringsKt.split(directorNames, new String[]{","}, false, 0);
                ArrayList directorTrimmed2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(directorParts2, 10));
                Iterator directorIterator2 = directorParts2.iterator();
                while (directorIterator2.hasNext()) {
                    UiHelpers.addTrimmedText((String) directorIterator2.next(), directorTrimmed2);
                }

                ArrayList directorNonBlank2 = new ArrayList();
                for (Object o : directorTrimmed2) {
                    if (!((String) o == null || StringsKt.isBlank((String) o))) {
                        directorNonBlank2.add(o);
                    }
                }

                List directorList2 = CollectionsKt.take(directorNonBlank2, 2);
                if (directorList2.isEmpty() ^ true) {
                    lines2.add(context.getString(R.string.nf_director, CollectionsKt.joinToString(directorList2, ", ", "", "", -1, "...", null)));
                }
                getCast().setText(CollectionsKt.joinToString(lines2, "\n", "", "", -1, "...", null));
                // Same visibility rule as branch 0, written as a single expression.
                getCast().setVisibility(lines2.isEmpty() ^ true ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Loads url into the backdrop with Coil. It skips a null or blank URL, or one equal to the
     * last request stored in value. value is updated before the request is enqueued, so later
     * calls with that URL return early whatever the first load's outcome. background must have
     * been set by buildLayout.
     */
    public void loadBackdrop(String url) {
        switch (this.variant) {
            case 0:
                if (url != null && !(url == null || StringsKt.isBlank(url)) && !url.equals((String) this.value)) {
                    ImageView prev = this.background;
                    if (prev != null) {
                        Drawable old = prev.getDrawable();
                        this.value = url;
                        ImageView imageView = this.background;
                        if (imageView != null) {
                            // Coil's shared ImageLoader for the view's context. enqueue returns at
                            // once and the image arrives later in the target view.
                            ImageLoader il = coil.Coil.imageLoader(imageView.getContext());
                            ImageRequest.Builder rq = new ImageRequest.Builder(imageView.getContext());
                            rq.data(url);
                            rq.target(imageView);
                            // Fades from the previous drawable to the new image over 300 ms.
                            rq.crossfade(300);
                            // The current image stays visible until the new one is loaded.
                            rq.placeholder(old);
                            il.enqueue(rq.build());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("fondo");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fondo");
                    throw null;
                }
                break;
            default:
                if (url != null && !(url == null || StringsKt.isBlank(url)) && !url.equals((String) this.value)) {
                    ImageView prev = this.background;
                    if (prev != null) {
                        Drawable old = prev.getDrawable();
                        this.value = url;
                        ImageView imageView = this.background;
                        if (imageView != null) {
                            ImageLoader il = coil.Coil.imageLoader(imageView.getContext());
                            ImageRequest.Builder rq = new ImageRequest.Builder(imageView.getContext());
                            rq.data(url);
                            rq.target(imageView);
                            rq.crossfade(300);
                            rq.placeholder(old);
                            il.enqueue(rq.build());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("fondo");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fondo");
                    throw null;
                }
                break;
        }
    }

    /**
     * Fills the backdrop, title and logo for one item, preferring cached details over the fallback
     * URL. The lookup key is a ContentItem whose first argument is the negation of esPeli, built
     * with id and nombre and empty or zero values otherwise. Branch 0 looks it up through
     * VodHelper, the default branch through ContentHelper.
     */
    public void loadInfo(boolean esPeli, long id, String nombre, String fallback) {
        String bg;
        String logoUrl = "";
        int kind = this.variant;
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        switch (kind) {
            case 0:
                VodHelper helper = ViewFactory6.helper;
                ContentDetails n = VodHelper.findCached(new ContentItem(!esPeli, id, nombre, null, 0.0d, "", null, 0L));
                String fondo = fallback;
                // A cached image URL is used only when it is non-blank; otherwise fallback is
                // passed on, and loadBackdrop ignores it if it is null or blank.
                if (n != null && (bg = n.imageUrl) != null) {
                    if (bg == null || StringsKt.isBlank(bg)) {
                        bg = null;
                    }
                    if (bg != null) {
                        fondo = bg;
                    }
                }
                loadBackdrop(fondo);
                // A missing cache entry, or a null logo URL, becomes an empty logo URL, so
                // setTitleAndLogo loads no logo image.
                if (n != null) {
                    logoUrl = n.logoUrl;
                }
                if (logoUrl == null) {
                    logoUrl = "";
                }
                setTitleAndLogo(nombre, logoUrl);
                return;
            default:
                ContentHelper helper2 = ChannelHolder.helper;
                ContentDetails n2 = ContentHelper.findCached(new ContentItem(!esPeli, id, nombre, null, 0.0d, "", null, 0L));
                String fondo2 = fallback;
                if (n2 != null && (bg = n2.imageUrl) != null) {
                    if (bg == null || StringsKt.isBlank(bg)) {
                        bg = null;
                    }
                    if (bg != null) {
                        fondo2 = bg;
                    }
                }
                loadBackdrop(fondo2);
                if (n2 != null) {
                    logoUrl = n2.logoUrl;
                }
                if (logoUrl == null) {
                    logoUrl = "";
                }
                setTitleAndLogo(nombre, logoUrl);
                return;
        }
    }

    /**
     * Always sets the title text. With a blank logoUrl it only makes the title visible, and only
     * if the logo is not currently visible. Otherwise it loads the logo through Coil with no
     * crossfade and CropTransformation(2), and attaches a LogoFallbackListener holding both the
     * logo and the title views.
     */
    public void setTitleAndLogo(String name, String logoUrl) {
        int kind = this.variant;
        Intrinsics.checkNotNullParameter(name, "nombre");
        Intrinsics.checkNotNullParameter(logoUrl, "logoUrl");
        switch (kind) {
            case 0:
                getTitle().setText(name);
                // A visible logo from an earlier load stays up; the title's visibility is not
                // changed in that case.
                if (logoUrl == null || StringsKt.isBlank(logoUrl)) {
                    if (getLogo().getVisibility() != View.VISIBLE) {
                        getTitle().setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                ImageView imageView = getLogo();
                ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
                requestBuilder.data(logoUrl);
                requestBuilder.target(imageView);
                requestBuilder.crossfade(0);
                requestBuilder.transformations(AppUtilsKt.toImmutableList(ArraysKt.toList(new BitmapTransformation[]{new CropTransformation(2)})));
                requestBuilder.listener(new LogoFallbackListener(getLogo(), getTitle(), 28));
                imageLoader.enqueue(requestBuilder.build());
                return;
            default:
                getTitle().setText(name);
                if (logoUrl == null || StringsKt.isBlank(logoUrl)) {
                    if (getLogo().getVisibility() != View.VISIBLE) {
                        getTitle().setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                ImageView imageView2 = getLogo();
                ImageLoader imageLoader2 = coil.Coil.imageLoader(imageView2.getContext());
                ImageRequest.Builder requestBuilder2 = new ImageRequest.Builder(imageView2.getContext());
                requestBuilder2.data(logoUrl);
                requestBuilder2.target(imageView2);
                requestBuilder2.crossfade(0);
                requestBuilder2.transformations(AppUtilsKt.toImmutableList(ArraysKt.toList(new BitmapTransformation[]{new CropTransformation(2)})));
                requestBuilder2.listener(new LogoFallbackListener(getLogo(), getTitle(), 29));
                imageLoader2.enqueue(requestBuilder2.build());
                return;
        }
    }

    // Category selector: a back pill plus a menu with the profile row and one row per allowed category.
    public DetailPanel(final BaseActivity a, DeviceType pg, Function1 onChange) {
        // The variant is fixed at 2 whatever the caller passes. The fields below hold selector
        // objects, as described on each field, instead of detail-screen views.
        this.variant = 2;
        Intrinsics.checkNotNullParameter(a, "a");
        this.activity = a;
        this.logo = pg;
        this.subtitle = onChange;
        this.synopsis = new ViewFactory2(a, 13);
        this.cast = new SettingsStore(a);
        LinearLayout linearLayout = new LinearLayout(a);
        linearLayout.setOrientation(1);
        this.bottomBar = linearLayout;
        // An empty map keeps focusedViews a Map until buildButtons fills it.
        this.focusedViews = kotlin.collections.MapsKt.emptyMap();
        DeviceType[] pgs = DeviceType.values();
        ArrayList allowed = new ArrayList();
        // Categories are checked in enum declaration order. DEPORTES and MUSICA are never offered,
        // and JUEGOS is kept only when ApiRepository.isGamesEnabled() is true at construction
        // time.
        for (DeviceType type : pgs) {
            if (type == DeviceType.DEPORTES || type == DeviceType.MUSICA) {
                continue;
            }
            if (type == DeviceType.JUEGOS) {
                ApiRepository repo = ApiRepository.INSTANCE;
                if (!ApiRepository.isGamesEnabled()) {
                    continue;
                }
            }
            allowed.add(type);
        }
        this.value = allowed;

        // The pill is stored in buttons, so hidePanel returns focus to it. It holds a back arrow,
        // the category icon inside a tinted circle, and the category label.
        LinearLayout pill = new LinearLayout(a);
        pill.setOrientation(0);
        pill.setGravity(16);
        pill.setFocusable(true);
        pill.setClickable(true);
        ViewFactory2 p = (ViewFactory2) this.synopsis;
        pill.setPadding(p.pxValue(8), 0, p.pxValue(14), 0);
        pill.setMinimumHeight(p.pxValue(26));
        Drawable pillBg = ViewFactory2.shapeDrawableTinted((ViewFactory2) this.synopsis, -1943262162, 13, 0, 0, false, 28);
        pill.setBackground(pillBg);
        this.buttons = pill;
        TextView backArrow = ViewFactory2.textInfo(p, "‹", 15.0f, -855638017, true, 16);
        ViewFactory2 p2 = (ViewFactory2) this.synopsis;
        backArrow.setPadding(0, 0, p2.pxValue(5), p2.pxValue(1));
        pill.addView(backArrow);
        FrameLayout wrap = new FrameLayout(a);
        wrap.setBackground(ViewFactory2.shapeDrawableTinted((ViewFactory2) this.synopsis, 872415231, 0, 0, 0, true, 14));
        // The icon view goes into background and the label into title, so the pill can be updated
        // through those fields.
        ImageView v = ((ViewFactory2) this.synopsis).imageIcon(((DeviceType) this.logo).iconRes, -1);
        this.background = v;
        wrap.addView(v, new FrameLayout.LayoutParams(p2.pxValue(11), p2.pxValue(11), 17));
        LinearLayout.LayoutParams vLp = new LinearLayout.LayoutParams(p2.pxValue(19), p2.pxValue(19));
        vLp.setMarginEnd(p2.pxValue(6));
        pill.addView(wrap, vLp);
        ViewFactory2 labelFactory = (ViewFactory2) this.synopsis;
        String label = a.getString(((DeviceType) this.logo).labelRes);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        TextView lblTv = labelFactory.textViewCore(label, 13.0f, -1, true, 1);
        this.title = lblTv;
        pill.addView(lblTv);
        // FocusListener8 receives the arrow and the icon wrapper; a click goes to
        // ActionClickListener4 with code 0.
        pill.setOnFocusChangeListener(new FocusListener8(this, backArrow, wrap));
        pill.setOnClickListener(new ActionClickListener4(this, 0));
        p2 = (ViewFactory2) this.synopsis;
        // 8388659 is Gravity.TOP | Gravity.START. The pill is given FrameLayout params with 18 and
        // 16 pxValue margins, but it is not added to any parent here.
        FrameLayout.LayoutParams wrapLp = new FrameLayout.LayoutParams(p2.wrapSize, p2.wrapSize, 8388659);
        int v2 = p2.pxValue(18);
        wrapLp.leftMargin = v2;
        wrapLp.topMargin = p2.pxValue(16);
        pill.setLayoutParams(wrapLp);
        // root becomes panel: GONE until show, clickable so taps do not reach views beneath, and
        // raised by 30 dp of elevation.
        FrameLayout root = new FrameLayout(a);
        root.setVisibility(View.GONE);
        root.setClickable(true);
        root.setElevation(30.0f * ((ViewFactory2) this.synopsis).density);
        this.panel = root;
        View main = new View(a);
        p2 = (ViewFactory2) this.synopsis;
        GradientDrawable.Orientation orient = GradientDrawable.Orientation.LEFT_RIGHT;

        // A left-to-right gradient fills the overlay behind the menu.
        int[] colors = {-436207616, -1728053248, 1711276032};
        p2.getClass();
        Drawable d = ViewFactory2.gradientBeta(orient, colors);
        main.setBackground(d);
        root.addView(main, new FrameLayout.LayoutParams(p2.fillSize, p2.fillSize));

        // menu becomes info, so the profile row added next is its first child, the entry
        // onKeyEvent lists before the category rows.
        LinearLayout menu = new LinearLayout(a);
        menu.setOrientation(1);
        Drawable msBg = ViewFactory2.shapeDrawableTinted((ViewFactory2) this.synopsis, -433049037, 22, 0, 0, false, 28);
        menu.setBackground(msBg);
        ViewFactory2 p3 = (ViewFactory2) this.synopsis;
        menu.setPadding(p3.pxValue(8), p3.pxValue(10), p3.pxValue(8), p3.pxValue(10));
        menu.setElevation(16.0f * ((ViewFactory2) this.synopsis).density);
        this.info = menu;

        LinearLayout profile = new LinearLayout(a);
        profile.setOrientation(0);
        profile.setGravity(16);
        profile.setFocusable(true);
        profile.setClickable(true);
        p3 = (ViewFactory2) this.synopsis;
        profile.setPadding(p3.pxValue(8), p3.pxValue(6), p3.pxValue(8), p3.pxValue(6));
        Drawable profileBg = ViewFactory2.shapeDrawableTinted((ViewFactory2) this.synopsis, 0, 13, 0, 0, false, 28);
        profile.setBackground(profileBg);
        ViewFactory2 p4 = (ViewFactory2) this.synopsis;

        // Avatar shows the first letter of the user name, or a bullet when there is none.
        String user = ((SettingsStore) this.cast).getUser();
        CharSequence charSequence = StringsKt.trim(user);
        // Example: "  maría" trims to "maría", take(1) gives "m", and upper-casing gives "M".
        String initials = StringsKt.take(charSequence.toString(), 1).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(initials, "toUpperCase(...)");

        TextView avatar = ViewFactory2.textInfo(p4, (initials == null || StringsKt.isBlank(initials)) ? "•" : initials, 12.0f, -1, true, 16);
        avatar.setGravity(17);
        avatar.setBackground(ViewFactory2.shapeDrawableTinted((ViewFactory2) this.synopsis, -10593050, 0, 0, 0, true, 14));
        LinearLayout.LayoutParams avLp = new LinearLayout.LayoutParams(p4.pxValue(24), p4.pxValue(24));
        avLp.setMarginEnd(p4.pxValue(9));
        profile.addView(avatar, avLp);

        LinearLayout text = new LinearLayout(a);
        text.setOrientation(1);
        ViewFactory2 p5 = (ViewFactory2) this.synopsis;
        String user2 = ((SettingsStore) this.cast).getUser();
        // A null or blank user name falls back to the at_mi_cuenta label, which also appears as
        // the caption underneath.
        if (user2 == null || StringsKt.isBlank(user2)) {
            String accountLabel = a.getString(R.string.at_mi_cuenta);
            Intrinsics.checkNotNullExpressionValue(accountLabel, "getString(...)");
            user2 = accountLabel;
        }
        TextView nameTv = p5.textViewCore(user2, 13.0f, -1, true, 1);
        text.addView(nameTv);
        ViewFactory2 p6 = (ViewFactory2) this.synopsis;
        String accountCaption = a.getString(R.string.at_mi_cuenta);
        Intrinsics.checkNotNullExpressionValue(accountCaption, "getString(...)");
        TextView acc = p6.textViewCore(accountCaption, 10.0f, -6184538, false, 1);
        // The caption is passed to ViewFactory2.markTenue and kept in details.
        ViewFactory2.markTenue(acc);
        this.details = acc;
        text.addView(acc);
        ViewFactory2 p7 = (ViewFactory2) synopsis;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, p7.wrapSize, 1.0f);
        profile.addView(text, lp);
        // The profile row uses DetailPanelFocusHandler code 0 and ActionClickListener4 code 1; the
        // overlay root uses code 2.
        profile.setOnFocusChangeListener(new DetailPanelFocusHandler(this, 0));
        profile.setOnClickListener(new ActionClickListener4(this, 1));
        ViewFactory2 p8 = (ViewFactory2) synopsis;
        int fillWidth = p8.fillSize;
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(fillWidth, p8.wrapSize);
        lp2.bottomMargin = p8.pxValue(8);
        menu.addView(profile, lp2);
        ViewFactory2 p9 = (ViewFactory2) synopsis;
        int fillWidth2 = p9.fillSize;
        int wrapHeight = p9.wrapSize;
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(fillWidth2, wrapHeight);
        // The container of category rows sits below the profile row, so the menu's visual order
        // matches the order onKeyEvent navigates.
        menu.addView((LinearLayout) bottomBar, bp);
        // The menu is 186 pxValue units wide, wraps its height, and sits at the top-left with
        // 14-unit margins.
        FrameLayout.LayoutParams infoLP = new FrameLayout.LayoutParams(p9.pxValue(186), wrapHeight, 8388659);
        infoLP.leftMargin = p9.pxValue(14);
        infoLP.topMargin = p9.pxValue(14);
        root.addView(menu, infoLP);
        root.setOnClickListener(new ActionClickListener4(this, 2));
        // buildButtons must follow the assignments of value, bottomBar and synopsis, since it
        // reads all three.
        buildButtons();
        // Re-applies the current category's icon and label to the pill; these are the same values
        // used to build it.
        DeviceType pg2 = (DeviceType) this.logo;
        Intrinsics.checkNotNullParameter(pg2, "pg");
        this.logo = pg2;
        v.setImageResource(pg2.iconRes);
        lblTv.setText(a.getString(pg2.labelRes));
    }
}
