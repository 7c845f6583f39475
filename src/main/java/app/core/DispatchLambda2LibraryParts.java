package app.core;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KVariance;

/*
 * Library code that R8 merged into DispatchLambda2: kotlin-reflect descriptor internals (type
 * alias expansion, deserialized class and package scopes, type projections, built-ins lookups).
 * The build leaves this file out: kotlin-reflect serves this code and its internals aren't
 * public. Nothing in the app constructs DispatchLambda2 with these kinds.
 */
final class DispatchLambda2LibraryParts {
    // from DispatchLambda2.java, line 71 of the last commit (kind 0 of invoke())
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    LazyJavaResolverContext builder = (LazyJavaResolverContext) receiver;
                    Intrinsics.checkNotNullParameter(builder, "<this>");
                    Annotations additionalAnnotations = (Annotations) payload;
                    Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
                    return ((ComponentContainer) builder.container).reflectUtils.resolveWithAnnotations((TypeValue) ((ValueHolder) builder.lazyType).getValue(), additionalAnnotations);
                }
    // from DispatchLambda2.java, line 227 of the last commit (kind 11 of invoke())
            case 11:
                {
                    ActionModeView defaultType = ((ComponentContainer) ((LazyJavaResolverContext) receiver).container).contentSource.getSchema().findClass(((ClassNameHolder) payload).fqName).getDefaultType();
                    Intrinsics.checkNotNullExpressionValue(defaultType, "c.module.builtIns.getBui\u2026qName(fqName).defaultType");
                    return defaultType;
                }
    // from DispatchLambda2.java, line 260 of the last commit (kind 13 of invoke())
            case 13:
                {
                    KnownNames names = (KnownNames) receiver;
                    Function1 compute = names.compute;
                    ContentSource source = names.source;
                    DeclarationDescriptor descriptor = (DeclarationDescriptor) compute.invoke(source);
                    Name name = KnownNames.name;
                    List list = MediaUtils.singletonList2(source.getSchema().getDescriptors());
                    LazyStorage storage = (LazyStorage) payload;
                    LazyPackageScope scope = new LazyPackageScope(descriptor, name, 4, 2, list, storage);
                    Object instance = ScopeInitializer.instance;
                    Intrinsics.checkNotNullParameter(storage, "storageManager");
                    scope.initialize(new ScopeInitializer(storage, scope), kotlin.collections.SetsKt.emptySet(), null);
                    return scope;
                }
    // from DispatchLambda2.java, line 275 of the last commit (kind 14 of invoke())
            case 14:
                {
                    Object placeholder = LazyPackageProvider.placeholder;
                    Constants module = (ModuleHolder) receiver;
                    BuiltInsPackage builtInsModule = module.getBuiltIns();
                    Intrinsics.checkNotNullExpressionValue(builtInsModule, "builtInsModule");
                    SwitchAction action = new SwitchAction(module, 18);
                    DataSource dataSource = (DataSource) (LazyStorage) payload;
                    return new LazyPackageProvider(builtInsModule, dataSource, action);
                }
    // from DispatchLambda2.java, line 285 of the last commit (kind 15 of invoke())
            case 15:
                {
                    LazyPackageProvider provider = (LazyPackageProvider) receiver;
                    ContentSource source = provider.getModule().source;
                    KnownNames.instance.getClass();
                    ClassIdPath path = KnownNames.path;
                    ContentSource source2 = provider.getModule().source;
                    LazyStorage storage = (LazyStorage) payload;
                    return AppUtilsKt.findClassOrNotFound(source, path, new Dispatcher(storage, source2)).resolve();
                }
    // from DispatchLambda2.java, line 295 of the last commit (kind 16 of invoke())
            case 16:
                {
                    ResolvedClass resolvedClass = (ResolvedClass) receiver;
                    // getClass() on a null reference throws NullPointerException, so a null
                    // receiver fails here first.
                    resolvedClass.getClass();
                    LazyJavaResolverContext context = resolvedClass.context;
                    ComponentContainer container = (ComponentContainer) context.container;
                    container.getClass();
                    Defaults3 defaults = container.defaults;
                    JavaTypeEnhancementState javaTypeEnhancement = container.javaTypeEnhancement;
                    LazyStorage storage = container.storage;
                    EventDispatcher5 dispatcher = container.dispatcher;
                    CacheState cacheState = container.cacheState;
                    MetadataStore metadataStore = container.metadataStore;
                    DialogUtils exceptionSink = container.exceptionSink;
                    ContentCallback contentCallback = container.contentCallback;
                    MainDialogs dialogs = container.dialogs;
                    CardHelper cardHelper = container.cardHelper;
                    DialogUtils languageSink = container.languageSink;
                    Dispatcher2 dispatcher2 = container.dispatcher2;
                    DialogUtils signatureSink = container.signatureSink;
                    TvHelper tvHelper = container.tvHelper;
                    DialogUtils annotationSink = container.annotationSink;
                    ContentSource contentSource = container.contentSource;
                    ImplicitClassProvider implicitClasses = container.implicitClasses;
                    ReflectUtils reflectUtils = container.reflectUtils;
                    Dispatcher2 dispatcher3 = container.dispatcher3;
                    MainDialogs dialogs2 = container.dialogs2;
                    MainDialogs dialogs3 = container.dialogs3;
                    StreamFactory streamFactory = container.streamFactory;
                    // The arguments follow the constructor's order, not the order the fields are
                    // read above; defaults and javaTypeEnhancement go near the end. Moving any of
                    // them swaps components.
                    ComponentContainer newContainer = new ComponentContainer(storage, dispatcher, cacheState, metadataStore, exceptionSink, contentCallback, dialogs, cardHelper, languageSink, dispatcher2, signatureSink, tvHelper, annotationSink, contentSource, implicitClasses, reflectUtils, dispatcher3, dialogs2, dialogs3, defaults, javaTypeEnhancement, streamFactory);
                    ProviderFactory loader = (ProviderFactory) context.loader;
                    ValueHolder valueHolder = (ValueHolder) context.valueHolder;
                    LazyJavaResolverContext builder = new LazyJavaResolverContext(newContainer, loader, valueHolder);
                    DeclarationDescriptor containingDeclaration = resolvedClass.getOriginal();
                    Intrinsics.checkNotNullExpressionValue(containingDeclaration, "containingDeclaration");
                    JavaClassRef javaClass = resolvedClass.javaClass;
                    ClassDescriptor classDescriptor = (ClassDescriptor) payload;
                    // The copy keeps the original javaClass and containing declaration; only the
                    // builder and the class descriptor are new.
                    return new ResolvedClass(builder, containingDeclaration, javaClass, classDescriptor);
                }
    // from DispatchLambda2.java, line 341 of the last commit (kind 17 of invoke())
            case 17:
                {
                    MethodRef methodRef = (MethodRef) receiver;
                    MemberScope scope = methodRef.scope;
                    scope.getClass();
                    String name = (String) payload;
                    Intrinsics.checkNotNullParameter(name, "name");
                    String signature = methodRef.signature;
                    Intrinsics.checkNotNullParameter(signature, "signature");
                    // The name "<init>" selects the constructors; any other name is looked up as a
                    // function identifier.
                    Iterable candidates = name.equals("<init>") ? CollectionsKt.toList(scope.getConstructors()) : scope.getFunctions(Name.identifier(name));
                    ArrayList matches = new ArrayList<>();
                    for (Object candidate : candidates) {
                        Object item;
                        Object match = item = candidate;
                        if (Intrinsics.areEqual(DescriptorUtils.getJvmMethodSignature((FunctionDescriptor) item).asString(), signature)) {
                            matches.add(match);
                        }
                    }
                    // Exactly one descriptor must match the JVM signature. Both zero and several
                    // matches throw, and the message lists every candidate with that name.
                    if (matches.size() != 1) {
                        String candidateText = CollectionsKt.joinToString(candidates, "\n", "", "", -1, "...", LambdaMapper.RENDER_MEMBER);
                        String message = TextFormat.start("Function '", name, "' (JVM signature: ", signature, ") not resolved in ").append(scope)
                                .append(':').append(candidateText.length() == 0 ? " no members found" : "\n".concat(candidateText)).toString();
                        throw new ReflectionUnavailableError(message, 1);
                    }
                    return (FunctionDescriptor) CollectionsKt.single(matches);
                }
    // from DispatchLambda2.java, line 371 of the last commit (kind 18 of invoke())
            case 18:
                {
                    ProjectionType projectionType = (ProjectionType) receiver;
                    List arguments = projectionType.typeRef.getArguments();
                    Object result;
                    // With no type arguments the shared empty list is returned and no lazy is
                    // created.
                    if (arguments.isEmpty()) {
                        result = EmptyList.INSTANCE;
                    } else {
                        // One lazy is created per call and shared by every projection built below.
                        ValueHolder lazyProjections = AppUiUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, new ArgumentsInitializer(projectionType, 0));
                        int count = CollectionsKt.collectionSizeOrDefault(arguments, 10);
                        ArrayList projections = new ArrayList<>(count);
                        for (Object item : arguments) {
                            int next = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            kotlin.reflect.jvm.internal.impl.types.TypeProjection typeProjection = (kotlin.reflect.jvm.internal.impl.types.TypeProjection) item;
                            TypeProjection projection;
                            // Star projections reuse the shared STAR value and never build a
                            // nested ProjectionType.
                            if (typeProjection.isStar()) {
                                projection = TypeProjection.STAR;
                            } else {
                                Object placeholder = ProjectionType.placeholder;
                                KotlinType type = typeProjection.getType();
                                Intrinsics.checkNotNullExpressionValue(type, "typeProjection.type");
                                // With a null payload the nested types get no action. Otherwise
                                // each one gets a ClickAction bound to its own index and the
                                // shared lazy.
                                ClickAction action = (ResultSupplier) payload == null ? null : new ClickAction(projectionType, index, lazyProjections);
                                ProjectionType nested = new ProjectionType(type, action);
                                int projectionKind = StringUtils3.kindOf(typeProjection.getKind());
                                // Kind 0 maps to INVARIANT, 1 to IN and 2 to OUT. Any other value
                                // throws ErrorResult, so a new kind must be added here.
                                if (projectionKind != 0) {
                                    if (projectionKind != 1) {
                                        if (projectionKind != 2) {
                                            throw new ErrorResult();
                                        }
                                        Object star = TypeProjection.STAR;
                                        KVariance variance = KVariance.OUT;
                                        projection = new TypeProjection(variance, nested);
                                    } else {
                                        Object star = TypeProjection.STAR;
                                        KVariance variance = KVariance.IN;
                                        projection = new TypeProjection(variance, nested);
                                    }
                                } else {
                                    Object star = TypeProjection.STAR;
                                    KVariance variance = KVariance.INVARIANT;
                                    projection = new TypeProjection(variance, nested);
                                }
                            }
                            projections.add(projection);
                            index = next;
                        }
                        result = projections;
                    }
                    return result;
                }
    // from DispatchLambda2.java, line 435 of the last commit (kind 19 of invoke())
            case 19:
                {
                    Object instance = SubstitutionScope.INSTANCE;
                    LazyJavaResolverContext builder = ((ContextHolder) receiver).builder;
                    PackageFragment2 fragment = (PackageFragment2) payload;
                    return new SubstitutionScope(builder, fragment);
                }
    // from DispatchLambda2.java, line 442 of the last commit (kind 20 of invoke())
            case 20:
                {
                    EventDispatcher5 dispatcher = ((ComponentContainer) ((LazyJavaResolverContext) receiver).container).dispatcher;
                    FqName packageFqName = ((ResolverContext) payload).moduleDescriptor.fqName;
                    dispatcher.getClass();
                    Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
                    // This case always returns null. The parameter check still throws when
                    // packageFqName is null.
                    return null;
                }
    // from DispatchLambda2.java, line 452 of the last commit (kind 21 of invoke())
            case 21:
                {
                    // This calls the holder's initializer directly on every invoke, so nothing is
                    // cached between calls.
                    CardMarker marker = (CardMarker) ((LazyHolder) payload).initializer.invoke();
                    return ((TypeCaster) receiver).cast(marker);
                }
    // from DispatchLambda2.java, kind 3 of invoke() (built only by ActionCallback2LibraryParts)
            case 3:
                {
                    Resolver resolver = (Resolver) receiver;
                    SuspendCollector2 collector = ((ModuleData) resolver.holder.value).providers;
                    ProtoBuf.EnumEntry message = (ProtoBuf.EnumEntry) payload;
                    // The single collected value is wrapped in a one-element list.
                    return CollectionsKt.listOf(collector.collect(resolver.fqName, message));
                }
        }
    }
}
