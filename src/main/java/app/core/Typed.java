/*
 * Single-method interface that turns a ValueSource into an Annotatable through transform.
 */
package app.core;

public interface Typed {
    Annotatable transform(ValueSource value);
}
