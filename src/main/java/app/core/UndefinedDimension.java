/*
 * Single shared instance marking an undefined dimension, printed as its fixed label.
 */
package app.core;

public final class UndefinedDimension extends CommonUtils {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public final java.lang.String toString() {
        return "Dimension.Undefined";
    }
}
