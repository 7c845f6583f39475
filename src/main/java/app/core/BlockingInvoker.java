/*
 * Runs a ResultSupplier synchronously inside a coroutine while tying it to the scope's Job. invoke
 * builds a fresh instance through create, which stores the CoroutineScope in value, then calls
 * invokeSuspend on it. invokeSuspend registers a BlockingCompletion as a completion handler on the
 * Job, checks that handler's state, runs the block and releases the handler in a finally once the
 * block has started. An InterruptedException raised while this runs surfaces as a
 * CancellationException carrying the interruption as its cause.
 */
package app.core;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class BlockingInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope receiver; create sets it before invokeSuspend reads the coroutine
     * context from it.
     */
    public Object value;
    public final ResultSupplier block;

    public BlockingInvoker(ActionTask task, Continuation continuation) {
        super(2, continuation);
        this.block = task;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BlockingInvoker invoker = new BlockingInvoker((ActionTask) this.block, continuation);
        invoker.value = obj;
        return invoker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BlockingInvoker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        CoroutineContext2 context = ((CoroutineScope) this.value).getCoroutineContext();
        ResultSupplier resultSupplier = this.block;
        try {
            // Lets javac accept the InterruptedException handler; the block itself may throw it.
            if (false) {
                throw (InterruptedException) null;
            }
            Job job = AppUiUtils.requireJob(context);
            BlockingCompletion completion = new BlockingCompletion(job);
            // Passing true for both flags asks for the handler to run as soon as the job starts
            // cancelling, and at once if it is already cancelling; the returned handle is kept on
            // the completion object.
            completion.handle = job.invokeOnCompletion(true, true, completion);
            while (true) {
                int state = BlockingCompletion.STATE_UPDATER.get(completion);
                // State 0 goes to the compare-and-set branch, which retries the loop if the swap
                // fails; states 2 and 3 go straight on to run the block; any other nonzero state
                // is passed to invalidState.
                if (state != 0) {
                    if (state != 2 && state != 3) {
                        BlockingCompletion.invalidState(state);
                        // The throw ends this path whether or not invalidState returns.
                        throw null;
                    }
                }
                else if (!BlockingCompletion.STATE_UPDATER.compareAndSet(completion, state, 0)) {
                    continue;
                }
                // The finally releases the completion on both exit paths, whether the block
                // returns a value or throws.
                try {
                    return resultSupplier.invoke();
                } finally {
                    completion.release();
                }
            }
        } catch (InterruptedException e) {
            // A CancellationException is what coroutine code treats as cancellation, so the
            // interruption is reported that way with the original exception kept as its cause.
            throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
        }
    }
}
