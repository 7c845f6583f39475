/*
 * Publishes the shared AppConstants instance as the constant DEFAULT.
 */
package app.core;

public interface Defaults4 {
    public static final AppConstants DEFAULT = AppConstants.INSTANCE;
}
