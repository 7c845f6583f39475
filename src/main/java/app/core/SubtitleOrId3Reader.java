/*
 * Implements one stream reader class with two modes chosen by the constructor. The list
 * constructor sets kind 0 and keeps one output per list entry; the no-argument constructor sets
 * kind 1 with a 10-byte header buffer. Calls follow this order: c() creates the outputs and their
 * formats, e() opens a packet with its time when flag bit 4 is set, b() consumes payload chunks,
 * and d() closes the packet and commits a sample. a() resets the reader. The buffer and outputs
 * fields change type with the kind: a list and an output array for kind 0, and a byte buffer and a
 * single output for kind 1.
 */
package app.core;

import java.util.Collections;
import java.util.List;

import app.core.DE;
import androidx.media3.common.util.Log;
import app.core.LY;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.common.util.Assertions;
import app.core.pb0;
import app.core.uE0;
import app.core.vA;
import app.core.vE0;
import app.core.yK;
import androidx.media3.common.util.Assertions;

/** Stream reader for DVB subtitles (kind 0) or ID3 metadata (kind 1). */
public final class SubtitleOrId3Reader implements vA {
    /**
     * Kind 0 counts the payload bytes written to each output. Kind 1 counts the tag bytes
     * consumed, header included.
     */
    public int bytesRead;
    public final Object buffer;
    public final int kind;
    /**
     * Holds a TrackOutput array for kind 0 and a single TrackOutput for kind 1. For kind 1 it
     * stays null until c() runs.
     */
    public Object outputs;
    /**
     * For kind 0 this is the number of leading check bytes still expected, counting down 2, 1, 0.
     * For kind 1 it is the full tag size once the header is parsed, and 0 before that.
     */
    public int remainingBytes;
    public boolean started;
    public long timeUs;

    public SubtitleOrId3Reader(List list) {
        this.kind = 0;
        this.buffer = list;
        this.outputs = new TrackOutput[list.size()];
        // This sentinel means no packet time is set; d() asserts that e() has replaced it.
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                this.started = false;
                this.timeUs = -9223372036854775807L;
                break;
            default:
                this.started = false;
                this.timeUs = -9223372036854775807L;
                break;
        }
    }

    @Override
    public final void b(ParsableByteArray data) {
        boolean proceed;
        switch (this.kind) {
            case 0:
                if (this.started) {
                    if (this.remainingBytes == 2) {
                        // An empty chunk stops here without losing progress, because
                        // remainingBytes is kept and the check resumes on the next chunk.
                        if (data.a() == 0) {
                            proceed = false;
                        } else {
                            // The first byte must be 32 and, below, the second must be 0. A
                            // mismatch still consumes the byte but clears started, so nothing from
                            // this packet is written or committed.
                            if (data.v() != 32) {
                                this.started = false;
                            }
                            this.remainingBytes--;
                            proceed = this.started;
                        }
                        if (!proceed) {
                            return;
                        }
                    }
                    if (this.remainingBytes == 1) {
                        if (data.a() == 0) {
                            proceed = false;
                        } else {
                            if (data.v() != 0) {
                                this.started = false;
                            }
                            this.remainingBytes--;
                            proceed = this.started;
                        }
                        if (!proceed) {
                            return;
                        }
                    }
                    // The position is rewound before each write, so every output receives the same
                    // bytes. For example, 100 bytes and two outputs give each output 100 bytes,
                    // while bytesRead grows by 100 only once.
                    int position = data.b;
                    int bytesLeft = data.a();
                    for (TrackOutput trackOutput : (TrackOutput[]) this.outputs) {
                        data.H(position);
                        trackOutput.d(bytesLeft, data);
                    }
                    this.bytesRead += bytesLeft;
                }
                break;
            default:
                // Throws if c() has not yet created the output.
                Assertions.checkStateNotNull((TrackOutput) this.outputs);
                if (this.started) {
                    int available = data.a();
                    int headerBytes = this.bytesRead;
                    Object obj = this.buffer;
                    // The first 10 bytes hold the ID3 header with the tag size.
                    if (headerBytes < 10) {
                        // Copies only the header bytes still missing. For example, with 4 already
                        // read and 20 available it copies 6. The copy does not advance data, so
                        // the header bytes are also written to the sample below.
                        int toCopy = Math.min(available, 10 - headerBytes);
                        System.arraycopy(data.getData(), data.getPosition(), ((ParsableByteArray) obj).getData(), this.bytesRead, toCopy);
                        if (this.bytesRead + toCopy == 10) {
                            ((ParsableByteArray) obj).setPosition(0);
                            // The tag is dropped when its leading marker bytes do not match.
                            // Started is cleared, so the rest of the packet is ignored until the
                            // next e().
                            if (73 != ((ParsableByteArray) obj).readUnsignedByte() || 68 != ((ParsableByteArray) obj).readUnsignedByte() || 51 != ((ParsableByteArray) obj).readUnsignedByte()) {
                                Log.w("Id3Reader", "Discarding invalid ID3 tag");
                                this.started = false;
                                return;
                            } else {
                                ((ParsableByteArray) obj).skipBytes(3);
                                // Skips the version and flag bytes, then adds the 10 header bytes
                                // to the synchsafe size. For example, a size of 500 gives 510.
                                this.remainingBytes = ((ParsableByteArray) obj).readSynchSafeInt() + 10;
                            }
                        }
                    }
                    // Writes only up to the end of the tag. For example, with a total of 510, 500
                    // already read and 20 available, it writes 10.
                    int sampleBytes = Math.min(available, this.remainingBytes - this.bytesRead);
                    ((TrackOutput) this.outputs).sampleData(data, sampleBytes);
                    this.bytesRead += sampleBytes;
                }
                break;
        }
    }

    @Override
    public final void c(DE output, vE0 idGenerator) {
        switch (this.kind) {
            case 0:
                for (int i = 0; i < ((TrackOutput[]) this.outputs).length; i++) {
                    uE0 info = (uE0) ((List) this.buffer).get(i);
                    idGenerator.a();
                    idGenerator.b();
                    // Outputs are created in list order, so outputs[i] belongs to list entry i,
                    // and each one gets a format that carries that entry's data.
                    TrackOutput trackOutput = output.l0(idGenerator.d, 3);
                    yK formatBuilder = new yK();
                    idGenerator.b();
                    formatBuilder.a = idGenerator.e;
                    formatBuilder.l = pb0.n("application/dvbsubs");
                    formatBuilder.n = Collections.singletonList(info.b);
                    formatBuilder.d = info.a;
                    LY.A(formatBuilder, trackOutput);
                    ((TrackOutput[]) this.outputs)[i] = trackOutput;
                }
                break;
            default:
                idGenerator.a();
                idGenerator.b();
                // Kind 1 creates a single output and stores it in the outputs field, replacing the
                // null left by the constructor.
                TrackOutput id3Output = output.l0(idGenerator.d, 5);
                this.outputs = id3Output;
                yK formatBuilder2 = new yK();
                idGenerator.b();
                formatBuilder2.a = idGenerator.e;
                formatBuilder2.l = pb0.n("application/id3");
                LY.A(formatBuilder2, id3Output);
                break;
        }
    }

    @Override
    public final void d() {
        switch (this.kind) {
            case 0:
                if (this.started) {
                    // Commits one sample of bytesRead bytes to every output at the packet time,
                    // then waits for the next e().
                    Assertions.checkState(this.timeUs != -9223372036854775807L);
                    for (TrackOutput trackOutput : (TrackOutput[]) this.outputs) {
                        trackOutput.e(this.timeUs, 1, this.bytesRead, 0, null);
                    }
                    this.started = false;
                }
                break;
            default:
                Assertions.checkStateNotNull((TrackOutput) this.outputs);
                if (this.started) {
                    int sampleSize = this.remainingBytes;
                    // A sample is committed only when the tag size is known and every byte of it
                    // has arrived. Otherwise the partial tag stays uncommitted and started stays
                    // true.
                    if (sampleSize != 0 && this.bytesRead == sampleSize) {
                        Assertions.checkState(this.timeUs != -9223372036854775807L);
                        ((TrackOutput) this.outputs).sampleMetadata(this.timeUs, 1, this.remainingBytes, 0, null);
                        this.started = false;
                    }
                }
                break;
        }
    }

    @Override
    public final void e(long timeUs, int flags) {
        switch (this.kind) {
            case 0:
                // Only calls with flag bit 4 set start a packet; other calls leave the state
                // unchanged.
                if ((flags & 4) != 0) {
                    this.started = true;
                    this.timeUs = timeUs;
                    this.bytesRead = 0;
                    this.remainingBytes = 2;
                }
                break;
            default:
                if ((flags & 4) != 0) {
                    this.started = true;
                    this.timeUs = timeUs;
                    // The tag size stays unknown until b() has read the full header.
                    this.remainingBytes = 0;
                    this.bytesRead = 0;
                }
                break;
        }
    }

    public SubtitleOrId3Reader() {
        this.kind = 1;
        // The buffer holds exactly one 10-byte header.
        this.buffer = new ParsableByteArray(10);
        this.timeUs = -9223372036854775807L;
    }
}
