/*
 * Base for coroutine lambda bodies that also act as functions with a fixed parameter count. It
 * reports that count, and it prints as a lambda until it is bound to a completion.
 */
package app.core;

import kotlin.jvm.internal.FunctionBase;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public abstract class ArityContinuation extends ContinuationImpl implements FunctionBase {
    private final int arity;

    public ArityContinuation(int i, Continuation continuation) {
        super(continuation);
        this.arity = i;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String renderLambdaToString;
        // With no completion this is an unstarted lambda template, so it renders as a lambda
        // signature instead of as a continuation.
        if (getCompletion() == null) {
            renderLambdaToString = kotlin.jvm.internal.Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(...)");
        } else {
            renderLambdaToString = super.toString();
        }
        return renderLambdaToString;
    }
}
