/*
 * Single-argument callback whose work depends on kind: 0 builds one channel card row from the
 * given parent, and any other value passes the argument as a String to
 * TvTarjetasActivity.setBlockedMessage and returns Unit. The row-building branch reads the
 * activity's uiHelper for every size, drawable and text view, and throws as soon as that helper is
 * unset, so the activity must assign it before any card is created. The finished row carries a
 * CardHolder5 tag holding its logo image and four text views, so they can be reached from the row
 * later without searching its children.
 */
package app.core;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvCardFactory extends Lambda implements Callback2 {
    /**
     * Chooses the branch in invoke: 0 builds a row, and every other value forwards to
     * setBlockedMessage.
     */
    public final int kind;
    public final TvTarjetasActivity activity;

    public TvCardFactory(TvTarjetasActivity activity, int switchingField) {
        // Passes an arity of one to the Kotlin Lambda base, matching the single argument that
        // invoke takes.
        super(1);
        this.kind = switchingField;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result;
        TvTarjetasActivity tvTarjetasActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Builds one channel card row: number, logo, title/subtitle column and a trailing label
                ViewGroup parent = (ViewGroup) obj;
                // The parent is only null-checked and is never used for attachment; the row is
                // returned unattached.
                Intrinsics.checkNotNullParameter(parent, "it");
                kotlin.text.Regex usaPrefixPattern = TvTarjetasActivity.usaPrefixPattern;
                tvTarjetasActivity.getClass();
                LinearLayout row = new LinearLayout(tvTarjetasActivity);
                // Orientation 0 is horizontal, and gravity 16 centers the children vertically.
                row.setOrientation(0);
                row.setGravity(16);
                ViewFactory2 p = tvTarjetasActivity.uiHelper;
                // uiHelper is read again and null-checked before each use. An unset helper raises
                // UninitializedPropertyAccessException naming "p", so the following throw null is
                // never reached.
                if (p == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int paddingStart = p.pxValue(6);
                ViewFactory2 paddingEndHelper = tvTarjetasActivity.uiHelper;
                if (paddingEndHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                row.setPadding(paddingStart, 0, paddingEndHelper.pxValue(8), 0);
                ViewFactory2 rowHelper = tvTarjetasActivity.uiHelper;
                if (rowHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int rowHeight = rowHelper.pxValue(46);
                // Uses RecyclerView.LayoutParams because the row is returned as a list item: full
                // width from fillSize and a fixed height of pxValue(46).
                RecyclerView.LayoutParams rowParams = new RecyclerView.LayoutParams(rowHelper.fillSize, rowHeight);
                ViewFactory2 marginStartHelper = tvTarjetasActivity.uiHelper;
                if (marginStartHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int marginStart = marginStartHelper.pxValue(6);
                ViewFactory2 marginTopHelper = tvTarjetasActivity.uiHelper;
                if (marginTopHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int marginTop = marginTopHelper.pxValue(1);
                ViewFactory2 marginEndHelper = tvTarjetasActivity.uiHelper;
                if (marginEndHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int marginEnd = marginEndHelper.pxValue(6);
                ViewFactory2 marginBottomHelper = tvTarjetasActivity.uiHelper;
                if (marginBottomHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Start and end margins are 6 units and top and bottom are 1 unit, which leaves a
                // thin gap between stacked rows.
                rowParams.setMargins(marginStart, marginTop, marginEnd, marginBottomHelper.pxValue(1));
                row.setLayoutParams(rowParams);
                ViewFactory2 chNoHelper = tvTarjetasActivity.uiHelper;
                if (chNoHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Channel number label. Gravity 8388629 combines END with CENTER_VERTICAL, so the
                // digits sit against the logo and stay centered in the row.
                TextView chNo = chNoHelper.textViewCore("", 11f, -6642506, true, 1);
                chNo.setGravity(8388629);
                ViewFactory2 chNoWidthHelper = tvTarjetasActivity.uiHelper;
                if (chNoWidthHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // A fixed width of 30 units keeps the logos aligned from row to row, whatever the
                // number of digits.
                int chNoWidth = chNoWidthHelper.pxValue(30);
                ViewFactory2 chNoHeightHelper = tvTarjetasActivity.uiHelper;
                if (chNoHeightHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                LinearLayout.LayoutParams chNoParams = new LinearLayout.LayoutParams(chNoWidth, chNoHeightHelper.wrapSize);
                ViewFactory2 chNoMarginHelper = tvTarjetasActivity.uiHelper;
                if (chNoMarginHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                chNoParams.setMarginEnd(chNoMarginHelper.pxValue(6));
                row.addView(chNo, chNoParams);
                // The icon is wrapped in a FrameLayout so the rounded background is drawn behind
                // the logo image.
                FrameLayout logoWrap = new FrameLayout(tvTarjetasActivity);
                ViewFactory2 backgroundHelper = tvTarjetasActivity.uiHelper;
                if (backgroundHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The background is built by the static ViewFactory2.roundedBoxPx, with the helper
                // passed as its first argument.
                Drawable drawable = ViewFactory2.roundedBoxPx(backgroundHelper, 352321535, 4, 0, 0, 28);
                logoWrap.setBackground(drawable);
                ImageView icon = new ImageView(tvTarjetasActivity);
                // FIT_CENTER keeps the logo's aspect ratio while fitting it inside the 42 by 42
                // box.
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewFactory2 iconHelper = tvTarjetasActivity.uiHelper;
                if (iconHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The icon fills the wrapper, so its size is fixed by logoParams.
                logoWrap.addView(icon, new FrameLayout.LayoutParams(iconHelper.fillSize, iconHelper.fillSize));
                ViewFactory2 logoWidthHelper = tvTarjetasActivity.uiHelper;
                if (logoWidthHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int logoWidth = logoWidthHelper.pxValue(42);
                ViewFactory2 logoHeightHelper = tvTarjetasActivity.uiHelper;
                if (logoHeightHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoWidth, logoHeightHelper.pxValue(42));
                ViewFactory2 logoMarginHelper = tvTarjetasActivity.uiHelper;
                if (logoMarginHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                logoParams.setMarginEnd(logoMarginHelper.pxValue(9));
                row.addView(logoWrap, logoParams);
                // Vertical column: the title on top, with the subtitle beneath it.
                LinearLayout info = new LinearLayout(tvTarjetasActivity);
                info.setOrientation(1);
                ViewFactory2 titleHelper = tvTarjetasActivity.uiHelper;
                if (titleHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView titleView = titleHelper.textViewCore("", 13.5f, -1, false, 1);
                info.addView(titleView);
                ViewFactory2 livePillHelper = tvTarjetasActivity.uiHelper;
                if (livePillHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView livePill = livePillHelper.textViewCore("", 9.5f, -6642506, false, 1);
                // GONE, so the subtitle takes no space until it is shown.
                livePill.setVisibility(View.GONE);
                ViewFactory2 livePillSizeHelper = tvTarjetasActivity.uiHelper;
                if (livePillSizeHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The subtitle takes the full column width and has a 2-unit gap above it.
                LinearLayout.LayoutParams livePillParams = new LinearLayout.LayoutParams(livePillSizeHelper.fillSize, livePillSizeHelper.wrapSize);
                ViewFactory2 livePillMarginHelper = tvTarjetasActivity.uiHelper;
                if (livePillMarginHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                livePillParams.topMargin = livePillMarginHelper.pxValue(2);
                info.addView(livePill, livePillParams);
                ViewFactory2 infoHelper = tvTarjetasActivity.uiHelper;
                if (infoHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // A width of 0 with weight 1 lets the column take all the space left after the
                // fixed-width number, the logo and the trailing label, which pushes the label to
                // the row's end.
                row.addView(info, new LinearLayout.LayoutParams(0, infoHelper.wrapSize, 1f));
                ViewFactory2 chEngHelper = tvTarjetasActivity.uiHelper;
                if (chEngHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Trailing label, sized to its content and styled differently from the title.
                TextView chEng = chEngHelper.textViewCore("", 10f, -1754827, false, 1);
                ViewFactory2 chEngSizeHelper = tvTarjetasActivity.uiHelper;
                if (chEngSizeHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                LinearLayout.LayoutParams chEngParams = new LinearLayout.LayoutParams(chEngSizeHelper.wrapSize, chEngSizeHelper.wrapSize);
                ViewFactory2 chEngMarginHelper = tvTarjetasActivity.uiHelper;
                if (chEngMarginHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                chEngParams.setMarginStart(chEngMarginHelper.pxValue(4));
                row.addView(chEng, chEngParams);
                // The tag stores the views in this order: icon, number, title, subtitle, trailing
                // label. Anything that reads the tag relies on this constructor order.
                row.setTag(new CardHolder5(icon, chNo, titleView, livePill, chEng));
                // Returns directly, so this branch never reaches the shared return below.
                return row;
            default:
                // Any kind other than 0 lands here, and an argument that is not a String throws
                // ClassCastException.
                TvTarjetasActivity.setBlockedMessage(tvTarjetasActivity, (String) obj);
                result = Unit.INSTANCE;
                break;
        }
        // Reached only from the default branch, which leaves Unit in result.
        return result;
    }

}
