/*
 * Creates the views of the catalog screen in CatalogoSoloActivity as a Kotlin two-argument
 * function taking a parent ViewGroup and an integer. In mode 0 an integer of 0 yields a header
 * holding a title and two action buttons, stored back into the activity, while any other integer
 * yields a section with a title and its own RecyclerView. Mode 1 yields a focusable text tab, and
 * every other mode a poster card with an image above a title. All sizes come from
 * activity.uiFactory, read again before each use, so the activity must set it before the first
 * call.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.ziontv.tv.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Builds the catalog's item views; mode selects which kind of view is created.
public final class RowViewFactory extends Lambda implements Function2 {
    /**
     * Fixed per instance; 0 and 1 have their own branches and every other value falls into the
     * poster-card branch.
     */
    public final int mode;
    /**
     * Supplies the context for new views, the uiFactory, the shared view pool and the
     * lateralVisible flag, and receives the header's two buttons.
     */
    public final CatalogoSoloActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch first casts p1 to ViewGroup and unboxes p2 as a Number, so other types
        // throw ClassCastException and a null p2 throws before any view is built.
        switch (this.mode) {
            case 0: {
                ViewGroup parent = (ViewGroup) p1;
                int index = ((Number) p2).intValue();
                // Only checks that parent is non-null; the returned view is not added to parent
                // here.
                Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
                ViewFactory factory;
                LinearLayout layout;
                // Example: p2 = 0 builds the header; p2 = 1 or 5 builds a section whose title
                // starts empty.
                if (index == 0) {
                    layout = new LinearLayout(activity);
                    // Vertical, so the title sits above the button row.
                    layout.setOrientation(1);
                    factory = activity.uiFactory;
                    // A null uiFactory makes the Kotlin helper throw
                    // UninitializedPropertyAccessException naming property "p", so the next line
                    // is never reached; every later check in this class repeats this.
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Item-level RecyclerView.LayoutParams: full width, height wrapping the
                    // content.
                    layout.setLayoutParams(new RecyclerView.LayoutParams(factory.matchParent, factory.wrapContent));
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Left padding uses the same raw 106 as the section title margin and the row's
                    // left padding, so header and sections start on one vertical line.
                    int paddingStart = factory.scaleDimen(106);
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    layout.setPadding(paddingStart, 0, 0, factory.scaleDimen(36));
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Unlike the section title, the header title is filled from a string resource
                    // at creation.
                    String string = activity.getString(R.string.st_preferencia);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    View titleView = factory.createTextWithSize(string, 30, -1, true, 1);
                    // Header and section titles share the tag st_titulo, so a lookup by that tag
                    // finds the title in either kind of view.
                    titleView.setTag("st_titulo");
                    // GONE also drops the title's space, so the
                    // buttons move up.
                    titleView.setVisibility(activity.lateralVisible ? View.GONE : View.VISIBLE);
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int wrap = factory.wrapContent;
                    // Wrap-content in both directions, so the title takes only the size of its
                    // text; the bottom margin of 16 spaces it from the buttons.
                    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(wrap, wrap);
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    titleParams.bottomMargin = factory.scaleDimen(16);
                    layout.addView(titleView, titleParams);
                    // Horizontal row (orientation 0) for the two buttons, added under the title
                    // once both are built.
                    LinearLayout actions = new LinearLayout(activity);
                    actions.setOrientation(0);
                    // Each call gets the action row, an icon, a label, a number (0 then 1) and a
                    // CatalogActionHandler carrying the same number; the returned views are kept
                    // on the activity so it can reach them later.
                    activity.sortButton = CatalogoSoloActivity.buildPosterCard(activity, actions,
                            R.drawable.st_ic_filtro, R.string.st_ordenar, 0, new CatalogActionHandler(activity, 0));
                    activity.favoritesButton = CatalogoSoloActivity.buildPosterCard(activity, actions,
                            R.drawable.st_ic_estrella, R.string.st_favoritos_t, 1, new CatalogActionHandler(activity, 1));
                    layout.addView(actions);
                } else {
                    // Section: a vertical layout with the title above a RecyclerView of fixed
                    // height.
                    layout = new LinearLayout(activity);
                    layout.setOrientation(1);
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    layout.setLayoutParams(new RecyclerView.LayoutParams(factory.matchParent, factory.wrapContent));
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Only bottom padding here; the horizontal inset comes from the title margin
                    // and the row padding instead.
                    layout.setPadding(0, 0, 0, factory.scaleDimen(32));
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The title starts as an empty string, so a section shows no heading until its
                    // text is set after creation.
                    View titleView = factory.createTextWithSize("", 30, -1, true, 1);
                    titleView.setTag("st_titulo");
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    LinearLayout.LayoutParams titleParams =
                            new LinearLayout.LayoutParams(factory.matchParent, factory.wrapContent);
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The left margin of 106 matches the row's left padding, so the title lines up
                    // with the first card; the bottom margin is only 2 because the row adds a top
                    // padding of 22.
                    titleParams.leftMargin = factory.scaleDimen(106);
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    titleParams.bottomMargin = factory.scaleDimen(2);
                    layout.addView(titleView, titleParams);
                    // Each section has its own RecyclerView, but all share activity.viewPool, so
                    // item views recycled in one section can be reused by another.
                    RecyclerView row = CommonUtils2.createListView(activity, true);
                    // Code that finds the row by tag must use this same string.
                    row.setTag("st_fila");
                    row.setRecycledViewPool(activity.viewPool);
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int left = factory.scaleDimen(106);
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int top = factory.scaleDimen(22);
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int right = factory.scaleDimen(64);
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Padding in the raw units given to scaleDimen: 106 left, 22 top, 64 right, 22
                    // bottom.
                    row.setPadding(left, top, right, factory.scaleDimen(22));
                    // With clipping off on the row and the section and clipToPadding off on the
                    // row, items draw into the padding and past the row's bounds instead of being
                    // cut at its edges.
                    row.setClipChildren(false);
                    row.setClipToPadding(false);
                    layout.setClipChildren(false);
                    factory = activity.uiFactory;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The raw values add up: a card of 324 + 56 plus row padding of 22 + 22 gives
                    // 424, so changing the card size or the padding calls for changing this too.
                    int rowHeight = factory.scaleDimen(424);
                    layout.addView(row, new LinearLayout.LayoutParams(factory.matchParent, rowHeight));
                }
                return layout;
            }
            case 1: {
                ViewGroup parent = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
                ViewFactory factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // A tab: empty text, full width, with a gap of 6 below it.
                TextView tab = factory.createTextWithSize("", 28, -1, false, 1);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(factory.matchParent, factory.wrapContent);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params.bottomMargin = factory.scaleDimen(6);
                tab.setLayoutParams(params);
                // The tab takes focus and clicks itself, and setBackground(null) removes any
                // default background so only the text color changes with state.
                tab.setFocusable(true);
                tab.setClickable(true);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int left = factory.scaleDimen(28);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int top = factory.scaleDimen(14);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int right = factory.scaleDimen(20);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                tab.setPadding(left, top, right, factory.scaleDimen(14));
                tab.setBackground(null);
                if (activity.uiFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // ColorStateList uses the first entry whose states match: focused, then selected,
                // then the empty set, which matches anything and so must stay last; focused and
                // selected share one color.
                int[][] states = {{android.R.attr.state_focused}, {android.R.attr.state_selected}, new int[0]};
                int[] colors = {-1, -1, -7498333};
                tab.setTextColor(new ColorStateList(states, colors));
                // Focus changes go to a FocusTagListener built from this tab, the number 7 and the
                // activity.
                tab.setOnFocusChangeListener(new FocusTagListener(tab, 7, activity));
                return tab;
            }
            default: {
                ViewGroup parent = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
                ViewFactory factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Computed once and reused for the image's layout params and for the card height.
                int imageH = factory.scaleDimen(324);
                ImageView image = new ImageView(activity);
                // CENTER_CROP fills the fixed box and crops the overflow, so a picture of any
                // aspect ratio keeps the card's size.
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                image.setBackground(ViewFactory.createShapeDrawable(factory, -15064788, 0, 0, 0, false, 28));
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView titleView = factory.createTextWithSize("", 22, -1644826, false, 1);
                // The title mirrors the card's drawable state, so its selector background and text
                // colors react when the card, the focusable view, gains focus.
                titleView.setDuplicateParentStateEnabled(true);
                titleView.setGravity(8388627);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int paddingStart = factory.scaleDimen(12);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                titleView.setPadding(paddingStart, 0, factory.scaleDimen(10), 0);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                GradientDrawable accent = ViewFactory.createShapeDrawable(factory, -10841401, 0, 0, 0, false, 30);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Selector built from the accent shape and a second shape; which one shows depends
                // on the states mirrored from the card.
                titleView.setBackground(ViewFactory.createSelectorDrawable(
                        accent, ViewFactory.createShapeDrawable(factory, -14012617, 0, 0, 0, false, 30), null
                ));
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                titleView.setTextColor(ViewFactory.createFocusColorList(factory, -1644826));
                LinearLayout parentLayout = new LinearLayout(activity);
                parentLayout.setOrientation(1);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(factory.matchParent, imageH);
                parentLayout.addView(image, imageParams);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The raw 56 is requested again for the card height, so the two must change
                // together.
                int titleH = factory.scaleDimen(56);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(factory.matchParent, titleH);
                parentLayout.addView(titleView, titleParams);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int width = factory.scaleDimen(216);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int totalHeight = factory.scaleDimen(56) + imageH;
                // The card is sized exactly to its children: width 216 and height imageH plus 56.
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(width, totalHeight);
                factory = activity.uiFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The end margin leaves a gap of 26 after each card along the row.
                params.setMarginEnd(factory.scaleDimen(26));
                parentLayout.setLayoutParams(params);
                // The card itself, not its image or title, takes focus, clicks and long clicks.
                parentLayout.setFocusable(true);
                parentLayout.setClickable(true);
                parentLayout.setLongClickable(true);
                // Focus changes go to a FocusDispatcher2 built from the activity and the number 5.
                parentLayout.setOnFocusChangeListener(new FocusDispatcher2(activity, 5));
                return parentLayout;
            }
        }
    }

    public RowViewFactory(CatalogoSoloActivity activity, int mode) {
        // super(2) gives the Lambda an arity of two, matching Function2.
        super(2);
        this.mode = mode;
        this.activity = activity;
    }
}
