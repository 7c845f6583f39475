package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Anotación con un valor opcional, retenida en tiempo de ejecución.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeTag {
    /**
     * The default lets the tag be written without an argument.
     */
    String value() default "";
}
