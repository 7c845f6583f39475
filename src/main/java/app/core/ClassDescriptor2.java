/*
 * Read-only description of a class declaration. It exposes the class's modality, visibility, kind,
 * constructors, member and static scopes, receiver, type parameters, and flags such as data,
 * inline, fun, companion and expect. getOriginal returns the descriptor of the same type.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public interface ClassDescriptor2 extends ContentSource2, VisibleMember {
    @Override
    int getModality();

    ClassDescriptor2 getOriginal();

    @Override
    MergeSource getVisibility();

    @Override
    ActionModeView getTypeConstructor();

    ClassConstructor getPrimaryConstructor();

    MemberScope getStaticScope();

    MemberScope getUnsubstitutedMemberScope();

    /**
     * Unlike getUnsubstitutedMemberScope, this takes a RequestKey that selects the scope.
     */
    MemberScope getMemberScope(RequestKey requestKey);

    MemberScope getInnerClassesScope();

    ReceiverType getThisAsReceiver();

    boolean isData();

    ValueClassInfo getValueClassInfo();

    Collection getConstructors();

    Collection getSealedSubclasses();

    boolean isInline();

    boolean isFun();

    boolean isCompanionObject();

    @Override
    List getDeclaredTypeParameters();

    boolean isExpect();

    int getKind();

    List getContextReceivers();
}
