/*
 * Runnable that holds captured layout values and, when run, forwards them to a static
 * animateFocusChange, always with false as the last argument. The variant picks the target: 0
 * calls ChannelHolder.animateFocusChange, and any other value calls
 * ViewFactory6.animateFocusChange. Several fields are typed Object so one class serves both
 * targets, and run casts them back to the types that target needs.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredLayoutTask implements Runnable {
    /**
     * 0 routes to ChannelHolder; every other value routes to ViewFactory6.
     */
    public final int variant;
    public final LinearLayout caja;
    public final View ambiente;
    /**
     * heroe holds the ChannelHolder or ViewFactory6 instance, heroeView the MediaCardView, and
     * inRows the ContentRow; their casts in run fail with ClassCastException if they don't match
     * the variant.
     */
    public final Object heroe;
    public final Object heroeView;
    public final Object inRows;
    public final Ref.ObjectRef owner;
    public final FrameLayout position;
    public final int root;

    /**
     * Parameter order differs from field order: parent is stored in heroe and hero in heroeView.
     */
    public DeferredLayoutTask(FrameLayout frameLayout, Object rows, Ref.ObjectRef stringRef, int rootIndex, Object parent, Object hero, LinearLayout linearLayout, View view, int variant) {
        this.variant = variant;
        this.position = frameLayout;
        this.inRows = rows;
        this.owner = stringRef;
        this.root = rootIndex;
        this.heroe = parent;
        this.heroeView = hero;
        this.caja = linearLayout;
        this.ambiente = view;
    }

    @Override
    public final void run() {
        Object rows = this.inRows;
        Object parent = this.heroe;
        Object hero = this.heroeView;
        Ref.ObjectRef stringRef = this.owner;
        FrameLayout frameLayout = this.position;
        switch (this.variant) {
            case 0:
                // Every captured value is checked for null before the call, so a missing capture
                // fails here and not inside the animation code.
                Intrinsics.checkNotNullParameter(frameLayout, "$root");
                Intrinsics.checkNotNullParameter((ContentRow) rows, "$filas");
                Intrinsics.checkNotNullParameter(stringRef, "$enFilas");
                Intrinsics.checkNotNullParameter((ChannelHolder) parent, "this$0");
                Intrinsics.checkNotNullParameter((MediaCardView) hero, "$heroe");
                Intrinsics.checkNotNullParameter(this.caja, "$caja");
                Intrinsics.checkNotNullParameter(this.ambiente, "$ambiente");
                ChannelHolder.animateFocusChange(frameLayout, (ContentRow) rows, stringRef, this.root, (ChannelHolder) parent, (MediaCardView) hero, this.caja, this.ambiente, false);
                return;
            default:
                Intrinsics.checkNotNullParameter(frameLayout, "$root");
                Intrinsics.checkNotNullParameter((ContentRow) rows, "$filas");
                Intrinsics.checkNotNullParameter(stringRef, "$enFilas");
                Intrinsics.checkNotNullParameter((ViewFactory6) parent, "this$0");
                Intrinsics.checkNotNullParameter((MediaCardView) hero, "$heroe");
                Intrinsics.checkNotNullParameter(this.caja, "$caja");
                Intrinsics.checkNotNullParameter(this.ambiente, "$ambiente");
                ViewFactory6.animateFocusChange(frameLayout, (ContentRow) rows, stringRef, this.root, (ViewFactory6) parent, (MediaCardView) hero, this.caja, this.ambiente, false);
                return;
        }
    }
}
