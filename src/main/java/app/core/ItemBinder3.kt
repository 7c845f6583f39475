/*
 * Binds one row view for the catalog activity. Variant 0 fills a category row with its title and
 * item count, colours it by selection, and attaches focus, click and key handlers for its index.
 * Any other variant fills an item card with a cleaned title, a rating and a poster, colours it by
 * current focus, and attaches click and key handlers. Both branches read the prepared views from
 * the holder's tag and return Unit.
 */
package app.core

import coil.request.ImageRequest
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity
import com.ziontv.tv.R

class ItemBinder3(val `activity`: CatalogoIboProActivity, val `variant`: Int) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(`rowView`: Any?, `rowData`: Any?, `rowPosition`: Any?): Any? {
    when {
      `variant` == 0 -> {
        val holder = rowView as android.view.View
        val category = rowData as Category5
        val index = (rowPosition as Number).toInt()
        with(`activity`) {
          val tv = holder.tag as TextPair
          // The selected category row gets the highlight colour on both texts, and every other row
          // is drawn white.
          val sel = index == selectedCategory
          val color = if (sel) -5317
            else -1
          tv.primary.text = category.title
          tv.secondary.text = category.items.size.toString()
          tv.primary.setTextColor(color)
          tv.secondary.setTextColor(color)
          holder.onFocusChangeListener = FocusChangeListener(index, 1, `activity`)
          holder.setOnClickListener(ClickHandler3(index, 2, `activity`))
          holder.setOnKeyListener(KeyHandler2(`activity`, index))
        }
        return Unit
      }
      else -> {
        val holder = rowView as android.view.View
        val item = rowData as CatalogItem4
        val index = (rowPosition as Number).toInt()
        with(`activity`) {
          val c = holder.tag as ItemViews
          val cleanTitle = TitleCleaner3.TAGS.let { TitleCleaner3.cleanTitle(item.title) }
          c.subtitle.text = cleanTitle
          // Positive ratings show one decimal without a trailing ".0", so 7.0 gives "7" and 7.46
          // gives "7.5"; zero or negative ratings show "0".
          val ratingText = item.rating.takeIf { it > 0 }?.let {
            if (it > 0) String.format(java.util.Locale.US, "%.1f", it).removeSuffix(".0")
            else "0"
          } ?: "0"
          c.title.text = ratingText
          val poster = c.poster
          val imageUrl = item.posterUrl
          // A null or blank URL shows the bundled logo, fitted. Otherwise Coil loads the image
          // cropped, with the logo as a placeholder.
          if (imageUrl == null || imageUrl.isBlank()) {
            poster.setImageResource(R.drawable.logo)
            poster.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
          } else {
            poster.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
            coil.Coil.imageLoader(poster.context).enqueue(
              ImageRequest.Builder(poster.context).apply {
                data(imageUrl)
                target(poster)
                crossfade(true)
                placeholder(R.drawable.logo)
              }.build()
            )
          }
          // Focus is read once while binding; a focused card gets the highlight background with
          // dark text.
          val focused = holder.hasFocus() || holder.isFocused
          c.subtitle.setBackgroundColor(if (focused) -5317 else -12701382)
          c.subtitle.setTextColor(if (focused) -16777216 else -1)
          holder.setOnClickListener(ActionClickListener2(`activity`, 22, item))
          holder.setOnKeyListener(KeyHandler2(index, `activity`))
        }
        return Unit
      }
    }
  }
}
