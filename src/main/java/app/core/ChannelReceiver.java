/*
 * Receive side of a segmented channel buffer. receive claims a cell by atomically incrementing the
 * shared RECEIVERS counter, tries to take an element from that cell, and retries when a cell
 * fails. If no element is ready, it parks a cancellable continuation in the cell and later resumes
 * it with TRUE or FALSE. The taken element is left in result for the caller to read. accept
 * forwards cancellation of a parked cell to the stored continuation.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelReceiver implements Callback3
{
    /**
     * Set before this receiver registers as a waiter, and cleared when the receive completes or
     * the channel is seen closed. accept does nothing while it is null.
     */
    public       CancellableCont   continuation;
    public final ChannelBuffer     channel;
    /**
     * NO_RESULT until the first receive, then the last element taken, or CLOSED once a receive
     * sees the channel closed.
     */
    public       Object            result;

    public ChannelReceiver(ChannelBuffer channel1)
    {
        this.channel = channel1;
        this.result  = Markers.NO_RESULT;
    }
    @Override   public final void accept(CancelCause cause,int i)
    {
        final CancellableCont cont = this.continuation;
        if(cont!=null) {cont.invokeOnCancellation(cause,i);}
    }

    // Devuelve TRUE y guarda el siguiente elemento en result, FALSE si el canal está cerrado,
    // o suspende hasta que llegue un elemento.
    public final Object  receive(SuspendCallContinuation cont)
    {
        try {
            final ChannelBuffer channel = this.channel;
            Segment segment = (Segment) ChannelBuffer.RECEIVE_SEGMENT.get(channel);
            Object  result;
            int     index;
            long    andIncrement;
            for(;;) {
                // Closure is checked before a slot is claimed, so a closed channel consumes no
                // receiver index. A close cause is thrown instead of returning FALSE.
                if(channel.isClosed(ChannelBuffer.CLOSE_STATUS.get(channel),true)) {
                    this.result=Markers.CLOSED;
                    final Throwable throwable=channel.getCloseCause();
                    if(throwable!=null) {
                        int recoveryMode=StackTraceRecovery.MODE;
                        throw throwable;
                    }
                    return Boolean.FALSE;
                }
                // Each attempt claims a unique slot number: the quotient selects the segment and
                // the remainder selects the cell. With a segment size of 32, slot 70 is cell 6 of
                // segment 2.
                andIncrement=ChannelBuffer.RECEIVERS.getAndIncrement(channel);
                final long segmentSize=Markers.SEGMENT_SIZE;
                final long id=andIncrement/segmentSize;
                index=(int)(andIncrement%segmentSize);
                if(segment.id!=id) {
                    final Segment found=channel.findSegment(id,segment);
                    if(found==null) { continue; }
                    segment=found;
                }
                // With a null waiter the cell cannot park this receiver, so SUSPEND cannot occur
                // here. SUSPEND_NO_WAITER means the caller must take the suspending path below.
                result=channel.updateCell(segment,index,andIncrement,null);
                if(result==Markers.SUSPEND) { throw new IllegalStateException("unreachable".toString()); }
                if(result!=Markers.FAILED) { break; }
                // FAILED makes the loop claim another slot. The previous segment is cleaned only
                // when the sender counter has already passed this slot.
                if(andIncrement<channel.getSendersCount()) { segment.cleanPrevious(); }
            }
            if(result==Markers.SUSPEND_NO_WAITER) {
                // The continuation is stored before the same cell is retried with this receiver as
                // waiter, so whoever fills the cell can reach it.
                final CancellableCont cont1=CancellableContUtils.getOrCreate(ContinuationUtils.intercepted(cont));
                suspended:
                {
                    Object cellResult;
                    try {
                        this.continuation=cont1;
                        cellResult=channel.updateCell(segment,index,andIncrement,this);
                        // SUSPEND means the receiver is now parked in the cell. accept hands the
                        // segment and index to the continuation's cancellation hook.
                        if(cellResult==Markers.SUSPEND) {
                            accept(segment,index);
                            break suspended;
                        }
                    }
                    catch(Throwable failure) {
                        cont1.releaseClaimedReusable();
                        throw failure;
                    }
                    ActionLambda3            onCancellation=null;
                    final CoroutineContext2  context=cont1.context;
                    final UndeliveredHandler handler=channel.onUndelivered;
                    try {
                        final Boolean hasNext;
                        // The cell failed after all, so the claim-and-update loop runs again, now
                        // passing this receiver as waiter so that it can park on the next free
                        // cell.
                        if(cellResult==Markers.FAILED) {
                            if(andIncrement<channel.getSendersCount()) { segment.cleanPrevious(); }
                            Segment segment1=(Segment) ChannelBuffer.RECEIVE_SEGMENT.get(channel);
                            Object  result1;
                            for(;;) {
                                // If the channel closed during the retry, the stored continuation
                                // is cleared and resumed with FALSE, or with the close cause
                                // wrapped as a failure.
                                if(channel.isClosed(ChannelBuffer.CLOSE_STATUS.get(channel),true)) {
                                    final CancellableCont waiting=this.continuation;
                                    Intrinsics.checkNotNull(waiting);
                                    this.continuation=null;
                                    this.result=Markers.CLOSED;
                                    final Throwable cause=channel.getCloseCause();
                                    if(cause==null) {
                                        waiting.resumeWith(Boolean.FALSE);
                                        break suspended;
                                    }
                                    waiting.resumeWith(AppUiUtils.createFailure(cause));
                                    break suspended;
                                }
                                final long andIncrement1=ChannelBuffer.RECEIVERS.getAndIncrement(channel);
                                final long segmentSize=Markers.SEGMENT_SIZE;
                                final long id=andIncrement1/segmentSize;
                                final int  index1=(int)(andIncrement1%segmentSize);
                                if(segment1.id!=id) {
                                    final Segment found=channel.findSegment(id,segment1);
                                    if(found==null) { continue; }
                                    segment1=found;
                                }
                                result1=channel.updateCell(segment1,index1,andIncrement1,this);
                                if(result1==Markers.SUSPEND) {
                                    accept(segment1,index1);
                                    break suspended;
                                }
                                if(result1!=Markers.FAILED) { break; }
                                if(andIncrement1<channel.getSendersCount()) { segment1.cleanPrevious(); }
                            }
                            if(result1==Markers.SUSPEND_NO_WAITER) { throw new IllegalStateException("unexpected".toString()); }
                            segment1.cleanPrevious();
                            this.result=result1;
                            this.continuation=null;
                            hasNext=Boolean.TRUE;
                            // An element arrived without parking, so the continuation is resumed
                            // at once with TRUE. When the channel has an undelivered handler, that
                            // handler, the element and the context form the cancellation action
                            // passed to resume.
                            if(handler!=null) { onCancellation=new ActionLambda3(handler,result1,context); }
                        }
                        else {
                            segment.cleanPrevious();
                            this.result=cellResult;
                            this.continuation=null;
                            hasNext=Boolean.TRUE;
                            if(handler!=null) { onCancellation=new ActionLambda3(handler,cellResult,context); }
                        }
                        cont1.resume(hasNext,onCancellation);
                        break suspended;
                    }
                    catch(Throwable failure) {
                        cont1.releaseClaimedReusable();
                        throw failure;
                    }
                }
                // Yields COROUTINE_SUSPENDED while the receiver is still parked, or the value
                // already given to resume. Either one is returned to the caller.
                final Object suspendResult=cont1.getResult();
                final CoroutineSingletons suspendedMarker=CoroutineSingletons.COROUTINE_SUSPENDED;
                return suspendResult;
            }
            // Fast path: an element was taken without suspending, so it is kept in result and TRUE
            // is returned at once.
            segment.cleanPrevious();
            this.result=result;
            return Boolean.TRUE;
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Relanza excepciones comprobadas sin declararlas.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T
    {
        throw (T) throwable;
    }
}
