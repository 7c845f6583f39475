/*
 * Holds an image load result: the drawable, the request that produced it and the throwable. a()
 * and b() expose the drawable and the request. Equality compares all three fields.
 */
package app.core;

import android.graphics.drawable.Drawable;

import app.core.LQ;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableResult extends LQ {
    /**
     * May be null; equals and hashCode handle a null drawable by treating its hash as 0.
     */
    public final Drawable drawable;
    public final ImageRequest request;
    public final Throwable throwable;

    public DrawableResult(Drawable drawable, ImageRequest request, Throwable th) {
        this.drawable = drawable;
        this.request = request;
        this.throwable = th;
    }

    @Override
    public final Drawable a() {
        return this.drawable;
    }

    @Override
    public final ImageRequest b() {
        return this.request;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableResult)) {
            return false;
        }
        DrawableResult other = (DrawableResult) obj;
        return Intrinsics.areEqual(this.drawable, other.drawable) && Intrinsics.areEqual(this.request, other.request) && Intrinsics.areEqual(this.throwable, other.throwable);
    }

    @Override
    public final int hashCode() {
        Drawable drawable = this.drawable;
        // Combines the hashes as (drawableHash * 31 + requestHash) * 31 + throwableHash. The
        // request and the throwable are dereferenced directly, so both must be non-null here.
        return this.throwable.hashCode() + ((this.request.hashCode() + ((drawable == null ? 0 : drawable.hashCode()) * 31)) * 31);
    }
}
