package app.core;

public interface ResultSupplier extends LambdaMarker {

    /**
     * Takes no arguments; callers cast the Object result themselves.
     */
    Object invoke();

}
