/*
 * Declares what a function's description exposes: modifier flags, visibility, its original form, a
 * copy, and a form substituted through a TypeSubstitution.
 */
package app.core;

public interface FunctionDescriptor extends SnapshotList {
    FunctionDescriptor copy();

    boolean isExpect();

    FunctionDescriptor substitute(TypeSubstitution substitutor);

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    boolean isTailrec();

    ChainBuilder getVisibility();

    FunctionDescriptor getOriginal();
}
