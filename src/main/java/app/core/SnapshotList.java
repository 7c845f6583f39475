/*
 * Describes an overridable callable member with a kind that can be substituted, copied into
 * another owner and given its overridden members.
 */
package app.core;

import java.util.Collection;

public interface SnapshotList extends CallableDescriptor, OverridableMember {

    int getKind();

    SnapshotList substitute();

    void setOverridden(Collection overridden);

    SnapshotList copy(NamedDescriptor owner, int mode, MergeSource source);

    @Override
    Collection getOverridden();
}
