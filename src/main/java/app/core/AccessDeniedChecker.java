/*
 * Reports whether a throwable is an Android ErrnoException whose errno is EACCES; any other
 * throwable, including null, gives false.
 */
package app.core;

import android.system.ErrnoException;
import android.system.OsConstants;

public abstract class AccessDeniedChecker {
    public static boolean isAccessDenied(Throwable throwable) {
        return hasEaccesErrno(throwable);
    }

    private static boolean hasEaccesErrno(Throwable throwable) {
        return throwable instanceof ErrnoException && ((ErrnoException) throwable).errno == OsConstants.EACCES;
    }
}
