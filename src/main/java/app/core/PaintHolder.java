/*
 * Shares one static Paint created with anti-alias and bitmap-filter flags (3).
 */
package app.core;

import android.graphics.Paint;

public abstract class PaintHolder {
    public static final Paint paint = new Paint(3);
}
