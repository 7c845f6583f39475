package app.core

/**
 * The per-screen cache holder the solotv catalog creates (CatalogoSoloActivity.cache). The screen
 * reads no member of it: the synopses it shows are kept in its own synopsisCache.
 */
class CacheStore
