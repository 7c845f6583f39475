/*
 * Bundles a primary and a secondary TextView so the two can be passed together.
 */
package app.core;

import android.widget.TextView;

public final class TextPair {
   public final TextView primary;
   public final TextView secondary;

   public TextPair(TextView primary, TextView secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }
}
