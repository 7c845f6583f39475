package app.core;

// from CrashReportTask.java's imports
import app.core.C90;
import androidx.media3.exoplayer.source.MediaSource;
import app.core.nL;

/*
 * Library code that R8 merged into CrashReportTask: media3's MediaSourceEventListener dispatch
 * (an event for a window index, period id and load data, run on the listener's handler). The build
 * leaves this file out: media3 serves it. Nothing in the app builds CrashReportTask with this kind.
 */
final class CrashReportTaskLibraryParts {
    // from CrashReportTask.java, line 129 of the last commit (the default kind of run())
    public final void run() {
        switch (this.caseId) {
            default:
                int windowIndex = ((nL) this.context).p;
                ((Listener2) this.code).onEvent(windowIndex, (MediaSource.MediaPeriodId) this.trace, (C90) this.file);
                return;
        }
    }
}
