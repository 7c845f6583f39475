/*
 * A Function1 that is also a ReflectedProperty, with keyed lookup and a range getter.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public interface Lookup extends ReflectedProperty, Function1 {
    Object get(Object key);

    PropertyGetter getRange();
}
