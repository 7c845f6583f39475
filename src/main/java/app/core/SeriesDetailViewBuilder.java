/*
 * Builds row views for a series detail screen, as a two-argument function taking a parent
 * ViewGroup and a position. Both arguments are only cast and checked: nothing is added to the
 * parent, and the index does not change the result. actionId 0 builds an empty button, and any
 * other value builds a two-text row. All sizes come from the ViewFactory2 returned by the
 * activity's getScale().
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.master.FichaSerieMaster;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeriesDetailViewBuilder extends Lambda implements Function2 {
    public final int actionId;
    public final FichaSerieMaster activity;

    public SeriesDetailViewBuilder(FichaSerieMaster activity, int actionId) {
        super(2);
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object parent, Object index) {
        DetailBaseActivity activity = this.activity;
        switch (actionId) {
            case 0:
                {
                    ViewGroup group = (ViewGroup) parent;
                    ((Number) index).intValue();
                    Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
                    // The button starts with empty text and a function that only returns Unit.
                    View view = ViewFactory2.drawableButton(activity.getScale(), "", activity.getScale().stateDrawableSwitch2(), 13.0F, 6, 14, () -> kotlin.Unit.INSTANCE);
                    ViewFactory2 factory = activity.getScale();
                    ViewFactory2 factory1 = activity.getScale();
                    int wrapSize = factory.wrapSize;
                    int wrapSize1 = factory1.wrapSize;
                    // Uses RecyclerView.LayoutParams sized wrapSize by wrapSize, with an end
                    // margin of pxValue(8).
                    ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(wrapSize, wrapSize1);
                    params.setMarginEnd(activity.getScale().pxValue(8));
                    view.setLayoutParams(params);
                    return view;
                }
            default:
                {
                    ViewGroup group = (ViewGroup) parent;
                    ((Number) index).intValue();
                    Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
                    int defaultIndex = FichaSerieMaster.DEFAULT_INDEX;
                    activity.getClass();
                    LinearLayout layout = new LinearLayout(activity);
                    // 0 is LinearLayout.HORIZONTAL and 16 is Gravity.CENTER_VERTICAL, so the two
                    // texts sit side by side and centred vertically.
                    layout.setOrientation(0);
                    layout.setGravity(16);
                    layout.setBackground(activity.getScale().stateDrawableMain());
                    layout.setFocusable(true);
                    layout.setClickable(true);
                    layout.setMinimumHeight(activity.getScale().pxValue(38));
                    layout.setPadding(activity.getScale().pxValue(12), activity.getScale().pxValue(5), activity.getScale().pxValue(12), activity.getScale().pxValue(5));
                    TextView view = activity.getScale().textViewCore("", 14.0F, -1, false, 1);
                    int wrapSize = activity.getScale().wrapSize;
                    // Width 0 with weight 1 makes the first text take all the width the second
                    // text leaves.
                    layout.addView(view, new LinearLayout.LayoutParams(0, wrapSize, 1.0F));
                    TextView view1 = ViewFactory2.textStrong(activity.getScale(), "", 12.0F, -1, true, 16);
                    ViewFactory2 factory = activity.getScale();
                    ViewFactory2 factory1 = activity.getScale();
                    int width = factory.wrapSize;
                    int height = factory1.wrapSize;
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(width, height);
                    params.setMarginStart(activity.getScale().pxValue(8));
                    layout.addView(view1, params);
                    // Both TextViews are kept in the tag as a TextPair, so code holding only the
                    // row can reach them.
                    layout.setTag(new TextPair(view, view1));
                    ViewFactory2 factory2 = activity.getScale();
                    ViewFactory2 factory3 = activity.getScale();
                    int fillSize = factory2.fillSize;
                    int wrapSize2 = factory3.wrapSize;
                    // The row fills the parent's width, with a bottom margin of pxValue(2) between
                    // stacked rows.
                    ViewGroup.MarginLayoutParams params1 = new RecyclerView.LayoutParams(fillSize, wrapSize2);
                    params1.bottomMargin = activity.getScale().pxValue(2);
                    layout.setLayoutParams(params1);
                    return layout;
                }
        }
    }
}
