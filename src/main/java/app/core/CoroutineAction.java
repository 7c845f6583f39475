/*
 * Interface that joins CallableFunction with Kotlin's two-argument Function2 and declares no
 * members of its own.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public interface CoroutineAction extends CallableFunction, Function2 {
}
