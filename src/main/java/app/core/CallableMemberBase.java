/*
 * Gives callable members fixed answers to modifier queries. The expect, external and inline flags
 * come from the declaration data that subclasses supply through getProto and getProtoBase. Infix,
 * operator and suspend always report false, and there is never an extension receiver.
 */
package app.core;

public abstract class CallableMemberBase extends CallableBase implements CallableMember, FunctionMember {
    public abstract DeclarationInfo getProto();

    public abstract PropertyBase getProtoBase();

    @Override
    public final boolean isExpect() {
        return getProtoBase().isExpectDeclaration();
    }

    @Override
    public final boolean isExternal() {
        // getProto must return a DeclarationInfoImpl here, or the cast throws.
        return ((DeclarationInfoImpl) getProto()).external;
    }

    @Override
    public final boolean isInfix() {
        getProto();
        return false;
    }

    @Override
    public final boolean isInline() {
        return ((DeclarationInfoImpl) getProto()).inline;
    }

    @Override
    public final boolean isOperator() {
        getProto();
        return false;
    }

    @Override
    public final boolean isSuspend() {
        getProto();
        return false;
    }

    @Override
    public final DeclarationContainer getSource() {
        return getProtoBase().container;
    }

    @Override
    public final Invocable getExtensionReceiver() {
        return null;
    }
}
