/*
 * Holds the list of ProtoType entries taken from a ProtoTypeTable. When the table's presence bit 0
 * is set, entries from firstNullable onward are rebuilt with nullable set. The class also acts as
 * an EventTimeline with a single event at time 0 whose programs are the whole list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TypeTable implements EventTimeline {
    public final List types;

    public TypeTable(ProtoTypeTable typeTable) {
        Intrinsics.checkNotNullParameter(typeTable, "typeTable");
        List<ProtoType> typeList = typeTable.typeList;
        // Without bit 0 the table's list is used as it stands, and no entry is rebuilt.
        if ((typeTable.bitField0 & 1) == 1) {
            int i = typeTable.firstNullable;
            Intrinsics.checkNotNullExpressionValue(typeList, "typeTable.typeList");
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeList, 10));
            int i2 = 0;
            for (ProtoType entry : typeList) {
                int i3 = i2 + 1;
                // Guards against the index wrapping past Integer.MAX_VALUE.
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ProtoType type = entry;
                // entries from the first nullable index on are rebuilt as nullable
                if (i2 >= i) {
                    type.getClass();
                    ProtoTypeBuilder builder = ProtoType.newBuilder(type);
                    // Marks the nullable field as present in the builder's bit mask as well as
                    // setting it.
                    builder.bitField0 |= 2;
                    builder.nullable = true;
                    // With firstNullable 2 and three types, only the type at index 2 is rebuilt;
                    // indexes 0 and 1 are kept as they are.
                    type = builder.buildPartial();
                    if (!type.isInitialized()) {
                        // A rebuilt type that fails its initialization check aborts construction.
                        throw new IllegalBranchException(8);
                    }
                }
                arrayList.add(type);
                i2 = i3;
            }
            typeList = arrayList;
        }
        Intrinsics.checkNotNullExpressionValue(typeList, "run {\n        val origin\u2026 else originalTypes\n    }");
        this.types = typeList;
    }

    public final ProtoType getType(int i) {
        // The index must be in range, or List.get throws IndexOutOfBoundsException.
        return (ProtoType) this.types.get(i);
    }

    @Override
    public final List programsAt(long j) {
        // Any time at or after 0 yields the whole list; an earlier time yields an empty list.
        return j >= 0 ? this.types : Collections.emptyList();
    }

    @Override
    public final int indexAt(long j) {
        // The only event is at time 0, so it comes next only for a negative time; -1 means no
        // later event.
        return j < 0 ? 0 : -1;
    }

    @Override
    public final long timeAt(int i) {
        // Index 0 is the only valid index, matching count() of 1.
        Assertions.checkArgument(i == 0);
        return 0L;
    }

    @Override
    public final int count() {
        return 1;
    }

    /**
     * Stores the given list as is, with no nullable rewriting.
     */
    public TypeTable(List types) {
        this.types = types;
    }
}
