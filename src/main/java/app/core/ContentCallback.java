package app.core;

import java.util.ArrayList;

/**
 * Receives content changes either as a descriptor with items or as a snapshot.
 */
public interface ContentCallback {
    /**
     * Shared default factory built once for all implementations.
     */
    public static final StreamFactory DEFAULT = new StreamFactory(19);

    void onChanged(ClassDescriptor2 classDescriptor2, ArrayList arrayList);

    void onUpdate(SnapshotList snapshotList);
}
