/*
 * Single predicate that tests a class descriptor against a MatchContext.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
public interface Matcher2 {

    public boolean matches(ClassDescriptor descriptor, MatchContext observer);
}
