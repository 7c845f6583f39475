package app.core;

public interface Processor {
    /**
     * One suspending step that takes its inputs and a continuation.
     */
    Object process(ProcessorInput inputs, Continuation continuation);
}
