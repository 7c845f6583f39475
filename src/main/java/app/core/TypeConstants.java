/*
 * Builds one class descriptor, tClass, in the static initializer. The descriptor gets modality 4,
 * the default source and exactly one type parameter named T at index 0, and its member scope is
 * built from those parameters with its supertypes and constructors. Any exception raised here
 * fails class initialization, so tClass is never seen half-built.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Holds a synthetic class descriptor with a single type parameter {@code T}.
 */
public abstract class TypeConstants {

    public static final ClassDescriptor tClass;

    static {
        ClassDescriptor c = new ClassDescriptor(
                new ModuleOwnedDescriptor(ErrorTypes.emptyType, Visibilities.PUBLIC, 0),
                Visibilities.DEFAULT.getDefaultValue(),
                DataSource.DEFAULT_TYPE
        );
        c.modality = 4;
        DescriptorSource source = Merger.DEFAULT_SOURCE;
        // A null source is reported as argument 9 and then thrown, so the descriptor never gets a
        // null source.
        if (source == null) {
            ClassDescriptor.reportNullArgument(9);
            throw null;
        }
        c.source = source;
        List<TypeParameter64> params = MediaUtils.singletonList2(TypeParameterFactory.createTypeParameter(
                c,
                2,
                Name.identifier("T"),
                0,
                DataSource.DEFAULT_TYPE
        ));
        // Type parameters may be set only once, and the member scope created next receives this
        // same list.
        if (c.typeParameters != null) {
            throw new IllegalStateException("Type parameters are already set for " + c.getName());
        }
        ArrayList typeParameters = c.typeParameters = new ArrayList<>(params);
        c.memberScope = new ClassMemberScope(c, typeParameters, c.supertypes, c.constructors);
        Set<ConstructorDescriptor> constructorSet = Collections.emptySet();
        if (constructorSet == null) {
            ClassDescriptor.reportNullArgument(13);
            throw null;
        }
        for (ConstructorDescriptor constructor : constructorSet) {
            constructor.returnType = c.getDefaultType();
        }
        // tClass is assigned last, after every earlier step has succeeded.
        tClass = c;
    }
}
