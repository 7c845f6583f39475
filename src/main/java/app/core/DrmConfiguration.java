/*
 * Immutable DRM settings read once from a DrmConfigurationBuilder: the constructor validates the
 * scheme UUID and the license-URI rule, copies each builder value into a public final field, and
 * takes its own copy of the key set id. equals and hashCode cover the same eight fields, so
 * configurations built from equal builder values compare and hash alike.
 */
package app.core;

import android.net.Uri;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

/** Configuration for DRM protected content. */
public final class DrmConfiguration {

  public final UUID uuid;

  public final Uri licenseUri;

  public final MapKey sessionParams;

  public final boolean multiSession;

  public final boolean forceDefault;

  public final boolean sessionSharing;

  public final ValueList keyType;

  public final byte[] keySetId;

  static {
    IntKeys.of(0, 1, 2, 3, 4);
    Util.intToStringMaxRadix(5);
    Util.intToStringMaxRadix(6);
    Util.intToStringMaxRadix(7);
  }

  public DrmConfiguration(DrmConfigurationBuilder builder) {
    boolean defaultLicenseUriMustBeUsed = builder.forceDefault;
    Uri licenseUri = (Uri) builder.licenseUri;
    // A builder with forceDefault set but no licenseUri fails this check; with forceDefault false
    // any licenseUri, including null, passes.
    Assertions.checkState(!defaultLicenseUriMustBeUsed || licenseUri != null);
    UUID uuid = (UUID) builder.uuid;
    // The scheme UUID is mandatory; a null one makes requireNonNull throw before any field is
    // assigned.
    Objects.requireNonNull(uuid);
    this.uuid = uuid;
    this.licenseUri = licenseUri;
    this.sessionParams = (MapKey) builder.licenseRequestHeaders;
    this.multiSession = builder.multiSession;
    this.forceDefault = builder.forceDefault;
    this.sessionSharing = builder.sessionSharing;
    this.keyType = (ValueList) builder.keyType;
    byte[] keySetId = (byte[]) builder.keySetId;
    // Copied so that later changes to the builder's array cannot alter this configuration; a null
    // id stays null.
    this.keySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DrmConfiguration)) {
      return false;
    }
    DrmConfiguration other = (DrmConfiguration) obj;
    // keySetId is compared by array content rather than by reference, matching the Arrays.hashCode
    // used below.
    return this.uuid.equals(other.uuid)
        && Util.areEqual(licenseUri, other.licenseUri)
        && Util.areEqual(sessionParams, other.sessionParams)
        && multiSession == other.multiSession
        && forceDefault == other.forceDefault
        && sessionSharing == other.sessionSharing
        && keyType.equals(other.keyType)
        && Arrays.equals(keySetId, other.keySetId);
  }

  @Override
  public int hashCode() {
    int result = uuid.hashCode();
    result = 31 * result + (licenseUri != null ? licenseUri.hashCode() : 0);
    result = 31 * result +  sessionParams.hashCode();
    result = 31 * result + (multiSession ? 1 : 0);
    result = 31 * result + (forceDefault ? 1 : 0);
    result = 31 * result + (sessionSharing ? 1 : 0);
    result = 31 * result + (keyType.hashCode());
    result = 31 * result + (Arrays.hashCode(keySetId));
    return result;
  }
}
