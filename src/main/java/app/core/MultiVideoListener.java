/*
 * Fans out video-frame metadata callbacks and camera-motion callbacks, each to up to two
 * listeners. One pair comes from a SurfaceHolderImpl and the other pair is set directly by
 * messages. handleMessage fills these slots, and the callbacks a, b and c forward only to slots
 * that are non-null, the surface-derived listener first. The slots are plain fields with no
 * locking, so messages and callbacks share them unguarded.
 */
package app.core;

import android.media.MediaFormat;

import app.core.ag;
import app.core.rN0;

public final class MultiVideoListener implements rN0, ag, MessageHandler {
    public rN0 metadataListener;
    public ag cameraMotionListener;

    public rN0 frameListener;
    public ag motionListener;

    public MultiVideoListener() {
    }



    /**
     * Sends the motion sample to the surface-derived listener, then to the listener set by message
     * 8. Method c forwards in the same order.
     */
    @Override
    public final void a(long timeUs, float[] rotation) {
        ag cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.a(timeUs, rotation);
        }
        ag cameraMotionListener2 = this.motionListener;
        if (cameraMotionListener2 != null) {
            cameraMotionListener2.a(timeUs, rotation);
        }
    }



    /**
     * Sends frame metadata to the surface-derived listener, then to the listener set by message 7.
     */
    @Override
    public final void b(long presentationTimeUs, long releaseTimeNs, Format3 format, MediaFormat mediaFormat) {
        rN0 videoFrameMetadataListener = this.metadataListener;
        if (videoFrameMetadataListener != null) {
            videoFrameMetadataListener.b(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
        rN0 videoFrameMetadataListener2 = this.frameListener;
        if (videoFrameMetadataListener2 != null) {
            videoFrameMetadataListener2.b(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
    }


    @Override
    public final void c() {
        ag cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.c();
        }
        ag cameraMotionListener2 = this.motionListener;
        if (cameraMotionListener2 != null) {
            cameraMotionListener2.c();
        }
    }


    @Override
    public final void handleMessage(int messageType, Object message) {
        // Message 7 sets frameListener, 8 sets motionListener, and 10000 replaces both
        // surface-derived listeners. Any other type is ignored. A null message for 7 or 8 clears
        // that slot, and a message of the wrong type fails with ClassCastException.
        if (messageType != 7) {
            if (messageType != 8) {
                if (messageType == 10000) {
                    SurfaceHolderImpl surfaceHolder = (SurfaceHolderImpl) message;
                    // A null holder clears both surface-derived slots and leaves the message-set
                    // listeners in place.
                    if (surfaceHolder == null) {
                        this.metadataListener = null;
                        this.cameraMotionListener = null;
                        return;
                    } else {
                        this.metadataListener = surfaceHolder.getVideoFrameMetadataListener();
                        this.cameraMotionListener = surfaceHolder.getCameraMotionListener();
                        return;
                    }
                }
                return;
            }
            this.motionListener = (ag) message;
            return;
        }
        this.frameListener = (rN0) message;
    }
}
