/*
 * Wraps another Drawable.ConstantState so that each drawable created from it comes back wrapped in
 * an AnimatedDrawable around a fresh copy. Theme and configuration queries pass straight through
 * to the wrapped state.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
   public final Drawable.ConstantState wrapped;

   public WrappedConstantState(Drawable.ConstantState constantState) {
      this.wrapped = constantState;
   }

   @Override
   public final boolean canApplyTheme() {
      return this.wrapped.canApplyTheme();
   }

   @Override
   public final int getChangingConfigurations() {
      return this.wrapped.getChangingConfigurations();
   }

   @Override
   public final Drawable newDrawable() {
      // Each overload does the same thing: it stores the wrapped state's new drawable as the
      // delegate and points the delegate's callback at the wrapper's own callback, so the
      // delegate's invalidation and scheduling reach the wrapper.
      AnimatedDrawable drawable = new AnimatedDrawable(null);
      (drawable.delegate = this.wrapped.newDrawable()).setCallback(drawable.callback);
      return drawable;
   }

   @Override
   public final Drawable newDrawable(Resources resources) {
      AnimatedDrawable drawable = new AnimatedDrawable(null);
      (drawable.delegate = this.wrapped.newDrawable(resources)).setCallback(drawable.callback);
      return drawable;
   }

   @Override
   public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
      AnimatedDrawable drawable = new AnimatedDrawable(null);
      (drawable.delegate = this.wrapped.newDrawable(resources, theme)).setCallback(drawable.callback);
      return drawable;
   }
}
