package app.core;

/**
 * Combines a reflected property with a one-argument mapper; get takes the key explicitly.
 */
public interface Lookup extends ReflectedProperty, ValueMapper {
    Object get(Object key);

    PropertyGetter getRange();
}
