/*
 * Shared constant state for WrappedDrawable: it keeps the inner drawable's constant state along
 * with tint settings, and it builds new WrappedDrawable instances that point back at this state.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableState extends Drawable.ConstantState {
   /**
    * Configuration bits this state reacts to on its own; they are merged with the inner state's
    * bits.
    */
   public int changingConfigs;
   public Drawable.ConstantState wrapped;
   public ColorStateList tint = null;
   public PorterDuff.Mode tintMode = null;

   @Override
   public final int getChangingConfigurations() {
      int configs = this.changingConfigs;
      Drawable.ConstantState wrapped = this.wrapped;
      int wrappedConfigs;
      if (wrapped != null) {
         wrappedConfigs = wrapped.getChangingConfigurations();
      } else {
         wrappedConfigs = 0;
      }

      // Union of both masks: own bits 0x1 and inner bits 0x4 give 0x5, and with no inner state
      // only the own bits remain.
      return configs | wrappedConfigs;
   }

   @Override
   public final Drawable newDrawable() {
      return this.newDrawable((Resources)null);
   }

   @Override
   public final Drawable newDrawable(Resources resources) {
      WrappedDrawable drawable = new WrappedDrawable();
      // Each new drawable shares this state object rather than a copy, and it gets a fresh inner
      // drawable built from the inner state with the same resources.
      drawable.state = this;
      Drawable.ConstantState wrapped = this.wrapped;
      if (wrapped != null) {
         drawable.setWrappedDrawable(wrapped.newDrawable(resources));
      }

      // Looked up once; a missing method is ignored
      if (WrappedDrawable.isProjectedMethod == null) {
         try {
            WrappedDrawable.isProjectedMethod = Drawable.class.getDeclaredMethod("isProjected", null);
         } catch (Exception e) {
         }
      }

      return drawable;
   }
}
