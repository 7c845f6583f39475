/*
 * Link node that, when completed, moves a ListNode's updater-managed reference off itself and onto
 * either its head or its next node, depending on whether a throwable was passed. complete retries
 * the compare-and-set until it succeeds, or stops quietly once another thread has already replaced
 * the reference. prepare approves the step only while the job's current owner is the same object
 * as the owner captured at construction.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class ResumeNode extends LinkNode {
    public final Job desc;
    public final ListNode head;
    /**
     * The constructor does not set this field, so it must be assigned before complete runs with a
     * null throwable, or checkNotNull throws.
     */
    public ListNode next;
    public final Object owner;

    public ResumeNode(ListNode listNode, Job job2, OwnerRef ownerRef) {
        super();
        this.desc = job2;
        this.owner = ownerRef;
        this.head = listNode;
    }

    @Override
    public final void complete(Object node, Object th) {
        ListNode listNode = (ListNode) node;
        Object obj = null;
        // A null throwable means success: the reference moves to head, and next is then attached
        // to head; otherwise it moves to next.
        boolean conditionModifier = th == null;
        if (conditionModifier) {
            obj = this.head;
        } else {
            obj = this.next;
        }
        if (obj != null) {
            while (!ListNode.updater.compareAndSet(listNode, this, obj)) {
                if (ListNode.updater.get(listNode) != this) {
                    return;
                }
            }
            if (conditionModifier) {
                ListNode listNode2 = this.next;
                Intrinsics.checkNotNull(listNode2);
                this.head.attach(listNode2);
            }
        }
    }

    @Override
    public final ByteEncoder prepare(Object node) {
        // The owner is compared by identity; a mismatch returns CommonUtils.conditionFalse instead
        // of null.
        return this.desc.getOwner() == this.owner ? null : CommonUtils.conditionFalse;
    }
}
