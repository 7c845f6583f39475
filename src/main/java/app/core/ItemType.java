package app.core;

/** How a settings row behaves: a switch, a choice, an action, read-only data or a destructive action. */
public enum ItemType {
    INTERRUPTOR, ELEGIR, ACCION, DATO, PELIGRO
}
