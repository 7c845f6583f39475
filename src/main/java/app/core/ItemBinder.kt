package app.core

import android.view.View
import com.lantatix.canales.temas.original.BuscarEo

internal class ItemBinder(val screen: BuscarEo, val kind: Int) : (Any, Any, Any) -> Any {
    override fun invoke(view: Any, item: Any, position: Any): Any {
        // Kind 0 binds a group row and kind 1 binds a single card.
        when (kind) {
            0 -> {
                val row = view as View
                val group = item as TitledItems
                val chip = position as Number
                val views = row.tag as CategoryViews
                views.title.text = group.titulo
                views.subtitle.text = group.items.size.toString()
                // The nested list uses an ItemBinder of kind 1, so its cards take the else branch.
                views.list.adapter = MusicQueue(
                    group.items,
                    ViewBuilderLambda(screen, 0, group),
                    ItemBinder(screen, 1)
                )
            }
            else -> {
                val card = view as PosterCard
                val entry = item as CatalogItem3
                val itemPosition = position as Number
                // Kind 2 gets no subtitle, and a zero year or rating is left out; 2019 with 7.25
                // gives "2019  ·  ★ 7.3" in the default locale.
                val subtitle =
                    if (entry.kind == 2) "" else listOf(
                        entry.year.takeIf { i -> i > 0 }?.toString(),
                        entry.rating.takeIf { i -> i > 0.0 }?.let { rating -> String.format("★ %.1f", rating) }
                    ).filterNotNull().joinToString("  ·  ")
                val title = if (entry.kind != 2)
                    GenreUtils.stripYearSuffix(entry.title)
                else entry.title
                card.bindCard(title, subtitle, entry.subtitle)
                card.setOnClickListener(ActionClickListener2(screen, 18, entry))
            }
        }
        // The function type requires a return value, so Unit is returned.
        return Unit
    }
}
