/*
 * Runtime-visible annotation naming an encoding, "binary" by default.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingSpec {
    String encoding() default "binary";

}
