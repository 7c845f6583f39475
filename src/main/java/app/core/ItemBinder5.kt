/*
 * Binds one recycled list row to one item for several different screens, picking the binding from
 * the integer kind fixed at construction. Each call gets the row view, the item and its position
 * as untyped values and casts them to the types that kind expects. It then fills text and images
 * and attaches click, key or focus listeners built from the owning screen, the position and the
 * extra value. Target and extra are fixed per binder, so one instance serves one list. Kind 0 also
 * stores a coroutine job on the row's holder, so a later bind of the same row can cancel a
 * backdrop fetch that is still running.
 */
package app.core

import coil.request.ImageRequest
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.MusicArtwork
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.latino.FichaPeliLatino
import com.lantatix.canales.temas.original.MusEo
import com.lantatix.canales.temas.original.NetEo
import com.lantatix.canales.temas.red.FichaPeliRed
import com.lantatix.canales.temas.stadiomax.TvStadioActivity
import com.lantatix.canales.temas.xdgo.FichaPeliXdgo
import com.ziontv.tv.R
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Binds a list item view to its item; [kind] selects the binding, [target] is the owning
 * screen and [extra] the extra state that binding needs.
 */
class ItemBinder5(
    private val target: Any?,
    private val kind: Int,
    private val extra: Any?,
) : Function3<Any, Any, Any, Any> {

    /**
     * Target and extra arrive as Any? and are cast to generic List and Set types here, so pairing
     * a kind with the wrong target or extra fails with ClassCastException at the first cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any, item: Any, pos: Any): Any {
        // Kinds 0 to 8 each have a branch; any other value falls into the live-channel row binding
        // under else.
        when (kind) {
            0 -> {
        val view = v as View
        val s = item as FileEntry5
        val position = (pos as Number).toInt()
        val a = target as DetailActivityBase
        // The row's tag must already hold an ImageTextHolder2 set when the row was created, or
        // this cast throws.
        val ib = view.tag as ImageTextHolder2

        val clean = TitleCleaner3.cleanTitle(s.name)
        ib.title.text = clean
        view.contentDescription = clean

        // Cancel any in-flight backdrop load
        ib.state?.cancel()

        // A null result means no cache entry and starts the fetch below, whose job is kept on the
        // holder so the cancel above stops it when the row is rebound. A blank string starts no
        // fetch but still displays the poster path, e.g. bd = "" gives disp = s.path with no
        // launch.
        val bd = DetailInfoCache.getBackdrop(s)

        // Cached backdrop when it is not blank, otherwise the poster
        val disp = bd?.takeIf { !it.isBlank() } ?: s.path
        coil.Coil.imageLoader(ib.icon.context).enqueue(
            ImageRequest.Builder(ib.icon.context).apply {
                this.data(disp)
                target(ib.icon)
                crossfade(true)
                size(560, 320)
            }.build()
        )

        // Auto-fetch backdrop if cache miss
        if (bd == null) ib.state = a.lifecycleScope.launch { loadPoster(a, s, view, clean, ib) }
        view.setOnClickListener(ClickDispatcher(a, 17, s))
        // The dpad listener gets the full list from extra so it can act relative to neighbouring
        // positions; each branch passes its own trailing number, 3 to 8.
        view.setOnKeyListener(DpadListener(a, position, extra as List<*>, 3))
            }
            1 -> {
        val view = v as View
        val item = item as LatinoItem
        val _pos = (pos as Number).toInt()
        // Kinds 1 to 3 share one shape: fill the card, then attach a click dispatcher with a
        // branch-specific number and a dpad listener.
        HomeVisibility.bindLatinoCard(view, item)

        val a = target as FichaPeliLatino
        view.setOnClickListener(ClickDispatcher(a, 19, item))
        view.setOnKeyListener(DpadListener(a, _pos, extra as List<*>, 4))
            }
            2 -> {
        val view = v as View
        val s = item as MediaFile2
        val _pos = (pos as Number).toInt()
        bindPosterView(view, s)

        val a = target as FichaPeliRed
        view.setOnClickListener(ClickDispatcher(a, 20, s))
        view.setOnKeyListener(DpadListener(a, _pos, extra as List<*>, 5))
            }
            3 -> {
        val view = v as View
        val item = item as VodItem
        val _pos = (pos as Number).toInt()
        MediaUtils.bindCardView(view, item)

        val a = target as FichaPeliXdgo
        view.setOnClickListener(ClickDispatcher(a, 24, item))
        view.setOnKeyListener(DpadListener(a, _pos, extra as List<*>, 6))
            }
            4 -> {
        val v = v as View
        val item = item as CatalogItem
        val pos = (pos as Number).toInt()
        LidomUtils.bindPosterCard(v, item)
        val a = target as StreamDetailView
        // Kind 4 routes clicks through ClickRouter2 rather than ClickDispatcher.
        v.setOnClickListener(ClickRouter2(a, 3, item))
        v.setOnKeyListener(DpadListener(a, pos, extra as List<*>, 7))
            }
            5 -> {
        val v = v as View
        val item = item as CatalogItem
        val pos = (pos as Number).toInt()
        val a = target as LobbyPage
        // Kind 5 attaches a focus listener in place of a click listener.
        a.bindPosterCard(v, item, false)
        v.setOnFocusChangeListener(FocusListener11(a, pos, 1))
        v.setOnKeyListener(DpadListener(a, pos, extra as List<*>, 8))
            }
            6 -> {
        val v = v as View
        val item = item as NamedGroup2
        val pos = (pos as Number).toInt()
        val a = target as MusEo
        val card = v as PosterCardView
        val name = item.name
        card.title.text = name
        // item.id serves both to choose the plural form and as the number shown in the song-count
        // text.
        card.sub.text = a.resources.getQuantityString(R.plurals.eo_n_canciones, item.id, item.id)
        val img = card.tag as ImageView
        // Cover from the artwork table: first match among the group's names, then the group name itself
        var artUrl: String? = if (!item.skipArtwork) item.names.firstNotNullOfOrNull { MusicArtwork.deTabla(it) } else null
        if (artUrl == null && !item.skipArtwork) artUrl = MusicArtwork.deTabla(name)
        val section = extra as GenreSection
        // Only reload when the cover differs from the one already shown
        if (img.tag != artUrl) {
            img.tag = artUrl
            if (artUrl == null) a.styleIcon(img, section.colors[0])
            else {
                // Clearing the filter and padding undoes the icon styling a recycled view may
                // still carry from a row without a cover.
                img.clearColorFilter(); img.setPadding(0, 0, 0, 0); img.scaleType = ImageView.ScaleType.CENTER_CROP
                coil.Coil.imageLoader(img.context).enqueue(
                    ImageRequest.Builder(img.context).apply { this.data(artUrl); target(img); size(200, 200) }.build())
            }
        }
        // Playing mark: this group is the one currently playing
        val nowPlaying: String? = if (a.player?.isPlaying() == true && a.currentTrack != null &&
            MusEo.variantKey(section, item) == a.savedSubKey
        ) "\u266A " + a.getString(R.string.eo_sonando) else null
        // nowPlaying is null unless the player reports playing, a track is set and this group's
        // variant key equals savedSubKey.
        card.setBadge(Color.WHITE, nowPlaying, 0xFFA855F7.toInt())
        // Only the row whose position equals radioRowIndex is drawn as selected.
        card.setSelectedState(pos == a.radioRowIndex)
            }
            7 -> {
        val v = v as View
        val item = item as CatalogItem3
        val card = v as PosterCard
        val recycler = (extra as HeaderListHolder).list
        val a = target as NetEo
        card.tag = item.uid()
        card.setAlFoco(PosterFocusRunnable(a, item, recycler, 4))
        card.setOnClickListener(ClickRouter2(a, 28, item))
        val str = item.name
        val sec = item.type
        val itemId = item.id
        // Type 3 binds a genre chip and type 2 a live channel; any other type binds a title card
        // with watch progress.
        if (sec == 3) {
            // Genre chip: themed colours when the genre has a theme, defaults otherwise
            val cat = TvHelper.findSeriesCategory(str)
                ?: FontSpec(str, 0xFF000000.toInt(), 0xFFE60012.toInt(), false, false, null, 56)
            // hasTheme is true only when the lookup finds a category, and it then picks the larger
            // radius (420 vs 340, times the scale) and the stronger alpha (0x90 vs 0x55).
            val hasTheme = TvHelper.findSeriesCategory(str) != null
            card.bindCard(TitleCleaner3.cleanTitle(str), "", null)
            card.img.setPadding(0, 0, 0, 0)
            card.img.background = GradientDrawable().apply {
                setGradientType(GradientDrawable.RADIAL_GRADIENT)
                setGradientRadius((if (hasTheme) 420f else 340f) * a.scaler.scale)
                setGradientCenter(0.15f, 0.10f)
                setColors(intArrayOf(ColorPalettes.withAlpha(cat.style, if (hasTheme) 0x90 else 0x55), cat.weight))
            }
            // The category's bold flag decides whether the label uses the category colour or
            // white.
            card.findViewWithTag<TextView>("todas")?.setTextColor(if (cat.bold) cat.style else Color.WHITE)
            card.findViewWithTag<TextView>("todas_n")?.let { tv ->
                val list = a.rowItems.getOrNull(itemId.toInt()) as List<*>?
                val quantityString = if (list != null)
                    a.resources.getQuantityString(R.plurals.eo_n_titulos, list.size, list.size) else null
                tv.text = quantityString ?: ""
            }
        } else {
            card.setSinPlay(sec == 2)
            if (sec == 2) {
                // A stream missing from liveStreams leaves ls null and falls back to the group
                // title.
                val ls = a.liveStreams[itemId] as LiveStream?
                // Current EPG programme title when enabled, else the cleaned fallback title
                val programTitle = if (ls != null) {
                    // Programmes are only looked up with EPG enabled; with no current programme,
                    // or a null title, the cleaned group is shown.
                    val programs = if (a.prefs.isEpgEnabled) MatchSyncRepository.programsFor(ls) else null
                    programs?.let { MatchSyncRepository.currentProgram(it) }?.titulo ?: TitleCleaner3.cleanTitle(item.group)
                } else {
                    TitleCleaner3.cleanTitle(item.group)
                }
                // Starred streams get the 24/7 badge, all others the live badge.
                val is24_7 = ls != null && LiveListBuilder.isStarred(ls)
                val badgeText = a.getString(if (is24_7) R.string.eo_sello_24_7 else R.string.eo_en_vivo_sello)
                card.bindCard(item.name, programTitle, item.image, 0f, badgeText)
                card.img.scaleType = ImageView.ScaleType.FIT_CENTER
                card.img.setPadding(a.scaler.scaled(100), a.scaler.scaled(16), a.scaler.scaled(100), a.scaler.scaled(70))
                card.img.background = a.scaler.gradientBackground(GradientDrawable.Orientation.TL_BR,
                    0xFF1E2A4A.toInt(), 0xFF141824.toInt())
            } else {
                card.img.scaleType = ImageView.ScaleType.CENTER_CROP
                card.img.setPadding(0, 0, 0, 0)
                card.img.setBackgroundColor(0xFF3A3B41.toInt())
                // Type 1 reads series progress; every other non-live type reads movie progress.
                val prog = if (sec == 1) a.prefs.getSeriesProgress(itemId) else a.prefs.getMovieProgressFraction(itemId)
                // Only cards of shape 'h' use the cached non-blank backdrop; others use item.image
                // directly.
                val isAni = card.shape == 'h'
                val aniName = if (isAni) ContentInfoLoader.getCached(item)?.backdrop?.takeIf { !it.isBlank() } ?: item.image else item.image
                // Non-positive year or rating is omitted, e.g. year 2019 and rating 7.46 give
                // "2019  ·  ★ 7.5", while 0 and 0.0 give an empty line.
                val meta = listOfNotNull(
                    item.year.takeIf { it > 0 }?.toString(),
                    item.rating.takeIf { it > 0.0 }?.let { "\u2605 %.1f".format(it) }
                ).joinToString("  \u00b7  ")
                // "New" badge for items added within the last week
                card.bindCard(GenreUtils.stripYearSuffix(str), meta, aniName, prog,
                    if (System.currentTimeMillis() / 1000 - 604800L <= item.added && item.added < 4000000001L) a.getString(R.string.eo_nuevo) else null)
            }
        }
            }
            8 -> {
        val v = v as View
        val item = item as String
        val pos = (pos as Number).toInt()
        // The set is checked with the uppercased item, so its entries must be uppercase to match.
        val key = item.uppercase()
        val set = target as Set<String>
        // Items absent from the set get the check mark at full opacity; items in the set are
        // dimmed to half.
        val isExcluded = !set.contains(key)
        (v as TextView).text = (if (isExcluded) "\u2713   " else "      ") + item
        v.alpha = if (isExcluded) 1.0f else 0.5f
        // The listener receives the set, the position, the original item and the shared ObjectRef
        // from extra.
        v.setOnClickListener(
            MultiClickListener(set, pos, item, extra as Ref.ObjectRef<*>, 2)
        )
            }
            else -> {
        val v = v as View
        val item = item as LiveStream
        val pos = (pos as Number).toInt()
        // The ObjectRef's element must be set before any row of this kind is bound; while it is
        // null, binding throws.
        val holder = ((extra as Ref.ObjectRef<*>).element
            ?: throw UninitializedPropertyAccessException("lateinit property vf has not been initialized")) as SectionHolder
        val a = target as TvStadioActivity
        // Two tag levels are needed: the view's tag holds the row, and the row's tag holds its
        // CardViews4.
        val row = v.tag as View
        val ci = row.tag as CardViews4

        // EPG mode is on only when the holder has a selection whose active flag is true; no
        // selection counts as off.
        val epgActive = holder.selection?.active == true
        // --- Start time and clean name parsed from the channel name ---
        val split = IconValidator.splitName(item.name.trim())
        val timeStr = split.first as String?
        val cleanName = split.second as String
        // In EPG mode the title omits the time split off the name; otherwise the display name is
        // used.
        val title = if (epgActive) cleanName else StreamHelpers.displayName(item)
        ci.title.text = title

        // --- Favorito ---
        ci.favorite.visibility = if (StringUtils3.isFavorite(item, a.favorites)) View.VISIBLE else View.GONE

        // --- Stream status line ---
        ci.status?.let { sub ->
            val statusLine = ChannelStatusFormatter.formatStatus(item)
            sub.text = statusLine ?: ""
            // A null status line hides the view so it takes no space.
            sub.visibility = if (statusLine == null) View.GONE else View.VISIBLE
        }

        // --- Text fallback: first three words of the name, shown only without a logo ---
        val rawTitle = StreamHelpers.displayName(item)
        // Splits on space, hyphen and pipe, drops blank pieces and keeps at most three, e.g. "ESPN
        // 2 - HD Live" gives "ESPN 2 HD".
        ci.initials.text = rawTitle.split(' ', '-', '|').filter { !it.isBlank() }.take(3).joinToString(" ")
        ci.initials.visibility = View.GONE

        // --- Logo ---
        val icon = item.streamIcon?.takeIf { !it.isBlank() }

        // Clearing the drawable keeps a recycled row from showing the previous channel's logo.
        if (icon == null) {
            // Sin icono: limpiar imagen y mostrar fallback de texto
            ci.logo.setImageDrawable(null)
            ci.initials.visibility = View.VISIBLE
        } else if (epgActive) {
            // EPG rows request a 96 by 96 logo, while other rows use 200 by 180 with a different
            // numeric argument and action flag.
            val logoSize = a.p.scaleDimen(96)
            val logoHeight = a.p.scaleDimen(96)
            ImageLoading.loadIcon(ci.logo, icon, logoSize, logoHeight, 0, VisibilityAction(ci, 0))
        } else {
            val ciW = a.p.scaleDimen(200)
            val ciH = a.p.scaleDimen(180)
            val ciC = a.p.scaleDimen(12)
            ImageLoading.loadIcon(ci.logo, icon, ciW, ciH, ciC, VisibilityAction(ci, 1))
        }

        // --- EPG panel ---
        if (epgActive) {
            // Without a parsed start time, the live label is shown in place of a time.
            ci.time?.text = timeStr ?: a.getString(R.string.sm_live)
            ci.category?.text = (AppHelpers2.findStreamValue(item, a.categoryMap) as String?) ?: ""
            // Progress over a 120 minute span from the programme start
            val startMin = TvStadioActivity.parseTimeToMinutes(timeStr)
            val pFrac: Float? = if (startMin != null) {
                val now = Calendar.getInstance()
                // Example: at 21:30 (1290 minutes) with a start of 20:45 (1245), diff is 45 and
                // the fraction is 0.375. Before the start the value is null and the bar hides;
                // past 120 minutes it clamps to 1.0, and just after the start it shows at least
                // 0.02.
                val diff = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) - startMin
                if (diff >= 0) (diff / 120f).coerceIn(0.02f, 1.0f) else null
            } else {
                null
            }
            ci.progressTrack?.visibility = if (pFrac == null) View.INVISIBLE else View.VISIBLE
            ci.progressBar?.let { bar ->
                bar.visibility = if (pFrac == null) View.INVISIBLE else View.VISIBLE
                val lp = bar.layoutParams as FrameLayout.LayoutParams
                // Bar width is the scaled track width (420 minus 36) times the fraction; a null
                // fraction gives width 0 while the bar is invisible.
                lp.width = ((a.p.scaleDimen(420) - a.p.scaleDimen(36)) * (pFrac ?: 0f)).toInt()
                bar.layoutParams = lp
            }
        }

        // --- Click ---
        row.setOnClickListener(ClickDispatcher2(a, item, holder, 13))
        row.setOnLongClickListener(LongClickListenerFactory(a, 17, item))

        // --- Focus ---
        row.setOnFocusChangeListener(MultiFocusListener(a, holder, pos, item, 4))
            }
        }
        // Function3 must return a value, so every branch ends by returning Unit.
        return Unit
    }
}
