/*
 * Two-argument callback for TvFlujoActivity whose behaviour is fixed by the mode given at
 * construction. Mode 0 writes a stream's status onto an existing row through the holder stored in
 * the row's tag. Mode 1 builds a channel row in code, with a number, a framed logo, name and
 * status texts and a favourite icon, and stores those views in a ChannelRowHolder3 tag. Any other
 * mode builds a plain focusable text row. Only rows from mode 1 carry the tag that mode 0 reads,
 * and modes other than 0 ignore both arguments.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlujoItemFactory
extends Lambda
implements kotlin.jvm.functions.Function2 {
    /**
     * 0 binds status, 1 builds a channel row, and every other value builds a plain text row.
     */
    public final int mode;
    public final TvFlujoActivity activity;

    public FlujoItemFactory(TvFlujoActivity activity, int mode) {
        super(2);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        TvFlujoActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                View view = (View) first;
                LiveStream stream = (LiveStream) second;
                Object tag = view.getTag();
                // Rows without a ChannelRowHolder3 tag, such as those from the default mode, are
                // skipped instead of failing a cast.
                ChannelRowHolder3 holder = tag instanceof ChannelRowHolder3 ? (ChannelRowHolder3) tag : null;
                // The updater is fetched through sessionHolder on each call and writes the
                // stream's status into the holder's status view.
                if (holder != null) {
                    ((ChannelNowPlayingUpdater) activity.sessionHolder.getValue()).bindStatus(holder.statusView, stream);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Builds a channel row and keeps its child views in a ChannelViewHolder tag
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(0);
                row.setGravity(16);
                ViewFactory2 ui = activity.p;
                // p must be set before any row is built; otherwise the helper throws.
                if (ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                row.setBackground(ui.stateDrawableGrads(ViewFactory2.shapeDrawable(ui, -2340864, 3, 0, 0, false, 28),
                        ViewFactory2.shapeDrawable(ui, 0, 0, 0, 0, false, 30), ViewFactory2.shapeDrawable(ui, 1088178176, 3, 0, 0, false, 28)));
                // Being focusable and clickable lets the row enter the focused and pressed states
                // that its state background and the children's colour lists respond to.
                row.setFocusable(true);
                row.setClickable(true);
                // Every size goes through pxValue, so it scales with the screen: the row is 50
                // units high, with 4 units of padding before and 10 after.
                int paddingStart = ui.pxValue(4);
                row.setPadding(paddingStart, 0, ui.pxValue(10), 0);
                int rowHeight = ui.pxValue(50);
                // Fill width keeps each row as wide as its list, and the small margins separate
                // rows by 1 unit above and below.
                ViewGroup.MarginLayoutParams rowParams = new RecyclerView.LayoutParams(ui.fillSize, rowHeight);
                int marginLeft = ui.pxValue(6);
                int marginTop = ui.pxValue(1);
                int marginRight = ui.pxValue(8);
                rowParams.setMargins(marginLeft, marginTop, marginRight, ui.pxValue(1));
                row.setLayoutParams(rowParams);
                // The number sits in a fixed 34-unit column, so names line up whatever the digit
                // count.
                TextView numberView = ui.textViewCore("", 14.0F, -4934476, true, 1);
                numberView.setGravity(8388629);
                // Children duplicate the row's state, so their colour lists follow the row's focus
                // and selection instead of their own.
                numberView.setDuplicateParentStateEnabled(true);
                numberView.setTextColor(ViewFactory2.colorStateFocusSelected(-1, -4934476, -38374));
                int numberWidth = ui.pxValue(34);
                ViewGroup.MarginLayoutParams numberParams = new LinearLayout.LayoutParams(numberWidth, ui.wrapSize);
                numberParams.setMarginEnd(ui.pxValue(10));
                row.addView(numberView, numberParams);
                FrameLayout logoFrame = new FrameLayout(activity);
                logoFrame.setBackground(ViewFactory2.shapeDrawable(ui, -14935012, 3, 0, 0, false, 28));
                ImageView logoView = new ImageView(activity);
                logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int logoPadding = ui.pxValue(3);
                logoView.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
                int fill = ui.fillSize;
                // The logo fills its 44 by 44 frame, and FIT_CENTER keeps the image's aspect ratio
                // inside the 3-unit padding.
                logoFrame.addView(logoView, new FrameLayout.LayoutParams(fill, fill));
                int logoWidth = ui.pxValue(44);
                int logoHeight = ui.pxValue(44);
                ViewGroup.MarginLayoutParams logoParams = new LinearLayout.LayoutParams(logoWidth, logoHeight);
                logoParams.setMarginEnd(ui.pxValue(10));
                row.addView(logoFrame, logoParams);
                TextView nameView = ui.textViewCore("", 14.5F, -1, false, 1);
                nameView.setDuplicateParentStateEnabled(true);
                TextView statusView = ui.textViewCore("", 8.5F, -7434610, false, 1);
                statusView.setDuplicateParentStateEnabled(true);
                // The status stays hidden until something makes it visible, and so does
                // the favourite icon.
                statusView.setVisibility(View.GONE);
                statusView.setTextColor(ViewFactory2.colorStateFocusSelected(-419430401, -7434610, -4934476));
                LinearLayout texts = new LinearLayout(activity);
                texts.setOrientation(1);
                texts.setDuplicateParentStateEnabled(true);
                texts.addView(nameView);
                texts.addView(statusView);
                // Width 0 with weight 1 gives the text column all the space left after the number,
                // logo and heart, so a long name narrows only this column.
                row.addView(texts, new LinearLayout.LayoutParams(0, ui.wrapSize, 1.0F));
                ImageView favoriteView = new ImageView(activity);
                favoriteView.setImageResource(R.drawable.fj_ic_corazon);
                favoriteView.setImageTintList(ViewFactory2.colorStateFocusSelected(-1, -38374, -38374));
                favoriteView.setDuplicateParentStateEnabled(true);
                favoriteView.setVisibility(View.GONE);
                int favoriteWidth = ui.pxValue(16);
                int favoriteHeight = ui.pxValue(16);
                ViewGroup.MarginLayoutParams favoriteParams = new LinearLayout.LayoutParams(favoriteWidth, favoriteHeight);
                favoriteParams.setMarginStart(ui.pxValue(6));
                row.addView(favoriteView, favoriteParams);
                // The holder takes the logo, favourite, number, name and status views in that
                // order; mode 0 reads statusView from it.
                row.setTag(new ChannelRowHolder3(logoView, favoriteView, numberView, nameView, statusView));
                return row;
            }
            default: {
                ViewFactory2 ui = activity.p;
                if (ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // A plain text row 38 units high with a focus frame background and 14 units of
                // start padding; it also needs p to be set.
                TextView view = ui.textViewCore("", 14.0F, -4934476, false, 1);
                view.setBackground(ui.focusFrameDrawable());
                view.setFocusable(true);
                view.setClickable(true);
                view.setGravity(8388627);
                int paddingStart = ui.pxValue(14);
                view.setPadding(paddingStart, 0, ui.pxValue(10), 0);
                view.setTextColor(ViewFactory2.colorStateFocusSelected(-1, -4934476, -1));
                int height = ui.pxValue(38);
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(ui.fillSize, height);
                int marginLeft = ui.pxValue(8);
                params.setMargins(marginLeft, 0, ui.pxValue(8), 0);
                view.setLayoutParams(params);
                return view;
            }
        }
    }
}
