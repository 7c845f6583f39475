/*
 * One supplier type whose kind picks among three lazy computations on payload: kind 0 builds a
 * scope for a type parameter from its upper bounds, kind 1 gathers every function and property of
 * a member index, and any other kind returns payload cast to a List. The payload's runtime type
 * must match the kind, or the cast throws ClassCastException.
 */
package app.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.re0;

public final class SwitchSupplier implements ResultSupplier {

    public final int kind;
    public final Object payload;

    public SwitchSupplier(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LazyTask lazyTask = (LazyTask) this.payload;

                re0 parameterName = (re0) lazyTask.second;

                return MathUtil.createScope("Scope for type parameter " + parameterName.b(), ((BoundedTypeParameter) lazyTask.first).getUpperBounds());

            case 1:
                NamedMemberIndex memberIndex = (NamedMemberIndex) this.payload;

                Set<re0> invoke = (Set<re0>) memberIndex.scope.names.invoke();
                // A HashSet drops duplicate members and keeps no order.
                Collection linkedHashSet = new HashSet();

                // Collects functions and properties for every known name.
                for (re0 name : invoke) {
                    if (name == null) {
                        NamedMemberIndex.throwNullName(5);
                        throw null;
                    }
                    linkedHashSet.addAll((Collection) memberIndex.functionsByName.invoke(name));
                    linkedHashSet.addAll((Collection) memberIndex.propertiesByName.invoke(name));
                }
                return linkedHashSet;

            default:
                return (List) this.payload;
        }
    }
}
