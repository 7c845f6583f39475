package app.core

import coil.ImageLoader
import coil.request.ImageRequest

object KaiLoadCoroutine {
    /**
     * A thin suspend wrapper that returns whatever ImageLoader.execute yields.
     */
    suspend fun executeRequest(loader: ImageLoader, request: ImageRequest) =
        loader.execute(request)
}
