/*
 * Decorates a MediaExtractor so that its output passes through a ResultList built with the given
 * format support source. Sniffing, reading, releasing and getExtractor go straight to the wrapped
 * extractor. init installs the wrapping output and keeps it, and seek uses that kept output to
 * close each track's cue decoder before seeking the inner extractor. If seek runs before init,
 * there is no output yet and only the inner seek happens.
 */
package app.core;

import android.util.SparseArray;

import java.io.IOException;

public final class ExtractorWrapper implements MediaExtractor {
    public final MediaExtractor extractor;
    public ResultList output;
    public final FormatSupportSource sniffer;

    public ExtractorWrapper(MediaExtractor extractor, FormatSupportSource subtitleParserFactory) {
        this.extractor = extractor;
        this.sniffer = subtitleParserFactory;
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        return this.extractor.sniff(extractorInput);
    }

    @Override
    public final void init(ToolbarListener extractorOutput) {
        // The wrapping output is stored before the inner init so that seek can later walk the same
        // object the inner extractor writes to.
        ResultList subtitleTranscodingExtractorOutput = new ResultList(extractorOutput, this.sniffer);
        this.output = subtitleTranscodingExtractorOutput;
        this.extractor.init(subtitleTranscodingExtractorOutput);
    }

    @Override
    public final int read(ExtractorInput extractorInput, TreeNode3 positionHolder) throws IOException {
        return this.extractor.read(extractorInput, positionHolder);
    }

    @Override
    public final void seek(long position, long timeUs) {
        ResultList currentOutput = this.output;
        if (currentOutput != null) {
            int i = 0;
            while (true) {
                // The track map is read from the output on every pass; a track without a cue
                // decoder is skipped.
                SparseArray sparseArray = (SparseArray) currentOutput.data;
                if (i < sparseArray.size()) {
                    ByteStreamChannel decoder = ((SubtitleTrackOutput) sparseArray.valueAt(i)).cueDecoder;
                    if (decoder != null) {
                        decoder.close();
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        this.extractor.seek(position, timeUs);
    }

    @Override
    public final void release() {
        this.extractor.release();
    }

    @Override
    public final MediaExtractor getExtractor() {
        return this.extractor;
    }
}
