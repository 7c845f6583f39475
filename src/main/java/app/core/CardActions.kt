package app.core

import com.lantatix.canales.temas.original.NetEo

/** What a card of the NetEo rows does when it is clicked. */
object CardActions {
    /**
     * Opens [item] from [screen]: the row of an "all" card in CategoriaEo, a channel in the live
     * player, a film or series in its sheet (the NetEo card action, ClickRouter2 kind 28).
     */
    @JvmStatic
    fun open(screen: NetEo, item: CatalogItem3) {
        ClickRouter2(screen, 28, item).onClick(null)
    }
}
