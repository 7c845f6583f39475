/*
 * Adapts a Kotlin Function1 into a View.OnClickListener that forwards the clicked view to the
 * function.
 */
package app.core;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind invokes the same handler with the clicked view. Kinds differ only in the label passed
 * to Intrinsics.checkNotNullParameter and in kind 0 skipping Intrinsics.checkNotNull.
 */
public final class ClickHandler8 implements View.OnClickListener {

    /**
     * kind only selects which null checks run before the call; any value above 2 behaves exactly
     * like 1 and 2.
     */
    public final int kind;
    public final Function1 handler;

    public ClickHandler8(int kind, Function1 handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        Function1 click = handler;
        switch(this.kind) {
        case 0:
            Intrinsics.checkNotNullParameter(click, "$tmp0");
            click.invoke(view);
            break;
        case 1:
            Intrinsics.checkNotNullParameter(click, "$click");
            // Kinds other than 0 throw NullPointerException here for a null view; kind 0 passes a
            // possible null straight to the handler.
            Intrinsics.checkNotNull(view);
            click.invoke(view);
            break;
        case 2:
            Intrinsics.checkNotNullParameter(click, "$click");
            Intrinsics.checkNotNull(view);
            click.invoke(view);
            break;
        default:
            Intrinsics.checkNotNullParameter(click, "$click");
            Intrinsics.checkNotNull(view);
            click.invoke(view);
        }

    }

}
