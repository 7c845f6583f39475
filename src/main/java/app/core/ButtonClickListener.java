/*
 * Routes a view click to the callback held in the owner's style field. Each kind has its own
 * branch, but every branch does the same thing: it requires owner to be non-null, throwing through
 * the Kotlin null check otherwise, and then invokes owner.style, so clicks behave the same for
 * every kind.
 */
package app.core;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final RangedValue owner;

    public ButtonClickListener(RangedValue rangedValue, int i) {
        this.kind = i;
        this.owner = rangedValue;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                RangedValue target = owner;
                Intrinsics.checkNotNullParameter(target, "$o");
                target.style.invoke();
                return;
            }
            case 1: {
                RangedValue target = owner;
                Intrinsics.checkNotNullParameter(target, "$o");
                target.style.invoke();
                return;
            }
            default: {
                RangedValue target = owner;
                Intrinsics.checkNotNullParameter(target, "$o");
                target.style.invoke();
                return;
            }
        }
    }
}
