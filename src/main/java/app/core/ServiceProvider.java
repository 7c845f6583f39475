/*
 * Contract for objects that hand out a DataService through getService.
 */
package app.core;

public interface ServiceProvider {
    DataService getService();
}
