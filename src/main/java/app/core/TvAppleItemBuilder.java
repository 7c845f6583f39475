/*
 * Two-argument callback for a TvAppleActivity list, where the id fixed at construction picks
 * either building a row or binding one. Id 0, id 2 and every other id take a parent ViewGroup and
 * a Number, and return a new LinearLayout sized through the activity's dims helper. Id 0 gives a
 * vertical icon-over-label tile, and id 2 gives a channel row whose ChannelViewHolder5 tag records
 * its parts. Every other id gives a two-text row. Id 1 takes a row view and a LiveStream and hands
 * the row holder's subtitleView to the updater from the activity's lazyManager.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.ziontv.tv.R;

public final class TvAppleItemBuilder extends Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Chosen once per instance, and invoke switches on it on every call, so an instance always
     * produces the same kind of result.
     */
    public final int id;
    /**
     * Supplies the Context for new views and the dims helper used for every size.
     */
    public final TvAppleActivity activity;

    public TvAppleItemBuilder(TvAppleActivity activity, int _id) {
        // Arity 2 matches the two parameters invoke takes.
        super(2);
        this.id = _id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChannelViewHolder5 holder;
        TvAppleActivity activity = this.activity;
        int i = this.id;
        switch (i) {
            case 0: {
                final ViewGroup parent = (ViewGroup) p1;
                // The cast throws ClassCastException unless p2 is a Number, and p1 must likewise
                // be a ViewGroup.
                int unused = ((Number) p2).intValue();
                int unused2 = TvAppleActivity.DEFAULT_INDEX;
                LinearLayout linearLayout = new LinearLayout(activity);
                // Orientation 1 is vertical and gravity 1 is horizontal centre, so the icon sits
                // above a centred label.
                linearLayout.setOrientation(1);
                linearLayout.setGravity(1);
                // The whole tile takes focus and clicks.
                linearLayout.setFocusable(true);
                linearLayout.setClickable(true);
                ViewFactory2 viewFactory = activity.dims;
                int left = viewFactory.pxValue(3);
                ViewFactory2 viewFactory2 = activity.dims;
                int top = viewFactory2.pxValue(5);
                ViewFactory2 viewFactory3 = activity.dims;
                int right = viewFactory3.pxValue(3);
                ViewFactory2 viewFactory4 = activity.dims;
                // Left, top, right and bottom padding are 3, 5, 3 and 4 units, each converted
                // through pxValue.
                linearLayout.setPadding(left, top, right, viewFactory4.pxValue(4));
                ViewFactory2 viewFactory5 = activity.dims;
                // The icon is fixed to at_sec_otra, so every tile built here starts with the same
                // image and an empty label.
                ImageView imageViewImageIcon = viewFactory5.imageIcon(R.drawable.at_sec_otra, -1);
                ViewFactory2 viewFactory6 = activity.dims;
                int width = viewFactory6.pxValue(24);
                ViewFactory2 viewFactory7 = activity.dims;
                // The icon is a square of 24 by 24 units.
                linearLayout.addView(imageViewImageIcon, new LinearLayout.LayoutParams(width, viewFactory7.pxValue(24)));
                ViewFactory2 viewFactory8 = activity.dims;
                TextView textViewCore = viewFactory8.textViewCore("", 10.0f, -1, true, 2);
                // Gravity 17 is CENTER, which combines horizontal 1 and vertical 16.
                textViewCore.setGravity(17);
                ViewFactory2 viewFactory9 = activity.dims;
                int textWidth = viewFactory9.fillSize;
                // The label fills the tile's width and wraps its height, with a 3-unit gap below
                // the icon.
                LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(textWidth, viewFactory9.wrapSize);
                ViewFactory2 viewFactory10 = activity.dims;
                textLp.topMargin = viewFactory10.pxValue(3);
                linearLayout.addView(textViewCore, textLp);
                ViewFactory2 viewFactory11 = activity.dims;
                int width2 = viewFactory11.fillSize;
                int height2 = viewFactory11.wrapSize;
                // Item params fill the width and wrap the height, with a 2-unit bottom margin
                // between consecutive tiles.
                RecyclerView.LayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(width2, height2);
                ViewFactory2 viewFactory13 = activity.dims;
                sizedLayoutParams.bottomMargin = viewFactory13.pxValue(2);
                linearLayout.setLayoutParams(sizedLayoutParams);
                return linearLayout;
            }
            case 1: {
                View view = (View) p1;
                // The casts throw ClassCastException unless p1 is a View and p2 a LiveStream.
                LiveStream stream = (LiveStream) p2;
                Object tag = view.getTag();
                // Only rows built by case 2 carry a ChannelViewHolder5 tag. Any other view is left
                // untouched and still yields Unit.
                holder = tag instanceof ChannelViewHolder5 ? (ChannelViewHolder5) tag : null;
                // Only the holder's subtitle view is passed on, together with the stream.
                if (holder != null) {
                    int unused3 = TvAppleActivity.DEFAULT_INDEX;
                    ((ChannelNowPlayingUpdater) activity.lazyManager.getValue()).bindStatus(holder.subtitleView, stream);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final ViewGroup parent2 = (ViewGroup) p1;
                int unused4 = ((Number) p2).intValue();
                int unused5 = TvAppleActivity.DEFAULT_INDEX;
                LinearLayout linearLayout2 = new LinearLayout(activity);
                // Orientation 0 is horizontal, and gravity 16 centres children vertically.
                linearLayout2.setOrientation(0);
                linearLayout2.setGravity(16);
                linearLayout2.setFocusable(true);
                linearLayout2.setClickable(true);
                ViewFactory2 viewFactory14 = activity.dims;
                int left2 = viewFactory14.pxValue(10);
                ViewFactory2 viewFactory15 = activity.dims;
                int top2 = viewFactory15.pxValue(3);
                ViewFactory2 viewFactory16 = activity.dims;
                int right2 = viewFactory16.pxValue(10);
                ViewFactory2 viewFactory17 = activity.dims;
                // Padding is 10 units on each side and 3 units at top and bottom, and the next
                // line sets a 36-unit minimum height.
                linearLayout2.setPadding(left2, top2, right2, viewFactory17.pxValue(3));
                ViewFactory2 viewFactory18 = activity.dims;
                linearLayout2.setMinimumHeight(viewFactory18.pxValue(36));
                ViewFactory2 viewFactory19 = activity.dims;
                TextView textViewCore2 = viewFactory19.textViewCore("", 10.5f, -6184538, true, 1);
                ViewFactory2.markTenue(textViewCore2);
                // Gravity 8388613 is Gravity.END, so this text lines up at the end of its fixed
                // 28-unit column.
                textViewCore2.setGravity(8388613);
                ViewFactory2 viewFactory20 = activity.dims;
                int width4 = viewFactory20.pxValue(28);
                ViewFactory2 viewFactory21 = activity.dims;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width4, viewFactory21.wrapSize);
                lp.setMarginEnd(activity.dims.pxValue(8));
                linearLayout2.addView(textViewCore2, lp);
                ImageView imageView2 = new ImageView(activity);
                // FIT_CENTER scales the image inside its 38-unit square without cropping.
                // setClipToOutline clips it to the outline of the background set next.
                imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewFactory2 viewFactory22 = activity.dims;
                imageView2.setBackground(ViewFactory2.shapeDrawableTinted(viewFactory22, 0, 5, 0, 0, false, 28));
                imageView2.setClipToOutline(true);
                imageView2.setTag(R.id.at_tag_tenue, Boolean.FALSE);
                ViewFactory2 viewFactory23 = activity.dims;
                int width5 = viewFactory23.pxValue(38);
                ViewFactory2 viewFactory24 = activity.dims;
                LinearLayout.LayoutParams logoLp = new LinearLayout.LayoutParams(width5, viewFactory24.pxValue(38));
                logoLp.setMarginEnd(activity.dims.pxValue(9));
                linearLayout2.addView(imageView2, logoLp);
                ViewFactory2 viewFactory25 = activity.dims;
                TextView textViewCore3 = viewFactory25.textViewCore("", 13.0f, -1, true, 1);
                ViewFactory2 viewFactory26 = activity.dims;
                TextView textViewCore4 = viewFactory26.textViewCore("", 8.5f, -6184538, false, 1);
                ViewFactory2.markTenue(textViewCore4);
                // The second line under the title starts GONE, so single-line rows keep their
                // height.
                textViewCore4.setVisibility(View.GONE);
                LinearLayout linearLayout3 = new LinearLayout(activity);
                linearLayout3.setOrientation(1);
                linearLayout3.addView(textViewCore3);
                linearLayout3.addView(textViewCore4);
                ViewFactory2 viewFactory27 = activity.dims;
                // Zero width with weight 1 gives this text column all the width left after the
                // fixed-size children.
                linearLayout2.addView(linearLayout3, new LinearLayout.LayoutParams(0, viewFactory27.wrapSize, 1.0f));
                View view2 = new View(activity);
                ViewFactory2 viewFactory28 = activity.dims;
                view2.setBackground(ViewFactory2.shapeDrawableTinted(viewFactory28, -50384, 0, 0, 0, true, 14));
                ViewFactory2 viewFactory29 = activity.dims;
                int width6 = viewFactory29.pxValue(7);
                ViewFactory2 viewFactory30 = activity.dims;
                // A 7 by 7 unit view with a tinted shape background ends the row, 6 units after
                // the text column.
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width6, viewFactory30.pxValue(7));
                layout.setMarginStart(activity.dims.pxValue(6));
                linearLayout2.addView(view2, layout);
                // The holder records the five child views so case 1 can reach them through getTag
                // without searching the view tree. Without this tag, case 1 leaves the row
                // unchanged.
                linearLayout2.setTag(new ChannelViewHolder5(view2, imageView2, textViewCore2, textViewCore3, textViewCore4));
                ViewFactory2 viewFactory31 = activity.dims;
                int width7 = viewFactory31.fillSize;
                int height4 = viewFactory31.wrapSize;
                // Uses the same fill-width, wrap-height item params as the tile, with a 2-unit
                // bottom margin.
                RecyclerView.LayoutParams sizedLayoutParams2 = new RecyclerView.LayoutParams(width7, height4);
                ViewFactory2 viewFactory33 = activity.dims;
                sizedLayoutParams2.bottomMargin = viewFactory33.pxValue(2);
                linearLayout2.setLayoutParams(sizedLayoutParams2);
                return linearLayout2;
            }
            default: {
                // Every id other than 0, 1 and 2 lands here and builds a plain row, so an unknown
                // id is never rejected.
                final ViewGroup parent3 = (ViewGroup) p1;
                int unused6 = ((Number) p2).intValue();
                int unused7 = TvAppleActivity.DEFAULT_INDEX;
                LinearLayout linearLayout4 = new LinearLayout(activity);
                linearLayout4.setOrientation(0);
                linearLayout4.setGravity(16);
                linearLayout4.setFocusable(true);
                linearLayout4.setClickable(true);
                ViewFactory2 viewFactory34 = activity.dims;
                int left3 = viewFactory34.pxValue(12);
                ViewFactory2 viewFactory35 = activity.dims;
                int right3 = viewFactory35.pxValue(10);
                // Padding is 12 units left, 10 right and none at top or bottom, and a 32-unit
                // minimum height follows.
                linearLayout4.setPadding(left3, 0, right3, 0);
                ViewFactory2 viewFactory36 = activity.dims;
                linearLayout4.setMinimumHeight(viewFactory36.pxValue(32));
                ViewFactory2 viewFactory37 = activity.dims;
                TextView textViewCore5 = viewFactory37.textViewCore("", 12.5f, -1, true, 1);
                ViewFactory2 viewFactory38 = activity.dims;
                int height5 = viewFactory38.wrapSize;
                // Zero width with weight 1 gives the first text all spare width, which pushes the
                // second text to the row's end.
                linearLayout4.addView(textViewCore5, new LinearLayout.LayoutParams(0, height5, 1.0f));
                ViewFactory2 viewFactory39 = activity.dims;
                TextView textViewCore6 = viewFactory39.textViewCore("", 10.5f, -6184538, false, 1);
                ViewFactory2.markTenue(textViewCore6);
                ViewFactory2 viewFactory40 = activity.dims;
                int size = viewFactory40.wrapSize;
                // The second text wraps in both directions and sits 6 units after the first. These
                // rows get no holder tag here, so case 1 leaves them alone.
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(size, size);
                lp2.setMarginStart(activity.dims.pxValue(6));
                linearLayout4.addView(textViewCore6, lp2);
                ViewFactory2 viewFactory41 = activity.dims;
                int width9 = viewFactory41.fillSize;
                int height7 = viewFactory41.wrapSize;
                RecyclerView.LayoutParams sp = new RecyclerView.LayoutParams(width9, height7);
                ViewFactory2 viewFactory43 = activity.dims;
                // This 3-unit bottom margin is one more than the other two layouts use.
                sp.bottomMargin = viewFactory43.pxValue(3);
                linearLayout4.setLayoutParams(sp);
                return linearLayout4;
            }
        }
    }
}
