/*
 * Resolves members of a Java class scope by name, with lambdaId choosing one of four lookups. Case
 * 0 builds a property descriptor for a single field and case 1 collects the declared functions;
 * when the scope has a mainScope, both defer to it. Case 2 starts from scope.declaredFunctions,
 * keeps the most specific function per JVM signature, adds non-declared functions and runs
 * signature enhancement. Any other id gathers properties from scope.declaredField plus
 * non-declared ones, and enhances them unless the owner descriptor matches kind 5.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

public final class MemberDescriptorResolver extends Lambda implements Function1 {
    public final int lambdaId;
    public final Scope resolver;

    public MemberDescriptorResolver(Scope scope, int lambdaId) {
        super(1);
        this.lambdaId = lambdaId;
        this.resolver = scope;
    }

    @Override
    public final Object invoke(final Object value) {
        // The same Scope serves every case, so each lookup reads that scope's indexes, context and
        // memoized functions.
        Scope scope = this.resolver;
        switch (this.lambdaId) {
            case 0:
                Name name = (Name) value;
                Intrinsics.checkNotNullParameter(name, "name");
                Scope scope2 = scope.mainScope;
                if (scope2 != null) {
                    return (DescriptorTwo) scope2.declaredField.invoke(name);
                }
                // Looks the name up in the lazily obtained member index; no matching field gives
                // null.
                ClassMeta javaField = ((DeclaredMemberIndex) scope.declaredMemberIndex.invoke()).findFieldByName(name);
                if (javaField == null) {
                    return null;
                }
                // Enum constants are not turned into properties here and yield null.
                if (javaField.member.isEnumConstant()) {
                    return null;
                }
                // A non-final field becomes a mutable property, and a field that is both final and
                // static is flagged through the last create argument.
                boolean isMutable = !Modifier.isFinal(((Field) javaField.getMember()).getModifiers());
                LazyJavaResolverContext requestBuilder3 = scope.context;
                LazyAnnotations annotations = MathUtils.resolveAnnotations(requestBuilder3, javaField);
                NamedDescriptor owner = scope.getOwnerDescriptor();
                MergeSource visibility = RandomFactory.toVisibility(javaField.getVisibility());
                Name fieldName = javaField.getName();
                ComponentContainer componentContainer = (ComponentContainer) requestBuilder3.components;
                ContextDescriptor property = ContextDescriptor.create(owner, annotations, visibility, isMutable, fieldName, componentContainer.sourceElementFactory.createJavaElement(javaField), Modifier.isFinal(((Field) javaField.getMember()).getModifiers()) && Modifier.isStatic(((Field) javaField.getMember()).getModifiers()));
                property.initialize(null, null, null, null);
                Type genericType = javaField.member.getGenericType();
                Intrinsics.checkNotNullExpressionValue(genericType, "member.genericType");
                // The reflected type is wrapped by shape: a primitive class first, then an array
                // (generic or a class), then a wildcard, and anything else as a classifier type.
                boolean isClass = genericType instanceof Class;
                JavaTypeImpl javaType;
                if (isClass && ((Class) genericType).isPrimitive()) {
                    javaType = new ClassAnnotatedType((Class) genericType);
                } else if ((genericType instanceof GenericArrayType) || (isClass && ((Class) genericType).isArray())) {
                    javaType = new ArrayTypeAdapter(genericType);
                } else {
                    javaType = genericType instanceof WildcardType ? new WildcardJavaType((WildcardType) genericType) : new ClassifierJavaType(genericType);
                }
                JavaTypeAttributes attributes = MathUtils.toAttributes(2, false, false, null, 7);
                JavaTypeResolver typeResolver = (JavaTypeResolver) requestBuilder3.typeResolver;
                // The wrapped Java type is converted to a KotlinType through the context's type
                // resolver, using the attributes built on the line above.
                KotlinType fieldType = typeResolver.typeOf(javaType, attributes);
                if ((Constants.isPrimitiveType(fieldType) || Constants.isConstructedFrom(fieldType, JvmNames.string)) && Modifier.isFinal(((Field) javaField.getMember()).getModifiers())) {
                    Modifier.isStatic(((Field) javaField.getMember()).getModifiers());
                }
                EmptyList emptyList2 = EmptyList.INSTANCE;
                // Empty lists are passed for both list arguments, and the scope's dispatch
                // receiver is attached along with the field type.
                property.createSimpleType(fieldType, emptyList2, scope.getDispatchReceiverParameter(), null, emptyList2);
                KotlinType propertyType = property.getType();
                // A missing type is reported with DescriptorChecks.reportNull before throwing.
                if (propertyType == null) {
                    DescriptorChecks.reportNull(67);
                    throw null;
                }
                int init = DescriptorChecks.INIT;
                // A compile-time initializer is attached only to read-only properties of a
                // non-error type that is nullable, primitive, String, Number, Any or unsigned.
                // Every other read-only property returns early without one.
                if (!property.isVar && !LifecycleScopes.isErrorType(propertyType)) {
                    if (!TypeChecks.isNullableType(propertyType)) {
                        Constants builtIns = BuiltInsLookup.getBuiltIns(property);
                        if (!Constants.isPrimitiveType(propertyType)) {
                            TypeChecker checker = TypeCheckers.DEFAULT;
                            if (!checker.equalTypes(builtIns.getStringType(), propertyType) && !checker.equalTypes(builtIns.getBuiltInClassByName("Number").getDefaultType(), propertyType) && !checker.equalTypes(builtIns.getAnyType(), propertyType) && !UnsignedCheck.isUnsigned(propertyType)) {
                                componentContainer.resolverCache.getClass();
                                return property;
                            }
                        }
                    }
                    // The initializer is supplied through a SchemaLambda that captures the scope,
                    // the field and the new property.
                    property.setCompileTimeInitializer(null, new SchemaLambda(scope, javaField, property, 1));
                }
                componentContainer.resolverCache.getClass();
                return property;
            case 1:
                Name name2 = (Name) value;
                Intrinsics.checkNotNullParameter(name2, "name");
                Scope scope3 = scope.mainScope;
                if (scope3 != null) {
                    // With a mainScope present, that scope's memoized function lookup answers, and
                    // this scope's own members are not read.
                    return (Collection) scope3.declaredFunctions.invoke(name2);
                }
                ArrayList functions = new ArrayList();
                // Every method of that name is resolved, and only those that isVisibleAsFunction
                // accepts are kept.
                for (JavaMethodMember method : (Collection<JavaMethodMember>) ((DeclaredMemberIndex) scope.declaredMemberIndex.invoke()).findMethodsByName(name2)) {
                    JavaMethodDescriptor descriptor = scope.resolveMethod(method);
                    if (scope.isVisibleAsFunction(descriptor)) {
                        ((ComponentContainer) scope.context.components).resolverCache.getClass();
                        functions.add(descriptor);
                    }
                }
                // computeImplicitFunctions runs after the declared methods are collected and
                // receives the same list.
                scope.computeImplicitFunctions(functions, name2);
                return functions;
            case 2:
                Name name3 = (Name) value;
                Intrinsics.checkNotNullParameter(name3, "name");
                // The LinkedHashSet drops duplicate descriptors while keeping lookup order.
                LinkedHashSet linkedHashSet = new LinkedHashSet((Collection) scope.declaredFunctions.invoke(name3));
                LinkedHashMap bySignature = new LinkedHashMap();
                Iterator it = linkedHashSet.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // Functions are grouped by JVM descriptor; for example, two functions with the
                    // same descriptor land in one list, and single-entry lists are left as they
                    // are.
                    String signature = MediaHelpers.computeJvmDescriptor((MethodHolder) next, 2);
                    Object sameSignature = bySignature.get(signature);
                    if (sameSignature == null) {
                        sameSignature = StringUtils3.putNewList(bySignature, signature);
                    }
                    ((List) sameSignature).add(next);
                }
                // keep only the most specific of functions sharing a JVM signature
                for (List list : (Collection<List>) bySignature.values()) {
                    if (list.size() != 1) {
                        Collection mostSpecific = CommonUtils2.selectMostSpecific(list, EmptyComparator.DEFAULT);
                        // A shared group is removed whole and only the selected functions are
                        // added back, at the end of the set's order.
                        linkedHashSet.removeAll(list);
                        linkedHashSet.addAll(mostSpecific);
                    }
                }
                // Non-declared functions are added after the most-specific filter, so they are not
                // part of it.
                scope.computeNonDeclaredFunctions(linkedHashSet, name3);
                LazyJavaResolverContext functionContext = scope.context;
                // The enhanced collection is copied into a List for the caller.
                return CollectionsKt.toList(((ComponentContainer) functionContext.components).signatureEnhancement.enhance(functionContext, linkedHashSet));
            default:
                Name name4 = (Name) value;
                Intrinsics.checkNotNullParameter(name4, "name");
                ArrayList properties = new ArrayList();
                // A null field lookup adds nothing, so the list can start empty.
                CommonUtils.addIfNotNull(properties, scope.declaredField.invoke(name4));
                scope.computeNonDeclaredProperties(properties, name4);
                // For an owner matching kind 5, the properties are returned as they are, without
                // signature enhancement.
                if (DescriptorChecks.isKindOf(scope.getOwnerDescriptor(), 5)) {
                    return CollectionsKt.toList(properties);
                }
                LazyJavaResolverContext propertyContext = scope.context;
                return CollectionsKt.toList(((ComponentContainer) propertyContext.components).signatureEnhancement.enhance(propertyContext, properties));
        }
    }
}
