/*
 * Builds and binds rows for the channel guide of a TvXdgoActivity, acting as a two-argument
 * function whose behaviour kind selects. Kind 1 creates a horizontal channel row with a number
 * label, a logo, a column of name and status, and a hidden favourite heart, and stores those views
 * in a ChannelRowHolder3 tag. Kind 0 later takes such a row and a LiveStream and passes the
 * holder's status view to the activity's ChannelNowPlayingUpdater. Any other kind creates a single
 * text row for a category. Most sizes come from the activity's ui, which must be initialised
 * before either builder runs.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;
import com.ziontv.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Each instance keeps one kind and activity, and invoke switches on kind at every call, so one
 * class serves all three row roles.
 */
public final class ChannelRowFactory extends Lambda implements Function2 {
    public final int kind;
    public final TvXdgoActivity activity;

    public ChannelRowFactory(TvXdgoActivity activity, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        TvXdgoActivity activity = this.activity;
        switch (kind) {
            // Binding case: first must be a View and second a LiveStream. A null in either fails
            // the parameter check, and a view without a ChannelRowHolder3 tag is left untouched.
            // Returns Unit, as a Kotlin function with no result does.
            case 0: {
                View v = (View) first;
                LiveStream ch = (LiveStream) second;
                Intrinsics.checkNotNullParameter(v, "v");
                Intrinsics.checkNotNullParameter(ch, "ch");
                Object tag = v.getTag();
                ChannelRowHolder3 holder = tag instanceof ChannelRowHolder3 ? (ChannelRowHolder3) tag : null;
                if (holder != null) {
                    int i = TvXdgoActivity.INITIAL_INDEX;
                    ((ChannelNowPlayingUpdater) activity.connector.getValue()).bindStatus(holder.statusView, ch);
                }
                return Unit.INSTANCE;
            }
            // Creation case: first is the parent group and second the position. The position is
            // unboxed, but the row built is the same for every position, and the parent is only
            // null-checked, never added to.
            case 1: {
                ViewGroup parent = (ViewGroup) first;
                ((Number) second).intValue();
                Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
                int i = TvXdgoActivity.INITIAL_INDEX;
                activity.getClass();
                // The row uses the activity as its context and is returned unattached, leaving the
                // caller to add it to the list.
                final LinearLayout lyt = new LinearLayout(activity);
                // Orientation 0 is LinearLayout.HORIZONTAL and gravity 16 is
                // Gravity.CENTER_VERTICAL, so the children sit side by side, centred vertically.
                lyt.setOrientation(0);
                lyt.setGravity(16);
                ViewFactory2 backgroundUi = activity.ui;
                // Each read of ui repeats this check; if ui is still null when a row is built,
                // creation fails with UninitializedPropertyAccessException naming p.
                if (backgroundUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                lyt.setBackground(backgroundUi.stateDrawableMain());
                // Focusable and clickable let the whole row take focus and clicks, while the
                // children copy its state instead of taking focus themselves.
                lyt.setFocusable(true);
                lyt.setClickable(true);
                ViewFactory2 paddingStartUi = activity.ui;
                if (paddingStartUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int paddingStart = paddingStartUi.pxValue(4);
                ViewFactory2 paddingEndUi = activity.ui;
                if (paddingEndUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Start padding is pxValue(4) and end padding pxValue(8), with none above or
                // below.
                lyt.setPadding(paddingStart, 0, paddingEndUi.pxValue(8), 0);
                ViewFactory2 rowSizeUi = activity.ui;
                if (rowSizeUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Channel rows are ui.fillSize wide and pxValue(36) high; category rows in the
                // default case use pxValue(26).
                int rowHeight = rowSizeUi.pxValue(36);
                int rowWidth = rowSizeUi.fillSize;
                RecyclerView.LayoutParams rowParams = new RecyclerView.LayoutParams(rowWidth, rowHeight);
                ViewFactory2 rowMarginUi = activity.ui;
                if (rowMarginUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The vertical margin is 1.75 times ui.density, cut to an int. Density 2.0 gives
                // 3.5, stored as 3 on top and bottom; density 1.0 gives 1.
                float margin = 1.75f * rowMarginUi.density;
                int marginPx = (int) margin;
                rowParams.bottomMargin = marginPx;
                rowParams.topMargin = marginPx;
                lyt.setLayoutParams(rowParams);
                ViewFactory2 numberTextUi = activity.ui;
                if (numberTextUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The number label starts with empty text, and its colour is replaced below by a
                // state list.
                TextView numberView = numberTextUi.textViewCore("", 9.5f, -7433051, true, 1);
                // 8388629 is Gravity.END | Gravity.CENTER_VERTICAL, so numbers sit against the
                // logo side, vertically centred.
                numberView.setGravity(8388629);
                // Duplicating parent state makes the label report the row's focused and selected
                // states, so its colour state list switches as the row gains focus.
                numberView.setDuplicateParentStateEnabled(true);
                if (activity.ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The three colours go to ViewFactory2's static state-list builder; the same
                // pattern recurs for the name, status and heart.
                numberView.setTextColor(ViewFactory2.colorStateFocusSelectedAlt(-16052973, -7433051, -16715521));
                ViewFactory2 numberWidthUi = activity.ui;
                if (numberWidthUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The number column has a fixed width of pxValue(24) and wraps its height, with
                // pxValue(6) of end margin before the logo.
                int numberWidth = numberWidthUi.pxValue(24);
                ViewFactory2 numberHeightUi = activity.ui;
                if (numberHeightUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int numberHeight = numberHeightUi.wrapSize;
                LinearLayout.LayoutParams numberParams = new LinearLayout.LayoutParams(numberWidth, numberHeight);
                ViewFactory2 numberMarginUi = activity.ui;
                if (numberMarginUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                numberParams.setMarginEnd(numberMarginUi.pxValue(6));
                lyt.addView(numberView, numberParams);
                // The logo is a pxValue(30) square scaled with FIT_CENTER, keeping its aspect
                // inside the square, and gets pxValue(8) end margin; no image is set here.
                ImageView logoView = new ImageView(activity);
                logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewFactory2 logoWidthUi = activity.ui;
                if (logoWidthUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int logoWidth = logoWidthUi.pxValue(30);
                ViewFactory2 logoHeightUi = activity.ui;
                if (logoHeightUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int logoHeight = logoHeightUi.pxValue(30);
                LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoWidth, logoHeight);
                ViewFactory2 logoMarginUi = activity.ui;
                if (logoMarginUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                logoParams.setMarginEnd(logoMarginUi.pxValue(8));
                lyt.addView(logoView, logoParams);
                ViewFactory2 nameTextUi = activity.ui;
                if (nameTextUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The name label uses 11f text and follows the row's state like the number does.
                TextView nameView = nameTextUi.textViewCore("", 11.0f, -1, true, 1);
                nameView.setDuplicateParentStateEnabled(true);
                if (activity.ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                nameView.setTextColor(ViewFactory2.colorStateFocusSelectedAlt(-16052973, -1, -16715521));
                ViewFactory2 statusTextUi = activity.ui;
                if (statusTextUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The status label starts GONE, so it takes no room until shown; kind 0 hands this
                // view to bindStatus.
                TextView statusView = statusTextUi.textViewCore("", 7.5f, -7433051, false, 1);
                statusView.setDuplicateParentStateEnabled(true);
                statusView.setVisibility(View.GONE);
                if (activity.ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                statusView.setTextColor(ViewFactory2.colorStateFocusSelectedAlt(-871690989, -7433051, -7540747));
                // Orientation 1 is vertical, stacking the name over the status.
                LinearLayout infoLayout = new LinearLayout(activity);
                infoLayout.setOrientation(1);
                infoLayout.setDuplicateParentStateEnabled(true);
                infoLayout.addView(nameView);
                infoLayout.addView(statusView);
                // addView without params gives the status view LinearLayout.LayoutParams from its
                // new parent, so the cast normally succeeds and the status gets pxValue(2) of top
                // margin below the name.
                ViewGroup.LayoutParams statusLayoutParams = statusView.getLayoutParams();
                LinearLayout.LayoutParams statusParams = statusLayoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) statusLayoutParams : null;
                if (statusParams != null) {
                    ViewFactory2 statusMarginUi = activity.ui;
                    if (statusMarginUi == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    statusParams.topMargin = statusMarginUi.pxValue(2);
                }
                ViewFactory2 infoHeightUi = activity.ui;
                if (infoHeightUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int infoHeight = infoHeightUi.wrapSize;
                // Width 0 with weight 1 lets the name column take all the width left after the
                // number, logo and heart.
                lyt.addView(infoLayout, new LinearLayout.LayoutParams(0, infoHeight, 1.0f));
                // The heart icon is tinted by state, hidden at first, and sized as a pxValue(12)
                // square with pxValue(4) start margin.
                ImageView favoriteView = new ImageView(activity);
                favoriteView.setImageResource(R.drawable.xd_ic_corazon);
                if (activity.ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                favoriteView.setImageTintList(ViewFactory2.colorStateFocusSelectedAlt(-16052973, -49921, -49921));
                favoriteView.setDuplicateParentStateEnabled(true);
                favoriteView.setVisibility(View.GONE);
                ViewFactory2 favoriteWidthUi = activity.ui;
                if (favoriteWidthUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int favoriteWidth = favoriteWidthUi.pxValue(12);
                ViewFactory2 favoriteHeightUi = activity.ui;
                if (favoriteHeightUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int favoriteHeight = favoriteHeightUi.pxValue(12);
                LinearLayout.LayoutParams favoriteParams = new LinearLayout.LayoutParams(favoriteWidth, favoriteHeight);
                ViewFactory2 favoriteMarginUi = activity.ui;
                if (favoriteMarginUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                favoriteParams.setMarginStart(favoriteMarginUi.pxValue(4));
                lyt.addView(favoriteView, favoriteParams);
                // The tag holds logo, heart, number, name and status in that order; kind 0 reads
                // it back for statusView and skips rows that lack it.
                lyt.setTag(new ChannelRowHolder3(logoView, favoriteView, numberView, nameView, statusView));
                return lyt;
            }
            // Category case: one focusable TextView with the same background, state colours and
            // 1.75×density margin as channel rows, but with pxValue(10) start padding and
            // pxValue(26) height.
            default: {
                ViewGroup parent = (ViewGroup) first;
                ((Number) second).intValue();
                Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
                ViewFactory2 textUi = activity.ui;
                if (textUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                final TextView tvCat = textUi.textViewCore("", 11.0f, -1, true, 1);
                ViewFactory2 backgroundUi = activity.ui;
                if (backgroundUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                tvCat.setBackground(backgroundUi.stateDrawableMain());
                tvCat.setFocusable(true);
                tvCat.setClickable(true);
                // 8388627 is Gravity.START | Gravity.CENTER_VERTICAL.
                tvCat.setGravity(8388627);
                ViewFactory2 paddingStartUi = activity.ui;
                if (paddingStartUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int paddingStart = paddingStartUi.pxValue(10);
                ViewFactory2 paddingEndUi = activity.ui;
                if (paddingEndUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                tvCat.setPadding(paddingStart, 0, paddingEndUi.pxValue(8), 0);
                if (activity.ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                tvCat.setTextColor(ViewFactory2.colorStateFocusSelectedAlt(-16052973, -1, -16715521));
                ViewFactory2 rowSizeUi = activity.ui;
                if (rowSizeUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int rowHeight = rowSizeUi.pxValue(26);
                int rowWidth = rowSizeUi.fillSize;
                RecyclerView.LayoutParams rowParams = new RecyclerView.LayoutParams(rowWidth, rowHeight);
                ViewFactory2 rowMarginUi = activity.ui;
                if (rowMarginUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                float margin = 1.75f * rowMarginUi.density;
                int marginPx = (int) margin;
                rowParams.bottomMargin = marginPx;
                rowParams.topMargin = marginPx;
                tvCat.setLayoutParams(rowParams);
                return tvCat;
            }
        }
    }
}
