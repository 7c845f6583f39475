/*
 * Holds one TvHelper, created when this class is first initialized and shared by every caller.
 */
package app.core;

public final class Holders {

    public static final Holders INSTANCE = new Holders();

    public static final TvHelper tvHelper = new TvHelper();
}
