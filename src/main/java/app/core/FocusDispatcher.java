/*
 * Listens for global focus changes and forwards each one to a static animateFocusChange routine,
 * picking the target class by the mode fixed at construction. Mode 0 treats the owner as a
 * ChannelHolder, and any other mode treats it as a ViewFactory6. The views, row data, shared Ref
 * holder and position captured in the constructor are passed unchanged on every callback, with
 * true as the last argument, and the old and new focused views are ignored.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FocusDispatcher implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public final int mode;
    public final FrameLayout root;
    public final Object rows;
    /**
     * Mutable reference cell handed over as the same object on every callback, so whatever it
     * holds is shared across focus changes.
     */
    public final Ref.ObjectRef inRows;
    public final int position;
    public final Object owner;
    public final Object hero;
    public final LinearLayout box;
    public final View ambient;

    /**
     * The owner, rows and hero are typed as Object here and cast per mode later, so a mismatched
     * owner only fails with a ClassCastException when focus first changes.
     */
    public FocusDispatcher(FrameLayout root, Object rows, Ref.ObjectRef inRows, int position, Object owner, Object hero, LinearLayout box, View ambient, int mode) {
        this.mode = mode;
        this.root = root;
        this.rows = rows;
        this.inRows = inRows;
        this.position = position;
        this.owner = owner;
        this.hero = hero;
        this.box = box;
        this.ambient = ambient;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        switch (mode) {
            case 0:
                FrameLayout root = this.root;
                // Each captured value is null-checked before use; a null one throws at the first
                // focus change rather than at construction.
                Intrinsics.checkNotNullParameter(root, "$root");
                ContentRow rows = (ContentRow) this.rows;
                Intrinsics.checkNotNullParameter(rows, "$filas");
                Ref.ObjectRef inRows = this.inRows;
                Intrinsics.checkNotNullParameter(inRows, "$enFilas");
                ChannelHolder owner = (ChannelHolder) this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                MediaCardView hero = (MediaCardView) this.hero;
                Intrinsics.checkNotNullParameter(hero, "$heroe");
                LinearLayout box = this.box;
                Intrinsics.checkNotNullParameter(box, "$caja");
                View ambient = this.ambient;
                Intrinsics.checkNotNullParameter(ambient, "$ambiente");
                ChannelHolder.animateFocusChange(root, rows, inRows, position, owner, hero, box, ambient, true);
                break;
            default:
                FrameLayout root2 = this.root;
                Intrinsics.checkNotNullParameter(root2, "$root");
                ContentRow rows2 = (ContentRow) this.rows;
                Intrinsics.checkNotNullParameter(rows2, "$filas");
                Ref.ObjectRef inRows2 = this.inRows;
                Intrinsics.checkNotNullParameter(inRows2, "$enFilas");
                ViewFactory6 owner2 = (ViewFactory6) this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                MediaCardView hero2 = (MediaCardView) this.hero;
                Intrinsics.checkNotNullParameter(hero2, "$heroe");
                LinearLayout box2 = this.box;
                Intrinsics.checkNotNullParameter(box2, "$caja");
                View ambient2 = this.ambient;
                Intrinsics.checkNotNullParameter(ambient2, "$ambiente");
                ViewFactory6.animateFocusChange(root2, rows2, inRows2, position, owner2, hero2, box2, ambient2, true);
                break;
        }
    }
}
