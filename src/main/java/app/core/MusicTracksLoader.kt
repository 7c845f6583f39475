/*
 * Loads the tracks of one music group after a 150 ms pause. A group with skipArtwork gets the
 * genre's loose tracks, and any other group gets tracks by its artist names. A failed fetch counts
 * as empty. The tracks are prepared on the Default dispatcher. The result is applied only if the
 * coroutine is still active and the same group is still selected.
 */
package app.core

import com.lantatix.canales.Musica
import com.lantatix.canales.MusicGenre
import com.lantatix.canales.temas.original.MusEo
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadOtherSongs(eo: MusEo, nd: NamedGroup2, genre: MusicGenre) {
    delay(150L)
    val songs = runCatching {
        if (nd.skipArtwork) Musica.pistasSueltas(genre.id) else Musica.pistasDeArtista(genre.id, nd.names)
    }.getOrDefault(emptyList())
    val finalSongs = withContext(Dispatchers.Default) { eo.prepareTracks(songs) }
    // Only show the result if this group is still the selected one
    if (isActive && eo.selectedSub === nd) {
        if (finalSongs.isEmpty()) { eo.showNoConnection() } else {
            nd.items = finalSongs
            eo.showCollection(R.string.eo_nada_aqui, finalSongs)
            // The pending focus is consumed once and moved to the first track of the new
            // collection.
            if (eo.focusPending) { eo.focusPending = false; RecyclerFactory.focusPosition(eo.collectionView, 0, 10) }
        }
    }
}
