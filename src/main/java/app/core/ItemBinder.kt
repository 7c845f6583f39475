/*
 * Binds the rows and cards of several search screens. ItemBinder is a function object. Its kind 0
 * fills a category row: the title, the item count and a nested list whose adapter uses an
 * ItemBinder of kind 1 for each poster card. Any other kind binds one CatalogItem3 card.
 * RowItemBinder does the per-card work for five screens, chosen by kind. It casts target to that
 * screen's activity, fills or loads the artwork, adds padding in compact mode and wires click and
 * key handling. loadImageInto is the rounded-corner image load used by one compact path.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity
import com.lantatix.canales.temas.original.BuscarEo
import com.lantatix.canales.temas.red.BuscadorRedActivity
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity

/**
 * Arguments arrive as Any and are cast according to kind, so an argument of the wrong type for the
 * kind throws ClassCastException. The result is always Unit.
 */
internal class ItemBinder(val screen: BuscarEo, val kind: Int) : (Any, Any, Any) -> Any {
    override fun invoke(view: Any, item: Any, position: Any): Any {
        when (kind) {
            0 -> {
                val row = view as View
                val group = item as TitledItems
                val chip = position as Number
                // The row's tag must already hold a CategoryViews; a row without one fails this
                // cast.
                val views = row.tag as CategoryViews
                views.title.text = group.titulo
                // The subtitle is the group's item count, for example "12" for twelve items.
                views.subtitle.text = group.items.size.toString()
                // Each bind creates a new adapter over this group's items, so every row binds its
                // own cards through kind 1.
                views.list.adapter = ItemAdapter8(
                    group.items,
                    ViewBuilderLambda(screen, 0, group),
                    ItemBinder(screen, 1)
                )
            }
            else -> {
                val card = view as PosterCard
                val entry = item as CatalogItem3
                val itemPosition = position as Number
                // Type 2 entries get no subtitle. Other entries get the year if it is positive and
                // the rating if it is positive, formatted to one decimal after a star in the
                // default locale. For example, year 2019 and rating 7.46 give "2019  ·  ★ 7.5".
                // With neither value the subtitle is an empty string.
                val subtitle =
                    if (entry.type == 2) "" else listOf(
                        entry.year.takeIf { i -> i > 0 }?.toString(),
                        entry.rating.takeIf { i -> i > 0.0 }?.let { rating -> String.format("★ %.1f", rating) }
                    ).filterNotNull().joinToString("  ·  ")
                // Type 2 names are shown as they are; all other names go through
                // GenreUtils.stripYearSuffix.
                val title = if (entry.type != 2)
                    GenreUtils.stripYearSuffix(entry.name)
                else entry.name
                card.bindCard(title, subtitle, entry.image)
                card.setOnClickListener(ActionClickListener2(screen, 18, entry))
            }
        }
        return Unit
    }
}

// Binds a search result card; kind selects the screen it belongs to
class RowItemBinder(
    private val compact: Boolean,
    private val target: BaseActivity,
    private val listIndex: Int,
    private val data: Any,
    private val kind: Int,
) : (View, Any, Int) -> Unit {

    /**
     * Each kind expects its own item type in p2, its own activity class in target and its own
     * collection type in data, and a mismatch throws when cast. p3 is this card's position and
     * listIndex is the row, and both are handed to the key handler.
     */
    override fun invoke(p1: View, p2: Any, p3: Int) {
        when (kind) {
            0 -> {
                val v = p1
                val cp = p2 as RecommendationItem
                val pos = p3
                // The card must be a FrameLayout whose child 0 is the poster ImageView and child 1
                // the title TextView.
                val layout = v as android.widget.FrameLayout
                val imageView = layout.getChildAt(0) as android.widget.ImageView
                val titleView = layout.getChildAt(1) as android.widget.TextView
                // Blank artwork is treated the same as missing artwork.
                val imageUrl = cp.artwork?.takeIf { it.isNotBlank() }
                val rawTitle = cp.title
                val cleanedTitle = TitleCleaner3.cleanTitle(rawTitle)
                layout.contentDescription = cleanedTitle
                // Kind 2 images are fitted whole inside the view; all other kinds are cropped to
                // fill it.
                imageView.scaleType = if (cp.kind == 2) {
                    android.widget.ImageView.ScaleType.FIT_CENTER
                } else {
                    android.widget.ImageView.ScaleType.CENTER_CROP
                }
                // The text title shows only when there is no usable image URL. With a URL it
                // starts empty, and the success listener clears it again.
                titleView.text = if (imageUrl.isNullOrEmpty()) cleanedTitle else ""
                val loader = coil.Coil.imageLoader(imageView.context)
                // The request is sized 240 x 350 px and crossfades into the poster.
                val request = coil.request.ImageRequest.Builder(imageView.context)
                    .data(imageUrl)
                    .target(imageView)
                    .crossfade(true)
                    .size(240, 350)
                    .listener(onSuccess = { _, _ -> titleView.text = "" })
                    .build()
                loader.enqueue(request)
                val buscadorFlujoActivity = target as BuscadorFlujoActivity
                // In compact mode the poster gets an opaque white background (-0x1 is 0xFFFFFFFF
                // as ARGB) and equal padding of 10 converted through pxValue.
                if (compact) {
                    val poster = (v as android.widget.FrameLayout).getChildAt(0) as android.widget.ImageView
                    poster.setBackgroundColor(-0x1)
                    val padding = buscadorFlujoActivity.styles.pxValue(10)
                    poster.setPadding(padding, padding, padding, padding)
                }
                // Films and series open their sheet; a channel (kind 2) opens the live screen on it.
                v.setOnClickListener {
                    if (cp.kind == 2) {
                        buscadorFlujoActivity.startActivity(android.content.Intent(buscadorFlujoActivity,
                            ThemeManager.resolveActivityClass(buscadorFlujoActivity, DetailKind.VIVO, com.lantatix.canales.MainActivity::class.java))
                            .putExtra("stream_id", cp.id))
                    } else {
                        // The first ContentItem argument is true only when the item's kind is 1.
                        DetailNavigator.openDetail(buscadorFlujoActivity, ContentItem(cp.kind == 1, cp.id, cp.title, cp.artwork, cp.ratio, cp.mimeType, cp.path))
                    }
                }
                // The key listener returns handleRowKey's result, which decides whether the key
                // event is consumed. It is given the row's actors, this row's index and the card's
                // position.
                v.setOnKeyListener { view, keyCode, event ->
                    DpadNavigator.handleRowKey((data as ActorGroup).actors, listIndex, pos, keyCode, event, buscadorFlujoActivity)
                }
                return
            }
            1 -> {
                val v = p1
                val li = p2 as LatinoItem
                val pos = p3
                // bindLatinoCard fills the card's content, so this branch only adds compact
                // padding and the click and key handlers.
                HomeVisibility.bindLatinoCard(v, li)
                val buscadorLatinoActivity = target as BuscadorLatinoActivity
                if (compact) {
                    val poster = (v as android.widget.FrameLayout).getChildAt(0) as android.widget.ImageView
                    poster.setBackgroundColor(-0x1)
                    val padding = buscadorLatinoActivity.p.pxValue(10)
                    poster.setPadding(padding, padding, padding, padding)
                }
                v.setOnClickListener { CommonUtils.openDetailScreen(buscadorLatinoActivity, li) }
                v.setOnKeyListener { view, keyCode, event ->
                    DpadNavigator.handleRowKey((data as ChannelGroup19).items, listIndex, pos, keyCode, event, buscadorLatinoActivity)
                }
                return
            }
            2 -> {
                val v = p1
                val pinItem = p2 as MediaFile2
                val pos = p3
                // bindPosterView fills the card's content; as in the branches above, only compact
                // padding and the handlers are added here.
                bindPosterView(v, pinItem)
                val buscadorRedActivity = target as BuscadorRedActivity
                if (compact) {
                    val poster = (v as android.widget.FrameLayout).getChildAt(0) as android.widget.ImageView
                    poster.setBackgroundColor(-0x1)
                    val padding = buscadorRedActivity.layoutHelper.pxValue(10)
                    poster.setPadding(padding, padding, padding, padding)
                }
                v.setOnClickListener { MediaUtils.openRedItem(buscadorRedActivity, pinItem) }
                v.setOnKeyListener { view, keyCode, event ->
                    DpadNavigator.handleRowKey((data as NamedSection).items, listIndex, pos, keyCode, event, buscadorRedActivity)
                }
                return
            }
            3 -> {
                val v = p1
                val li = p2 as FileEntry2
                val pos = p3
                val layout = v as android.widget.FrameLayout
                val poster = layout.getChildAt(0) as android.widget.ImageView
                val txtOverlay = layout.getChildAt(1) as android.widget.TextView
                val streamingCleaned = TitleCleaner3.cleanTitle(li.name)
                layout.contentDescription = streamingCleaned
                val posterUrl = li.source?.takeIf { it.isNotBlank() }
                // The overlay text shows only without a usable source URL. Both load paths below
                // clear it when the image loads.
                txtOverlay.text = if (posterUrl.isNullOrEmpty()) streamingCleaned else ""
                val buscadorSoloActivity = target as BuscadorSoloActivity
                // Compact cards load at 300 x 170 with a corner radius of 20, each value scaled by
                // uiFactory. Other cards reset the padding to 0, crop to fill and load at a fixed
                // 240 x 350.
                if (compact) {
                    loadImageInto(
                        poster = poster,
                        imgUrl = posterUrl,
                        width = buscadorSoloActivity.uiFactory.scaleDimen(300),
                        height = buscadorSoloActivity.uiFactory.scaleDimen(170),
                        cornerRadius = buscadorSoloActivity.uiFactory.scaleDimen(20)
                    ) { txtOverlay.text = "" }
                } else {
                    poster.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
                    poster.setPadding(0, 0, 0, 0)
                    val loader = coil.Coil.imageLoader(poster.context)
                    val request = coil.request.ImageRequest.Builder(poster.context)
                        .data(posterUrl)
                        .target(poster)
                        .crossfade(true)
                        .size(240, 350)
                        .listener(onSuccess = { r, m -> txtOverlay.text = "" })
                        .build()
                    loader.enqueue(request)
                }
                v.setOnClickListener { SoloNavigator.openItem(buscadorSoloActivity, li) }
                // On focus change, animateFocus gets a factor of 1.06 and 8 times the factory's
                // scale; the last branch uses 1.05 and 6 times density.
                v.setOnFocusChangeListener { view, hasFocus ->
                    RecyclerFactory.animateFocus(v, 1.06f, 8f * buscadorSoloActivity.uiFactory.scale, hasFocus)
                }
                v.setOnKeyListener { view, keyCode, event ->
                    DpadNavigator.handleRowKey((data as CatalogItem5).items, listIndex, pos, keyCode, event, buscadorSoloActivity)
                }
                return
            }
            else -> {
                val v = p1
                val card = p2 as VodItem
                val pos = p3
                MediaUtils.bindCardView(v, card)
                val xdgoActivity = target as BuscadorXdgoActivity
                if (compact) {
                    val poster = (v as android.widget.FrameLayout).getChildAt(0) as android.widget.ImageView
                    // Compact padding is uneven. Left and right get base, top gets half of base,
                    // and bottom adds pxValue(6). For example, base 24 px and 12 px for 6 give
                    // left 24, top 12, right 24 and bottom 36.
                    val base = xdgoActivity.p.pxValue(12)
                    poster.setPadding(base, base / 2, base, base + xdgoActivity.p.pxValue(6))
                }
                v.setOnClickListener { XdgoLauncher.open(xdgoActivity, card) }
                v.setOnFocusChangeListener { view, hasFocus ->
                    RecyclerFactory.animateFocus(v, 1.05f, 6f * xdgoActivity.p.density, hasFocus)
                }
                v.setOnKeyListener { view, keyCode, event ->
                    DpadNavigator.handleRowKey((data as CatalogSection).items, listIndex, pos, keyCode, event, xdgoActivity)
                }
                return
            }
        }
    }
}

/**
 * Loads [imgUrl] into [poster] at [width] x [height] px with corners rounded by [cornerRadius] px,
 * fading in, and runs [onSuccess] once the image is shown (the callers clear their text placeholder).
 */
private fun loadImageInto(poster: android.widget.ImageView, imgUrl: String?, width: Int, height: Int, cornerRadius: Int, onSuccess: () -> Unit) {
    // Rounding is done by a Coil transformation on the loaded image. onSuccess runs only for a
    // successful load, so on failure the caller's text stays as it was set.
    val request = coil.request.ImageRequest.Builder(poster.context)
        .data(imgUrl)
        .target(poster)
        .crossfade(true)
        .size(width, height)
        .transformations(coil.transform.RoundedCornersTransformation(cornerRadius.toFloat()))
        .listener(onSuccess = { _, _ -> onSuccess() })
        .build()
    coil.Coil.imageLoader(poster.context).enqueue(request)
}
