/*
 * Builds and refreshes a square channel tile. The tile is a colored circle with up to three
 * initials, a logo image layered over it, and a star badge in the bottom-end corner. The
 * constructor sizes the text, ring and badge from the tile size through KeyNavigator's helpers.
 * bind then fills the tile for one channel. currentLogoUrl holds the last logo requested, so
 * binding the same URL again does not reload the image.
 */
package app.core;

import coil.request.ImageRequest;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

public final class ChannelItemView {
   public String currentLogoUrl;
   public final FrameLayout container;
   public final ImageView logoView;
   public final TextView initialsView;
   public final int strokeWidth;
   public final TextView favoriteBadge;

   public ChannelItemView(KeyNavigator keyNavigator, int size) {
      this.container = new FrameLayout(keyNavigator.activity);
      ImageView logo = new ImageView(keyNavigator.activity);
      logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
      this.logoView = logo;
      float sizeF = size;
      // The initials text is 31% of the tile size but never below 14. For size 40 that gives 12.4,
      // which is raised to 14.
      TextView initials = keyNavigator.createTextView("", RangesKt.coerceAtLeast(0.31F * sizeF, 14.0F), -1, keyNavigator.boldFont);
      initials.setGravity(17);
      initials.setIncludeFontPadding(false);
      this.initialsView = initials;
      // Tiles of size 100 and up get a ring width of 4 before scaling. Smaller tiles get 2.
      this.strokeWidth = keyNavigator.scale(size >= 100 ? 4 : 2);
      float badgeTextSize = RangesKt.coerceAtLeast(sizeF * 0.36F, 12.0F);
      Typeface typeface = Typeface.DEFAULT;
      Intrinsics.checkNotNullExpressionValue(typeface, "DEFAULT");
      TextView badge = keyNavigator.createTextView("\u2b50", badgeTextSize, keyNavigator.accentTextColor, typeface);
      badge.setGravity(17);
      badge.setIncludeFontPadding(false);
      badge.setBackground(KeyNavigator.badgeBackground(keyNavigator.badgeColor));
      badge.setVisibility(View.GONE);
      this.favoriteBadge = badge;
      // The order of the addView calls sets the stacking: initials at the bottom, the logo above
      // them, and the badge on top.
      this.container.addView(this.initialsView, new FrameLayout.LayoutParams(-1, -1));
      this.container.addView(this.logoView, new FrameLayout.LayoutParams(-1, -1));
      // The badge box is the badge text size plus 7, truncated. For size 50 that is 18 + 7 = 25
      // before scale; 8388693 is bottom-end gravity.
      int badgeSize = (int)(badgeTextSize + 7);
      this.container.addView(this.favoriteBadge, new FrameLayout.LayoutParams(keyNavigator.scale(badgeSize), keyNavigator.scale(badgeSize), 8388693));
   }

   public final void bind(ChannelInfo2 channel, boolean favorite) {
      Intrinsics.checkNotNullParameter(channel, "l");
      byte visibility;
      if(favorite) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      this.favoriteBadge.setVisibility(visibility);
      TextView initials = this.initialsView;
      List categories = SportsSchedule.categories;
      // The label is the first three characters of the initials SportsSchedule derives from the
      // name. An empty result shows "?" instead.
      String acronym = StringsKt.take(SportsSchedule.initials(channel.name), 3);
      String label;
      if(acronym.length() == 0) {
         label = "?";
      } else {
         label = acronym;
      }

      initials.setText(label);
      GradientDrawable circle = new GradientDrawable();
      circle.setShape(1);
      // channel.id is used directly as the fill color of the circle behind the initials, with a
      // fixed ring color.
      circle.setColor(channel.id);
      circle.setStroke(this.strokeWidth, -637534209);
      initials.setBackground(circle);
      String previousUrl = this.currentLogoUrl;
      String logoUrl = channel.logoUrl;
      // Only a changed URL touches the images. Rebinding the same URL keeps the current image and
      // the initials/logo visibility set by the earlier bind.
      if(!Intrinsics.areEqual(logoUrl, previousUrl)) {
         this.currentLogoUrl = logoUrl;
         ImageView logo = this.logoView;
         // An empty URL clears the logo and shows the initials circle in its place.
         if(logoUrl.length() == 0) {
            logo.setImageDrawable(null);
            logo.setVisibility(View.GONE);
            initials.setVisibility(View.VISIBLE);
         } else {
            // While the logo loads, the initials are INVISIBLE rather than GONE. The error
            // listener receives this view and the channel.
            initials.setVisibility(View.INVISIBLE);
            logo.setVisibility(View.VISIBLE);
            coil.ImageLoader loader = coil.Coil.imageLoader(logo.getContext());
            ImageRequest.Builder request = new ImageRequest.Builder(logo.getContext());
            request.data(logoUrl);
            request.target(logo);
            request.crossfade(0);
            request.listener(new ChannelLogoErrorListener(this, channel));
            loader.enqueue(request.build());
         }
      }
   }
}
