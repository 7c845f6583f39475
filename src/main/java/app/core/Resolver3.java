/*
 * Produces BaseLifecycle instances from a class, optionally with creation extras, or from
 * reflection member info plus extras.
 */
package app.core;

import androidx.lifecycle.viewmodel.MutableCreationExtras;
public interface Resolver3 {
    BaseLifecycle resolve(Class<?> cls);

    BaseLifecycle resolveFor(MemberInfo reflectionContext, MutableCreationExtras extras);

    BaseLifecycle resolveWith(Class<?> cls, MutableCreationExtras extras);
}
