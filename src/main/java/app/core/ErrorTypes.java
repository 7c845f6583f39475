/*
 * Builds error types, error scopes and one shared error class, and tests descriptors for them.
 * createErrorTypeForKind builds an ErrorType for the kind, then createErrorTypeWithConstructor
 * wraps it in an ErrorSimpleType. That type's scope comes from createErrorTypeSimple, called with
 * kind 7 and the constructor's text. Static fields are set at class initialization in declaration
 * order, so the two shared error types are built through that same path.
 */
package app.core;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorTypes {
    public static final ErrorTypes INSTANCE = new ErrorTypes();
    public static final ErrorModule emptyType = ErrorModule.INSTANCE;
    /**
     * Shared ErrorClass named "<Error class: unknown class>".
     */
    public static final ErrorClass errorType = new ErrorClass(Name.g(String.format("<Error class: %s>", Arrays.copyOf(new Object[]{"unknown class"}, 1))));
    public static final ErrorSimpleType cyclicSupertypesError = createErrorTypeForKind(ErrorCode.CYCLIC_SUPERTYPES);
    public static final ErrorSimpleType errorPropertyType = createErrorTypeForKind(ErrorCode.ERROR_PROPERTY_TYPE);
    public static final Set errorTypeSet = MediaHelpers.setOf(new ErrorProperty());

    /**
     * The strict flag alone picks StrictErrorScope over ErrorScope. Both get their own copy of
     * formatParams, so later changes to the caller's array do not reach the scope.
     */
    public static final ErrorScope createErrorTypeWithParams(int i, boolean strict, String... formatParams) {
        UiHelpers.throwNullParam(i, "kind");
        Intrinsics.checkNotNullParameter(formatParams, "formatParams");
        if (strict) {
            String[] copy = Arrays.copyOf(formatParams, formatParams.length);
            Intrinsics.checkNotNullParameter(copy, "formatParams");
            return new StrictErrorScope(i, (String[]) Arrays.copyOf(copy, copy.length));
        }
        return new ErrorScope(i, (String[]) Arrays.copyOf(formatParams, formatParams.length));
    }

    public static final ErrorScope createErrorTypeSimple(int i, String... formatParams) {
        UiHelpers.throwNullParam(i, "kind");
        return createErrorTypeWithParams(i, false, (String[]) Arrays.copyOf(formatParams, formatParams.length));
    }

    /**
     * With no format params an empty array is copied through. The result's argument list is always
     * the empty list.
     */
    public static final ErrorSimpleType createErrorTypeForKind(ErrorCode errorCode, String... formatParams) {
        Intrinsics.checkNotNullParameter(errorCode, "kind");
        EmptyList emptyListSnapshot = EmptyList.INSTANCE;
        String[] copyOf = Arrays.copyOf(formatParams, formatParams.length);
        Intrinsics.checkNotNullParameter(copyOf, "formatParams");
        return createErrorTypeWithConstructor(errorCode, emptyListSnapshot, createErrorTypeConstructor(errorCode, (String[]) Arrays.copyOf(copyOf, copyOf.length)), (String[]) Arrays.copyOf(copyOf, copyOf.length));
    }

    public static ErrorType createErrorTypeConstructor(ErrorCode errorCode, String... formatParams) {
        Intrinsics.checkNotNullParameter(errorCode, "kind");
        Intrinsics.checkNotNullParameter(formatParams, "formatParams");
        return new ErrorType(errorCode, (String[]) Arrays.copyOf(formatParams, formatParams.length));
    }

    public static ErrorSimpleType createErrorTypeWithConstructor(ErrorCode errorCode, List list, CallableDescriptor2 typeConstructor, String... formatParams) {
        Intrinsics.checkNotNullParameter(errorCode, "kind");
        Intrinsics.checkNotNullParameter(formatParams, "formatParams");
        return new ErrorSimpleType(typeConstructor, createErrorTypeSimple(7, typeConstructor.toString()), errorCode, list, false, (String[]) Arrays.copyOf(formatParams, formatParams.length));
    }

    /**
     * True for an ErrorClass, for any descriptor whose container is an ErrorClass, or for the
     * shared emptyType module. Null gives false.
     */
    public static final boolean isErrorType(NamedDescriptor descriptor) {
        return descriptor != null && (descriptor instanceof ErrorClass || descriptor.getContainer() instanceof ErrorClass || descriptor == emptyType);
    }
}
