/*
 * A contract for deciding whether two CallableDescriptor2 keys match.
 */
package app.core;

public interface Matcher3 {
    boolean matches(CallableDescriptor2 cacheKey, CallableDescriptor2 otherCacheKey);
}
