/*
 * Zero-argument supplier over a Scope whose kind selects the result. Kind 0 collects classifiers,
 * functions and variables under the ALL filter into one ordered list with no duplicates. Kinds 1
 * and 3 return classifier names and function names, kind 2 returns computeMemberIndex, and any
 * other kind returns variable names. Each call queries the scope again, and nothing is cached
 * here.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScopeMembersProvider extends Lambda implements ResultSupplier {
   public final int kind;
   public final Scope scope;

   public ScopeMembersProvider(Scope scope, int kind) {
      super(0);
      this.kind = kind;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            DescriptorKindFilter kindFilter = DescriptorKindFilter.ALL;
            EmptyComparator nameFilter = EmptyComparator.INSTANCE;
            Scope scope = this.scope;
            Intrinsics.checkNotNullParameter(kindFilter, "kindFilter");
            Location location = Location.WHEN_GET_ALL_DESCRIPTORS;
            // LinkedHashSet keeps the first occurrence and the order: classifiers, then functions,
            // then variables.
            AbstractCollection result = new LinkedHashSet<>();
            if (kindFilter.accepts(DescriptorKindFilter.CLASSIFIERS)) {
               for (Name name : (Set<Name>)scope.getClassifierNames(kindFilter, nameFilter)) {
                  nameFilter.invoke(name);
                  // A classifier lookup that returns null adds nothing.
                  CollectionHelpers.addIfNotNull(result, scope.getClassifier(name, location));
               }
            }

            boolean acceptsFunctions = kindFilter.accepts(DescriptorKindFilter.FUNCTIONS);
            List excludes = kindFilter.excludes;
            // Functions and variables are both skipped when excludes contains ClearMask.INSTANCE;
            // classifiers are not affected by that check.
            if (acceptsFunctions && !excludes.contains(ClearMask.INSTANCE)) {
               for (Name name : (Set<Name>)scope.getFunctionNames(kindFilter, nameFilter)) {
                  nameFilter.invoke(name);
                  result.addAll(scope.getContributedFunctions(name, location));
               }
            }

            if (kindFilter.accepts(DescriptorKindFilter.VARIABLES) && !excludes.contains(ClearMask.INSTANCE)) {
               for (Name name : (Set<Name>)scope.getVariableNames(kindFilter)) {
                  nameFilter.invoke(name);
                  result.addAll(scope.getContributedVariables(name, location));
               }
            }

            // Returns a new list built from the set.
            return CollectionsKt.toList(result);
         }
         case 1: {
            DescriptorKindFilter classifierFilter = DescriptorKindFilter.CLASSIFIER_FILTER;
            // Passes no name filter, unlike kind 0.
            return this.scope.getClassifierNames(classifierFilter, null);
         }
         case 2:
            return this.scope.computeMemberIndex();
         case 3: {
            DescriptorKindFilter functionFilter = DescriptorKindFilter.FUNCTION_FILTER;
            return this.scope.getFunctionNames(functionFilter, null);
         }
         default: {
            DescriptorKindFilter variableFilter = DescriptorKindFilter.VARIABLE_FILTER;
            return this.scope.getVariableNames(variableFilter);
         }
      }
   }
}
