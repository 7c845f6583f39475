/*
 * Abstract base whose subclasses receive each event through one callback.
 */
package app.core;

public abstract class EventHandler {

    public abstract void onEvent(Event event);
}
