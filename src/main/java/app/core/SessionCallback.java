/*
 * Passes session events to a LazyComponents. An error goes to its source's onFailure. Readiness
 * stores the given Dispatcher as the fallback, builds a DialogHolder cache from it and from the
 * source's primary and secondary, and then calls source.onReady.
 */
package app.core;

import android.os.Build;

public final class SessionCallback extends BuildFlags {

    public final LazyComponents components;

    public SessionCallback(LazyComponents lazyComponents) {
        this.components = lazyComponents;
    }

    @Override
    public final void onError(Throwable cause) {
        this.components.source.onFailure(cause);
    }

    @Override
    public final void onSessionReady(Dispatcher beaconDispatcher) {
        LazyComponents lazyComponents = this.components;
        lazyComponents.fallback = beaconDispatcher;
        ComponentSource source;
        // On API 34 and above the last argument comes from CodecProfiles.getSupportedProfiles(),
        // and on earlier versions from AppUtilsKt.emojiConsistencySet(). The cache is assigned
        // before onReady is called.
        lazyComponents.cache = new DialogHolder(lazyComponents.fallback, (source = lazyComponents.source).primary, source.secondary, Build.VERSION.SDK_INT >= 34 ? CodecProfiles.getSupportedProfiles() : AppUtilsKt.emojiConsistencySet());
        this.components.source.onReady();
    }
}
