package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Anotación de ruta: método HTTP, cadena de ruta y si la petición lleva cuerpo.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String method();

    String path() default "";

    /**
     * Defaults to false when not set; the path defaults to an empty string.
     */
    boolean hasBody() default false;
}
