package app.core;

/*
 * Library code that R8 merged into SwitchAction: kotlin-reflect internals (declared-function
 * override scope, integer literal supertypes, retention/target annotation mapping, Jsr305 settings
 * description, JvmBuiltIns settings, package part scopes, reflected callables and property
 * accessors, type parameter upper bounds, module package provider). The build leaves this file
 * out: kotlin-reflect serves this code and its internals aren't public. Nothing in the app
 * constructs SwitchAction with these kinds (only the excluded reflect copies Jsr305Settings and
 * MutableProperty do).
 */
final class SwitchActionLibraryParts {
    // from SwitchAction.java, line 177 of the last commit (kind 11 of invoke())
    public final Object invoke() {
        switch (this.caseId) {
            // Builds the declared functions plus overrides generated from the members that
            // supertypes contribute.
            case 11: {
                DeclaredFunctionsScope scope = (DeclaredFunctionsScope) this.target;
                List list = scope.computeDeclaredFunctions();
                ArrayList arrayList3 = new ArrayList(3);
                Iterable supertypes = scope.containingClass.getTypeConstructor().getSupertypes();
                Intrinsics.checkNotNullExpressionValue(supertypes, "containingClass.typeConstructor.supertypes");
                ArrayList arrayList4 = new ArrayList();
                for (KotlinType kotlinType : (Iterable<KotlinType>) supertypes) {
                    CollectionsKt.addAll(arrayList4, MathUtils.getContributedDescriptors(kotlinType.getAnnotations(), null, 3));
                }
                ArrayList arrayList5 = new ArrayList();
                // Only CallableMemberDescriptor members take part; anything else is dropped.
                for (Object next : arrayList4) {
                    if (next instanceof CallableMemberDescriptor) {
                        arrayList5.add(next);
                    }
                }
                // Inherited members grouped by name, then split into functions and other members
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Object next : arrayList5) {
                    Name name = ((CallableMemberDescriptor) next).getName();
                    Object obj4 = linkedHashMap.get(name);
                    if (obj4 == null) {
                        obj4 = new ArrayList();
                        linkedHashMap.put(name, obj4);
                    }
                    ((List) obj4).add(next);
                }
                // LinkedHashMap keeps names in first-seen order, so the generated members follow
                // the supertype order.
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    Name name2 = (Name) entry.getKey();
                    List list2 = (List) entry.getValue();
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    for (Object next : list2) {
                        Boolean valueOf2 = Boolean.valueOf(next instanceof FunctionDescriptor);
                        Object obj5 = linkedHashMap2.get(valueOf2);
                        if (obj5 == null) {
                            obj5 = new ArrayList();
                            linkedHashMap2.put(valueOf2, obj5);
                        }
                        ((List) obj5).add(next);
                    }
                    for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                        boolean booleanValue = ((Boolean) entry2.getKey()).booleanValue();
                        List list3 = (List) entry2.getValue();
                        OverrideResolver overrideResolver = OverrideResolver.DEFAULT;
                        Collection arrayList8;
                        // Functions are matched only against declared functions with the same
                        // name; other members are matched against an empty list.
                        if (booleanValue) {
                            ArrayList sameName = new ArrayList();
                            arrayList8 = sameName;
                            Iterator declared = list.iterator();
                            while (declared.hasNext()) {
                                Object function = declared.next();
                                if (Intrinsics.areEqual(((FunctionDescriptor) function).getName(), name2)) {
                                    sameName.add(function);
                                }
                            }
                        } else {
                            arrayList8 = EmptyList.INSTANCE;
                        }
                        // Each group gets its own collector, but all of them write into
                        // arrayList3.
                        ScopeConflictCollector scopeConflictCollector = new ScopeConflictCollector(arrayList3, scope);
                        overrideResolver.generateOverrides(name2, list3, arrayList8, scope.containingClass, scopeConflictCollector);
                    }
                }
                // The declared functions come first, then everything collected.
                return CollectionsKt.plus(list, CommonUtils.toImmutableList(arrayList3));
            }
    // from SwitchAction.java, line 251 of the last commit (kind 12 of invoke())
            case 12: {
                IntegerLiteralTypeInfo jr = (IntegerLiteralTypeInfo) this.target;
                // Comparable of the literal's own type is always the first supertype.
                KotlinTypeX j = jr.module.getSchema().getBuiltInClassByName("Comparable").getDefaultType();
                Intrinsics.checkNotNullExpressionValue(j, "builtIns.comparable.defaultType");
                KotlinTypeX type = jr.type;
                Collection m0 = CollectionsKt.mutableListOf(new KotlinTypeX[]{CommonUtils2.replace(j, MediaUtils.listOf(new TypeArgument(2, type)), null, 2)});
                KotlinModule module = jr.module;
                Intrinsics.checkNotNullParameter(module, "<this>");
                Constants schema = module.getSchema();
                schema.getClass();
                KotlinTypeX s = schema.getPrimitiveType(PrimitiveKind.INT);
                // A missing primitive type is reported with its code and ends in a throw.
                if (s == null) {
                    Constants.reportNull(58);
                    throw null;
                }
                Constants schema2 = module.getSchema();
                schema2.getClass();
                KotlinTypeX s2 = schema2.getPrimitiveType(PrimitiveKind.LONG);
                if (s2 == null) {
                    Constants.reportNull(59);
                    throw null;
                }
                Constants schema3 = module.getSchema();
                schema3.getClass();
                KotlinTypeX s3 = schema3.getPrimitiveType(PrimitiveKind.BYTE);
                if (s3 == null) {
                    Constants.reportNull(56);
                    throw null;
                }
                Constants schema4 = module.getSchema();
                schema4.getClass();
                KotlinTypeX s4 = schema4.getPrimitiveType(PrimitiveKind.SHORT);
                if (s4 == null) {
                    Constants.reportNull(57);
                    throw null;
                }
                // If possibleTypes contains any of Int, Long, Byte or Short, Number is added once,
                // and the early return stops further matches. The result is [Comparable<T>] or
                // [Comparable<T>, Number].
                List k02 = CollectionsKt.listOf(new KotlinTypeX[]{s, s2, s3, s4});
                if (!k02.isEmpty()) {
                    Iterator it8 = k02.iterator();
                    while (it8.hasNext()) {
                        if (jr.possibleTypes.contains((KotlinType) it8.next())) {
                            KotlinTypeX j2 = module.getSchema().getBuiltInClassByName("Number").getDefaultType();
                            if (j2 == null) {
                                Constants.reportNull(55);
                                throw null;
                            }
                            m0.add(j2);
                            return m0;
                        }
                    }
                }
                return m0;
            }
    // from SwitchAction.java, line 317 of the last commit (kind 14 of invoke())
            case 14: {
                Map targets = AnnotationTargetMapper.TARGETS;
                AnnotationArgument argument = ((RetentionAnnotation) this.target).argument;
                ReflectJavaEnumValueAnnotationArgument enumTypeNode = argument instanceof ReflectJavaEnumValueAnnotationArgument ? (ReflectJavaEnumValueAnnotationArgument) argument : null;
                RetentionKind retentionKind;
                EnumEntryValue enumEntryValue;
                // A value is produced only for an enum argument whose entry name is in RETENTIONS;
                // otherwise the map below is empty.
                if (enumTypeNode != null && (retentionKind = (RetentionKind) AnnotationTargetMapper.RETENTIONS.get(enumTypeNode.getEntryName().asString())) != null) {
                    ClassIdPath classIdPath = ClassIdPath.topLevel(JvmNames.ANNOTATION_RETENTION);
                    Name entryName = Name.identifier(retentionKind.name());
                    enumEntryValue = new EnumEntryValue(classIdPath, entryName);
                } else {
                    enumEntryValue = null;
                }
                Map map = null;
                if (enumEntryValue != null) {
                    Name retentionArgument = AnnotationResolver.RETENTION_ARGUMENT;
                    map = MapCapacity.mapOf(new Pair2(retentionArgument, enumEntryValue));
                }
                // This returns an empty map, never null.
                return map != null ? map : MapsKt.emptyMap();
            }
    // from SwitchAction.java, line 340 of the last commit (kind 15 of invoke())
            case 15: {
                AnnotationArgument argument = ((TargetAnnotation) this.target).argument;
                ModuleTypeMapper targetsValue;
                // An array is mapped as a whole and a single enum is wrapped in a one-item list.
                // Any other argument yields an empty map.
                if (argument instanceof ReflectJavaArrayAnnotationArgument) {
                    Map targets = AnnotationTargetMapper.TARGETS;
                    targetsValue = AnnotationTargetMapper.mapTargets(((ReflectJavaArrayAnnotationArgument) argument).getElements());
                } else if (argument instanceof ReflectJavaEnumValueAnnotationArgument) {
                    Map targets = AnnotationTargetMapper.TARGETS;
                    targetsValue = AnnotationTargetMapper.mapTargets(MediaUtils.listOf(argument));
                } else {
                    targetsValue = null;
                }
                Map map = null;
                if (targetsValue != null) {
                    Name targetArgument = AnnotationResolver.TARGET_ARGUMENT;
                    map = MapCapacity.mapOf(new Pair2(targetArgument, targetsValue));
                }
                return map != null ? map : MapsKt.emptyMap();
            }
    // from SwitchAction.java, line 361 of the last commit (kind 16 of invoke())
            case 16: {
                Collector linkedHashSet = new Collector();
                Jsr305Settings jsr305Settings = (Jsr305Settings) this.target;
                // The global level always comes first. The migration level is added only when set,
                // and each user level is written as "@name:level".
                linkedHashSet.add(jsr305Settings.getGlobalLevel().getDescription());
                ReportLevel migrationLevel = jsr305Settings.getMigrationLevel();
                if (migrationLevel != null) {
                    linkedHashSet.add("under-migration:" + migrationLevel.getDescription());
                }
                for (Map.Entry entry3 : (Set<Map.Entry>) jsr305Settings.getUserDefinedLevelForSpecificAnnotation().entrySet()) {
                    linkedHashSet.add("@" + entry3.getKey() + ":" + ((ReportLevel) entry3.getValue()).getDescription());
                }
                return (String[]) MediaUtils.checkAndMark(linkedHashSet).toArray(new String[0]);
            }
    // from SwitchAction.java, line 379 of the last commit (kind 18 of invoke())
            case 18: {
                JvmBuiltInsProvider builtInsProvider = (JvmBuiltInsProvider) this.target;
                ResultSupplier supplier = builtInsProvider.settingsComputation;
                // The computation is consumed on first use and then cleared, so a second call hits
                // this AssertionError.
                if (supplier == null) {
                    throw new AssertionError("JvmBuiltins instance has not been initialized properly");
                }
                BuiltInsSettings settings = (BuiltInsSettings) supplier.invoke();
                builtInsProvider.settingsComputation = null;
                return settings;
            }
    // from SwitchAction.java, line 391 of the last commit (kind 19 of invoke())
            case 19: {
                JvmPackageScope packageScope = (JvmPackageScope) this.target;
                Iterable iterable = ((Map) LifecycleScopes.getValue(packageScope.packageFragment.binaryClasses, JavaPackageFragment.PROPERTIES[0])).values();
                ArrayList arrayList9 = new ArrayList();
                for (ClassKey classKey : (Iterable<ClassKey>) iterable) {
                    PackagePartScope partScope = ((ComponentContainer) packageScope.context.components).resolver.createScope(packageScope.packageFragment, classKey);
                    // Parts for which createScope returns null are skipped.
                    if (partScope != null) {
                        arrayList9.add(partScope);
                    }
                }
                return (MemberScope[]) RandomFactory.compact(arrayList9).toArray(new MemberScope[0]);
            }
    // from SwitchAction.java, line 404 of the last commit (kind 20 of invoke())
            case 20:
                return CallableValues.from(((ReflectedCallable) this.target).getDescriptor());
    // from SwitchAction.java, line 406 of the last commit (kind 21 of invoke())
            case 21:
                return new ReadOnlyPropertyGetter((ReadOnlyProperty) this.target);
    // from SwitchAction.java, line 408 of the last commit (kind 22 of invoke())
            case 22:
                return new MutablePropertySetter((KMutableProperty1Impl) this.target);
    // from SwitchAction.java, line 410 of the last commit (kind 23 of invoke())
            case 23:
                return new PropertyInvoker((MemberProperty) this.target);
    // from SwitchAction.java, line 412 of the last commit (kind 24 of invoke())
            case 24: {
                Iterable upperBounds = ((ReflectTypeParameter) this.target).descriptor.getUpperBounds();
                Intrinsics.checkNotNullExpressionValue(upperBounds, "descriptor.upperBounds");
                ArrayList arrayList10 = new ArrayList(CollectionsKt.collectionSizeOrDefault(upperBounds, 10));
                for (KotlinType kotlinType : (Iterable<KotlinType>) upperBounds) {
                    arrayList10.add(new ReflectType(kotlinType, null));
                }
                return arrayList10;
            }
    // from SwitchAction.java, line 430 of the last commit (kind 28 of invoke())
            case 28: {
                KotlinModuleImpl module = (KotlinModuleImpl) this.target;
                CacheState cacheState = module.dependencies;
                // Dependencies must be set before module content is queried; otherwise the
                // AssertionError names the module.
                if (cacheState == null) {
                    String string3 = module.getName().value;
                    Intrinsics.checkNotNullExpressionValue(string3, "name.toString()");
                    throw new AssertionError("Dependencies of module " + string3 + " were not set before querying module content");
                }
                module.assertValid();
                List list4 = (List) cacheState.allDependencies;
                list4.contains(module);
                Iterator it11 = list4.iterator();
                while (it11.hasNext()) {
                    ((KotlinModuleImpl) it11.next()).getClass();
                }
                ArrayList arrayList11 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list4, 10));
                Iterator it12 = list4.iterator();
                while (it12.hasNext()) {
                    ListingSource listingSource = ((KotlinModuleImpl) it12.next()).packageFragmentProvider;
                    // Every dependency must have a packageFragmentProvider, or checkNotNull fails.
                    Intrinsics.checkNotNull(listingSource);
                    arrayList11.add(listingSource);
                }
                // The providers keep the order of allDependencies.
                return new CompositePackageProvider("CompositeProvider@ModuleDescriptor for " + module.getName(), arrayList11);
            }
        }
    }
}
