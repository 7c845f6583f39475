/*
 * Function object that, given a ClassIdPath, returns its outerClassId(), and reports name, owner
 * and signature metadata naming that method as its target. One shared INSTANCE is created with
 * arity 1, matching its single argument.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public final class OuterClassIdFunction extends FunctionBase implements Function1 {
    public static final OuterClassIdFunction INSTANCE = new OuterClassIdFunction(1);

    @Override
    public final String getName() {
        return "getOuterClassId";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return ImplLoader.instance.kClassOf(ClassIdPath.class);
    }

    @Override
    public final String getSignature() {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;";
    }

    @Override
    public final Object invoke(Object obj) {
        ClassIdPath classIdPath = (ClassIdPath) obj;
        // A null argument fails here with an exception naming p0, before outerClassId is reached.
        Intrinsics.checkNotNullParameter(classIdPath, "p0");
        return classIdPath.outerClassId();
    }

    public OuterClassIdFunction(int i) {
        super(i);
    }
}
