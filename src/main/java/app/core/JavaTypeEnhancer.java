/*
 * Derives nullability information for Java types and type parameters from their bounds and
 * annotations. nullabilityFromBounds inspects a lazy type parameter's upper bounds. When none has
 * a known nullability, it falls back to values from LidomUtils.getAbbreviation. nullabilityOf
 * reads the lower and upper bounds of one type. annotationsOf merges the context's default
 * qualifiers with a type's annotations and walks the resulting tree through collectRecursive.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

public final class JavaTypeEnhancer {
   public final TypeContainer owner;
   public final boolean strict;
   public final LazyJavaResolverContext containerContext;
   public final BoundsKind annotationSource;
   public final boolean mutable;

   public JavaTypeEnhancer(TypeContainer owner, boolean strict, LazyJavaResolverContext containerContext, BoundsKind annotationSource, boolean mutable) {
      Intrinsics.checkNotNullParameter(containerContext, "containerContext");
      this.owner = owner;
      this.strict = strict;
      this.containerContext = containerContext;
      this.annotationSource = annotationSource;
      this.mutable = mutable;
   }

   /**
    * Walks the tree depth-first in pre-order: the element is added before the children the
    * collector yields for it, and children are taken in iteration order. A null child list ends
    * that branch. Recursion depth follows tree depth.
    */
   public static void collectRecursive(Object element, ArrayList result, ActivityCallback collector) {
      result.add(element);
      Iterable children = (Iterable)collector.invoke(element);
      if(children != null) {
         Iterator iterator = children.iterator();

         while(iterator.hasNext()) {
            collectRecursive(iterator.next(), result, collector);
         }
      }

   }

   /**
    * Returns null for anything other than a LazyTypeParameter and for a parameter with no upper
    * bounds.
    */
   public static NullabilityQualifierWithMigrationStatus nullabilityFromBounds(TypeParameter typeParameter) {
      Intrinsics.checkNotNullParameter(typeParameter, "<this>");
      if(!(typeParameter instanceof LazyTypeParameter)) {
         return null;
      }

      List upperBounds = typeParameter.getUpperBounds();
      Intrinsics.checkNotNullExpressionValue(upperBounds, "this.upperBounds");
      if(upperBounds.isEmpty()) {
         return null;
      }

      // No result when every bound is an error type
      boolean allErrors = true;
      Iterator errorIterator = upperBounds.iterator();
      while(errorIterator.hasNext()) {
         if(!ListSorter.isError((CardMarker)errorIterator.next())) {
            allErrors = false;
            break;
         }
      }
      if(allErrors) {
         return null;
      }

      // Uses the declared bounds as they are if any bound has a known nullability.
      List bounds = null;
      Iterator boundIterator = upperBounds.iterator();
      while(boundIterator.hasNext()) {
         if(nullabilityOf((CardMarker)boundIterator.next()) != null) {
            bounds = upperBounds;
            break;
         }
      }

      // Otherwise, the first bound with a non-null getAbbreviation causes every bound's non-null
      // getAbbreviation to be collected. If no bound has one, the result is null.
      if(bounds == null) {
         Iterator enhancedIterator = upperBounds.iterator();
         while(bounds == null) {
            if(!enhancedIterator.hasNext()) {
               return null;
            }

            CardMarker bound = (CardMarker)enhancedIterator.next();
            Intrinsics.checkNotNullParameter(bound, "<this>");
            if(LidomUtils.getAbbreviation((KotlinType)bound) != null) {
               ArrayList result = new ArrayList();
               Iterator resultIterator = upperBounds.iterator();

               while(resultIterator.hasNext()) {
                  CardMarker element = (CardMarker)resultIterator.next();
                  Intrinsics.checkNotNullParameter(element, "<this>");
                  KotlinType enhanced = LidomUtils.getAbbreviation((KotlinType)element);
                  if(enhanced != null) {
                     result.add(enhanced);
                  }
               }

               bounds = result;
            }
         }
      }

      // The result is NULLABLE only when every chosen bound is nullable. A single non-nullable
      // bound makes it NOT_NULL.
      Nullability nullability = Nullability.NULLABLE;
      Iterator nullableIterator = bounds.iterator();
      while(nullableIterator.hasNext()) {
         if(!ListSorter.isNullableType((CardMarker)nullableIterator.next())) {
            nullability = Nullability.NOT_NULL;
            break;
         }
      }

      // The flag is true exactly when the getAbbreviation list replaced the declared bounds.
      return new NullabilityQualifierWithMigrationStatus(nullability, bounds != upperBounds);
   }

   public static QualifiedName classifierFromType(ActionModeView type) {
      TypeCheckContext checks = TypeChecks.DEFAULT;
      // Returns the qualified name only when the constructor's declaration is a ClassDescriptor2,
      // and null otherwise.
      Annotations classifier = type.getConstructor().getDeclarationDescriptor();
      if(!(classifier instanceof ClassDescriptor2)) {
         classifier = null;
      }

      ClassDescriptor2 classDescriptor2 = (ClassDescriptor2)classifier;
      return classDescriptor2 != null?DescriptorNames.qualifiedNameOf(classDescriptor2):null;
   }

   /**
    * A nullable lower bound gives NULLABLE. Otherwise the upper bound decides: if it is not
    * nullable the result is NOT_NULL, and if it is nullable the result is null. For example, lower
    * String with upper String? gives null. A type that is not flexible serves as both bounds.
    */
   public static Nullability nullabilityOf(CardMarker x) {
      Intrinsics.checkNotNullParameter(x, "<this>");
      FlexibleType flexible = ListSorter.asFlexibleType(x);
      ActionModeView classifier = flexible != null ? ListSorter.lowerBound(flexible) : null;
      if(classifier == null) {
         classifier = ListSorter.asSimpleType(x);
         Intrinsics.checkNotNull(classifier);
      }

      Nullability nullability;
      if(ListSorter.isMarkedNullable(classifier)) {
         nullability = Nullability.NULLABLE;
      } else {
         flexible = ListSorter.asFlexibleType(x);
         ActionModeView upperClassifier = flexible != null ? ListSorter.upperBound(flexible) : null;
         if(upperClassifier == null) {
            upperClassifier = ListSorter.asSimpleType(x);
            Intrinsics.checkNotNull(upperClassifier);
         }

         nullability = !ListSorter.isMarkedNullable(upperClassifier) ? Nullability.NOT_NULL : null;
      }

      return nullability;
   }

   public final ArrayList annotationsOf(CardMarker x) {
      LazyJavaResolverContext context = this.containerContext;
      // The default qualifiers are read through a ValueHolder before being merged with x's own
      // annotations.
      TypeMapHolder map = (TypeMapHolder)((ValueHolder)context.defaultQualifiers).getValue();
      ComponentContainer components = (ComponentContainer)context.components;
      ReflectUtils reflectJavaAnnotationMapper = components.qualifierResolver;
      Intrinsics.checkNotNullParameter(x, "<this>");
      TypeMapHolder my = reflectJavaAnnotationMapper.mergeQualifiers(map, ((KotlinType)x).getAnnotations());
      ResourceTriple anyElement = new ResourceTriple(x, my, null);
      ActivityCallback collector = new ActivityCallback(this, 3);
      ArrayList result = new ArrayList(1);
      // The result starts with the ResourceTriple for x, followed by every descendant that
      // ActivityCallback yields.
      collectRecursive(anyElement, result, collector);
      return result;
   }
}
