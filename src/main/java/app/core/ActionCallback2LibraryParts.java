package app.core;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

/*
 * Library code that R8 merged into ActionCallback2: switch branches 0, 1, 7, 15, 16, 17 (kotlin-reflect
 * Java type-qualifier lookup and enhancement, enum entries, accessor lookup, class and package-member
 * resolution) and 12 (kotlinx-coroutines Android HandlerContext cancellation). The build leaves this
 * file out: the real libraries serve this code and their internals aren't public. No app code builds
 * ActionCallback2 with these kinds.
 * Also kept here, for review: app branches 21 (MovieListScreen.setSelected) and 24 (HomeScreen.toggle)
 * whose host class or member exists nowhere in the tree; no code builds ActionCallback2 with
 * kinds 21 or 24.
 */
final class ActionCallback2LibraryParts {
    // from ActionCallback2.java, line 78 (working file, before the move)
        public final Object invoke(Object tmp) {
            switch (this.caseId) {
                case 0: {
                    int index = ((Number)tmp).intValue();
                    StringMapHolder holder = (StringMapHolder)this.first;
                    SpecPair spec;
                    // Entries in the holder's map take priority over the array.
                    if (holder != null) {
                        Map entries = holder.entries;
                        if (entries != null) {
                            spec = (SpecPair)entries.get(index);
                            if (spec != null) {
                                return spec;
                            }
                        }
                    }
                    // A negative index, an index past the array end, or a null array entry with no
                    // map hit gives SpecPair.EMPTY.
                    if (index >= 0) {
                        SpecPair[] specs = (SpecPair[])this.second;
                        Intrinsics.checkNotNullParameter(specs, "<this>");
                        if (index <= specs.length - 1) {
                            return specs[index];
                        }
                    }
                    return SpecPair.EMPTY;
                }
    // from ActionCallback2.java, line 103 (working file, before the move)
                case 1: {
                    Intrinsics.checkNotNullParameter(tmp, "$this$extractNullability");
                    TypeMarker type = ((TypeHolder)this.second).type;
                    JavaTypeEnhancer enhancer = (JavaTypeEnhancer)this.first;
                    ProviderHolder annotation = (ProviderHolder)tmp;
                    LazyJavaResolverContext context = enhancer.context;
                    // Type-use annotations count at once. So does any annotation when the enhancer
                    // is working on type parameter bounds.
                    if (annotation instanceof FlexibleType2) {
                        if (((FlexibleType2)annotation).isTypeUse) {
                            return true;
                        }
                        if (enhancer.kind == BoundsKind.TYPE_PARAMETER_BOUNDS) {
                            return true;
                        }
                    }
                    // Otherwise the annotation counts only if its TARGET argument lists "TYPE",
                    // and only when the type has a class descriptor with a known fully qualified
                    // name.
                    if (type != null) {
                        ClassDescriptor classDescriptor = ((KotlinType)type).getConstructor().getDeclarationDescriptor();
                        if (classDescriptor != null && Constants.fqNameOrNull(classDescriptor) != null) {
                            Object targets = ReflectUtils.findArgument(annotation, JvmNames.TARGET);
                            if (targets != null) {
                                ArrayList targetNames = ReflectUtils.enumNames(targets, false);
                                if (!targetNames.isEmpty()) {
                                    for (Object target : targetNames) {
                                        if (Intrinsics.areEqual((String)target, "TYPE")) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return false;
                }
    // from ActionCallback2.java, line 256 (working file, before the move)
                case 7: {
                    Name name_2 = (Name)tmp;
                    Intrinsics.checkNotNullParameter(name_2, "name");
                    Dispatcher dispatcher = (Dispatcher)this.first;
                    // A name with no entry gives null.
                    ProtoBuf.EnumEntry entry = (ProtoBuf.EnumEntry)((LinkedHashMap)dispatcher.entriesByName).get(name_2);
                    if (entry != null) {
                        Resolver resolver = (Resolver)this.second;
                        // The class value is built lazily, from the dispatcher's entry, when it is
                        // first needed.
                        return ResultFactory.create(((ModuleData)resolver.context.components).storage, resolver, name_2, (LazyValue2)dispatcher.lazyValue, new DeferredValue2(((ModuleData)resolver.context.components).storage, new DispatchLambda2(resolver, 3, entry)), EmptyOptions.INSTANCE);
                    }
                    return null;
                }
    // from ActionCallback2.java, line 331 (working file, before the move)
                case 12: {
                    Throwable cause = (Throwable)tmp;
                    AN handlerContext = (AN)this.first;
                    Runnable runnable = (Runnable)this.second;
                    // The pending runnable is removed for any cause, including a null one.
                    handlerContext.q.removeCallbacks(runnable);
                    return Unit.INSTANCE;
                }
    // from ActionCallback2.java, line 355 (working file, before the move)
                case 15: {
                    Name accessorName = (Name)tmp;
                    Intrinsics.checkNotNullParameter(accessorName, "accessorName");
                    MethodHolder method = (MethodHolder)this.first;
                    // If the method's own name matches, only that method is returned. Otherwise
                    // the result is the functions with that name followed by the properties with
                    // that name.
                    if (Intrinsics.areEqual(method.getName(), accessorName)) {
                        return CollectionsKt.listOf(method);
                    }
                    ClassLoaderBridge bridge = (ClassLoaderBridge)this.second;
                    return CollectionsKt.plus(ClassLoaderBridge.lookupFunctions(bridge, accessorName), ClassLoaderBridge.lookupProperties(bridge, accessorName));
                }
    // from ActionCallback2.java, line 368 (working file, before the move)
                case 16: {
                    Name name_3 = (Name)tmp;
                    Intrinsics.checkNotNullParameter(name_3, "name");
                    ClassLoaderBridge bridge = (ClassLoaderBridge)this.first;
                    boolean nested = ((Set)bridge.nestedNames.invoke()).contains(name_3);
                    LazyJavaResolverContext aVar = (LazyJavaResolverContext)this.second;
                    ClassDescriptor classDescriptor = bridge.owner;
                    // Lookup order matters: nested classes first, then generated names, then enum
                    // entries. A name found in an earlier set never reaches a later one.
                    if (nested) {
                        EventDispatcher5 classFinder = ((ComponentContainer)aVar.components).classFinder;
                        ClassIdPath classIdPath = ClassIdCache.classIdOf(classDescriptor);
                        Intrinsics.checkNotNull(classIdPath);
                        ClassIdPath classId = classIdPath.createNested(name_3);
                        FqName packageFqName = classId.getPackageFqName();
                        Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
                        // The binary name uses '$' between nested parts. For example, package
                        // "a.b" with relative name "Outer.Inner" becomes "a.b.Outer$Inner".
                        String relativeClassName = StringsKt.replace(classId.getRelativeClassName().asString(), '.', '$', false);
                        String className = !packageFqName.isRoot() ? packageFqName.asString() + "." + relativeClassName : relativeClassName;
                        Class<?> classB = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt.tryLoadClass((ClassLoader)classFinder.value, className);
                        JavaClassRef javaClassRef = classB != null ? new JavaClassRef(classB) : null;
                        return javaClassRef != null ? new ResolvedClass(aVar, classDescriptor, javaClassRef, null) : null;
                    }
                    if (((Set)bridge.generatedNames.invoke()).contains(name_3)) {
                        Collector collector = new Collector();
                        ((TvHelper)((ComponentContainer)aVar.components).syntheticGenerator).generate(aVar, classDescriptor, name_3, collector);
                        RemovableCountedList elements = MediaUtils.Companion.checkAndMark(collector);
                        int count = elements.count();
                        // A generated name may yield no class, which gives null, or exactly one
                        // class, which is returned. More than one is an error.
                        if (count == 0) {
                            return null;
                        }
                        if (count != 1) {
                            throw new IllegalStateException("Multiple classes with same name are generated: " + elements);
                        }
                        return (ClassDescriptor)CollectionsKt.single(elements);
                    }
                    ClassMeta classMeta = (ClassMeta)((Map)bridge.enumEntries.invoke()).get(name_3);
                    // A name in none of the three sets gives null.
                    if (classMeta == null) {
                        return null;
                    }
                    LazyStorage storage = ((ComponentContainer)aVar.components).storage;
                    Factory factory = new Factory(bridge, 2);
                    LazyValue2 lazyValue = new LazyValue2((DataSource)storage, factory);
                    ComponentContainer components = (ComponentContainer)aVar.components;
                    LazyStorage storage_2 = components.storage;
                    LazyJavaAnnotations annotations = MathUtils.create(aVar, classMeta);
                    RuntimeSourceElementFactory.RuntimeSourceElement elementWrapper = components.sourceFactory.sourceFor(classMeta);
                    return ResultFactory.create(storage_2, bridge.owner, name_3, lazyValue, annotations, elementWrapper);
                }
    // from ActionCallback2.java, line 421 (working file, before the move)
                case 17: {
                    Request request = (Request)tmp;
                    Intrinsics.checkNotNullParameter(request, "request");
                    ResolverContext resolverContext = (ResolverContext)this.first;
                    ClassIdPath classIdPath_3 = new ClassIdPath(resolverContext.packageFragment.fqName, request.name);
                    LazyJavaResolverContext aVar4 = (LazyJavaResolverContext)this.second;
                    LazyJavaResolverContext outerContext = resolverContext.context;
                    JavaClassRef javaClassRef = request.javaClass;
                    EventDispatcher5 found;
                    // With a known Java class, the lookup goes by its fully qualified name through
                    // the binary finder's class loader. Without one, it goes by the class id built
                    // from the fragment's package and the requested name.
                    if (javaClassRef != null) {
                        ClassCacheHolder binaryClassFinder = ((ComponentContainer)aVar4.components).binaryClassFinder;
                        Intrinsics.checkNotNullParameter(((ComponentContainer)outerContext.components).deserializer.components().settings, "<this>");
                        MetadataVersion metadataVersion = MetadataVersion.CURRENT;
                        Intrinsics.checkNotNullParameter(metadataVersion, "jvmMetadataVersion");
                        String binaryName = javaClassRef.getFqName().asString();
                        Class<?> loadedClass = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt.tryLoadClass((ClassLoader)binaryClassFinder.loader, binaryName);
                        if (loadedClass != null) {
                            ClassKey loadedKey = MathUtils.classKeyOf(loadedClass);
                            found = loadedKey != null ? new EventDispatcher5(loadedKey, 14) : null;
                        } else {
                            found = null;
                        }
                    } else {
                        ClassCacheHolder binaryClassFinder = ((ComponentContainer)aVar4.components).binaryClassFinder;
                        Intrinsics.checkNotNullParameter(((ComponentContainer)outerContext.components).deserializer.components().settings, "<this>");
                        found = binaryClassFinder.findClass(classIdPath_3, MetadataVersion.CURRENT);
                    }
                    ClassKey classKey = found != null ? (ClassKey)found.value : null;
                    ClassIdPath keyClassId = classKey != null ? ClassIdMapper.toClassId(classKey.className) : null;
                    // Only a top-level, non-local class id gets past this check, or a null id when
                    // nothing was found. A nested or local match skips the whole lookup and
                    // returns null.
                    if (keyClassId == null || keyClassId.relativeName.parent().isRoot() && !keyClassId.local) {
                        ValueResult lookup = ValueFactory.INSTANCE;
                        if (classKey != null) {
                            // Only metadata of kind CLASS is deserialized. Any other kind marks
                            // the lookup as SkippedValue, which returns null without trying the
                            // Java class loader.
                            if ((KotlinClassHeader.Kind)classKey.header.kind == KotlinClassHeader.Kind.CLASS) {
                                MetadataStore deserializer = ((ComponentContainer)outerContext.components).deserializer;
                                TypeTable typeTable = deserializer.readClass(classKey);
                                ClassDescriptor deserialized;
                                if (typeTable == null) {
                                    deserialized = null;
                                } else {
                                    ModuleData moduleData = deserializer.components();
                                    deserialized = moduleData.classDeserializer.deserialize(ClassIdMapper.toClassId(classKey.className), typeTable);
                                }
                                if (deserialized != null) {
                                    lookup = new ValueHolder3(deserialized);
                                }
                            } else {
                                lookup = SkippedValue.INSTANCE;
                            }
                        }
                        if (lookup instanceof ValueHolder3) {
                            return ((ValueHolder3)lookup).value;
                        }
                        if (lookup instanceof SkippedValue) {
                            return null;
                        }
                        // By here lookup is still ValueFactory.INSTANCE, meaning no binary class
                        // was found or its deserialization gave null. Any other type is an
                        // unexpected state.
                        if (!(lookup instanceof ValueFactory)) {
                            throw new IllegalBranchException();
                        }
                        // This is the fallback when no binary class matched. The Java class is
                        // loaded from the class id, but only if the request did not already carry
                        // one.
                        if (javaClassRef == null) {
                            EventDispatcher5 classFinder = ((ComponentContainer)aVar4.components).classFinder;
                            FqName packageFqName = classIdPath_3.getPackageFqName();
                            Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
                            // Nested parts of the binary name are joined with '$'. For package
                            // "a.b" and relative name "Outer.Inner" this gives "a.b.Outer$Inner".
                            // In the root package it gives just "Outer$Inner".
                            String relativeClassName = StringsKt.replace(classIdPath_3.getRelativeClassName().asString(), '.', '$', false);
                            String className = !packageFqName.isRoot() ? packageFqName.asString() + "." + relativeClassName : relativeClassName;
                            Class<?> classB = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt.tryLoadClass((ClassLoader)classFinder.value, className);
                            javaClassRef = classB != null ? new JavaClassRef(classB) : null;
                        }
                        FqName fqName_2 = javaClassRef != null ? javaClassRef.getFqName() : null;
                        // The Java class is accepted only if its direct parent is this package
                        // fragment. A class in the root package, or in another package, returns
                        // null.
                        if (fqName_2 != null && !fqName_2.isRoot()) {
                            FqName parentName = fqName_2.parent();
                            PackageScope packageFragment = resolverContext.packageFragment;
                            if (Intrinsics.areEqual(parentName, packageFragment.fqName)) {
                                return new ResolvedClass(aVar4, packageFragment, javaClassRef, null);
                            }
                        }
                    }
                    return null;
                }
    // from ActionCallback2.java, line 316 (working file, before the move)
                case 21: {
                    MovieListScreen screen = (MovieListScreen)this.first;
                    // Only 1 selects the item. Any other value deselects it.
                    boolean willSelect = ((Number)tmp).intValue() == 1;
                    screen.setSelected((MovieItem)this.second, willSelect);
                    return Unit.INSTANCE;
                }
    // from ActionCallback2.java, line 396 (working file, before the move)
                case 24: {
                    int value = ((Number)tmp).intValue();
                    HomeScreen observer = (HomeScreen)this.first;
                    // Zero shows the toggle. Any other value hides it and is passed to
                    // ResourceIds.show.
                    if (value == 0) {
                        observer.toggle.setVisible(true);
                    } else {
                        observer.toggle.setVisible(false);
                        ResourceIds.show((HomeActivity)this.second, value, 0);
                    }
                    return Unit.INSTANCE;
                }
            }
        }
}
