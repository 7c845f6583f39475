/*
 * Wraps a child MediaPeriod so that it exposes only positions between a start s and an end t,
 * where Long.MIN_VALUE as t means open-ended. Most calls go straight to the child, and child
 * callbacks reach the callback stored by d, which must run before any event arrives. Track
 * selection in n swaps the caller's stream wrappers for the child's own streams and wraps them
 * again. It also decides whether a discontinuity at the start position stays pending in r. h
 * reports that pending value once, and a seek through o drops it.
 */
package app.core;

import java.util.ArrayList;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.common.util.Util;

public final class Xn implements MediaPeriod, MediaPeriod.Callback {
    /**
     * The wrapped child that all real work is delegated to.
     */
    public final MediaPeriod b;
    /**
     * Callback set in d; it stays null until d runs.
     */
    public MediaPeriod.Callback p;
    /**
     * Wrappers matching the streams array from the last n call, with null where there is no child
     * stream.
     */
    public Wn[] q;
    public long t;
    /**
     * Stored error; while non-null, prepared events are withheld and l throws it.
     */
    public Zn u;
    /**
     * Pending discontinuity position, or -9223372036854775807 when none is pending.
     */
    public long r;
    public long s;

    public Xn(MediaPeriod period, boolean initialDiscontinuity, long start, long end) {
        super();
        this.b = period;
        this.q = new Wn[0];
        // With an initial discontinuity, start is reported once by h; for example, start 5000
        // gives r = 5000.
        this.r = initialDiscontinuity ? start : -9223372036854775807L;
        this.s = start;
        this.t = end;
    }

    @Override
    public final void e(Cv0 source) {
        // getClass acts as a null check, so an event before d throws NullPointerException.
        this.p.getClass();
        this.p.e(this);
    }

    @Override
    public final void a(MediaPeriod period) {
        if (this.u != null) {
            return;
        }
        MediaPeriod.Callback callback = this.p;
        callback.getClass();
        callback.a(this);
    }

    @Override
    public final void d(MediaPeriod.Callback callback, long position) {
        this.p = callback;
        this.b.d(this, position);
    }

    @Override
    public final void l() {
        try {
            Zn error = this.u;
            if (error != null) {
                // The stored error is rethrown through sneakyThrow, so checked exceptions from the
                // child also pass without a throws clause.
                throw error;
            }
            this.b.l();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final OD0 i() {
        return this.b.i();
    }

    @Override
    public final long n(uE[] selections, boolean[] retainFlags, Tt0[] streams, boolean[] resetFlags, long position) {
        // The caller's streams are unwrapped through field b, so the child sees its own streams.
        this.q = new Wn[streams.length];
        Tt0[] childStreams = new Tt0[streams.length];
        int index = 0;
        while (true) {
            int length = streams.length;
            if (index >= length) {
                break;
            }
            Wn wrapper = (Wn) streams[index];
            this.q[index] = wrapper;
            Tt0 childStream = null;
            if (wrapper != null) {
                childStream = wrapper.b;
            }
            childStreams[index] = childStream;
            index++;
        }
        long selected = this.b.n(selections, retainFlags, childStreams, resetFlags, position);
        long pending;
        found: {
            // The discontinuity stays pending only if one was pending and the selection starts
            // exactly at a non-zero start, for example start 5000 and position 5000.
            if (f()) {
                long start = this.s;
                if (position == start && start != 0L) {
                    for (uE selection : selections) {
                        if (selection != null) {
                            zK format = selection.k();
                            String mime = format.m;
                            ArrayList registered = pb0.a;
                            // Formats listed here are skipped; any other selected format keeps the pending discontinuity.
                            if (mime != null) {
                                switch (mime) {
                                    case "audio/eac3-joc":
                                    case "audio/mpeg-L1":
                                    case "audio/mpeg-L2":
                                    case "audio/ac3":
                                    case "audio/raw":
                                    case "audio/eac3":
                                    case "audio/flac":
                                    case "audio/mpeg":
                                    case "audio/g711-alaw":
                                    case "audio/g711-mlaw":
                                        continue;
                                    case "audio/mp4a-latm": {
                                        String codecs = format.j;
                                        if (codecs == null) {
                                            break;
                                        }
                                        // For LATM audio, the parsed codecs string decides: object
                                        // types other than 0 and 16 are skipped, while 0, 16 or an
                                        // unparsable string keep the discontinuity.
                                        ly objectType = pb0.f(codecs);
                                        if (objectType == null) {
                                            break;
                                        }
                                        int type = objectType.a();
                                        if (type != 0 && type != 16) {
                                            continue;
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                            // The first non-null selection that is not skipped sets the pending
                            // value to the selected position.
                            pending = selected;
                            break found;
                        }
                    }
                }
            }
            pending = -9223372036854775807L;
        }
        this.r = pending;
        boolean valid = true;
        // The child must return the requested position or one inside [s, t]. For example, with s
        // 5000 and t 9000, a request at 4000 that returns 6000 passes, while a return of 9500
        // fails checkState.
        if (!(selected == position || (this.s <= selected && (this.t == Long.MIN_VALUE || selected <= this.t)))) {
            valid = false;
        }
        Assertions.checkState(valid);
        // An existing wrapper is kept only while it wraps the same child stream, and each new
        // child stream gets a new Wn. The array is then written back into the caller's streams.
        for (int i = 0; i < streams.length; i++) {
            if (childStreams[i] == null) {
                this.q[i] = null;
            } else {
                Wn[] wrappers = this.q;
                if (wrappers[i] == null || wrappers[i].b != childStreams[i]) {
                    wrappers[i] = new Wn(this, childStreams[i]);
                }
            }
            streams[i] = this.q[i];
        }
        return selected;
    }

    @Override
    public final void m(long position, boolean toKeyframe) {
        this.b.m(position, toKeyframe);
    }

    @Override
    public final void r(long position) {
        this.b.r(position);
    }

    public final boolean f() {
        return this.r != -9223372036854775807L;
    }

    @Override
    public final boolean s(x00 request) {
        return this.b.s(request);
    }

    @Override
    public final long h() {
        // The pending value is consumed once: r is cleared first, so the recursive call asks the
        // child, and a child discontinuity wins. For example, with r 5000 and no child value, h
        // returns 5000, and later calls return only the child's result.
        if (f()) {
            long pending = this.r;
            this.r = -9223372036854775807L;
            long discontinuity = h();
            return discontinuity != -9223372036854775807L ? discontinuity : pending;
        }
        long childDiscontinuity = this.b.h();
        if (childDiscontinuity == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        // A child discontinuity must lie inside [s, t].
        Assertions.checkState(childDiscontinuity >= this.s);
        long end = this.t;
        Assertions.checkState(end == Long.MIN_VALUE || childDiscontinuity <= end);
        return childDiscontinuity;
    }

    @Override
    public final long g() {
        long value = this.b.g();
        if (value == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        // Values at or past t become Long.MIN_VALUE; for example, with t 9000, a child value of
        // 9000 gives MIN_VALUE and 8999 gives 8999.
        if (this.t == Long.MIN_VALUE || value < this.t) {
            return value;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final long b(long position, Uu0 params) {
        long start = this.s;
        // A request at exactly the start returns start without asking the child.
        if (position == start) {
            return start;
        }
        // The two bounds in params are clamped so the result stays inside [s, t]; for example,
        // with s 5000, position 6000 and params.a 3000, before becomes 1000.
        long before = Util.constrainValue(params.a, 0L, position - this.s);
        long end = this.t;
        long after = Util.constrainValue(params.b, 0L, end == Long.MIN_VALUE ? Long.MAX_VALUE : end - position);
        // A new object is built only when clamping changed a bound, so the caller's params are
        // left untouched.
        if (before != params.a || after != params.b) {
            params = new Uu0(before, after);
        }
        return this.b.b(position, params);
    }

    @Override
    public final long o(long position) {
        // A seek drops the pending discontinuity and resets each wrapper's p flag before the child
        // seeks.
        this.r = -9223372036854775807L;
        for (Wn wrapper : this.q) {
            if (wrapper != null) {
                wrapper.p = false;
            }
        }
        long seeked = this.b.o(position);
        boolean valid = true;
        // Same bound rule as in n.
        if (!(seeked == position || (this.s <= seeked && (this.t == Long.MIN_VALUE || seeked <= this.t)))) {
            valid = false;
        }
        Assertions.checkState(valid);
        return seeked;
    }

    @Override
    public final long k() {
        long value = this.b.k();
        // Same end clamp as in g.
        if (value != Long.MIN_VALUE && (this.t == Long.MIN_VALUE || value < this.t)) {
            return value;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final boolean c() {
        return this.b.c();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
