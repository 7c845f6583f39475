/*
 * Contract for a source of media chunks: it adjusts seeks, writes the next chunk into an output,
 * sizes and cancels the queue, reacts to completed or failed loads, and releases resources.
 */
package app.core;

import java.util.List;

public interface ChunkSupplier {
   long getAdjustedSeekPositionUs(long positionUs, SeekRange seekRange);

   void maybeThrowError();

   boolean shouldCancelLoad(long positionUs, AbstractLoadRequest loadRequest, List queue);

   void getNextChunk(LoadRequest request, long positionUs, List queue, Result3 output);

   int getPreferredQueueSize(long positionUs, List queue);

   void onChunkLoadCompleted(AbstractLoadRequest chunk);

   boolean onLoadError(AbstractLoadRequest chunk, boolean cancelable, ResourceStore error, StreamFactory blacklistDurationMs);

   void release();
}
