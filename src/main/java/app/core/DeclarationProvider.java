/*
 * Looks up a class descriptor's constructors, its functions by name, its nested classifiers and
 * its properties, each returned as a raw collection.
 */
package app.core;

import java.util.Collection;

import app.core.re0;

public interface DeclarationProvider {
   Collection getConstructors(ClassDescriptor2 classDescriptor);

   Collection getFunctions(re0 name, ClassDescriptor2 classDescriptor);

   Collection getNestedClassifiers(ClassDescriptor2 classDescriptor);

   Collection getProperties(ClassDescriptor2 classDescriptor);
}
