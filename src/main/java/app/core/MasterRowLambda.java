/*
 * Serves as one of two callbacks for the host activity's channel list, selected by kind. With kind
 * 0 it takes a row view and a LiveStream. If the view's tag is a TextViewPair2, it passes the
 * pair's subtitle and the stream to bindStatus on the activity's sessionTracker value. Any other
 * kind builds views: a header TextView for view type 1, and a focusable two-line LinearLayout for
 * every other type. Only the two-line rows get a TextViewPair2 tag, and that tag is what the kind
 * 0 path reads back.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.master.TvMasterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MasterRowLambda extends Lambda implements Function2 {

    /**
     * 0 selects the binding callback; any other value selects the view-building callback.
     */
    public final int kind;
    public final TvMasterActivity activity;

    public MasterRowLambda(final TvMasterActivity activity, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TvMasterActivity host = activity;
        switch (kind) {
            case 0:
                {
                    final View v = (View) obj;
                    final LiveStream ch = (LiveStream) obj2;
                    Intrinsics.checkNotNullParameter(v, "v");
                    Intrinsics.checkNotNullParameter(ch, "ch");
                    final Object tag = v.getTag();
                    // Views without a TextViewPair2 tag, such as the headers built by the other
                    // branch, are skipped, and Unit is still returned.
                    TextViewPair2 textViewPair = tag instanceof TextViewPair2 ? (TextViewPair2) tag : null;
                    if (textViewPair != null) {
                        int modeNone = TvMasterActivity.MODE_NONE;
                        ((ChannelNowPlayingUpdater) host.sessionTracker.getValue()).bindStatus(textViewPair.subtitle, ch);

                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    final ViewGroup viewGroup = (ViewGroup) obj;
                    // The second argument is the view type: 1 builds the header TextView, and any
                    // other value builds the two-line row.
                    final int i = ((Number) obj2).intValue();
                    Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                    final View linearLayout;
                    if (i == 1) {
                        final ViewFactory2 viewFactory2 = host.uiFactory;
                        // uiFactory must be initialised before any view is built. Every access
                        // checks it again and throws the standard uninitialized-property exception
                        // for "p" if it is null.
                        if (viewFactory2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // The header's text starts empty. Its size, colour and flags come from the
                        // arguments here, and its background colour is set on the next line.
                        final TextView headerView = viewFactory2.textViewCore("", 13.0f, -1172443, true, 1);
                        headerView.setBackgroundColor(-15000803);
                        final ViewFactory2 viewFactory3 = host.uiFactory;
                        if (viewFactory3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // Horizontal padding is pxValue(10) and vertical padding pxValue(4), with
                        // each value read through a fresh uiFactory check.
                        final int left = viewFactory3.pxValue(10);
                        final ViewFactory2 viewFactory4 = host.uiFactory;
                        if (viewFactory4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        final int top = viewFactory4.pxValue(4);
                        final ViewFactory2 viewFactory5 = host.uiFactory;
                        if (viewFactory5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        final int right = viewFactory5.pxValue(10);
                        final ViewFactory2 viewFactory6 = host.uiFactory;
                        if (viewFactory6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        headerView.setPadding(left, top, right, viewFactory6.pxValue(4));
                        final ViewFactory2 viewFactory7 = host.uiFactory;
                        if (viewFactory7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // RecyclerView.LayoutParams is a MarginLayoutParams, so the top margin
                        // below can be set on the same object. Width and height come from the
                        // factory's fillSize and wrapSize.
                        final ViewGroup.MarginLayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(viewFactory7.fillSize, viewFactory7.wrapSize);
                        final ViewFactory2 viewFactory8 = host.uiFactory;
                        if (viewFactory8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        sizedLayoutParams.topMargin = viewFactory8.pxValue(2);
                        headerView.setLayoutParams(sizedLayoutParams);
                        linearLayout = headerView;
                    }
                    else {
                        final int modeNone = TvMasterActivity.MODE_NONE;
                        host.getClass();
                        // Orientation 1 stacks the title above the subtitle. Gravity 16 positions
                        // them inside the row.
                        final LinearLayout linearLayout2 = new LinearLayout(host);
                        linearLayout2.setOrientation(1);
                        linearLayout2.setGravity(16);
                        final ViewFactory2 viewFactory9 = host.uiFactory;
                        if (viewFactory9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // The background combines three shapes that differ only in fill colour,
                        // built with the same remaining arguments, through stateDrawableGrads.
                        linearLayout2.setBackground(viewFactory9.stateDrawableGrads(ViewFactory2.shapeDrawableBasic(viewFactory9, -1172443, 0, 0, 0, 30), ViewFactory2.shapeDrawableBasic(viewFactory9, 0, 0, 0, 0, 30), ViewFactory2.shapeDrawableBasic(viewFactory9, 1441668133, 0, 0, 0, 30)));
                        // The row itself takes focus and clicks, not its text children.
                        linearLayout2.setFocusable(true);
                        linearLayout2.setClickable(true);
                        final ViewFactory2 viewFactory10 = host.uiFactory;
                        if (viewFactory10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // The row is indented more on the left (pxValue(20)) than on the right
                        // (pxValue(10)).
                        final int left = viewFactory10.pxValue(20);
                        final ViewFactory2 viewFactory11 = host.uiFactory;
                        if (viewFactory11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        final int top = viewFactory11.pxValue(4);
                        final ViewFactory2 viewFactory12 = host.uiFactory;
                        if (viewFactory12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        final int right = viewFactory12.pxValue(10);
                        final ViewFactory2 viewFactory13 = host.uiFactory;
                        if (viewFactory13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        linearLayout2.setPadding(left, top, right, viewFactory13.pxValue(4));
                        final ViewFactory2 viewFactory14 = host.uiFactory;
                        if (viewFactory14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // A minimum height of pxValue(26) keeps the row at least that tall even
                        // when only the title line shows.
                        linearLayout2.setMinimumHeight(viewFactory14.pxValue(26));
                        final ViewFactory2 viewFactory15 = host.uiFactory;
                        if (viewFactory15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        linearLayout2.setLayoutParams(new RecyclerView.LayoutParams(viewFactory15.fillSize, viewFactory15.wrapSize));
                        final ViewFactory2 viewFactory16 = host.uiFactory;
                        if (viewFactory16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        final TextView titleView = viewFactory16.textViewCore("", 13.5f, -1, false, 1);
                        final ViewFactory2 viewFactory17 = host.uiFactory;
                        if (viewFactory17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("p");
                            throw null;
                        }
                        // The subtitle is created smaller than the title and with no font padding,
                        // so the second line stays compact.
                        final TextView subtitleView = viewFactory17.textViewCore("", 8.5f, -4868683, false, 1);
                        subtitleView.setIncludeFontPadding(false);
                        // The subtitle starts as GONE, so it takes no space until something
                        // makes it visible.
                        subtitleView.setVisibility(View.GONE);
                        linearLayout2.addView((View)titleView);
                        linearLayout2.addView((View)subtitleView);
                        // The tag holds both text views, so the kind 0 path can reach the subtitle
                        // without searching the row.
                        linearLayout2.setTag(new TextViewPair2(titleView, subtitleView));

                        linearLayout = linearLayout2;
                    }
                    // The caller receives either the header TextView or the row LinearLayout,
                    // typed as View.
                    return linearLayout;
                }
        }
    }
}
