/*
 * Makes DefaultsValue.INSTANCE available as a static constant to any type implementing this
 * interface.
 */
package app.core;

public interface Defaults3 extends DefaultsBase {
   DefaultsValue defaultValue = DefaultsValue.INSTANCE;
}
