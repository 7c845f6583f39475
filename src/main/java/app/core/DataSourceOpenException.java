/*
 * IOException for a failed data source open; only the wrapped exception reaches the superclass,
 * and the other constructor arguments are not stored.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class DataSourceOpenException extends IOException {

	public DataSourceOpenException(
			DataSpec dataSpec,
			Uri resolvedUri,
			Map responseHeaders,
			long bytesTransferred,
			Exception exception) {
		super(exception);
	}
}
