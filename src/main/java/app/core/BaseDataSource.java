/*
 * Base for data sources that report transfer progress to registered listeners, which it treats as
 * bandwidth meters. A subclass calls transferStarted, then bytesTransferred after each read, then
 * transferEnded, and dataSpec carries the current request between these calls. For a network
 * source whose spec has flag bit 8 clear, each meter counts open streams, adds up sampled bytes
 * and, when a transfer ends, turns elapsed time and bytes into a bits-per-second sample for its
 * running estimate. Each meter is updated while holding its own lock, so several sources can share
 * one meter.
 */
package app.core;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import androidx.media3.common.util.Assertions;

public abstract class BaseDataSource implements DataSource2 {

    /**
     * Registered listeners in the order they were added, with no duplicates; every loop here casts
     * the entries to BandwidthEstimator.
     */
    public final ArrayList listeners;

    /**
     * Mirrors listeners.size() and is raised only by addTransferListener; the loops use it as
     * their bound.
     */
    public int listenerCount;

    /**
     * Request of the transfer in progress, set by transferStarted and cleared by transferEnded, so
     * bytesTransferred and transferEnded must run in between or they read null.
     */
    public DataSpec dataSpec;

    public final boolean isNetwork;
    public final void transferStarted(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        int i = 0;
        while (i < this.listenerCount) {
            BandwidthEstimator meter = (BandwidthEstimator) this.listeners.get(i);
            synchronized (meter) {
                // Only transfers at full network speed are sampled
                if (this.isNetwork && (dataSpec.flags & 8) != 8) {
                    // The sample clock starts only when the first concurrent stream opens; later
                    // streams join the running sample.
                    if (meter.streamCount == 0) {
                        ((ElapsedClock) meter.clock).getClass();
                        meter.sampleStartTimeMs = SystemClock.elapsedRealtime();
                    }
                    meter.streamCount++;
                }
            }
            i++;
        }
    }

    public final void notifyTransferEnd() {
        int i = 0;
        while (i < this.listenerCount) {
            ((MarkerInterface2) this.listeners.get(i)).getClass();
            i++;
        }
    }

    public BaseDataSource(boolean z) {
        super();
        this.isNetwork = z;
        ArrayList arrayList = new ArrayList(1);
        this.listeners = arrayList;
    }

    @Override
    public Map getResponseHeaders() {
        return Collections.emptyMap();
    }

    public final void transferEnded() {
        DataSpec dataSpec = this.dataSpec;
        int i = 0;
        while (i < this.listenerCount) {
            BandwidthEstimator meter = (BandwidthEstimator) this.listeners.get(i);
            synchronized (meter) {
                if (this.isNetwork && (dataSpec.flags & 8) != 8) {
                    // Fails if there was no matching transferStarted, which keeps streamCount from
                    // going negative.
                    Assertions.checkState(meter.streamCount > 0);
                    ((ElapsedClock) meter.clock).getClass();
                    long nowMs = SystemClock.elapsedRealtime();
                    // Time since the sample started, or since the last sample was taken, in
                    // milliseconds.
                    int sampleElapsedTimeMs = (int) (nowMs - meter.sampleStartTimeMs);
                    meter.totalElapsedTimeMs += (long) sampleElapsedTimeMs;
                    long totalBytes = meter.totalBytesTransferred;
                    long sampleBytes = meter.sampleBytesTransferred;
                    meter.totalBytesTransferred = totalBytes + sampleBytes;
                    if (sampleElapsedTimeMs > 0) {
                        // The weight is the square root of the sampled bytes, and the value is
                        // bits per second; for example, 1000 bytes over 500 ms gives weight 31 and
                        // 1000 * 8000 / 500 = 16000 bits/s.
                        meter.bitrateSampler.addSample((int) Math.sqrt(sampleBytes), sampleBytes * 8000.0F / sampleElapsedTimeMs);
                        // The published estimate changes only after 2000 ms of total transfer time
                        // or 512 KiB in total, so the first few small samples cannot move it.
                        if (meter.totalElapsedTimeMs >= 2000L || meter.totalBytesTransferred >= 524288L) {
                            meter.bitrateEstimate = (long) meter.bitrateSampler.getEstimate();
                        }
                        meter.notifyBandwidthSample(sampleElapsedTimeMs, meter.sampleBytesTransferred, meter.bitrateEstimate);
                        // The next sample of a still-open stream counts from now, with zero bytes.
                        meter.sampleStartTimeMs = nowMs;
                        meter.sampleBytesTransferred = 0L;
                    }
                    // When the count reaches zero, the next transferStarted restarts the sample
                    // clock.
                    meter.streamCount--;
                }
            }
            i++;
        }
        this.dataSpec = null;
    }

    public final void bytesTransferred(int bytesTransferred) {
        DataSpec dataSpec = this.dataSpec;
        int i = 0;
        while (i < this.listenerCount) {
            BandwidthEstimator meter = (BandwidthEstimator) this.listeners.get(i);
            synchronized (meter) {
                if (this.isNetwork && (dataSpec.flags & 8) != 8) {
                    meter.sampleBytesTransferred += (long) bytesTransferred;
                }
            }
            i++;
        }
    }

    @Override
    public final void addTransferListener(MarkerInterface2 listener) {
        listener.getClass();
        // Adding a listener that is already registered does nothing, so it is never notified
        // twice.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            this.listenerCount = this.listenerCount + 1;
        }
    }
}
