package app.core;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt;

/*
 * Library code that R8 merged into AppUtils (androidx profileinstaller diagnostics, media3 chunk /
 * codec-info / playback pieces, androidx lifecycle ViewModelProvider.Factory, kotlin-reflect type
 * enhancement and type-parameter erasure, okio path helpers, okhttp URL percent-coding, query
 * parameters, ALPN protocol lists and public-suffix lookup). The build leaves this file out: the real
 * libraries serve this code and their internals aren't public. Nothing in the app calls these members;
 * AppUtils' instance side was constructed only by a library copy (BufferClearer).
 */
final class AppUtilsLibraryParts {
    // from AppUtils.java, line 56 (working file, before the move)
    public final class AppUtils implements PlaybackObserver, AvailabilityCheck, Resolver3, ChunkCursor, CodecInfoSource, ChunkFilter, Matcher3, Callback6 {
    public final int version;

    public AppUtils(int version) {
        this.version = version;
    }

    /**
     * config is not read; version is always 14.
     */
    public AppUtils(Config config) {
        this.version = 14;
    }

    @Override
    public void reset() {}

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public long getChunkStartTimeUs() {
        throw new NoSuchElementException();
    }

    /**
     * Version 22 ignores every result. For codes 6, 7 and 8, data must be a Throwable because it
     * is cast for the log call.
     */
    @Override
    public void onResult(int code, Serializable data) {
        switch(this.version) {
            case 22:
                break;
            default:
                String message;
                switch(code) {
                    case 1:
                        message = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        message = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        message = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        message = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        message = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        message = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 9:
                    default:
                        message = "";
                        break;
                    case 10:
                        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                }

                // Only these failure codes are logged.
                if (code == 6 || code == 7 || code == 8) {
                    Log.e("ProfileInstaller", message, (Throwable) data);
                }
        }

    }

    private void onDiagnostic(int code, Serializable data) {}

    @Override
    public boolean matches(TypeConstructor first, TypeConstructor second) {
        // failNullArgument always throws, so the throw null after it is never reached.
        if (first == null) {
            failNullArgument(0);
            throw null;
        }
        if (second == null) {
            failNullArgument(1);
            throw null;
        }
        return first.equals(second);
    }

    @Override
    public long getChunkEndTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean shouldFilter(ImageScale2 mediaChunk) {
        Object dimension = mediaChunk.width;
        int firstOffset = !(dimension instanceof Dimension.Pixels) ? 2147483647 : ((Dimension.Pixels) dimension).px;
        if (firstOffset > 100) {
            dimension = mediaChunk.height;
            int secondOffset = !(dimension instanceof Dimension.Pixels) ? 2147483647 : ((Dimension.Pixels) dimension).px;
            return secondOffset > 100;
        }
        return false;
    }

    @Override
    public BaseLifecycle resolve(Class modelClass) {
        return new BufferClearer();
    }

    @Override
    public BaseLifecycle resolve(Class modelClass, MutableCreationExtras extras) {
        return this.resolve(modelClass);
    }

    @Override
    public BaseLifecycle resolve(MemberInfo memberInfo, MutableCreationExtras extras) {
        return this.resolve(IntArrays.toJavaClass(memberInfo), extras);
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public boolean isSizeSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Only secure playback of video/avc is reported; every other feature gives false.
        if ("secure-playback".equals(feature)) {
            return "video/avc".equals(mimeType);
        }
        return false;
    }

    @Override
    public boolean isReady() {
        // The count, the timestamp and the cached result are shared, and they are only touched
        // under LOCK.
        synchronized (DescriptorLimit.LOCK) {
            // re-counts the open descriptors every 30 calls or every 30 seconds
            if (DescriptorLimit.checkCount++ >= 30 || SystemClock.uptimeMillis() > DescriptorLimit.lastCheckTime + 30000L) {
                DescriptorLimit.checkCount = 0;
                DescriptorLimit.lastCheckTime = SystemClock.uptimeMillis();
                // A directory that cannot be listed counts as empty, so the check then reports
                // ready.
                String[] names = DescriptorLimit.FD_DIR.list();
                if (names == null) {
                    names = new String[0];
                }
                // Between recounts this cached answer is returned.
                DescriptorLimit.belowLimit = names.length < 800;
            }
            boolean belowLimit = DescriptorLimit.belowLimit;
            return belowLimit;
        }
    }

    @Override
    public boolean isFormatSupported(String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public boolean isHardwareAccelerated() {
        return false;
    }
    }

    // from AppUtils.java, line 237 (working file, before the move)
    /**
     * Always throws IllegalArgumentException. Index 1 names the parameter "b", and any other index
     * names it "a".
     */
    public static void failNullArgument(int index) {
        Object[] args = new Object[3];
        if (index != 1) {
            args[0] = "a";
        } else {
            args[0] = "b";
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
        args[2] = "equals";
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    // from AppUtils.java, line 274 (working file, before the move)
    /**
     * Non-raw attributes are first forced to flexibility 1. Flexibility ordinal 2 projects
     * erasedUpperBound with kind 1. For ordinals 0 and 1 the result depends on varianceKind: 2
     * gives kind 1 on the nullable Any type; 1 and 3 give kind 3 on the bound when its constructor
     * has parameters, else the erased projection. Any other ordinal or variance throws.
     */
    public static TypeProjection resolveDefaultType(TypeParameter typeParameter, TypeAttributes typeAttr, Dispatcher typeParameterUpperBoundEraser, KotlinType erasedUpperBound) {
        Intrinsics.checkNotNullParameter(typeAttr, "typeAttr");
        Intrinsics.checkNotNullParameter(typeParameterUpperBoundEraser, "typeParameterUpperBoundEraser");
        Intrinsics.checkNotNullParameter(erasedUpperBound, "erasedUpperBound");
        if (!(typeAttr instanceof TypeAttributes)) {
            return new ErrorResult2(3, erasedUpperBound);
        }
        if (!typeAttr.isRaw) {
            typeAttr = typeAttr.withFlexibility(1);
        }
        int flexibility = StringUtils3.ordinalOf(typeAttr.flexibility);
        TypeProjection projection;
        if (flexibility != 0 && flexibility != 1) {
            if (flexibility != 2) {
                throw new ErrorResult();
            }
            projection = new ErrorResult2(1, erasedUpperBound);
        } else {
            int variance = typeParameter.varianceKind();
            int usesUpperBound = 1;
            if (variance != 1) {
                if (variance != 2) {
                    if (variance != 3) {
                        throw null;
                    }
                } else {
                    usesUpperBound = 0;
                }
            }
            if (usesUpperBound == 0) {
                projection = new ErrorResult2(1, TypeParameterUtilsKt.builtInsOf(typeParameter).nullableAnyType());
            } else {
                Collection parameters = erasedUpperBound.getConstructor().getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters, "erasedUpperBound.constructor.parameters");
                projection = !parameters.isEmpty() ? new ErrorResult2(3, erasedUpperBound) : TypeChecks.erasedProjection(typeParameter, typeAttr);
            }
        }
        return projection;
    }

    // from AppUtils.java, line 320 (working file, before the move)
    /**
     * Writes each protocol name as one length byte followed by its UTF-8 bytes, in list order,
     * with HTTP_1_0 left out. Example: h2 and http/1.1 give 2 'h' '2' 8 'h' 't' 't' 'p' '/' '1'
     * '.' '1'. The length byte is the char count, which equals the byte count for ASCII names.
     */
    public static byte[] encodeProtocols(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Buffer buffer = new Buffer();
        for (String protocol : (ArrayList<String>) filterProtocols(protocols)) {
            buffer.writeByte(protocol.length());
            buffer.writeUtf8(protocol);
        }
        return buffer.readByteArray();
    }

    // from AppUtils.java, line 365 (working file, before the move)
    /**
     * Enhances one type from the qualifier sequence. index is this type's slot in qualifiers.
     * position is 1 for a flexible lower bound, 2 for an upper bound and 3 for a plain type, as
     * enhanceType passes them. The result holds the new type (null when nothing changed), the
     * number of slots used, and a flag set only when nullability changed and keepFlag is on.
     */
    public static ContextBarListener computeEnhancedType(ActionModeView type, ActionCallback2 qualifiers, int index, int position, boolean isHeadTypeConstructor, boolean forceFlexible) {
        UiHelpers.throwNullParam(position, "<this>");
        // 0 leaves the type arguments untouched
        int enhanceArguments = forceFlexible && isHeadTypeConstructor ? 0 : 1;
        // A plain type without arguments still uses its own slot, hence a count of 1.
        if (position == 3 && type.getArguments().isEmpty()) {
            return new ContextBarListener(null, 1, false);
        }
        Classifier classifier = type.getConstructor().getClassifier();
        if (classifier == null) {
            return new ContextBarListener(null, 1, false);
        }
        // These are the qualifiers for this type itself; its arguments read the slots that follow.
        SpecPair typeQualifiers = (SpecPair) qualifiers.invoke(index);
        CompositeAnnotations nullabilityDefault = TypeEnhancementKt.enhancedNullability;
        UiHelpers.throwNullParam(position, "<this>");
        Classifier enhancedClassifier;
        mapClassifier: {
            // Read-only to mutable mapping applies only to a lower bound, and mutable to read-only
            // only to an upper bound. Plain types are never remapped.
            if (position != 3 && classifier instanceof ClassDescriptor) {
                if (typeQualifiers.mutability == Mutability.READ_ONLY && position == 1) {
                    ClassDescriptor classDescriptor = (ClassDescriptor) classifier;
                    String collectionCanonicalName = CollectionMappings.collectionCanonicalName;
                    QualifiedNameKey readOnlyName = DescriptorNames.fqNameOf(classDescriptor);
                    HashMap readOnlyToMutable = CollectionMappings.readOnlyToMutable;
                    // A read-only name that maps to null is rejected rather than left unchanged.
                    if (readOnlyToMutable.containsKey(readOnlyName)) {
                        QualifiedName mutableName = (QualifiedName) readOnlyToMutable.get(DescriptorNames.fqNameOf(classDescriptor));
                        if (mutableName == null) {
                            throw new IllegalArgumentException("Given class " + classDescriptor + " is not a mutable collection");
                        }
                        enhancedClassifier = TypeParameterUtilsKt.builtInsOf(classDescriptor).classFor(mutableName);
                        break mapClassifier;
                    }
                }
                Mutability mutable = Mutability.MUTABLE;
                if (typeQualifiers.mutability == mutable && position == 2) {
                    ClassDescriptor classDescriptor = (ClassDescriptor) classifier;
                    String collectionCanonicalName = CollectionMappings.collectionCanonicalName;
                    QualifiedNameKey mutableName = DescriptorNames.fqNameOf(classDescriptor);
                    if (CollectionMappings.mutableToReadOnly.containsKey(mutableName)) {
                        enhancedClassifier = MainDialogs.toReadOnlyCollection(classDescriptor);
                    } else {
                        enhancedClassifier = null;
                    }
                } else {
                    enhancedClassifier = null;
                }
            } else {
                enhancedClassifier = null;
            }
        }
        UiHelpers.throwNullParam(position, "<this>");
        Boolean markedNullable;
        // NULLABLE and NOT_NULL force the mark. Any other qualifier, and every plain type, keeps
        // the type's own mark.
        if (position != 3) {
            Nullability nullability = typeQualifiers.nullability;
            if (nullability == null) {
                markedNullable = null;
            } else {
                switch (nullability) {
                    case NULLABLE:
                        markedNullable = Boolean.TRUE;
                        break;
                    case NOT_NULL:
                        markedNullable = Boolean.FALSE;
                        break;
                    default:
                        markedNullable = null;
                        break;
                }
            }
        } else {
            markedNullable = null;
        }
        TypeConstructor typeConstructor;
        if (enhancedClassifier == null || (typeConstructor = enhancedClassifier.getTypeConstructor()) == null) {
            typeConstructor = type.getConstructor();
        }
        Intrinsics.checkNotNullExpressionValue(typeConstructor, "enhancedClassifier?.typeConstructor ?: constructor");
        // Arguments take slots in depth-first order. Example: for Map<String, List<Int>> at slot
        // 5, String takes 6, List 7 and Int 8, so consumed is 4.
        int nextIndex = index + 1;
        Iterable arguments = type.getArguments();
        Iterable parameters = typeConstructor.getParameters();
        Intrinsics.checkNotNullExpressionValue(parameters, "typeConstructor.parameters");
        Iterator argumentIterator = arguments.iterator();
        Iterator parameterIterator = parameters.iterator();
        ArrayList enhancedArguments = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(arguments, 10), CollectionsKt.collectionSizeOrDefault(parameters, 10)));
        // Arguments and parameters are paired up to the shorter of the two lists. The constructor
        // here may be the remapped one.
        while (argumentIterator.hasNext() && parameterIterator.hasNext()) {
            Object next = argumentIterator.next();
            TypeParameter parameter = (TypeParameter) parameterIterator.next();
            TypeProjection argument = (TypeProjection) next;
            ResourceStore enhanced;
            // With argument enhancement switched off, an argument uses no slot and keeps its
            // original type.
            if (enhanceArguments == 0) {
                enhanced = new ResourceStore(null, 0);
            } else if (!argument.isStarProjection()) {
                enhanced = enhanceType(argument.getType().unwrap(), qualifiers, nextIndex, forceFlexible);
            } else if (((SpecPair) qualifiers.invoke(nextIndex)).nullability == Nullability.FORCE_FLEXIBILITY) {
                NullableKindType unwrapped = argument.getType().unwrap();
                enhanced = new ResourceStore(DialogUtils.flexibleType(FlexibleTypesKt.lowerIfFlexible(unwrapped).withNullability(false), FlexibleTypesKt.upperIfFlexible(unwrapped).withNullability(true)), 1);
            } else {
                enhanced = new ResourceStore(null, 1);
            }
            nextIndex += enhanced.count;
            KotlinType enhancedType = (KotlinType) enhanced.store;
            TypeProjection enhancedArgument;
            if (enhancedType != null) {
                int projectionKind = argument.getProjectionKind();
                UiHelpers.checkEnumValue(projectionKind, "arg.projectionKind");
                enhancedArgument = TypeFactory.projection(enhancedType, projectionKind, parameter);
            } else if (enhancedClassifier != null && !argument.isStarProjection()) {
                KotlinType argumentType = argument.getType();
                Intrinsics.checkNotNullExpressionValue(argumentType, "arg.type");
                int projectionKind = argument.getProjectionKind();
                UiHelpers.checkEnumValue(projectionKind, "arg.projectionKind");
                enhancedArgument = TypeFactory.projection(argumentType, projectionKind, parameter);
            } else {
                // Unchanged star arguments are rebuilt only after remapping; otherwise null keeps
                // the original.
                enhancedArgument = enhancedClassifier != null ? TypeChecks.starProjection(parameter) : null;
            }
            enhancedArguments.add(enhancedArgument);
        }
        int consumed = nextIndex - index;
        anyEnhanced: {
            // When nothing changed, no type is returned, but the slots used are still reported so
            // the caller's index stays aligned.
            if (enhancedClassifier == null && markedNullable == null) {
                if (!enhancedArguments.isEmpty()) {
                    for (TypeProjection enhancedArgument : (ArrayList<TypeProjection>) enhancedArguments) {
                        if (enhancedArgument != null) {
                            break anyEnhanced;
                        }
                    }
                }
                return new ContextBarListener(null, consumed, false);
            }
        }
        Annotations annotations = type.getAnnotations();
        CompositeAnnotations mutabilityDefault = TypeEnhancementKt.enhancedMutability;
        CompositeAnnotations mutabilityAnnotations = enhancedClassifier == null ? null : mutabilityDefault;
        CompositeAnnotations nullabilityEnhanced = TypeEnhancementKt.enhancedNullability;
        CompositeAnnotations nullabilityAnnotations = markedNullable != null ? nullabilityEnhanced : null;
        Annotations[] annotationGroups = new Annotations[3];
        boolean defaultWrapped = false;
        annotationGroups[0] = annotations;
        annotationGroups[1] = mutabilityAnnotations;
        annotationGroups[2] = nullabilityAnnotations;
        // The original annotations are combined with the mutability and nullability marks only
        // when those were applied. A single group is used directly.
        ArrayList presentAnnotations = (ArrayList) CollectionsKt.listOfNotNull(annotationGroups);
        int size = presentAnnotations.size();
        if (size == 0) {
            throw new IllegalStateException("At least one Annotations object expected".toString());
        }
        AttributeSet2 attributes = TypeFactory.toAttributes(size != 1 ? new CompositeAnnotations(1, CollectionsKt.toList(presentAnnotations)) : (Annotations) CollectionsKt.single(presentAnnotations));
        Iterable originalArguments = type.getArguments();
        Iterator enhancedIterator = enhancedArguments.iterator();
        Iterator originalIterator = originalArguments.iterator();
        ArrayList mergedArguments = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(enhancedArguments, 10), CollectionsKt.collectionSizeOrDefault(originalArguments, 10)));
        // Any null entry falls back to the original argument at the same place.
        while (enhancedIterator.hasNext() && originalIterator.hasNext()) {
            Object next = enhancedIterator.next();
            TypeProjection original = (TypeProjection) originalIterator.next();
            TypeProjection enhancedArgument = (TypeProjection) next;
            if (enhancedArgument != null) {
                original = enhancedArgument;
            }
            mergedArguments.add(original);
        }
        ActionModeView simpleType = DialogUtils.simpleType(mergedArguments, attributes, typeConstructor, markedNullable != null ? markedNullable.booleanValue() : type.isMarkedNullable());
        ActionModeView result = typeQualifiers.boundsFlag ? new DefinitelyNotNullType(simpleType) : simpleType;
        boolean wrapped = markedNullable != null && typeQualifiers.keepFlag ? true : defaultWrapped;
        return new ContextBarListener(result, consumed, wrapped);
    }

    // from AppUtils.java, line 554 (working file, before the move)
    /**
     * Returns the enhanced type, or null when unchanged, with the number of qualifier slots it
     * used. Error types keep their one slot but are never changed.
     */
    public static ResourceStore enhanceType(NullableKindType type, ActionCallback2 qualifiers, int index, boolean forceFlexible) {
        boolean isError = LifecycleScopes.isError(type);
        NullableKindType result = null;
        if (isError) {
            return new ResourceStore(null, 1);
        }
        ResourceStore enhanced;
        if (type instanceof FlexibleType) {
            boolean isRaw = type instanceof RawFlexibleType;
            FlexibleType flexibleType = (FlexibleType) type;
            // Both bounds read the same slots starting at index, and the count is taken from the
            // lower bound. The two bounds are therefore assumed to have the same argument shape.
            ContextBarListener enhancedLowerType = computeEnhancedType(flexibleType.getLowerBound(), qualifiers, index, 1, isRaw, forceFlexible);
            ContextBarListener enhancedUpperType = computeEnhancedType(flexibleType.getUpperBound(), qualifiers, index, 2, isRaw, forceFlexible);
            ActionModeView enhancedUpper = (ActionModeView) enhancedUpperType.contextView;
            ActionModeView enhancedLower = (ActionModeView) enhancedLowerType.contextView;
            NullableKindType lowerResult = enhancedLower;
            if (lowerResult != null || enhancedUpper != null) {
                // When neither bound is wrapped, the flexible type is rebuilt. An unchanged bound
                // is filled from the original, and a raw type stays raw.
                if (!enhancedLowerType.dismissed && !enhancedUpperType.dismissed) {
                    ActionModeView defaultUpperBound = flexibleType.getUpperBound();
                    ActionModeView defaultLowerBound = flexibleType.getLowerBound();
                    if (isRaw) {
                        if (lowerResult == null) {
                            enhancedLower = defaultLowerBound;
                            lowerResult = enhancedLower;
                        }
                        ActionModeView upperBound = enhancedUpper == null ? defaultUpperBound : enhancedUpper;
                        result = new RawFlexibleType(enhancedLower, upperBound);
                    } else {
                        if (lowerResult == null) {
                            enhancedLower = defaultLowerBound;
                            lowerResult = enhancedLower;
                        }
                        result = DialogUtils.flexibleType(enhancedLower, enhancedUpper == null ? defaultUpperBound : enhancedUpper);
                    }
                } else {
                    // When a bound is wrapped and the upper changed, a missing lower copies the
                    // upper. If only the lower changed, it is used alone. The result then goes
                    // through replaceAbbreviation with the original type.
                    if (enhancedUpper != null) {
                        if (lowerResult == null) {
                            enhancedLower = enhancedUpper;
                            lowerResult = enhancedLower;
                        }
                        lowerResult = DialogUtils.flexibleType(enhancedLower, enhancedUpper);
                    } else {
                        Intrinsics.checkNotNull(lowerResult);
                    }
                    result = LidomUtils.replaceAbbreviation(type, lowerResult);
                }
            }
            int consumed = enhancedLowerType.visibility;
            enhanced = new ResourceStore(result, consumed);
        } else {
            if (!(type instanceof ActionModeView)) {
                throw new ErrorResult();
            }
            ContextBarListener enhancedSimple = computeEnhancedType((ActionModeView) type, qualifiers, index, 3, false, forceFlexible);
            boolean wrap = enhancedSimple.dismissed;
            NullableKindType simpleResult = (ActionModeView) enhancedSimple.contextView;
            NullableKindType enhancedType = wrap ? LidomUtils.replaceAbbreviation(type, simpleResult) : simpleResult;
            int consumed = enhancedSimple.visibility;
            enhanced = new ResourceStore(enhancedType, consumed);
        }
        return enhanced;
    }

    // from AppUtils.java, line 670 (working file, before the move)
    public static okio.Path toPath(String s, boolean normalize) {
        Intrinsics.checkNotNullParameter(s, "<this>");
        Buffer buffer = new Buffer();
        buffer.writeUtf8(s);
        return okio.Path.get(buffer.readUtf8(), normalize);
    }

    // from AppUtils.java, line 677 (working file, before the move)
    /**
     * The path is converted without normalization.
     */
    public static okio.Path fileToPath(File file) {
        String separator = okio.Path.DIRECTORY_SEPARATOR;
        String s = file.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return toPath(s, false);
    }

    // from AppUtils.java, line 696 (working file, before the move)
    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    // from AppUtils.java, line 700 (working file, before the move)
    /**
     * Decodes input[pos, limit). Bits of defaults reset parameters: 1 sets pos to 0, 2 sets limit
     * to the length, 4 sets plusIsSpace to false. Without any '%' (or any '+' under plusIsSpace)
     * the substring is returned as is.
     */
    public static String percentDecode(String currentQuery, int pos, int limit, boolean plusIsSpace, int defaults) {
        if ((defaults & 1) != 0) {
            pos = 0;
        }
        if ((defaults & 2) != 0) {
            limit = currentQuery.length();
        }
        if ((defaults & 4) != 0) {
            plusIsSpace = false;
        }
        Intrinsics.checkNotNullParameter(currentQuery, "<this>");
        int i = pos;
        String decoded;
        while (i < limit) {
            char current = currentQuery.charAt(i);
            if (current != '%' && (current != '+' || !plusIsSpace)) {
                i++;
                continue;
            }
            // Escapes are written as bytes and the result is read back as UTF-8, so "%C3%A9"
            // yields the single character 'é'.
            Buffer out = new Buffer();
            out.writeUtf8(currentQuery, pos, i);
            while (i < limit) {
                int codePoint = currentQuery.codePointAt(i);
                int lowIndex;
                // A '%' decodes only when two hex digits follow inside limit; otherwise it is kept
                // as written. Example: "100%" and "%zz" come out unchanged.
                if (codePoint == 37 && (lowIndex = i + 2) < limit) {
                    int high = HexUtils.parseHexDigit(currentQuery.charAt(i + 1));
                    int low = HexUtils.parseHexDigit(currentQuery.charAt(lowIndex));
                    if (high != -1 && low != -1) {
                        out.writeByte((high << 4) + low);
                        i = Character.charCount(codePoint) + lowIndex;
                        continue;
                    }
                } else if (codePoint == 43 && plusIsSpace) {
                    out.writeByte(32);
                    i++;
                    continue;
                }
                out.writeUtf8CodePoint(codePoint);
                i += Character.charCount(codePoint);
            }
            decoded = out.readUtf8();
            return decoded;
        }
        decoded = currentQuery.substring(pos, limit);
        Intrinsics.checkNotNullExpressionValue(decoded, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return decoded;
    }

    // from AppUtils.java, line 757 (working file, before the move)
    /**
     * True only when s[index] is '%' and the next two chars lie before limit and are both hex
     * digits.
     */
    public static boolean isEncodedTriplet(int index, String s, int limit) {

        if (index + 2 < limit && s.charAt(index) == '%') {
            int high = HexUtils.parseHexDigit(s.charAt(index + 1));
            int low = HexUtils.parseHexDigit(s.charAt(index + 2));
            return high != -1 && low != -1;
        } else {
            return false;
        }
    }

    // from AppUtils.java, line 1033 (working file, before the move)
    /**
     * Splits a query into a flat list of name, value, name, value. A pair without '=' gets a null
     * value, and a value keeps any later '='. Example: "a=1&b&c=x=y" gives a, 1, b, null, c, x=y.
     * An empty query gives "" with null, and a trailing '&' adds another such pair.
     */
    public static ArrayList parseQueryParams(String query) {
        ArrayList result = new ArrayList();
        int pos = 0;

        int pairEnd;
        do {
            if (pos > query.length()) {
                return result;
            }

            pairEnd = StringsKt.indexOf(query, '&', pos, false);
            if (pairEnd == -1) {
                pairEnd = query.length();
            }

            int separator = StringsKt.indexOf(query, '=', pos, false);
            // An '=' belongs to this pair only when it comes before the next '&'.
            if (separator != -1 && separator <= pairEnd) {
                String part = query.substring(pos, separator);
                Intrinsics.checkNotNullExpressionValue(part, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                result.add(part);
                part = query.substring(separator + 1, pairEnd);
                Intrinsics.checkNotNullExpressionValue(part, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                result.add(part);
            } else {
                String name = query.substring(pos, pairEnd);
                Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                result.add(name);
                result.add((Object) null);
            }

            pos = pairEnd + 1;
        } while(true);
    }

    // from AppUtils.java, line 1073 (working file, before the move)
    /**
     * Appends pairs from a flat name/value list, the reverse of parseQueryParams. The list length
     * must be even because the value after each name is read. Names and values are written as
     * given, without encoding, and a null value writes the name without '='.
     */
    public static void writeQueryPairs(StringBuilder out, List queryNamesAndValues) {
        Intrinsics.checkNotNullParameter(queryNamesAndValues, "<this>");

        IntStepRange range = RangesKt.step(RangesKt.until(0, queryNamesAndValues.size()), 2);
        int first = range.first;
        int last = range.last;
        int step = range.step;
        if (step > 0 && first <= last || step < 0 && last <= first) {
            while(true) {
                String name = (String)queryNamesAndValues.get(first);
                String value = (String)queryNamesAndValues.get(first + 1);
                // A separator goes before every pair but the first, so there is never a trailing
                // '&'.
                if (first > 0) {
                    out.append('&');
                }

                out.append(name);
                if (value != null) {
                    out.append('=');
                    out.append(value);
                }

                if (first == last) {
                    return;
                }

                first += step;
            }
        }

    }

    // from AppUtils.java, line 1239 (working file, before the move)
    /**
     * Keeps the list order and drops only HTTP_1_0.
     */
    public static ArrayList filterProtocols(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        ArrayList noProtocol = new ArrayList();
        for (Object element : protocols) {
            if ((HttpProtocol) element != HttpProtocol.HTTP_1_0) {
                noProtocol.add(element);
            }
        }
        ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(noProtocol, 10));
        for (HttpProtocol it : (ArrayList<HttpProtocol>) noProtocol) {
            collection.add(it.protocolName);
        }
        return collection;
    }

    // from AppUtils.java, line 1257 (working file, before the move)
    /**
     * Percent-encodes input[pos, limit). Bits of defaults reset parameters first: 1 pos, 2 limit,
     * 8 alreadyEncoded, 16 strict, 32 plusIsSpace, 64 unicodeAllowed, 128 charset (null means
     * UTF-8). Returns a plain substring when nothing needs encoding.
     */
    public static String percentEncode(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed, Charset charset, int defaults) {
        if ((defaults & 1) != 0) {
            pos = 0;
        }
        if ((defaults & 2) != 0) {
            limit = input.length();
        }
        if ((defaults & 8) != 0) {
            alreadyEncoded = false;
        }
        if ((defaults & 16) != 0) {
            strict = false;
        }
        if ((defaults & 32) != 0) {
            plusIsSpace = false;
        }
        if ((defaults & 64) != 0) {
            unicodeAllowed = false;
        }
        Charset encoding;
        if ((defaults & 128) != 0) {
            encoding = null;
        } else {
            encoding = charset;
        }

        Intrinsics.checkNotNullParameter(input, "<this>");

        int i = pos;
        String encoded;
        while (i < limit) {
            int codePoint = input.codePointAt(i);
            // A code point stays as is when all of these hold: it is 32..126, or above that with
            // unicodeAllowed; it is not in encodeSet; it is not '%' unless the input counts as
            // already encoded (and, under strict, forms a valid escape); and it is not '+' under
            // plusIsSpace. The same test repeats below, with '+' handled first.
            if (codePoint >= 32
                    && codePoint != 127
                    && (codePoint < 128 || unicodeAllowed)
                    && !StringsKt.contains(encodeSet, (char) codePoint, false)
                    && (codePoint != 37 || alreadyEncoded && (!strict || isEncodedTriplet(i, input, limit)))
                    && (codePoint != 43 || !plusIsSpace)) {
                i += Character.charCount(codePoint);
                continue;
            }
            // The unchanged prefix is copied once. Everything from the first character that needs
            // work is rebuilt.
            Buffer out = new Buffer();
            out.writeUtf8(input, pos, i);
            Buffer encodedBytes = null;
            int current;
            for (; i < limit; i += Character.charCount(current)) {
                current = input.codePointAt(i);
                // already encoded input drops tabs, line breaks and form feeds
                if (!alreadyEncoded || current != 9 && current != 10 && current != 12 && current != 13) {
                    if (current == 43 && plusIsSpace) {
                        // Under plusIsSpace a '+' is a space marker, so in raw input it becomes
                        // "%2B" and is not read back as a space.
                        out.writeUtf8(alreadyEncoded ? "+" : "%2B");
                    } else if (current >= 32
                            && current != 127
                            && (current < 128 || unicodeAllowed)
                            && !StringsKt.contains(encodeSet, (char) current, false)
                            && (current != 37 || alreadyEncoded && (!strict || isEncodedTriplet(i, input, limit)))) {
                        out.writeUtf8CodePoint(current);
                    } else {
                        // One buffer serves all escaped characters and is drained after each one.
                        if (encodedBytes == null) {
                            encodedBytes = new Buffer();
                        }
                        // A character is escaped as its bytes in the chosen charset, or in UTF-8
                        // when none or UTF-8 is given. Example: 'é' is two bytes in UTF-8, so it
                        // gets two '%' escapes.
                        if (encoding != null && !encoding.equals(StandardCharsets.UTF_8)) {
                            int end = Character.charCount(current) + i;
                            if (i < 0) {
                                String message = TextBuilders.prefixed(i, "beginIndex < 0: ");
                                throw new IllegalArgumentException(message.toString());
                            }
                            if (end < i) {
                                String message = TextBuilders.joined(end, i, "endIndex < beginIndex: ", " < ");
                                throw new IllegalArgumentException(message.toString());
                            }
                            if (end > input.length()) {
                                String message = TextBuilders.startBuilder(end, "endIndex > string.length: ", " > ").append(input.length()).toString();
                                throw new IllegalArgumentException(message.toString());
                            }
                            if (encoding.equals(KotlinCharsets.UTF_8)) {
                                encodedBytes.writeUtf8(input, i, end);
                            } else {
                                String part = input.substring(i, end);
                                Intrinsics.checkNotNullExpressionValue(part, "substring(...)");
                                byte[] bytes = part.getBytes(encoding);
                                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                encodedBytes.write(bytes, 0, bytes.length);
                            }
                        } else {
                            encodedBytes.writeUtf8CodePoint(current);
                        }
                        // Each byte becomes '%' followed by two digits from HEX_DIGITS, high
                        // nibble first. The mask keeps negative bytes in 0..255.
                        for (byte b : encodedBytes.readByteArray()) {
                            out.writeByte(37);
                            char[] hexDigits = "0123456789ABCDEF".toCharArray();
                            out.writeByte(hexDigits[(b & 0xff) >> 4 & 0xf]);
                            out.writeByte(hexDigits[b & 0xf]);
                        }
                    }
                }
            }
            encoded = out.readUtf8();
            return encoded;
        }

        encoded = input.substring(pos, limit);
        Intrinsics.checkNotNullExpressionValue(encoded, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return encoded;
    }

    // from AppUtils.java, line 1381 (working file, before the move)
    /**
     * Binary search of the sorted rule bytes in label for the domain formed by
     * exceptionLabels[labelIndex..] joined with dots. Every rule, the last one included, must end
     * with a newline byte (10), because the scan for a rule's end stops only there. Returns the
     * matching rule decoded as UTF-8, or null when no rule equals the joined labels exactly.
     */
    public static final String findPublicSuffix(byte[] label, byte[][] exceptionLabels, int labelIndex) {
        byte[] wildcardLabel = PublicSuffixDatabase.WILDCARD_LABEL;
        int high = label.length;
        int low = 0;
        // binary search over the newline separated rules
        while (low < high) {
            int mid;
            // Step back from the midpoint to the preceding newline so the comparison always starts
            // at the beginning of a rule; -1 stands for the first rule.
            for (mid = (low + high) / 2; mid > -1 && label[mid] != 10; mid--) {}
            int start = mid + 1;
            int offset = 1;
            int end;
            // A rule is at least one byte long, so the search for its end starts one byte past its
            // start.
            while (true) {
                end = start + offset;
                if (label[end] == 10) {
                    break;
                }
                offset++;
            }
            int length = end - start;
            int currentLabel = labelIndex;
            int expectDot = 0;
            int labelByteIndex = 0;
            int byteIndex = 0;
            int compareResult;
            while (true) {
                int labelByte;
                // Between labels a '.' (46) is compared instead of a label byte. labelByteIndex
                // was set to -1, so it reaches 0 at the next label's first byte.
                if (expectDot != 0) {
                    labelByte = 46;
                    expectDot = 0;
                } else {
                    byte value = exceptionLabels[currentLabel][labelByteIndex];
                    byte[] emptyBytes = HexUtils.EMPTY_BYTES;
                    labelByte = value & 0xff;
                }
                byte ruleByte = label[start + byteIndex];
                byte[] emptyBytes = HexUtils.EMPTY_BYTES;
                // Bytes compare as unsigned values, and the rules must be sorted in that same
                // order for the search to work.
                compareResult = labelByte - (ruleByte & 0xff);
                if (compareResult != 0) {
                    break;
                }
                byteIndex++;
                labelByteIndex++;
                if (byteIndex == length) {
                    break;
                }
                if (exceptionLabels[currentLabel].length != labelByteIndex) {
                    continue;
                }
                if (currentLabel == exceptionLabels.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = 1;
                labelByteIndex = -1;
            }
            // A positive result means the domain sorts after this rule, so the search continues
            // after its newline. A negative result falls through to high = mid and searches
            // earlier rules.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = end + 1;
                    continue;
                }
                // A shared prefix counts only when both sides run out together. More domain bytes
                // left moves the search later, fewer moves it earlier. Example: rule "co" against
                // "co.uk" leaves 3 domain bytes, so the search moves past "co".
                int ruleBytesLeft = length - byteIndex;
                int labelBytesLeft = exceptionLabels[currentLabel].length - labelByteIndex;
                int labelCount = exceptionLabels.length;
                for (int next = currentLabel + 1; next < labelCount; next++) {
                    labelBytesLeft += exceptionLabels[next].length;
                }
                if (labelBytesLeft >= ruleBytesLeft) {
                    if (labelBytesLeft <= ruleBytesLeft) {
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                        return new String(label, start, length, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

}
