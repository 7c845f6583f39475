/*
 * A contract to handle a Uri against a ResourceStore and to dismiss.
 */
package app.core;

import android.net.Uri;

public interface UriHandler {
   boolean handleUri(Uri uri, ResourceStore store, boolean force);

   void dismiss();
}
