/*
 * Enum with three constants in ordinal order: ALL, ONLY_NON_SYNTHESIZED and NONE.
 */
package app.core;

public enum SynthesisScope {

    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE;

    private SynthesisScope() {

    }
}
