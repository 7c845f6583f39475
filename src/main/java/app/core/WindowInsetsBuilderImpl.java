/*
 * Collects inset values into a platform WindowInsets.Builder and turns them into an
 * InsetsSnapshot. The builder starts empty, or as a copy of the given snapshot's platform
 * WindowInsets when there are any. bind sets system insets and unbind sets stable insets.
 * createStore calls reset before building a snapshot with its overrides cleared.
 */
package app.core;

import android.view.WindowInsets;

public class WindowInsetsBuilderImpl extends BaseSession {
   public final WindowInsets.Builder builder;

   public WindowInsetsBuilderImpl() {
      this.builder = InsetsBuilders.newBuilder();
   }

   public WindowInsetsBuilderImpl(InsetsSnapshot insets) {
      super(insets);
      WindowInsets src = insets.toWindowInsets();
      if (src != null) {
         this.builder = InsetsBuilders.builderFrom(src);
      } else {
         this.builder = InsetsBuilders.newBuilder();
      }

   }

   @Override
   public void bind(Insets2 insets) {
      InsetsBuilders.setSystemInsets(this.builder, insets.toPlatformInsets());
   }

   @Override
   public void unbind(Insets2 insets) {
      InsetsBuilders.setStableInsets(this.builder, insets.toPlatformInsets());
   }

   @Override
   public InsetsSnapshot createStore() {
      this.reset();
      InsetsSnapshot result = InsetsSnapshot.wrap(this.builder.build(), null);
      result.impl.setOverrides(null);
      return result;
   }
}
