package app.core;

public interface ResultSupplier extends kotlin.Function {

    /**
     * Takes no arguments; callers cast the Object result themselves.
     */
    Object invoke();

}
