/*
 * Holds one value of any type, possibly null, in a final field.
 */
package app.core;

public final class ValueHolder3 {
    public final Object value;

    public ValueHolder3(Object obj) {
        this.value = obj;
    }
}
