package app.core;

/*
 * Library code that R8 merged into ClickAction: kotlin-reflect's lazy type argument lookup
 * (KTypeImpl arguments: the Java type argument at an index) and the constructor that built it.
 * The build leaves this file out: kotlin-reflect serves it and its internals aren't public. Nothing
 * in the app builds ClickAction this way.
 */
final class ClickActionLibraryParts {
    // from ClickAction.java, line 51 of the last commit
    public final class ClickAction extends Lambda implements ResultSupplier {
    /**
     * Always builds case 5, which resolves argument number i of the type in lazyTypeReference
     * using the argument list in valueHolder.
     */
    public ClickAction(LazyTypeReference lazyTypeReference, int i, ValueHolder valueHolder) {
        super(0);
        this.caseIndex = 5;
        this.target = lazyTypeReference;
        this.index = i;
        this.callback = valueHolder;
    }
    }
    // from ClickAction.java, line 95 of the last commit (kind 5 of invoke())
    public final Object invoke() {
        switch (this.caseIndex) {
            case 5: {
                LazyTypeReference typeReference = (LazyTypeReference) this.target;
                TypeSupplier supplier = typeReference.p;
                // A missing supplier leaves type null, which ends in the non-generic error below.
                Type type = supplier != null ? (Type) supplier.invoke() : null;
                Type argument;
                if (type instanceof Class) {
                    Class cls = (Class) type;
                    // A plain class answers for any index: its array component type, or Object
                    // when it is not an array.
                    argument = cls.isArray() ? cls.getComponentType() : Object.class;
                    Intrinsics.checkNotNullExpressionValue(argument, "{\n                      \u2026                        }");
                } else if (type instanceof GenericArrayType) {
                    // An array type has exactly one argument, so only index 0 is valid.
                    if (this.index != 0) {
                        throw new ReflectionUnavailableError("Array type has been queried for a non-0th argument: " + typeReference, 1);
                    }
                    argument = ((GenericArrayType) type).getGenericComponentType();
                    Intrinsics.checkNotNullExpressionValue(argument, "{\n                      \u2026                        }");
                } else {
                    if (!(type instanceof ParameterizedType)) {
                        throw new ReflectionUnavailableError("Non-generic type has been queried for arguments: " + typeReference, 1);
                    }
                    // An index outside the cached argument list throws IndexOutOfBoundsException.
                    argument = (Type) ((List) ((ValueHolder) this.callback).getValue()).get(this.index);
                    if (argument instanceof WildcardType) {
                        WildcardType wildcard = (WildcardType) argument;
                        Type[] lowerBounds = wildcard.getLowerBounds();
                        Intrinsics.checkNotNullExpressionValue(lowerBounds, "argument.lowerBounds");
                        // A lower bound wins, as in "? super T". Otherwise the first upper bound
                        // is used, which is Object for a bare "?".
                        argument = (Type) ArraysKt.firstOrNull(lowerBounds);
                        if (argument == null) {
                            Type[] upperBounds = wildcard.getUpperBounds();
                            Intrinsics.checkNotNullExpressionValue(upperBounds, "argument.upperBounds");
                            argument = (Type) ArraysKt.first(upperBounds);
                        }
                    }
                    Intrinsics.checkNotNullExpressionValue(argument, "{\n                      \u2026                        }");
                }
                return argument;
            }
        }
    }
}
