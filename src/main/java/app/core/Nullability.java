/*
 * Lists three nullability modes. Their declaration order fixes each ordinal.
 */
package app.core;

public enum Nullability {
    FORCE_FLEXIBILITY,
    NULLABLE,
    NOT_NULL
}
