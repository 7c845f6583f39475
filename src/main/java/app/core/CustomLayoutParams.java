/*
 * Extends RecyclerView layout params with one public field, layoutInfo, that holds a
 * TypefaceLruCache; each constructor only forwards its arguments to the matching superclass
 * constructor.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams
   extends RecyclerView.LayoutParams {
   public TypefaceLruCache layoutInfo;

   public CustomLayoutParams(int width, int height) {
      super(width, height);
   }

   public CustomLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public CustomLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
   }

   public CustomLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
   }
}
