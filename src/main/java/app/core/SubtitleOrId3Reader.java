package app.core;

import java.util.Collections;
import java.util.List;

import app.core.DE;
import app.core.Gs;
import app.core.LY;
import app.core.Qh0;
import app.core.RD0;
import app.core.lL0;
import app.core.pb0;
import app.core.uE0;
import app.core.vA;
import app.core.vE0;
import app.core.yK;
import androidx.media3.common.util.Assertions;

/** Stream reader for DVB subtitles (kind 0) or ID3 metadata (kind 1). */
public final class SubtitleOrId3Reader implements vA {
    public int bytesRead;
    public final Object buffer;
    public final int kind;
    public Object outputs;
    public int remainingBytes;
    public boolean started;
    public long timeUs;

    public SubtitleOrId3Reader(List list) {
        this.kind = 0;
        this.buffer = list;
        this.outputs = new RD0[list.size()];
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
    public final void b(Qh0 data) {
        boolean proceed;
        switch (this.kind) {
            case 0:
                if (this.started) {
                    if (this.remainingBytes == 2) {
                        if (data.a() == 0) {
                            proceed = false;
                        } else {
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
                    int position = data.b;
                    int bytesLeft = data.a();
                    for (RD0 trackOutput : (RD0[]) this.outputs) {
                        data.H(position);
                        trackOutput.d(bytesLeft, data);
                    }
                    this.bytesRead += bytesLeft;
                }
                break;
            default:
                lL0.q((RD0) this.outputs);
                if (this.started) {
                    int available = data.a();
                    int headerBytes = this.bytesRead;
                    Object obj = this.buffer;
                    // The first 10 bytes hold the ID3 header with the tag size.
                    if (headerBytes < 10) {
                        int toCopy = Math.min(available, 10 - headerBytes);
                        System.arraycopy(data.a, data.b, ((Qh0) obj).a, this.bytesRead, toCopy);
                        if (this.bytesRead + toCopy == 10) {
                            ((Qh0) obj).H(0);
                            if (73 != ((Qh0) obj).v() || 68 != ((Qh0) obj).v() || 51 != ((Qh0) obj).v()) {
                                Gs.g0("Discarding invalid ID3 tag");
                                this.started = false;
                                return;
                            } else {
                                ((Qh0) obj).I(3);
                                this.remainingBytes = ((Qh0) obj).u() + 10;
                            }
                        }
                    }
                    int sampleBytes = Math.min(available, this.remainingBytes - this.bytesRead);
                    ((RD0) this.outputs).d(sampleBytes, data);
                    this.bytesRead += sampleBytes;
                }
                break;
        }
    }

    @Override
    public final void c(DE output, vE0 idGenerator) {
        switch (this.kind) {
            case 0:
                for (int i = 0; i < ((RD0[]) this.outputs).length; i++) {
                    uE0 info = (uE0) ((List) this.buffer).get(i);
                    idGenerator.a();
                    idGenerator.b();
                    RD0 trackOutput = output.l0(idGenerator.d, 3);
                    yK formatBuilder = new yK();
                    idGenerator.b();
                    formatBuilder.a = idGenerator.e;
                    formatBuilder.l = pb0.n("application/dvbsubs");
                    formatBuilder.n = Collections.singletonList(info.b);
                    formatBuilder.d = info.a;
                    LY.A(formatBuilder, trackOutput);
                    ((RD0[]) this.outputs)[i] = trackOutput;
                }
                break;
            default:
                idGenerator.a();
                idGenerator.b();
                RD0 id3Output = output.l0(idGenerator.d, 5);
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
                    Assertions.checkState(this.timeUs != -9223372036854775807L);
                    for (RD0 trackOutput : (RD0[]) this.outputs) {
                        trackOutput.e(this.timeUs, 1, this.bytesRead, 0, null);
                    }
                    this.started = false;
                }
                break;
            default:
                lL0.q((RD0) this.outputs);
                if (this.started) {
                    int sampleSize = this.remainingBytes;
                    if (sampleSize != 0 && this.bytesRead == sampleSize) {
                        Assertions.checkState(this.timeUs != -9223372036854775807L);
                        ((RD0) this.outputs).e(this.timeUs, 1, this.remainingBytes, 0, null);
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
                    this.remainingBytes = 0;
                    this.bytesRead = 0;
                }
                break;
        }
    }

    public SubtitleOrId3Reader() {
        this.kind = 1;
        this.buffer = new Qh0(10);
        this.timeUs = -9223372036854775807L;
    }
}
