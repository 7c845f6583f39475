/*
 * Contract for objects that hand out a ResourceCache through getViewModelStore.
 */
package app.core;

public interface StoreProvider {
    ResourceCache getViewModelStore();
}
