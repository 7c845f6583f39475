/*
 * Loads genre data on the IO dispatcher for the fixed profile, and wraps any thrown exception or
 * failed cast in a Result.
 */
package app.core

import com.lantatix.canales.model.pro.GenresData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenresLoader(private val defaultPerfil: Int) {
    suspend fun load(): Result<GenresData> = runCatching {
        withContext(Dispatchers.IO) { GenresLoader2.load(defaultPerfil, false) } as GenresData
    }

}
