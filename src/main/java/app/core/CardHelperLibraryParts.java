package app.core;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsKt;
import androidx.media3.exoplayer.util.SntpClient;

/*
 * Library code that R8 merged into CardHelper (kotlin-reflect type-alias expansion and
 * Java signature keys, okio path check, okhttp Interceptor, media3 SampleStream / subtitle parser
 * factory / codec factory pieces, androidx lifecycle ViewModelProvider.Factory, androidx core font
 * entry accessors). The build leaves this file out: the real libraries serve this code and their
 * internals aren't public. Nothing in the app calls these members.
 */
final class CardHelperLibraryParts {
    // from CardHelper.java, line 43 (working file, before the move)
  public class CardHelper implements Resolver3, SourceLoader, ChunkSource, FormatSupportSource, Interceptor, ClassResolver {
  public CardHelper(StorageManager storageManager) {
    Intrinsics.checkNotNullParameter(storageManager, "storageManager");
    String name = DataSource.name;
    new ConcurrentHashMap(3, 1.0f, 2);
  }
  }

    // from CardHelper.java, line 207 (working file, before the move)
  public static final boolean isNotClassFile(Path2 file) {
    Path2 root = PathConstants.ROOT_PATH;
    file.getClass();
    ByteString slash = PathSeparators.SLASH;
    ByteString name = file.path;
    // Forward slashes are searched first; backslashes are searched only when the name has none.
    int lastSlash = ByteString.lastIndexOf(name, slash);
    if (lastSlash == -1) {
      lastSlash = ByteString.lastIndexOf(name, PathSeparators.BACKSLASH);
    }
    if (lastSlash != -1) {
      name = ByteString.substring(name, lastSlash + 1, 0, 2);
    } else if (file.getParent() != null && name.size() == 2) {
      name = ByteString.EMPTY;
    }
    String fileName = name.utf8();
    // Returns true for every name that does not end in ".class", in any letter case.
    return !StringsKt.endsWith(fileName, ".class", true);
  }

  public static final SpecialGenericSignatures.Companion.NameAndSignature createPackageAndMemberKey(String internalName, String name, String parameters, String returnType) {
    ArrayList cache = DefaultValues.cache;
    Name methodName = Name.identifier(name);
    // Builds the key as internalName + "." + name + "(" + parameters + ")" + returnType. For
    // example, "java/lang/String", "length", "" and "I" give "java/lang/String.length()I".
    String jvmDescriptor = name + "(" + parameters + ")" + returnType;
    Intrinsics.checkNotNullParameter(internalName, "internalName");
    Intrinsics.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
    StringBuilder dot = new StringBuilder(internalName).append(".");
    String signature = dot.append(jvmDescriptor).toString();
    return new SpecialGenericSignatures.Companion.NameAndSignature(methodName, signature);
  }

    // from CardHelper.java, line 295 (working file, before the move)
  public static MediaCodec createCodec(LogBuilder configuration) throws IOException {
    configuration.codecInfo.getClass();
    String name = configuration.codecInfo.name;
    // The trace section covers only codec creation, so its label carries the codec name.
    Clock.beginSection("createCodec:" + name);
    MediaCodec codec = MediaCodec.createByCodecName(name);
    Clock.endSection();
    return codec;
  }

    // from CardHelper.java, line 374 (working file, before the move)

  /**
   * The entry must be a FontEntry, or the cast throws.
   */
  public boolean isFlagged(Object entry) {
    return ((FontEntry) entry).flagged;
  }

  public boolean matches(CharSequence charSequence) {
    return false;
  }

  public long unknownTimeUs(long durationUs) {
    return -1L;
  }

  @Override
  public ByteStreamChannel createRenderer(Format3 format) {
    throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
  }

  public ActionModeView expandArguments(ActionModeView typeAlias, Dispatcher substitutor, int recursionDepth) {
    CallableDescriptor2 constructor = typeAlias.getConstructor();
    Iterable arguments = typeAlias.getArguments();
    ArrayList expandedArguments = new ArrayList(CollectionsKt.collectionSizeOrDefault(arguments, 10));
    int index = 0;
    for (Object item : arguments) {
      // Each argument is expanded against the constructor parameter at the same position, one
      // level deeper. The index must stay non-negative; an overflow throws.
      int nextIndex = index + 1;
      if (index >= 0) {
        TypeProjection argument = (TypeProjection) item;
        TypeProjection substitutedArgument = expandTypeProjection(argument, substitutor, (TypeParameter) constructor.getParameters().get(index), recursionDepth + 1);
        // A non-star argument keeps the nullability mark of the original argument.
        if (!substitutedArgument.isStarProjection()) {
          substitutedArgument = new ErrorResult2(substitutedArgument.getProjectionKind(), TypeChecks.makeNullable(substitutedArgument.getType(), argument.getType().isMarkedNullable()));
        }
        expandedArguments.add(substitutedArgument);
        index = nextIndex;
      } else {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }
    }
    return CommonUtils2.replace(typeAlias, expandedArguments, null, 2);
  }

  @Override
  public ChunkSource2 intercept(LogBuilder configuration) throws IOException {
    MediaCodec codec = null;
    try {
      // If configure or start throws, the codec that was already created is released before the
      // exception is rethrown. When creation itself fails, codec is still null and nothing is
      // released.
      codec = createCodec(configuration);
      Clock.beginSection("configureCodec");
      codec.configure(configuration.format, configuration.surface, configuration.crypto, 0);
      Clock.endSection();
      Clock.beginSection("startCodec");
      codec.start();
      Clock.endSection();
      ResultList videoCodec = new ResultList();
      videoCodec.host = codec;
      // Below SDK 21 the input and output buffer arrays are fetched once here and stored with the
      // codec.
      if (Util.SDK_INT < 21) {
        videoCodec.source = codec.getInputBuffers();
        videoCodec.data = codec.getOutputBuffers();
      }
      return videoCodec;
    } catch (IOException | RuntimeException e) {
      if (codec != null) {
        codec.release();
      }
      throw e;
    }
  }

  @Override
  public void syncClock() throws IOException {
    // SYNC_LOCK lets only one caller take the time. The flag is read and written under FLAG_LOCK,
    // so after the first successful sync every later call returns without reading the clock again.
    synchronized (SntpClient.loaderLock) {
      Object flagLock = SntpClient.valueLock;
      synchronized (flagLock) {
        if (SntpClient.isInitialized) {
          return;
        }
      }
      long nowUs = SntpClient.loadNtpTimeOffsetMs();
      synchronized (flagLock) {
        SntpClient.elapsedRealtimeOffsetMs = nowUs;
        SntpClient.isInitialized = true;
      }
    }
  }

  @Override
  public SeekableSource open() {
    return new UnseekableSeekMap(-9223372036854775807L);
  }

  @Override
  public long read(ExtractorInput2 input) {
    return -1L;
  }

  @Override
  public BaseLifecycle create(TypeInfo modelClass, MutableCreationExtras extras) {
    return this.resolveWith(IntArrays.toJavaClass(modelClass), extras);
  }

  @Override
  public void onReset() {
  }

  @Override
  public void skip(long offset) {
  }

  public void collectKeys(Annotations selector, Annotations other) {
    HashSet names = new HashSet();
    Iterator selSubtypeValidator = selector.iterator();
    while (selSubtypeValidator.hasNext()) {
      ProviderHolder selValidator = (ProviderHolder) selSubtypeValidator.next();
      names.add(selValidator.getPolicy());
    }
    Iterator otherValidators = other.iterator();
    while (otherValidators.hasNext()) {
      ProviderHolder otherValidator = (ProviderHolder) otherValidators.next();
      names.contains(otherValidator.getPolicy());
    }
  }

  @Override
  public int getFormatSupport(Format3 format) {
    return 1;
  }

  public int getIndex(Object entry) {
    return ((FontEntry) entry).index;
  }

  public RequestKey buildExpandedType(CallableDescriptor2 typeConstructor, List arguments) {
    Intrinsics.checkNotNullParameter(typeConstructor, "typeConstructor");
    Intrinsics.checkNotNullParameter(arguments, "arguments");
    List parameters = typeConstructor.getParameters();
    Intrinsics.checkNotNullExpressionValue(parameters, "typeConstructor.parameters");
    TypeParameter firstParameter = (TypeParameter) CollectionsKt.firstOrNull(parameters);
    // When the first parameter is invariant, parameters are paired with arguments through a map
    // keyed by their projections. Otherwise both are passed as positional arrays.
    if (firstParameter != null && firstParameter.isInvariant()) {
      List parameters2 = typeConstructor.getParameters();
      Intrinsics.checkNotNullExpressionValue(parameters2, "typeConstructor.parameters");
      ArrayList projections = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters2, 10));
      Iterator iterator = parameters2.iterator();
      while (iterator.hasNext()) {
        TypeParameter parameter = (TypeParameter) iterator.next();
        projections.add(parameter.toTypeProjection());
      }
      Map map = MapsKt.toMap(CollectionsKt.zip(projections, arguments));
      return new MapCondition(map, false);
    }
    TypeParameter[] typeParameterArr = (TypeParameter[]) parameters.toArray(new TypeParameter[0]);
    return new SubstitutedType(typeParameterArr, (TypeProjection[]) arguments.toArray(new TypeProjection[0]), false);
  }

  @Override
  public BaseLifecycle resolveWith(Class cls, MutableCreationExtras extras) {
    return new MembershipKey();
  }

  public ActionModeView expandTypeAlias(Dispatcher substitutor, AttributeSet2 outerType, boolean isNullable, int recursionDepth, boolean combineWithAlias) {
    AliasDescriptor typeAlias = (AliasDescriptor) substitutor.third;
    TypeProjection substitution = expandTypeProjection(new ErrorResult2(1, typeAlias.getDefaultType()), substitutor, null, recursionDepth);
    KotlinType unwrappedType = substitution.getType();
    Intrinsics.checkNotNullExpressionValue(unwrappedType, "expandedProjection.type");
    ActionModeView expandedType = CommonUtils2.asSimpleType(unwrappedType);
    if (LifecycleScopes.isError(expandedType)) {
      return expandedType;
    }
    substitution.getProjectionKind();
    Annotations selAnn = expandedType.getAnnotations();
    Annotations outerAnn = AttributeAnnotations.get(outerType);
    // The result of collectKeys is not used here; only the attribute merge below changes the type.
    collectKeys(selAnn, outerAnn);
    if (!LifecycleScopes.isError(expandedType)) {
      AttributeSet2 attr;
      if (LifecycleScopes.isError(expandedType)) {
        attr = expandedType.getAttributes();
      } else {
        AttributeArrayOwner other = expandedType.getAttributes();
        Intrinsics.checkNotNullParameter(other, "other");
        // When both attribute sets are empty, the outer set is reused as it is.
        if (outerType.isEmpty() && other.isEmpty()) {
          attr = outerType;
        } else {
          ArrayList merged = new ArrayList();
          // Walks every registered attribute id. An id present on only one side is kept unchanged;
          // one present on both gets the two annotation lists merged, outer side first. Ids
          // present on neither side add nothing.
          Collection ids = ((ConcurrentHashMap) AttributeSet2.registry.idPerType).values();
          Intrinsics.checkNotNullExpressionValue(ids, "idPerType.values");
          for (Number number : (Collection<Number>) ids) {
            int id = number.intValue();
            AnnotationsAttribute own = (AnnotationsAttribute) outerType.arrayMap.get(id);
            AnnotationsAttribute theirs = (AnnotationsAttribute) other.arrayMap.get(id);
            if (own == null) {
              if (theirs != null) {
                if (own != null) {
                  theirs = new AnnotationsAttribute(AnnotationsKt.composeAnnotations(theirs.annotations, own.annotations));
                }
              } else {
                theirs = null;
              }
            } else {
              if (theirs != null) {
                own = new AnnotationsAttribute(AnnotationsKt.composeAnnotations(own.annotations, theirs.annotations));
              }
              theirs = own;
            }
            CommonUtils.addIfNotNull(merged, theirs);
          }
          attr = AttributeSets.of(merged);
        }
      }
      expandedType = CommonUtils2.replace(expandedType, null, attr, 1);
    }
    ActionModeView expandedType2 = TypeChecks.makeNullableIfNeeded(expandedType, isNullable);
    Intrinsics.checkNotNullExpressionValue(expandedType2, "expandedType.combineAttr\u2026fNeeded(it, isNullable) }");
    // Only when combineWithAlias is set are the alias's own annotations, built from the
    // substitution arguments, combined into the result.
    if (combineWithAlias) {
      DeclaredTypeConstructor typeConstructor = typeAlias.typeConstructor;
      Intrinsics.checkNotNullExpressionValue(typeConstructor, "descriptor.typeConstructor");
      List substitutionArguments = (List) substitutor.first;
      Annotations empty = Annotations.Companion.getEMPTY();
      expandedType2 = IntArrays.combine(expandedType2, DialogUtils.buildAnnotations(substitutionArguments, empty, outerType, typeConstructor, isNullable));
    }
    return expandedType2;
  }

  @Override
  public BaseLifecycle resolve(Class cls) {
    throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
  }

  @Override
  public boolean supportsFormat(Format3 format) {
    return false;
  }

  public boolean isDefaultMethod(Method method) {
    return false;
  }

  public String parameterName(Method method, int i) {
    // Parameter numbers are 1-based, so i = 0 gives "parameter #1".
    return "parameter #" + (i + 1);
  }

  public Object invokeProxy(Object proxy, Method method, Object[] args) throws Throwable {
    throw new AssertionError();
  }

  public TypeProjection expandTypeProjection(TypeProjection projection, Dispatcher substitutor, TypeParameter parameter, int recursionDepth) {
    AliasDescriptor typeAlias = (AliasDescriptor) substitutor.third;
    // Expansion deeper than 100 levels stops with an AssertionError naming the alias, so an alias
    // that keeps expanding cannot recurse without end.
    if (recursionDepth > 100) {
      throw new AssertionError("Too deep recursion while expanding type alias " + ((NamedDeclaration) typeAlias).getName());
    }
    // A star projection needs the matching parameter, so a caller passing null here fails the
    // check.
    if (projection.isStarProjection()) {
      Intrinsics.checkNotNull(parameter);
      return TypeChecks.starProjection(parameter);
    }
    KotlinType unsubstitutedArgument = projection.getType();
    Intrinsics.checkNotNullExpressionValue(unsubstitutedArgument, "underlyingProjection.type");
    CallableDescriptor2 constructor = unsubstitutedArgument.getConstructor();
    Intrinsics.checkNotNullParameter(constructor, "constructor");
    Declaration declaration = constructor.getReturnType();
    TypeProjection substitution;
    // Only a type whose constructor declares a type parameter is looked up in the substitution
    // map. Every other type is expanded in place below.
    if (declaration instanceof TypeParameter) {
      substitution = (TypeProjection) ((Map) substitutor.second).get((TypeParameter) declaration);
    } else {
      substitution = null;
    }
    if (substitution == null) {
      ActionModeView expandedType = CommonUtils2.asSimpleType(projection.getType().unwrap());
      TypeProjection result;
      if (!LifecycleScopes.isError(expandedType) && TypeChecks.matchesAnnotation(expandedType, ItemSelectorFunction.TYPE_PREDICATE, null)) {
        CallableDescriptor2 constructor2 = expandedType.getConstructor();
        Declaration declaration2 = constructor2.getReturnType();
        constructor2.getParameters().size();
        expandedType.getArguments().size();
        if (declaration2 instanceof TypeParameter) {
          result = projection;
        } else if (declaration2 instanceof AliasDescriptor) {
          AliasDescriptor typeDescriptor = (AliasDescriptor) declaration2;
          // An alias that is already being expanded higher up the chain becomes a recursive-alias
          // error type instead of being expanded again.
          if (substitutor.containsDescriptor(typeDescriptor)) {
            ErrorCode errorKind = ErrorCode.RECURSIVE_TYPE_ALIAS;
            String[] nameArgs = new String[1];
            nameArgs[0] = ((NamedDeclaration) typeDescriptor).getName().index;
            Intrinsics.checkNotNullExpressionValue(nameArgs[0], "typeDescriptor.name.toString()");
            ErrorType errorType = ErrorUtils.createErrorTypeForKind(errorKind, nameArgs);
            result = new ErrorResult2(1, errorType);
          } else {
            Iterable arguments = expandedType.getArguments();
            ArrayList expandedArguments = new ArrayList(CollectionsKt.collectionSizeOrDefault(arguments, 10));
            int index = 0;
            for (Object item : arguments) {
              int nextIndex = index + 1;
              if (index >= 0) {
                TypeProjection arg = expandTypeProjection((TypeProjection) item, substitutor, (TypeParameter) constructor2.getParameters().get(index), recursionDepth + 1);
                expandedArguments.add(arg);
                index = nextIndex;
              } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
              }
            }
            Iterable typeParameters = typeDescriptor.typeConstructor.getParameters();
            ArrayList rawProjections = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeParameters, 10));
            for (TypeParameter typeParameter : (Iterable<TypeParameter>) typeParameters) {
              rawProjections.add(typeParameter.getRaw());
            }
            // Maps the nested alias's raw parameters to the expanded arguments by position, then
            // expands the alias with that map at the next depth.
            Map substitutorMap = MapsKt.toMap(CollectionsKt.zip(rawProjections, expandedArguments));
            ActionModeView expandedTypeAlias = expandTypeAlias(new Dispatcher(substitutor, typeDescriptor, expandedArguments, substitutorMap, 21), expandedType.getAttributes(), expandedType.isMarkedNullable(), recursionDepth + 1, false);
            ActionModeView expandedExpandedType = IntArrays.combine(expandedTypeAlias, expandArguments(expandedType, substitutor, recursionDepth));
            int projectionKind = projection.getProjectionKind();
            result = new ErrorResult2(projectionKind, expandedExpandedType);
          }
        } else {
          ActionModeView expandedDeclaration = expandArguments(expandedType, substitutor, recursionDepth);
          TypeArgumentChecks.validate(expandedDeclaration);
          int index = 0;
          for (Object item : expandedDeclaration.getArguments()) {
            int nextIndex = index + 1;
            if (index >= 0) {
              TypeProjection substitutedArgument = (TypeProjection) item;
              if (!substitutedArgument.isStarProjection()) {
                KotlinType type = substitutedArgument.getType();
                Intrinsics.checkNotNullExpressionValue(type, "substitutedArgument.type");
                if (!TypeChecks.matchesAnnotation(type, SelectorFunction.ARGUMENT_PREDICATE, null)) {
                  TypeProjection originalArgument = (TypeProjection) expandedType.getArguments().get(index);
                  TypeParameter typeParameter = (TypeParameter) expandedType.getConstructor().getParameters().get(index);
                }
              }
              index = nextIndex;
            } else {
              CollectionsKt.throwIndexOverflow();
              throw null;
            }
          }
          int projectionKind = projection.getProjectionKind();
          result = new ErrorResult2(projectionKind, expandedDeclaration);
        }
      } else {
        result = projection;
      }
      return result;
    }
    // Like an unsubstituted star projection, a star substitution needs a non-null parameter.
    if (substitution.isStarProjection()) {
      Intrinsics.checkNotNull(parameter);
      return TypeChecks.starProjection(parameter);
    }
    KotlinType argumentType = substitution.getType().unwrap();
    int effectiveKind = substitution.getProjectionKind();
    UiHelpers.throwNullMessage(effectiveKind, "argument.projectionKind");
    int unsubstitutedArgumentKind = projection.getProjectionKind();
    UiHelpers.throwNullMessage(unsubstitutedArgumentKind, "underlyingProjection.projectionKind");
    // When the two projection kinds differ and the underlying one is not kind 1, a substituted
    // kind 1 takes the underlying kind. Other mismatches keep the substituted kind.
    if (unsubstitutedArgumentKind != effectiveKind && unsubstitutedArgumentKind != 1) {
      if (effectiveKind == 1) {
        effectiveKind = unsubstitutedArgumentKind;
      } else {
        Intrinsics.checkNotNullParameter(typeAlias, "typeAlias");
      }
    }
    int parameterVariance;
    // A missing parameter, or variance 0, is treated as variance 1.
    if (parameter == null || (parameterVariance = parameter.getVariance()) == 0) {
      parameterVariance = 1;
    }
    if (parameterVariance != effectiveKind && parameterVariance != 1) {
      if (effectiveKind == 1) {
        effectiveKind = 1;
      } else {
        Intrinsics.checkNotNullParameter(typeAlias, "typeAlias");
      }
    }
    Annotations newAnnotations = unsubstitutedArgument.getAnnotations();
    Annotations annotationsFromArgument = argumentType.getAnnotations();
    collectKeys(newAnnotations, annotationsFromArgument);
    // The substituted type inherits the nullability mark of the argument it replaces.
    ActionModeView expandedType2 = TypeChecks.makeNullableIfNeeded(CommonUtils2.asSimpleType(argumentType), unsubstitutedArgument.isMarkedNullable());
    Intrinsics.checkNotNullExpressionValue(expandedType2, "makeNullableIfNeeded(thi…romType.isMarkedNullable)");
    AttributeSet2 attributes = unsubstitutedArgument.getAttributes();
    if (!LifecycleScopes.isError(expandedType2)) {
      if (LifecycleScopes.isError(expandedType2)) {
        attributes = expandedType2.getAttributes();
      } else {
        AttributeArrayOwner other = expandedType2.getAttributes();
        attributes.getClass();
        Intrinsics.checkNotNullParameter(other, "other");
        // Attributes are merged the same way as in expandTypeAlias: each id is kept from whichever
        // side has it, and merged with this argument's side first when both do.
        if (!attributes.isEmpty() || !other.isEmpty()) {
          ArrayList merged = new ArrayList();
          Collection ids = ((ConcurrentHashMap) AttributeSet2.registry.idPerType).values();
          Intrinsics.checkNotNullExpressionValue(ids, "idPerType.values");
          for (Number number : (Collection<Number>) ids) {
            int id = number.intValue();
            AnnotationsAttribute own = (AnnotationsAttribute) attributes.arrayMap.get(id);
            AnnotationsAttribute theirs = (AnnotationsAttribute) other.arrayMap.get(id);
            if (own == null) {
              if (theirs != null) {
                if (own != null) {
                  Annotations mergedAnnotations = AnnotationsKt.composeAnnotations(theirs.annotations, own.annotations);
                  theirs = new AnnotationsAttribute(mergedAnnotations);
                }
              } else {
                theirs = null;
              }
            } else {
              if (theirs != null) {
                Annotations mergedAnnotations = AnnotationsKt.composeAnnotations(own.annotations, theirs.annotations);
                own = new AnnotationsAttribute(mergedAnnotations);
              }
              theirs = own;
            }
            CommonUtils.addIfNotNull(merged, theirs);
          }
          attributes = AttributeSets.of(merged);
        }
      }
      expandedType2 = CommonUtils2.replace(expandedType2, null, attributes, 1);
    }
    return new ErrorResult2(effectiveKind, expandedType2);
  }

}
