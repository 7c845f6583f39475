/*
 * A List that also exposes metadata, items, indexed entries and a settable listener.
 */
package app.core;

import java.util.List;

public interface ObservableList extends List {
    ReadOnlyStringList getMetadata();

    void setListener(ByteStringInput byteStringInput);

    List getItems();

    ByteStringValue getEntry(int i);
}
