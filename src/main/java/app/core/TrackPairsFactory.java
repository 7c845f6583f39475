/*
 * Supplies the synthetic members of an enum class on demand: code 0 yields the valueOf and values
 * methods for source.target, and any other code yields a one-element list holding the entries
 * property.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory;

public final class TrackPairsFactory extends Lambda implements ResultSupplier {
    public final int caseIndex;
    public final HolderSource source;

    public TrackPairsFactory(HolderSource source, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.source = source;
    }

    @Override // ResultSupplier
    public final Object invoke() {
        HolderSource source = this.source;
        switch (this.caseIndex) {
            case 0:
                // The two methods are built and listed in that order, valueOf first and then
                // values.
                return CollectionsKt.listOf(new MethodHolder[]{DescriptorFactory.createEnumValueOfMethod(source.target), DescriptorFactory.createEnumValuesMethod(source.target)});
            default:
                return CollectionsKt.listOf(DescriptorFactory.createEnumEntriesProperty(source.target));
        }
    }
}
