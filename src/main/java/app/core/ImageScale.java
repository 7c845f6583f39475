package app.core;

/** How an image is fitted to the requested size: FILL covers it (cropping), FIT keeps it whole. */
public enum ImageScale {
    FILL,
    FIT
}
