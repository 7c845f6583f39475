package app.core;

/*
 * Code that R8 merged into ScreenTask, kept here and left out of the build: the default kind is
 * kotlin-reflect's lazy type-parameter resolution (JavaTypeResolver / TypeParameterUpperBoundEraser
 * internals, not public; kotlin-reflect does it itself). Nothing in the tree constructs ScreenTask
 * with a kind other than 0, 1 or 2.
 */
final class ScreenTaskLibraryParts {
    // from ScreenTask.java, lines 50-50 of the file before this move
    public final Object invoke() {
        ActionModeView fallback = null;

    // from ScreenTask.java, lines 157-163 of the file before this move
                Dispatcher dispatcher = (Dispatcher) ((Dispatcher) first).second;
                Annotations returnType = ((CallableDescriptor2) fourth).getReturnType();
                ActionModeView view = returnType != null ? returnType.asView() : fallback;
                TypeAttributes attrs = (TypeAttributes) third;
                attrs.getClass();
                TypeAttributes copy = TypeAttributes.copy(TypeAttributes.copy(attrs, 0, false, null, view, 31), 0, ((RawTypeOwner) fifth).getRawType(), null, null, 59);
                return dispatcher.typeParameterType((TypeParameter) second, copy);
    }
}
