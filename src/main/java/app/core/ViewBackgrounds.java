/*
 * Holds a view with two gradient drawables, stored as background and highlight; the class only
 * keeps these references and has no behavior.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ViewBackgrounds {
   public final View anchor;
   public final Drawable background;
   public final Drawable highlight;

   public ViewBackgrounds(View view, GradientDrawable gradientDrawable, GradientDrawable gradientDrawable2) {
      this.anchor = view;
      this.background = gradientDrawable;
      this.highlight = gradientDrawable2;
   }
}
