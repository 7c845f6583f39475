/*
 * Shared singleton of AppHelpers that adds no members of its own.
 */
package app.core;

public final class DefaultEmptyScope extends AppHelpers {
    public static final DefaultEmptyScope INSTANCE = new DefaultEmptyScope();
}
