/*
 * Combines KClass, Subscription and Feed with accessors for name, description, value, flags and a
 * lifecycle match test.
 */
package app.core;

import kotlin.reflect.KClass;

public interface MemberInfo extends KClass, Subscription, Feed {

    boolean matches(BaseLifecycle lifecycle);

    Object getValue();

    boolean isVisible();

    boolean isOptional();

    boolean isAbstract();

    boolean isNullable();

    String getDescription();

    String getName();
}
