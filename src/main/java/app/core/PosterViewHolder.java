/*
 * A RecyclerView holder that keeps a poster card's image, title and rating views. They are found
 * by id once, when the holder is built.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ziontv.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class PosterViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public final View itemView;
   public final ImageView poster;
   public final TextView movieName;
   public final TextView posterRating;

   public PosterViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      View view = itemView.findViewById(R.id.poster);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.poster = (ImageView)view;
      view = itemView.findViewById(R.id.movieName);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.movieName = (TextView)view;
      // Only the rating lookup skips the null check. A layout without R.id.posterRating leaves
      // posterRating null, so binders must test it.
      this.posterRating = (TextView)itemView.findViewById(R.id.posterRating);
   }
}
