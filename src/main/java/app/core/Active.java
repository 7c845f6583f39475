/*
 * Stateless PendingState marker, shared through INSTANCE, whose toString returns "Active".
 */
package app.core;

public final class Active implements PendingState {

    public final static Active INSTANCE = new Active();

    @Override
    public final String toString() {
        return "Active";
    }
}
