/*
 * Declares what a callable exposes: receivers, type, value and extra parameters, return type,
 * overridden members, suspend flag, substitution and visitor dispatch.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends Annotatable, Declaration, Typed {

    ReceiverType getBaseDescriptor();

    boolean isSuspend2();

    List getExtraParameters();

    CallableDescriptor substitute();

    KotlinType getReturnType();

    List getTypeParameters();

    Collection getOverridden();

    ReceiverType getDispatchReceiver();

    Object accept(Empty visitor);

    List getValueParameters();
}
