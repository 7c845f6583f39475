package app.core

class FunctionClassMembers(storage: LazyStorage, descriptor: ClassDescriptor2) : MembersBase(storage, descriptor) {
    // Los dos primeros tipos de clase de función declaran una función; el resto, ninguna.
    override fun getMembers(): List<Any> {
        // Throws ClassCastException if the descriptor is any other type.
        val fcd = descriptor as FunctionClassDescriptor
        return when (fcd.kind) {
            // The boolean is true only for SuspendFunction.
            FunctionClassKind.Function -> listOf(createFunctionClass(fcd, false))
            FunctionClassKind.SuspendFunction -> listOf(createFunctionClass(fcd, true))
            else -> emptyList()
        }
    }
}
