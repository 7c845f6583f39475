package app.core

import com.lantatix.canales.temas.kai.TvKaiActivity

private suspend fun TvKaiActivity.loadTvKai() {
        // This only calls reloadSource and adds no error handling.
        reloadSource()
}
