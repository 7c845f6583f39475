package app.core

import com.lantatix.canales.model.pro.GenresData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenresLoader(private val scope: CoroutineScope) {
    /**
     * Any failure, including a failed cast to GenresData, comes back as a failed Result.
     */
    suspend fun load(): Result<GenresData> = scope.runCatching {
        withContext(Dispatchers.IO) { GenresCache.fetch(GenresCache.mode, false) } as GenresData
    }

}
