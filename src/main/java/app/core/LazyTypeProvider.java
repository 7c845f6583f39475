package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory;

public final class LazyTypeProvider extends Lambda implements ResultSupplier {
    public final int type;
    public final CallableMember owner;

    public LazyTypeProvider(CallableMember outerClass, int type) {
        super(0);
        this.type = type;
        this.owner = outerClass;
    }

    @Override
    public final Object invoke() {
        // Type 0 resolves the owner with true. Any other type returns the subject's result,
        // falling back to DescriptorFactory.createDefaultGetter with Annotations.EMPTY when that result is null.
        if (this.type == 0) {
            return MathUtils.resolve(this.owner, true);
        }
        CallableMemberBase base = this.owner;
        ProtoResult result = base.getProtoBase().getSubject().getResult();
        if (result == null) {
            return DescriptorFactory.createDefaultGetter(base.getProtoBase().getSubject(), Annotations.Companion.getEMPTY());
        }
        return result;
    }
}
