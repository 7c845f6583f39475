/*
 * Provides the static helpers for a TV home screen. fetchBanner loads a theme configuration at
 * most every 30 minutes, parses it with parseThemeConfig and stores it in the shared volatile
 * cachedThemeConfig. applyRootBackground, applyTextStyle, buildRowTitle and groupByTitle read that
 * field, and they return plain defaults or empty results until a config has been stored. A round
 * VPN button built by createVpnButton toggles VpnManager through toggleVpn, and the status text
 * and colour helpers read VpnManager's enabled flag and state. The remaining members are thin
 * wrappers over okio, OkHttp, media3 and Android APIs, plus menu, resolver and parser callbacks.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.lantatix.canales.temas.netflix2.CategoriaCineActivity
import com.lantatix.canales.temas.original.CategoriaEo
import com.ziontv.tv.R

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.common.Timeline
import okio.AsyncTimeout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.upstream.ParsingLoadable
import coil.request.ImageRequest
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import okhttp3.CipherSuite
import okhttp3.Response
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Instances have no fields of their own; all shared state lives in the companion, so any instance
 * behaves like any other.
 */
class TvHelper : TypeParameterResolver, MenuPresenter.Callback, ParsingLoadable.Parser<Long> {
    companion object {
        @JvmField @Volatile
        var vpnEnabled = false
        /**
         * toggleVpn sets this on its first successful call, so only one VpnStatusTask is ever
         * added to VpnManager.listeners from here.
         */
        var listenerRegistered = false
        @Volatile
        var cachedThemeConfig: ItemData2? = null
        @Volatile
        var lastFetchTime = 0L
        /**
         * Holds the logo image loaded by applyRootBackground, which every later root reuses
         * instead of loading it again.
         */
        var cachedBackground: Drawable? = null

        /**
         * Each of these is a separate instance; sharedHelper9 is the one newCard and newScaledCard
         * build buttons with.
         */
        val sharedHelper1 = TvHelper()
        val sharedHelper2 = TvHelper()
        @JvmField val sharedHelper3 = TvHelper()
        val sharedHelper4 = TvHelper()
        val sharedHelper5 = TvHelper()
        @JvmField val sharedHelper6 = TvHelper()
        val sharedHelper7 = TvHelper()
        val sharedHelper8 = TvHelper()
        @JvmField val sharedHelper9 = TvHelper()

        /**
         * getVpnStatusColor returns the first colour for CONECTADA and the second for any other
         * state while the VPN is enabled.
         */
        private const val STATUS_COLOR_ON = 0xFF30D158.toInt(); private const val STATUS_COLOR_CONNECTING = 0xFFFFC233.toInt()

        /**
         * Each cue becomes its own bundle in a list under "c", and the duration is stored under
         * "d". A non-Cue element throws ClassCastException.
         */
        @JvmStatic fun serializeBundle(durationUs: Long, cues: List<*>): ByteArray {
            val bundles = ArrayList<Bundle>(cues.size)
            for (cue in cues) {
                bundles.add((cue as Cue).toSerializableBundle())
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong("d", durationUs)
            // marshall returns a separate byte array, so the parcel can go back to its pool before
            // the bytes are returned.
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        fun fromUtf8(text: String): ByteString = text.encodeUtf8()

        fun fromBytes(bytes: ByteArray): ByteString = bytes.toByteString()

        /**
         * okio throws IllegalArgumentException for an odd length or a non-hex character.
         */
        fun decodeHex(hex: String): ByteString = hex.decodeHex()

        /**
         * Returns false for the eight hop-by-hop headers, matched without regard to case, so
         * "keep-alive" gives false and "Content-Type" gives true.
         */
        fun isEndToEndHeader(name: String): Boolean =
            !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(name, ignoreCase = true) && !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(name, ignoreCase = true) &&
                !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(name, ignoreCase = true)

        /**
         * Same body as loadEoTypeface: it asks for the family by name in normal style, and the
         * platform falls back to its default face for an unknown name.
         */
        @JvmStatic fun loadCineTypeface(name: String): Typeface = Typeface.create(name, Typeface.NORMAL)

        @JvmStatic fun loadEoTypeface(name: String): Typeface = Typeface.create(name, Typeface.NORMAL)

        /**
         * The view's tag records whether the custom style is on, and both the reset path and the
         * async image callback check it.
         */
        fun applyRootBackground(root: View, useCustom: Boolean, onReset: () -> Any?) {
            val config = cachedThemeConfig
            if (useCustom && config != null) {
                root.tag = true
                // The return exits applyRootBackground, so once a logo is cached, no gradient is
                // set and no second load starts.
                cachedBackground?.let { root.background = it; return }
                // Shown at once as a placeholder while the logo loads, fading from config.count at
                // the top to black at the bottom.
                root.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(config.count, Color.BLACK))
                if (config.logoUrl.isBlank()) return
                // The success callback checks the tag again, so a root switched back to default
                // while loading keeps its reset background.
                val req = ImageRequest.Builder(root.context).data(config.logoUrl).allowHardware(false)
                    .target(onSuccess = { d -> cachedBackground = d; if (root.tag == true) root.background = d }).build()
                coil.Coil.imageLoader(root.context).enqueue(req)
            } else {
                // onReset runs only for a view that had the custom style, so a first call with
                // useCustom false leaves the background alone.
                if (root.tag == true) onReset.invoke()
                root.tag = false
            }
        }

        /**
         * config.position is the text colour, and config.count starts a left-to-right fade to
         * transparent with an 18 px corner radius.
         */
        fun applyTextStyle(view: TextView, useCustom: Boolean) {
            val config = cachedThemeConfig
            if (useCustom && config != null) {
                view.setTextColor(config.position)
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(config.count, Color.TRANSPARENT)).apply { cornerRadius = 18f }
                view.background = drawable
            } else {
                view.setTextColor(Color.WHITE)
                view.background = null
            }
        }

        /**
         * Example: title "Noche de Cine" and subtitle "Terror" give "Noche Terror Cine". A row "
         * Clásicos" then becomes "Noche Terror Cine · Clásicos", and any unindented row gets only
         * "Noche Terror Cine".
         */
        fun buildRowTitle(tituloFila: String): String {
            val config = cachedThemeConfig ?: return tituloFila
            // Blank pieces are dropped, so doubled spaces in the title do not count as words. With
            // fewer than two words, only the subtitle is used.
            val palabras = config.title.split(' ').filter { !it.isBlank() }
            val apellido = if (palabras.size >= 2) "${palabras.first()} ${config.subtitle} ${palabras.last()}" else config.subtitle
            return if (tituloFila.startsWith("      ")) "$apellido · ${tituloFila.trim()}" else apellido
        }

        /**
         * Missing strings come back as empty text. A missing or unparsable colour falls back to
         * the shown default, because Color.parseColor throws on bad input.
         */
        fun parseThemeConfig(root: JSONObject): ItemData2? {
            if (!root.optBoolean("activa")) return null
            val title = root.optString("titulo")
            val subtitle = root.optString("encabezado")
            val position = try { Color.parseColor(root.optString("color", "#FF7A00")) } catch (e: Exception) { Color.parseColor("#FF7A00") }
            val count = try { Color.parseColor(root.optString("color2", "#2A0A3A")) } catch (e: Exception) { Color.parseColor("#2A0A3A") }
            val logoUrl = root.optString("fondo")
            val extra = parseListaIds(root, "pelis")
            val payload = parseListaIds(root, "series")
            val config = ItemData2()
            config.title = title
            config.subtitle = subtitle
            config.position = position
            config.count = count
            config.logoUrl = logoUrl
            config.extra = extra
            config.payload = payload
            return config
        }

        /**
         * Entries that are not objects, or that lack an "ids" array, are skipped; optLong turns a
         * non-numeric id into 0. Example: [{"t":"A","ids":[1,2]},{"t":"B"}] gives one list, "A"
         * with [1, 2].
         */
        fun parseListaIds(root: JSONObject, key: String): List<NamedList2> {
            val arr = root.optJSONArray(key) ?: return emptyList()
            return (0 until arr.length()).mapNotNull { i ->
                arr.optJSONObject(i)?.let { o ->
                    val ids = o.optJSONArray("ids") ?: return@let null
                    NamedList2(o.optString("t"), (0 until ids.length()).mapTo(ArrayList()) { ids.optLong(it) })
                }
            }
        }

        // Puts one row with every item first, then one indented row per non-empty group
        fun <T : Any> groupByTitle(lista: List<NamedList2>, extraer: (Long) -> T?): List<Pair2<String, List<T>>> {
            // A config is required because the combined first row is titled with config.title.
            val config = cachedThemeConfig ?: return emptyList()
            // Ids for which extraer returns null are dropped, and a group left with nothing is
            // removed, so empty rows never appear.
            val grupos = lista.map { Pair2(it.name, (it.items as List<Long>).mapNotNull(extraer)) }.filter { it.second.isNotEmpty() }
            if (grupos.isEmpty()) return emptyList()
            // distinct keeps the first occurrence and relies on T's equals. Groups [a, b] and [b,
            // c] give [a, b, c].
            val todos = grupos.flatMap { it.second }.distinct()
            // The six-space prefix is the marker buildRowTitle looks for to add the group name.
            return listOf(Pair2(config.title, todos)) +
                grupos.map { Pair2("      ${it.first}", it.second) }
        }

        /**
         * Both maps come from lazy delegates on the category screens and are built on first
         * lookup.
         */
        private val mapaCinema: List<Pair2<Regex, FontSpec>> by CategoriaCineActivity.fallbackLazy
        private val mapaEo: List<Pair2<Regex, FontSpec>> by CategoriaEo.fallbackLazy

        /**
         * Example: "Acción & Aventura" becomes "ACCIÓN & AVENTURA", then "ACCI N   AVENTURA"
         * because Ó is outside A-Z, then "ACCI N AVENTURA". The regexes must match this form.
         */
        private fun normTitle(s: String) = s.uppercase().replace(Regex("[^A-Z0-9+ ]"), " ").replace(Regex(" +"), " ").trim()
        /**
         * The first regex that matches the whole normalised title wins, so list order sets
         * priority. The result is null when none matches.
         */
        fun findPelisCategory(titulo: String) = mapaCinema.firstOrNull { (re, _) -> re.matches(normTitle(titulo)) }?.second
        fun findSeriesCategory(nombre: String) = mapaEo.firstOrNull { (re, _) -> re.matches(normTitle(nombre)) }?.second

        /**
         * Both films and series open CategoriaCineActivity; the extras tell it which catalogue and
         * style to use.
         */
        @JvmStatic fun openCategory(c: Context, nombre: String, netflix1: Boolean, series: Boolean) {
            c.startActivity(Intent(c, CategoriaCineActivity::class.java).putExtra("categoria", nombre).putExtra("netflix1", netflix1)
                .putExtra("series", series))
        }

        /**
         * OkHttp returns the known suite for that Java name, or creates one for a name it has not
         * seen.
         */
        fun registerCipherSuite(owner: TvHelper, javaName: String): CipherSuite = CipherSuite.forJavaName(javaName)

        /**
         * Queues [node] on okio's watchdog, which starts its daemon thread on the first call. With
         * both a timeout and a deadline, the earlier one wins; scheduling with neither is a caller
         * error.
         */
        fun scheduleTimeout(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            if (timeoutNanos == 0L && !hasDeadline) throw AssertionError()
            node.timeout(timeoutNanos, TimeUnit.NANOSECONDS)
            // With a deadline, the one already set on node stays; without one, any old deadline is
            // cleared so only the timeout counts.
            if (!hasDeadline) node.clearDeadline()
            // Each enter must be matched by exit before the same node is entered again.
            node.enter()
        }

        /**
         * Under the shared lock, the count drops by one only if at least 10 minutes of
         * elapsedRealtime have passed, and the timer then restarts. Example: a count of 3 last
         * changed 12 min ago returns 2, and a call a minute later still returns 2.
         */
        @JvmStatic fun consumeDailyCount(): Int { synchronized(BufferAwareAdaptiveSelection.lock) { if (BufferAwareAdaptiveSelection.rebufferCount > 0 && SystemClock.elapsedRealtime() - BufferAwareAdaptiveSelection.lastRebufferTimeMs >= 10 * 60 * 1000L) { BufferAwareAdaptiveSelection.rebufferCount--; BufferAwareAdaptiveSelection.lastRebufferTimeMs = SystemClock.elapsedRealtime() }; return BufferAwareAdaptiveSelection.rebufferCount } }

        /**
         * The copy has no body, so it can be kept without holding the stream; the original body
         * stays the caller's to close. A null response comes back as null.
         */
        fun withoutBody(inputStream: Response?): Response? {
            if (inputStream?.body != null) {
                return inputStream.newBuilder().body(null).build()
            }
            return inputStream
        }

        /**
         * Any failure, such as a missing resource, is dropped and no toast appears.
         */
        fun showToast(context: Context, resId: Int) { try { Toast.makeText(context, context.getString(resId), Toast.LENGTH_LONG).show() } catch (t: Throwable) {} }

        /**
         * Rounds half up for positive values: 10 dp at density 2.625 gives 26.25 + 0.5, truncated
         * to 26.
         */
        fun dpToPx(value: Int, density: Float): Int = (value * density + 0.5f).toInt()

        /**
         * The VPN state as a number (EstadoVpn's order, 0 being off), so a screen can tell whether
         * the state it shows is still the current one.
         */
        @JvmStatic fun currentState(): Int = VpnManager.state.ordinal

        /**
         * Null while disabled, so callers keep their own tint; otherwise one of the two status
         * colours.
         */
        @JvmStatic fun getVpnStatusColor() = if (!VpnManager.enabled) null else if (VpnManager.state == EstadoVpn.CONECTADA) STATUS_COLOR_ON else STATUS_COLOR_CONNECTING

        /**
         * The card is placed first and the text to its right, wrap_content wide and match_parent
         * tall. Clipping is off so children drawn past their bounds are not cut. Both views must
         * have no parent yet.
         */
        @JvmStatic fun wrapWithLayout(view: TextView, card: FrameLayout): View {
            val row = LinearLayout(view.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.clipChildren = false
            row.clipToPadding = false
            row.addView(card)
            row.addView(view, LinearLayout.LayoutParams(-2, -1))
            return row
        }

        /**
         * Type 0 counts as a film and type 1 as a series, and other types are ignored. A zero
         * count leaves its part out, and an empty or untyped list gives "".
         */
        fun buildCountSummary(c: Context, list: List<CatalogItem3>): String {
            val pelis = list.count { it.type == 0 }
            val series = list.count { it.type == 1 }
            val pelisText = pelis.takeIf { it > 0 }?.let { c.resources.getQuantityString(R.plurals.eo_n_pelis, it, it) }
            val seriesText = series.takeIf { it > 0 }?.let { c.resources.getQuantityString(R.plurals.eo_n_series, it, it) }
            return listOfNotNull(pelisText, seriesText).joinToString("  \u00b7  ")
        }

        /**
         * The normal fill is about 15% white and the focused one about 35%. With a null tint,
         * focus does not recolour the icon.
         */
        @JvmStatic fun newCard(c: Context, sizeDp: Int): FrameLayout = sharedHelper9.createVpnButton(c, sizeDp, 0x26FFFFFF, 0x59FFFFFF, null)
        /**
         * The size goes to createScaledVpnButton, which treats it as pixels.
         */
        @JvmStatic fun newScaledCard(c: Context, sizeDp: Int): FrameLayout = sharedHelper9.createScaledVpnButton(c, sizeDp, 0x26FFFFFF, 0x59FFFFFF, null)

        /**
         * True while the VPN is on; otherwise the saved "dada" flag. A null prefs object or any
         * exception gives false.
         */
        @JvmStatic fun shouldUseVpn() = try { if (VpnManager.enabled) true else VpnManager.prefs()?.getBoolean("dada", false) ?: false } catch (t: Throwable) { false }

        /**
         * The application context is used, so the registered listener does not keep an activity
         * alive.
         */
        @JvmStatic fun toggleVpn(c: Context) {
            val ctx = c.applicationContext
            // Without the native binary, a toast is shown and neither VpnManager nor vpnEnabled
            // changes.
            if (VpnManager.findNativeBinary() == null) { showToast(ctx, R.string.vpn_inicio_no); return }
            if (!listenerRegistered) { listenerRegistered = true; VpnManager.listeners.add(VpnStatusTask(ctx, 1)) }
            val enabled = !VpnManager.enabled
            vpnEnabled = enabled
            VpnManager.setEnabled(enabled)
            // Only turning off shows a toast; turning on reports progress through the status
            // listener.
            if (!enabled) showToast(ctx, R.string.vpn_apagando)
        }
        @JvmStatic fun getVpnStatusText(c: Context) = c.getString(if (!VpnManager.enabled) R.string.vpn_inicio_apagada else if (VpnManager.state == EstadoVpn.CONECTADA) R.string.vpn_inicio_conectada else R.string.vpn_inicio_conectando)
    }

    /**
     * The lock is this instance, so calls on different shared helpers do not block each other.
     */
    @Synchronized
    fun forJavaName(javaName: String): CipherSuite = CipherSuite.forJavaName(javaName)

    /**
     * A null network result or a parse error returns the cache without touching lastFetchTime, so
     * the next call retries. Only a parsed result, including null for an inactive theme, is stored
     * and restarts the 30-minute window.
     */
    suspend fun fetchBanner(): ItemData2? {
        val now = System.currentTimeMillis()
        if (now - lastFetchTime < 30 * 60 * 1000L) return cachedThemeConfig
        // The blocking network read runs on the IO dispatcher instead of the caller's.
        val json = withContext(Dispatchers.IO) { ApiRepository.fetchThemeRaw() } ?: return cachedThemeConfig
        return try {
            val o = JSONObject(json)
            parseThemeConfig(o)
        } catch (e: Exception) { return cachedThemeConfig }.also { cachedThemeConfig = it; lastFetchTime = now }
    }

    /**
     * Returning false leaves submenu handling to the menu framework.
     */
    override fun onOpenSubMenu(receiver: MenuBuilder): Boolean = false

    /**
     * This and the other get…Names and collect… methods return a new empty list or leave result
     * untouched.
     */
    fun getSyntheticFunctionNames(receiver: kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext, thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor): ArrayList<Name> = ArrayList()
    /**
     * GET_SIGNATURES is deprecated, hence the suppression. An uninstalled package throws
     * NameNotFoundException.
     */
    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSigningSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    override fun onCloseMenu(holder: MenuBuilder, isAd: Boolean) {}

    /**
     * Null tells the caller that this resolver resolves no Java type parameter.
     */
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? = null
    fun getSyntheticNames(receiver: kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext, thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor): ArrayList<Name> = ArrayList()
    fun passThroughTime(playHistory: Long): Long = playHistory
    fun collectDescriptorsByName(receiver: kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext, thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, name: Name, result: ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor>) {}

    // Builds bitrate checkpoints in the order in which each track group steps up to its next bitrate:
    // media3's adaptive factory with its default durations (10 s to step up, 25 s to step down and
    // to keep after a discard); a group with a single track gets a fixed selection.
    fun createTrackSelections(definitions: Array<ExoTrackSelection.Definition?>, bandwidthMeter: BandwidthMeter, mediaPeriodId: MediaSource.MediaPeriodId, timeline: Timeline): Array<ExoTrackSelection?> =
        AdaptiveTrackSelection.Factory().createTrackSelections(definitions, bandwidthMeter, mediaPeriodId, timeline)

    /**
     * Only the first line is read and parsed by media3 as an xs:dateTime, giving milliseconds
     * since the epoch. A line in another format throws ParserException, which is an IOException.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, inputStream: InputStream): Long =
        Util.parseXsDateTime(BufferedReader(InputStreamReader(inputStream)).readLine())
    /**
     * The shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    fun emptyCandidates(): List<Any> = Collections.emptyList()
    fun collectPropertiesByName(receiver: kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext, thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, name: Name, result: MutableCollection<kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor>) {}
    fun collectSyntheticDescriptors(receiver: kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext, thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, result: ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor>) {}
    fun getContributedClassifiers(receiver: kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext, thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor): ArrayList<Name> = ArrayList()
    fun collectFunctionsByName(receiver: kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext, thisDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, name: Name, result: ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor>) {}

    /**
     * The icon's current colour filter is read before anything changes it and handed, with both
     * callbacks, to the effect. The effect runs once at once and is also registered through an
     * attach-state listener on the view.
     */
    fun bindFocusAnimation(view: View, icon: ImageView, onFocused: ResultSupplier? = null, onFocusChange: ((Any?) -> Any?)? = null) {
        val filter: ColorFilter? = icon.colorFilter
        val effect = ViewActionLambda(view, onFocusChange, icon, onFocused, filter, null)
        effect.invoke()
        view.addOnAttachStateChangeListener(AttachStateListener(effect, 2))
    }

    /**
     * Duplicating the parent's state lets the icon see the frame's focus.
     */
    fun createVpnButton(c: Context, sizeDp: Int, colorNormal: Int, colorFocused: Int, tint: Int?): FrameLayout {
        val density = c.resources.displayMetrics.density
        val icon = ImageView(c)
        icon.setImageResource(R.drawable.ic_vpn_inicio)
        icon.isDuplicateParentStateEnabled = true
        val layout = FrameLayout(c)
        layout.isFocusable = true
        layout.isClickable = true
        val background = StateListDrawable()
        val focused = GradientDrawable()
        focused.shape = GradientDrawable.OVAL
        focused.setColor(colorFocused)
        focused.setStroke(dpToPx(2, density), Color.WHITE)
        // The focused state is added first because StateListDrawable uses the first matching
        // entry, and the empty set added next matches every state.
        background.addState(intArrayOf(android.R.attr.state_focused), focused)
        val normal = GradientDrawable()
        normal.shape = GradientDrawable.OVAL
        normal.setColor(colorNormal)
        background.addState(IntArray(0), normal)
        layout.background = background
        // The icon is 55% of the button with integer division: 40 dp gives 22, and 30 dp gives 330
        // / 20 = 16.
        val iconSize = sizeDp * 11 / 20
        layout.addView(icon, FrameLayout.LayoutParams(dpToPx(iconSize, density), dpToPx(iconSize, density), Gravity.CENTER))
        val params = ViewGroup.MarginLayoutParams(dpToPx(sizeDp, density), dpToPx(sizeDp, density))
        params.marginStart = dpToPx(0, density)
        params.leftMargin = dpToPx(0, density)
        layout.layoutParams = params
        // Clicks go to the companion's toggleVpn with the button's context.
        layout.setOnClickListener { toggleVpn(c) }
        // Without a VPN colour, a tinted icon turns black while focused.
        layout.setOnFocusChangeListener { _, f -> if (tint != null && getVpnStatusColor() == null) icon.setColorFilter(if (f) Color.BLACK else tint) }
        // Built only with a tint; it returns black while the button has focus, matching the focus
        // listener above.
        val focusAction = if (tint == null) null else object : ResultSupplier { override fun invoke(): Any? = if (layout.hasFocus()) Color.BLACK else tint }
        bindFocusAnimation(layout, icon, focusAction)
        val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        // 10 dp rounded the same way as dpToPx.
        layoutParams.rightMargin = (10 * c.resources.displayMetrics.density + 0.5f).toInt()
        return layout
    }

    /**
     * Pixels are converted to dp with rounding and raised to at least 20. Example: 105 px at
     * density 2.625 gives 40 dp, and 30 px at density 2 gives 15, which becomes 20.
     */
    fun createScaledVpnButton(c: Context, sizePx: Int, colorNormal: Int, colorFocused: Int, tint: Int?): FrameLayout {
        val scaled = (sizePx / c.resources.displayMetrics.density + 0.5f).toInt()
        return createVpnButton(c, if (scaled < 20) 20 else scaled, colorNormal, colorFocused, tint)
    }
}
