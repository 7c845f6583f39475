/*
 * Base member scope whose lookups all answer with nothing. Variable, function and descriptor
 * queries return the shared empty Kotlin list, and classifier queries return null. The two
 * name-set methods build their results from getContributedDescriptors, so a subclass that
 * overrides only that method also changes which names they report.
 */
package app.core;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractMemberScope implements MemberScope {
    @Override // app.core.MemberScope
    public Collection getContributedVariables(Name name, Location location) {
        Intrinsics.checkNotNullParameter(name, "name");
        return EmptyList.INSTANCE;
    }

    @Override // app.core.MemberScope
    public Collection getContributedFunctions(Name name, Location location) {
        Intrinsics.checkNotNullParameter(name, "name");
        return EmptyList.INSTANCE;
    }

    @Override // app.core.MemberScope
    public Set getFunctionNames() {
        // Asks for descriptors under the DescriptorKindFilter.p kind filter with
        // LambdaMapper.TRUE_VALUE as the name filter. With the base getContributedDescriptors the
        // collection is empty, so the returned set is empty.
        Collection contributedDescriptors_functionNames = getContributedDescriptors(DescriptorKindFilter.p, LambdaMapper.TRUE_VALUE);
        // LinkedHashSet keeps names in first-seen order and drops repeats, so two descriptors with
        // the same name add one entry.
        Set linkedHashSet_functionNames = new LinkedHashSet<>();
        for (Object next_functionNames : contributedDescriptors_functionNames) {
            // Only MethodHolder elements contribute; any other element in the collection is
            // skipped silently.
            if (next_functionNames instanceof MethodHolder) {
                Name name_functionNames = ((MethodHolder) next_functionNames).getName();
                Intrinsics.checkNotNullExpressionValue(name_functionNames, "it.name");
                linkedHashSet_functionNames.add(name_functionNames);
            }
        }
        return linkedHashSet_functionNames;
    }

    @Override // app.core.MemberScope
    public Set getVariableNames() {
        // Same steps as getFunctionNames but under the DescriptorKindFilter.q filter, again
        // keeping only MethodHolder elements.
        Collection contributedDescriptors_variableNames = getContributedDescriptors(DescriptorKindFilter.q, LambdaMapper.TRUE_VALUE);
        Set linkedHashSet_variableNames = new LinkedHashSet<>();
        for (Object next_variableNames : contributedDescriptors_variableNames) {
            if (next_variableNames instanceof MethodHolder) {
                Name name_variableNames = ((MethodHolder) next_variableNames).getName();
                Intrinsics.checkNotNullExpressionValue(name_variableNames, "it.name");
                linkedHashSet_variableNames.add(name_variableNames);
            }
        }
        return linkedHashSet_variableNames;
    }

    @Override // app.core.ClassifierListener
    public Collection getContributedDescriptors(DescriptorKindFilter descriptorKindFilter, Function1 valueMapper) {
        Intrinsics.checkNotNullParameter(descriptorKindFilter, "kindFilter");
        Intrinsics.checkNotNullParameter(valueMapper, "nameFilter");
        // Both filters are null-checked but otherwise ignored here.
        return EmptyList.INSTANCE;
    }

    @Override // app.core.ClassifierListener
    public Set getClassifierNames() {
        // Returns null rather than an empty set, so callers of this base version get null.
        return null;
    }

    @Override // app.core.ClassifierListener
    public Annotations getContributedClassifier(Name name, Location location) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        return null;
    }
}
