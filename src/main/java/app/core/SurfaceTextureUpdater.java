/*
 * Moves SurfaceTexture frame updates onto the thread of a Handler. Each new-frame callback posts
 * this object, and run then calls updateTexImage on the handler thread if a texture has been set.
 * The EGL display, context, surface, config attributes and pixel buffer are held as fields for
 * code that sets up the GL context.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class SurfaceTextureUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
    public static final int[] EGL_CONFIG_ATTRIBS = {12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4, 12344};
    public EGLDisplay display;
    public EGLContext eglContext;
    public EGLSurface eglSurface;

    public final Handler handler;
    public final int[] pixelBuffer;
    public SurfaceTexture texture;

    public SurfaceTextureUpdater(Handler handler) {
        this.handler = handler;
        this.pixelBuffer = new int[1];
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Android may send this callback on any thread, so the update is posted to the handler's
        // looper.
        this.handler.post(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        SurfaceTexture surfaceTexture = this.texture;
        // The texture may still be null, in which case a posted run does nothing.
        if (surfaceTexture != null) {
            try {
                surfaceTexture.updateTexImage();
            } catch (RuntimeException unused) {
            }
        }
    }
}
