package app.core;

public abstract class ArityContinuation extends ContinuationImpl2 implements ArityFunction {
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
        // With no completion the lambda prints through the loader's rendering; otherwise it prints
        // as the superclass does.
        if (getCompletion() == null) {
            renderLambdaToString = ImplLoader.instance.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(...)");
        } else {
            renderLambdaToString = super.toString();
        }
        return renderLambdaToString;
    }
}
