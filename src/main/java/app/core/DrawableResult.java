package app.core;

import android.graphics.drawable.Drawable;

import app.core.KQ;
import app.core.LQ;
import app.core.ZR;

public final class DrawableResult extends LQ {
    public final Drawable drawable;
    public final KQ request;
    public final Throwable throwable;

    public DrawableResult(Drawable drawable, KQ request, Throwable th) {
        this.drawable = drawable;
        this.request = request;
        this.throwable = th;
    }

    @Override
    public final Drawable a() {
        return this.drawable;
    }

    @Override
    public final KQ b() {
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
        return ZR.d(this.drawable, other.drawable) && ZR.d(this.request, other.request) && ZR.d(this.throwable, other.throwable);
    }

    @Override
    public final int hashCode() {
        Drawable drawable = this.drawable;
        return this.throwable.hashCode() + ((this.request.hashCode() + ((drawable == null ? 0 : drawable.hashCode()) * 31)) * 31);
    }
}
