/*
 * A one-argument function reference to the ClassMeta constructor that takes a
 * java.lang.reflect.Field; calling it builds that ClassMeta. The name "<init>", the owner
 * ClassMeta and the JVM descriptor "(Ljava/lang/reflect/Field;)V" identify that constructor, and
 * INSTANCE is the shared reference.
 */
package app.core;

import java.lang.reflect.Field;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class FieldWrapperReference extends FunctionReferenceBase implements Function1
{
    public static final FieldWrapperReference INSTANCE;
    
    static {
        INSTANCE = new FieldWrapperReference(1);
    }
    
    @Override
    public final String getName() {
        return "<init>";
    }
    
    @Override
    public final KClass getOwner() {
        return ImplLoader.instance.getKotlinClass(ClassMeta.class);
    }
    
    @Override
    public final String getSignature() {
        return "<init>(Ljava/lang/reflect/Field;)V";
    }
    
    @Override
    public final Object invoke(final Object o) {
        // A non-Field argument fails on this cast with ClassCastException. A null passes the cast
        // and is then rejected by the check below.
        final Field field = (Field)o;
        Intrinsics.checkNotNullParameter(field, "p0");
        return new ClassMeta(field);
    }

    public FieldWrapperReference(final int arity) {
        super(arity);
    }
}
