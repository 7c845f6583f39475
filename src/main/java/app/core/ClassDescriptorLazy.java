/*
 * Computes one value describing the class held by a Resolver, chosen by kind in invoke: the class
 * itself, a package fragment list, a classifier found by name, the constructor list, a single
 * constructor, a list of classes or sorted names, or a value class representation. Every branch
 * reads the same Resolver and its components (name resolver, type deserializer, module data, type
 * table), so an instance can be stored and invoked later. Cases 2, 4 and 5 return null or an empty
 * list when nothing matches, while the value class branch throws IllegalStateException on
 * inconsistent data.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

/**
 * Each instance is bound to one Resolver and one branch of invoke; kinds 0 through 5 have their
 * own cases and every other value reaches the value class branch.
 */
public final class ClassDescriptorLazy extends Lambda implements Function0 {
    public final int          kind;
    public final Resolver classInfo;

    /**
     * super(0) gives the Lambda an arity of zero, matching Function0.
     */
    public ClassDescriptorLazy(Resolver classInfo, int i) {
        super(0);
        this.kind = i;
        this.classInfo = classInfo;
    }

    @Override
    public final Object invoke() {
        // Both locals start as null so cases 2 and 4 return null when their lookups match nothing.
        Descriptor classDescriptorCreateDefaultConstructor = null;
        Object object = null;
        switch (this.kind) {
            case 0:
                return AppHelpers.createDeserializedClass(this.classInfo);
            case 1:
                // Looks up the package fragments registered in module data under this class's
                // fqName and exposes that array as a list.
                return ArraysKt.asList(((ModuleData) this.classInfo.components.moduleData).packageFragments.get(this.classInfo.fqName));
            case 2:
                ProtoClass classProto = this.classInfo.classProto;
                // A classifier is looked up only when bit 4 of the class flags is set; otherwise
                // the result stays null.
                if ((classProto.flags & 4) == 4) {
                    Resolver classInfo = this.classInfo;
                    Name className = AppConstants.nameOf((RowProvider) classInfo.components.nameResolver, classProto.nameIndex);
                    // The name comes from the name resolver at nameIndex; a classifier of any type
                    // other than ClassDescriptor2, or none at all, leaves the result null.
                    Annotations classifier = classInfo.moduleDescriptor().findClassifier(className, Location.FROM_DESERIALIZATION);
                    if (classifier instanceof ClassDescriptor2) {
                        object = (ClassDescriptor2) classifier;
                    }
                }
                return object;
            case 3:
                Iterable constructorList = this.classInfo.classProto.constructorList;
                Intrinsics.checkNotNullExpressionValue(constructorList, "classProto.constructorList");
                ArrayList filtered = new ArrayList();
                // The first pass keeps the constructor protos whose VISIBILITY flag is set and the
                // second deserializes each one, so the result keeps the proto order.
                for (Object element : constructorList) {
                    PackedIntMessage it = (PackedIntMessage) element;
                    if (Flags.VISIBILITY.get(it.flags)) {
                        filtered.add(element);
                    }
                }
                ArrayList constructors = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
                for (Object item : filtered) {
                    PackedIntMessage it2 = (PackedIntMessage) item;
                    // Passes false as the second argument, while the single constructor lookup in
                    // case 4 passes true for the proto it picks.
                    Descriptor unPackedIntMessage = ((TypeDeserializer) this.classInfo.components.typeDeserializer)
                            .deserialize(it2, false);
                    constructors.add(unPackedIntMessage);
                }
                // Result order is the filtered constructors, then the primary constructor if it is
                // non-null, then whatever the annotations loader returns for this class; for
                // example two filtered protos, a primary constructor and an empty loader list give
                // three elements.
                List concert = CollectionsKt.plus(CollectionsKt.plus(constructors, CollectionsKt.listOfNotNull(this.classInfo.primaryConstructor())), ((ModuleData) this.classInfo.components.moduleData).annotationsLoader.load(this.classInfo));
                return concert;
            case 4:
                Resolver receiver = this.classInfo;
                // For a special kind no proto is read, and a constructor with no value parameters
                // is built directly from the class.
                if (StringUtils3.isSpecialKind(receiver.kind)) {
                    Resolver receiver2 = this.classInfo;
                    ConstructorDescriptor constructorDescriptorImpl = new ConstructorDescriptorImpl(receiver2, null, SourceElement.NO_SOURCE, true, 1, EmptyOptions.INSTANCE);
                    List emptyList = Collections.emptyList();
                    int modality = Checks.DEFAULT;
                    int i = receiver2.kind;
                    // Inside this branch isSpecialKind already holds, so this chain always yields
                    // PRIVATE.
                    Visibility visibility = i == 3 ? DescriptorVisibilities.PRIVATE : StringUtils3.isSpecialKind(i) ? DescriptorVisibilities.PRIVATE : DescriptorUtils.isSealedClass(receiver2) ? DescriptorVisibilities.PROTECTED : DescriptorUtils.isAnonymousObject(receiver2) ? DescriptorVisibilities.PUBLIC : DescriptorVisibilities.PUBLIC;
                    constructorDescriptorImpl.initialize(emptyList, visibility);
                    // The return type is taken from the class's getSourceElement result before the
                    // constructor is returned.
                    constructorDescriptorImpl.returnType = receiver2.getSourceElement();
                    return constructorDescriptorImpl;
                } else {
                    // Otherwise the first constructor proto whose VISIBILITY flag is clear is
                    // deserialized; if every proto has it set, or the list is empty, null is
                    // returned.
                    Iterable constructorList2 = this.classInfo.classProto.constructorList;
                    Intrinsics.checkNotNullExpressionValue(constructorList2, "classProto.constructorList");
                    Iterator it3 = constructorList2.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        } else {
                            PackedIntMessage it4 = (PackedIntMessage) it3.next();
                            if (!Flags.VISIBILITY.get(it4.flags)) {
                                classDescriptorCreateDefaultConstructor = ((TypeDeserializer) this.classInfo.components.typeDeserializer).deserialize(it4, true);
                                break;
                            }
                        }
                    }
                }
                return classDescriptorCreateDefaultConstructor;
            case 5:
                // An empty list is the default, and only modality 2 can replace it.
                Object object2 = EmptyList.INSTANCE;
                if (this.classInfo.modality == 2) {
                    List fqNames = this.classInfo.classProto.fqNameList;
                    Intrinsics.checkNotNullExpressionValue(fqNames, "fqNames");
                    // Each index becomes a class id through the name resolver and is looked up in
                    // module data; ids that resolve to no class are dropped, so the result can be
                    // shorter than fqNameList.
                    if (!fqNames.isEmpty()) {
                        ArrayList descriptors = new ArrayList();
                        for (Integer index : (List<Integer>) fqNames) {
                            ModuleData moduleData = (ModuleData) this.classInfo.components.moduleData;
                            Intrinsics.checkNotNullExpressionValue(index, "index");
                            int localClassName = index.intValue();
                            ClassDescriptor2 classDescriptorFindClass = moduleData.findClass(AppConstants.classIdOf((RowProvider) this.classInfo.components.nameResolver, localClassName));
                            if (classDescriptorFindClass != null) {
                                descriptors.add(classDescriptorFindClass);
                            }
                        }
                        object2 = descriptors;
                    } else if (this.classInfo.modality == 2) {
                        // A LinkedHashSet drops names collected twice and keeps first-seen order
                        // until the sort.
                        LinkedHashSet result = new LinkedHashSet();
                        ClassDescriptorBase parent = this.classInfo.outerClass;
                        // Static scope names of the outer class are collected only when it is a
                        // ScopedClassDescriptor, with false as the last argument; the class's own
                        // nested names follow with true.
                        if (parent instanceof ScopedClassDescriptor) {
                            RecyclerFactory.collectNames(this.classInfo, result, ((ScopedClassDescriptor) parent).getStaticScopeNames(), false);
                        }
                        RecyclerFactory.collectNames(this.classInfo, result, this.classInfo.getNestedNames(), true);
                        List list = CollectionsKt.sortedWith(result, new SortComparator(16));
                        object2 = list;
                    }
                }
                return object2;
            default:
                // Only inline or value classes get a representation; any other class returns null
                // from this branch.
                if (this.classInfo.isInline() || this.classInfo.isValueClassType()) {
                    ProtoClass classProto2 = this.classInfo.classProto;
                    RowProvider nameResolver = (RowProvider) this.classInfo.components.nameResolver;
                    TypeMapper typeMapper = new TypeMapper(1, 1, (TypeMapInfo) this.classInfo.components.typeResolver);
                    TypeMapper typeMapper2 = new TypeMapper(1, 2, this.classInfo);
                    TypeTable typeTable = (TypeTable) this.classInfo.components.typeTable;
                    Intrinsics.checkNotNullParameter(classProto2, "<this>");
                    Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
                    Intrinsics.checkNotNullParameter(typeTable, "typeTable");

                    ValueClassRepresentation representation = null;
                    // A non-empty underlying name list selects the multi-field form; otherwise
                    // flag bit 8 selects the single-field form.
                    if (classProto2.multiFieldValueClassUnderlyingNameList.size() > 0) {
                        Iterable names = classProto2.multiFieldValueClassUnderlyingNameList;
                        Intrinsics.checkNotNullExpressionValue(names, "multiFieldValueClassUnderlyingNameList");
                        ArrayList mappedNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(names, 10));
                        for (Object item2 : names) {
                            Integer it5 = (Integer) item2;
                            Name nameIndexKt = AppConstants.nameOf(nameResolver, it5.intValue());
                            mappedNames.add(nameIndexKt);
                        }
                        List typeIds = mappedNames;

                        List underlyingTypes;
                        // The pair holds (type id count, inline type count); one list must match
                        // the name count and the other must be empty. For 2 names with 2 ids and 0
                        // types the pair is (2, 0), so types are read from the type table by id.
                        Pair2 pair = new Pair2(Integer.valueOf(classProto2.multiFieldValueClassUnderlyingTypeIdList.size()), Integer.valueOf(classProto2.multiFieldValueClassUnderlyingTypeList.size()));
                        if (pair.equals(new Pair2(Integer.valueOf(typeIds.size()), 0))) {
                            Iterable typeIdList = classProto2.multiFieldValueClassUnderlyingTypeIdList;
                            Intrinsics.checkNotNullExpressionValue(typeIdList, "multiFieldValueClassUnderlyingTypeIdList");
                            ArrayList mappedTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeIdList, 10));
                            for (Object item3 : typeIdList) {
                                Integer id = (Integer) item3;
                                ProtoType items = typeTable.getType(id.intValue());
                                mappedTypes.add(items);
                            }
                            underlyingTypes = mappedTypes;
                        } else {
                            // Any other mix, such as 2 names with 1 id and 1 type giving (1, 1),
                            // is rejected.
                            if (!pair.equals(new Pair2(0, Integer.valueOf(typeIds.size())))) {
                                throw new IllegalStateException(("class " + AppConstants.nameOf(nameResolver, classProto2.name) + " has illegal multi-field value class representation").toString());
                            }
                            underlyingTypes = classProto2.multiFieldValueClassUnderlyingTypeList;
                        }
                        Intrinsics.checkNotNullExpressionValue(underlyingTypes, "when (typeIdCount to typ\u2026epresentation\")\n        }");

                        ArrayList kotlinTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(underlyingTypes, 10));
                        for (Object item4 : underlyingTypes) {
                            Object kotlinType = typeMapper.invoke(item4);
                            kotlinTypes.add(kotlinType);
                        }
                        // Names and mapped types pair up by position, and the count check above
                        // makes both lists the same length.
                        representation = new app.core.MultiFieldValueClassRepresentation(CollectionsKt.zip(typeIds, kotlinTypes));
                    } else if ((classProto2.flags & 8) == 8) {
                        Name nameIndexKt2 = AppConstants.nameOf(nameResolver, classProto2.underlyingPropertyName);
                        // An inline type (flag bit 16) is preferred over a type table id (flag bit
                        // 32); with neither bit set there is no proto type.
                        ProtoType underlyingType = (classProto2.flags & 16) == 16 ? classProto2.underlyingType : (classProto2.flags & 32) == 32 ? typeTable.getType(classProto2.underlyingTypeId) : null;
                        CardContract u = underlyingType != null ? (CardContract) typeMapper.invoke(underlyingType) : null;
                        // When the proto gives no type, typeMapper2 is asked with the property
                        // name; if that also yields null an exception is thrown.
                        if (u == null && (u = (CardContract) typeMapper2.invoke(nameIndexKt2)) == null) {
                            throw new IllegalStateException(("cannot determine underlying type for value class " + AppConstants.nameOf(nameResolver, classProto2.name) + " with property " + nameIndexKt2).toString());
                        }
                        representation = new InlineClassRepresentation(nameIndexKt2, u);
                    }
                    if (representation != null) {
                        return representation;
                    }
                    // With no representation in the proto, data older than version 1.5.1 falls
                    // back to the primary constructor, and newer data returns null.
                    if (!this.classInfo.version.isAtLeast(1, 5, 1)) {
                        ConstructorDescriptor constructorDescriptorPrimaryConstructor = this.classInfo.primaryConstructor();
                        if (constructorDescriptorPrimaryConstructor == null) {
                            throw new IllegalStateException(("Inline class has no primary constructor: " + this.classInfo).toString());
                        }
                        // The first value parameter's name is taken as the underlying property
                        // name; CollectionsKt.first throws NoSuchElementException if the
                        // constructor has no parameters.
                        Name name = ((Accessor) CollectionsKt.first(((CallableDescriptor) constructorDescriptorPrimaryConstructor).getValueParameters())).getName();
                        Intrinsics.checkNotNullExpressionValue(name, "constructor.valueParameters.first().name");
                        // A property found under that name completes the representation, and none
                        // leads to the exception below.
                        ActionModeView property = this.classInfo.findUnderlyingProperty(name);
                        if (property != null) {
                            InlineClassRepresentation inlineClassRepresentation = new InlineClassRepresentation(name, property);
                            return inlineClassRepresentation;
                        }
                        throw new IllegalStateException(("Value class has no underlying property: " + this.classInfo).toString());
                    }
                    return null;
                }
                return null;
        }
    }
}
