/*
 * Wraps platform WindowInsets in an InsetsImpl chosen by API level and held in the field a. c
 * builds a wrapper from raw insets. When the given view is attached, c also copies that view's
 * root window insets and root view into the implementation. b() hands back the underlying platform
 * object when the implementation carries one. equals and hashCode depend only on the
 * implementation, and the static a() shrinks insets by fixed amounts.
 */
package o;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import app.core.Insets2;
import app.core.InsetsImpl;
import app.core.InsetsImplApi28;
import app.core.InsetsImplApi30;
import app.core.InsetsImplBase;
import app.core.InsetsImplWithWindow;
import app.core.ViewCache;
import app.core.ViewInsetsApi20;
import app.core.ViewInsetsApi23;
import app.core.WindowInsetsImpl;

import java.util.Objects;
import java.util.WeakHashMap;

public final class LT0 {
    public static LT0 b;
    public final InsetsImpl a;

    static {
        // Chosen once at class load from the running API level.
        if (Build.VERSION.SDK_INT >= 30) {
            b = InsetsImplApi30.INSTANCE;
        } else {
            b = InsetsImpl.INSTANCE;
        }
    }

    public LT0(WindowInsets windowInsets) {
        // API 30 and above, exactly 29, exactly 28, and anything older each get their own
        // implementation class.
        if (Build.VERSION.SDK_INT >= 30) {
            this.a = new InsetsImplApi30(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.a = new WindowInsetsImpl(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.a = new InsetsImplApi28(this, windowInsets);
        } else {
            this.a = new InsetsImplBase(this, windowInsets);
        }
    }

    public static LT0 c(WindowInsets windowInsets, View view) {
        // requireNonNull throws NullPointerException for null insets before any other work.
        LT0 windowInsetsCompat = new LT0((WindowInsets) Objects.requireNonNull(windowInsets));
        // Root insets are taken only from an attached view; a null or detached view leaves the
        // implementation without them.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap viewMap = ViewCache.viewMap;
            LT0 fromView;
            if (Build.VERSION.SDK_INT >= 23) {
                fromView = ViewInsetsApi23.getRootWindowInsets(view);
            } else {
                fromView = ViewInsetsApi20.getRootWindowInsets(view);
            }
            InsetsImpl insetsImpl = windowInsetsCompat.a;
            insetsImpl.setInsets(fromView);
            insetsImpl.setRootView(view.getRootView());
        }
        return windowInsetsCompat;
    }

    public final WindowInsets b() {
        Object obj = this.a;
        // Implementations that are not InsetsImplWithWindow give null.
        if (obj instanceof InsetsImplWithWindow) {
            return ((InsetsImplWithWindow) obj).window;
        }
        return null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LT0)) {
            return false;
        }
        // Two wrappers are equal when their implementations are equal; a null implementation on
        // both sides also counts as equal.
        return j$.util.Objects.equals(this.a, ((LT0) obj).a);
    }

    public int hashCode() {
        InsetsImpl insetsImpl = this.a;
        // A null implementation hashes to 0, consistent with equals.
        return insetsImpl == null ? 0 : insetsImpl.hashCode();
    }

    public LT0() {
        // Builds a plain InsetsImpl that has no platform insets.
        this.a = new InsetsImpl(this);
    }

    public static Insets2 a(Insets2 insets2, int left, int top, int right, int bottom) {
        // Each side is reduced and clamped at 0, for example left 10 minus 4 gives 6 and top 3
        // minus 8 gives 0. When no side changes, the same object is returned and nothing is
        // allocated.
        int max = Math.max(0, insets2.left - left);
        int max2 = Math.max(0, insets2.top - top);
        int max3 = Math.max(0, insets2.right - right);
        int max4 = Math.max(0, insets2.bottom - bottom);
        return (max == insets2.left && max2 == insets2.top && max3 == insets2.right && max4 == insets2.bottom) ? insets2 : Insets2.of(max, max2, max3, max4);
    }
}
