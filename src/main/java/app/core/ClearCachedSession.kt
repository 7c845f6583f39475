package app.core

// Consulta la sesión: si el servicio devuelve una, descarta los canales
// guardados en caché; si no, restablece categoriesNotified.
suspend fun clearCachedSession() {
    val session = ApiService.fetchSession()
    if (session != null) {
        // With a session, both channel caches are cleared so neither list is reused.
        ChannelRepository.cachedChannels = null
        ChannelRepository.cachedAdultChannels = null
    } else {
        ChannelRepository.categoriesNotified = false
    }
}
