/*
 * Contract for a suspending step that takes a ProcessorInput.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface Processor {
    Object process(ProcessorInput inputs, Continuation continuation);
}
