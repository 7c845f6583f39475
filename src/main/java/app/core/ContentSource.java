/*
 * Describes a declaration that yields entries, a schema, a body and views by qualified name, lists
 * child packages under a name filter, and reports availability.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

public interface ContentSource extends DeclarationDescriptor {

    List getEntries();

    boolean accepts(ContentSource other);

    Object fetchValue(ByteEncoder key);

    Collection getChildPackage(QualifiedName name, Function1 nameFilter);

    Constants getSchema();

    SourceView getView(QualifiedName name);

   Body body();

   boolean isAvailable();
}
