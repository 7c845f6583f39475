/*
 * Declares read-only accessors for a callable's signature, using raw collection types and
 * extending EmptyMarker.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor2 extends EmptyMarker {
    Annotations getReturnType();

    boolean isValid();

    Collection getOverriddenDescriptors();

    List getParameters();

    Constants getDispatchReceiver();
}
