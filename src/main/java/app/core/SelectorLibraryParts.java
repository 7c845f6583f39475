package app.core;

/*
 * Library code that R8 merged into Selector: kotlin-reflect internals (the class-value caches that
 * build a KClassImpl / KPackageImpl for a Java class, and a check on an unwrapped type). The build
 * leaves this file out: kotlin-reflect serves this code and its internals aren't public. Nothing in
 * the app uses Selector with these kinds (only KIND_16 to KIND_29 are read).
 */
final class SelectorLibraryParts {
    // from Selector.java, line 93 of the last commit (kind 5 of invoke())
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 5: {
                Class clazz = (Class) object;
                Intrinsics.checkNotNullParameter(clazz, "it");
                return new ClassEntry(clazz);
            }
    // from Selector.java, line 98 of the last commit (kind 6 of invoke())
            case 6: {
                Class clazz = (Class) object;
                Intrinsics.checkNotNullParameter(clazz, "it");
                return new ClassInfo(clazz);
            }
    // from Selector.java, line 103 of the last commit (kind 7 of invoke())
            case 7: {
                NullableKindType nullableKindType = (NullableKindType) object;
                Intrinsics.checkNotNullExpressionValue(nullableKindType, "it");
                return nullableKindType.unwrapSource() instanceof ImageRequestSource;
            }
        }
    }
}
