/*
 * Turns one class into many single-argument callbacks. Each instance pairs a target object with a
 * case number, and invoke casts both the argument and the target to the types that case expects.
 * Depending on the case, it either returns a built value (a favorite entry, a backdrop layout,
 * notification text, a descriptor or a flag) or performs a UI action and returns Unit. Instances
 * share no state beyond what their target holds. Whoever builds an instance must match the target
 * to its case, because the pairing is only checked by the casts at call time.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.MusicaActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.VodCategory
import com.lantatix.canales.model.VodStream
import com.lantatix.canales.temas.flujo.FichaSerieFlujo
import com.lantatix.canales.temas.latino.FichaSerieLatino
import com.lantatix.canales.temas.miarea.MultiMiareaActivity
import com.lantatix.canales.temas.original.FichaSerieEo
import com.lantatix.canales.temas.red.FichaSerieRed
import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity
import com.lantatix.canales.temas.stadiomax.FichaSerieStadio
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity
import com.lantatix.canales.temas.xciptv.SeriesXciptvActivity
import com.lantatix.canales.temas.xciptv.TvXciptvActivity
import com.lantatix.canales.temas.xuper.FichaSerieXuper
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * Function of one argument that runs one of several small callbacks,
 * chosen by [caseId], against [target].
 */
class DispatchLambda(
    val target: Any?,
    val caseId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Each case casts p1 and target to fixed types, so a caseId paired with the wrong target
     * throws ClassCastException. Any caseId not listed falls to the last branch, which adds p1 to
     * target as a collection.
     */
    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        // Builds a favorite entry from a series. A missing cover becomes an empty string, the
        // fourth argument is true here (false in case 28), the extension slot is empty, and the
        // category name is trimmed, so "  Drama " is stored as "Drama".
        27 -> {
            val series = p1 as Series
            FavoriteItem(series.seriesId, series.name, series.cover ?: "", true, "", (target as SeriesCategory).categoryName.trim(), false)
        }
        21 -> {
            val i = (p1 as Number).toInt()
            val selector = target as SideMenu2
            // Picking the index that is already selected collapses the menu with true and applies
            // nothing. Any other index collapses with false, then passes both the new index and
            // the still-current selectedIndex to applySelection.
            if (i == selector.selectedIndex) selector.collapse(true) else { selector.collapse(false); ResourceIds.applySelection(selector.context, i, selector.selectedIndex) }
            Unit
        }
        11 -> {
            // The member scope of the lazy Java class, for the refiner's module.
            (target as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor).unsubstitutedMemberScope
        }
        // Same shape as case 27 but for a movie: the fourth argument is false and the stream's ext
        // is carried over, so an ext of "mp4" stays "mp4" in the entry.
        28 -> {
            val stream = p1 as VodStream
            FavoriteItem(stream.vodId, stream.name, stream.poster ?: "", false, stream.ext, (target as VodCategory).categoryName.trim(), false)
        }
        20 -> {
            val i = (p1 as Number).toInt()
            val activity = (target as HomeMenuController).activity as HomeActivity
            // Index 0 opens the live TV screen with the favorites extra set. Index 1 opens the
            // catalog, and every other index, negatives included, opens the series screen; both of
            // those get the column extra 3.
            if (i == 0) activity.startActivity(Intent(activity, TvXciptvActivity::class.java).putExtra("xc_favoritos", true)) else { val cls = if (i == 1) CatalogoXciptvActivity::class.java else SeriesXciptvActivity::class.java; activity.startActivity(Intent(activity, cls).putExtra("xc_columna", 3)) }
            Unit
        }
        3 -> {
            val i = (p1 as Number).toInt()
            val screen = target as FichaSerieRed
            // Setting selectedEpisode to -1 before selectSeason clears the old episode choice,
            // then the episode list is asked to focus position 0 with the value 10.
            screen.selectedEpisode = -1; screen.selectSeason(i); AppUiUtils.requestFocusOrScroll(screen.caps, 0, 10); Unit
        }
        14 -> {
            val pausado = p1 as Boolean
            val fragment = target as HomeScreen3
            // True removes the pending autoScroll callback from the fragment's handler, and false
            // schedules auto-scroll again, so the argument works as pause and resume.
            if (pausado) fragment.handler.removeCallbacks(fragment.autoScroll) else fragment.scheduleAutoScroll(); Unit
        }
        9 -> {
            // A member declared (not inherited) in a mutable collection class.
            val descriptor = p1 as kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
            // The containing declaration is cast to a class descriptor, so a member owned by
            // anything other than a class throws instead of yielding false.
            descriptor.kind == kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind.DECLARATION &&
                kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap.INSTANCE.isMutable(kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.getFqName(descriptor.containingDeclaration as kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor))
        }
        6 -> {
            // The id is read as a Long so it can be compared with streamId.
            val vectorId = (p1 as Number).toLong()
            val refresher = target as ChannelNowPlayingUpdater
            // Every recycler from recyclerProvider is scanned, and each visible row whose stream
            // has this id has its item view handed to secondaryProvider. Rows without a bound view
            // holder are skipped.
            for (recycler in refresher.recyclerProvider.invoke() as Iterable<androidx.recyclerview.widget.RecyclerView>) {
                for ((posicion, stream) in refresher.getVisibleStreams(recycler) as List<Pair2<Int, LiveStream>>) {
                    if (stream.streamId == vectorId) recycler.findViewHolderForAdapterPosition(posicion)?.itemView?.let { refresher.secondaryProvider.invoke(it, stream) }
                }
            }
            // Called once after the scan, whether or not any row matched.
            refresher.arrivalProvider.invoke(vectorId)
            Unit
        }
        4 -> {
            val i = (p1 as Number).toInt()
            val stadio = target as FichaSerieStadio
            // Unlike the other series screens, this one uses a static helper that selects season i
            // and episode 0 together, then scrolls the list to 0 and focuses it.
            FichaSerieStadio.selectSeasonAndEpisode(stadio, i, 0); MathUtil.scrollAndFocus(stadio.caps, 0, 10); Unit
        }
        12 -> {
            // The descriptor of the Java type parameter, indexed after the resolver's offset, or
            // the parent resolver's answer when the parameter is not one of its own.
            (target as kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver).resolveTypeParameter(p1 as kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter)
        }
        18 -> {
            val host = (target as HomeCarouselScreen).activity
            // Menu positions 1 to 6 each open a destination; any other value does nothing and
            // still returns Unit. Position 4 opens the music screen in "solo_radio" mode, and
            // position 6 passes null as the second argument.
            when ((p1 as Number).toInt()) {
                1 -> (host as HomeActivity).startActivity(Intent(host, BuscadorStadioActivity::class.java))
                2 -> (host as HomeActivity).openLiveTv()
                3 -> (host as HomeActivity).startActivity(Intent(host, CatalogoStadioActivity::class.java))
                4 -> (host as HomeActivity).startActivity(Intent(host, MusicaActivity::class.java).putExtra("modo", "solo_radio"))
                5 -> (host as HomeActivity).openSettingsSection()
                6 -> ApiRepository.openGames(host as HomeActivity, null)
            }
            Unit
        }
        // The built layout is the return value, using the entry's thumbnail and the first two
        // darkBlueGradient colors as the gradient ends.
        25 -> { val context = p1 as Context; StreamFactory.buildBackdropLayout(context, (target as FileEntry).thumb, ColorPalettes.darkBlueGradient[0], ColorPalettes.darkBlueGradient[1]) }
        // Forwards the movie to the adapter's movieAction and returns Unit, whatever that action
        // returns.
        23 -> { val stream = p1 as VodStream; (target as SeasonRowAdapter).movieAction.invoke(stream); Unit }
        // Expects a pair of epoch milliseconds and text. For example, (0, "Hi") yields the prefix,
        // the epoch instant formatted with the target's pattern, a newline, then "Hi". A null
        // second element is appended as "null".
        7 -> {
            val key = p1 as Pair<*, *>
            val milis = (key.first as Number).toLong()
            "\uD83D\uDD14 " + (target as SimpleDateFormat).format(Date(milis)) + "\n" + key.second
        }
        10 -> {
            // The descriptor of a Java annotation in the resolver context: the mapped Kotlin
            // annotation for the known Java ones, a lazily resolved one otherwise.
            val annotation = p1 as kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
            val owner = target as kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
            kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation(annotation, owner, false)
        }
        5 -> {
            val i = (p1 as Number).toInt()
            val screen = target as FichaSerieXuper
            // Same reset-then-select sequence as case 3, but focus moves to item 0 through
            // focusFirst, with no scroll distance.
            screen.selectedEpisode = -1; screen.selectSeason(i); MathUtil.focusFirst(screen.caps, 0); Unit
        }
        // A null target is accepted here: the icon is then null and the backdrop is built with a
        // fixed two-color gradient.
        17 -> { val ctx = p1 as Context; StreamFactory.buildBackdropLayout(ctx, (target as LiveStream?)?.streamIcon, 0xFFA855F7.toInt(), 0xFFEC4899.toInt()) }
        26 -> {
            // The value stored for the name itself or for its nearest parent package; null when
            // none matches.
            (target as kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl<*>).get(p1 as kotlin.reflect.jvm.internal.impl.name.FqName)
        }
        15 -> {
            val paused = p1 as Boolean
            val fragment = target as LiveTvScreen
            // Pausing releases the player. Resuming first removes any queued clockTask so it is
            // not posted twice, then posts it again after 400 ms.
            if (paused) fragment.releasePlayer() else { fragment.handler.removeCallbacks(fragment.clockTask); fragment.handler.postDelayed(fragment.clockTask, 400L) }; Unit
        }
        // Despite its name, descriptor holds a package name, and the result is the module's
        // package view for that name.
        22 -> { val descriptor = p1 as kotlin.reflect.jvm.internal.impl.name.FqName; val provider = target as kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor; provider.getPackage(descriptor) }
        2 -> {
            val i = (p1 as Number).toInt()
            val screen = target as FichaSerieLatino
            // Same as case 3 with a different scroll helper; selectedEpisode still goes to -1
            // first.
            screen.selectedEpisode = -1; screen.selectSeason(i); CommonUtils2.scrollAndFocusAlt(screen.caps, 0, 10); Unit
        }
        16 -> {
            val pin = p1 as String
            val fragment = target as PlayerController
            // Returns true and opens the "adultos" section only when checkPin accepts the PIN with
            // the fragment's api client. A rejected PIN returns false and opens nothing.
            if (AdultContentFilter.checkPin(fragment.apiClient, pin)) { fragment.openTvMaster("adultos"); true } else false
        }
        24 -> {
            val countIndex = (p1 as Number).toInt()
            // Index 0 means two screens and any other index means four. With four, the second row
            // is shown and tiles 0 to 3 are visible; with two, only tiles 0 and 1 are. tiles must
            // hold at least one entry, or the focus call throws.
            val count = if (countIndex == 0) 2 else 4
            val activity = target as MultiMiareaActivity
            activity.screenCount = count
            activity.secondRow.visibility = if (count == 4) View.VISIBLE else View.GONE
            val tiles = activity.tiles
            tiles.forEachIndexed { index, tile -> tile.container.visibility = if (index < count) View.VISIBLE else View.GONE }
            tiles[0].container.requestFocus()
            // The connection-limit check runs in the activity's lifecycle scope, so it ends with
            // that lifecycle. The picker for slot 0 opens immediately only when the intent asks
            // for events only.
            activity.lifecycleScope.launch { activity.checkConnectionLimit(count) }
            if (activity.intent.getBooleanExtra("events_only", false)) activity.openPicker(0)
            Unit
        }
        19 -> {
            // Only true has an effect: it stops auto-scroll as case 14 does, but false never
            // restarts it. The target is cast only inside the branch, so a mismatched target goes
            // unnoticed when the argument is false.
            if (p1 as Boolean) {
                val fragment = target as HomeScreen3
                fragment.handler.removeCallbacks(fragment.autoScroll)
            }
            Unit
        }
        // Answers the string "1" or "0" rather than a Boolean, depending on whether the id set
        // contains the given string.
        13 -> if ((target as IdFlagMapper).ids.contains(p1 as String)) "1" else "0"
        0 -> {
            val i = (p1 as Number).toInt()
            val screen = target as FichaSerieEo
            // Choosing the season already selected skips the reload. Either way, a
            // UiActionRunnable with code 27 is posted to the row, so it runs from the row's
            // message queue rather than immediately.
            if (i != screen.selectedSeasonIndex) screen.selectSeason(i, 0)
            screen.row.post(UiActionRunnable(screen, 27))
            Unit
        }
        1 -> {
            val i = (p1 as Number).toInt()
            val screen = target as FichaSerieFlujo
            // Loads target i starting at 0, then scrolls the blocks list back to position 0 and
            // focuses it.
            screen.loadTarget(i, 0); CommonUtils.scrollToPositionAndFocus(screen.bloques, 0, 10); Unit
        }
        else -> { (target as MutableCollection<Any?>).add(p1); Unit }
    }
}
