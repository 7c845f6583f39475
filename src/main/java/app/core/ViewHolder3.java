/*
 * Holds one image view and two text views, all final and set once in the constructor.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder3 {
   public final ImageView imageView;
   public final TextView primaryText;
   public final TextView secondaryText;

   public ViewHolder3(ImageView imageView, TextView primaryText, TextView secondaryText) {
      this.imageView = imageView;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }
}
