package app.core;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;
import androidx.media3.common.util.Assertions;

/** Builds {@link DataSpec} instances. */
public final class DataSpecBuilder {

  public Uri uri;
  public final int httpMethod;
  public Map<String, String> httpRequestHeaders;
  public String key;
  public long position;
  public long length;
  public int flags;

  /** Creates an builder with default field values. */
  public DataSpecBuilder() {
    // httpMethod is final with no setter, so every built spec uses 1. length starts at -1 and
    // position at 0.
    httpMethod = 1;
    httpRequestHeaders = Collections.emptyMap();
    length = -1;
  }

/** Builds a {@link DataSpec} instance. */
public final DataSpec build() {
    // Building without a uri throws.
    Assertions.checkNotNull(uri, "The uri must be set.");
  // Offset, body and custom data are fixed; only the fields set on this builder vary.
  return new DataSpec(

        uri,
        /* uriPositionOffset= */ 0,
        httpMethod,
        /* httpBody= */ null,
        httpRequestHeaders,
        position,
        length,
        key,
        flags,
        /* customData= */ null);
  }

/**
 * Sets the key.
 *
 * @param key The key, or null.
 */
   public final void setKey(String key) {
    this.key = key;
  }

/** Sets the flags. */
  public final void setFlags(int flags) {
    this.flags = flags;
  }

/** Clears {@link #httpRequestHeaders}. */
  public final void clearHttpRequestHeaders() {
    // The map is replaced rather than cleared, so a map passed in earlier is never modified.
    this.httpRequestHeaders = MapKey.EMPTY_MAP;
  }



}
