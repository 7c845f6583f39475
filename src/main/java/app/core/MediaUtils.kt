/*
 * Static helpers, all reached through one companion object, in loose groups: coroutine plumbing
 * that resumes, delays and carries thread context through continuations; AAC and FLAC header
 * reading and writing on media3 bit and byte readers; GL error checks and texture setup; Canvas
 * path building and HUD icon drawing; sudoku grid generation and solution counting; HTTP date
 * parsing; and activity launching plus poster card views. The groups share little state: logLock
 * is held by every logging helper, and ChessView.pieceIcons caches the paths drawStrengthIcon
 * builds. The sudoku helpers share one mask layout, where rows, cols and boxes each hold bit 1 shl
 * d for every digit d placed, and both solveCell and countSolutions undo each placement after the
 * recursive call returns. bindCardView depends on the child order that createCardLayout creates.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.opengl.GLES20
import android.opengl.GLU
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lantatix.canales.VodPlayerActivity
import com.lantatix.canales.temas.ibopro.FichaPeliIboPro
import com.lantatix.canales.temas.ibopro.FichaSerieIboPro
import com.lantatix.canales.temas.red.FichaPeliRed
import com.lantatix.canales.temas.red.FichaSerieRed
import com.lantatix.canales.temas.red.TvRedActivity
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.UnknownHostException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import coil.request.ImageRequest
import androidx.lifecycle.Lifecycle
import androidx.media3.common.ParserException
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.extractor.FlacFrameReader
import androidx.media3.extractor.FlacStreamMetadata
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MediaUtils {

    abstract fun computeValue(): Any?

    companion object {

        // Volatile, so a list assigned on one thread is seen by readers on other threads.
        @Volatile
        @JvmField
        var pendingItems: List<Any?>? = null

        /** AAC sampling frequencies, indexed by sampling frequency index. */
        @JvmField
        val SAMPLE_RATES = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)

        /** Channel counts, indexed by AAC channel configuration; -1 marks unsupported configurations. */
        @JvmField
        val CHANNEL_CONFIGS = intArrayOf(0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1)

        @JvmField
        val stateHolder = StateHolder(null)

        @JvmField
        val INTERPOLATOR_NAMES = arrayOf("standard", "accelerate", "decelerate", "linear")

        // Monitor held by every log helper below; formatLogMessage takes it again while already
        // inside, which works because JVM monitors are reentrant.
        @JvmField
        val logLock = Any()

        @JvmField
        val nullMarker: Any = kotlinx.coroutines.flow.internal.NULL

        @JvmField
        val SIZE_STEPS = intArrayOf(40, 32, 26)

        // HTTP date fields, each matched against one token of the date.
        private val YEAR_PATTERN = java.util.regex.Pattern.compile("(\\d{2,4})[^\\d]*")
        // Matched against the whole token, and the trailing .* lets longer month names such as
        // full names still match on their first three letters.
        private val MONTH_PATTERN = java.util.regex.Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
        // One or two digits followed only by non-digits, so a four-digit token never matches here
        // and falls through to YEAR_PATTERN.
        private val DAY_OF_MONTH_PATTERN = java.util.regex.Pattern.compile("(\\d{1,2})[^\\d]*")
        // Needs three colon-separated numbers, so a time token is claimed before any day or year
        // pattern is tried on it.
        private val TIME_PATTERN = java.util.regex.Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")

        // Returned by updateThreadContext when nothing was installed; restoreThreadContext and
        // resumeDispatched compare against it by identity.
        @JvmField
        val noThreadMarker: Any = kotlinx.coroutines.internal.NO_THREAD_ELEMENTS

        fun countItems(invocable: Invocable): Int = invocable.parameters.size

        @JvmStatic
        fun singletonList2(o: Any?): List<Any?> =
            Collections.singletonList(o)

        fun arrayIterator(array: Array<Any?>): Iterator<Any?> = array.iterator()

        // Reads the arguments as x,y pairs: the first pair starts the path, each later pair adds a
        // straight edge, and close() joins back to the start, so polygonPath(0f, 0f, 10f, 0f, 0f,
        // 10f) is a right triangle. An odd count makes the last pair read past the end of the
        // array and throw.
        fun polygonPath(vararg fs: Float): Path = Path().apply {
            moveTo(fs[0], fs[1])
            var i = 2
            while (i < fs.size) { lineTo(fs[i], fs[i + 1]); i += 2 }
            close()
        }

        // Starts from a copy of the first path, so no argument is changed, then merges each later
        // path into it with a UNION op; at least one path must be passed.
        fun unionPaths(vararg paths: Path): Path {
            val out = Path(paths[0])
            for (i in 1 until paths.size) out.op(paths[i], Path.Op.UNION)
            return out
        }

        // The same corner radius r2 is used on both axes.
        fun roundRectPath(l: Float, t: Float, r: Float, b: Float, r2: Float): Path =
            Path().apply { addRoundRect(RectF(l, t, r, b), r2, r2, Path.Direction.CW) }

        fun circlePath(cx: Float, cy: Float, r: Float): Path =
            Path().apply { addCircle(cx, cy, r, Path.Direction.CW) }

        // Builds a debug string: a DispatchedContinuation supplies its own toString, any other
        // continuation gives toString plus '@' and its identity hash in hex, and if that toString
        // throws, the class name takes its place.
        fun safeToString(continuation: Continuation<*>): String {
            if (continuation is DispatchedContinuation<*>) return continuation.toString()
            val result = try {
                Result.success(continuation.toString() + "@" + identityHex(continuation))
            } catch (th: Throwable) {
                Result.failure<String>(th)
            }
            return if (result.exceptionOrNull() != null) {
                continuation.javaClass.name + "@" + identityHex(continuation)
            } else {
                result.getOrThrow()
            }
        }

        fun isMonoOrStereo(channels: Int): Boolean = channels == 1 || channels == 2

        suspend fun awaitAll(list: List<Deferred<Any?>>): Any? {
            // An empty list returns at once without suspending.
            if (list.isEmpty()) return emptyList<Any?>()
            // Every job is started and awaited together; the first failure cancels the wait.
            return list.awaitAll()
        }

        // Despite the name, this returns the continuation wrapped by its context's
        // ContinuationInterceptor, so resuming it goes through the dispatcher.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> unwrapIntercepted(continuation: Continuation<T>): Continuation<T> =
            continuation.intercepted()

        // Shuffles a fresh mutable copy, so the input list keeps its order; the same seeded Random
        // gives the same order.
        fun shuffledCopy(list: List<Any?>, random: Random): List<Any?> =
            list.toMutableList().apply { Collections.shuffle(this, random) }

        fun restoreThreadContext(ctx: CoroutineContext, value: Any?) {
            // noThreadMarker means updateThreadContext installed nothing, so there is nothing to
            // undo.
            if (value === noThreadMarker) return
            // One element's old state, or the states of several, are restored in reverse order.
            kotlinx.coroutines.internal.restoreThreadContext(ctx, value)
        }

        // Resumes continuation with the outcome held in a DispatchedTask. takeState reads the
        // state once, and it becomes a failure Result when getExceptionalResult finds an
        // exception, otherwise a success. When isDispatched is set, continuation must be a
        // DispatchedContinuation: its inner continuation is resumed directly with the thread
        // context elements installed. Those elements are restored afterwards when there is no
        // undispatched completion or when its clearThreadContext returns true.
        fun resumeDispatched(dispatchedTask: Any, continuation: Continuation<Any?>, isDispatched: Boolean) {
            val task = dispatchedTask as DispatchedTask<Any?>
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result: Result<Any?> = if (exception != null) Result.failure(exception) else Result.success(task.getSuccessfulResult<Any?>(state))
            if (isDispatched) {
                continuation as DispatchedContinuation<Any?>
                val inner = continuation.continuation
                val context = inner.context
                val oldState = updateThreadContext(context, continuation.countOrElement)
                val crs = if (oldState !== noThreadMarker) inner.updateUndispatchedCompletion(context, oldState) else null
                try { inner.resumeWith(result)
                } finally { if (crs == null || crs.clearThreadContext()) restoreThreadContext(context, oldState) }
            } else {
                continuation.resumeWith(result)
            }
        }

        fun updateThreadContext(ctx: CoroutineContext, value: Any?): Any? {
            // A null value makes the element count be read from the context first.
            val v = value ?: readContextValue(ctx)
            // A count of 0 means the context has no thread elements, signalled by
            // noThreadMarker so restore does nothing; otherwise each element's state is installed.
            return kotlinx.coroutines.internal.updateThreadContext(ctx, v)
        }

        // Counts the context's thread context elements; updateThreadContext uses this count when
        // it is given no value.
        @JvmStatic
        fun readContextValue(ctx: CoroutineContext): Any = kotlinx.coroutines.internal.threadContextElements(ctx)

        // Removes frame padding from a payload length. When flag bit 0x08 is set, one byte of the
        // length holds the pad length and is removed first. With length 10, the flag set and
        // padding 4, the result is 10 - 1 - 4 = 5. Padding larger than what remains throws
        // IOException.
        @Throws(IOException::class)
        fun subtractPadding(length: Int, flags: Int, padding: Int): Int {
            var len = length
            if (flags and 0x08 != 0) len--
            if (padding > len) throw IOException("PROTOCOL_ERROR padding $padding > remaining length $len")
            return len - padding
        }

        fun getDispatcher(ctx: CoroutineContext): Delay {
            val key = ContinuationInterceptor
            val e = ctx[key]
            // Falls back to the default delay when the context's interceptor is no Delay.
            return if (e is Delay) e else kotlinx.coroutines.DefaultDelay
        }

        suspend fun delayCoroutine(timeMillis: Long) {
            // A zero or negative delay returns without suspending.
            if (timeMillis <= 0) return
            suspendCancellableCoroutine<Unit> { cont ->
                if (timeMillis < Long.MAX_VALUE) {
                    getDispatcher(cont.context).scheduleResumeAfterDelay(timeMillis, cont)
                }
            }
        }

        @JvmStatic
        fun checkAndMark(builder: MutableList<Any?>): List<Any?> {
            // A sub-list builder cannot be built; the builder turns read-only and an empty one is
            // replaced by the shared empty list.
            return (builder as kotlin.collections.builders.ListBuilder<Any?>).build()
        }

        fun createUnintercepted(receiver: Any?, completion: Continuation<Any?>, block: Function2<Any?, Any?, Any?>): Continuation<Any?> {
            // A compiled suspend lambda creates its own continuation; other blocks get a wrapper.
            return if (block is kotlin.coroutines.jvm.internal.BaseContinuationImpl) {
                block.create(receiver, completion) as Continuation<Any?>
            } else {
                (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion) as Continuation<Any?>
            }
        }

        @JvmStatic
        fun drawStrengthIcon(ky: HudRenderer, c: Canvas, x: Float, y: Float, size: Float, level: Int, alpha: Float) {
            // The magnitude of level picks one of six shapes and is clamped, so 0 gives tier 1 and
            // both 8 and -8 give tier 6; only a positive level uses the active colors.
            val tier = Math.abs(level).coerceIn(1, 6)
            val active = level > 0
            val isAlly = ChessView.scoreTables
            val colorA = LifecycleScopes.withAlpha(if (active) -13355972 else -3946286, alpha)
            val paths = ChessView.pieceIcons
            // Each tier's path is built once, stored back into ChessView.pieceIcons and reused on
            // later calls, so changing the shape code does not affect a path that is already
            // cached.
            val path = paths[tier] ?: run {
                // Base plate shared by tiers 2, 4, 5 and the else branch, which only tier 6
                // reaches; tiers 1 and 3 use narrower plates.
                val pathA = roundRectPath(-32f, 30f, 32f, 44f, 7f)
                val generated = when (tier) {
                    1 -> unionPaths(roundRectPath(-28f, 30f, 28f, 44f, 7f), polygonPath(-18f, 32f, -9f, 0f, 9f, 0f, 18f, 32f), roundRectPath(-15f, -6f, 15f, 3f, 4f), circlePath(0f, -18f, 14f))
                    2 -> unionPaths(pathA, polygonPath(-20f, 32f, -12f, 8f, -30f, 2f, -36f, -8f, -22f, -30f, -14f, -46f, -6f, -34f, 8f, -36f, 22f, -22f, 28f, 0f, 24f, 32f))
                    3 -> unionPaths(roundRectPath(-30f, 30f, 30f, 44f, 7f), polygonPath(-18f, 32f, -8f, 4f, 8f, 4f, 18f, 32f), roundRectPath(-16f, -2f, 16f, 6f, 4f), Path().apply { addOval(RectF(-15f, -36f, 15f, 2f), Path.Direction.CW) }, circlePath(0f, -41f, 6f))
                    4 -> unionPaths(pathA, polygonPath(-23f, 32f, -18f, -12f, 18f, -12f, 23f, 32f), polygonPath(-27f, -10f, -27f, -40f, -16f, -40f, -16f, -30f, -5.5f, -30f, -5.5f, -40f, 5.5f, -40f, 5.5f, -30f, 16f, -30f, 16f, -40f, 27f, -40f, 27f, -10f))
                    5 -> unionPaths(pathA, polygonPath(-22f, 32f, -14f, 2f, 14f, 2f, 22f, 32f), roundRectPath(-18f, -4f, 18f, 4f, 4f), polygonPath(-17f, -2f, -30f, -28f, -16f, -14f, -8f, -34f, 0f, -16f, 8f, -34f, 16f, -14f, 30f, -28f, 17f, -2f), circlePath(-30f, -31f, 5f), circlePath(-8f, -37f, 5f), circlePath(8f, -37f, 5f), circlePath(30f, -31f, 5f))
                    else -> unionPaths(pathA, polygonPath(-22f, 32f, -14f, -2f, 14f, -2f, 22f, 32f), roundRectPath(-18f, -6f, 18f, 2f, 4f), roundRectPath(-20f, -26f, 20f, -6f, 10f), roundRectPath(-4f, -48f, 4f, -24f, 2f), roundRectPath(-12f, -42f, 12f, -34f, 2f))
                }
                paths[tier] = generated
                generated
            }
            // Shapes are defined in units around the origin, so translating to (x, y) and scaling
            // by size / 100 makes one unit size / 100 pixels; with size 50 each unit is half a
            // pixel.
            c.save(); c.translate(x, y)
            val sc = size / 100f; c.scale(sc, sc)
            val fill = ky.fillPaint
            fill.shader = null
            fill.color = LifecycleScopes.withAlpha(1426063360, alpha)
            // Draws a shadow copy offset by (3, 5) units first, then moves back so the body is
            // painted over it.
            c.translate(3f, 5f); c.drawPath(path, fill)
            c.translate(-3f, -5f)
            fill.color = LifecycleScopes.withAlpha(if (active) -461590 else -14013645, alpha)
            c.drawPath(path, fill)
            // The outline color colorA is kept on the stroke paint for the detail lines drawn
            // after it.
            val stroke = ky.strokePaint
            stroke.shader = null
            stroke.color = colorA
            stroke.strokeWidth = 4.5f
            c.drawPath(path, stroke)
            // Interior details exist only for tiers 3 and 2 and are drawn after the outline, so
            // they sit on top; tier 2 reuses the fill paint in the outline color for its dot.
            when (tier) {
                3 -> c.drawLine(5f, -27f, -4f, -14f, stroke)
                2 -> { fill.color = colorA; c.drawCircle(-17f, -18f, 3.5f, fill); c.drawLine(-31f, -4f, -24f, -6f, stroke) }
            }
            // A line across the top edge of the base plate, at y = 30, where every plate begins.
            c.drawLine(-24f, 30f, 24f, 30f, stroke)
            // Pairs with the save above, so the caller's canvas transform is left unchanged.
            c.restore()
        }

        @JvmStatic
        fun drawDirectionMarker(ky: HudRenderer, c: Canvas, path: Path, x: Float, y: Float, dirX: Float, dirY: Float, scale: Float, highlighted: Boolean) {
            val outlineColor = if (highlighted) -7464165 else -16032200
            val fillColor = if (highlighted) -38037 else -8588644
            val b = ky.strokePaint
            b.shader = null
            b.color = outlineColor
            // The path is stroked twice, first wide in the outline color and then narrower in the
            // fill color, so a border of (48 - 36) / 2 = 6 units times scale shows on each side.
            b.strokeWidth = 48f * scale
            c.drawPath(path, b)
            b.color = fillColor
            b.strokeWidth = 36f * scale
            c.drawPath(path, b)
            // The head circle gets the same 6-unit ring, from radii 29 and 23.
            ky.fillCircle(c, x, y, scale * 29f, outlineColor)
            ky.fillCircle(c, x, y, scale * 23f, fillColor)
            // (px, dirX) is (-dirY, dirX), the direction turned a quarter turn, and it spaces the
            // two dots sideways. dirX and dirY are used as given, so only a unit vector keeps the
            // offsets at the sizes written here.
            val px = -dirY
            for (side in intArrayOf(-1, 1)) {
                val sideF = side.toFloat()
                // For direction (1, 0), scale 1 and (x, y) at (0, 0), the dots land at (8, -11)
                // and (8, 11), and their inner dots land 2.5 units further along the direction, at
                // (10.5, ±11).
                val sx = px * 11f * scale * sideF + (dirX * 8f * scale + x)
                val sy = 11f * dirX * scale * sideF + (dirY * 8f * scale + y)
                ky.fillCircle(c, sx, sy, scale * 8f, -1)
                ky.fillCircle(c, dirX * 2.5f * scale + sx, 2.5f * dirY * scale + sy, scale * 4.5f, -15719398)
            }
        }

        // Layers filled circles and one stroke through HudRenderer helpers, all sized in
        // proportion to size. The first circle is offset by (2, 4) pixels beneath the rest, three
        // overlapping circles of one color form the body, and each later circle is painted over
        // the earlier ones.
        fun drawBadge(ky: HudRenderer, canvas: Canvas, x: Float, y: Float, size: Float) {
            ky.fillCircle(canvas, x + 2f, y + 4f, size, 1073741824)
            ky.strokeLine(canvas, x, y - 0.7f * size, x + size * 0.2f, y - 1.25f * size, size * 0.18f, -9748961)
            ky.fillCircle(canvas, x - size * 0.36f, y, size * 0.78f, -1754811)
            ky.fillCircle(canvas, x + size * 0.36f, y, size * 0.78f, -1754811)
            ky.fillCircle(canvas, x, 0.1f * size + y, size * 0.85f, -1754811)
            ky.fillCircle(canvas, 0.55f * size + x, y - 1.05f * size, size * 0.3f, -12723068)
            ky.fillCircle(canvas, x - 0.38f * size, y - 0.28f * size, size * 0.2f, -1711276033)
        }

        suspend fun awaitWhenStarted(lifecycle: Lifecycle) {
            // STARTED or RESUMED returns at once without suspending.
            if (lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) return
            var observer: androidx.lifecycle.LifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Any?> { cont ->
                    val listener = ResumeOnStartObserver(cont)
                    // Stored before addObserver so that the finally block can remove the observer
                    // whether the coroutine was resumed or cancelled.
                    observer = listener
                    lifecycle.addObserver(listener)
                }
            } finally {
                observer?.let { lifecycle.removeObserver(it) }
            }
        }

        // Starts the activity class returned by LifecycleScopes.playerActivityClass, passing the
        // URL built by HostCache.buildMovieUrl from the stored user and pass, along with the
        // title, the id, kind "movie" and the desde_cero flag taken from fromStart.
        @JvmStatic
        fun openMovie(activity: Activity, prefs: SettingsStore, id: Long, name: String, ext: String, fromStart: Boolean) {
            val vpacla = VodPlayerActivity.Companion
            val playerClass = LifecycleScopes.playerActivityClass()
            val hostPrefix = HostCache.host
            activity.startActivity(Intent(activity, playerClass).apply {
                putExtra("url", HostCache.buildMovieUrl(prefs.user, prefs.pass, id, ext)); putExtra("title", name); putExtra("id", id)
                putExtra("kind", "movie"); putExtra("desde_cero", fromStart)
            })
        }

        // Chooses the screen by file.index: 1 opens the series detail activity, 2 opens the TV
        // activity with the stream id and rd_completa set, and any other value opens the movie
        // detail activity with the extension. The fields are reused, with file.size sent as the id
        // and file.path as the poster.
        @JvmStatic
        fun openRedItem(activity: Activity, file: MediaFile2) {
            val poster = file.path; val name = file.name; val id = file.size
            when (file.index) {
                1 -> activity.startActivity(StringUtils3.checkedIntent(name, "nombre", activity, FichaSerieRed::class.java).putExtra("series_id", id).putExtra("series_name", name).putExtra("series_poster", poster))
                2 -> activity.startActivity(Intent(activity, TvRedActivity::class.java).putExtra("stream_id", id).putExtra("rd_completa", true))
                else -> { val extension = file.extension; activity.startActivity(StringUtils3.checkedIntent(extension, "ext", activity, FichaPeliRed::class.java).putExtra("id", id).putExtra("name", name).putExtra("poster", poster).putExtra("ext", extension)) }
            }
        }

        @JvmStatic
        fun openIboProItem(activity: Activity, item: CatalogItem4) {
            val kind = item.kind; val poster = item.posterUrl; val name = item.title; val id = item.id
            // Kind 1 opens the series detail activity; every other kind opens the movie detail
            // activity, which also receives the item's extension.
            if (kind == 1) activity.startActivity(Intent(activity, FichaSerieIboPro::class.java).putExtra("series_id", id).putExtra("series_name", name).putExtra("series_poster", poster))
            else activity.startActivity(Intent(activity, FichaPeliIboPro::class.java).putExtra("id", id).putExtra("name", name).putExtra("poster", poster).putExtra("ext", item.extension))
        }

        fun bindCardView(v: View, x: VodItem) {
            // The child indexes follow the order in which createCardLayout adds them: image, title
            // text, then the bottom strip whose first child is the label.
            val card = v as FrameLayout; val img = card.getChildAt(0) as ImageView; val title = card.getChildAt(1) as TextView
            val gradient = card.getChildAt(2) as FrameLayout; val label = gradient.getChildAt(0) as TextView
            // A null or blank subtitle counts as no poster.
            val posterUrl = x.subtitle?.takeIf { !it.isBlank() }
            val patterns = TitleCleaner3.TAGS
            val clean = TitleCleaner3.cleanTitle(x.name)
            card.contentDescription = clean; label.text = clean
            // Position 2 fits the whole image inside the card; every other position crops the
            // image to fill it.
            img.scaleType = if (x.position == 2) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            val overlay = card.getChildAt(2)
            // Without a poster, the cleaned title is shown in the card body and the bottom strip
            // is hidden but keeps its space; with a poster, the body text is cleared and the strip
            // shows the label.
            title.text = if (posterUrl == null) clean else ""
            overlay.visibility = if (posterUrl == null) View.INVISIBLE else View.VISIBLE
            // Loads through Coil's shared image loader. With no poster the request data is null,
            // and the listener is given the title view, the cleaned text and the strip.
            val loader = coil.Coil.imageLoader(img.context)
            val request = ImageRequest.Builder(img.context)
            request.data(posterUrl)
            request.target(img)
            request.crossfade(true)
            // Asks for a 240 by 350 pixel image.
            request.size(240, 350)
            request.listener(TextStatusListener(title, clean, overlay, 1))
            loader.enqueue(request.build())
        }

        @JvmStatic
        fun createCardLayout(activity: BaseActivity, eg: ViewFactory2, widthDp: Int = 84, heightDp: Int = 118): FrameLayout {
            val card = FrameLayout(activity).apply {
                isFocusable = true; isClickable = true
                background = eg.shapeDrawableAlt(-15066074, 6)
                // Clips the children to the outline of the background drawable.
                outlineProvider = ViewOutlineProvider.BACKGROUND; clipToOutline = true
                foreground = eg.focusFrameDrawable()
            }
            // Child 0: the poster image, filling the card.
            ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }.also { card.addView(it, FrameLayout.LayoutParams(eg.fillSize, eg.fillSize)) }
            // Child 1: a centred title text, filling the card.
            eg.titleText("", 10f, -1381654, 4).apply { gravity = Gravity.CENTER; setPadding(eg.pxValue(6), 0, eg.pxValue(6), 0) }
                .also { card.addView(it, FrameLayout.LayoutParams(eg.fillSize, eg.fillSize)) }
            // Child 2: a strip with the gradient background from ViewFactory2.gradientGamma,
            // holding an all-caps caption at its bottom edge.
            val othersAttemptToWrite = FrameLayout(activity).apply { background = ViewFactory2.gradientGamma(GradientDrawable.Orientation.BOTTOM_TOP, -234156781, -871690989, 724243) }
            eg.textViewCore("", 7f, -1, true, 2).apply { isAllCaps = true; setPadding(eg.pxValue(5), 0, eg.pxValue(5), eg.pxValue(6)) }
                .also { othersAttemptToWrite.addView(it, FrameLayout.LayoutParams(eg.fillSize, eg.wrapSize, Gravity.BOTTOM)) }
            card.addView(othersAttemptToWrite, FrameLayout.LayoutParams(eg.fillSize, eg.pxValue(46), Gravity.BOTTOM))
            // Uses RecyclerView.LayoutParams, so the card is sized as a RecyclerView item; widthDp
            // and heightDp default to 84 and 118 and pass through eg.pxValue, with eg.pxValue(10)
            // as the end margin.
            card.layoutParams = RecyclerView.LayoutParams(eg.pxValue(widthDp), eg.pxValue(heightDp)).apply { marginEnd = eg.pxValue(10) }
            card.onFocusChangeListener = FocusDispatcher2(eg, 19)
            return card
        }

        // Turns text into a whole number. A colon form reads the first two fields as hours and
        // minutes and returns the total in minutes, adding one when a third field is 30 or more,
        // so "1:30:45" gives 60 + 30 + 1 = 91. Text without a colon returns its first run of
        // digits, so "95 min" gives 95. Empty, null or digit-free text gives 0.
        fun parseDurationSeconds(s: String?): Int {
            val value = s?.trim()?.toString().orEmpty()
            if (value.isEmpty()) return 0
            val parts = value.split(":")
                .mapNotNull { it.trim().toIntOrNull() }
            if (parts.size >= 2 && ':' in value) {
                val h = parts[0] * 60
                val m = parts[1]
                val s2 = if (parts.size >= 3 && parts[2] >= 30) 1 else 0
                return h + m + s2
            }
            return Regex("\\d+").find(value)?.value?.toIntOrNull() ?: 0
        }

        /** Parses an HTTP date from the first [end] characters of [s]; returns epoch milliseconds (UTC). */
        fun parseHttpDate(end: Int, s: String): Long {
            // Skips leading delimiters. Each loop step then covers one token and gives it to the
            // first still-empty field whose pattern matches the whole token.
            var pos = skipToken(0, end, s, false)
            val matcher = TIME_PATTERN.matcher(s)
            var year = -1
            var hour = -1
            var dayOfMonth = -1
            var month = -1
            var minute = -1
            var second = -1
            while (pos < end) {
                val tokenEnd = skipToken(pos + 1, end, s, true)
                // The region limits matches() to exactly this token.
                matcher.region(pos, tokenEnd)
                if (hour == -1 && matcher.usePattern(TIME_PATTERN).matches()) {
                    hour = matcher.group(1)!!.toInt()
                    minute = matcher.group(2)!!.toInt()
                    second = matcher.group(3)!!.toInt()
                } else if (dayOfMonth == -1 && matcher.usePattern(DAY_OF_MONTH_PATTERN).matches()) {
                    dayOfMonth = matcher.group(1)!!.toInt()
                } else if (month == -1 && matcher.usePattern(MONTH_PATTERN).matches()) {
                    // Lowercased so that indexOf finds it in the lowercase pattern text: "jan" is
                    // at index 5 and 5 / 4 gives 1, while "dec" is at index 49 and gives 12.
                    val monthString = matcher.group(1)!!.lowercase(Locale.US)
                    // The match position is divided by 4, so month names in MONTH_PATTERN must
                    // sit 4 characters apart; the result is treated as 1-based below.
                    month = MONTH_PATTERN.pattern().indexOf(monthString) / 4
                } else if (year == -1 && matcher.usePattern(YEAR_PATTERN).matches()) {
                    year = matcher.group(1)!!.toInt()
                }
                // Moves past the delimiters after the token to the start of the next one.
                pos = skipToken(tokenEnd + 1, end, s, false)
            }
            // Two-digit years: 70-99 are 19xx, 0-69 are 20xx.
            if (year in 70..99) year += 1900
            if (year in 0..69) year += 2000
            // A field that was never found stays -1 and fails these checks with
            // IllegalArgumentException; 1601 is the lowest year accepted.
            require(year >= 1601)
            require(month != -1)
            require(dayOfMonth in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)
            val calendar: Calendar = GregorianCalendar(okhttp3.internal.UTC)
            // Non-lenient, so a day past the end of its month, such as day 31 in a 30-day month,
            // throws when timeInMillis is computed instead of rolling into the next month.
            calendar.isLenient = false
            calendar.set(Calendar.YEAR, year)
            // Calendar months are 0-based, while the parsed month is 1-based.
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        @Throws(androidx.media3.common.util.GlUtil.GlException::class)
        fun checkRequirement(message: String, condition: Boolean) {
            if (!condition) {
                throw androidx.media3.common.util.GlUtil.GlException(message)
            }
        }

        @Throws(androidx.media3.common.util.GlUtil.GlException::class)
        fun checkGlError() {
            val message = StringBuilder()
            var firstError = true
            while (true) {
                val errorCode = GLES20.glGetError()
                if (errorCode == GLES20.GL_NO_ERROR) {
                    break
                }
                if (!firstError) {
                    message.append('\n')
                }
                var errorString: String? = GLU.gluErrorString(errorCode)
                if (errorString == null) {
                    errorString = "error code: 0x" + Integer.toHexString(errorCode)
                }
                message.append("glError: ").append(errorString)
                firstError = false
            }
            if (!firstError) {
                throw androidx.media3.common.util.GlUtil.GlException(message.toString())
            }
        }

        fun logInfo(message: String) {
            synchronized(logLock) {
                formatLogMessage(message, null)
            }
        }

        @JvmStatic
        fun findConflicts(tab: IntArray): BooleanArray {
            val bArr = BooleanArray(81)
            for (i in 0 until 81) {
                if (tab[i] != 0) {
                    for (other in i + 1 until 81) {
                        // Comparing each pair once, against later cells only, is enough because
                        // both ends of a pair are marked.
                        if (tab[other] == tab[i] && (i / 9 == other / 9 || i % 9 == other % 9 || boxIndex(i) == boxIndex(other))) {
                            bArr[i] = true
                            bArr[other] = true
                        }
                    }
                }
            }
            return bArr
        }

        @JvmStatic
        fun logWarn(message: String) {
            synchronized(logLock) {
                formatLogMessage(message, null)
            }
        }

        @Throws(ParserException::class)
        @JvmStatic
        fun parseAudioConfig(bits: ParsableBitArray, forceReadToEnd: Boolean): ItemInfo {
            var audioObjectType = bits.readBits(5)
            // 31 is an escape: six more bits plus 32 follow, so 31 followed by 000001 gives 33.
            if (audioObjectType == 31) {
                audioObjectType = bits.readBits(6) + 32
            }
            var sampleRate = readSampleRate(bits)
            var channelConfig = bits.readBits(4)
            val codecs = "mp4a.40.$audioObjectType"
            if (audioObjectType == 5 || audioObjectType == 29) {
                sampleRate = readSampleRate(bits)
                val extensionType = bits.readBits(5)
                audioObjectType = if (extensionType == 31) bits.readBits(6) + 32 else extensionType
                // Object type 22 carries its own channel configuration after the extension fields.
                if (audioObjectType == 22) {
                    channelConfig = bits.readBits(4)
                }
            }
            if (forceReadToEnd) {
                // Only these object types and 19 to 23 go on to the fields below; any other type
                // throws before more bits are read.
                if (audioObjectType != 1 && audioObjectType != 2 && audioObjectType != 3 && audioObjectType != 4 && audioObjectType != 6 && audioObjectType != 7 && audioObjectType != 17) {
                    when (audioObjectType) {
                        19, 20, 21, 22, 23 -> {
                        }
                        else -> throw ParserException.createForUnsupportedContainerFeature("Unsupported audio object type: $audioObjectType")
                    }
                }
                if (bits.readBit()) {
                    logWarn("Unexpected frameLengthFlag = 1")
                }
                // dependsOnCoreCoder: when it is set, a 14-bit core coder delay follows and is
                // skipped.
                if (bits.readBit()) {
                    bits.skipBits(14)
                }
                val extensionFlag = bits.readBit()
                // Channel configuration 0 puts the layout in a program config element, which is
                // not read here, so it throws.
                if (channelConfig == 0) {
                    throw UnsupportedOperationException()
                }
                // Scalable object types 6 and 20 carry a 3-bit layer number.
                if (audioObjectType == 6 || audioObjectType == 20) {
                    bits.skipBits(3)
                }
                if (extensionFlag) {
                    // Type 22 has a 5-bit sub-frame count and an 11-bit layer length, 16 bits in
                    // all.
                    if (audioObjectType == 22) {
                        bits.skipBits(16)
                    }
                    // These error-resilient types carry three 1-bit resilience flags.
                    if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                        bits.skipBits(3)
                    }
                    // The final one-bit extension flag.
                    bits.skipBits(1)
                }
                // Error-resilient types end with a 2-bit epConfig, and values 2 and 3 are
                // rejected.
                when (audioObjectType) {
                    17, 19, 20, 21, 22, 23 -> {
                        val epConfig = bits.readBits(2)
                        if (epConfig == 2 || epConfig == 3) {
                            throw ParserException.createForUnsupportedContainerFeature("Unsupported epConfig: $epConfig")
                        }
                    }
                }
            }
            // channelConfig is 4 bits, so it always falls within the 16 entries: 7 gives 8
            // channels, while 8 gives -1 and throws.
            val channelCount = CHANNEL_CONFIGS[channelConfig]
            if (channelCount == -1) {
                throw ParserException.createForMalformedContainer(null, null)
            }
            return ItemInfo(sampleRate, codecs, channelCount)
        }

        @Throws(ParserException::class)
        fun readSampleRate(bits: ParsableBitArray): Int {
            // Index 15 escapes to an explicit 24-bit rate, which needs 24 bits left in the reader.
            // Indexes 0 to 12 look up SAMPLE_RATES, so 4 gives 44100, and 13 and 14 throw.
            val frequencyIndex = bits.readBits(4)
            return when {
                frequencyIndex == 15 -> {
                    if (bits.bitsLeft() < 24) {
                        throw ParserException.createForMalformedContainer("AAC header insufficient data", null)
                    }
                    bits.readBits(24)
                }
                frequencyIndex < 13 -> SAMPLE_RATES[frequencyIndex]
                else -> throw ParserException.createForMalformedContainer("AAC header wrong Sampling Frequency Index", null)
            }
        }

        // Checks whether the bytes at data's position form a FLAC frame header that matches the
        // stream's metadata. Bytes are consumed on every path and the position is not restored.
        // sampleNumberHolder is set before the block size, sample rate and CRC checks, so a false
        // result may still have changed it.
        fun matchesFrameHeader(data: ParsableByteArray, metadata: FlacStreamMetadata, frameStartMarker: Int, sampleNumberHolder: FlacFrameReader.SampleNumberHolder): Boolean {
            val frameStartPosition = data.position
            val header = data.readUnsignedInt()
            // The top 16 bits hold the sync code and the blocking-strategy bit; frameStartMarker
            // includes that bit, so the bit must match too.
            val syncWord = header ushr 16
            if (syncWord != frameStartMarker.toLong()) {
                return false
            }
            val isVariableBlockSize = (syncWord and 1L) == 1L
            // The remaining fields are the block size, sample rate and channel nibbles, a 3-bit
            // sample size, and a reserved bit that must be 0.
            val blockSizeKey = ((header shr 12) and 0xFL).toInt()
            val sampleRateKey = ((header shr 8) and 0xFL).toInt()
            val channelKey = ((header shr 4) and 0xFL).toInt()
            val bitsPerSampleKey = ((header shr 1) and 7L).toInt()
            val reservedBit = (header and 1L) == 1L
            // Keys 0 to 7 give the channel count minus one; keys 8 to 10 are stereo decorrelation
            // modes, valid only for 2-channel streams; 11 and above never match.
            val channelsMatch = if (channelKey <= 7) channelKey == metadata.channels - 1 else channelKey <= 10 && metadata.channels == 2
            if (channelsMatch && (bitsPerSampleKey == 0 || bitsPerSampleKey == metadata.bitsPerSampleLookupKey) && !reservedBit) {
                val frameNumber: Long = try {
                    // The frame or sample number uses a UTF-8-style variable length; invalid
                    // coding throws NumberFormatException, which counts as no match.
                    data.readUtf8EncodedLong()
                } catch (e: NumberFormatException) {
                    return false
                }
                // With a fixed block size the header counts frames, so frame 3 with a maximum
                // block size of 4096 starts at sample 12288; variable-size streams store the
                // sample number itself.
                sampleNumberHolder.sampleNumber = if (!isVariableBlockSize) frameNumber * metadata.maxBlockSizeSamples else frameNumber
                // Keys 6 and 7 read their size from the bytes after the coded number, so this call
                // must come before any sample rate bytes are read.
                val blockSamples = frameSizeFor(blockSizeKey, data)
                if (blockSamples != -1 && blockSamples <= metadata.maxBlockSizeSamples) {
                    // Sample rate key 0 means the rate comes from the metadata. Keys 1 to 11 must
                    // equal the metadata's lookup key. Keys 12 to 14 read an explicit rate in kHz,
                    // Hz or tens of Hz from the next bytes, and 15 is rejected.
                    if (sampleRateKey != 0) {
                        if (sampleRateKey <= 11) {
                            if (sampleRateKey != metadata.sampleRateLookupKey) {
                                return false
                            }
                        } else {
                            val sampleRateHz = metadata.sampleRate
                            if (sampleRateKey == 12) {
                                if (data.readUnsignedByte() * 1000 != sampleRateHz) return false
                            } else {
                                if (sampleRateKey > 14) return false
                                val sampleRateValue = data.readUnsignedShort()
                                if ((if (sampleRateKey == 14) sampleRateValue * 10 else sampleRateValue) != sampleRateHz) return false
                            }
                        }
                    }
                    val crc = data.readUnsignedByte()
                    val end = data.position - 1
                    // Offsets index data's backing array directly, since frameStartPosition came
                    // from the same position counter.
                    val bytes = data.data
                    // CRC-8 over the header bytes, excluding the CRC byte itself.
                    val crc8 = Util.crc8(bytes, frameStartPosition, end, 0)
                    if (crc == crc8) {
                        return true
                    }
                }
            }
            return false
        }

        fun checkSuspended() {
            val suspended = COROUTINE_SUSPENDED
        }

        // The hex form of the identity hash, which ignores any hashCode override.
        @JvmStatic
        fun identityHex(o: Any?): String = Integer.toHexString(System.identityHashCode(o))

        // Packs a two-byte AudioSpecificConfig: 5 bits of object type, a 4-bit sample rate index
        // split across the two bytes, a 4-bit channel configuration, then three zero bits. Object
        // type 2, index 4 and configuration 2 give the bytes 0x12 0x10.
        fun packAudioConfig(audioObjectType: Int, sampleRateIndex: Int, channelConfig: Int): ByteArray =
            byteArrayOf(
                (((audioObjectType shl 3) and 0xF8) or ((sampleRateIndex shr 1) and 7)).toByte(),
                (((sampleRateIndex shl 7) and 128) or ((channelConfig shl 3) and 120)).toByte()
            )

        // Formats the message and writes it to Log.e while holding logLock.
        fun logError(tag: String, message: String) {
            synchronized(logLock) {
                Log.e(tag, formatLogMessage(message, null))
            }
        }

        // Same as above, with the throwable's stack trace, or the short no-network text, appended
        // by formatLogMessage.
        fun logError(tag: String, message: String, e: Throwable?) {
            synchronized(logLock) {
                Log.e(tag, formatLogMessage(message, e))
            }
        }

        // fromIndex may equal 0 and toIndex may equal size. Out-of-range bounds throw
        // IndexOutOfBoundsException and a reversed range throws IllegalArgumentException, with the
        // bounds checked first.
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        // Widens an IntArray element by element into a new LongArray; a LongArray is returned as
        // the same instance, and any other value, null included, gives null.
        fun toLongArray(serializable: Serializable?): LongArray? =
            when (serializable) {
                is IntArray -> LongArray(serializable.size) { serializable[it].toLong() }
                is LongArray -> serializable
                else -> null
            }

        fun toFloatBuffer(fs: FloatArray): FloatBuffer {
            // Copies the floats into a direct buffer, 4 bytes each in native byte order; flip
            // moves the position back to 0 and sets the limit at the end of the data, so readers
            // see every value.
            val flt = ByteBuffer.allocateDirect(fs.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(fs) as Buffer
            return flt.flip() as FloatBuffer
        }

        /** Returns the first index in [pos, limit) whose date-character status equals `!invert`, or [limit]. */
        fun skipToken(pos: Int, limit: Int, input: String, invert: Boolean): Int {
            var index = pos
            while (index < limit) {
                val charAt = input[index]
                // Date characters are digits, letters, ':' and control or non-ASCII characters
                // other than tab; everything else, such as space, comma, '-' or '/', separates
                // tokens. invert false finds the next token's start, and true finds the end of the
                // current token.
                if ((charAt < ' ' && charAt != '\t' || charAt >= '\u007f'
                            || charAt in '0'..'9'
                            || charAt in 'a'..'z'
                            || charAt in 'A'..'Z'
                            || charAt == ':') == !invert
                ) {
                    return index
                }
                index++
            }
            return limit
        }

        fun formatLogMessage(message: String, e: Throwable?): String {
            var stackTraceText: String? = null
            if (e != null) {
                synchronized(logLock) {
                    var cause: Throwable? = e
                    // Walks the cause chain; an UnknownHostException anywhere in it replaces the
                    // whole trace with one short line.
                    while (true) {
                        if (cause == null) {
                            // When no such cause is found, the full trace of e is used, trimmed
                            // and with tabs turned into four spaces.
                            stackTraceText = Log.getStackTraceString(e).trim { it <= ' ' }.replace("\t", "    ")
                            break
                        }
                        if (cause is UnknownHostException) {
                            stackTraceText = "UnknownHostException (no network)"
                            break
                        }
                        cause = cause.cause
                    }
                }
            }
            // Without a throwable the message is returned unchanged.
            if (TextUtils.isEmpty(stackTraceText)) {
                return message
            }
            // Each trace line is indented by two spaces, and the block follows the message on its
            // own lines and ends with a newline.
            val formatted = stackTraceText!!.replace("\n", "\n  ")
            return StringBuilder(message).append("\n  ").append(formatted).append('\n').toString()
        }

        @Throws(androidx.media3.common.util.GlUtil.GlException::class)
        fun setTextureParams(target: Int, texture: Int) {
            GLES20.glBindTexture(target, texture)
            checkGlError()
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            checkGlError()
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            checkGlError()
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            checkGlError()
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            checkGlError()
        }

        /** Index (0-8) of the 3x3 box containing the given cell of a 9x9 grid. */
        fun boxIndex(cell: Int): Int =
            ((cell % 9) / 3) + ((cell / 27) * 3)

        // Finds the table indexes for sampleRate and channels and packs them with object type 2;
        // the loops keep the last match, so 44100 Hz stereo gives index 4 and configuration 2. A
        // rate that is not in the table, or a count missing from CHANNEL_CONFIGS such as 9, throws
        // IllegalArgumentException.
        fun buildAudioSpecificConfig(sampleRate: Int, channels: Int): ByteArray {
            var rateIndex = -1
            for (i in 0 until 13) {
                if (sampleRate == SAMPLE_RATES[i]) {
                    rateIndex = i
                }
            }
            var channelIndex = -1
            for (i2 in 0 until 16) {
                if (channels == CHANNEL_CONFIGS[i2]) {
                    channelIndex = i2
                }
            }
            if (rateIndex == -1 || channelIndex == -1) {
                throw IllegalArgumentException("Invalid sample rate or number of channels: $sampleRate, $channels")
            }
            return packAudioConfig(2, rateIndex, channelIndex)
        }

        // Maps a FLAC block size key to samples per block. Key 1 is 192. Keys 2 to 5 double from
        // 576, so 3 gives 1152. Keys 8 to 15 double from 256, so 15 gives 32768. Keys 6 and 7 read
        // an 8-bit or 16-bit stored value and add one. Key 0 gives -1.
        fun frameSizeFor(blockSizeKey: Int, data: ParsableByteArray): Int =
            when (blockSizeKey) {
                1 -> 192
                2, 3, 4, 5 -> 576 shl (blockSizeKey - 2)
                6 -> data.readUnsignedByte() + 1
                7 -> data.readUnsignedShort() + 1
                8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl (blockSizeKey - 8)
                else -> -1
            }

        // Fills the cells in index order, starting at index, trying digits in random order. A
        // digit that leads to a dead end is removed from the grid and from all three masks before
        // the next digit is tried. Returns true once all 81 cells are filled, leaving a random
        // complete grid in grid; because the search is exhaustive, it succeeds from an empty grid.
        @JvmStatic
        fun solveCell(rows: IntArray, cols: IntArray, boxes: IntArray, random: kotlin.random.Random, grid: IntArray, index: Int): Boolean {
            if (index == 81) return true
            val r = index / 9
            val c = index % 9
            // A digit d is free when bit 1 shl d is clear in the combined row, column and box
            // mask.
            val used = rows[r] or cols[c] or boxes[boxIndex(index)]
            for (num in (1..9).shuffled(random)) {
                val bit = 1 shl num
                if (used and bit == 0) {
                    grid[index] = num
                    rows[r] = rows[r] or bit
                    cols[c] = cols[c] or bit
                    boxes[boxIndex(index)] = boxes[boxIndex(index)] or bit
                    if (solveCell(rows, cols, boxes, random, grid, index + 1)) return true
                    rows[r] = rows[r] and bit.inv()
                    cols[c] = cols[c] and bit.inv()
                    boxes[boxIndex(index)] = bit.inv() and boxes[boxIndex(index)]
                    grid[index] = 0
                }
            }
            return false
        }

        /** Sudoku: how many givens a new puzzle keeps, by level (Fácil, Medio, Difícil). */
        @JvmField
        val sizeTable = intArrayOf(38, 30, 25)

        /**
         * Counts solutions of [grid] into [solutions] until [limit] is reached; sets [aborted]
         * once more than [maxSteps] search steps were taken.
         */
        @JvmStatic
        fun countSolutions(solutions: kotlin.jvm.internal.Ref.IntRef, limit: Int, aborted: kotlin.jvm.internal.Ref.BooleanRef, steps: kotlin.jvm.internal.Ref.IntRef, maxSteps: Int, grid: IntArray, rows: IntArray, cols: IntArray, boxes: IntArray) {
            // Once limit is reached or the search has been aborted, every pending call returns
            // without touching the grid.
            if (solutions.element < limit && !aborted.element) {
                steps.element = steps.element + 1
                if (steps.element > maxSteps) {
                    aborted.element = true
                    return
                }
                // Picks the empty cell with the fewest candidates; bestCount starts at 10, above
                // the largest possible count of 9.
                var bestCell = -1
                var bestCount = 10
                var bestMask = 0
                for (cell in 0 until 81) {
                    if (grid[cell] == 0) {
                        // Candidates are the clear bits among 1 to 9, since 0x3fe keeps exactly
                        // bits 1 through 9; a cell whose row, column and box use 1, 2 and 5 gets a
                        // mask with six bits set.
                        val mask = (rows[cell / 9] or cols[cell % 9] or boxes[boxIndex(cell)]).inv() and 0x3fe
                        val bitCount = Integer.bitCount(mask)
                        if (bitCount < bestCount) {
                            bestCell = cell
                            bestMask = mask
                            // A cell with zero or one candidate is taken at once; with zero, the
                            // mask is empty, the loop below does nothing and this branch is cut
                            // off.
                            if (bitCount <= 1) {
                                break
                            }
                            bestCount = bitCount
                        }
                    }
                }
                // No empty cell is left, so the grid is full and one solution is counted.
                if (bestCell < 0) {
                    solutions.element = solutions.element + 1
                    return
                }
                var remaining = bestMask
                while (remaining != 0) {
                    // Isolates the lowest set bit, whose trailing-zero count is the digit: bit
                    // value 8, binary 1000, places 3.
                    val bit = -remaining and remaining
                    remaining = remaining xor bit
                    grid[bestCell] = Integer.numberOfTrailingZeros(bit)
                    val row = bestCell / 9
                    rows[row] = rows[row] or bit
                    val col = bestCell % 9
                    cols[col] = cols[col] or bit
                    boxes[boxIndex(bestCell)] = boxes[boxIndex(bestCell)] or bit
                    countSolutions(solutions, limit, aborted, steps, maxSteps, grid, rows, cols, boxes)
                    val cleared = bit.inv()
                    rows[row] = rows[row] and cleared
                    cols[col] = cols[col] and cleared
                    boxes[boxIndex(bestCell)] = cleared and boxes[boxIndex(bestCell)]
                    grid[bestCell] = 0
                    // Stops trying further digits once enough solutions are found or the step
                    // budget has run out; with limit 2, the search ends as soon as a second
                    // solution appears.
                    if (solutions.element >= limit || aborted.element) {
                        return
                    }
                }
            }
        }

        // Reads a big-endian int count, then that many ints. A count of zero or less gives an
        // empty array, a stream that ends early throws EOFException, and the stream is not closed
        // here.
        fun readIntArray(stream: InputStream): IntArrayBox {
            val input = DataInputStream(stream)
            val values = (1..input.readInt()).map { input.readInt() }
            val result = values.toIntArray()
            return IntArrayBox(result.copyOf(result.size))
        }

        @JvmStatic
        fun logWarnWithThrowable(message: String, e: Throwable?) {
            synchronized(logLock) {
                formatLogMessage(message, e)
            }
        }

        fun logVerbose(message: String) {
            synchronized(logLock) {
                formatLogMessage(message, null)
            }
        }
    }
}
