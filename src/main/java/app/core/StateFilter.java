/*
 * Lets one object act as a stateful search step. test is called for each element and returns true
 * while no result has been settled, accept offers an element for capture, and getValue reads the
 * answer out of the shared state. That state is a one-element boolean array for kind 0 and a
 * Kotlin ObjectRef for the other kinds, so a caller holding the same object can read it too.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Behaviour depends on kind. Kind 0 tracks whether a predicate has matched, kind 1 captures the
 * first accepted CallableMemberDescriptor, and any other kind resolves a VisibilityMode.
 */
public final class StateFilter extends CoroutineContextUtils {
    public final int kind;
    /**
     * A Callback2 predicate for kinds 0 and 1, and a signature String for the other kinds.
     */
    public final Object arg;
    public final Serializable state;

    public StateFilter(Object obj, Serializable serializable, int kind) {
        this.kind = kind;
        this.arg = obj;
        this.state = serializable;
    }

    @Override
    public final Object getValue() {
        int i = this.kind;
        Serializable serializable = this.state;
        switch (i) {
            case 0:
                return Boolean.valueOf(((boolean[]) serializable)[0]);
            case 1:
                return (CallableMemberDescriptor) ((ObjectRef) serializable).element;
            default:
                VisibilityMode visibilityMode = (VisibilityMode) ((ObjectRef) serializable).element;
                // With no list match the result is NOT_CONSIDERED, never null.
                return visibilityMode == null ? VisibilityMode.NOT_CONSIDERED : visibilityMode;
        }
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        Serializable serializable = this.state;
        switch (i) {
            // Only kind 1 records anything; the other kinds ignore accept.
            case 1:
                CallableMemberDescriptor snapshotList = (CallableMemberDescriptor) obj;
                Intrinsics.checkNotNullParameter(snapshotList, "current");
                ObjectRef objectRef = (ObjectRef) serializable;
                // The first descriptor the predicate accepts is kept; later matches are ignored
                // because element is no longer null.
                if (objectRef.element == null && ((Boolean) ((Callback2) this.arg).invoke(snapshotList)).booleanValue()) {
                    objectRef.element = snapshotList;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        Object argument = this.arg;
        Serializable serializable = this.state;
        switch (i) {
            case 0:
                // The flag is sticky: after one match, every later call returns false, even for
                // elements that do not match.
                if (((Boolean) ((Callback2) argument).invoke(obj)).booleanValue()) {
                    ((boolean[]) serializable)[0] = true;
                }
                return !((boolean[]) serializable)[0];
            case 1:
                Intrinsics.checkNotNullParameter((CallableMemberDescriptor) obj, "current");
                // Kind 1 does not consult the predicate here; it returns true until accept has
                // captured a descriptor.
                return ((ObjectRef) serializable).element == null;
            default:
                ClassDescriptor classDescriptor = (ClassDescriptor) obj;
                Intrinsics.checkNotNullParameter(classDescriptor, "javaClassDescriptor");
                String signature = (String) argument;
                String jvmName = TypefaceCache.resolveName(classDescriptor, signature);
                ObjectRef objectRef = (ObjectRef) serializable;
                // the first list containing the name decides the mode
                if (VisibilityRules.hiddenNames.contains(jvmName)) {
                    objectRef.element = VisibilityMode.HIDDEN;
                } else if (VisibilityRules.visibleNames.contains(jvmName)) {
                    objectRef.element = VisibilityMode.VISIBLE;
                } else if (VisibilityRules.dropNames.contains(jvmName)) {
                    objectRef.element = VisibilityMode.DROP;
                }
                // A name found in no list leaves any earlier mode in place. Example: once a call
                // sets HIDDEN and returns false, a later unmatched name still returns false.
                return objectRef.element == null;
        }
    }

    /**
     * Fixes kind 1; the state and predicate arrive in the reverse order from the general
     * constructor.
     */
    public StateFilter(ObjectRef objectRef, Callback2 callback2) {
        this.kind = 1;
        this.state = objectRef;
        this.arg = callback2;
    }
}
