package app.core

import com.lantatix.canales.temas.original.NetEo
import kotlinx.coroutines.CoroutineScope

// Coroutine body that makes the given screen load its source.
fun sourceCoroutine(netEo: NetEo): suspend CoroutineScope.() -> Unit = {
    netEo.loadLiveChannels()
}
