/*
 * A zero-argument lambda that returns one of two objects. For any nonzero type, it returns a
 * single okhttp Cache shared across the process and stored in DialogUtils.cachedInstance. For type
 * 0, it builds a new config each time from the provider's context. Each cache caller gets the same
 * instance once one exists.
 */
package app.core;

import android.content.Context;

import java.io.File;
import kotlin.jvm.internal.Lambda;
import okhttp3.Cache;

public final class LazyProvider extends Lambda implements ResultSupplier {
    public final int type;
    public final MatchCard provider;

    public LazyProvider(MatchCard category, int type) {
        super(0);
        this.type = type;
        this.provider = category;
    }

    @Override
    public final Object invoke() {
        // Type 0 selects the config, and every other value selects the cache. Both cast
        // provider.context to Context.
        return this.type != 0 ? getCache((Context) this.provider.context) : getConfig((Context) this.provider.context);
    }

    private static Cache getCache(Context context) {
        DialogUtils lock = DialogUtils.LOCK;
        Cache cache;
        // The null check and the creation happen under the same lock, so two threads cannot each
        // build a separate cache.
        synchronized (lock) {
            cache = DialogUtils.cachedInstance;
            if (cache == null) {
                CacheBuilder builder = new CacheBuilder();
                File file = FileUtils.cacheDir(GlideUtils.cacheDirectory(context));
                String path = Path2.pathSeparator;
                builder.source = AppUtils.parseFileUrl(file);
                cache = builder.build();
                DialogUtils.cachedInstance = cache;
            }
        }
        return cache;
    }

    private static Object getConfig(Context application) {
        return new ConfigBuilder(application).build();
    }
}
