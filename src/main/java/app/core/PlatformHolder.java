/*
 * Chooses once, at class load, which helper implementations the app uses, based on the running
 * VM's name and, on Dalvik, the Android API level.
 */
package app.core;

import android.os.Build;

public abstract class PlatformHolder {
    public static MainThreadExecutor legacyHelper;
    public static CardHelper cacheFactory;
    public static TvHelper threadHelper;

    static {
        String vmVersion = System.getProperty("java.vm.name");
        // Throws if the java.vm.name property is unset.
        vmVersion.getClass();
        if (vmVersion.equals("RoboVM")) {
            legacyHelper = null;
            cacheFactory = new CardHelper();
            threadHelper = new TvHelper();
        } else if (vmVersion.equals("Dalvik")) {
            legacyHelper = new MainThreadExecutor();
            // On API 24 and higher, Dalvik gets the same helper types as the final branch, with a
            // different ApiLevelCacheFactory argument.
            if (Build.VERSION.SDK_INT >= 24) {
                cacheFactory = new ApiLevelCacheFactory(0);
                threadHelper = new PluginRegistry();
            } else {
                cacheFactory = new CardHelper();
                threadHelper = new TvHelper();
            }
        } else {
            legacyHelper = null;
            cacheFactory = new ApiLevelCacheFactory(1);
            threadHelper = new PluginRegistry();
        }
    }
}
