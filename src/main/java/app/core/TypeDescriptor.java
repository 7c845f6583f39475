/*
 * Base type for JVM type descriptors, with one shared instance for each of eight primitive types.
 * toString hands rendering to DialogUtils.renderDescriptor, and subclasses cannot override it.
 */
package app.core;

public abstract class TypeDescriptor {
    /**
     * Each constant wraps one JvmPrimitive value and is created once, when this class is
     * initialized.
     */
    public static final PrimitiveDescriptor BOOLEAN_TYPE = new PrimitiveDescriptor(JvmPrimitive.BOOLEAN);
    public static final PrimitiveDescriptor CHAR_TYPE = new PrimitiveDescriptor(JvmPrimitive.CHAR);
    public static final PrimitiveDescriptor BYTE_TYPE = new PrimitiveDescriptor(JvmPrimitive.BYTE);
    public static final PrimitiveDescriptor SHORT_TYPE = new PrimitiveDescriptor(JvmPrimitive.SHORT);
    public static final PrimitiveDescriptor INT_TYPE = new PrimitiveDescriptor(JvmPrimitive.INT);
    public static final PrimitiveDescriptor FLOAT_TYPE = new PrimitiveDescriptor(JvmPrimitive.FLOAT);
    public static final PrimitiveDescriptor LONG_TYPE = new PrimitiveDescriptor(JvmPrimitive.LONG);
    public static final PrimitiveDescriptor DOUBLE_TYPE = new PrimitiveDescriptor(JvmPrimitive.DOUBLE);

    @Override // java.lang.Object
    public final String toString() {
        return DialogUtils.renderDescriptor(this);
    }
}
