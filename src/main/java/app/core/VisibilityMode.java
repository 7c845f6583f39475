/*
 * Four constants whose ordinals run from 0 for HIDDEN to 3 for DROP.
 */
package app.core;

public enum VisibilityMode {
    HIDDEN,
    VISIBLE,
    NOT_CONSIDERED,
    DROP
}
