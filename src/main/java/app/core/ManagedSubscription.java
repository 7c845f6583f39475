/*
 * Marker type that extends BaseSubscription without adding any members.
 */
package app.core;

public interface ManagedSubscription extends BaseSubscription {
}
