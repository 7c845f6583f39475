/*
 * A two-state flag that says whether something may be changed or only read.
 */
package app.core;

public enum Mutability {
    READ_ONLY,
    MUTABLE;

    private Mutability() {
    }
}
