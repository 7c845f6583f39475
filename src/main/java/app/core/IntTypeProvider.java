/*
 * A numeric constant whose type is the module schema's INT primitive. A missing INT type is
 * reported and ends in an exception.
 */
package app.core;

public final class IntTypeProvider extends NumericConstant {
    public IntTypeProvider(int value) {
        super(value);
    }

    @Override
    public final BaseType getType(ContentSource module) {
        Constants schema = module.getSchema();
        SimpleType intType = schema.getPrimitiveType(PrimitiveKind.INT);
        if (intType == null) {
            Constants.reportError(58);
            // If reportError returns normally, throwing null raises a NullPointerException.
            throw null;
        }
        return intType;
    }
}
