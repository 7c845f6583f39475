/*
 * Builds a new RecyclerView item view each time it is called, and the variant set at construction
 * picks the layout. Variant 0 builds a row with a title text above a horizontal list; the list
 * shares the activity's recycled view pool, and the row is tagged with a TitleListViews holding
 * both views. Any other variant builds a focusable, clickable card that overlays a title on an
 * image and is tagged with a VCar; the second argument is the view type, and 1 gives a wider card
 * whose image is fitted rather than cropped. Each step reads activity.factory again and throws an
 * uninitialized-property exception if it is still null, so the activity must set it before any
 * view is created.
 */
package app.core;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.master.CatalogoMasterActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CatalogoItemFactory2 extends Lambda implements Function2 {
    /**
     * Chooses the layout that invoke builds: 0 gives the title-plus-list row, and every other
     * value gives the image card.
     */
    public final int variant;
    /**
     * Supplies the Context for each new view, plus the factory and view pool that both layouts
     * read.
     */
    public final CatalogoMasterActivity activity;

    public CatalogoItemFactory2(CatalogoMasterActivity activity, int variant) {
        // Arity 2 matches invoke's two arguments: the parent group and the integer view type.
        super(2);
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        CatalogoMasterActivity activity = this.activity;
        switch (this.variant) {
            case 0: {
                ViewGroup group = (ViewGroup) o;
                ((Number) o2).intValue();
                Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
                int initFlag = CatalogoMasterActivity.INIT_FLAG;
                activity.getClass();
                LinearLayout layout = new LinearLayout(activity);
                // Orientation 1 is vertical, so the title sits above the list.
                layout.setOrientation(1);
                // With clipping off, children may draw outside the row's bounds and padding.
                layout.setClipChildren(false);
                layout.setClipToPadding(false);
                ViewFactory2 factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView titleView = factory.textViewCore("", 14.0F, -1, false, 1);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int size = factory.wrapSize;
                // The title is sized with wrapSize in both directions, then offset by 8 and 4
                // scaled units of margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params.leftMargin = factory.pxValue(8);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                params.topMargin = factory.pxValue(4);
                layout.addView(titleView, params);
                RecyclerView list = RecyclerFactory.createRecyclerView(activity, true);
                // Sharing one pool lets every row's list reuse card views released by the other
                // rows.
                list.setRecycledViewPool(activity.viewPool);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int left = factory.pxValue(6);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int top = factory.pxValue(4);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The end padding of 40 units is much wider than the 6-unit start padding, which
                // leaves room after the last card.
                int right = factory.pxValue(40);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                list.setPadding(left, top, right, factory.pxValue(6));
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int fill = factory.fillSize;
                int wrap = factory.wrapSize;
                layout.addView(list, new LinearLayout.LayoutParams(fill, wrap));
                // The tag keeps the title and list together so code that binds the row can reach
                // both directly.
                layout.setTag(new TitleListViews(titleView, list));
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int layoutWidth = factory.fillSize;
                int layoutHeight = factory.wrapSize;
                // RecyclerView.LayoutParams are used because the row becomes a child of the outer
                // RecyclerView.
                layout.setLayoutParams(new RecyclerView.LayoutParams(layoutWidth, layoutHeight));
                return layout;
            }
            default: {
                ViewGroup group = (ViewGroup) o;
                int viewType = ((Number) o2).intValue();
                Intrinsics.checkNotNullParameter(group, "g");
                int initFlag = CatalogoMasterActivity.INIT_FLAG;
                activity.getClass();
                // Only view type 1 counts as isGrad; any other type, including 0, gets the
                // narrower cropped card.
                boolean isGrad = viewType == 1;
                FrameLayout layout = new FrameLayout(activity);
                ViewFactory2 factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The background switches between two shapes from shapeDrawableBasic depending on
                // the view's state.
                layout.setBackground(factory.stateDrawableGrads(
                        ViewFactory2.shapeDrawableBasic(factory, 0, 7, 4, -1172443, 16),
                        ViewFactory2.shapeDrawableBasic(factory, 0, 4, 0, 0, 28), null));
                // Being focusable and clickable lets the card take focus and clicks, which in turn
                // drives the state background.
                layout.setFocusable(true);
                layout.setClickable(true);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int padding = factory.pxValue(4);
                layout.setPadding(padding, padding, padding, padding);
                ImageView image = new ImageView(activity);
                // Type 1 shows the whole image with FIT_CENTER; other types crop to fill and get
                // an opaque backing color behind the image.
                image.setScaleType(isGrad ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
                if (!isGrad) {
                    image.setBackgroundColor(-14935009);
                }

                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int fill = factory.fillSize;
                layout.addView(image, new FrameLayout.LayoutParams(fill, fill));
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView titleView = factory.textViewCore("", 11.0F, -1, true, 4);
                // Gravity 17 centres the text both ways.
                titleView.setGravity(17);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int start = factory.pxValue(6);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                titleView.setPadding(start, 0, factory.pxValue(6), 0);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                fill = factory.fillSize;
                // The title is added after the image, so it is drawn on top of it.
                layout.addView(titleView, new FrameLayout.LayoutParams(fill, fill));
                layout.setTag(new CatalogoMasterActivity.VCar(image, titleView));
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // For example, type 1 asks pxValue for 190 units of width and other types for 150,
                // while both use a height of 214.
                int width = factory.pxValue(isGrad ? 190 : 150);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int height = factory.pxValue(214);
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(width, height);
                factory = activity.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The end margin of 16 units spaces each card from the next one in the list.
                params.setMarginEnd(factory.pxValue(16));
                layout.setLayoutParams(params);
                return layout;
            }
        }
    }
}
