/*
 * Builds, without putting any data in them, the row views for the stadium screen's nested lists,
 * acting as a two-argument Kotlin function that takes the parent ViewGroup and a view type. The
 * kind fixed at construction picks the branch: kind 0 builds one focusable label, kind 1 builds a
 * section with a header and an inner horizontal RecyclerView, and any other kind builds an item,
 * either a wide card or a poster tile, chosen by the view type passed in. Each section's inner
 * adapter gets a new instance of this class with kind 2, so sections create their items through
 * the default branch here. Every branch reads the activity's uiFactory again for each size, text
 * view, colour or drawable and throws if it is still unset, so the activity must assign it before
 * any list asks for a view. Item views come back inside a wrapper whose tag is the real card, and
 * the card's own tag holds its child views.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.stadiomax.TvStadioActivity;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the views of the stadium screen: kind 0 is a selectable label, kind 1 a section with a
 * header and a horizontal list, any other kind a list item (wide card when the view type is 1,
 * poster tile otherwise).
 */
public final class StadiumViewFactory extends Lambda implements Function2 {

    /**
     * Selects the branch of invoke: 0 for a label, 1 for a section, any other value for an item.
     * It is fixed for the life of the instance, so one instance always builds the same family of
     * views; only the item branch also looks at the view type passed to invoke.
     */
    public final int viewKind;

    /**
     * Supplies the Context for every created view, the uiFactory used for every size, text view,
     * colour and drawable, and, for sections, the sessionTracker that every inner list uses as its
     * recycled view pool.
     */
    public final TvStadioActivity activity;

    /**
     * The activity comes first and the kind second. For example, new StadiumViewFactory(activity,
     * 2) is what each section hands its inner adapter, and since 2 is neither 0 nor 1 it lands in
     * the item branch.
     */
    public StadiumViewFactory(TvStadioActivity tvStadioActivity, int i) {
        // Arity 2 tells the Kotlin Lambda base class that invoke takes two arguments: the parent
        // group and the view type.
        super(2);
        this.viewKind = i;
        this.activity = tvStadioActivity;
    }

    /**
     * Returns a new view tree that is not attached to the parent in the first argument; the parent
     * is only checked for null and never read, so the code sets layout parameters itself. The
     * second argument must be a Number in every branch: any other object fails the cast with a
     * ClassCastException, and null fails with a NullPointerException on intValue, even in the two
     * branches that discard the value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        TvStadioActivity tvStadioActivity = this.activity;
        // Only 0 and 1 are matched explicitly; every other kind, negative values included, falls
        // through to the default item branch.
        switch (this.viewKind) {
            case 0:
                ((Number) obj2).intValue();
                // Fails with an exception when the parent is null, although this branch never uses
                // it.
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                // Each read of uiFactory is checked on its own. If the activity has not assigned
                // it yet, the Kotlin runtime throws an UninitializedPropertyAccessException naming
                // the property, and the throw null after it is never reached. The same check
                // repeats before every use below.
                ViewFactory viewFactory = tvStadioActivity.uiFactory;
                if (viewFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The label starts with empty text, so it shows nothing until text is set on it
                // after creation.
                TextView labelView = viewFactory.createTextWithSize("", 24, -1, false, 1);
                // 16 is Gravity.CENTER_VERTICAL, which keeps the text centred inside the fixed row
                // height set below.
                labelView.setGravity(16);
                // Focusable and clickable, so the label itself takes focus and clicks inside the
                // list.
                labelView.setFocusable(true);
                labelView.setClickable(true);
                ViewFactory viewFactory2 = tvStadioActivity.uiFactory;
                if (viewFactory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen = viewFactory2.scaleDimen(20);
                ViewFactory viewFactory3 = tvStadioActivity.uiFactory;
                if (viewFactory3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Uneven horizontal padding, scaled 20 on the left and scaled 16 on the right,
                // with none at top or bottom, so the row height comes only from the layout params
                // below.
                labelView.setPadding(iScaleDimen, 0, viewFactory3.scaleDimen(16), 0);
                ViewFactory viewFactory4 = tvStadioActivity.uiFactory;
                if (viewFactory4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The background wraps a uiFactory gradient in a selector drawable, with null
                // passed for the selector helper's other two arguments.
                labelView.setBackground(ViewFactory.createSelectorDrawableAlt(ViewFactory.createGradient(viewFactory4, -1, 10, 0, 0, false, 28), null, null));
                ViewFactory viewFactory5 = tvStadioActivity.uiFactory;
                if (viewFactory5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Text colour is a colour list built from two colours rather than one fixed
                // colour, so the text colour can follow the label's state.
                labelView.setTextColor(ViewFactory.createSelectionColorsAlt(viewFactory5, -16777216, -1));
                ViewFactory viewFactory6 = tvStadioActivity.uiFactory;
                if (viewFactory6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // RecyclerView.LayoutParams are used because the label goes straight into a
                // RecyclerView as its item: full width and a scaled height of 64.
                RecyclerView.LayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(viewFactory6.matchParent, viewFactory6.scaleDimen(64));
                ViewFactory viewFactory7 = tvStadioActivity.uiFactory;
                if (viewFactory7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen2 = viewFactory7.scaleDimen(6);
                ViewFactory viewFactory8 = tvStadioActivity.uiFactory;
                if (viewFactory8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen3 = viewFactory8.scaleDimen(6);
                ViewFactory viewFactory9 = tvStadioActivity.uiFactory;
                if (viewFactory9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen4 = viewFactory9.scaleDimen(6);
                ViewFactory viewFactory10 = tvStadioActivity.uiFactory;
                if (viewFactory10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Equal scaled margins of 6 on all four sides; each value comes from its own
                // checked read of uiFactory, and all four calls pass the same 6.
                sizedLayoutParams.setMargins(iScaleDimen2, iScaleDimen3, iScaleDimen4, viewFactory10.scaleDimen(6));
                labelView.setLayoutParams(sizedLayoutParams);
                // The label is its own root: unlike the section and item branches, no tag is set
                // on it.
                return labelView;
            case 1:
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                int i2 = TvStadioActivity.sharedValue;
                tvStadioActivity.getClass();
                // Outer column (orientation 1 is vertical) with clipping turned off for children
                // and for padding, so children may draw outside their own bounds and into the
                // padding without being cut off.
                LinearLayout linearLayout = new LinearLayout(tvStadioActivity);
                linearLayout.setOrientation(1);
                linearLayout.setClipChildren(false);
                linearLayout.setClipToPadding(false);
                // Header row, horizontal (orientation 0), with gravity 80, Gravity.BOTTOM, so the
                // larger title and the smaller subtitle line up on their bottom edges rather than
                // their centres.
                LinearLayout linearLayout2 = new LinearLayout(tvStadioActivity);
                linearLayout2.setOrientation(0);
                linearLayout2.setGravity(80);
                ViewFactory viewFactory11 = tvStadioActivity.uiFactory;
                if (viewFactory11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Title and subtitle both start empty; after this method they are reached through
                // the SectionHolder set as the column's tag below.
                TextView headerTitle = viewFactory11.createTextWithSize("", 30, -1, true, 1);
                ViewFactory viewFactory12 = tvStadioActivity.uiFactory;
                if (viewFactory12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i3 = viewFactory12.wrapContent;
                linearLayout2.addView(headerTitle, new LinearLayout.LayoutParams(i3, i3));
                ViewFactory viewFactory13 = tvStadioActivity.uiFactory;
                if (viewFactory13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The subtitle is created with size 24 against the title's 30, as passed to the
                // text helper.
                TextView headerSubtitle = viewFactory13.createTextWithSize("", 24, -6645094, false, 1);
                ViewFactory viewFactory14 = tvStadioActivity.uiFactory;
                if (viewFactory14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i4 = viewFactory14.wrapContent;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i4, i4);
                ViewFactory viewFactory15 = tvStadioActivity.uiFactory;
                if (viewFactory15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // A scaled start margin of 20 separates the subtitle from the title;
                // setMarginStart follows layout direction, so in right-to-left layouts the gap
                // sits on the other side.
                layoutParams.setMarginStart(viewFactory15.scaleDimen(20));
                linearLayout2.addView(headerSubtitle, layoutParams);
                ViewFactory viewFactory16 = tvStadioActivity.uiFactory;
                if (viewFactory16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The header spans the column width.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(viewFactory16.matchParent, viewFactory16.wrapContent);
                ViewFactory viewFactory17 = tvStadioActivity.uiFactory;
                if (viewFactory17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The header is inset by scaled 72 from the left and sits scaled 14 above the
                // list. The list pads its items by scaled 64, so the header text starts scaled 8
                // further in than the first item.
                layoutParams2.leftMargin = viewFactory17.scaleDimen(72);
                ViewFactory viewFactory18 = tvStadioActivity.uiFactory;
                if (viewFactory18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams2.bottomMargin = viewFactory18.scaleDimen(14);
                linearLayout.addView(linearLayout2, layoutParams2);
                // The holder reference is created empty before the adapter because the adapter's
                // callbacks need a way to reach the SectionHolder, while the SectionHolder itself
                // needs the adapter; the reference is filled in once both exist.
                kotlin.jvm.internal.Ref.ObjectRef objectRef = new kotlin.jvm.internal.Ref.ObjectRef();
                RecyclerView recyclerView = AppHelpers.createRecyclerView(4, tvStadioActivity, true);
                ViewFactory viewFactory19 = tvStadioActivity.uiFactory;
                if (viewFactory19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen5 = viewFactory19.scaleDimen(64);
                ViewFactory viewFactory20 = tvStadioActivity.uiFactory;
                if (viewFactory20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen6 = viewFactory20.scaleDimen(6);
                ViewFactory viewFactory21 = tvStadioActivity.uiFactory;
                if (viewFactory21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen7 = viewFactory21.scaleDimen(64);
                ViewFactory viewFactory22 = tvStadioActivity.uiFactory;
                if (viewFactory22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The inner list is padded scaled 64 on the left and right and scaled 6 on the top
                // and bottom.
                recyclerView.setPadding(iScaleDimen5, iScaleDimen6, iScaleDimen7, viewFactory22.scaleDimen(6));
                // Every section's inner list gets the same sessionTracker pool from the activity,
                // so item views that leave one section can be reused by another. This relies on
                // every section building its items through the same kind-2 factory created below.
                recyclerView.setRecycledViewPool(tvStadioActivity.sessionTracker);
                // The adapter starts with an empty list. Its view creator is a new kind-2 instance
                // of this class, which sends item creation to the default branch. The other two
                // callbacks receive the holder reference while it is still empty; it is filled in
                // before this method returns.
                ItemAdapter3 itemAdapter3 = new ItemAdapter3(EmptyList.INSTANCE, new StadiumViewFactory(tvStadioActivity, 2), new ItemBinder5(tvStadioActivity, 9, objectRef), new DispatchLambda3(objectRef, 26));
                recyclerView.setAdapter(itemAdapter3);
                ViewFactory viewFactory23 = tvStadioActivity.uiFactory;
                if (viewFactory23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i5 = viewFactory23.matchParent;
                int i6 = viewFactory23.wrapContent;
                // The list spans the column width and wraps its content in height.
                linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(i5, i6));
                // Bundles the two header texts, the list and its adapter. The reference is filled
                // first so the callbacks created above can reach the holder, and then the column
                // is tagged so code holding the returned view can find the same holder.
                SectionHolder sectionHolder = new SectionHolder(headerTitle, headerSubtitle, recyclerView, itemAdapter3);
                objectRef.element = sectionHolder;
                linearLayout.setTag(sectionHolder);
                ViewFactory viewFactory24 = tvStadioActivity.uiFactory;
                if (viewFactory24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // A scaled bottom padding of 30 sets the space between consecutive sections; the
                // column gets no layout params of its own here.
                linearLayout.setPadding(0, 0, 0, viewFactory24.scaleDimen(30));
                return linearLayout;
            default:
                // This is the second argument, separate from the kind field (which is neither 0
                // nor 1 here). A view type of 1 gives the wide card, and every other value, 0, 2
                // or negative, gives the poster tile.
                int viewType = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                if (viewType == 1) {
                    int i7 = TvStadioActivity.sharedValue;
                    tvStadioActivity.getClass();
                    // The card is the focusable view, and it is long-clickable as well as
                    // clickable, so both kinds of press land on it.
                    FrameLayout frameLayout = new FrameLayout(tvStadioActivity);
                    frameLayout.setFocusable(true);
                    frameLayout.setClickable(true);
                    frameLayout.setLongClickable(true);
                    ViewFactory viewFactory25 = tvStadioActivity.uiFactory;
                    if (viewFactory25 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The card's fill is a uiFactory gradient. The foreground from the selector
                    // helper is drawn over all children, unlike the background, which is drawn
                    // under them.
                    frameLayout.setBackground(ViewFactory.createGradient(viewFactory25, -14803426, 14, 0, 0, false, 28));
                    ViewFactory viewFactory26 = tvStadioActivity.uiFactory;
                    if (viewFactory26 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    frameLayout.setForeground(viewFactory26.createSelectorDrawableWithColor(14, 4));
                    // Content column (vertical) filling the card, padded scaled 18 on the left and
                    // right and scaled 16 on the top and bottom.
                    LinearLayout linearLayout3 = new LinearLayout(tvStadioActivity);
                    linearLayout3.setOrientation(1);
                    ViewFactory viewFactory27 = tvStadioActivity.uiFactory;
                    if (viewFactory27 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int iScaleDimen8 = viewFactory27.scaleDimen(18);
                    ViewFactory viewFactory28 = tvStadioActivity.uiFactory;
                    if (viewFactory28 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int iScaleDimen9 = viewFactory28.scaleDimen(16);
                    ViewFactory viewFactory29 = tvStadioActivity.uiFactory;
                    if (viewFactory29 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int iScaleDimen10 = viewFactory29.scaleDimen(18);
                    ViewFactory viewFactory30 = tvStadioActivity.uiFactory;
                    if (viewFactory30 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    linearLayout3.setPadding(iScaleDimen8, iScaleDimen9, iScaleDimen10, viewFactory30.scaleDimen(16));
                    // Top row, horizontal, with gravity 48, Gravity.TOP: logo box, a stretching
                    // spacer, then the star and the badge at the far end.
                    LinearLayout linearLayout4 = new LinearLayout(tvStadioActivity);
                    linearLayout4.setOrientation(0);
                    linearLayout4.setGravity(48);
                    FrameLayout frameLayout2 = new FrameLayout(tvStadioActivity);
                    ViewFactory viewFactory31 = tvStadioActivity.uiFactory;
                    if (viewFactory31 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The logo box clips to its outline, so the full-size image added next is cut
                    // to the shape of the box's background drawable instead of spilling past it.
                    frameLayout2.setBackground(ViewFactory.createGradient(viewFactory31, -15778415, 8, 0, 0, false, 28));
                    frameLayout2.setClipToOutline(true);
                    ImageView imageView = new ImageView(tvStadioActivity);
                    ViewFactory viewFactory32 = tvStadioActivity.uiFactory;
                    if (viewFactory32 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int i8 = viewFactory32.matchParent;
                    frameLayout2.addView(imageView, new FrameLayout.LayoutParams(i8, i8));
                    ViewFactory viewFactory33 = tvStadioActivity.uiFactory;
                    if (viewFactory33 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Fallback text fills the same box above the image, centred (17 is
                    // Gravity.CENTER) and hidden with GONE, so it stays invisible until its
                    // visibility is changed.
                    TextView fallbackText = viewFactory33.createTextWithSize("", 22, -1, true, 2);
                    fallbackText.setGravity(17);
                    fallbackText.setVisibility(View.GONE);
                    ViewFactory viewFactory34 = tvStadioActivity.uiFactory;
                    if (viewFactory34 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int i9 = viewFactory34.matchParent;
                    frameLayout2.addView(fallbackText, new FrameLayout.LayoutParams(i9, i9));
                    ViewFactory viewFactory35 = tvStadioActivity.uiFactory;
                    if (viewFactory35 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int i10 = viewFactory35.scaleDimen(96);
                    ViewFactory viewFactory36 = tvStadioActivity.uiFactory;
                    if (viewFactory36 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The logo box is a fixed scaled 96 by 96 square.
                    linearLayout4.addView(frameLayout2, new LinearLayout.LayoutParams(i10, viewFactory36.scaleDimen(96)));
                    // Zero width with weight 1 makes this spacer take all the row width left over,
                    // which pushes the star and badge to the end. For example, a card scaled 420
                    // wide with scaled 18 padding on each side has a scaled 384 inner row; the
                    // spacer gets whatever remains after the 96 box, the visible star with its 12
                    // end margin, and the badge.
                    linearLayout4.addView(new View(tvStadioActivity), new LinearLayout.LayoutParams(0, 1, 1.0f));
                    ViewFactory viewFactory37 = tvStadioActivity.uiFactory;
                    if (viewFactory37 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The star glyph is built in advance and hidden with GONE, so neither it nor
                    // its end margin takes space until it is shown.
                    TextView starView = viewFactory37.createTextWithSize("★", 26, -14759706, true, 1);
                    starView.setVisibility(View.GONE);
                    ViewFactory viewFactory38 = tvStadioActivity.uiFactory;
                    if (viewFactory38 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int i11 = viewFactory38.wrapContent;
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(i11, i11);
                    ViewFactory viewFactory39 = tvStadioActivity.uiFactory;
                    if (viewFactory39 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    layoutParams3.setMarginEnd(viewFactory39.scaleDimen(12));
                    linearLayout4.addView(starView, layoutParams3);
                    ViewFactory viewFactory40 = tvStadioActivity.uiFactory;
                    if (viewFactory40 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The badge has its own gradient background and padding of scaled 12 across
                    // and 4 down; its text starts empty.
                    TextView badgeView = viewFactory40.createTextWithSize("", 22, -1, true, 1);
                    ViewFactory viewFactory41 = tvStadioActivity.uiFactory;
                    if (viewFactory41 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    badgeView.setBackground(ViewFactory.createGradient(viewFactory41, -1761234, 6, 0, 0, false, 28));
                    ViewFactory viewFactory42 = tvStadioActivity.uiFactory;
                    if (viewFactory42 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int iScaleDimen11 = viewFactory42.scaleDimen(12);
                    ViewFactory viewFactory43 = tvStadioActivity.uiFactory;
                    if (viewFactory43 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int iScaleDimen12 = viewFactory43.scaleDimen(4);
                    ViewFactory viewFactory44 = tvStadioActivity.uiFactory;
                    if (viewFactory44 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int iScaleDimen13 = viewFactory44.scaleDimen(12);
                    ViewFactory viewFactory45 = tvStadioActivity.uiFactory;
                    if (viewFactory45 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    badgeView.setPadding(iScaleDimen11, iScaleDimen12, iScaleDimen13, viewFactory45.scaleDimen(4));
                    linearLayout4.addView(badgeView);
                    ViewFactory viewFactory46 = tvStadioActivity.uiFactory;
                    if (viewFactory46 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The row spans the column width so that the spacer inside it has room to
                    // stretch.
                    linearLayout3.addView(linearLayout4, new LinearLayout.LayoutParams(viewFactory46.matchParent, viewFactory46.wrapContent));
                    ViewFactory viewFactory47 = tvStadioActivity.uiFactory;
                    if (viewFactory47 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The title goes below the row with a scaled top margin of 12, and the
                    // subtitle after it with a margin of 4.
                    TextView titleView = viewFactory47.createTextWithSize("", 26, -1, true, 1);
                    ViewFactory viewFactory48 = tvStadioActivity.uiFactory;
                    if (viewFactory48 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(viewFactory48.matchParent, viewFactory48.wrapContent);
                    ViewFactory viewFactory49 = tvStadioActivity.uiFactory;
                    if (viewFactory49 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    layoutParams4.topMargin = viewFactory49.scaleDimen(12);
                    linearLayout3.addView(titleView, layoutParams4);
                    ViewFactory viewFactory50 = tvStadioActivity.uiFactory;
                    if (viewFactory50 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView subtitleView = viewFactory50.createTextWithSize("", 20, -6645094, false, 1);
                    ViewFactory viewFactory51 = tvStadioActivity.uiFactory;
                    if (viewFactory51 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int i12 = viewFactory51.matchParent;
                    ViewFactory viewFactory52 = tvStadioActivity.uiFactory;
                    if (viewFactory52 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(i12, viewFactory52.wrapContent);
                    ViewFactory viewFactory53 = tvStadioActivity.uiFactory;
                    if (viewFactory53 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    layoutParams5.topMargin = viewFactory53.scaleDimen(4);
                    linearLayout3.addView(subtitleView, layoutParams5);
                    // Height 0 with weight 1 lets this spacer absorb the column's spare height,
                    // which pins the bar below to the bottom of the card whatever the title and
                    // subtitle heights are.
                    linearLayout3.addView(new View(tvStadioActivity), new LinearLayout.LayoutParams(1, 0, 1.0f));
                    // A bar of scaled 6 height made of two stacked views: the first fills the
                    // whole width as a track behind the second.
                    FrameLayout frameLayout3 = new FrameLayout(tvStadioActivity);
                    View view = new View(tvStadioActivity);
                    ViewFactory viewFactory54 = tvStadioActivity.uiFactory;
                    if (viewFactory54 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    view.setBackground(ViewFactory.createGradient(viewFactory54, -12961222, 3, 0, 0, false, 28));
                    ViewFactory viewFactory55 = tvStadioActivity.uiFactory;
                    if (viewFactory55 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int i13 = viewFactory55.matchParent;
                    frameLayout3.addView(view, new FrameLayout.LayoutParams(i13, i13));
                    View view2 = new View(tvStadioActivity);
                    ViewFactory viewFactory56 = tvStadioActivity.uiFactory;
                    if (viewFactory56 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    view2.setBackground(ViewFactory.createGradient(viewFactory56, -14759706, 3, 0, 0, false, 28));
                    ViewFactory viewFactory57 = tvStadioActivity.uiFactory;
                    if (viewFactory57 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int i14 = viewFactory57.matchParent;
                    // The second view starts at zero width and full height, so it shows nothing
                    // until its width is set; because it is added after the track, it draws on top
                    // of it.
                    frameLayout3.addView(view2, new FrameLayout.LayoutParams(0, i14));
                    ViewFactory viewFactory58 = tvStadioActivity.uiFactory;
                    if (viewFactory58 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int iScaleDimen14 = viewFactory58.scaleDimen(6);
                    ViewFactory viewFactory59 = tvStadioActivity.uiFactory;
                    if (viewFactory59 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    linearLayout3.addView(frameLayout3, new LinearLayout.LayoutParams(viewFactory59.matchParent, iScaleDimen14));
                    ViewFactory viewFactory60 = tvStadioActivity.uiFactory;
                    if (viewFactory60 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int i15 = viewFactory60.matchParent;
                    frameLayout.addView(linearLayout3, new FrameLayout.LayoutParams(i15, i15));
                    // The tag holds, in order: image, fallback text, a null slot, star, title,
                    // badge, subtitle, the zero-width bar and the track. The poster branch fills
                    // the same type in a different way (its third slot set, its last four null),
                    // so code that reads these slots has to allow for null depending on which
                    // layout it holds.
                    frameLayout.setTag(new CardViews4(imageView, fallbackText, null, starView, titleView, badgeView, subtitleView, view2, view));
                    // The focusable card is wrapped in a plain frame, and the wrapper is the view
                    // returned to the caller; it gets no layout params of its own here.
                    FrameLayout frameLayout4 = new FrameLayout(tvStadioActivity);
                    ViewFactory viewFactory61 = tvStadioActivity.uiFactory;
                    if (viewFactory61 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Fixed card size of scaled 420 by 196. The scaled end margin of 20 sits
                    // inside the wrapper, between the card and the wrapper's end edge, and spaces
                    // the cards apart.
                    FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(viewFactory61.scaleDimen(420), viewFactory61.scaleDimen(196));
                    ViewFactory viewFactory62 = tvStadioActivity.uiFactory;
                    if (viewFactory62 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    layoutParams6.setMarginEnd(viewFactory62.scaleDimen(20));
                    frameLayout4.addView(frameLayout, layoutParams6);
                    // The wrapper's tag is the card itself, so from the returned view one tag
                    // lookup reaches the card and a second reaches its CardViews4.
                    frameLayout4.setTag(frameLayout);
                    return frameLayout4;
                }
                int i16 = TvStadioActivity.sharedValue;
                tvStadioActivity.getClass();
                // For the poster tile the whole vertical column takes focus, clicks and long
                // clicks, while the poster box and caption below copy its state.
                LinearLayout linearLayout5 = new LinearLayout(tvStadioActivity);
                linearLayout5.setOrientation(1);
                linearLayout5.setFocusable(true);
                linearLayout5.setClickable(true);
                linearLayout5.setLongClickable(true);
                FrameLayout frameLayout5 = new FrameLayout(tvStadioActivity);
                ViewFactory viewFactory63 = tvStadioActivity.uiFactory;
                if (viewFactory63 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                frameLayout5.setBackground(ViewFactory.createGradient(viewFactory63, -14803426, 10, 0, 0, false, 28));
                ViewFactory viewFactory64 = tvStadioActivity.uiFactory;
                if (viewFactory64 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                frameLayout5.setForeground(viewFactory64.createSelectorDrawableWithColor(10, 4));
                // Copying the parent's state makes the box take on the column's focused and
                // pressed states, so its foreground can react to them even though the box itself
                // is not focusable.
                frameLayout5.setDuplicateParentStateEnabled(true);
                // Clipping to the outline keeps the full-size image inside the shape of the box's
                // background drawable.
                frameLayout5.setClipToOutline(true);
                ImageView imageView2 = new ImageView(tvStadioActivity);
                ViewFactory viewFactory65 = tvStadioActivity.uiFactory;
                if (viewFactory65 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i17 = viewFactory65.matchParent;
                frameLayout5.addView(imageView2, new FrameLayout.LayoutParams(i17, i17));
                ViewFactory viewFactory66 = tvStadioActivity.uiFactory;
                if (viewFactory66 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Hidden fallback text centred over the image, with scaled 10 padding on each side
                // to keep the text off the box edges.
                TextView posterText = viewFactory66.createTextWithSize("", 26, -1, true, 2);
                posterText.setGravity(17);
                posterText.setVisibility(View.GONE);
                ViewFactory viewFactory67 = tvStadioActivity.uiFactory;
                if (viewFactory67 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen15 = viewFactory67.scaleDimen(10);
                ViewFactory viewFactory68 = tvStadioActivity.uiFactory;
                if (viewFactory68 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                posterText.setPadding(iScaleDimen15, 0, viewFactory68.scaleDimen(10), 0);
                ViewFactory viewFactory70 = tvStadioActivity.uiFactory;
                if (viewFactory70 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i18 = viewFactory70.matchParent;
                frameLayout5.addView(posterText, new FrameLayout.LayoutParams(i18, i18));
                ViewFactory viewFactory71 = tvStadioActivity.uiFactory;
                if (viewFactory71 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // A small tag label pinned to the top-start corner (8388659 is Gravity.START |
                // Gravity.TOP), with scaled 6 margins from the top and left, padding of scaled 8
                // across and 2 down, and its own gradient background.
                TextView tagView = viewFactory71.createTextWithSize("", 18, -1, true, 1);
                ViewFactory viewFactory72 = tvStadioActivity.uiFactory;
                if (viewFactory72 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                tagView.setBackground(ViewFactory.createGradient(viewFactory72, -1291845632, 6, 0, 0, false, 28));
                ViewFactory viewFactory73 = tvStadioActivity.uiFactory;
                if (viewFactory73 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen17 = viewFactory73.scaleDimen(8);
                ViewFactory viewFactory74 = tvStadioActivity.uiFactory;
                if (viewFactory74 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen18 = viewFactory74.scaleDimen(2);
                ViewFactory viewFactory75 = tvStadioActivity.uiFactory;
                if (viewFactory75 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen19 = viewFactory75.scaleDimen(8);
                ViewFactory viewFactory76 = tvStadioActivity.uiFactory;
                if (viewFactory76 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                tagView.setPadding(iScaleDimen17, iScaleDimen18, iScaleDimen19, viewFactory76.scaleDimen(2));
                ViewFactory viewFactory77 = tvStadioActivity.uiFactory;
                if (viewFactory77 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i19 = viewFactory77.wrapContent;
                FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(i19, i19, 8388659);
                ViewFactory viewFactory78 = tvStadioActivity.uiFactory;
                if (viewFactory78 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen20 = viewFactory78.scaleDimen(6);
                ViewFactory viewFactory79 = tvStadioActivity.uiFactory;
                if (viewFactory79 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams7.setMargins(iScaleDimen20, viewFactory79.scaleDimen(6), 0, 0);
                frameLayout5.addView(tagView, layoutParams7);
                ViewFactory viewFactory80 = tvStadioActivity.uiFactory;
                if (viewFactory80 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // A hidden star pinned to the top-end corner (8388661 is Gravity.END |
                // Gravity.TOP), scaled 4 from the top and 8 from the right; while it is GONE it
                // takes no space.
                TextView posterStarView = viewFactory80.createTextWithSize("★", 24, -14759706, true, 1);
                posterStarView.setVisibility(View.GONE);
                ViewFactory viewFactory81 = tvStadioActivity.uiFactory;
                if (viewFactory81 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i20 = viewFactory81.wrapContent;
                FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(i20, i20, 8388661);
                ViewFactory viewFactory82 = tvStadioActivity.uiFactory;
                if (viewFactory82 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen21 = viewFactory82.scaleDimen(4);
                ViewFactory viewFactory83 = tvStadioActivity.uiFactory;
                if (viewFactory83 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams8.setMargins(0, iScaleDimen21, viewFactory83.scaleDimen(8), 0);
                frameLayout5.addView(posterStarView, layoutParams8);
                ViewFactory viewFactory84 = tvStadioActivity.uiFactory;
                if (viewFactory84 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen22 = viewFactory84.scaleDimen(200);
                ViewFactory viewFactory85 = tvStadioActivity.uiFactory;
                if (viewFactory85 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The poster box is fixed at scaled 200 by 180.
                linearLayout5.addView(frameLayout5, new LinearLayout.LayoutParams(iScaleDimen22, viewFactory85.scaleDimen(180)));
                ViewFactory viewFactory86 = tvStadioActivity.uiFactory;
                if (viewFactory86 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The caption sits under the poster at the same scaled width of 200 and scaled 8
                // below it. It copies the column's state, and its colour comes from a two-colour
                // list, so its colour can change when the tile is focused or pressed.
                TextView captionView = viewFactory86.createTextWithSize("", 20, -6645094, false, 1);
                captionView.setDuplicateParentStateEnabled(true);
                ViewFactory viewFactory87 = tvStadioActivity.uiFactory;
                if (viewFactory87 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                captionView.setTextColor(ViewFactory.createSelectionColorsAlt(viewFactory87, -1, -6645094));
                ViewFactory viewFactory88 = tvStadioActivity.uiFactory;
                if (viewFactory88 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen23 = viewFactory88.scaleDimen(200);
                ViewFactory viewFactory89 = tvStadioActivity.uiFactory;
                if (viewFactory89 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(iScaleDimen23, viewFactory89.wrapContent);
                ViewFactory viewFactory90 = tvStadioActivity.uiFactory;
                if (viewFactory90 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams9.topMargin = viewFactory90.scaleDimen(8);
                linearLayout5.addView(captionView, layoutParams9);
                // Poster slots: image, fallback text, tag, star, and the caption in the fifth
                // slot, which the wide card uses for its title. The last four are null because the
                // poster has no badge, subtitle or bar.
                linearLayout5.setTag(new CardViews4(imageView2, posterText, tagView, posterStarView, captionView, null, null, null, null));
                // A wrapper of content size holds the tile. The scaled end margin of 18 sits
                // inside it and sets the gap between tiles, and, as with the wide card, the
                // wrapper's tag is the focusable column.
                FrameLayout frameLayout6 = new FrameLayout(tvStadioActivity);
                ViewFactory viewFactory91 = tvStadioActivity.uiFactory;
                if (viewFactory91 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i21 = viewFactory91.wrapContent;
                FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(i21, i21);
                ViewFactory viewFactory92 = tvStadioActivity.uiFactory;
                if (viewFactory92 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams10.setMarginEnd(viewFactory92.scaleDimen(18));
                frameLayout6.addView(linearLayout5, layoutParams10);
                frameLayout6.setTag(linearLayout5);
                return frameLayout6;
        }
    }
}
