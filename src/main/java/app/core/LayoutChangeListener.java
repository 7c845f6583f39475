/*
 * Reacts to layout passes of the observed view by comparing its new height with its old one. Only
 * when they differ does it post a DeferredLayoutTask on root, so the work runs after the current
 * layout pass. Both modes hand on the same captured values and differ only in the owner's type and
 * the mode number given to the task.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * Watches a view's layout and, when its height changes, posts a DeferredLayoutTask with the same
 * captured values. Mode 0 needs owner to be a ChannelHolder and any other mode a ViewFactory6.
 * rows must be a ContentRow and hero a MediaCardView.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Chooses both the cast applied to owner and the mode passed to DeferredLayoutTask: 0 selects
     * ChannelHolder, any other value ViewFactory6.
     */
    public final int mode;
    public final LinearLayout box;
    public final View ambient;
    public final int index;
    /**
     * A shared Kotlin reference cell passed on as the same object, so the task and any other
     * holder of it see the same current element.
     */
    public final Ref.ObjectRef rowSet;
    public final FrameLayout root;
    /**
     * Typed Object and cast on each layout change, so a wrong type fails with ClassCastException
     * only then.
     */
    public final Object rows;
    public final Object hero;
    public final Object owner;

    /**
     * The ninth argument becomes mode, and the parameters arrive in a different order from the
     * field declarations.
     */
    public LayoutChangeListener(FrameLayout frameLayout, Object obj, Ref.ObjectRef stringRef, int i, Object obj2, Object obj3, LinearLayout linearLayout, View view, int i2) {
        this.mode = i2;
        this.root = frameLayout;
        this.rows = obj;
        this.rowSet = stringRef;
        this.index = i;
        this.owner = obj2;
        this.hero = obj3;
        this.box = linearLayout;
        this.ambient = view;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.mode) {
            case 0:
                FrameLayout root = this.root;
                // Each captured value is checked for null before use, so a null one throws here
                // rather than inside the posted task.
                Intrinsics.checkNotNullParameter(root, "$root");
                ContentRow filas = (ContentRow) this.rows;
                Intrinsics.checkNotNullParameter(filas, "$filas");
                Ref.ObjectRef enFilas = this.rowSet;
                Intrinsics.checkNotNullParameter(enFilas, "$enFilas");
                ChannelHolder channelHolder = (ChannelHolder) this.owner;
                Intrinsics.checkNotNullParameter(channelHolder, "this$0");
                MediaCardView heroe = (MediaCardView) this.hero;
                Intrinsics.checkNotNullParameter(heroe, "$heroe");
                LinearLayout caja = this.box;
                Intrinsics.checkNotNullParameter(caja, "$caja");
                View ambiente = this.ambient;
                Intrinsics.checkNotNullParameter(ambiente, "$ambiente");
                // i2 and i4 are the new top and bottom, i6 and i8 the old ones, so this compares
                // heights: top 0 and bottom 300 against an old 0 to 250 posts, while a change in
                // width alone does not.
                if (i4 - i2 != i8 - i6) {
                    // Posting on root defers the task to a later message on the view's thread
                    // instead of changing layout while a layout pass runs.
                    root.post(new DeferredLayoutTask(root, filas, enFilas, this.index, channelHolder, heroe, caja, ambiente, 0));
                    return;
                }
                return;
            default:
                FrameLayout root2 = this.root;
                Intrinsics.checkNotNullParameter(root2, "$root");
                ContentRow filas2 = (ContentRow) this.rows;
                Intrinsics.checkNotNullParameter(filas2, "$filas");
                Ref.ObjectRef enFilas2 = this.rowSet;
                Intrinsics.checkNotNullParameter(enFilas2, "$enFilas");
                ViewFactory6 scaleContext = (ViewFactory6) this.owner;
                Intrinsics.checkNotNullParameter(scaleContext, "this$0");
                MediaCardView heroe2 = (MediaCardView) this.hero;
                Intrinsics.checkNotNullParameter(heroe2, "$heroe");
                LinearLayout caja2 = this.box;
                Intrinsics.checkNotNullParameter(caja2, "$caja");
                View ambiente2 = this.ambient;
                Intrinsics.checkNotNullParameter(ambiente2, "$ambiente");
                if (i4 - i2 != i8 - i6) {
                    // Same as mode 0, but the task receives a ViewFactory6 as owner.
                    root2.post(new DeferredLayoutTask(root2, filas2, enFilas2, this.index, scaleContext, heroe2, caja2, ambiente2, 1));
                    return;
                }
                return;
        }
    }
}
