package app.core;

import android.media.MediaDrm;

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
        return Util2.toCode(Util2.sanitize(((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
    }
}
