package app.core

import com.lantatix.canales.temas.kai.TvKaiActivity

private suspend fun TvKaiActivity.loadTvKai() {
        // This only calls loadConfig and adds no error handling.
        loadConfig()
}
