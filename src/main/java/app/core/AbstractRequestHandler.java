/*
 * Adapts the request entry point to a descriptor-based one: handle is final and passes only the
 * context's descriptor on to the subclass's resolve, whose result it returns unchanged.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public abstract class AbstractRequestHandler extends RequestKey {

    public static final CardHelper defaultFactory = new CardHelper();

    @Override
    public final TypeProjection handle(RequestContext context) {
        return resolve(context.getDescriptor());
    }

    public abstract TypeProjection resolve(CallableDescriptor2 descriptor);
}
