package app.core;

/** Decides whether an image of the given (coil) size is filtered (true) or kept. */
public interface ChunkFilter {
    boolean shouldFilter(coil.size.Size size);
}
