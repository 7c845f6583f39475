/*
 * Deferred callback that wraps another ResultSupplier and guards it with the tag check described
 * on the class. Work that finishes after the ImageView has been given a different tag does
 * nothing. All three kind branches run the identical check, so kind does not change the outcome,
 * and each returns Unit whether or not the wrapped action ran.
 */
package app.core;

import android.widget.ImageView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Runs the action only while the view is still tagged with the expected value.
public final class ImageTagAction extends Lambda implements ResultSupplier {
    public final int kind;
    public final ImageView view;
    public final String tag;
    public final ResultSupplier action;

    public ImageTagAction(ImageView imageView, String str, Lambda lambdaBase, int i) {
        super(0);
        this.kind = i;
        this.view = imageView;
        this.tag = str;
        // The supplied Lambda must also implement ResultSupplier, or construction fails with
        // ClassCastException.
        this.action = (ResultSupplier) lambdaBase;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Intrinsics.areEqual is null-safe, so a null expected tag runs the action only
                // while the view's tag is also null.
                if (Intrinsics.areEqual(this.view.getTag(), (Object) this.tag)) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (Intrinsics.areEqual(this.view.getTag(), (Object) this.tag)) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (Intrinsics.areEqual(this.view.getTag(), (Object) this.tag)) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
