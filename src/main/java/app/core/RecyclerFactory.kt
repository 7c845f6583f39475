package app.core

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import coil.load

/** Lists of CommonUtils2.createListView, focus moves within them and focus zoom helpers. */
object RecyclerFactory {
    @JvmStatic fun createRecyclerView(context: Context, horizontal: Boolean): RecyclerView = CommonUtils2.createListView(context, horizontal)
    @JvmStatic fun createRecycler(context: Context, horizontal: Boolean): RecyclerView = CommonUtils2.createListView(context, horizontal)
    @JvmStatic fun newRecyclerView(context: Context, horizontal: Boolean): RecyclerView = CommonUtils2.createListView(context, horizontal)

    /** defaults is the mask of the arguments the caller left at their defaults. */
    @JvmStatic fun createRecycler(defaults: Int, context: Context, horizontal: Boolean): RecyclerView = CommonUtils2.createListView(context, horizontal)
    @JvmStatic fun create(defaults: Int, context: Context, horizontal: Boolean): RecyclerView = CommonUtils2.createListView(context, horizontal)
    @JvmStatic fun createGrid(defaults: Int, context: Context, horizontal: Boolean): RecyclerView = CommonUtils2.createListView(context, horizontal)

    @JvmStatic @JvmOverloads fun scrollToPosition(list: RecyclerView, position: Int, delayMs: Int = 10) = AppHelpers.focusPosition(list, position, delayMs)
    @JvmStatic @JvmOverloads fun focusPosition(list: RecyclerView, position: Int, retries: Int = 10) = AppHelpers.focusPosition(list, position, retries)
    @JvmStatic fun scrollTo(list: RecyclerView, position: Int) = AppHelpers.focusPosition(list, position, 10)

    /** Gives a list that has none yet layout parameters (full width, wrapped height), so it can be measured before it is added. */
    @JvmStatic fun ensureLayoutParams(list: RecyclerView) {
        if (list.layoutParams == null) list.layoutParams = android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    @JvmStatic fun focusItem(list: RecyclerView, position: Int) = AppHelpers.focusPosition(list, position, 10)
    @JvmStatic fun scrollToPositionSafely(list: RecyclerView, position: Int) = AppHelpers.focusPosition(list, position, 10)
    @JvmStatic fun scrollSmooth(list: RecyclerView, position: Int, retries: Int) = AppHelpers.focusPosition(list, position, retries)

    /** Moves focus step items on from position, when that item exists. */
    @JvmStatic fun move(list: RecyclerView, position: Int, step: Int) {
        val target = position + step
        if (target >= 0 && target < (list.adapter?.itemCount ?: 0)) AppHelpers.focusPosition(list, target, 10)
    }

    /** Focus zoom: scale and lift (translationZ) when focused, back to rest otherwise. */
    @JvmStatic fun animateFocus(view: View, scale: Float, lift: Float, hasFocus: Boolean) {
        val s = if (hasFocus) scale else 1f
        view.animate().scaleX(s).scaleY(s).translationZ(if (hasFocus) lift else 0f).setDuration(150L).start()
    }

    @JvmStatic fun scaleOnFocus(view: View, scale: Float, lift: Float, hasFocus: Boolean) = animateFocus(view, scale, lift, hasFocus)

    @JvmStatic fun scaleSelected(view: View, selected: Boolean, scale: Float) {
        val s = if (selected) scale else 1f
        view.scaleX = s
        view.scaleY = s
    }

    /** Scrolls the row so child is in view with margin pixels to spare on each side. */
    @JvmStatic fun scrollIntoView(row: HorizontalScrollView, child: View, margin: Int) {
        val r = Rect()
        child.getDrawingRect(r)
        row.offsetDescendantRectToMyCoords(child, r)
        val left = r.left - margin
        val right = r.right + margin
        if (left < row.scrollX) row.smoothScrollTo(left, 0)
        else if (right > row.scrollX + row.width) row.smoothScrollTo(right - row.width, 0)
    }

    @JvmStatic fun requestFocus(row: HorizontalScrollView, child: View, margin: Int) = scrollIntoView(row, child, margin)

    @JvmStatic fun trimString(s: String): String = s.lowercase(Locale.US)
    @JvmStatic fun toLowerInvariant(s: String): String = s.lowercase(Locale.US)
    @JvmStatic fun lowerCase(s: String): String = s.lowercase(Locale.US)

    /**
     * Opens a result of the STADIOMAX search: a film (id 0) its sheet, a series (id 1) its sheet
     * and a channel (id 2) the live screen on it. fecha holds the stream or series id.
     */
    @JvmStatic fun openStadioItem(a: com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity, item: FileEntry) {
        a.selection = item
        openItem(a, item)
    }

    /** Opens a STADIOMAX catalogue entry from any screen (a related film of a sheet, a search result). */
    @JvmStatic fun openItem(a: android.app.Activity, item: FileEntry) {
        val intent = when (item.id) {
            0 -> android.content.Intent(a, com.lantatix.canales.temas.stadiomax.FichaPeliStadio::class.java)
                .putExtra("id", item.fecha).putExtra("name", item.nombre).putExtra("poster", item.thumb).putExtra("ext", item.ext)
            1 -> android.content.Intent(a, com.lantatix.canales.temas.stadiomax.FichaSerieStadio::class.java)
                .putExtra("series_id", item.fecha).putExtra("series_name", item.nombre).putExtra("series_poster", item.thumb)
            else -> android.content.Intent(a, com.lantatix.canales.temas.stadiomax.TvStadioActivity::class.java)
                .putExtra("stream_id", item.fecha)
        }
        a.startActivity(intent)
    }

    /**
     * One team of a match card (HomeCardLambda's sports topic card): the team's logo, size scaled
     * units square, over its code (its name when it has no code).
     */
    @JvmStatic fun teamBadge(activity: android.app.Activity, styler: ViewStyler, team: ChannelInfo2, size: Int): View =
        android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            gravity = android.view.Gravity.CENTER_HORIZONTAL
            val logo = android.widget.ImageView(activity).apply { scaleType = android.widget.ImageView.ScaleType.FIT_CENTER }
            logo.load(team.logoUrl)
            addView(logo, android.widget.LinearLayout.LayoutParams(styler.scaled(size), styler.scaled(size)))
            val label = team.code?.takeIf { it.isNotBlank() } ?: team.name.orEmpty()
            addView(styler.createText(28, -1, label, 1, 1), android.widget.LinearLayout.LayoutParams(styler.wrapContent, styler.wrapContent))
        }
}
