/*
 * Three retention levels (runtime, binary and source), in that declared order.
 */
package app.core;

public enum RetentionKind {
    RUNTIME,
    BINARY,
    SOURCE;

    RetentionKind() {}
}
