package app.core;

import android.media.MediaDrm;
import androidx.media3.common.util.Util;

public abstract class MediaDrmExceptions {

    public static boolean isMediaDrmStateException(Throwable throwable) {
        return throwable instanceof MediaDrm.MediaDrmStateException;
    }

    /**
     * Maps the diagnostic info of a {@code MediaDrmStateException} to an error code.
     */
    public static int getDiagnosticInfoCode(Throwable throwable) {
        // Callers must check isMediaDrmStateException first, because the cast throws
        // ClassCastException for other throwables.
        return Util.getErrorCodeForMediaDrmErrorCode(Util.getErrorCodeFromPlatformDiagnosticsInfo(((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
    }
}
