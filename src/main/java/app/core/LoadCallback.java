/*
 * Receives load outcomes for a LoadSource along with elapsed and duration times. onLoadError also
 * gets the exception and error count and returns a BoxHeader to the caller.
 */
package app.core;

import java.io.IOException;

public interface LoadCallback {
    BoxHeader onLoadError(LoadSource source, long elapsed, long duration, IOException error, int errorCount);

    void onLoadStopped(LoadSource source, long elapsed, long duration, boolean released);

    void onLoadFinished(LoadSource source, long elapsed, long duration);
}
