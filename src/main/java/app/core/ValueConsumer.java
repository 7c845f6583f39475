/*
 * Abstract sink whose subclasses receive one value per accept call.
 */
package app.core;

public abstract class ValueConsumer {
    public abstract void accept(Object obj);
}
