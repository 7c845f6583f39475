/*
 * Presents several MemberScope instances as one, answering each lookup by asking every wrapped
 * scope in array order and combining the answers. Collection lookups have three cases. No scopes
 * gives EmptyList. One scope returns that scope's result as is. More scopes are folded together
 * through RandomFactory.concat. Name sets are unions built in a LinkedHashSet. getClassifier
 * returns a single result and prefers a classifier not marked expect.
 */
package app.core;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeMemberScope implements MemberScope
{
    /**
     * Returned by toString; it plays no part in lookups.
     */
    public final String debugName;
    public final MemberScope[] scopes;
    
    public CompositeMemberScope(final String debugName, final MemberScope[] scopes) {
        this.debugName = debugName;
        this.scopes = scopes;
    }
    
    @Override
    public final Collection getVariablesByName(final Name name, final Location location) {
        Intrinsics.checkNotNullParameter(name, "name");
        final MemberScope[] scopes = this.scopes;
        final int length = scopes.length;
        Collection collection;
        // Example with three scopes: the loop computes concat(concat(concat(null, r0), r1), r2).
        // If that still comes out null, DefaultTheme.INSTANCE is returned instead, so this branch
        // does not return null.
        if (length != 0) {
            if (length != 1) {
                collection = null;
                for (int length2 = scopes.length, i = 0; i < length2; ++i) {
                    collection = RandomFactory.concat(collection, scopes[i].getVariablesByName(name, location));
                }
                if (collection == null) {
                    collection = DefaultTheme.INSTANCE;
                }
            }
            else {
                collection = scopes[0].getVariablesByName(name, location);
            }
        }
        else {
            collection = EmptyList.INSTANCE;
        }
        return collection;
    }
    
    @Override
    public final Collection getFunctionsByName(final Name name, final Location location) {
        Intrinsics.checkNotNullParameter(name, "name");
        final MemberScope[] scopes = this.scopes;
        final int length = scopes.length;
        Collection collection;
        // The same empty, single and folded cases as getVariablesByName, applied to functions.
        if (length != 0) {
            if (length != 1) {
                collection = null;
                for (int length2 = scopes.length, i = 0; i < length2; ++i) {
                    collection = RandomFactory.concat(collection, scopes[i].getFunctionsByName(name, location));
                }
                if (collection == null) {
                    collection = DefaultTheme.INSTANCE;
                }
            }
            else {
                collection = scopes[0].getFunctionsByName(name, location);
            }
        }
        else {
            collection = EmptyList.INSTANCE;
        }
        return collection;
    }
    
    @Override
    public final Set getFunctionNames() {
        // LinkedHashSet drops names reported by several scopes and keeps first-seen order: scope A
        // with {f, g} and scope B with {g, h} give {f, g, h}.
        final LinkedHashSet linkedHashSet = new LinkedHashSet();
        final MemberScope[] scopes = this.scopes;
        for (int length = scopes.length, i = 0; i < length; ++i) {
            CollectionsKt.addAll(linkedHashSet, scopes[i].getFunctionNames());
        }
        return linkedHashSet;
    }
    
    @Override
    public final Set getVariableNames() {
        final LinkedHashSet linkedHashSet = new LinkedHashSet();
        final MemberScope[] scopes = this.scopes;
        for (int length = scopes.length, i = 0; i < length; ++i) {
            CollectionsKt.addAll(linkedHashSet, scopes[i].getVariableNames());
        }
        return linkedHashSet;
    }
    
    @Override
    public final Collection getDescriptors(final DescriptorKindFilter descriptorKindFilter, final Function1 valueMapper) {
        Intrinsics.checkNotNullParameter(descriptorKindFilter, "kindFilter");
        Intrinsics.checkNotNullParameter(valueMapper, "nameFilter");
        final MemberScope[] scopes = this.scopes;
        final int length = scopes.length;
        Collection collection;
        // Both filters go unchanged to every scope. The results combine by the same three cases as
        // the name lookups.
        if (length != 0) {
            if (length != 1) {
                collection = null;
                for (int length2 = scopes.length, i = 0; i < length2; ++i) {
                    collection = RandomFactory.concat(collection, scopes[i].getDescriptors(descriptorKindFilter, valueMapper));
                }
                if (collection == null) {
                    collection = DefaultTheme.INSTANCE;
                }
            }
            else {
                collection = scopes[0].getDescriptors(descriptorKindFilter, valueMapper);
            }
        }
        else {
            collection = EmptyList.INSTANCE;
        }
        return collection;
    }
    
    @Override
    public final Set getClassifierNames() {
        final MemberScope[] scopes = this.scopes;
        Intrinsics.checkNotNullParameter(scopes, "<this>");
        // An empty array is replaced by EmptyList; otherwise the array is wrapped in an
        // IterableWrapper before MathUtils.collectClassifierNames collects the names.
        return MathUtils.collectClassifierNames(scopes.length == 0 ? EmptyList.INSTANCE : new IterableWrapper(scopes, 0));
    }
    
    @Override
    public final Annotations getClassifier(final Name name, final Location location) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        final MemberScope[] scopes = this.scopes;
        // The first non-expect classifier wins; otherwise the first expect one is returned.
        Annotations annotations = null;
        // Example: if the first scope returns an expect classifier E and the second a plain
        // classifier C, the result is C. If every hit is expect, the first one, E, is kept. With
        // no hits the result is null. Scopes after the first non-expect hit are not asked.
        for (final MemberScope scope : scopes) {
            final Annotations found = scope.getClassifier(name, location);
            if (found != null) {
                if (!(found instanceof ExpectableClassifier) || !((ExpectableClassifier)found).isExpect()) {
                    return found;
                }
                if (annotations == null) {
                    annotations = found;
                }
            }
        }
        return annotations;
    }
    
    @Override
    public final String toString() {
        return this.debugName;
    }
}
