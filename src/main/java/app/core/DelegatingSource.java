/*
 * Wraps a ConstraintWidgetState by handing it to StateWrapper and adds no behaviour.
 */
package app.core;

public final class DelegatingSource extends StateWrapper {
    public DelegatingSource(ConstraintWidgetState delegate) {
        super(delegate);
    }
}
