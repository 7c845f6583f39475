/*
 * Holds a single current value and lets any number of collectors suspend until it changes. Each
 * collector in `load` claims a `StateSlot` whose atomic state encodes its status: null means free,
 * `NONE` means idle, `PENDING` means an update waits, and a `SuspendedWaiter` means the collector
 * is parked. `setValue` stores the new value and then walks the slots, marking each one pending or
 * resuming its parked waiter. The `sequence` counter lets concurrent setters hand their
 * notification work to the pass already running. Collectors compare the value they last emitted
 * with the current one, so rapid updates can be merged and intermediate values skipped.
 */
package app.core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class StateValueFlow(initialState: Any) : SharedFlowBase<StateSlot>(), MediaCallbacks, Fetcher {

    // Read and written through STATE_UPDATER
    @Volatile
    private var _state: Any = initialState

    /**
     * Even while no notification pass runs and odd during one; each setter arriving mid-pass adds
     * 2, so the value stays odd.
     */
    @JvmField
    var sequence = 0

    /**
     * Emitting through this callback is the same as assigning the value.
     */
    override suspend fun invoke(value: Any?) {
        setValue(value)
    }

    override suspend fun load(collector: SuspendCallback) {
        // Claim a free slot for this collector, growing the slot array when it is full
        val slot = synchronized(this) {
            var currentSlots = slots
            if (currentSlots == null) {
                // Slot capacity starts at 2 and doubles whenever `collectorCount` reaches the
                // array size: 2, then 4, then 8.
                currentSlots = arrayOfNulls<StateSlot>(2)
                slots = currentSlots
            } else if (collectorCount >= currentSlots.size) {
                currentSlots = currentSlots.copyOf(currentSlots.size * 2)
                slots = currentSlots
            }
            // The search resumes from `nextIndex`, wraps to 0 at the end, and creates slots lazily
            // until it finds one whose state is null, meaning free.
            var index = nextIndex
            var candidate: StateSlot
            do {
                var existing = currentSlots[index]
                if (existing == null) {
                    existing = StateSlot()
                    currentSlots[index] = existing
                }
                candidate = existing
                index++
                if (index >= currentSlots.size) index = 0
            } while (StateSlot.STATE.get(candidate) != null)
            // Marking the slot `NONE` claims it, so later searches skip it.
            StateSlot.STATE.set(candidate, SlotSymbols.NONE)
            nextIndex = index
            collectorCount++
            candidate
        }
        var oldState: Any? = null
        try {
            // The job is checked on every iteration, so a cancelled collector throws its
            // cancellation exception instead of emitting again.
            val job = coroutineContext[ContextKeys.TASK]
            while (true) {
                val newState = STATE_UPDATER.get(this)
                if (job != null && !job.isActive) {
                    throw job.cancellationException()
                }
                // On the first pass `oldState` is null, so the current value is always delivered
                // once; after that only values that are not equal to the last one are emitted.
                if (oldState == null || oldState != newState) {
                    val unmaskedState = if (newState === FlowSymbols.NULL) null else newState
                    collector.invoke(unmaskedState)
                    oldState = newState
                }
                // Take the pending flag; when no update is pending, suspend until the next one
                val previous = StateSlot.STATE.getAndSet(slot, SlotSymbols.NONE)!!
                if (previous === SlotSymbols.PENDING) {
                    continue
                }
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val waiter = SuspendedWaiter(1, continuation.intercepted())
                    waiter.enableCancellation()
                    while (true) {
                        // Parks the waiter only if the slot is still `NONE`; if a setter has just
                        // marked it `PENDING`, the waiter is resumed at once so the update is not
                        // lost.
                        if (StateSlot.STATE.compareAndSet(slot, SlotSymbols.NONE, waiter)) {
                            break
                        }
                        if (StateSlot.STATE.get(slot) !== SlotSymbols.NONE) {
                            waiter.resumeWith(Result.success(Unit))
                            break
                        }
                    }
                    // Yields `COROUTINE_SUSPENDED` while the waiter is parked, and otherwise
                    // returns directly.
                    val result = waiter.result()
                    if (result === COROUTINE_SUSPENDED) result else Unit
                }
            }
        } catch (e: Throwable) {
            // The slot is released on every exit, cancellation included, before the exception is
            // rethrown.
            releaseSlot(slot)
            throw e
        }
    }

    fun setValue(value: Any?) {
        // Null is stored as `FlowSymbols.NULL` so that the stored state is never null and can
        // still be compared.
        val newState = value ?: FlowSymbols.NULL
        var nextSequence = 0
        var currentSlots: Array<StateSlot?>? = null
        synchronized(this) {
            // Setting a value equal to the current one changes nothing and notifies no one.
            if (STATE_UPDATER.get(this) == newState) return
            STATE_UPDATER.set(this, newState)
            nextSequence = sequence
            // Example: sequence 0 becomes 1 and this caller notifies. A second setter during that
            // pass sees 1 and sets 3, then returns. The first caller then sees 3, which is not 1,
            // and makes another pass. Finally 3 becomes 4.
            if ((nextSequence and 1) != 0) {
                // Another caller is already notifying the collectors and will see this value
                sequence = nextSequence + 2
                return
            }
            nextSequence++
            sequence = nextSequence
            // The slot array is captured under the lock but walked outside it, so collectors are
            // resumed without holding the monitor.
            currentSlots = slots
        }
        while (true) {
            val slotsToNotify = currentSlots
            if (slotsToNotify != null) {
                for (slot in slotsToNotify) {
                    if (slot == null) continue
                    // Mark the slot as pending, or resume the collector suspended on it
                    markPending@ while (true) {
                        // A null state is a free slot with no collector, so it is skipped.
                        val state = StateSlot.STATE.get(slot) ?: break
                        if (state === SlotSymbols.PENDING) break
                        // An idle slot is moved to `PENDING` by compare-and-set, and the attempt
                        // is retried while its state is unchanged.
                        if (state === SlotSymbols.NONE) {
                            do {
                                if (StateSlot.STATE.compareAndSet(slot, state, SlotSymbols.PENDING)) {
                                    break@markPending
                                }
                            } while (StateSlot.STATE.get(slot) === state)
                            continue
                        }
                        // Any other state is a parked waiter; it is swapped back to `NONE` and
                        // resumed.
                        do {
                            if (StateSlot.STATE.compareAndSet(slot, state, SlotSymbols.NONE)) {
                                @Suppress("UNCHECKED_CAST")
                                (state as SuspendedWaiter<Unit>).resumeWith(Result.success(Unit))
                                break@markPending
                            }
                        } while (StateSlot.STATE.get(slot) === state)
                    }
                }
            }
            synchronized(this) {
                // If no setter arrived during the pass, the counter goes back to even and the pass
                // ends; otherwise the latest slots and sequence are reloaded and the loop runs
                // again.
                if (sequence == nextSequence) {
                    sequence = nextSequence + 1
                    return
                }
                currentSlots = slots
                nextSequence = sequence
            }
        }
    }

    companion object {
        @JvmField
        val STATE_UPDATER: AtomicReferenceFieldUpdater<StateValueFlow, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateValueFlow::class.java, Any::class.java, "_state")
    }
}
