/*
 * Wraps an ActionTarget as a no-argument Kotlin function that runs one of the target's two actions
 * and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionLambda2 extends Lambda implements Function0 {
    public final int kind;
    public final ActionTarget target;

    public ActionLambda2(ActionTarget actionTarget, int i) {
        super(0);
        this.kind = i;
        this.target = actionTarget;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ActionTarget actionTarget = this.target;
        // Only kind 0 runs the primary action; any other value, negative ones included, runs the
        // secondary.
        switch (i) {
            case 0:
                actionTarget.runPrimary();
                return Unit.INSTANCE;
            default:
                actionTarget.runSecondary();
                return Unit.INSTANCE;
        }
    }
}
