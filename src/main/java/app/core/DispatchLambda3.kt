/*
 * Turns one generic one-argument callback type into many different behaviours, chosen by a numeric
 * id fixed at construction. invoke switches on id, casts both the stored owner and the incoming
 * argument to the types that branch expects, then either runs a side effect on the owner or
 * computes and returns a value from it. Branches that only act return Unit, while others return a
 * Boolean, String, type or id for the caller to use. The same instance always takes the same
 * branch, so a caller must pair each id with an owner of the matching type.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.jvm.internal.Ref

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantatix.canales.SearchLiveActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Series
import com.lantatix.canales.temas.crvck.TvCrvckActivity
import com.lantatix.canales.temas.elite.PlayerEl
import com.lantatix.canales.temas.elite.TvEl
import com.lantatix.canales.temas.elite2.TvE2
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity
import com.lantatix.canales.temas.netflix2.MovieDetailActivity
import com.lantatix.canales.temas.netflix.PerfilesActivity
import com.lantatix.canales.temas.netflix2.SearchActivity
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity
import com.lantatix.canales.temas.worldtv.PlayerVivoWt
import com.lantatix.canales.temas.xuper.TvXuperActivity
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicInteger

/**
 * Single-argument callback that runs the behaviour selected by [id] against [owner].
 */
class DispatchLambda3(val owner: Any?, val id: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Secondary constructor: keeps only the descriptor as owner and fixes id at 8, so context,
     * type and attributes are discarded.
     */
    constructor(
        descriptor: ClassDescriptor?,
        context: Any?,
        type: Any?,
        attributes: kotlin.reflect.jvm.internal.impl.types.TypeAttributes
    ) : this(descriptor, 8)

    /**
     * Each branch casts p0 and owner without checking, so a mismatched owner or argument throws
     * ClassCastException instead of falling through to another branch.
     */
    override fun invoke(p0: Any?): Any? {
        return when (id) {
            0 -> {
                // Only a true value acts, and false is a no-op returning Unit.
                val selected = p0 as Boolean
                if (selected) {
                    val banner = owner as FeaturedBanner2
                    // Clear the selection and scroll back to the start
                    if (banner.selectedIndex != -1) {
                        banner.selectedIndex = -1
                        (banner.carousel.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                    }
                    // Runs whenever the flag is true, even if nothing was selected and the scroll
                    // was skipped.
                    banner.callback(false)
                }
                Unit
            }
            1 -> {
                // The entry is only type-checked, and the result comes from the owner alone.
                p0 as FileEntry3
                (owner as ChannelGroup15).type
            }
            2 -> {
                // True exactly when findMove finds a move for this JSON, and false when it returns
                // null.
                val json = p0 as JSONObject
                (owner as ParchisScreen).findMove(json) != null
            }
            3 -> {
                p0 as View
                val activity = owner as PerfilesActivity
                // Flips manage mode first so the refresh below redraws the profiles in the new
                // mode for the active profile.
                activity.manageMode = !activity.manageMode
                activity.refreshProfiles(activity.prefs.activeProfile.id)
                Unit
            }
            4 -> {
                p0 as View
                val activity = owner as com.lantatix.canales.temas.netflix.PerfilesActivity
                activity.manageMode = !activity.manageMode
                activity.refreshProfiles(activity.prefs.activeProfile.id)
                Unit
            }
            5 -> {
                // Values below the label count choose a zoom entry, and any higher value means
                // next episode; with three labels, 0 to 2 set zoom and 3 plays the next one.
                val reason = (p0 as Number).toInt()
                val player = owner as PlayerEl
                if (reason < player.zoomLabels.size) {
                    player.prefs.setVodImage(reason)
                    // The stored choice is clamped to 0..2 before indexing RESIZE_MODES, so a
                    // stored 5 uses index 2.
                    player.playerView.setResizeMode(VodZoomModes.RESIZE_MODES[player.prefs.vodImage.coerceIn(0, 2)])
                    // Shows the controls again with keepVisible false after the resize mode
                    // changes.
                    player.showControls(keepVisible = false)
                } else {
                    player.playNextEpisode()
                }
                Unit
            }
            6 -> {
                val streamId = (p0 as Number).toLong()
                val player = owner as PlayerVivoWt
                val currentChannel = player.currentStream
                // Refreshes the guide only for the stream now playing, and does nothing when no
                // stream is current.
                if (currentChannel != null && streamId == currentChannel.streamId) {
                    player.updateGuide()
                }
                Unit
            }
            7 -> {
                val index = (p0 as Number).toInt()
                // Formats the byte at the given index as two lowercase hex digits, so 10 gives
                // "0a" and -1 gives "ff"; an index outside the array throws.
                String.format("%02x", (owner as ByteArray)[index])
            }
            8 -> {
                val refiner = p0 as kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
                val descriptor = owner as ClassDescriptor?
                // The default refiner gives no refined descriptor, so no refined type is built.
                if (descriptor != null) {
                    // The refined result is discarded, and the branch always returns null.
                    refiner.refineDescriptor(descriptor)
                }
                null
            }
            9 -> {
                // Keeps non-synthetic methods, leaving out values()/valueOf() of enums
                val method = p0 as Method
                var keep = false
                if (!method.isSynthetic) {
                    // For a non-enum class every non-synthetic method is kept; for an enum only
                    // the two generated signatures are dropped, so an overload such as
                    // valueOf(Int) stays.
                    if ((owner as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass).element.isEnum) {
                        val isEnumMember = when (method.name) {
                            "values" -> method.parameterTypes.isEmpty()
                            "valueOf" -> method.parameterTypes.contentEquals(arrayOf(String::class.java))
                            else -> false
                        }
                        if (!isEnumMember) {
                            keep = true
                        }
                    } else {
                        keep = true
                    }
                }
                keep
            }
            10 -> {
                val item = p0 as FileEntry5
                val spare = (owner as RejillaFlujoActivity).spareIndex
                // Zero means no filter
                spare == 0 || item.flags == spare
            }
            11 -> {
                val name = p0 as String
                // Returns the child file's modification time in milliseconds as text; a missing
                // file gives "0".
                File(owner as File, name).lastModified().toString()
            }
            12 -> {
                val result = p0 as SearchResult2
                val activity = owner as SearchActivity
                val isSeries = result.isSeries
                val image = result.image
                val name = result.name
                val effectiveId = result.id
                val i: Intent
                // Series and movies use different extra keys, series_* versus id/name/poster plus
                // ext, so the target screen must read the matching set.
                if (isSeries) {
                    // ThemeManager resolves the series detail class from the current theme, taking
                    // this class as the third argument.
                    val seriesClass = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_SERIE, SeriesDetailActivity::class.java)
                    i = Intent(activity, seriesClass)
                    i.putExtra("series_id", effectiveId)
                    i.putExtra("series_name", name)
                    i.putExtra("series_poster", image)
                    activity.startActivity(i)
                } else {
                    val movieClass = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_PELI, MovieDetailActivity::class.java)
                    i = Intent(activity, movieClass)
                    i.putExtra("id", effectiveId)
                    i.putExtra("name", name)
                    i.putExtra("poster", image)
                    i.putExtra("ext", result.ext)
                    activity.startActivity(i)
                }
                Unit
            }
            13 -> {
                val result = p0 as SearchResult2
                // Same routing as the branch above, but for this other search screen and its own
                // detail classes.
                val activity = owner as com.lantatix.canales.SearchActivity
                val isSeries = result.isSeries
                val image = result.image
                val name = result.name
                val effectiveId = result.id
                val i: Intent
                if (isSeries) {
                    val seriesClass = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_SERIE, com.lantatix.canales.SeriesDetailActivity::class.java)
                    i = Intent(activity, seriesClass)
                    i.putExtra("series_id", effectiveId)
                    i.putExtra("series_name", name)
                    i.putExtra("series_poster", image)
                    activity.startActivity(i)
                } else {
                    val movieClass = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_PELI, com.lantatix.canales.temas.netflix.MovieDetailActivity::class.java)
                    i = Intent(activity, movieClass)
                    i.putExtra("id", effectiveId)
                    i.putExtra("name", name)
                    i.putExtra("poster", image)
                    i.putExtra("ext", result.ext)
                    activity.startActivity(i)
                }
                Unit
            }
            14 -> {
                val stream = p0 as LiveStream
                val activity = owner as SearchLiveActivity
                // Returns the chosen stream's id with result code -1, which is Activity.RESULT_OK,
                // then closes the search screen.
                activity.setResult(-1, Intent().putExtra("stream_id", stream.streamId))
                activity.finish()
                Unit
            }
            15 -> {
                val features = p0 as AppFeatures
                // Returns the theme display name computed from the settings and the given
                // features.
                ThemeManager.getThemeDisplayName(owner as SettingsStore, features)
            }
            16 -> {
                // The throwable is ignored; any failure releases the semaphore permit.
                p0 as Throwable
                (owner as kotlinx.coroutines.sync.Semaphore).release()
                Unit
            }
            // The argument is ignored, and the owner function's own return value is passed back.
            17 -> {
                (owner as Function0<*>).invoke()
            }
            18 -> {
                val episode = p0 as EpisodeItem
                (owner as SeriesDetailActivity).playEpisode(episode)
                Unit
            }
            19 -> {
                val item = p0 as Series
                (owner as SeasonRowAdapter2).onSeasonClick.invoke(item)
                Unit
            }
            20 -> {
                val callable = p0 as CallableMemberDescriptor
                // Looks up the callable's parameter at the owner's index and returns its type; a
                // callable with fewer parameters throws.
                callable.valueParameters[(owner as kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor).index].type
            }
            21 -> {
                // The range is inclusive, so "abcdef" with 1..3 gives "bcd".
                val range = p0 as IntRange
                (owner as CharSequence).substring(range)
            }
            22 -> {
                val order = (p0 as Number).toInt()
                (owner as ChannelPrefs).prefs.edit().putInt("orden_canales", order).apply()
                Unit
            }
            23 -> {
                val reason = p0 as String?
                TvCrvckActivity.onBlockChanged(owner as TvCrvckActivity, reason)
                Unit
            }
            24 -> {
                (p0 as Number).toLong()
                (owner as TvE2).postRefresh()
                Unit
            }
            25 -> {
                (p0 as Number).toLong()
                (owner as TvEl).refreshUi()
                Unit
            }
            26 -> {
                p0 as LiveStream
                val selection = ((owner as Ref.ObjectRef<*>).element as SectionHolder).selection
                // The stream is ignored; the view type is 1 (wide card) only when an active selection exists.
                if (selection != null && selection.active) 1 else 0
            }
            27 -> {
                val reason = p0 as String?
                TvXuperActivity.setBlockReason(owner as TvXuperActivity, reason)
                Unit
            }
            28 -> {
                // Erases the key's type parameter (first) to its upper bound under the key's
                // attributes (second).
                val key = p0 as Pair<*, *>
                (owner as kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser).getErasedUpperBound(
                    key.first as kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor,
                    key.second as kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes
                )
            }
            else -> {
                // Any id not listed above numbers type names: a name not seen before takes the
                // registry's next id, counting up from 0.
                (owner as kotlin.reflect.jvm.internal.impl.util.TypeRegistry<*, *>).getId(p0 as String)
            }
        }
    }
}
