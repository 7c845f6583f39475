package app.core;

/**
 * Converts one value of a call, a response body into its model or a parameter into its request
 * form.
 */
public interface ResponseDecoder {
    Object convert(Object value);
}
