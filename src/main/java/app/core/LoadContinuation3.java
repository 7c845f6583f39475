/*
 * Continuation for SectionHomeScreen.syncEpgForNewStreams. On resume it stores the result, marks
 * flags and calls that function again with itself.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation3 extends ContinuationImpl {

    public Object result;

    // The sign bit marks that the call resumes this continuation.
    public int flags;

    public final SectionHomeScreen screen;

    public LoadContinuation3(SectionHomeScreen sectionHomeScreen, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.screen = sectionHomeScreen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        // Passing this continuation back lets the function pick up its saved state instead of
        // starting over.
        return SectionHomeScreen.syncEpgForNewStreams(this.screen, this);
    }
}
