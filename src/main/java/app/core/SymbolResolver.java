/*
 * Lookup contract: finds a class descriptor by id, tests a top-level name in a package, and lists
 * members.
 */
package app.core;

import java.util.Collection;

public interface SymbolResolver {
   ClassDescriptor2 findClassDescriptor(ClassIdPath classId);
   boolean matchesDescriptor(FqName packageFqName, Name topLevelName);
   Collection findMembers(FqName fqName);
}
