/*
 * Holds one TvHelper, created when the class first loads, as INSTANCE.
 */
package app.core;

public final class SingletonHolder {
    public static final TvHelper INSTANCE = new TvHelper();
}
