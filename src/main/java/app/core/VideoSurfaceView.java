/*
 * GLES 2 surface view that hands decoder output buffers to a FrameRenderer. It keeps its EGL
 * context across pauses and draws when setOutputBuffer asks for a render.
 */
package app.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

public final class VideoSurfaceView extends GLSurfaceView implements OutputBufferListener {

    public static final int RENDER_MODE = 0;

    public final FrameRenderer renderer;

    public VideoSurfaceView(Context context) {
        super(context, null);
        FrameRenderer game = new FrameRenderer(this);
        this.renderer = game;
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setRenderer(game);
        setRenderMode(RENDER_MODE);
    }

    @Deprecated
    public OutputBufferListener getVideoDecoderOutputBufferRenderer() {
        return this;
    }

    @Override
    public void setOutputBuffer(VideoDecoderOutputBuffer c) {
        FrameRenderer game = this.renderer;
        // The new buffer replaces the pending one atomically. A buffer still waiting when a newer
        // one arrives is released here, so undrawn frames are dropped instead of queued.
        VideoDecoderOutputBuffer andSet = (VideoDecoderOutputBuffer) game.pendingBuffer.getAndSet(c);
        if (andSet != null) {
            andSet.release();
        }
        game.view.requestRender();
    }
}
