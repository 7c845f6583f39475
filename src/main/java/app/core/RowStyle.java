package app.core;

/** How a settings row is drawn: read-only data, a choice, a switch, an action or a destructive action. */
public enum RowStyle {
    INFO, CHOICE, TOGGLE, ACTION, DANGER
}
