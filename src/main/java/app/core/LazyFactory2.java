/*
 * Builds one of three values for the App, chosen by kind: 0 an in-memory image cache, 1 a disk
 * image cache, and any other value the version name of the theme selected by the stored settings.
 */
package app.core;

import com.lantatix.canales.App;

import java.io.File;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Estilo Android inicialización tardía de la fábrica
 */
public final class LazyFactory2 extends Lambda implements Function0 {

    public final int kind;

    public final App app;

    /**
     * Crea la fábrica para el tipo indicado
     */
    public LazyFactory2(App app, int kind) {
        super(0);
        this.kind = kind;
        this.app = app;
    }

    // Invoca la fábrica y devuelve un resultado
    @Override
    public final Object invoke() {
        String string = "";
        switch (this.kind) {
            case 0:
                coil.memory.MemoryCache.Builder builder = new coil.memory.MemoryCache.Builder(this.app);
                // Low-memory builds get 6% instead of 10%; both constants pass the range check,
                // which only enforces the [0, 1] bounds Coil accepts.
                double d = (BuildFlags.lowMemory) ? 0.06 : 0.1;
                if (!(0.0d <= d)
                        || !(d <= 1.0d)) {
                    throw new IllegalArgumentException("size must be in the range [0.0, 1.0].".toString());
                }
                builder.maxSizePercent(d);
                return builder.build();
            case 1:
                coil.disk.DiskCache.Builder builder2 = new coil.disk.DiskCache.Builder();
                App application = this.app;
                File cacheDir = application.getCacheDir();
                cacheDir.getClass();
                // The images go to the "image_cache" folder of the app's cache directory.
                builder2.directory(new File(cacheDir, "image_cache"));
                builder2.maxSizePercent(0.0d);
                // 250 * 1024 * 1024 = 262,144,000 bytes, a fixed cap used in place of the
                // percentage zeroed above.
                builder2.maxSizeBytes(250 * 1024 * 1024);
                return builder2.build();
            default:
                try {
                    Category2 defaultCategory = ThemeManager.defaultDevice;
                    SettingsStore settingsStore = new SettingsStore(this.app);
                    string = ThemeManager.resolveTheme(settingsStore).getVersionName();
                    return string;
                } catch (Throwable unused) {
                    return string;
                }
        }
    }
}
