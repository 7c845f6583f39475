/*
 * Maps granule positions to byte positions in an Ogg stream through a state machine advanced by
 * repeated read calls. Each read returns a byte position where the next read expects the input, -1
 * when idle, or -(2 + granule) once a target is found. A seeker without a usable total first scans
 * to the last page to learn totalGranules. skip then sets a target, and read narrows [lowPosition,
 * highPosition] by interpolation before stepping page by page, reusing pageHeader on every call.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import androidx.media3.common.util.Assertions;

public final class OggSeeker implements ChunkSource {

    public final PageHeaderReader pageHeader;

    public final StreamExtractor dataSource;
    public final long startPosition;
    public final long endPosition;
    public long firstPageStart;

    /**
     * 0 needs the total, 1 scans for it, 2 bisects, 3 steps page by page, and 4 is idle.
     */
    public int state;
    public long highPosition;
    public long lowPosition;
    public long lowGranule;
    public long highGranule;

    public long totalGranules;
    public long targetGranule;

    public OggSeeker(StreamExtractor extIn, long start, long end, long vorbisTotal , long fileSize, boolean isVorbis) {
        Assertions.checkArgument(start >= 0 && end > start);

        this.dataSource = extIn;
        this.startPosition = start;
        this.endPosition = end;
        // Otherwise fileSize is taken as the granule total and the seeker starts idle.
        if ((vorbisTotal != end - start) && !isVorbis) {
            state = 0;
        } else {
            this.totalGranules = fileSize;
            state = 4;
        }
        this.pageHeader = new PageHeaderReader();
    }

    @Override
    public SeekableSource open() {
        return totalGranules != 0 ? new OggSeekMap(this) : null;
    }

    @Override
    public void skip(long nGranule) {
        // With 1000 granules, a request for 5000 becomes 999, and the window is reset to the whole
        // stream.
        targetGranule = MathUtils.constrain(nGranule, 0L, totalGranules - 1);
        state = 2;
        lowPosition = startPosition;
        highPosition = endPosition;
        lowGranule = 0L;
        highGranule = totalGranules;
    }

    @Override
    public long read(ExtractorInput2 input) throws IOException {
        switch (this.state) {
            case 0:
                this.firstPageStart = input.position;
                this.state = 1;
                // Jumps 65307 bytes short of the end when that lies past the first page; otherwise
                // it falls through and scans from here.
                long last = this.endPosition - 65307;
                if (last > this.firstPageStart) {
                    return last;
                }
                // sigue leyendo desde la posicion actual
            case 1:
                this.pageHeader.headerType = 0;
                this.pageHeader.granulePosition = 0L;
                this.pageHeader.segmentCount = 0;
                this.pageHeader.headerSize = 0;
                this.pageHeader.payloadSize = 0;
                if (!this.pageHeader.skipToPageStart(input, -1L)) {
                    throw new EOFException();
                }
                this.pageHeader.readPageHeader(input, false);
                input.skipFully(this.pageHeader.headerSize + this.pageHeader.payloadSize);
                // Scanning stops at a page with header bit 4 set, at endPosition, on a failed
                // header read, or when skipping hits EOF. The last granule read becomes the total.
                long lastGranule = this.pageHeader.granulePosition;
                // avanza hasta la ultima pagina para conocer la granule total
                while ((this.pageHeader.headerType & 4) != 4 && this.pageHeader.skipToPageStart(input, -1L) && input.position < this.endPosition && this.pageHeader.readPageHeader(input, true)) {
                    int pageSize = this.pageHeader.headerSize + this.pageHeader.payloadSize;
                    try {
                        input.skipFully(pageSize);
                    } catch (EOFException unused) {
                        break;
                    }
                    lastGranule = this.pageHeader.granulePosition;
                }
                this.totalGranules = lastGranule;
                this.state = 4;
                // Hands back the first page's position, so the input returns to where scanning
                // began.
                return this.firstPageStart;
            case 2:
                long cutOff1;
                if (this.lowPosition != this.highPosition) {
                    long position = input.position;
                    // With no page before highPosition, the search retries from lowPosition,
                    // unless the input is already there, which means the window holds no page.
                    if (!this.pageHeader.skipToPageStart(input, this.highPosition)) {
                        cutOff1 = this.lowPosition;
                        if (cutOff1 == position) {
                            throw new IOException("No ogg page can be found.");
                        }
                    } else {
                        this.pageHeader.readPageHeader(input, false);
                        input.peekPosition = 0;
                        long granuleDiff = this.targetGranule - this.pageHeader.granulePosition;
                        int skipAmount = this.pageHeader.headerSize + this.pageHeader.payloadSize;
                        // A page at most 72000 granules below the target ends bisection, and
                        // linear stepping finishes the search.
                        if (0 <= granuleDiff && granuleDiff < 72000) {
                            cutOff1 = -1;
                        } else {
                            // estrecha el intervalo de busqueda binaria
                            if (granuleDiff < 0) {
                                // A page past the target makes the upper bound the position this
                                // read started from. Otherwise the lower bound moves to
                                // input.position plus this page's size.
                                this.highPosition = position;
                                this.highGranule = this.pageHeader.granulePosition;
                            } else {
                                this.lowPosition = input.position + skipAmount;
                                this.lowGranule = this.pageHeader.granulePosition;
                            }

                            cutOff1 = this.lowPosition;
                            long safeZoneWidth = this.highPosition - this.lowPosition;
                            // Width 200000, granule span 1000000 and diff 250000 estimate 50000
                            // plus margin, clamped to [lowPosition, highPosition - 1]. The margin
                            // backs off one page length, or two when the target lies behind.
                            if (safeZoneWidth >= 100000) {
                                long aOverZero = granuleDiff <= 0 ? 2 : 1;
                                long margin = input.position - skipAmount * aOverZero;
                                cutOff1 = MathUtils.constrain(safeZoneWidth * granuleDiff / (this.highGranule - this.lowGranule) + margin, this.lowPosition, this.highPosition - 1);
                            } else {
                                // A narrow window is closed, so the next read at lowPosition moves
                                // to linear stepping.
                                this.highPosition = this.lowPosition;
                            }
                        }
                    }
                } else {
                    cutOff1 = -1;
                }
                if (cutOff1 != -1) {
                    return cutOff1;
                }
                this.state = 3;
                // busqueda lineal desde lowPosition
            case 3:
                while (true) {
                    this.pageHeader.skipToPageStart(input, -1L);
                    this.pageHeader.readPageHeader(input, false);
                    // The first page past the target stops the walk, and lowGranule is then that
                    // of the last page at or below it.
                    if (this.pageHeader.granulePosition > this.targetGranule) {
                        input.peekPosition = 0;
                        this.state = 4;
                        // The offset of 2 keeps results clear of -1: lowGranule 48000 gives -48002
                        // and 0 gives -2.
                        return -(2 + this.lowGranule);
                    }

                    input.skipFully(this.pageHeader.headerSize + this.pageHeader.payloadSize);
                    this.lowPosition = input.position;
                    this.lowGranule = this.pageHeader.granulePosition;
                }
            case 4:
                return -1L;
            default:
                throw new IllegalStateException();
        }
    }


}
