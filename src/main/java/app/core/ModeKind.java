/*
 * NetworkException2 subtype that passes its message and integer straight to the parent
 * constructor.
 */
package app.core;

public final class ModeKind extends NetworkException2 {
    public ModeKind(String str, int i) {
        super(str, i);
    }
}
