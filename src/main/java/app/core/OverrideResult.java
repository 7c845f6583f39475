/*
 * Lists four outcome constants with no behaviour attached; callers decide what each one means.
 */
package app.core;

public enum OverrideResult {
    OVERRIDABLE, CONFLICT, INCOMPATIBLE, UNKNOWN
}
