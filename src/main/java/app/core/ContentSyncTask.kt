package app.core

class ContentSyncTask(
    private val repository: HomeCarouselScreen,
    private val request: FileEntry,
) {
    /**
     * Errors from loadDetails are not caught here and reach the caller.
     */
    suspend fun sync() {
        DetailsRepository.loadDetails(repository.rowsHolder, request)
    }
}
