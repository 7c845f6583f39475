/*
 * A constant value whose type is computed from the module. getType runs the stored function on the
 * module and returns its result unchanged. Before returning, a non-error type goes through checks
 * on its declaration descriptor's module and on the unsigned array class ids.
 */
package app.core;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class ModuleTypeMapper extends ConstantValueBase {
    public final Function1 transformer;

    public ModuleTypeMapper(List list, Function1 transformer) {
        // The list is handed to the base as the constant's value, and transformer is not
        // null-checked here.
        super(list);
        this.transformer = transformer;
    }

    @Override
    public final KotlinType getType(ContentSource moduleDescriptor) {
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        KotlinType kotlinType = (KotlinType) this.transformer.invoke(moduleDescriptor);
        // Error types skip the checks and are returned directly.
        if (!Constants.isError(kotlinType)) {
            Annotations descriptor = kotlinType.getConstructor().getDeclarationDescriptor();
            // The results of these checks are not used.
            if ((descriptor == null || Constants.getModule(descriptor) == null) && !Constants.hasClassId(kotlinType, JvmNames.U_BYTE_ARRAY.toUnsafe()) && !Constants.hasClassId(kotlinType, JvmNames.U_SHORT_ARRAY.toUnsafe()) && !Constants.hasClassId(kotlinType, JvmNames.U_INT_ARRAY.toUnsafe())) {
                Constants.hasClassId(kotlinType, JvmNames.U_LONG_ARRAY.toUnsafe());
            }
        }
        return kotlinType;
    }
}
