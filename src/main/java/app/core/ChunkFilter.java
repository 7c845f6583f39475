package app.core;

/** Decides whether an image of the given size is filtered (true) or kept. */
public interface ChunkFilter {
    boolean shouldFilter(ImageScale2 mediaChunk);
}
