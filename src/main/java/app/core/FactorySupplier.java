/*
 * Supplies one of three objects chosen by kind. Kind 0 builds a media3 video frame processor
 * factory by reflection, kind 1 makes a random token, and any other kind makes a new
 * LoadController.
 */
package app.core;

import android.util.Base64;

public final class FactorySupplier implements ValueProvider2 {
    public final int kind;

    public FactorySupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                try {
                    // The class is found by name at runtime, so an absent class or a failed call
                    // ends up wrapped in IllegalStateException.
                    Class<?> cls = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                    Object builder = cls.getConstructor(null).newInstance(null);
                    Object factory = cls.getMethod("build", null).invoke(builder, null);
                    // getClass() throws NullPointerException if build returned null, and that
                    // exception is wrapped as well.
                    factory.getClass();
                    return (FrameProcessorFactory) factory;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            case 1:
                byte[] bArr = new byte[12];
                EntryCache.random.nextBytes(bArr);
                // Flags 10 are URL_SAFE (8) plus NO_WRAP (2); 12 bytes encode to exactly 16
                // characters with no padding.
                return Base64.encodeToString(bArr, 10);
            default:
                return new LoadController(new Allocator(), 50000, 50000, 2500, 5000);
        }
    }
}
