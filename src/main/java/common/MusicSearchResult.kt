package common

import com.lantatix.canales.model.LiveStream

/** Un resultado de la música: por ahora, una emisora con el grupo (país o "Favoritos") al que pertenece. */
sealed class MusicSearchResult {
    data class Station(val grupo: String, val emisora: LiveStream) : MusicSearchResult()
}
