/*
 * Connects a MediaExtractor to per-source track outputs. The first open initializes the extractor
 * with this object as its output, and later opens seek it and rebind every existing output to the
 * new callback. createHolder makes or returns one CutOffTrackOutput per source id, which forwards
 * to the callback's track output or, with no callback, to its own discard output. refresh gathers
 * every output's format into sampleQueues, after which creating a new output fails its state
 * check.
 */
package app.core;

import android.util.SparseArray;
import androidx.media3.common.util.Assertions;

public final class TrackOutput3 implements ToolbarListener, ExtractorOutput {
   public static final TrackFactory DEFAULT_FACTORY;
   public static final TreeNode3 DEFAULT_SEEK;
   public final MediaExtractor extractor;
   public boolean initialized;
   public SeekableSource seekMap;
   public Format3[] sampleQueues;
   public final Format3 sampleQueue;
   public CallbackWrapper sourceTrack;
   /**
    * End position from the latest open, applied to outputs created afterwards.
    */
   public long timeUs;
   public final int trackCount;
   public final SparseArray trackOutputs;

   static {
      TrackFactory factory = new TrackFactory();
      factory.streamFactory = new StreamFactory(2);
      DEFAULT_FACTORY = factory;
      DEFAULT_SEEK = new TreeNode3(1);
   }

   public TrackOutput3(MediaExtractor extractor, int trackCount, Format3 sampleQueue) {
      this.extractor = extractor;
      this.trackCount = trackCount;
      this.sampleQueue = sampleQueue;
      this.trackOutputs = new SparseArray();
   }

   @Override
   public final void setOnChangeListener(SeekableSource seekMap) {
      this.seekMap = seekMap;
   }

   public final void open(CallbackWrapper callback, long startPositionUs, long endPositionUs) {
      this.sourceTrack = callback;
      this.timeUs = endPositionUs;
      // On a repeated open the extractor is already initialized, so it is only seeked; a start
      // equal to the sentinel -9223372036854775807 seeks to 0.
      if (this.initialized) {
         this.extractor.seek(0L, startPositionUs == -9223372036854775807L ? 0L : startPositionUs);
         // Reenlaza cada salida de pista con el nuevo destino
         for (int i = 0; i < this.trackOutputs.size(); ++i) {
            CutOffTrackOutput output = (CutOffTrackOutput) this.trackOutputs.valueAt(i);
            // With no callback, samples go to the output's own discard output.
            if (callback == null) {
               output.delegate = output.discardOutput;
            } else {
               output.endTimeUs = endPositionUs;
               TrackOutput delegate = output.delegate = callback.getTrackOutput(output.type);
               Format3 format = output.outputFormat;
               // A format the output has already received is pushed to the new delegate, so the
               // delegate does not miss it.
               if (format != null) {
                  delegate.setFormat(format);
               }
            }
         }
         return;
      }
      // On the first open the extractor is initialized with this object as its output, and it is
      // seeked only when a start position was given.
      this.extractor.init(this);
      if (startPositionUs != -9223372036854775807L) {
         this.extractor.seek(0L, startPositionUs);
      }
      this.initialized = true;
   }

   @Override
   public final TrackOutput createHolder(int sourceId, int type) {
      CutOffTrackOutput output = (CutOffTrackOutput) this.trackOutputs.get(sourceId);
      if (output == null) {
         // A repeated source id returns the existing output. A new one may only be created before
         // refresh has filled sampleQueues.
         Assertions.checkState(this.sampleQueues == null);
         // The preset sampleQueue format goes only to the output whose type equals trackCount.
         output = new CutOffTrackOutput(sourceId, type, type == this.trackCount ? this.sampleQueue : null);
         CallbackWrapper callback = this.sourceTrack;
         long endTimeUs = this.timeUs;
         if (callback == null) {
            output.delegate = output.discardOutput;
         } else {
            output.endTimeUs = endTimeUs;
            TrackOutput delegate = output.delegate = callback.getTrackOutput(type);
            Format3 format = output.outputFormat;
            if (format != null) {
               delegate.setFormat(format);
            }
         }

         this.trackOutputs.put(sourceId, output);
      }

      return output;
   }

   @Override
   public final void refresh() {
      SparseArray outputs = this.trackOutputs;
      Format3[] formats = new Format3[outputs.size()];

      for (int i = 0; i < outputs.size(); ++i) {
         Format3 format = ((CutOffTrackOutput) outputs.valueAt(i)).outputFormat;
         // Fails if any output has not received a format yet.
         Assertions.checkNotNull(format);
         formats[i] = format;
      }

      this.sampleQueues = formats;
   }
}
