package app.core;

/*
 * Library code that R8 merged into StreamFieldMapper: kotlin-reflect descriptor renderer lambdas
 * (class source and type text, type identity, a descriptor's original). The build leaves this file
 * out: kotlin-reflect serves this code and its internals aren't public. Nothing in the app uses
 * StreamFieldMapper with these kinds (emptyText, typeIdentity, ellipsisText, typeIdentitySecond,
 * descriptorOriginal have no readers).
 */
final class StreamFieldMapperLibraryParts {
    // from StreamFieldMapper.java, line 229 of the last commit (kind 18 of invoke())
    public final Object invoke(Object leftValue) {
        switch (this.kind) {
            // Ignores its argument and always returns the empty string.
            case 18: {
                ClassSource source = (ClassSource)leftValue;
                return "";
            }
    // from StreamFieldMapper.java, line 234 of the last commit (kind 19 of invoke())
            // Kinds 19 and 21 return their argument unchanged.
            case 19: {
                TypeRef type = (TypeRef)leftValue;
                Intrinsics.checkNotNullParameter(type, "it");
                return type;
            }
    // from StreamFieldMapper.java, line 240 of the last commit (kind 20 of invoke())
            case 20: {
                Intrinsics.checkNotNullParameter((ClassSource)leftValue, "it");
                return "...";
            }
    // from StreamFieldMapper.java, line 244 of the last commit (kind 21 of invoke())
            case 21: {
                TypeRef type = (TypeRef)leftValue;
                Intrinsics.checkNotNullParameter(type, "it");
                return type;
            }
    // from StreamFieldMapper.java, line 249 of the last commit (kind 22 of invoke())
            case 22: {
                DeclarationDescriptor descriptor = (DeclarationDescriptor)leftValue;
                Intrinsics.checkNotNullParameter(descriptor, "it");
                return descriptor.getOriginal();
            }
        }
    }
}
