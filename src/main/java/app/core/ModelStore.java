/*
 * Declares query and update operations over contracts, markers, argument entries and Kotlin
 * reflection type-argument requests, with no behaviour of its own. Most methods take one value of
 * these types and return a flag, a count, a related value or a descriptor, while a few combine two
 * values of the same type. Positional accessors take an index alongside the value they read from.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;

public interface ModelStore {
    boolean hasChildren(CardContract contract);

    boolean canAttachTo(TypeParameter parameter, EmptyMarker marker);

    NullableKindType wrapValue(TypeArgumentMarker request);

    Collection getEdges(EmptyMarker marker);

    /**
     * clearNode, removeNode, assignTo and releaseAll are the only void operations here, so their
     * effects show only through later queries.
     */
    void clearNode(CardContract contract);

    int rankOf(TypeArgumentMarker request);

    /**
     * Positional reads such as this one, getChildAt, pickAt and getElementAt declare no bounds, so
     * the implementation decides what an out-of-range index does.
     */
    ArgumentEntry getItemAt(CardMarker card, int index);

    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    NullableKindType mergeAll(ArrayList kindTypes);

    CardMarker copyOf(CardMarker card);

    int indexOf(Renderable renderable);

    boolean hasKey(CardContract contract);

    ErrorResult2 errorResultOf(CardMarker card);

    void removeNode(CardContract contract);

    boolean isBound(ArgumentEntry entry);

    boolean isVisible(EmptyMarker marker);

    boolean isEnabled(EmptyMarker marker);

    /**
     * The two-argument queries isSameAs, isLinked and joinNodes take their arguments in order, and
     * implementations decide whether swapping them matters.
     */
    boolean isSameAs(EmptyMarker marker, EmptyMarker other);

    CallableDescriptor2 resolveOption(CardContract contract, boolean flag);

    ArgumentEntry firstOf(ImageRequestSource source);

    boolean isStatic(CardMarker card);

    boolean isReady(TypeArgumentMarker request);

    void assignTo(CardContract contract, EmptyMarker marker);

    ActionModeView resolveType(CardContract contract);

    int kindOf(ArgumentEntry entry);

    boolean isOpen(EmptyMarker marker);

    RequestInfo requestInfoOf(TypeArgumentMarker request);

    NullableKindType getRootOf(CardMarker card);

    TypeParameter getChildAt(EmptyMarker marker, int index);

    ActionModeView resolveRoot(CardMarker card);

    CallableDescriptor2 resolveFrom(FlexibleBounds bounds);

    CallableDescriptor2 resolveTo(FlexibleBounds bounds);

    CallableDescriptor2 lookupEntry(CardContract contract);

    ArgumentEntry pickAt(CardContract contract, int index);

    CallableDescriptor2 resolveSource(Marker3 owner);

    void releaseAll(CardMarker card);

    boolean isActive(EmptyMarker marker);

    CallableDescriptor2 snapshotOf(CardMarker card);

    boolean isLocked(CardContract contract);

    Renderable getSnapshot(CardContract contract);

    NullableKindType joinNodes(CardContract contract, CardContract other);

    CallableDescriptor2 sourceOf(CardMarker card);

    /**
     * Returns a raw Set whose element type is not declared.
     */
    Set keysOf(CardContract contract);

    CallableDescriptor2 slotOf(CardMarker card);

    boolean isAttached(NullableKindType kindType);

    boolean isPending(TypeArgumentMarker request);

    boolean isHidden(EmptyMarker marker);

    boolean hasValue(CardMarker card);

    int countOf(CardMarker card);

    boolean isRemoved(EmptyMarker marker);

    boolean isRoot(CardContract contract);

    int sizeFor(TypeParameter parameter);

    Marker3 findOwner(CardContract contract);

    ArgumentEntry getElementAt(Renderable renderable, int index);

    NullableKindType unwrapArgument(ArgumentEntry entry);

    boolean isMarked(CardMarker card);

    CardContract cloneNode(CardContract contract);

    int lengthOf(EmptyMarker marker);

    boolean isDirty(CardContract contract);

    boolean isLinked(CardContract contract, CardContract other);

    boolean isFinal(EmptyMarker marker);

    FlexibleBounds flexibleBoundsOf(CardMarker card);

    ContractInfo contractInfoOf(CardContract contract);

    TypeArgumentMarker requestOf(CardContract contract);
}
