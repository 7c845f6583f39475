/*
 * Builds the item views for the sports screen's RecyclerView from a parent and a view type; it
 * uses neither to shape the result. Variant 0 makes a rounded, focusable card with a large
 * centered icon text and a bottom title. Any other variant makes a horizontal row: a thumbnail,
 * three stacked text lines and a trailing icon. Every dimension goes through the host's
 * controller, via dpToPx for dp values and via fillSize and wrapSize for layout sizes. Only the
 * row stores its child views in a tag and attaches click and long-click handlers; the card gets
 * neither here.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.worldtv.DeportesWtActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SportsCardFactory extends Lambda implements Function2 {
   // 0 builds a grid card, anything else builds a list row
   public final int variant;
   public final DeportesWtActivity activity;

   public SportsCardFactory(DeportesWtActivity activity, int variant) {
      super(2);
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.variant) {
      case 0: {
         ViewGroup parent = (ViewGroup)first;
         ((Number)second).intValue();
         // The view type is unboxed only through its cast to Number, and the parent is only
         // null-checked. Neither shapes the card.
         Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
         String categoryName = DeportesWtActivity.currentCategoryName;
         BaseTvActivity3 host = this.activity;
         host.getClass();
         FrameLayout card = new FrameLayout(host);
         host.getController();
         // The background is a three-color gradient from top-left to bottom-right with 18 dp
         // corners. Its stroke is at least 1 pixel, so a density where 2 dp rounds to 0 still
         // draws a border.
         GradientDrawable background = ViewFactory2.gradientBase(GradientDrawable.Orientation.TL_BR, -15450303, -15784917, -15985636);
         background.setCornerRadius(18.0F * host.getController().density);
         background.setStroke(Math.max(1, host.getController().dpToPx(2)), -14341578);
         card.setBackground(background);
         host.getController();
         // The foreground is a stateDrawable built from two rounded outlines with the same color
         // and radius 18, one with stroke 5 and one with stroke 3. The middle slot is null.
         card.setForeground(ViewFactory2.stateDrawable(ViewFactory2.roundedBackground(host.getController(), 0, 18, 5, -15150912, false, 16), null, ViewFactory2.roundedBackground(host.getController(), 0, 18, 3, -15150912, false, 16)));
         card.setFocusable(true);
         card.setClickable(true);
         ViewFactory2 cardController = host.getController();
         // The card is full width and 296 dp tall, with 8 dp margins on every side. It uses
         // RecyclerView.LayoutParams because it is a direct child of the RecyclerView.
         int cardHeight = host.getController().dpToPx(296);
         int cardWidth = cardController.fillSize;

         ViewGroup.MarginLayoutParams cardParams = new RecyclerView.LayoutParams(cardWidth, cardHeight);
         cardParams.setMargins(host.getController().dpToPx(8), host.getController().dpToPx(8), host.getController().dpToPx(8), host.getController().dpToPx(8));
         card.setLayoutParams(cardParams);
         card.setOnFocusChangeListener(new FocusScaleListener2(3));
         TextView iconText = new TextView(host);
         // Multiplying by density makes the text the pixel
         // equivalent of 104 dp.
         iconText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 104.0F * host.getController().density);
         iconText.setGravity(17);
         iconText.setIncludeFontPadding(false);
         ViewFactory2 iconController = host.getController();
         int iconHeight = host.getController().dpToPx(190);
         int iconWidth = iconController.fillSize;

         // The icon text spans the width, is 190 dp tall, and is pinned to the top (gravity 48) 14
         // dp below the card's top edge.
         FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconWidth, iconHeight, 48);
         iconParams.topMargin = host.getController().dpToPx(14);
         card.addView(iconText, iconParams);
         // The title starts empty and centered. Gravity 80 anchors it to the bottom, with 14 dp
         // side margins and 22 dp above the card's bottom edge.
         TextView title = host.getController().textByVariant("", 28, -526085, true, 2);
         title.setGravity(17);
         ViewFactory2 widthController = host.getController();
         ViewFactory2 heightController = host.getController();
         int titleWidth = widthController.fillSize;
         int titleHeight = heightController.wrapSize;

         FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleWidth, titleHeight, 80);
         titleParams.leftMargin = host.getController().dpToPx(14);
         titleParams.rightMargin = host.getController().dpToPx(14);
         titleParams.bottomMargin = host.getController().dpToPx(22);
         card.addView(title, titleParams);
         return card;
      }
      default: {
         ViewGroup parent = (ViewGroup)first;
         ((Number)second).intValue();
         Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
         String categoryName = DeportesWtActivity.currentCategoryName;
         BaseTvActivity3 host = this.activity;
         host.getClass();
         LinearLayout row = new LinearLayout(host);
         // A horizontal row (orientation 0) whose children are centered vertically (gravity 16).
         row.setOrientation(0);
         row.setGravity(16);
         // The background and the focus foreground share corner radius 18. The foreground is
         // attached through CommonUtils2.applyForeground.
         row.setBackground(ViewFactory2.roundedBackground(host.getController(), -15657956, 18, 2, -14341578, false, 16));
         CommonUtils2.applyForeground(row, host.getController().stateDrawableRect(18, 5));
         row.setFocusable(true);
         row.setClickable(true);
         ViewFactory2 rowController = host.getController();
         // The row is full width and 222 dp tall with a 16 dp gap below. That height leaves room
         // for the 180 dp thumbnail inside.
         int rowHeight = host.getController().dpToPx(222);
         int rowWidth = rowController.fillSize;

         ViewGroup.MarginLayoutParams rowParams = new RecyclerView.LayoutParams(rowWidth, rowHeight);
         rowParams.bottomMargin = host.getController().dpToPx(16);
         row.setLayoutParams(rowParams);
         ImageView thumbnail = new ImageView(host);
         thumbnail.setBackground(ViewFactory2.roundedBackground(host.getController(), -16052716, 12, 0, 0, false, 28));
         // The thumbnail is a fixed 270 by 180 dp box placed 20 dp from the row's start, with its
         // own rounded background of radius 12.
         int thumbnailWidth = host.getController().dpToPx(270);
         int thumbnailHeight = host.getController().dpToPx(180);

         ViewGroup.MarginLayoutParams thumbnailParams = new LinearLayout.LayoutParams(thumbnailWidth, thumbnailHeight);
         thumbnailParams.setMarginStart(host.getController().dpToPx(20));
         row.addView(thumbnail, thumbnailParams);
         // The text column stacks the title, subtitle and details at sizes 32, 28 and 24, with 12
         // dp and 8 dp gaps between them.
         LinearLayout texts = new LinearLayout(host);
         texts.setOrientation(1);
         TextView title = host.getController().textByVariant("", 32, -526085, true, 1);
         TextView subtitle = host.getController().textByVariant("", 28, -1841428, false, 1);
         TextView details = host.getController().textByVariant("", 24, -5721918, false, 1);
         texts.addView(title);
         ViewFactory2 subtitleWidthController = host.getController();
         ViewFactory2 subtitleHeightController = host.getController();
         int subtitleWidth = subtitleWidthController.fillSize;
         int subtitleHeight = subtitleHeightController.wrapSize;

         LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(subtitleWidth, subtitleHeight);
         subtitleParams.topMargin = host.getController().dpToPx(12);
         texts.addView(subtitle, subtitleParams);
         ViewFactory2 detailsWidthController = host.getController();
         ViewFactory2 detailsHeightController = host.getController();
         int detailsWidth = detailsWidthController.fillSize;
         int detailsHeight = detailsHeightController.wrapSize;

         LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(detailsWidth, detailsHeight);
         detailsParams.topMargin = host.getController().dpToPx(8);
         texts.addView(details, detailsParams);
         int textsHeight = host.getController().wrapSize;

         // Width 0 with weight 1 gives the text column whatever space the thumbnail and the 38 dp
         // icon leave. Long text is squeezed rather than pushing the icon off the row.
         ViewGroup.MarginLayoutParams textsParams = new LinearLayout.LayoutParams(0, textsHeight, 1.0F);
         textsParams.setMarginStart(host.getController().dpToPx(32));
         textsParams.setMarginEnd(host.getController().dpToPx(16));
         row.addView(texts, textsParams);
         ImageView icon = new ImageView(host);
         int iconWidth = host.getController().dpToPx(38);
         int iconHeight = host.getController().dpToPx(38);
         ViewGroup.MarginLayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
         iconParams.setMarginEnd(host.getController().dpToPx(36));
         row.addView(icon, iconParams);
         // The five content views go into an EventCardViews tag. That tag is the only handle a
         // caller gets to them, since only the row is returned.
         row.setTag(new EventCardViews(thumbnail, icon, title, subtitle, details));
         // The click and long-click handlers each receive the host, a fixed constant and this row.
         row.setOnClickListener(new ClickDispatcher(host, 7, row));
         row.setOnLongClickListener(new LongClickListenerFactory(host, 2, row));
         return row;
      }
      }
   }
}
