/*
 * Context2 variant whose implementations expose a ContextKey through getKey.
 */
package app.core;

public interface KeyProvider extends Context2 {
    ContextKey getKey();
}
