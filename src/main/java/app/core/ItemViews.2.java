package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a label and a list exactly as they were passed in.
 */
public final class ItemViews {
   public final TextView label;
   public final RecyclerView list;

   public ItemViews(TextView label, RecyclerView list) {
      this.label = label;
      this.list = list;
   }
}
