/*
 * Lists four member kinds, each carrying a fixed integer code, returned by getCode, that equals
 * its ordinal.
 */
package app.core;

public enum MemberKind implements CodeProvider {

    DECLARATION(0),
    FAKE_OVERRIDE(1),
    DELEGATION(2),
    SYNTHESIZED(3);

    public final int value;

    MemberKind(int code) {
        this.value = code;
    }

    @Override
    public final int getCode() {
        return value;
    }
}
