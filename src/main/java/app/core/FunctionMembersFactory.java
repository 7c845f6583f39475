/*
 * Lazy supplier that computes one piece of reflective metadata for a callable. The int given at
 * construction chooses which piece: a default argument array, the callable's annotations, its
 * parameter list, its Java return type, its reflected return type, or its type parameters. Each
 * invoke computes the value again from the callable and its descriptor, and nothing is cached
 * here. Case 4 builds a new instance with selector 3 and hands it over, so the reflected return
 * type can get its Java type when it needs it.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Iterator;

import app.core.Cf;
import app.core.KK;
import app.core.pX;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KParameter;

public final class FunctionMembersFactory extends Lambda implements ResultSupplier {
    public final int arity;
    public final CallableBase function;

    public FunctionMembersFactory(CallableBase callable, int i) {
        super(0);
        this.arity = i;
        this.function = callable;
    }

    @Override // app.core.ResultSupplier
    public final Object invoke() {
        int i = 0;
        CallableBase callable = this.function;
        switch (this.arity) {
            case 0:
                // The array holds one slot per parameter, one more for a suspend callable, one int
                // mask for each 32 parameters, and one final slot. With 3 parameters and suspend:
                // argCount 4, maskCount (3 + 31) / 32 = 1, length 6. With 33 parameters and no
                // suspend: argCount 33, maskCount 2, length 36.
                int size = callable.getParameters().size();
                int argCount = (callable.isSuspend() ? 1 : 0) + size;
                int maskCount = (callable.getParameters().size() + 31) / 32;
                Object[] args = new Object[argCount + maskCount + 1];
                Iterator it = callable.getParameters().iterator();
                while (it.hasNext()) {
                    CallableParameterImpl parameter = (CallableParameterImpl) (CallableParameter) it.next();
                    boolean optional = parameter.isOptional();
                    int index = parameter.index;
                    // An optional parameter gets the default value for its Java type at its own
                    // index when its type is missing or is not an inline class. Optional
                    // inline-class parameters fall through to the vararg check below.
                    if (optional) {
                        ReflectedType reflectedType = parameter.getType();
                        KK annotationName = ReflectUtils.ANNOTATION_NAME;
                        pX type = reflectedType.type;
                        if (type == null || !InlineTypes.isInlineClassType(type)) {
                            args[index] = ReflectUtils.defaultValueFor(RandomFactory.javaTypeOf(parameter.getType()));
                            continue;
                        }
                    }
                    // A vararg parameter that was not filled above gets an empty array of its
                    // type; other required parameters stay null.
                    if (parameter.isVararg()) {
                        args[index] = CallableBase.emptyArrayFor(parameter.getType());
                    }
                }
                // The default-argument mask slots start cleared
                for (int mask = 0; mask < maskCount; mask++) {
                    args[argCount + mask] = 0;
                }
                // Order in the array: argument slots first, then mask ints set to 0, then one
                // final slot left null.
                return args;
            case 1:
                return ReflectUtils.annotationsOf(callable.getDescriptor());
            case 2:
                Cf descriptor = callable.getDescriptor();
                ArrayList arrayList = new ArrayList();
                int i2 = 0;
                // For an unbound callable, the instance receiver (if the descriptor has one) takes
                // index 0 and the extension receiver takes the next index. A bound callable lists
                // neither receiver, so its value parameters start at 0.
                if (!callable.isBound()) {
                    ReceiverType instanceReceiver = ReflectUtils.instanceReceiverOf(descriptor);
                    if (instanceReceiver != null) {
                        Object companion = CallableParameterImpl.Companion;
                        arrayList.add(new CallableParameterImpl(callable, 0, KParameter.Kind.INSTANCE, new ReceiverTypeProvider(instanceReceiver, 0)));
                        i2 = 1;
                    }
                    ReceiverType extensionReceiver = descriptor.H();
                    if (extensionReceiver != null) {
                        Object companion = CallableParameterImpl.Companion;
                        arrayList.add(new CallableParameterImpl(callable, i2, KParameter.Kind.EXTENSION_RECEIVER, new ReceiverTypeProvider(extensionReceiver, 1)));
                        i2++;
                    }
                }
                // Value parameters are numbered after the receivers. With both receivers and two
                // value parameters the indices are 0 and 1 for the receivers, then 2 and 3, while
                // each ActionLambda still gets the value parameter's own position i (0 and 1).
                int size2 = descriptor.z0().size();
                int i3 = i2;
                while (i < size2) {
                    Object companion = CallableParameterImpl.Companion;
                    arrayList.add(new CallableParameterImpl(callable, i3, KParameter.Kind.VALUE, new ActionLambda(i, 6, descriptor)));
                    i++;
                    i3++;
                }
                // The list is sorted with SortComparator2(7) only when the callable asks for
                // sorting, its descriptor is a JavaDeclaredCallable, and there are at least two
                // entries.
                if (callable.sortsParameters() && (descriptor instanceof JavaDeclaredCallable) && arrayList.size() > 1) {
                    CollectionsKt.sortWith(arrayList, new SortComparator2(7));
                }
                arrayList.trimToSize();
                return arrayList;
            case 3:
                Type returnType = null;
                // For a suspend callable, the return type is read from the last Java parameter.
                // When that parameter is Continuation<? super T>, T is the first lower bound of
                // its single wildcard type argument. ArraysKt.single throws if there is not
                // exactly one type argument.
                if (callable.isSuspend()) {
                    Object lastType = CollectionsKt.last(callable.getCaller().getParameterTypes());
                    ParameterizedType parameterizedType = lastType instanceof ParameterizedType ? (ParameterizedType) lastType : null;
                    if (Intrinsics.areEqual(parameterizedType != null ? parameterizedType.getRawType() : null, Continuation.class)) {
                        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                        Intrinsics.checkNotNullExpressionValue(actualTypeArguments, "continuationType.actualTypeArguments");
                        Object typeArgument = ArraysKt.single(actualTypeArguments);
                        WildcardType wildcardType = typeArgument instanceof WildcardType ? (WildcardType) typeArgument : null;
                        if (wildcardType != null) {
                            Type[] lowerBounds = wildcardType.getLowerBounds();
                            if (lowerBounds != null) {
                                returnType = (Type) ArraysKt.first(lowerBounds);
                            }
                        }
                    }
                }
                // Uses the caller's declared return type when the callable is not suspend, when
                // the last parameter is not a Continuation, or when its argument is not a
                // wildcard.
                Type reifiedType = returnType == null ? callable.getCaller().getReturnType() : returnType;
                return reifiedType;
            case 4:
                Object typeCompanion = ReflectedType.Companion;
                pX returnType2 = callable.getDescriptor().getReturnType();
                // A descriptor with no return type makes this call throw instead of producing a
                // ReflectedType.
                Intrinsics.checkNotNull(returnType2);
                // The selector-3 instance is passed as a supplier and is not evaluated here.
                return new ReflectedType(returnType2, new FunctionMembersFactory(callable, 3));
            default:
                Iterable<TypeParameter> typeParameters = callable.getDescriptor().getTypeParameters();
                Intrinsics.checkNotNullExpressionValue(typeParameters, "descriptor.typeParameters");
                // Any selector other than 0 to 4 gives one TypeParameterRef for each type
                // parameter of the descriptor, in descriptor order.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeParameters, 10));
                for (TypeParameter typeParameter : typeParameters) {
                    Object parameterCompanion = TypeParameterRef.Companion;
                    Intrinsics.checkNotNullExpressionValue(typeParameter, "descriptor");
                    arrayList2.add(new TypeParameterRef(callable, typeParameter));
                }
                return arrayList2;
        }
    }
}
