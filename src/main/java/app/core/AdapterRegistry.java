/*
 * Bridges reflective function and property objects to the interfaces callers expect. Most adapt
 * methods return their argument unchanged, because its type already implements the target
 * interface. The two factory methods wrap a class in a new member or named-class view. typeNameOf
 * builds a readable function type name from a function object's first generic interface.
 */
package app.core;

import kotlin.reflect.KProperty1;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Lambda;

public class AdapterRegistry {
    public FunctionView adaptCall(FunctionRef state) {
        return state;
    }

    public MemberInfo newDefaultAdapter(Class type) {
        return new DefaultMemberInfo(type);
    }

    public NamedClassView newNamedAdapter(Class clazz, String str) {
        return new NamedClassRef(clazz, str);
    }

    public Adapter adaptProperty(ReflectiveProperty prop) {
        return prop;
    }

    public StateProvider adaptReceiverFunction(ReceiverNameFunction func) {
        return func;
    }

    public KProperty1 adaptLookup(LookupSource source) {
        return source;
    }

    public String typeNameOf(FunctionBase function) {
        // This throws if the class declares no interfaces. A string such as
        // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" comes back as
        // "Function1<java.lang.String, kotlin.Unit>".
        String name = function.getClass().getGenericInterfaces()[0].toString();
        if (!name.startsWith("kotlin.jvm.functions.")) {
            return name;
        }
        // Drop the 21-character "kotlin.jvm.functions." prefix
        return name.substring(21);
    }

    public String typeNameOfLambda(Lambda lam) {
        return typeNameOf(lam);
    }
}
