package app.core;

/**
 * Lookups by class, by member info with extras, or by class with extras.
 */
public interface Resolver3 {
    BaseLifecycle resolve(Class<?> cls);

    BaseLifecycle resolveFor(MemberInfo reflectionContext, CopiedExtras extras);

    BaseLifecycle resolveWith(Class<?> cls, CopiedExtras extras);
}
