/*
 * Fixed-answer implementation that keeps only its owner: both observer methods do nothing, and the
 * others return constants, the owner, or null.
 */
package app.core;

import androidx.media3.decoder.CryptoConfig;

import java.util.UUID;

import app.core.Az;
import app.core.Dz;
import app.core.jf;
import app.core.zz;

public final class DrmSessionStub implements Az {
    public final zz owner;

    public DrmSessionStub(zz owner) {
        this.owner = owner;
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final void b(Dz observer) {
    }

    @Override
    public final UUID c() {
        return jf.a;
    }

    @Override
    public final int d() {
        return 1;
    }

    @Override
    public final void e(Dz observer) {
    }

    /**
     * Returns false for every MIME type, null included.
     */
    @Override
    public final boolean f(String mimeType) {
        return false;
    }

    @Override
    public final zz g() {
        return owner;
    }

    /**
     * No CryptoConfig is ever provided; callers get null.
     */
    @Override
    public final CryptoConfig h() {
        return null;
    }
}
