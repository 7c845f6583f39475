package app.core;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

/**
 * These are plain instanceof tests, so a null argument gives false rather than throwing.
 */
public abstract class DrmErrors {

    public static boolean isDeniedByServer(Throwable $this$isDeniedByServer) {
        return $this$isDeniedByServer instanceof DeniedByServerException;
    }

    public static boolean isNotProvisioned(Throwable $this$isNotProvisioned) {
        return $this$isNotProvisioned instanceof NotProvisionedException;
    }

    public static boolean isLicenseError(Throwable $this$isLicenseError) {
        return $this$isLicenseError instanceof DataException;
    }
}
