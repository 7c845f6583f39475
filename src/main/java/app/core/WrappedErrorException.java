package app.core;

import androidx.media3.datasource.DataSourceException;

/**
 * This only passes the cause and the integer code on to media3's DataSourceException.
 */
public final class WrappedErrorException extends DataSourceException {
    public WrappedErrorException(Throwable th, int i) {
        super(th, i);
    }
}
