package app.core;

/**
 * Singleton whose mask is the fixed bit set computed below.
 */
public final class ClearMask extends MaskSource {
    public static final ClearMask INSTANCE = new ClearMask();
    // every kind in k except those in i and j
    public static final int mask = ~(fx.j | fx.i) & fx.k;

    @Override
    public final int getMask() {
        return mask;
    }
}
