/*
 * Receives samples for a metadata track and stores them in its own SampleQueue. After each sample
 * is committed, it reads every available sample back and decodes it with the owner's metadata
 * decoder. For DASH events of scheme urn:mpeg:dash:event:2012 with value 1, 2 or 3, the payload is
 * parsed as an xs:dateTime. Each success goes to the owner's handler as message 1, carrying the
 * sample time and the parsed time. The queue is then trimmed so that read samples don't pile up.
 */
package app.core;

import android.os.Handler;

import java.io.IOException;
import androidx.media3.common.util.Util;

/**
 * Consume sample data and delegate events.
 */
public final class DashEventSink implements TrackOutput {

    public final RankingSyncHandler owner;

    public final SampleQueue sampleQueue;
    public final SourcePair buffer = new SourcePair();
    public final BufferHolder bufferHolder = new BufferHolder(1);

    public long lastEventTimeUs = -9223372036854775807L;

    public DashEventSink(RankingSyncHandler owner, Allocator allocator) {
        this.owner = owner;
        this.sampleQueue = new SampleQueue(allocator, null, null);
    }

    @Override
    public final void a(Format3 format) {
        this.sampleQueue.a(format);
    }

    @Override
    public final int b(SampleInput input, int length, boolean allowEndOfInput) throws IOException {
        SampleQueue sampleQueue = this.sampleQueue;
        sampleQueue.getClass();
        return sampleQueue.b(input, length, allowEndOfInput);
    }

    @Override
    public final int c(SampleInput input, int length, boolean allowEndOfInput) throws IOException {
        // Delegates to b, so both input paths write into the same queue.
        return this.b(input, length, allowEndOfInput);
    }

    @Override
    public final void d(int length, ByteReader data) {
        this.f(data, length, 0);
    }

    @Override
    public final void e(long timeUs, int flags, int size, int offset, DataBlock cryptoData) {
        this.sampleQueue.e(timeUs, flags, size, offset, cryptoData);
        while (this.sampleQueue.w(false)) {
            BufferHolder holder = this.bufferHolder;
            holder.clear();
            // One buffer holder is reused for every sample; a read result other than -4 means no
            // filled buffer, and the sample is skipped.
            if (this.sampleQueue.B(this.buffer, holder, 0, false) == -4) {
                holder.flip();
            } else {
                holder = null;
            }
            if (holder == null) continue;
            long eventTimeUs = holder.timeUs;
            Metadata metadata = this.owner.metadataDecoder.decode(holder);
            if (metadata == null) continue;
            // Only the first entry of the decoded metadata is inspected.
            DashEvent event = (DashEvent)metadata.b[0];
            String scheme = event.scheme;
            String value = event.value;
            if (!"urn:mpeg:dash:event:2012".equals(scheme) || !"1".equals(value) && !"2".equals(value) && !"3".equals(value)) continue;
            long eventValue = -9223372036854775807L;
            try {
                // A parse failure leaves the unset-time sentinel in place, and the check below
                // then drops the event.
                eventValue = Util.parseXsDateTime(Util.fromUtf8Bytes(event.data));
            }
            catch (ExtractorParseException e) {
            }
            if (eventValue == -9223372036854775807L) continue;
            LongPair2 message = new LongPair2(eventTimeUs, eventValue);
            Handler handler = this.owner.handler;
            handler.sendMessage(handler.obtainMessage(1, message));
        }
        SampleQueue sampleQueue = this.sampleQueue;
        PositionSink positionSink = sampleQueue.a;
        long discardPosition;
        // The sample count is read under the queue's lock. With no samples it discards to -1,
        // otherwise to the position that h returns for that count.
        synchronized (sampleQueue) {
            int count = sampleQueue.s;
            if (count == 0) {
                discardPosition = -1L;
            } else {
                discardPosition = sampleQueue.h(count);
            }
        }
        positionSink.discardTo(discardPosition);
    }

    @Override
    public final void f(ByteReader data, int length, int part) {
        SampleQueue sampleQueue = this.sampleQueue;
        sampleQueue.getClass();
        sampleQueue.f(data, length, 0);
    }
}
