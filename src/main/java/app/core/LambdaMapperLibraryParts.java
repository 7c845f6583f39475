package app.core;

/*
 * Code that R8 merged into LambdaMapper, kept here and left out of the build: kotlin-reflect's small
 * lambdas (type of a resolved annotation class, TypeInfo.toString, the annotation-target type of a
 * module, the first annotation of the package scope, ClassId of a method's return type / of a class;
 * kinds 0, 20, 22, 23, 25, 26, 27) with their shared instances. kotlin-reflect runs them itself;
 * nothing in the tree reads these instances. Also kinds 2-4 (QueueEntry priority / expiry / id),
 * 14 (ClassIdPath), 28 and 29 (kotlin-reflect descriptor "rendered | package" names) with their
 * instances: their types exist nowhere in the tree and nothing reads these instances.
 */
final class LambdaMapperLibraryParts {
    // from LambdaMapper.java, lines 23-23 of the file before this move
    public static final LambdaMapper UNWRAP_MODULE = new LambdaMapper(1, 0);

    // from LambdaMapper.java, lines 43-43 of the file before this move
    public static final LambdaMapper TO_STRING_X = new LambdaMapper(1, 20);

    // from LambdaMapper.java, lines 45-46 of the file before this move
    public static final LambdaMapper TO_STRING_Y = new LambdaMapper(1, 22);
    public static final LambdaMapper MODULE_TYPE = new LambdaMapper(1, 23);

    // from LambdaMapper.java, lines 48-50 of the file before this move
    public static final LambdaMapper RC_FROM_MODULE = new LambdaMapper(1, 25);
    public static final LambdaMapper RETURN_TYPE_NAME = new LambdaMapper(1, 26);
    public static final LambdaMapper CLASS_NAME = new LambdaMapper(1, 27);

    // from LambdaMapper.java, lines 63-64 of the file before this move
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ((TypedNode) (NodeProvider) obj).getType();

    // from LambdaMapper.java, lines 173-177 of the file before this move
            case 20: {
                TypeInfo type = (TypeInfo) obj;
                Intrinsics.checkNotNullParameter(type, "it");
                return type.toString();
            }

    // from LambdaMapper.java, lines 182-199 of the file before this move
            case 22: {
                TypeInfo type = (TypeInfo) obj;
                Intrinsics.checkNotNullParameter(type, "it");
                return type.toString();
            }
            case 23: {
                ContentSource module = (ContentSource) obj;
                Intrinsics.checkNotNullParameter(module, "module");
                NodeProvider target = RecyclerFactory.resolveClass(AnnotationResolver.INSTANCE, module.getSchema().get(JvmNames.TARGET));
                TypeInfo type;
                if (target != null) {
                    type = ((TypedNode) target).getType();
                } else {
                    type = null;
                }
                // An unresolved target gives an error type instead of null.
                return type == null ? ErrorUtils.createErrorTypeForKind(ErrorCode.UNMAPPED_ANNOTATION_TARGET_TYPE) : type;
            }

    // from LambdaMapper.java, lines 206-228 of the file before this move
            case 25: {
                ContentSource module = (ContentSource) obj;
                Intrinsics.checkNotNullParameter(module, "module");
                Iterable members = (List) AppHelpers.getValue(((Priority) module.resolveItem(KnownNames.PACKAGE_FQN)).members, Priority.memberScopeKey[0]);
                ArrayList annotations = new ArrayList<>();
                for (Object member : members) {
                    if (member instanceof AnnotationEntry) {
                        annotations.add(member);
                    }
                }
                // The first AnnotationEntry member, or null when there is none.
                return (AnnotationEntry) CollectionsKt.firstOrNull(annotations);
            }
            case 26: {
                Class returnType = ((Method) obj).getReturnType();
                Intrinsics.checkNotNullExpressionValue(returnType, "it.returnType");
                return ClassIdMapper.toClassId(returnType);
            }
            case 27: {
                Class type = (Class) obj;
                Intrinsics.checkNotNullExpressionValue(type, "it");
                return ClassIdMapper.toClassId(type);
            }

    // from LambdaMapper.java, lines 174-184 of the file before this move
            case 28: {
                DescriptorNode descriptor = (DescriptorNode) obj;
                Intrinsics.checkNotNullParameter(descriptor, "descriptor");
                // Result reads "rendered | package name".
                return Renderer.DEFAULT.render(descriptor) + " | " + DescriptorLookup.getContainingPackage(descriptor).getName();
            }
            default: {
                DeclarationNode descriptor = (DeclarationNode) obj;
                Intrinsics.checkNotNullParameter(descriptor, "descriptor");
                return Renderer.DEFAULT.render(descriptor) + " | " + DescriptorLookup.findPackage(descriptor).getName();
            }

    // from LambdaMapper.java, lines 133-136 of the file before this move
            case 14:
                Intrinsics.checkNotNullParameter((ClassIdPath) obj, "it");
                // Always 0.
                return 0;

    // from LambdaMapper.java, lines 66-86 of the file before this move
            case 2: {
                QueueEntry entry = (QueueEntry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                EntryOverride override = entry.keyOverride;
                // Entries without an override get 99.
                return override != null ? override.priority : 99;
            }
            case 3: {
                QueueEntry entry = (QueueEntry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                EntryOverride override = entry.keyOverride;
                // Entries without an override get Long.MAX_VALUE.
                return override != null ? override.expiry : Long.MAX_VALUE;
            }
            case 4: {
                QueueEntry entry = (QueueEntry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                String str = entry.id;
                // Never returns null. A missing id becomes "".
                return str == null ? "" : str;
            }
        }
    }

    // from LambdaMapper.java, lines 44-45 of the file before this move
    public static final LambdaMapper DESCRIPTOR_NAME = new LambdaMapper(1, 28);
    public static final LambdaMapper DESCRIPTOR_NAME_DEFAULT = new LambdaMapper(1, 29);

    // from LambdaMapper.java, lines 36-36 of the file before this move
    public static final LambdaMapper RETURN_ZERO = new LambdaMapper(1, 14);

    // from LambdaMapper.java, lines 24-26 of the file before this move
    public static final LambdaMapper PRIORITY_OR_99 = new LambdaMapper(1, 2);
    public static final LambdaMapper LONG_OR_MAX = new LambdaMapper(1, 3);
    public static final LambdaMapper NAME_OR_EMPTY = new LambdaMapper(1, 4);
}
