/*
 * Pairs an annotation argument name, passed to the base class, with an Annotation value.
 */
package app.core;

import java.lang.annotation.Annotation;

public final class AnnotationValue extends AnnotationArgumentBase implements AnnotationArgument {
   public final Annotation annotation;
   public AnnotationValue(Name name, Annotation annotation) {
      super(name);
      this.annotation = annotation;
   }
}
