/*
 * Forwards a SurfaceView to SurfaceViewHelper.setup and holds no state.
 */
package app.core;

import android.view.SurfaceView;

public abstract class SurfaceUtils {
    public static void prepareSurface(final SurfaceView surfaceView) {
        SurfaceViewHelper.setup(surfaceView);
    }
}
