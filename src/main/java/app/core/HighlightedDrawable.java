/*
 * Pairs a drawable with a highlighted flag as a value object, so two instances are equal when
 * their drawables are equal and their flags match.
 */
package app.core;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class HighlightedDrawable {
    public final Drawable drawable;
    public final boolean highlighted;

    public HighlightedDrawable(BitmapDrawable bitmapDrawable, boolean highlighted) {
        this.drawable = bitmapDrawable;
        this.highlighted = highlighted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HighlightedDrawable)) {
            return false;
        }
        HighlightedDrawable highlightedDrawable = (HighlightedDrawable) obj;
        return Intrinsics.areEqual(this.drawable, highlightedDrawable.drawable) && this.highlighted == highlightedDrawable.highlighted;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the hash codes Java gives Boolean true and false, which keeps the hash
        // consistent with equals.
        return (this.drawable.hashCode() * 31) + (this.highlighted ? 1231 : 1237);
    }
}
