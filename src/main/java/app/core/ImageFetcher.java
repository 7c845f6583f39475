/*
 * Turns in-memory data into a fetch result marked with the memory source, with the conversion
 * chosen by kind. Kind 0 wraps a Bitmap as a BitmapDrawable. Kind 1 copies a ByteBuffer into a
 * Buffer2 and returns it inside a CompositeKey. Any other kind takes a Drawable and rasterizes
 * vector drawables first. No branch uses the continuation.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import coil.util.DrawableUtils;

public final class ImageFetcher implements SuspendAction {
   /**
    * Must agree with the runtime type of data, because each branch casts without a check.
    */
   public final int kind;
   public final Object data;
   public final ImageOptions holder;

   public ImageFetcher(Object data, ImageOptions options, int kind) {
      this.kind = kind;
      this.data = data;
      this.holder = options;
   }

   @Override
   public Object execute(Continuation continuation) {
      ImageOptions options = this.holder;
      Object data = this.data;
      int kind = this.kind;
      boolean converted = false;
      KeyKind source = KeyKind.MEMORY;
      Object result;
      switch (kind) {
         case 0:
            Resources resources = options.context.getResources();
            result = new DrawableResult(new BitmapDrawable(resources, (Bitmap)data), false, source);
            break;
         case 1:
            ByteBuffer buffer = (ByteBuffer)data;
            Buffer2 bytes;

            // Copying moves the buffer's position. The finally block then sets position 0, the
            // start of the buffer, not the position it had before the copy.
            try {
               bytes = new Buffer2();
               bytes.write(buffer);
            } finally {
               // Rewinds the input whether or not the copy succeeded
               ((Buffer)buffer).position(0);
            }

            Context context = options.context;
            result = new CompositeKey(new BufferSource(bytes, null), null, source);
            break;
         default:
            Bitmap.Config[] configs = GlideUtils.currentContext;
            // Only vector drawables are rasterized, and the second DrawableResult argument records
            // whether that happened.
            if (data instanceof VectorDrawable || data instanceof VectorDrawableWrapper) {
               converted = true;
            }

            Drawable drawable;
            if (converted) {
               // Renders with the config, scale, precision and RGB-565 setting held in the
               // options.
               Bitmap bitmap = DrawableUtils.INSTANCE.convertToBitmap(
                  (Drawable)data, options.config, options.scale, options.precision, options.allowRgb565
               );
               Resources bitmapResources = options.context.getResources();
               drawable = new BitmapDrawable(bitmapResources, bitmap);
            } else {
               drawable = (Drawable)data;
            }

            result = new DrawableResult(drawable, converted, source);
      }

      return result;
   }
}
