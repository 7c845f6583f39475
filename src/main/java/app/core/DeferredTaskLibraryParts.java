package app.core;

/*
 * Library code that R8 merged into DeferredTask: kotlin-reflect internals (type-alias constructor
 * substitution, nullable type specs, module resolver lookups). The build leaves this file out:
 * kotlin-reflect serves this code and its internals aren't public. Nothing in the app constructs
 * DeferredTask with these kinds.
 */
final class DeferredTaskLibraryParts {
    // from DeferredTask.java, line 237 of the last commit (kind 11)
    public final Object invoke() {
        switch (this.kind) {
            case 11: {
                Iterable value = (List) ((StateHolder) target).state.getValue();
                // A null state value is treated as an empty list, giving an empty result.
                if (value == null) {
                    value = EmptyList.INSTANCE;
                }
                // 10 is only the capacity hint used when the source is not a Collection.
                int size = CollectionsKt.collectionSizeOrDefault(value, 10);
                ArrayList list = new ArrayList<>(size);
                for (NullableKindType type : (Iterable<NullableKindType>) value) {
                    list.add(type.withSpec((TypeCaster) payload));
                }
                return list;
            }
    // from DeferredTask.java, line 344 of the last commit (kind 22)
            case 22: {
                Object marker = TypeAliasDescriptorImpl.MARKER;
                TypeAliasDescriptorImpl alias = (TypeAliasDescriptorImpl) target;
                LazyStorage storage = alias.storage;
                Descriptor firstRef;
                Descriptor descriptor = firstRef = (Descriptor) payload;
                Annotations annotations = ((BaseScreen) firstRef).getAnnotations();
                JvmFunctionSignature.JavaConstructor constructor = (JvmFunctionSignature.JavaConstructor) (Descriptor) payload;
                int ctorKind = constructor.kind();
                UiHelpers.throwNullMessage(ctorKind, "underlyingConstructorDescriptor.kind");
                AliasDescriptor aliasDescriptor = alias.aliased;
                EmptyOptions source = ((DescriptorWithSource) aliasDescriptor).getSource();
                Intrinsics.checkNotNullExpressionValue(source, "typeAliasDescriptor.source");
                AliasDescriptor aliasDescriptor2 = alias.aliased;
                // Builds the alias's constructor descriptor from the underlying constructor,
                // keeping its annotations, kind and the alias's source.
                JvmFunctionSignature.JavaConstructor substituted = new TypeAliasDescriptorImpl(storage, aliasDescriptor2, descriptor, alias, annotations, ctorKind, source);
                TypeAliasDescriptorImpl.MARKER.getClass();
                ClassifierType receiverType;
                // The receiver type is derived only when the aliased descriptor has an extension
                // receiver.
                if (aliasDescriptor.getExtensionReceiver() == null) {
                    receiverType = null;
                } else {
                    receiverType = ClassifierType.fromType(aliasDescriptor.getExtensionReceiverType());
                }
                if (receiverType != null) {
                    ReceiverType dispatch = constructor.dispatchReceiverParameter;
                    if (dispatch != null) {
                        receiver = dispatch.substitute(receiverType);
                        found = receiver;
                    }
                    Iterable iterable = constructor.getContextReceiverParameters();
                    Intrinsics.checkNotNullExpressionValue(iterable, "underlyingConstructorDes…contextReceiverParameters");
                    int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList list = new ArrayList<>(size);
                    for (ReceiverType contextReceiver : (Iterable<ReceiverType>) iterable) {
                        list.add(contextReceiver.substitute(receiverType));
                    }
                    List list1 = aliasDescriptor.getTypeParameters();
                    List list2 = alias.getValueParameters();
                    KotlinType returnType = alias.returnType;
                    Intrinsics.checkNotNull(returnType);
                    // The descriptor is initialized and returned only inside this branch;
                    // otherwise found stays null.
                    substituted.initialize(null, receiver, list, list1, list2, returnType, 1, aliasDescriptor.visibility);
                    found = substituted;
                }
                return found;
            }
    // from DeferredTask.java, line 394 of the last commit (kind 23)
            case 23: {
                MenuController holder = ((ModuleHolder) target).holder;
                return ((ModuleData) holder.module).resolver.resolve((NestedMessage) payload, (RowProvider) holder.provider);
            }
    // from DeferredTask.java, line 70 of the last commit: local of invoke() read only by kind 22
        ReceiverType receiver = null;
    // App branch parked (not library code): from DeferredTask.java, line 252 of the last commit
    // (kind 15). It scrolls the live player's poster rail (LivePlayerActivity.rail, dimens()),
    // which the tree's LivePlayerActivity (the reduced base of ProEo) does not have; nothing
    // constructs DeferredTask with kind 15.
            case 15: {
                LivePlayerActivity activity = (LivePlayerActivity) target;
                View rail = activity.rail;
                if (rail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("riel");
                    throw null;
                }
                // Scrolls so the card sits 40 dp in from the rail's left edge. The offset is
                // clamped at 0, so cards near the start do not scroll past it.
                int offset = ((PosterCardView) payload).getLeft() - activity.dimens().dp(40);
                rail.scrollTo(offset < 0 ? 0 : offset, 0);
                return unit;
            }
        }
    }
}
