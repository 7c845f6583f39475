package app.core;

/**
 * Base abstracta — toString con "NombreSimpleDeClase@" seguido del identificador del objeto.
 */
public abstract class BaseMapper {
    /**
     * Final, so every subclass keeps the SimpleName@identity format.
     */
    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + DebugStrings.identityHex(this);
    }

    public abstract Object map(Object value);
}
