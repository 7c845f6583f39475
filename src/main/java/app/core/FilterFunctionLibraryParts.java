package app.core;

/*
 * Library code that R8 merged into FilterFunction: kotlin-reflect descriptor lambdas (classifier
 * name match, extension receiver type, return type). The build leaves this file out: kotlin-reflect
 * serves this code and its internals aren't public. Nothing in the app reads these constants.
 */
final class FilterFunctionLibraryParts {
    // from FilterFunction.java, line 51 of the last commit
    public static final FilterFunction matchesTargetName = new FilterFunction(1, 27);
    // from FilterFunction.java, line 52 of the last commit
    public static final FilterFunction extensionReceiverType = new FilterFunction(1, 28);
    // from FilterFunction.java, line 53 of the last commit
    public static final FilterFunction returnType = new FilterFunction(1, 29);
    // from FilterFunction.java, line 262 of the last commit (kinds 27, 28 and the default, 29, of invoke())
    public final Object invoke(Object arg) {
        switch (this.family) {
            case 27:
                {
                    ClassifierRef classifier = ((TypeWithConstructor) arg).getConstructor().getClassifier();
                    Boolean matches;
                    if (classifier == null) {
                        matches = Boolean.FALSE;
                    } else {
                        IdentifierName name = classifier.getName();
                        QualifiedName target = KnownNames.targetName;
                        // The cheap short-name check runs first, so the full name is only computed
                        // for candidates; both must equal the target.
                        matches = Intrinsics.areEqual(name, target.shortName()) && Intrinsics.areEqual(DescriptorNames.fqNameOf(classifier), target);
                    }
                    return matches;
                }
            case 28:
                {
                    CallableRef callable = (CallableMember) arg;
                    ReceiverParameter receiver = callable.getExtensionReceiverParameter();
                    // Callers must pass only extension members; a missing receiver throws here.
                    Intrinsics.checkNotNull(receiver);
                    KotlinTypeRef type = receiver.getType();
                    return type;
                }
            default:
                {
                    CallableRef callable = (CallableMember) arg;
                    KotlinTypeRef returnType = callable.getReturnType();
                    // Throws when the callable has no return type.
                    Intrinsics.checkNotNull(returnType);
                    return returnType;
                }
        }
    }
}
