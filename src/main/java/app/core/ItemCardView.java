/*
 * A catalog card that stacks a title, an image and a rotated "new" badge inside a rounded frame.
 * The constructor builds and places the three children once. bind fills them from a CatalogItem3:
 * it sets the cleaned name, shows the badge only for recently added items, and starts a Coil image
 * load when the item has a path. Because bind first cancels any earlier request and clears the
 * image, a reused card never shows the previous item's picture.
 */
package app.core;

import coil.request.ImageRequest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.List;

import coil.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class ItemCardView extends FrameLayout {
   public final ImageView foto;
   public final TextView title;
   public final TextView badge;

   public ItemCardView(Context c, ViewFactory p, int w, int h) {
      super(c);
      Intrinsics.checkNotNullParameter(c, "c");
      Intrinsics.checkNotNullParameter(p, "p");
      ImageView imageView = new ImageView(c);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.foto = imageView;
      TextView title = p.createTextWithSize("", 24, 0xFF555555, true, 4);
      title.setGravity(17);
      title.setPadding(p.scaleDimen(14), 0, p.scaleDimen(14), 0);
      this.title = title;
      String text = c.getString(R.string.rq_nuevo);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      TextView badge = p.createTextWithSize(text, 20, -1, true, 1);
      badge.setGravity(17);
      badge.setBackgroundColor(-2608852);
      badge.setRotation(45.0F);
      this.badge = badge;
      this.setFocusable(true);
      this.setClickable(true);
      // The background shape sits behind every child, and the foreground is drawn over them all.
      setBackground(ViewFactory.createRoundedRect(p, -1644826, 0, 0, 0, 30));
      this.setForeground(ViewFactory.createButtonDrawable(p, ViewFactory.createRoundedRect(p, 0, 4, 6, -12746784, 16), null));
      this.setElevation(6.0F * p.scale);
      this.setClipChildren(true);
      // The title is added before the image, so it is drawn beneath it and can show through while
      // the image is empty.
      this.addView(this.title, new LayoutParams(p.matchParent, p.matchParent));
      this.addView(foto, new LayoutParams(p.matchParent, p.matchParent));
      // The 200x36 badge is anchored top-end (gravity 8388661) and pushed 54 units past the right
      // edge; after the 45-degree rotation, the outline clipping at the end trims it into a corner
      // ribbon.
      LayoutParams lp = new LayoutParams(p.scaleDimen(200), p.scaleDimen(36), 8388661);
      lp.topMargin = p.scaleDimen(28);
      lp.rightMargin = -p.scaleDimen(54);
      this.addView(this.badge, lp);
      this.setLayoutParams(new ViewGroup.MarginLayoutParams(w, h));
      this.setOutlineProvider(ViewOutlineProvider.BOUNDS);
      this.setClipToOutline(true);
   }

   public final void bind(CatalogItem3 x) {
      Intrinsics.checkNotNullParameter(x, "x");
      TextView title = this.title;
      List entries = TitleCleaner3.TAGS;
      title.setText(TitleCleaner3.cleanTitle(x.name));
      View badge = this.badge;
      long modified = x.added;
      int visibility;
      // Values up to 1e11 are taken as seconds; the badge shows for items at most seven days old.
      if (modified >= 1000000000L) {
         // For example, 1700000000 is multiplied to 1700000000000 ms, while a value that is
         // already 1700000000000 is used unchanged.
         long ms = modified <= 100000000000L ? modified * 1000L : modified;
         long age = System.currentTimeMillis() - ms;
         // The bound of 604800001 ms includes an age of exactly seven days, and a future timestamp
         // gives a negative age, which hides the badge.
         if (0L <= age && age < 604800001L) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }
      } else {
         visibility = View.GONE;
      }

      badge.setVisibility(visibility);
      String path = x.image;
      // A null or blank path skips loading, so the image stays empty and the title underneath
      // stays visible.
      if (path == null || kotlin.text.StringsKt.isBlank(path)) {
         path = null;
      }

      ImageView foto = this.foto;
      // Disposing cancels any pending load for this view before it is reused, so a late result
      // cannot land on the wrong item.
      coil.util.CoilUtils.dispose(foto);
      foto.setImageDrawable(null);
      // Type 2 items are fitted whole; all other types are cropped to fill.
      foto.setScaleType(x.type == 2 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
      if (path != null) {
         ImageLoader loader = coil.Coil.imageLoader(foto.getContext());
         ImageRequest.Builder request = new ImageRequest.Builder(foto.getContext());
         request.data(path);
         UiHelpers.bindImage(request, foto, loader);
      }
   }

   public final ImageView getFoto() {
      return this.foto;
   }
}
