package app.core

/**
 * Category-name patterns of the catalogue sections (CatalogBuilder2 through Selector), matched against the
 * whole accent-free upper-case name: extraRegex picks the "plataforma" movie categories (the streaming
 * platforms of the platform grid), seriesRegex the "grabados" ones (recorded events and replays).
 */
internal object CategoryPatterns {
    @JvmField val extraRegex = Regex(".*(NETFLIX|HBO|MAX |HULU|PARAMOUNT|DISNEY|PRIME|AMAZON|APPLE|PEACOCK|VIX|PLATAFORMA).*")
    @JvmField val seriesRegex = Regex(".*(GRABAD|EVENTO|REPETICI|REPLAY|PPV|WWE|UFC|BOXEO|LUCHA).*")
}
