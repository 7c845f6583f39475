package app.core;

/*
 * Code that R8 merged into ItemSelectorFunction, kept here and left out of the build: kotlin-reflect's
 * lambdas (variant 0: classifier is a class or type parameter; variants above 14: the
 * PredefinedEnhancementInfo signature builder for java/util/Spliterator). kotlin-reflect runs them
 * itself; nothing in the tree reads SELECTOR_0 or constructs a variant above 14.
 */
final class ItemSelectorFunctionLibraryParts {
    // from ItemSelectorFunction.java, lines 17-17 of the file before this move
    public static final ItemSelectorFunction SELECTOR_0 = new ItemSelectorFunction(1, 0);

    // from ItemSelectorFunction.java, lines 43-49 of the file before this move
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                TypeBase type = (Option) obj;
                Intrinsics.checkNotNullParameter(type, "it");
                Classifier classifier = type.getConstructor().getClassifier();
                // A null classifier gives false. Otherwise the result is true only for a class or
                // a type parameter.
                return Boolean.valueOf(classifier != null && (classifier instanceof ClassClassifier || classifier instanceof TypeParameter));

    // from ItemSelectorFunction.java, lines 115-115 of the file before this move
            // Variants above 14 register java/util/Spliterator with two qualifiers.

    // from ItemSelectorFunction.java, lines 117-123 of the file before this move
                TypeBuilder typeBuilder = (TypeBuilder) obj;
                Intrinsics.checkNotNullParameter(typeBuilder, "$this$function");
                String className = "java/util/".concat("Spliterator");
                TypeQualifiers[] qualifiers = new TypeQualifiers[2];
                // Both qualifier slots are set to NOT_NULL.
                qualifiers[1] = qualifiers[0] = PredefinedQualifiers.NOT_NULL;
                typeBuilder.addType(className, qualifiers);
        }
    }
}
