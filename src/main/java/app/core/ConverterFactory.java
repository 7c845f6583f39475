/*
 * Base for response converter factories: subclasses must build a converter from a type and its
 * annotations, while createDefault returns null unless overridden.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {
    public abstract ResponseDecoder createConverter(Type type, Annotation[] annotationArr, RetrofitConfig retrofitConfig);

    public ResponseDecoder createDefault(Type type, Annotation[] annotationArr) {
        return null;
    }
}
