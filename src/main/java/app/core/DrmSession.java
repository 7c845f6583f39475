/*
 * Contract for a DRM session that callers acquire and release with an EventDispatcher and query
 * for its state, error, scheme UUID and crypto configuration.
 */
package app.core;

import androidx.media3.decoder.CryptoConfig;

import java.util.UUID;

public interface DrmSession {
    void acquire(EventDispatcher eventDispatcher);

    CryptoConfig getCryptoConfig();

    DrmError getError();

    int getState();

    UUID getSchemeUuid();

    boolean isOpen();

    void release(EventDispatcher eventDispatcher);

    boolean requiresSecureDecoder(String str);
}
