/*
 * BaseScreen variant whose toString prefixes its type with a Transient tag.
 */
package app.core;

public final class TransientState extends BaseScreen {
    public TransientState(KotlinType b) {
        super(b);
    }


    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }
}
