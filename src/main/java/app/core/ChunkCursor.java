package app.core;

/**
 * Walks a sequence of media chunks: next moves to the following chunk (false when there is none),
 * reset goes back before the first, and the two getters give the current chunk's bounds in
 * microseconds.
 */
public interface ChunkCursor {
    void reset();

    boolean next();

    long getChunkStartTimeUs();

    long getChunkEndTimeUs();
}
