/*
 * Wraps another MediaPeriod on a timeline shifted by offsetUs: positions passed inward lose
 * offsetUs and times returned outward gain it. With offsetUs 1000000, a call to o with 5000000
 * reaches the wrapped period as 4000000, and an answer of 4200000 comes back as 5200000.
 * Notifications from the wrapped period reach the outer callback with this wrapper as their
 * source. Stream arrays are unwrapped before track selection and rewrapped after it.
 */
package app.core;

import app.core.Cv0;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaPeriod;
import app.core.KC0;
import app.core.OD0;
import app.core.Tt0;
import app.core.Uu0;
import app.core.uE;
import app.core.w00;
import app.core.x00;

/**
 * Wraps a media period, shifting all its timestamps by a fixed offset.
 */
public final class OffsetMediaPeriod implements MediaPeriod, MediaPeriod.Callback {

    /**
     * Assigned in d before the wrapped period is started; a and e forward through it.
     */
    public MediaPeriod.Callback callback;
    public final MediaPeriod wrapped;
    public final long offsetUs;

    public OffsetMediaPeriod(MediaPeriod mediaPeriod, long offsetUs) {
        wrapped = mediaPeriod;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void a(MediaPeriod mediaPeriod) {
        callback.a(this);
    }

    @Override
    public final long b(long positionUs, Uu0 seekParameters) {
        return offsetUs + wrapped.b(positionUs - offsetUs, seekParameters);
    }

    @Override
    public final boolean c() {
        return wrapped.c();
    }

    @Override
    public final void d(MediaPeriod.Callback cb, long positionUs) {
        callback = cb;
        // Passes this wrapper rather than cb, so the wrapped period's notifications come back
        // through a and e.
        wrapped.d(this, positionUs - offsetUs);
    }

    @Override
    public final void e(Cv0 source) {
        callback.e(this);
    }

    @Override
    public final long g() {
        long bufferedPositionUs = wrapped.g();
        // Long.MIN_VALUE is returned as is rather than shifted, so that special value keeps its
        // meaning; h treats -9223372036854775807 the same way.
        return bufferedPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : offsetUs + bufferedPositionUs;
    }

    @Override
    public final long h() {
        long discontinuityUs = wrapped.h();
        return discontinuityUs == -9223372036854775807L
                ? -9223372036854775807L
                : offsetUs + discontinuityUs;
    }

    @Override
    public final OD0 i() {
        return wrapped.i();
    }

    @Override
    public final long k() {
        long nextLoadPositionUs = wrapped.k();
        return nextLoadPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : offsetUs + nextLoadPositionUs;
    }

    @Override
    public final void l() {
        wrapped.l();
    }

    @Override
    public final void m(long positionUs, boolean toKeyframe) {
        wrapped.m(positionUs - offsetUs, toKeyframe);
    }

    @Override
    public final long n(
            uE[] selections,
            boolean[] mayRetainStreamFlags,
            Tt0[] streams,
            boolean[] streamResetFlags,
            long positionUs) {
        // Each outer stream is replaced by the inner stream it holds in field b, so the wrapped
        // period sees its own objects; null entries stay null.
        Tt0[] wrappedStreams = new Tt0[streams.length];
        for (int i = 0; i < streams.length; i++) {
            KC0 sampleStream = (KC0) streams[i];
            wrappedStreams[i] = sampleStream != null ? sampleStream.b : null;
        }
        long selectTracksUs =
                wrapped.n(
                        selections,
                        mayRetainStreamFlags,
                        wrappedStreams,
                        streamResetFlags,
                        positionUs - offsetUs);
        // An entry the wrapped period cleared is cleared here too. An entry is rewrapped only when
        // it is new or its inner stream changed, so unchanged wrappers stay the same objects.
        for (int i = 0; i < streams.length; i++) {
            if (wrappedStreams[i] == null) {
                streams[i] = null;
            } else if (streams[i] == null || ((KC0) streams[i]).b != wrappedStreams[i]) {
                streams[i] = new KC0(wrappedStreams[i], offsetUs);
            }
        }
        return offsetUs + selectTracksUs;
    }

    @Override
    public final long o(long positionUs) {
        return offsetUs + wrapped.o(positionUs - offsetUs);
    }

    @Override
    public final void r(long positionUs) {
        wrapped.r(positionUs - offsetUs);
    }

    @Override
    public final boolean s(x00 loadingInfo) {
        w00 builder = new w00(0);
        builder.b = loadingInfo.b;
        builder.c = loadingInfo.c;
        // Only field a is moved into the wrapped timeline; b and c are copied as they are.
        builder.a = loadingInfo.a - offsetUs;
        x00 wrappedInfo = new x00(builder);
        return wrapped.s(wrappedInfo);
    }
}
