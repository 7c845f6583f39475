package app.core;

/** A function of one value, applied to each element it maps. */
public interface ValueFunction {
    Object apply(Object value);
}
