package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Fábrica de {@link AnnotatedTypeAdapter} para un tipo según sus anotaciones.
 *
 * @see AnnotatedTypeAdapter
 */

public abstract class AnnotatedTypeAdapterFactory {

    /**
     * Receives the type together with its annotations, so adapters can differ for the same type.
     */
    public abstract AnnotatedTypeAdapter createAdapter(Type type, Annotation[] annotations);
}
