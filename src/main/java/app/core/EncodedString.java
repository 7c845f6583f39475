/*
 * Annotation kept at runtime that carries a string value and whether it is encoded.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedString {
    boolean encoded() default false;

    String value();
}
