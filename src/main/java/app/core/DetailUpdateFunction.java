/*
 * Four-argument callback that applies the fetched details, synopsis and background URL for an item
 * to a ContentRow. It does so only while that item is still the one the row holds in rowListener.
 * It stores the text on the row and writes it into the ListRowHolder bound at selectedIndex, if
 * there is one. It then loads the background through Coil into the pending holder's badgeIcon.
 * Both caseIndex branches run these same steps.
 */
package app.core;

import coil.request.ImageRequest;
import android.widget.ImageView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import coil.ImageLoader;

/**
 * caseIndex picks the row layout: 0 uses ListRowHolder, any other value uses
 * ListRowHolder and ChannelViewHolder8.
 */
public final class DetailUpdateFunction extends Lambda implements FourArgFunction {
   public final int caseIndex;
   /**
    * Must be a ContentRow; combine casts it in both branches.
    */
   public final Object target;

   public DetailUpdateFunction(Object target, int caseIndex) {
      super(4);
      this.caseIndex = caseIndex;
      this.target = target;
   }

   @Override
   public final Object combine(Object itemArg, Object detailsArg, Object synopsisArg, Object backgroundArg) {
      switch (this.caseIndex) {
         case 0: {
            ContentItem item = (ContentItem)itemArg;
            String details = (String)detailsArg;
            String synopsis = (String)synopsisArg;
            String background = (String)backgroundArg;
            // Each argument must be non-null; a null throws, naming the parameter, before the row
            // is touched.
            Intrinsics.checkNotNullParameter(item, "it");
            Intrinsics.checkNotNullParameter(details, "datos");
            Intrinsics.checkNotNullParameter(synopsis, "sinopsis");
            Intrinsics.checkNotNullParameter(background, "fondo");
            ContentRow row = (ContentRow)this.target;
            // Reference comparison, so results that arrive after the row has moved on to another
            // item are ignored.
            if (item == row.rowListener) {
               // Stored on the row even when no holder is bound at selectedIndex.
               row.title = details;
               row.subtitle = synopsis;
               androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = row.recycler.findViewHolderForAdapterPosition(row.selectedIndex);
               // Null when nothing is bound at selectedIndex or the bound holder is another type;
               // the text views are then left alone.
               ListRowHolder rowHolder = viewHolder instanceof ListRowHolder ? (ListRowHolder)viewHolder : null;
               if (rowHolder != null) {
                  rowHolder.subtitle.setText(details);
                  rowHolder.footer.setText(synopsis);
               }

               // getPendingHolder may return null; the cast fails if it returns another holder
               // type.
               ChannelViewHolder8 posterHolder = (ChannelViewHolder8)row.getPendingHolder();
               // A blank URL, such as "  ", keeps whatever image is already shown.
               if (posterHolder != null && !StringsKt.isBlank(background)) {
                  ImageView imageView = posterHolder.badgeIcon;
                  // The tag holds the last requested URL, so a repeat update with the same URL
                  // starts no new request.
                  if (!Intrinsics.areEqual(imageView.getTag(), background)) {
                     imageView.setTag(background);
                     ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
                     ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext());
                     request.data(background);
                     // The request and the app-wide Coil loader go to TextFormat.loadImage
                     // together with 250.
                     TextFormat.loadImage(request, imageView, 250, loader);
                  }
               }
            }

            return Unit.INSTANCE;
         }
         // Same steps as case 0; only the local variable names differ.
         default: {
            ContentItem item = (ContentItem)itemArg;
            String details = (String)detailsArg;
            String synopsis = (String)synopsisArg;
            String background = (String)backgroundArg;
            Intrinsics.checkNotNullParameter(item, "it");
            Intrinsics.checkNotNullParameter(details, "datos");
            Intrinsics.checkNotNullParameter(synopsis, "sinopsis");
            Intrinsics.checkNotNullParameter(background, "fondo");
            ContentRow row = (ContentRow)this.target;
            if (item == row.rowListener) {
               row.title = details;
               row.subtitle = synopsis;
               androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = row.recycler.findViewHolderForAdapterPosition(row.selectedIndex);
               ListRowHolder rowHolder = viewHolder instanceof ListRowHolder ? (ListRowHolder)viewHolder : null;
               if (rowHolder != null) {
                  rowHolder.subtitle.setText(details);
                  rowHolder.footer.setText(synopsis);
               }

               ChannelViewHolder8 channelHolder = (ChannelViewHolder8)row.getPendingHolder();
               if (channelHolder != null && !StringsKt.isBlank(background)) {
                  ImageView imageView = channelHolder.badgeIcon;
                  if (!Intrinsics.areEqual(imageView.getTag(), background)) {
                     imageView.setTag(background);
                     ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
                     ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext());
                     request.data(background);
                     TextFormat.loadImage(request, imageView, 250, loader);
                  }
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}
