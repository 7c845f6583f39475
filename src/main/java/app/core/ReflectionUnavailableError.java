/*
 * Error reporting that Kotlin reflection is unavailable, with a fixed default message or a
 * caller's message and an optional cause.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ReflectionUnavailableError extends Error {
    public ReflectionUnavailableError() {
        super("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
    }

    // kind no cambia el comportamiento
    public ReflectionUnavailableError(String message, int kind) {
        super(message);
        // The null check runs only after the superclass is built, and only in this constructor.
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public ReflectionUnavailableError(String message) {
        super(message);
    }

    public ReflectionUnavailableError(String message, Throwable cause) {
        super(message, cause);
    }
}
