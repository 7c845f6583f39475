/*
 * Builds two shared AnnotationSet instances once, at class initialization, from the
 * enhanced-nullability and enhanced-mutability FqName constants.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class AnnotationDefaults {
    public static final AnnotationSet enhancedNullability;
    public static final AnnotationSet enhancedMutability;

    static {
        // A null constant makes this check throw, so the class fails to initialize rather than
        // holding a null set.
        FqName fqName = AnnotationConstants.ENHANCED_NULLABILITY_ANNOTATION;
        Intrinsics.checkNotNullExpressionValue(fqName, "ENHANCED_NULLABILITY_ANNOTATION");
        enhancedNullability = new AnnotationSet(fqName);
        FqName fqName2 = AnnotationConstants.ENHANCED_MUTABILITY_ANNOTATION;
        Intrinsics.checkNotNullExpressionValue(fqName2, "ENHANCED_MUTABILITY_ANNOTATION");
        enhancedMutability = new AnnotationSet(fqName2);
    }
}
