/*
 * Single-argument callback: a Kotlin Function1 that redeclares invoke on Object.
 */
package app.core;

public interface Callback2 extends kotlin.jvm.functions.Function1 {
    Object invoke(Object obj);
}
