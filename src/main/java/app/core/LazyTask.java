/*
 * Deferred computation whose kind selects what invoke returns. Kind 0 builds a lazy result from
 * the first object's descriptor. Kind 1 substitutes every member of the first object, using the
 * second object as the substitution map. Any other kind reads all records from a reader and
 * reports the outcome to a writer.
 */
package app.core;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import kotlin.Unit;

public final class LazyTask implements ResultSupplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public LazyTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                AttributeSet2 aFreshAttributes = AttributeSet2.EMPTY;
                CallableDescriptor2 callableDescriptor2CreateDescriptor = ((DataHolder) this.first).createDescriptor();
                // The lazy part is backed by a SwitchSupplier over this task and uses no locks.
                return DialogUtils.INSTANCE.createLazyResult(Collections.emptyList(), new LazyImpl(StorageLocks.NO_LOCKS, new SwitchSupplier(this, 0)), aFreshAttributes, callableDescriptor2CreateDescriptor, false);
            case 1:
                SubstitutionMap type = (SubstitutionMap) this.second;
                ResultList result = new ResultList();
                for (SubstitutableMember member : (Collection<SubstitutableMember>) ((DescriptorOwner) this.first).getMembers()) {
                    result.add(member.substitute(type));
                }
                return result;
            default:
                Object callback = this.first;
                RecordWriter task = (RecordWriter) callback;
                RecordReader cacheDir = (RecordReader) this.second;
                try {
                    cacheDir.open(this);
                    // readNext is called until it returns false; the loop body is empty because
                    // each call does the reading.
                    while (cacheDir.readNext(false, this)) {
                    }
                } catch (IOException e) {
                    task.report(2, 2, e);
                    Util.close(cacheDir);
                    return Unit.INSTANCE;
                } catch (Throwable e) {
                    task.report(3, 3, null);
                    Util.close(cacheDir);
                    throw e;
                }
                task.report(1, 9, null);
                Util.close(cacheDir);
                return Unit.INSTANCE;
        }
    }
}
