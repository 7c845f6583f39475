/*
 * Callable reference to ClassIdPath.getOuterClassId that reports its name, owning class and JVM
 * signature for reflection; instance is one shared copy.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;

public final class OuterClassIdReference extends FunctionBase implements Function1 {
    public static final OuterClassIdReference instance = new OuterClassIdReference(1);

    public OuterClassIdReference(int i) {
        super(i);
    }

    @Override
    public final String getName() {
        return "getOuterClassId";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return ReflectionSupport.factory.kotlinClassOf(ClassIdPath.class);
    }

    @Override
    public final String getSignature() {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;";
    }

    /**
     * Throws on a null argument, and fails with ClassCastException if the argument is not a
     * ClassIdPath.
     */
    @Override
    public final Object invoke(Object p0) {
        ClassIdPath p = (ClassIdPath) p0;
        Intrinsics.checkNotNullParameter(p, "p0");
        return p.getOuterClassId();
    }
}
