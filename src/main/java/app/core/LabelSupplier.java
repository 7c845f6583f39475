/*
 * Wraps another ResultSupplier and adapts its result by kind. Kind 0 puts a symbol and two spaces
 * in front of the result as text. Kind 2 copies an Iterable result into a new list. Kind 4 returns
 * the list but turns an SSLPeerUnverifiedException into an empty list. Every other kind runs the
 * supplier only for its effect and returns Unit.
 */
package app.core;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Lambda;

public final class LabelSupplier extends Lambda implements ResultSupplier {
    public final int kind;
    public final ResultSupplier supplier;

    public LabelSupplier(int i, ResultSupplier resultSupplier) {
        super(0);
        this.kind = i;
        this.supplier = resultSupplier;
    }

    @Override // app.core.ResultSupplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // lock symbol in front of the label
                return "\ud83d\udd12  " + this.supplier.invoke();
            case 1:
                this.supplier.invoke();
                return Unit.INSTANCE;
            case 2:
                // A result that is not Iterable fails this cast with ClassCastException.
                return CollectionsKt.toList((Iterable) this.supplier.invoke());
            case 3:
                this.supplier.invoke();
                return Unit.INSTANCE;
            case 4:
                try {
                    return (List) this.supplier.invoke();
                } catch (Exception e) {
                    // Only an unverified-peer TLS failure becomes an empty list. Any other
                    // exception, including other SSL errors, goes on to the caller.
                    if (e instanceof SSLPeerUnverifiedException) {
                        return EmptyList.INSTANCE;
                    }
                    throw e;
                }
            case 6:
                this.supplier.invoke();
                return Unit.INSTANCE;
            default:
                this.supplier.invoke();
                return Unit.INSTANCE;
        }
    }
}
