/*
 * Three shared instances pick how transform maps a marker through the state's type system. DIRECT
 * returns its lower bound, KEYED its upper bound, and UNSUPPORTED throws.
 */
package app.core;

public final class StateTypeResolver extends LifecycleScopes {
    public static final StateTypeResolver DIRECT = new StateTypeResolver(0);
    public static final StateTypeResolver UNSUPPORTED = new StateTypeResolver(1);
    public static final StateTypeResolver KEYED = new StateTypeResolver(2);
    public final int kind;

    public StateTypeResolver(int i) {
        this.kind = i;
    }

    @Override
    public final CardContract transform(TypeCheckState state, CardMarker cardMarker) {
        switch (this.kind) {
            case 0:
                return state.typeSystem.lowerBound(cardMarker);
            case 1:
                throw new UnsupportedOperationException("Should not be called");
            // Covers KEYED and any other kind value except 0 and 1, all of which take the upper
            // bound.
            default:
                return state.typeSystem.upperBound(cardMarker);
        }
    }
}
