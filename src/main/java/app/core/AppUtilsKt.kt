/*
 * Collects top-level helpers used across the app: installing APKs and asking for the
 * unknown-sources permission, opening the player and detail screens chosen by an entry's kind,
 * building and binding poster tiles, small parsing and argument checks, HTTP helpers for canonical
 * hosts, IPv6 parsing and merging cached headers after a 304, and class lookups over
 * kotlin-reflect descriptors. Most functions stand alone, but some form chains: installApk falls
 * back to openApkWithViewIntent, toCanonicalHost parses through decodeIpv6Address, combineHeaders
 * filters with isEndToEndHeader, and findClassOrNotFound resolves through
 * findClassAcrossDependencies and findClassifierAcrossDependencies. bindPosterView relies on the
 * child order that createPosterLayout creates: image first, title second.
 */
@file:JvmName("AppUtilsKt")

package app.core

import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.lantatix.canales.temas.netflix.MovieDetailActivity
import com.lantatix.canales.SeriesDetailActivity
import com.lantatix.canales.temas.appletv.TvAppleActivity
import com.lantatix.canales.temas.kai.FichaPeliKai
import com.lantatix.canales.temas.kai.FichaSerieKai
import com.lantatix.canales.temas.kai.TvKaiActivity
import java.io.File
import java.net.IDN
import java.net.InetAddress
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern
import app.core.*
import coil.request.ImageRequest
import kotlin.coroutines.Continuation
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.ResolutionAnchorProviderKt

/**
 * Starts null, and no function here assigns or reads it; findClassOrNotFound takes its
 * NotFoundClasses as an argument instead.
 */
@JvmField
var notFoundClasses: NotFoundClasses? = null

@JvmField
val LOCK = Any()

/**
 * Nine LocaleIndex instances are built once, with the constructor arguments 1 through 8 and then
 * 0, and shared through static fields for Java callers.
 */
@JvmField
val localeIndex1 = LocaleIndex(1)

@JvmField
val localeIndex2 = LocaleIndex(2)

@JvmField
val localeIndex3 = LocaleIndex(3)

@JvmField
val localeIndex4 = LocaleIndex(4)

@JvmField
val localeIndex5 = LocaleIndex(5)

@JvmField
val localeIndex6 = LocaleIndex(6)

@JvmField
val localeIndex7 = LocaleIndex(7)

@JvmField
val localeIndex8 = LocaleIndex(8)

@JvmField
val localeIndex0 = LocaleIndex(0)

/**
 * Returns true as soon as an install path is started, not when installation finishes; it returns
 * false only when the view-intent fallback cannot start its activity.
 */
fun installApk(ctx: Context, file: File): Boolean {
    if (Build.VERSION.SDK_INT >= 31) {
        // getPackageArchiveInfo gives null for an unreadable archive, and null never equals the
        // app's package name, so such files also take the view-intent path.
        val packageInfo = ctx.packageManager.getPackageArchiveInfo(file.absolutePath, 0)

        // Solo se instala por sesion si el APK es una actualizacion de esta misma app.
        if (packageInfo?.packageName == ctx.packageName) {
            val context = ctx.applicationContext
            val handler = Handler(Looper.getMainLooper())

            // The ContextTask is posted to the main looper first; the BackgroundTask then runs on
            // a new thread and is given the same main-thread handler.
            handler.post(ContextTask(context, 0))

            Thread(BackgroundTask(context, file, handler, 0)).start()
            return true
        }
    }
    // Reached below API 31, or when the archive belongs to another package.
    return openApkWithViewIntent(ctx, file)
}

fun openApkWithViewIntent(ctx: Context, file: File): Boolean {
    return try {
        // getUriForFile succeeds only if a FileProvider with the authority packageName plus
        // .fileprovider is declared and covers the file's directory; otherwise it throws and the
        // catch returns false.
        val apkUri =
                FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file)
        val intent =
                Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(apkUri, "application/vnd.android.package-archive")
                    // The read grant lets the installer open the content URI; NEW_TASK is needed
                    // because ctx may be a non-activity context, such as the application context.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
        ctx.startActivity(intent)
        true
    } catch (_: Exception) {
        false
    }
}

fun playMovie(
        a: Activity,
        hk: SettingsStore,
        streamId: Long,
        nombre: String,
        ext: String,
        desdeCero: Boolean
) {
    // The player class is chosen at run time, and url, title, id, kind and desde_cero are the
    // extras it is started with; kind is always movie here. The stream URL is built from the
    // stored user and pass plus streamId and the extension ext.
    val cls = LifecycleScopes.playerActivityClass()
    a.startActivity(
            Intent(a, cls).apply {
                putExtra("url", HostCache.buildMovieUrl(hk.user, hk.pass, streamId, ext))
                putExtra("title", nombre)
                putExtra("id", streamId)
                putExtra("kind", "movie")
                putExtra("desde_cero", desdeCero)
            }
    )
}

/** Abre la ficha correcta segun el tipo: serie, canal o pelicula. */
fun openDetailPage(a: Activity, x: FileEntry3) {
    // The entry reuses its fields: size holds the content id, path the poster URL and index the
    // kind. Index 1 opens the series detail, 2 opens the live screen, and any other value opens
    // the movie detail.
    val id = x.size
    val nombre = x.name
    val poster = x.path
    when (x.index) {
        1 -> {
            openSeriesDetail(a, id, nombre, poster)
        }
        2 -> {
            // Live channels always go to TvAppleActivity with at_completa set to true, without a
            // ThemeManager lookup.
            a.startActivity(Intent(a, TvAppleActivity::class.java).putExtra("stream_id", id).putExtra("at_completa", true))
        }
        else -> {
            val ext = x.extension
            // ThemeManager picks the movie detail class for the current theme, with
            // MovieDetailActivity as the default it is given.
            val fichaClass =
                    ThemeManager.resolveActivityClass(
                            a,
                            DetailKind.FICHA_PELI,
                            MovieDetailActivity::class.java
                    )
            a.startActivity(
                    Intent(a, fichaClass)
                            .putExtra("id", id)
                            .putExtra("name", nombre)
                            .putExtra("poster", poster)
                            .putExtra("ext", ext)
            )
        }
    }
}

fun openSeriesDetail(a: Activity, seriesId: Long, nombre: String, poster: String?) {
    // Series detail uses the keys series_id, series_name and series_poster, unlike the movie keys
    // id, name and poster; a null poster is passed through as null.
    val fichaClass =
            ThemeManager.resolveActivityClass(
                    a,
                    DetailKind.FICHA_SERIE,
                    SeriesDetailActivity::class.java
            )
    a.startActivity(
            Intent(a, fichaClass)
                    .putExtra("series_id", seriesId)
                    .putExtra("series_name", nombre)
                    .putExtra("series_poster", poster)
    )
}

fun openKaiDetail(a: Activity, x: FileEntry6) {
    val poster = x.path
    val nombre = x.name
    val id = x.size
    // Here the kind sits in id, and the codes run 2 for live, 1 for series and anything else for
    // movie; all three targets are fixed Kai screens with no theme lookup.
    when (x.id) {
        2 -> {
            a.startActivity(Intent(a, TvKaiActivity::class.java).putExtra("stream_id", id).putExtra("kai_completa", true))
        }
        1 -> {
            a.startActivity(
                    Intent(a, FichaSerieKai::class.java)
                            .putExtra("series_id", id)
                            .putExtra("series_name", nombre)
                            .putExtra("series_poster", poster)
            )
        }
        else -> {
            val ext = x.extension
            a.startActivity(Intent(a, FichaPeliKai::class.java).putExtra("id", id).putExtra("name", nombre).putExtra("poster", poster).putExtra("ext", ext))
        }
    }
}

fun requestInstallPermission(ctx: Context): Boolean {
    // Below API 26 there is no per-app check, so the function returns true.
    if (Build.VERSION.SDK_INT >= 26 && !ctx.packageManager.canRequestPackageInstalls()) {
        try {
            // First tries the settings page scoped to this package; if that fails, the general
            // page is tried, and a second failure is ignored.
            ctx.startActivity(
                    Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + ctx.packageName))
            )
        } catch (e: Exception) {
            try {
                ctx.startActivity(Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES"))
            } catch (e1: Exception) {
            }
        }
        // False means the user has been sent to settings, so the caller must check again later
        // instead of installing now.
        return false
    }
    return true
}

fun parseTimeToSeconds(t: String?): Int {
    // Null and blank input both give 0.
    val s = (t?.trim()).orEmpty()
    if (s.isEmpty()) return 0
    // Non-numeric pieces are dropped, so the indexes below refer only to the numbers that remain:
    // ':5' leaves only [5] and falls through to the digit search, giving 5.
    val parts = s.split(":").map { it.trim() }.mapNotNull { it.toIntOrNull() }
    // With colons, the first two numbers are minutes and seconds, and a third adds one second when
    // it is 30 or more: '1:30' gives 90 and '1:30:45' gives 91.
    return if (parts.size >= 2 && s.contains(":")) {
        val mm = parts[0]
        val ss = parts[1]
        mm * 60 + ss + (if (parts.size >= 3) {
            if (parts[2] >= 30) 1 else 0
        } else 0)
    } else {
        // Without a colon, the first run of digits wins: '90 min' gives 90, 'abc' gives 0, and a
        // run too long for an Int also gives 0.
        val p = Pattern.compile("\\d+")
        val m = p.matcher(s)
        if (m.find()) m.group().toIntOrNull() ?: 0 else 0
    }
}

/**
 * mod keeps the result in 0..5 even for ids below 1: id 1 gives 0, id 7 gives 0 and id 0 gives 5.
 */
fun computeIndex(p: Profile) = IconDrawable((p.id - 1).mod(6), 1, p.kids)

fun bindPosterView(v: View, x: MediaFile2) {
    // Expects the layout made by createPosterLayout, with child 0 the ImageView and child 1 the
    // TextView; any other shape throws ClassCastException.
    val fl = v as FrameLayout
    val iv = fl.getChildAt(0) as ImageView
    val tv = fl.getChildAt(1) as TextView
    // A blank path counts as no image, so the cleaned title is shown as text; when a URL exists,
    // the text is cleared so it does not cover the image.
    val url = if (x.path.isNullOrBlank()) null else x.path
    fl.contentDescription = TitleCleaner3.cleanTitle(x.name)
    // Kind 2 is fitted whole instead of cropped.
    iv.scaleType = if (x.index == 2) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
    tv.text = if (url == null) TitleCleaner3.cleanTitle(x.name) else ""
    val loader = coil.Coil.imageLoader(iv.context)
    val request = ImageRequest.Builder(iv.context)
    request.data(url)
    request.target(iv)
    request.crossfade(true)
    // The decode size is fixed at 240 by 350, whatever the view's measured size.
    request.size(240, 350)
    request.listener(ContentBinder(tv, 9, x))
    loader.enqueue(request.build())
}

/**
 * The constructors always allocate a new box, unlike valueOf, which may return a cached instance
 * for small values.
 */
@Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun boxInteger(value: Int): java.lang.Integer = java.lang.Integer(value)

@Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun boxLong(value: Long): java.lang.Long = java.lang.Long(value)

/** Crea un poster reusable: FrameLayout con imagen + titulo, tamaño fijo. */
fun createPosterLayout(a: BaseActivity, p: ViewFactory2, w: Int, h: Int): FrameLayout {
    // The state background is built from two shapes with no third state, and the padding is 3
    // scaled units on each side.
    val l: FrameLayout = FrameLayout(a).apply {
        background = p.stateDrawableGrads(
                ViewFactory2.shapeDrawableCool(p, 0, 4, 3, -1, false, 16),
                ViewFactory2.shapeDrawableCool(p, 0, 2, 0, 0, false, 28),
                null,
        )
        isFocusable = true; isClickable = true
        setPadding(p.pxValue(3), p.pxValue(3), p.pxValue(3), p.pxValue(3))
    }
    val iv =
            ImageView(a).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setBackgroundColor(0xFF1C1C1F.toInt())
            }
    // The image is added first and the title second; bindPosterView reads them by these indexes,
    // so the order must not change.
    l.addView(
            iv,
            FrameLayout.LayoutParams(
                    p.fillSize,
                    p.fillSize
            )
    )
    val tv = p.textViewCore("", 11f, -1, true, 4).apply {
        gravity = Gravity.CENTER
        setPadding(p.pxValue(6), 0, p.pxValue(6), 0)
    }
    l.addView(
            tv,
            FrameLayout.LayoutParams(
                    p.fillSize,
                    p.fillSize
            )
    )
    // w and h are in the units that pxValue converts from; the RecyclerView params make the tile a
    // RecyclerView item, spaced by an end margin of 12 units.
    l.layoutParams = RecyclerView.LayoutParams(p.pxValue(w), p.pxValue(h)).apply { marginEnd = p.pxValue(12) }
    l.onFocusChangeListener = FocusScaleListener2(12)
    return l
}

fun emojiConsistencySet(): Set<Any?> =
        try {
            // Looked up by reflection so the code still runs on platforms without this class; any
            // failure, including a missing class or method, gives an empty set.
            val clazz = Class.forName("android.text.EmojiConsistency")
            val method = clazz.getMethod("getEmojiConsistencySet")
            val result = method.invoke(null)
            if (result is Set<*>) {
                @Suppress("UNCHECKED_CAST")
                val list = result as Set<Any?>
                // The set is returned only when every element is an IntArray; an empty set passes
                // this check trivially.
                if (list.all { it is IntArray }) list else emptySet<Nothing>()
            } else {
                emptySet<Nothing>()
            }
        } catch (e: Throwable) {
            emptySet<Nothing>()
        }

fun findEmojiFontProvider(context: Context): androidx.emoji2.text.FontRequestEmojiCompatConfig? {
    // The helper is chosen by API level, with its API28 variant from 28 up, and it is used only to
    // read the provider package's signing signatures.
    val yx: androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper = if (Build.VERSION.SDK_INT >= 28) androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() else androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper()
    val packageManager = context.packageManager
    androidx.core.util.Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    // Candidates are the content providers that answer the emoji font action; the first match
    // found stops the scan, so later providers are never looked at.
    val resolveInfos = packageManager.queryIntentContentProviders(intent, 0)
    var contentProviderInfo = null as ProviderInfo?
    val i = resolveInfos.iterator()
    while (true) {
        if (!i.hasNext()) {
            break
        }
        val resolveInfo: ResolveInfo = i.next()
        val providerInfo = resolveInfo.providerInfo
        // Entries without provider info or application info are skipped.
        if (providerInfo == null) {
        } else {
            val applicationInfo = providerInfo.applicationInfo
            if (applicationInfo != null) {
                // Solo proveedores instalados en la imagen del sistema.
                if ((applicationInfo.flags and 1) == 1) {
                    contentProviderInfo = providerInfo
                    break
                }
            }
        }
    }
    var b: androidx.core.provider.FontRequest? = null
    if (contentProviderInfo != null) {
        val str = contentProviderInfo.authority
        val packageName2 = contentProviderInfo.packageName
        b = try {
            val packageName = packageName2
            val packageInfo = packageName2
            // Each signature of the provider package becomes one byte array, and the whole list
            // goes in as a single certificate set for the request with query
            // emojicompat-emoji-font.
            val signatures = yx.getSigningSignatures(packageManager, packageName)
            val arrayList = ArrayList<ByteArray>()
            for (signature in signatures) {
                arrayList.add(signature.toByteArray())
            }
            val listOf = Collections.singletonList<List<ByteArray>>(arrayList)
            androidx.core.provider.FontRequest(str, packageInfo, "emojicompat-emoji-font", listOf)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    }
    // Null when no matching provider was found or its signatures could not be read.
    if (b != null) {
        return androidx.emoji2.text.FontRequestEmojiCompatConfig(context, b)
    }
    return null
}

fun ModuleDescriptor.findClassOrNotFound(classId: ClassId, notFoundClasses: NotFoundClasses): ClassDescriptor {
    val found = findClassAcrossDependencies(classId)
    if (found != null) {
        return found
    }
    // Falls back to a placeholder descriptor, passing one zero per class in the nesting chain: for
    // Outer.Inner the outer-class walk visits two ids, so the list is [0, 0].
    return notFoundClasses.getClass(classId, generateSequence(classId, ClassId::getOuterClassId).map { 0 }.toList())
}

fun getLocales(configuration: Configuration): androidx.core.os.LocaleListCompat {
    // API 24 and up carries a full locale list; older configurations have a single locale, so the
    // result then has one entry.
    if (Build.VERSION.SDK_INT >= 24) {
        val list = Api24Impl.getLocales(configuration)
        return androidx.core.os.LocaleListCompat.wrap(list)
    }
    return androidx.core.os.LocaleListCompat.create(configuration.locale)
}

fun isEndToEndHeader(name: String): Boolean {
    // Names are compared ignoring case. These eight are the hop-by-hop headers, and any other
    // name, including an empty one, counts as end-to-end.
    return !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true) &&
            !"Proxy-Authenticate".equals(name, ignoreCase = true) && !"Proxy-Authorization".equals(name, ignoreCase = true) &&
            !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(name, ignoreCase = true) &&
            !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(name, ignoreCase = true)
}

fun isProcessCanceled(e: Throwable): Boolean {
    // Matches by canonical name while walking up the superclass chain, so subclasses also count,
    // and the exception class never needs to be on the classpath.
    var c: Class<*>? = e.javaClass
    while (c != null) {
        if (c.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        c = c.superclass
    }
    return false
}

fun isWhitespaceOrSpaceChar(c: Char): Boolean {
    // Together the two checks cover both sets: a no-break space is a space char but not
    // whitespace, while tab and newline are whitespace but not space chars.
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

fun floorMod65536(i: Int): Int {
    // Kotlin's % keeps the sign of the dividend, so negatives are shifted up: -1 gives 65535, and
    // 70000 gives 4464.
    val r = i % 65536
    return if (r < 0) r + 65536 else r
}

fun walkParentsForHint(connection: InputConnection?, info: EditorInfo, view: View) {
    if (connection != null && info.hintText == null) {
        var parent: ViewParent? = view.parent
        while (parent is View) {
            parent = parent.parent
        }
    }
}

/** Agrega un boton por cada par (texto, accion); el primero lleva mas margen superior. */
fun addPanelButtons(l: DialogHolder, vararg b: Pair2<*, *>): ArrayList<TextView> {
    // Pairs are handled in order, and the buttons are returned in that same order.
    val list = ArrayList<TextView>(b.size)
    for (nh in b) {
        // Each pair has to carry a String first and a Function0 second, or a ClassCastException is thrown.
        val text = nh.first as String
        val action = nh.second as Function0<Any?>
        // The dialog closes before the action runs.
        val callback = { l.dialog.dismiss(); action.invoke() }
        // l.factory must be a ViewFactory2 and l.content a LinearLayout, or the casts throw.
        val r = l.factory as ViewFactory2
        val view = r.textViewCore(text, 15.0f, -1, true, 1)
        view.gravity = Gravity.CENTER
        view.isFocusable = true
        view.isClickable = true
        view.setPadding(r.pxValue(14), r.pxValue(10), r.pxValue(14), r.pxValue(10))
        view.background = r.roundedBackground(-12961220, 12)
        // Focus swaps the rounded background between the idle color and the focused one, both with
        // radius 12.
        view.setOnFocusChangeListener { v, has -> v.background = r.roundedBackground(if (has) -14575885 else -12961220, 12) }
        view.setOnClickListener { callback() }
        val params = LinearLayout.LayoutParams(r.fillSize, r.wrapSize)
        // Every button starts with a top margin of 6 units; after the loop, the first one is
        // raised to 16, and a call with no pairs adds nothing.
        params.topMargin = r.pxValue(6)
        (l.content as LinearLayout).addView(view, params)
        list.add(view)
    }
    val first = list.firstOrNull() as View?
    if (first != null) {
        (first.layoutParams as LinearLayout.LayoutParams).topMargin = (l.factory as ViewFactory2).pxValue(16)
    }
    return list
}

fun nextIntInRange(reader: com.squareup.moshi.JsonReader, name: String, min: Int, max: Int): Int {
    // Both bounds are inclusive; nextInt itself throws for a token that is not an int, before the
    // range check runs.
    val value = reader.nextInt()
    if (value < min || value > max) {
        throw com.squareup.moshi.JsonDataException("Expected " + name + " but was " + value + " at path " + reader.path)
    }
    return value
}

fun titlecaseChar(c: Char, locale: Locale): String {
    // Upper-casing with the given locale may give more than one char; then only the first stays
    // upper and the rest is lowered in the root locale, so 'ß' gives 'Ss'. The one char checked
    // below keeps its full upper-case form.
    val upper = c.toString().uppercase(locale)
    if (upper.length > 1) {
        if (c != '\u0149') {
            return upper[0].toString() + upper.substring(1).lowercase(Locale.ROOT)
        }
        return upper
    }
    // When the locale changes the result, as Turkish does for 'i', the locale form wins; otherwise
    // Character.toTitleCase gives the title form, which for digraphs such as 'ǆ' differs from
    // plain upper case.
    if (upper != c.toString().uppercase(Locale.ROOT)) {
        return upper
    }
    return Character.toTitleCase(c).toString()
}

/** Normaliza un host: IPv6 con la racha de ceros mas larga comprimida, o dominio en ASCII minuscula. */
fun String.toCanonicalHost(): String? {
    // Any colon means an IPv6 literal, with or without surrounding brackets; bad syntax gives
    // null.
    if (contains(":")) {
        val address =
                (if (startsWith("[") && endsWith("]")) {
                    decodeIpv6Address(1, this, length - 1)
                } else {
                    decodeIpv6Address(0, this, length)
                }) ?: return null
        val bytes = address.address
        if (bytes.size == 16) {
            // Finds the longest run of all-zero 16-bit groups, measured in bytes; a run must span
            // at least two groups to be compressed, and the strict > keeps the first of equal
            // runs.
            var longestRunOffset = -1
            var longestRunLength = 0
            var i = 0
            while (i < bytes.size) {
                var j = i
                while (j < 16 && bytes[j].toInt() == 0 && bytes[j + 1].toInt() == 0) {
                    j += 2
                }
                val runLength = j - i
                if (runLength > longestRunLength && runLength >= 4) {
                    longestRunOffset = i
                    longestRunLength = runLength
                }
                i = j + 2
            }
            // Writes the groups in hex without leading zeros, with '::' in place of the chosen
            // run: 2001:db8:0:0:1:0:0:1 has two runs of two groups and prints as
            // 2001:db8::1:0:0:1. A run at the start gives '::1', and one reaching byte 16 adds the
            // trailing colon, as in '1::'.
            val result = okio.Buffer()
            i = 0
            while (i < bytes.size) {
                if (i == longestRunOffset) {
                    result.writeByte(58)
                    i += longestRunLength
                    if (i == 16) {
                        result.writeByte(58)
                    }
                    continue
                }
                if (i > 0) {
                    result.writeByte(58)
                }
                val group = (bytes[i].toInt() and 0xff) shl 8 or (bytes[i + 1].toInt() and 0xff)
                result.writeHexadecimalUnsignedLong(group.toLong())
                i += 2
            }
            return result.readUtf8()
        }
        // InetAddress.getByAddress returns an IPv4-mapped address as a 4-byte address, so it is
        // printed in dotted form.
        if (bytes.size != 4) {
            throw AssertionError("Invalid IPv6 address: '" + this + "'")
        }
        return address.hostAddress
    }
    try {
        // Domains are converted to ASCII and lower-cased in a fixed locale, so the result does not
        // depend on the device locale; IDN rejects bad labels with IllegalArgumentException, which
        // is caught below.
        val ascii = IDN.toASCII(this).lowercase(Locale.US)
        if (ascii.isEmpty()) {
            return null
        }
        for (ch in ascii) {
            // Control chars, non-ASCII chars and the listed URL delimiters make the host invalid.
            if (ch <= '\u001f' || ch >= '\u007f' || " #%/:?@[\\]".indexOf(ch) != -1) {
                return null
            }
        }
        return ascii
    } catch (e: IllegalArgumentException) {
        return null
    }
}

@Suppress("UNCHECKED_CAST")
fun <E> toImmutableList(list: List<E>): List<E> {
    // Zero and one element use the shared empty and singleton forms; larger lists are copied
    // first, so later changes to the source list do not show through.
    val size = list.size
    return if (size != 0) {
        if (size != 1) {
            Collections.unmodifiableList(ArrayList(list))
        } else {
            Collections.singletonList(list.first() as E)
        }
    } else {
        emptyList<E>()
    }
}

@Suppress("UNCHECKED_CAST")
fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> {
    val size = map.size
    return if (size != 0) {
        // The copy keeps the source's iteration order.
        if (size != 1) {
            Collections.unmodifiableMap(LinkedHashMap(map))
        } else {
            val entry = map.entries.first() as Map.Entry<K, V>
            Collections.singletonMap(entry.key, entry.value)
        }
    } else {
        emptyMap<K, V>()
    }
}

fun throwNullArgument(i: Int) {
    val args = arrayOfNulls<Any>(3)
    // Always throws. i picks both the parameter name and the method name in the message: 1 and 2
    // name companionObject, 3 names memberDescriptor, and any other value names
    // propertyDescriptor.
    args[0] =
            if (i == 1 || i == 2) {
                "companionObject"
            } else if (i == 3) {
                "memberDescriptor"
            } else {
                "propertyDescriptor"
            }
    args[1] = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil"
    args[2] =
            when (i) {
                1 -> "isClassCompanionObjectWithBackingFieldsInOuter"
                2 -> "isMappedIntrinsicCompanionObject"
                3 -> "hasJvmFieldAnnotation"
                else -> "isPropertyWithBackingFieldInOuterClass"
            }
    val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
    throw IllegalArgumentException(message)
}

fun createUnlocked(): kotlinx.coroutines.sync.Mutex {
    // The new mutex starts unlocked.
    return kotlinx.coroutines.sync.Mutex(false)
}

fun checkEntryNotNull(key: Any?, value: Any?) {
    // The message shows which side was null, along with the other side's value.
    if (key == null) {
        throw NullPointerException("null key in entry: null=" + value)
    }
    if (value == null) {
        throw NullPointerException("null value in entry: " + key + "=null")
    }
}

fun checkNonnegative(value: Int, name: String) {
    if (value < 0) {
        throw IllegalArgumentException(name + " cannot be negative but was: " + value)
    }
}

fun checkRadix(radix: Int) {
    // 2 and 36 are inclusive, the same limits as Character.MIN_RADIX and Character.MAX_RADIX.
    if (!IntRange(2, 36).contains(radix)) {
        throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
    }
}

/** Mezcla las cabeceras en cache con las de una respuesta 304. */
fun combineHeaders(cachedHeaders: okhttp3.Headers, networkHeaders: okhttp3.Headers): okhttp3.Headers {
    val result = okhttp3.Headers.Builder()
    val size = cachedHeaders.size
    for (index in 0 until size) {
        val fieldName = cachedHeaders.name(index)
        val value = cachedHeaders.value(index)
        // A cached header is kept unless it is a Warning whose value starts with 1. Beyond that,
        // the three content headers and every hop-by-hop header are always kept from the cache,
        // and any other header only when the network response lacks it.
        if ((!"Warning".equals(fieldName, ignoreCase = true) || !value.startsWith("1")) &&
                ("Content-Length".equals(fieldName, ignoreCase = true) ||
                        "Content-Encoding".equals(fieldName, ignoreCase = true) ||
                        "Content-Type".equals(fieldName, ignoreCase = true) ||
                        !isEndToEndHeader(fieldName) ||
                        networkHeaders[fieldName] == null)
        ) {
            result.addUnsafeNonAscii(fieldName, value)
        }
    }
    val networkSize = networkHeaders.size
    // The network copy then adds every end-to-end header except the three content ones, so its
    // values replace cached ones: cached ETag a and network ETag b leave only b, while a cached
    // Content-Length stays even if the 304 sends its own.
    for (index in 0 until networkSize) {
        val fieldName = networkHeaders.name(index)
        if (!"Content-Length".equals(fieldName, ignoreCase = true) &&
                !"Content-Encoding".equals(fieldName, ignoreCase = true) &&
                !"Content-Type".equals(fieldName, ignoreCase = true) &&
                isEndToEndHeader(fieldName)
        ) {
            result.addUnsafeNonAscii(fieldName, networkHeaders.value(index))
        }
    }
    return result.build()
}

fun createInvokeDescriptor(functionClass: kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor, isSuspend: Boolean): kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor {
    // The invoke descriptor's constructor is private to kotlin-reflect; its factory builds the same
    // descriptor (leading IN type parameters as value parameters, the last one as return type).
    val factory: kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor.Factory = kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor.Factory
    return factory.create(functionClass, isSuspend)
}

/** Decodifica una direccion IPv6 (con sufijo IPv4 opcional) entre [start, limit). */
fun decodeIpv6Address(start: Int, input: String, limit: Int): InetAddress? {
    // b counts the bytes written, compress is the byte index just after the '::' gap, and
    // groupOffset is where the current group's text starts.
    val address = ByteArray(16)
    var b = 0
    var compress = -1
    var groupOffset = -1
    var i = start
    while (i < limit) {
        // Text left over after 16 bytes means too many groups.
        if (b == 16) {
            return null
        }
        val next = i + 2
        if (next <= limit && input.startsWith("::", i)) {
            // A second '::' is ambiguous and is rejected.
            if (compress != -1) {
                return null
            }
            // '::' reserves one zero group, and compress marks where the bytes after it begin; if
            // '::' ends the input, nothing more is parsed.
            b += 2
            compress = b
            if (next == limit) {
                break
            }
            groupOffset = next
        } else {
            // No separator is needed before the first group; after that, the next char must be ':'
            // or the '.' that starts an IPv4 tail, and anything else is rejected.
            if (b != 0) {
                if (!input.startsWith(":", i)) {
                    if (input.startsWith(".", i)) {
                        // Los ultimos 4 bytes vienen en notacion IPv4.
                        val addressOffset = b - 2
                        // The previous group was parsed as hex but was really the first octet, so
                        // its two bytes are overwritten, starting at b - 2.
                        var pos = addressOffset
                        var j = groupOffset
                        while (j < limit) {
                            if (pos == 16) {
                                return null
                            }
                            if (pos != addressOffset) {
                                if (input[j] != '.') {
                                    return null
                                }
                                j++
                            }
                            var k = j
                            var octet = 0
                            while (k < limit) {
                                val c = input[k]
                                if (c < '0' || c > '9') {
                                    break
                                }
                                // A zero followed by more digits is rejected, so '01' fails.
                                if (octet == 0 && j != k) {
                                    return null
                                }
                                octet = octet * 10 + (c - '0')
                                if (octet > 255) {
                                    return null
                                }
                                k++
                            }
                            if (k - j == 0) {
                                return null
                            }
                            address[pos] = octet.toByte()
                            pos++
                            j = k
                        }
                        if (pos == b + 2) {
                            b += 2
                            break
                        }
                    }
                    return null
                }
                i++
            }
            groupOffset = i
        }
        i = groupOffset
        var value = 0
        while (i < limit) {
            val hex = Character.digit(input[i], 16)
            if (hex == -1) {
                break
            }
            value = (value shl 4) + hex
            i++
        }
        val groupLength = i - groupOffset
        // Each hex group needs one to four digits; an empty group, such as one after a trailing
        // single colon, fails.
        if (groupLength == 0 || groupLength > 4) {
            return null
        }
        address[b++] = (value ushr 8 and 0xff).toByte()
        address[b++] = (value and 0xff).toByte()
    }
    // With fewer than 16 bytes, only a '::' can supply the missing zeros: the bytes after compress
    // are moved to the end, and the gap is filled with zeros.
    if (b != 16) {
        if (compress == -1) {
            return null
        }
        val count = b - compress
        System.arraycopy(address, compress, address, 16 - count, count)
        Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
    }
    return InetAddress.getByAddress(address)
}

fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
    if (c == other) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    // Comparing the upper cases, and then the lower cases of those, covers chars whose case
    // mapping is not one-to-one, where the upper-case forms alone would differ.
    val upper = Character.toUpperCase(c)
    val upperOther = Character.toUpperCase(other)
    return upper == upperOther || Character.toLowerCase(upper) == Character.toLowerCase(upperOther)
}

fun drawShadedDot(d: HudRenderer, c: Canvas, x: Float, y: Float, radius: Float, color: Int) {
    // Draw order matters, since each layer paints over the last: a darkened disc at full radius,
    // the body in the color at 92% raised by 5% of the radius, a darkened ring at 62% with a 12%
    // stroke, then a small highlight up and to the left. With radius 10, the body has radius 9.2
    // and its center sits 0.5 higher.
    d.fillCircle(c, x, y, radius, LifecycleScopes.blend(0.28f, color, -16777216))
    d.fillCircle(c, x, y - 0.05f * radius, radius * 0.92f, color)
    d.strokeCircle(c, x, y, radius * 0.62f, radius * 0.12f, LifecycleScopes.blend(0.18f, color, -16777216))
    d.fillCircle(c, x - 0.38f * radius, y - 0.4f * radius, radius * 0.16f, 1728053247)
}

fun ModuleDescriptor.findClassAcrossDependencies(classId: ClassId): ClassDescriptor? {
    // Type aliases and other non-class classifiers give null here.
    val classifier = findClassifierAcrossDependencies(classId)
    return if (classifier is ClassDescriptor) classifier else null
}

fun ModuleDescriptor.findClassifierAcrossDependencies(classId: ClassId): ClassifierDescriptor? {
    ResolutionAnchorProviderKt.getResolutionAnchorIfAny(this)
    val packageFqName = classId.packageFqName
    val packageView = getPackage(packageFqName)
    // The relative name is walked segment by segment: for Outer.Inner, Outer is looked up in the
    // package's member scope and Inner in Outer's inner-classes scope.
    val segments = classId.relativeClassName.pathSegments()
    val scope = (packageView as PackageViewDescriptor).memberScope
    val first = segments.first() as Name
    val location = NoLookupLocation.FROM_DESERIALIZATION
    var result: ClassifierDescriptor? = scope.getContributedClassifier(first, location) ?: return null
    for (name in segments.subList(1, segments.size)) {
        // Each step after the first needs a class to look inside, and a missing or non-class
        // segment stops the lookup with null. A single-segment name may return a non-class
        // classifier, because the loop does not run.
        if (result !is ClassDescriptor) {
            return null
        }
        val next = result.unsubstitutedInnerClassesScope.getContributedClassifier(name as Name, location)
        result = if (next is ClassDescriptor) next else null
        if (result == null) {
            return null
        }
    }
    return result
}
