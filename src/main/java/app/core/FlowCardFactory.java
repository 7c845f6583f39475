/*
 * Builds, in code, the item views for CatalogoFlujoActivity's lists, picking one of four layouts
 * from the factory's kind and the view type passed to invoke. Every size, text view and drawable
 * comes from the activity's styles helper, which is read again before each use. If styles is null
 * at any read, the build stops with UninitializedPropertyAccessException and no view is returned.
 * Each layout stores a holder of its child views as the root's tag, so binding code can reach the
 * children without searching, and gives the root RecyclerView layout params.
 */
package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Kotlin's Lambda and implements Function2, so an instance can be passed wherever a
 * two-argument function from (parent, view type) to a view is expected.
 */
public final class FlowCardFactory extends Lambda implements Function2 {
    /**
     * Fixed at construction; invoke switches on it, treating 0 as one case and every other value
     * the same way.
     */
    public final int kind;
    /**
     * Used as the Context for every view created here and as the source of styles, getMode and
     * sizeConfig.
     */
    public final CatalogoFlujoActivity activity;

    /**
     * super(2) gives the Lambda arity 2, matching the two arguments invoke takes.
     */
    public FlowCardFactory(CatalogoFlujoActivity catalogoFlujoActivity, int i) {
        super(2);
        this.kind = i;
        this.activity = catalogoFlujoActivity;
    }

    // Creates the item view for the given view type; kind 0 builds the rows of the screen, other kinds the cards inside a row.
    @Override
    public final Object invoke(Object parentArg, Object typeArg) {
        // Each outer case assigns one of these two locals on every path that does not throw, so
        // the return at the end of that case always has a value.
        LinearLayout linearLayout;
        ViewGroup viewGroup2;
        // The parent is only null-checked. The views are created with the activity as their
        // Context and are never added to this parent here.
        ViewGroup viewGroup = (ViewGroup) parentArg;
        // The view type arrives boxed; anything that is not a Number throws ClassCastException at
        // this cast.
        int i = ((Number) typeArg).intValue();
        // Card width before pxValue. Only the type-1 card in the non-zero kinds reads it, and that
        // branch may raise it to 420.
        int i2 = 272;
        switch (this.kind) {
            case 0:
                // Throws when the parent is null, even though the parent is not used for anything
                // else.
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                // Type 1 gets the hero block. Every other type, including 0 and negative values,
                // gets the label-and-list row.
                if (i == 1) {
                    CatalogoFlujoActivity catalogoFlujoActivity = this.activity;
                    int i3 = CatalogoFlujoActivity.initialPage;
                    // getClass here only forces a NullPointerException if the activity reference
                    // is null.
                    catalogoFlujoActivity.getClass();
                    // Root column of the hero block: orientation 1 is vertical and gravity 1
                    // centers children horizontally. clipChildren false lets children draw outside
                    // their own bounds.
                    LinearLayout linearLayout4 = new LinearLayout(catalogoFlujoActivity);
                    linearLayout4.setOrientation(1);
                    linearLayout4.setGravity(1);
                    linearLayout4.setClipChildren(false);
                    // Stacking layer for the block. The two side posters are added first and the
                    // center card last, so the card is drawn above the posters.
                    FrameLayout frameLayout = new FrameLayout(catalogoFlujoActivity);
                    frameLayout.setClipChildren(false);
                    // Two separate poster views, one for each side of the card. Both go into the
                    // holder, so binding can fill each one on its own.
                    ImageView buildPosterView = CatalogoFlujoActivity.createSidePoster(catalogoFlujoActivity);
                    ImageView buildPosterView2 = CatalogoFlujoActivity.createSidePoster(catalogoFlujoActivity);
                    ViewFactory2 viewFactory2 = catalogoFlujoActivity.styles;
                    if (viewFactory2 != null) {
                        // Both side posters are 596 wide and 272 tall before pxValue. Gravity 17
                        // centers each poster in the frame, and its side margin then moves it
                        // sideways.
                        int pxValue = viewFactory2.pxValue(596);
                        ViewFactory2 viewFactory22 = catalogoFlujoActivity.styles;
                        if (viewFactory22 != null) {
                            int pxValue2 = viewFactory22.pxValue(272);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pxValue, pxValue2, 17);
                            ViewFactory2 viewFactory24 = catalogoFlujoActivity.styles;
                            if (viewFactory24 != null) {
                                // With centered gravity, an end margin moves the child toward the
                                // start by the full margin. The poster's center sits 624 from the
                                // card's center, so its near edge is 624 - 298 = 326 from center.
                                // The card's edge is 298 from center, which leaves a 28 gap in
                                // pxValue inputs.
                                layoutParams.setMarginEnd(viewFactory24.pxValue(624));
                                frameLayout.addView(buildPosterView, layoutParams);
                                ViewFactory2 viewFactory25 = catalogoFlujoActivity.styles;
                                if (viewFactory25 != null) {
                                    int pxValue3 = viewFactory25.pxValue(596);
                                    ViewFactory2 viewFactory26 = catalogoFlujoActivity.styles;
                                    if (viewFactory26 != null) {
                                        int pxValue4 = viewFactory26.pxValue(272);
                                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(pxValue3, pxValue4, 17);
                                        ViewFactory2 viewFactory28 = catalogoFlujoActivity.styles;
                                        if (viewFactory28 != null) {
                                            // Mirror of the first poster: marginStart 624 moves
                                            // this one the same distance the other way, so the two
                                            // posters sit symmetrically around the center card.
                                            layoutParams2.setMarginStart(viewFactory28.pxValue(624));
                                            frameLayout.addView(buildPosterView2, layoutParams2);
                                            // Center card. It is the only focusable and clickable
                                            // view in the hero block, so focus, clicks and keys
                                            // for the block all arrive here.
                                            FrameLayout frameLayout2 = new FrameLayout(catalogoFlujoActivity);
                                            frameLayout2.setFocusable(true);
                                            frameLayout2.setClickable(true);
                                            ViewFactory2 viewFactory29 = catalogoFlujoActivity.styles;
                                            if (viewFactory29 != null) {
                                                // Background drawable from shapeForVariant6. The
                                                // outline provider below is derived from this
                                                // drawable, so its shape also bounds the image and
                                                // the overlays.
                                                frameLayout2.setBackground(ViewFactory2.shapeForVariant6(viewFactory29, -15066598, 6, 0, 0, false, 28));
                                                ViewFactory2 viewFactory210 = catalogoFlujoActivity.styles;
                                                if (viewFactory210 != null) {
                                                    // Two shapeForVariant6 results are combined by
                                                    // stateDrawableGrads. The result is set as the
                                                    // foreground, not the background, so it draws on top
                                                    // of the image, gradient and title instead of under
                                                    // them.
                                                    GradientDrawable shapeDrawableMid$default = ViewFactory2.shapeForVariant6(viewFactory210, 0, 6, 3, -38374, false, 16);
                                                    ViewFactory2 viewFactory211 = catalogoFlujoActivity.styles;
                                                    if (viewFactory211 != null) {
                                                        frameLayout2.setForeground(viewFactory210.stateDrawableGrads(shapeDrawableMid$default, ViewFactory2.shapeForVariant6(viewFactory211, 0, 6, 0, 0, false, 28), null));
                                                        // ViewOutlineProvider.BACKGROUND together with
                                                        // setClipToOutline(true) clips every child to the
                                                        // background's outline, so the image follows
                                                        // whatever shape that drawable has.
                                                        frameLayout2.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                                                        frameLayout2.setClipToOutline(true);
                                                        // Full-size image child. CENTER_CROP fills the card
                                                        // while keeping the picture's aspect ratio and cuts
                                                        // off whatever overflows.
                                                        ImageView imageView = new ImageView(catalogoFlujoActivity);
                                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                        ViewFactory2 viewFactory212 = catalogoFlujoActivity.styles;
                                                        if (viewFactory212 != null) {
                                                            int fillSize = viewFactory212.fillSize;
                                                            frameLayout2.addView(imageView, new FrameLayout.LayoutParams(fillSize, fillSize));
                                                            // Overlay view with a top-to-bottom gradient. Its
                                                            // first two color arguments are 0, which as an ARGB
                                                            // int is fully transparent.
                                                            View view = new View(catalogoFlujoActivity);
                                                            // This only checks that styles is set.
                                                            // gradientColors is called statically and does not
                                                            // use the instance.
                                                            if (catalogoFlujoActivity.styles != null) {
                                                                view.setBackground(ViewFactory2.gradientColors(GradientDrawable.Orientation.TOP_BOTTOM, 0, 0, -872415232));
                                                                ViewFactory2 viewFactory214 = catalogoFlujoActivity.styles;
                                                                if (viewFactory214 != null) {
                                                                    int fillSize2 = viewFactory214.fillSize;
                                                                    // Added after the image so it draws over it, and
                                                                    // before the title so the title stays above the
                                                                    // gradient.
                                                                    frameLayout2.addView(view, new FrameLayout.LayoutParams(fillSize2, fillSize2));
                                                                    ViewFactory2 viewFactory215 = catalogoFlujoActivity.styles;
                                                                    if (viewFactory215 != null) {
                                                                        // The title starts empty and is exposed through the
                                                                        // holder for binding. Its drop shadow has radius 8
                                                                        // and a vertical offset of 2.
                                                                        TextView textViewCore = viewFactory215.textViewCore("", 22.0f, -1, true, 2);
                                                                        textViewCore.setShadowLayer(8.0f, 0.0f, 2.0f, -16777216);
                                                                        ViewFactory2 viewFactory217 = catalogoFlujoActivity.styles;
                                                                        if (viewFactory217 != null) {
                                                                            // Full width, wrap height and gravity 80 (bottom)
                                                                            // put the title along the card's lower edge.
                                                                            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(viewFactory217.fillSize, viewFactory217.wrapSize, 80);
                                                                            ViewFactory2 viewFactory218 = catalogoFlujoActivity.styles;
                                                                            if (viewFactory218 != null) {
                                                                                layoutParams3.leftMargin = viewFactory218.pxValue(22);
                                                                                ViewFactory2 viewFactory219 = catalogoFlujoActivity.styles;
                                                                                if (viewFactory219 != null) {
                                                                                    layoutParams3.rightMargin = viewFactory219.pxValue(22);
                                                                                    ViewFactory2 viewFactory220 = catalogoFlujoActivity.styles;
                                                                                    if (viewFactory220 != null) {
                                                                                        // Insets of 22 on both sides and 18 from the bottom
                                                                                        // keep the text off the card's edges.
                                                                                        layoutParams3.bottomMargin = viewFactory220.pxValue(18);
                                                                                        frameLayout2.addView(textViewCore, layoutParams3);
                                                                                        ViewFactory2 viewFactory221 = catalogoFlujoActivity.styles;
                                                                                        if (viewFactory221 != null) {
                                                                                            // The card is 596 wide like the posters but 300
                                                                                            // tall. Gravity 1 centers it horizontally at the top
                                                                                            // of the frame.
                                                                                            int pxValue5 = viewFactory221.pxValue(596);
                                                                                            ViewFactory2 viewFactory222 = catalogoFlujoActivity.styles;
                                                                                            if (viewFactory222 != null) {
                                                                                                int pxValue6 = viewFactory222.pxValue(300);
                                                                                                frameLayout.addView(frameLayout2, new FrameLayout.LayoutParams(pxValue5, pxValue6, 1));
                                                                                                ViewFactory2 viewFactory224 = catalogoFlujoActivity.styles;
                                                                                                if (viewFactory224 != null) {
                                                                                                    int pxValue7 = viewFactory224.pxValue(300);
                                                                                                    // The frame is as tall as the card (300). The
                                                                                                    // 272-tall posters are centered vertically, so each
                                                                                                    // sits (300 - 272) / 2 = 14 below the top in pxValue
                                                                                                    // inputs.
                                                                                                    linearLayout4.addView(frameLayout, new LinearLayout.LayoutParams(viewFactory224.fillSize, pxValue7));
                                                                                                    // Horizontal strip under the card with centered
                                                                                                    // gravity. It starts with no children and is handed
                                                                                                    // to the holder, so other code can fill it.
                                                                                                    LinearLayout linearLayout5 = new LinearLayout(catalogoFlujoActivity);
                                                                                                    linearLayout5.setOrientation(0);
                                                                                                    linearLayout5.setGravity(17);
                                                                                                    ViewFactory2 viewFactory226 = catalogoFlujoActivity.styles;
                                                                                                    if (viewFactory226 != null) {
                                                                                                        int pxValue8 = viewFactory226.pxValue(10);
                                                                                                        // The strip is full width and 10 tall, with margins
                                                                                                        // of 14 above and 4 below. The hero block therefore
                                                                                                        // measures 300 + 14 + 10 + 4 = 328 tall in pxValue
                                                                                                        // inputs.
                                                                                                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(viewFactory226.fillSize, pxValue8);
                                                                                                        ViewFactory2 viewFactory228 = catalogoFlujoActivity.styles;
                                                                                                        if (viewFactory228 != null) {
                                                                                                            layoutParams4.topMargin = viewFactory228.pxValue(14);
                                                                                                            ViewFactory2 viewFactory229 = catalogoFlujoActivity.styles;
                                                                                                            if (viewFactory229 != null) {
                                                                                                                layoutParams4.bottomMargin = viewFactory229.pxValue(4);
                                                                                                                linearLayout4.addView(linearLayout5, layoutParams4);
                                                                                                                // Holder order is card, image, start-side poster
                                                                                                                // (the one with marginEnd), end-side poster, title,
                                                                                                                // strip. Binding code depends on this order.
                                                                                                                linearLayout4.setTag(new HeroHolder(frameLayout2, imageView, buildPosterView, buildPosterView2, textViewCore, linearLayout5));
                                                                                                                // Click, focus and key listeners go on the card
                                                                                                                // rather than the root, because only the card can
                                                                                                                // take focus. Each listener wraps the activity
                                                                                                                // together with its own integer selector.
                                                                                                                frameLayout2.setOnClickListener(new ViewActionListener(catalogoFlujoActivity, 7));
                                                                                                                frameLayout2.setOnFocusChangeListener(new FocusDispatcher2(catalogoFlujoActivity, 3));
                                                                                                                frameLayout2.setOnKeyListener(new FlujoKeyListener(catalogoFlujoActivity, 1));
                                                                                                                ViewFactory2 viewFactory230 = catalogoFlujoActivity.styles;
                                                                                                                if (viewFactory230 != null) {
                                                                                                                    // RecyclerView.LayoutParams let the root be used as
                                                                                                                    // a list item: width fills the parent and height
                                                                                                                    // wraps to the 328 worked out above.
                                                                                                                    linearLayout4.setLayoutParams(new RecyclerView.LayoutParams(viewFactory230.fillSize, viewFactory230.wrapSize));
                                                                                                                    linearLayout = linearLayout4;
                                                                                                                } else {
                                                                                                                    // Even at this last step, a null styles aborts the
                                                                                                                    // whole hero block and nothing is returned.
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                            } else {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                                                                throw null;
                                                                                                            }
                                                                                                        } else {
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                                                            throw null;
                                                                                                        }
                                                                                                    } else {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                                                        throw null;
                                                                                                    }
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                                                throw null;
                                                                                            }
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                    } else {
                        // Reached when styles is already null at its first read in the hero
                        // branch, before any size has been computed.
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                } else {
                    // Label-and-list row, built for every view type other than 1.
                    CatalogoFlujoActivity catalogoFlujoActivity2 = this.activity;
                    int i4 = CatalogoFlujoActivity.initialPage;
                    catalogoFlujoActivity2.getClass();
                    // Vertical column with clipChildren and clipToPadding both false, so children
                    // may draw outside its bounds and padding.
                    LinearLayout linearLayout6 = new LinearLayout(catalogoFlujoActivity2);
                    linearLayout6.setOrientation(1);
                    linearLayout6.setClipChildren(false);
                    linearLayout6.setClipToPadding(false);
                    ViewFactory2 viewFactory231 = catalogoFlujoActivity2.styles;
                    if (viewFactory231 != null) {
                        // The label starts empty and is reached through LabelListHolder for
                        // binding.
                        TextView textViewCore2 = viewFactory231.textViewCore("", 15.0f, -1, false, 1);
                        ViewFactory2 viewFactory232 = catalogoFlujoActivity2.styles;
                        if (viewFactory232 != null) {
                            int wrapSize = viewFactory232.wrapSize;
                            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                            ViewFactory2 viewFactory233 = catalogoFlujoActivity2.styles;
                            if (viewFactory233 != null) {
                                // The label is inset 64 from the left and 10 from the top.
                                // leftMargin is an absolute side, unlike the start and end margins
                                // used in the hero block, so it is not mirrored in right-to-left
                                // layouts.
                                layoutParams5.leftMargin = viewFactory233.pxValue(64);
                                ViewFactory2 viewFactory234 = catalogoFlujoActivity2.styles;
                                if (viewFactory234 != null) {
                                    layoutParams5.topMargin = viewFactory234.pxValue(10);
                                    linearLayout6.addView(textViewCore2, layoutParams5);
                                    // Nested list from FlujoListsKt.createGridRecycler, called
                                    // with 4, the activity and true. It becomes the second child,
                                    // below the label.
                                    RecyclerView createGridRecycler = FlujoListsKt.createGridRecycler(4, catalogoFlujoActivity2, true);
                                    // Every row's nested list is given the activity's sizeConfig
                                    // pool. Views scrapped by one row can then be reused by
                                    // another instead of each row keeping its own.
                                    createGridRecycler.setRecycledViewPool(catalogoFlujoActivity2.sizeConfig);
                                    ViewFactory2 viewFactory235 = catalogoFlujoActivity2.styles;
                                    if (viewFactory235 != null) {
                                        int pxValue9 = viewFactory235.pxValue(58);
                                        ViewFactory2 viewFactory236 = catalogoFlujoActivity2.styles;
                                        if (viewFactory236 != null) {
                                            int pxValue10 = viewFactory236.pxValue(12);
                                            ViewFactory2 viewFactory237 = catalogoFlujoActivity2.styles;
                                            if (viewFactory237 != null) {
                                                int pxValue11 = viewFactory237.pxValue(60);
                                                ViewFactory2 viewFactory238 = catalogoFlujoActivity2.styles;
                                                if (viewFactory238 != null) {
                                                    // Padding of 58 left, 12 top, 60 right and 14 bottom
                                                    // surrounds the nested list's items.
                                                    createGridRecycler.setPadding(pxValue9, pxValue10, pxValue11, viewFactory238.pxValue(14));
                                                    ViewFactory2 viewFactory239 = catalogoFlujoActivity2.styles;
                                                    if (viewFactory239 != null) {
                                                        int fillSize3 = viewFactory239.fillSize;
                                                        int wrapSize2 = viewFactory239.wrapSize;
                                                        // The nested list fills the row's width and wraps
                                                        // its height to its content.
                                                        linearLayout6.addView(createGridRecycler, new LinearLayout.LayoutParams(fillSize3, wrapSize2));
                                                        // The holder keeps the label and the nested list so
                                                        // binding can fill them without searching the row.
                                                        linearLayout6.setTag(new LabelListHolder(textViewCore2, createGridRecycler));
                                                        ViewFactory2 viewFactory240 = catalogoFlujoActivity2.styles;
                                                        if (viewFactory240 != null) {
                                                            linearLayout6.setLayoutParams(new RecyclerView.LayoutParams(viewFactory240.fillSize, viewFactory240.wrapSize));
                                                            linearLayout = linearLayout6;
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                    } else {
                        // Reached when styles is null at its first read in this row branch, before
                        // anything has been added to the column.
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                }
                // Both sub-branches either assign linearLayout or throw, so this return never sees
                // an unassigned value.
                return linearLayout;
            // Every kind other than 0 lands here, so any non-zero value builds the same two card
            // layouts.
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                // Type 1 builds the card with a caption; any other type builds the fixed-size
                // tile.
                if (i == 1) {
                    // Width is 272 by default and 420 when Intrinsics.areEqual(mode, "pelis") holds.
                    if (Intrinsics.areEqual(this.activity.getMode(), "pelis")) {
                        i2 = 420;
                    }
                    // Height keeps a 16:9 ratio using integer division. 272 gives 2448 / 16 = 153,
                    // and 420 gives 3780 / 16 = 236 (236.25 truncated). The ratio is taken before
                    // pxValue is applied.
                    int i6 = (i2 * 9) / 16;
                    LinearLayout linearLayout7 = new LinearLayout(this.activity);
                    linearLayout7.setOrientation(1);
                    // In this layout the outer column, not the inner frame, takes focus and
                    // clicks.
                    linearLayout7.setFocusable(true);
                    linearLayout7.setClickable(true);
                    linearLayout7.setClipChildren(false);
                    FrameLayout frameLayout3 = new FrameLayout(this.activity);
                    ViewFactory2 viewFactory241 = this.activity.styles;
                    if (viewFactory241 != null) {
                        // duplicateParentState makes the frame's stateDrawableCyan background
                        // follow the column's focused and pressed state, since the frame itself is
                        // not focusable.
                        frameLayout3.setBackground(viewFactory241.stateDrawableCyan());
                        frameLayout3.setDuplicateParentStateEnabled(true);
                        ViewFactory2 viewFactory242 = this.activity.styles;
                        if (viewFactory242 != null) {
                            int pxValue12 = viewFactory242.pxValue(2);
                            // A uniform padding of 2 leaves a ring where the background shows
                            // around the image, because the image fills only the padded area.
                            frameLayout3.setPadding(pxValue12, pxValue12, pxValue12, pxValue12);
                            ImageView imageView2 = new ImageView(this.activity);
                            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // A solid background color means the image area is not transparent
                            // while it shows no picture.
                            imageView2.setBackgroundColor(-15066598);
                            ViewFactory2 viewFactory243 = this.activity.styles;
                            if (viewFactory243 != null) {
                                int fillSize4 = viewFactory243.fillSize;
                                frameLayout3.addView(imageView2, new FrameLayout.LayoutParams(fillSize4, fillSize4));
                                ViewFactory2 viewFactory244 = this.activity.styles;
                                if (viewFactory244 != null) {
                                    // Overlay text is centered and covers the whole frame above
                                    // the image. Its side padding of 12 keeps it off the border.
                                    TextView textViewCore3 = viewFactory244.textViewCore("", 15.0f, -1, true, 3);
                                    textViewCore3.setGravity(17);
                                    ViewFactory2 viewFactory245 = this.activity.styles;
                                    if (viewFactory245 != null) {
                                        int pxValue13 = viewFactory245.pxValue(12);
                                        ViewFactory2 viewFactory246 = this.activity.styles;
                                        if (viewFactory246 != null) {
                                            textViewCore3.setPadding(pxValue13, 0, viewFactory246.pxValue(12), 0);
                                            ViewFactory2 viewFactory247 = this.activity.styles;
                                            if (viewFactory247 != null) {
                                                int fillSize5 = viewFactory247.fillSize;
                                                frameLayout3.addView(textViewCore3, new FrameLayout.LayoutParams(fillSize5, fillSize5));
                                                ViewFactory2 viewFactory248 = this.activity.styles;
                                                if (viewFactory248 != null) {
                                                    // The frame measures pxValue(i2) by pxValue(i6), for
                                                    // example pxValue(272) by pxValue(153) in the
                                                    // default case.
                                                    int pxValue14 = viewFactory248.pxValue(i2);
                                                    ViewFactory2 viewFactory249 = this.activity.styles;
                                                    if (viewFactory249 != null) {
                                                        linearLayout7.addView(frameLayout3, new LinearLayout.LayoutParams(pxValue14, viewFactory249.pxValue(i6)));
                                                        ViewFactory2 viewFactory250 = this.activity.styles;
                                                        if (viewFactory250 != null) {
                                                            // Caption below the frame, centered, at the smaller
                                                            // size 11.5.
                                                            TextView textViewCore4 = viewFactory250.textViewCore("", 11.5f, -3618616, false, 1);
                                                            textViewCore4.setGravity(17);
                                                            ViewFactory2 viewFactory251 = this.activity.styles;
                                                            if (viewFactory251 != null) {
                                                                int pxValue15 = viewFactory251.pxValue(i2);
                                                                ViewFactory2 wrapFactory = this.activity.styles;
                                                                if (wrapFactory != null) {
                                                                    // The caption is as wide as the frame, so the card
                                                                    // and caption form one column of equal width.
                                                                    LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(pxValue15, wrapFactory.wrapSize);
                                                                    ViewFactory2 viewFactory252 = this.activity.styles;
                                                                    if (viewFactory252 != null) {
                                                                        // Gap of 8 between the frame and the caption.
                                                                        layoutParams6.topMargin = viewFactory252.pxValue(8);
                                                                        linearLayout7.addView(textViewCore4, layoutParams6);
                                                                        // Holder contains image, overlay text and caption.
                                                                        // The tile branch below uses the same holder type
                                                                        // with a null caption, so code that reads the
                                                                        // caption from this holder has to handle null.
                                                                        linearLayout7.setTag(new RowViewHolder2(imageView2, textViewCore3, textViewCore4));
                                                                        ViewFactory2 viewFactory253 = this.activity.styles;
                                                                        if (viewFactory253 != null) {
                                                                            int wrapSize6 = viewFactory253.wrapSize;
                                                                            // The column wraps its content in both directions,
                                                                            // so its size comes from the frame and caption.
                                                                            // marginEnd 14 adds space on its end side.
                                                                            RecyclerView.LayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(wrapSize6, wrapSize6);
                                                                            ViewFactory2 viewFactory254 = this.activity.styles;
                                                                            if (viewFactory254 != null) {
                                                                                sizedLayoutParams.setMarginEnd(viewFactory254.pxValue(14));
                                                                                linearLayout7.setLayoutParams(sizedLayoutParams);
                                                                                viewGroup2 = linearLayout7;
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                    } else {
                        // Reached when styles is null at its first read in this card branch.
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                } else {
                    // Fixed tile for every view type other than 1 in the non-zero kinds.
                    CatalogoFlujoActivity catalogoFlujoActivity3 = this.activity;
                    int i7 = CatalogoFlujoActivity.initialPage;
                    catalogoFlujoActivity3.getClass();
                    // Here the frame is the root. It is focusable and clickable itself, so its
                    // stateDrawableCyan background reacts to its own state without
                    // duplicateParentState.
                    FrameLayout frameLayout4 = new FrameLayout(catalogoFlujoActivity3);
                    ViewFactory2 viewFactory255 = catalogoFlujoActivity3.styles;
                    if (viewFactory255 != null) {
                        frameLayout4.setBackground(viewFactory255.stateDrawableCyan());
                        frameLayout4.setFocusable(true);
                        frameLayout4.setClickable(true);
                        ViewFactory2 viewFactory256 = catalogoFlujoActivity3.styles;
                        if (viewFactory256 != null) {
                            int pxValue16 = viewFactory256.pxValue(2);
                            // Same ring of 2 around the full-size image as in the card branch.
                            frameLayout4.setPadding(pxValue16, pxValue16, pxValue16, pxValue16);
                            ImageView imageView3 = new ImageView(catalogoFlujoActivity3);
                            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView3.setBackgroundColor(-15066598);
                            ViewFactory2 viewFactory257 = catalogoFlujoActivity3.styles;
                            if (viewFactory257 != null) {
                                int fillSize6 = viewFactory257.fillSize;
                                frameLayout4.addView(imageView3, new FrameLayout.LayoutParams(fillSize6, fillSize6));
                                ViewFactory2 viewFactory258 = catalogoFlujoActivity3.styles;
                                if (viewFactory258 != null) {
                                    // Overlay text is smaller here (12 against 15 in the card
                                    // branch) and has side padding of 8.
                                    TextView textViewCore5 = viewFactory258.textViewCore("", 12.0f, -1, true, 4);
                                    textViewCore5.setGravity(17);
                                    ViewFactory2 viewFactory259 = catalogoFlujoActivity3.styles;
                                    if (viewFactory259 != null) {
                                        int pxValue17 = viewFactory259.pxValue(8);
                                        ViewFactory2 viewFactory260 = catalogoFlujoActivity3.styles;
                                        if (viewFactory260 != null) {
                                            textViewCore5.setPadding(pxValue17, 0, viewFactory260.pxValue(8), 0);
                                            ViewFactory2 viewFactory261 = catalogoFlujoActivity3.styles;
                                            if (viewFactory261 != null) {
                                                int fillSize7 = viewFactory261.fillSize;
                                                frameLayout4.addView(textViewCore5, new FrameLayout.LayoutParams(fillSize7, fillSize7));
                                                // This tile has no caption view, so the holder's
                                                // third slot is null.
                                                frameLayout4.setTag(new RowViewHolder2(imageView3, textViewCore5, null));
                                                ViewFactory2 viewFactory262 = catalogoFlujoActivity3.styles;
                                                if (viewFactory262 != null) {
                                                    int pxValue18 = viewFactory262.pxValue(120);
                                                    ViewFactory2 viewFactory263 = catalogoFlujoActivity3.styles;
                                                    if (viewFactory263 != null) {
                                                        // Tile size is fixed at 120 by 174 before pxValue,
                                                        // whatever getMode returns, with an end margin of
                                                        // 16.
                                                        RecyclerView.LayoutParams sizedLayoutParams2 = new RecyclerView.LayoutParams(pxValue18, viewFactory263.pxValue(174));
                                                        ViewFactory2 viewFactory264 = catalogoFlujoActivity3.styles;
                                                        if (viewFactory264 != null) {
                                                            sizedLayoutParams2.setMarginEnd(viewFactory264.pxValue(16));
                                                            frameLayout4.setLayoutParams(sizedLayoutParams2);
                                                            viewGroup2 = frameLayout4;
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("p");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("p");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("p");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                }
                // Both sub-branches either assign viewGroup2 or throw before reaching this return.
                return viewGroup2;
        }
    }
}
