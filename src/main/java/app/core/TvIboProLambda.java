/*
 * Serves as a two-argument callback for TvIboProActivity's lists, its branch fixed by mode. Mode 0
 * takes a row view and a LiveStream, finds the ViewHolder2 stored in the row's tag and asks the
 * activity's ChannelNowPlayingUpdater to bind the stream's status into it. The other modes take a
 * parent ViewGroup and an int, use neither beyond type and null checks, and build a fresh
 * focusable LinearLayout row with RecyclerView layout params sized through the activity's
 * viewFactory. Each such row is tagged with a holder of its child views for later binding. In this
 * class, only mode 1 builds rows that mode 0 can bind into.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lambdas de las listas de TvIboProActivity: mode 0 actualiza el estado del
 * canal en su fila, mode 1 crea la fila de un canal y el resto crea la fila de
 * una categoría.
 */
public final class TvIboProLambda extends Lambda implements kotlin.jvm.functions.Function2 {

    public final int mode;
    /**
     * Context for every view created here and the source of viewFactory and sessionLazy, both read
     * on each call rather than cached.
     */
    public final TvIboProActivity activity;

    public TvIboProLambda(TvIboProActivity tvIboProActivity, int mode) {
        super(2);
        this.mode = mode;
        this.activity = tvIboProActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {


        TvIboProActivity ActivityColors = this.activity;
        switch (this.mode) {
            case 0: {
                View rowView = (View) first;

                // Both arguments are null-checked before the tag lookup; a second argument that is
                // not a LiveStream fails the cast inside the check.
                Intrinsics.checkNotNullParameter(rowView, "v");
                Intrinsics.checkNotNullParameter((LiveStream) second, "ch");
                Object tag = rowView.getTag();
                // A tag that is missing or of another type, such as the TextViewPair3 on category
                // rows, makes this a no-op that still returns Unit.
                ViewHolder2 holder = tag instanceof ViewHolder2 ? (ViewHolder2) tag : null;
                if (holder != null) {
                    // holder.time and the stream go to the updater, which is fetched from the
                    // activity's sessionLazy and cast to ChannelNowPlayingUpdater.
                    int initialIndex = TvIboProActivity.INITIAL_INDEX;
                    ((ChannelNowPlayingUpdater) ActivityColors.sessionLazy.getValue()).bindStatus(holder.time, (LiveStream) second);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ViewGroup parent = (ViewGroup) first;
                // The int is unboxed and discarded; a second argument that is not a Number fails
                // the cast here.
                int unused = ((Number) second).intValue();
                Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
                int initialIndex = TvIboProActivity.INITIAL_INDEX;

                // A new LinearLayout is created on every call with the activity as context; its
                // orientation and gravity match those of the category row.
                LinearLayout row = new LinearLayout(ActivityColors);
                row.setOrientation(0);
                row.setGravity(16);

                ViewFactory2 ViewFactory2 = ActivityColors.viewFactory;
                // viewFactory is re-read and null-checked before every use, so an uninitialized
                // factory throws at the first read and no half-built row is returned.
                if (ViewFactory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                row.setBackground(ViewFactory2.stateDrawableMain());
                row.setFocusable(true);
                row.setClickable(true);
                // Channel rows also accept long clicks, unlike the category rows built in the
                // default branch.
                row.setLongClickable(true);
                ViewFactory2 ViewFactory = ActivityColors.viewFactory;
                if (ViewFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int pxValue = ViewFactory.pxValue(8);
                ViewFactory2 ViewFactory2Alt = ActivityColors.viewFactory;
                if (ViewFactory2Alt == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Padding is 8 at the start and 10 at the end, each through pxValue; category rows
                // use 12 on both sides.
                row.setPadding(pxValue, 0, ViewFactory2Alt.pxValue(10), 0);
                ViewFactory2 ViewFactory3 = ActivityColors.viewFactory;
                if (ViewFactory3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The cast below requires RecyclerView.LayoutParams to be a MarginLayoutParams subtype, or
                // it throws ClassCastException. Row height is pxValue(38), with pxValue(2) below
                // it.
                ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewFactory3.fillSize, ViewFactory3.pxValue(38));
                ViewFactory2 ViewFactoryAlt = ActivityColors.viewFactory;
                if (ViewFactoryAlt == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                ((ViewGroup.MarginLayoutParams) lp).bottomMargin = ViewFactoryAlt.pxValue(2);
                row.setLayoutParams(lp);

                ViewFactory2 nowFactory = ActivityColors.viewFactory;
                if (nowFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // nowTxt is the first child and starts GONE, so it takes no width until bound.
                TextView nowTxt = nowFactory.textViewCore("", 11.0f, -1, false, 1);
                nowTxt.setGravity(17);
                ImageView logoImg = new ImageView(ActivityColors);
                // FIT_CENTER scales the logo to fit its 32 by 32 box without changing its aspect
                // ratio.
                logoImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewFactory2 titleFactory = ActivityColors.viewFactory;
                if (titleFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The title is built with the same factory call as nowTxt, only with 13.0f in
                // place of 11.0f.
                TextView titleTxt = titleFactory.textViewCore("", 13.0f, -1, false, 1);
                ViewFactory2 nowSizeFactory = ActivityColors.viewFactory;
                if (nowSizeFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int nowSize = nowSizeFactory.wrapSize;
                // nowTxt gets wrapSize for both dimensions, plus a 6 end margin separating it from
                // the logo.
                ViewGroup.MarginLayoutParams lp2 = new LinearLayout.LayoutParams(nowSize, nowSize);
                ViewFactory2 nowMarginFactory = ActivityColors.viewFactory;
                if (nowMarginFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                lp2.setMarginEnd(nowMarginFactory.pxValue(6));
                row.addView(nowTxt, lp2);
                nowTxt.setVisibility(View.GONE);
                ViewFactory2 logoWidthFactory = ActivityColors.viewFactory;
                if (logoWidthFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int logoWidth = logoWidthFactory.pxValue(32);
                ViewFactory2 logoHeightFactory = ActivityColors.viewFactory;
                if (logoHeightFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int logoHeight = logoHeightFactory.pxValue(32);
                // The logo box is square, pxValue(32) on each side, with a margin of pxValue(8)
                // before the text body.
                ViewGroup.MarginLayoutParams lp3 = new LinearLayout.LayoutParams(logoWidth, logoHeight);
                ViewFactory2 logoMarginFactory = ActivityColors.viewFactory;
                if (logoMarginFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                lp3.setMarginEnd(logoMarginFactory.pxValue(8));
                row.addView(logoImg, lp3);
                ViewFactory2 infoFactory = ActivityColors.viewFactory;
                if (infoFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The info line is smaller than the title, at 8.5f; it starts GONE, so the row
                // shows only the title until bound, and it drops the extra font padding above and
                // below its text.
                TextView infoTxt = infoFactory.textViewCore("", 8.5f, -5658176, false, 1);
                infoTxt.setIncludeFontPadding(false);
                infoTxt.setVisibility(View.GONE);
                LinearLayout body = new LinearLayout(ActivityColors);
                // titleTxt is added before infoTxt, so it comes first in the body.
                body.setOrientation(1);
                body.addView(titleTxt);
                body.addView(infoTxt);
                ViewFactory2 bodyFactory = ActivityColors.viewFactory;
                if (bodyFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int bodyHeight = bodyFactory.wrapSize;
                // Width 0 with weight 1 gives the body all the width left over after nowTxt and
                // the logo.
                row.addView(body, new LinearLayout.LayoutParams(0, bodyHeight, 1.0f));
                // ViewHolder2 takes logo, now, title and info in that order, and mode 0 later
                // binds through holder.time.
                row.setTag(new ViewHolder2(logoImg, nowTxt, titleTxt, infoTxt));
                // The caller gets a new row each time; nothing here reuses views.
                return row;
            }
            default: {
                // Category rows take the same unused arguments as channel rows.
                ViewGroup parent = (ViewGroup) first;
                int unused = ((Number) second).intValue();
                Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
                int initialIndex = TvIboProActivity.INITIAL_INDEX;

                LinearLayout row = new LinearLayout(ActivityColors);
                row.setOrientation(0);
                row.setGravity(16);

                ViewFactory2 bgFactory = ActivityColors.viewFactory;
                if (bgFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                row.setBackground(bgFactory.stateDrawableMain());
                row.setFocusable(true);
                row.setClickable(true);
                ViewFactory2 padStartFactory = ActivityColors.viewFactory;
                if (padStartFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int padStart = padStartFactory.pxValue(12);
                ViewFactory2 padEndFactory = ActivityColors.viewFactory;
                if (padEndFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                row.setPadding(padStart, 0, padEndFactory.pxValue(12), 0);
                ViewFactory2 heightFactory = ActivityColors.viewFactory;
                if (heightFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Category rows are pxValue(36) tall, against 38 for channel rows, with the same
                // fill width and pxValue(2) bottom margin.
                ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(heightFactory.fillSize, heightFactory.pxValue(36));
                ViewFactory2 marginFactory = ActivityColors.viewFactory;
                if (marginFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                ((ViewGroup.MarginLayoutParams) lp).bottomMargin = marginFactory.pxValue(2);
                row.setLayoutParams(lp);

                ViewFactory2 ViewFactoryAlt2 = ActivityColors.viewFactory;
                if (ViewFactoryAlt2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Both text views start empty; the row shows no text until something fills them.
                TextView catTxt = ViewFactoryAlt2.textViewCore("", 13.0f, -1, false, 1);

                ViewFactory2 ViewFactoryAlt3 = ActivityColors.viewFactory;
                if (ViewFactoryAlt3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The count text uses the same size and colour arguments as the category name.
                TextView countTxt = ViewFactoryAlt3.textViewCore("", 13.0f, -1, false, 1);
                ViewFactory2 catSizeFactory = ActivityColors.viewFactory;
                if (catSizeFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int catHeight = catSizeFactory.wrapSize;
                // The name takes the remaining width through weight 1, pushing the wrap-sized
                // count to the row's end.
                row.addView(catTxt, new LinearLayout.LayoutParams(0, catHeight, 1.0f));

                ViewFactory2 pAlt12 = ActivityColors.viewFactory;
                if (pAlt12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int countSize = pAlt12.wrapSize;
                ViewGroup.LayoutParams lp5 = new LinearLayout.LayoutParams(countSize, countSize);
                ViewFactory2 pAlt13 = ActivityColors.viewFactory;

                if (pAlt13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                ((ViewGroup.MarginLayoutParams) lp5).setMarginStart(pAlt13.pxValue(6));
                row.addView(countTxt, lp5);
                // TextViewPair3 receives the name view first and the count view second.
                row.setTag(new TextViewPair3(catTxt, countTxt));
                return row;
            }
        }
    }
}
