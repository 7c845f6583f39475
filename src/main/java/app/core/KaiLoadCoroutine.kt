package app.core

object KaiLoadCoroutine {
    /**
     * A thin suspend wrapper that returns whatever PosterLoader.execute yields.
     */
    suspend fun executeRequest(loader: PosterLoader, request: PosterRequest) =
        PosterLoader.execute(loader, request, 1)
}
