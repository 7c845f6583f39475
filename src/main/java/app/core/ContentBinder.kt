// The memory-cache check below reads coil internals (hardware-config check, inexact-size rule,
// placeholder flag of the interceptor chain) that coil has no public form of.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.core

import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver
import kotlin.reflect.jvm.internal.impl.load.kotlin.JavaClassDataFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import androidx.emoji2.text.EmojiMetadata
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.media3.common.StreamKey
import androidx.media3.common.util.HandlerWrapper
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.EventListener
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.DecodeUtils
import coil.intercept.Interceptor
import coil.intercept.RealInterceptorChain
import coil.key.Keyer
import coil.memory.MemoryCache
import coil.request.Options
import coil.request.RequestService
import coil.size.Dimension
import coil.size.Size
import coil.transform.Transformation
import coil.util.allowInexactSize
import okio.Buffer
import okio.ByteString
import androidx.media3.exoplayer.source.MediaSource
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lantatix.canales.TopCropImageView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.zion.FichaSerieZionActivity
import com.ziontv.tv.R

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.Locale

/**
 * Several small behaviours share this class; [type] selects the one an instance performs,
 * and [first] / [second] hold the objects that behaviour works on.
 */
class ContentBinder(@JvmField var first: Any?, @JvmField val type: Int, @JvmField var second: Any?) :
    TextFilter, ImageRequest.Listener, HlsPlaylistParserFactory, ParsingLoadable.Parser<HlsPlaylist>, ClassDataFinder, DrmSessionEventListener, MediaSourceEventListener {

    /**
     * Builds an instance of type 0 for an EditText. The EmojiTextWatcher it attaches is kept in
     * second. The EditText also gets a CustomEditableFactory that every instance shares.
     */
    constructor(editText: EditText) : this(editText, 0, null) {
        val watcher = EmojiTextWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // The first null test skips the lock once the factory exists. The second test, inside the
        // lock, stops two threads that both passed the first test from each creating and
        // publishing a factory.
        if (CustomEditableFactory.instance == null) {
            synchronized(CustomEditableFactory.lock) {
                if (CustomEditableFactory.instance == null) {
                    val factory = CustomEditableFactory()
                    // Class.forName can throw for the named layout class. The throwable is
                    // swallowed, so the factory is still published, and editableClass keeps
                    // whatever value it already had.
                    try {
                        CustomEditableFactory.editableClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            CustomEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    // The instance is assigned only after the editableClass lookup has been tried,
                    // and inside the lock, so a thread that finds it non-null under the lock gets
                    // a fully set-up factory.
                    CustomEditableFactory.instance = factory
                }
            }
        }
        // Runs whether this call or an earlier one created the factory, so every EditText passed
        // in ends up with the same shared instance.
        editText.setEditableFactory(CustomEditableFactory.instance)
    }

    /**
     * Type 16 gets an empty HashMap in first, which getUnmodifiableMap later snapshots. Every
     * other type gets a 512-byte growable stream in first, with a DataOutputStream over it in
     * second, and serialize reuses that pair on each call.
     */
    constructor(type: Int) : this(null, type, null) {
        when (type) {
            16 -> first = HashMap<String, Any?>()
            else -> {
                val stream = ByteArrayOutputStream(512)
                first = stream
                second = DataOutputStream(stream)
            }
        }
    }

    /**
     * Gradient stops of type 14: colors go into first as an IntArray and positions into second as
     * a FloatArray, both sized by colors. A positions list shorter than colors throws
     * IndexOutOfBoundsException. Elements that are not boxed Int or Float throw
     * ClassCastException.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) : this(IntArray(colors.size), 14, FloatArray(colors.size)) {
        val size = colors.size
        for (i in 0 until size) {
            (first as IntArray)[i] = colors[i] as Int
            (second as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two stops at positions 0 and 1, so the gradient runs evenly from startColor to endColor.
     */
    constructor(startColor: Int, endColor: Int) : this(intArrayOf(startColor, endColor), 14, floatArrayOf(0.0f, 1.0f))

    /**
     * Three stops, with centerColor exactly halfway, at position 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) :
        this(intArrayOf(startColor, centerColor, endColor), 14, floatArrayOf(0.0f, 0.5f, 1.0f))

    /**
     * Screen frame of type 27. first is the root FrameLayout and second is a content FrameLayout
     * that fills it, where callers put their own views. The header and corner logo are optional
     * overlays on top of that content.
     */
    constructor(a: Activity, nombre: String, showCornerLogo: Boolean, showHeader: Boolean) :
        this(FrameLayout(a), 27, FrameLayout(a)) {
        val scaler = ViewFactory2(a, 5)
        val root = first as FrameLayout
        val content = second as FrameLayout
        // Locale.ROOT keeps the upper-casing the same on every device, so a locale such as Turkish
        // cannot change how letters like i are mapped.
        val upperName = nombre.uppercase(Locale.ROOT)
        val label = scaler.label(upperName, 46, -1, true, 1)
        root.setBackgroundColor(-15987700)
        // The content layer is added before the label and logos. FrameLayout draws children in the
        // order they were added, so the overlays end up drawn above the content.
        root.addView(content, FrameLayout.LayoutParams(scaler.matchParent, scaler.matchParent))
        if (showHeader) {
            root.addView(label, scaler.layoutParams(76, 40, 700, scaler.wrapContent))
            val logo = ImageView(a)
            logo.scaleType = ImageView.ScaleType.FIT_CENTER
            logo.isFocusable = false
            root.addView(logo, scaler.layoutParams(840, 25, 300, 90))
            ActivationStore.refreshLogo(logo)
        }
        if (showCornerLogo) {
            val logo = ImageView(a)
            logo.scaleType = ImageView.ScaleType.FIT_END
            logo.isFocusable = false
            logo.alpha = 0.92f
            // The corner logo is placed by the gravity passed here plus the right and bottom
            // margins below, rather than by x and y offsets as the header views are.
            val params = FrameLayout.LayoutParams(scaler.px(300), scaler.px(96), 8388693)
            params.rightMargin = scaler.px(56)
            params.bottomMargin = scaler.px(26)
            root.addView(logo, params)
            ActivationStore.refreshLogo(logo)
        }
    }

    /**
     * Type 28 pairs a child holder (first) with the registry (second). The media and DRM event
     * callbacks below need both: the holder to map ids and the registry for its event handler.
     */
    constructor(registry: MediaSourceRegistry, holder: MediaSourceRegistry.Holder) : this(holder, 28, registry)

    /**
     * Rating row of type 4: a horizontal LinearLayout in first holding five star ImageViews. The
     * list of stars is kept in second so setRating can recolour them by index.
     */
    constructor(c: Context, scaler: ViewFactory2) : this(LinearLayout(c), 4, null) {
        val row = first as LinearLayout
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        second = (0 until 5).map { index ->
            val star = ImageView(c)
            star.isFocusable = false
            val params = LinearLayout.LayoutParams(scaler.px(33), scaler.px(33))
            // The start margin goes only on stars after the first, so the gaps fall between stars
            // and the row starts flush with its edge.
            if (index > 0) {
                params.marginStart = scaler.px(3)
            }
            (first as LinearLayout).addView(star, params)
            star
        }
    }

    companion object {

        /**
         * Wraps a memory-cache value in a coil SuccessResult whose source is the memory cache,
         * with the bitmap turned into a BitmapDrawable through the request context's resources. A
         * missing or wrongly typed disk-cache-key extra gives null, and a missing sampled flag
         * gives false.
         */
        @JvmStatic
        fun createResult(chain: Interceptor.Chain?, request: ImageRequest, key: MemoryCache.Key, value: MemoryCache.Value): SuccessResult {
            val drawable = BitmapDrawable(request.context.resources, value.bitmap)
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
            // The placeholder flag is true only when the chain is a RealInterceptorChain that
            // reports it. A null chain, or any other chain type, yields false.
            val isPlaceholderCached = chain is RealInterceptorChain && chain.isPlaceholderCached
            return SuccessResult(
                drawable,
                request,
                DataSource.MEMORY_CACHE,
                key,
                diskCacheKey,
                isSampled,
                isPlaceholderCached
            )
        }

        /**
         * Builds a type 18 instance. first gets a copy of the strings, so the caller's array can
         * change without affecting it, and second gets okio Options whose index i matches data[i].
         * Each string is quoted into one shared buffer and then fully read out, which leaves the
         * buffer empty for the next string.
         */
        @JvmStatic
        fun fromStrings(vararg data: String): ContentBinder {
            return try {
                val encoded = arrayOfNulls<ByteString>(data.size)
                val buffer = Buffer()
                for (i in data.indices) {
                    StringEncoder.writeQuoted(buffer, data[i])
                    buffer.readByte() // drop the first written byte
                    // Reading buffer.size bytes drains everything that is left after the dropped
                    // byte, so no bytes of one string leak into the next string's ByteString.
                    encoded[i] = buffer.readByteString(buffer.size)
                }
                // The loop fills every slot, so requireNoNulls does not throw here.
                ContentBinder(data.clone(), 18, okio.Options.of(*encoded.requireNoNulls()))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }

    /**
     * Called when the image request succeeds. The meaning of first and second depends on type, and
     * any type without a branch does nothing.
     */
    override fun onSuccess(kq: ImageRequest, a: SuccessResult) {
        when (type) {
            // Cross-fade: the image in first fades in while the one in second fades out, both over
            // 900 ms, so the old image stays visible until the new one covers it.
            15 -> {
                ViewAnimations.fadeTo(first as ImageView, 1.0f, 900L)
                ViewAnimations.fadeTo(second as ImageView, 0.0f, 900L)
            }
            21 -> {
                val panel = first as HomeScreen3
                // The backdrop is dimmed to 0.45 alpha when BackdropRules says this background
                // needs it, and shown at full alpha otherwise.
                panel.background.alpha = if (BackdropRules.dimsBackdrop((second as ShowBanner).fondo)) 0.45f else 1.0f
                var targetScale = 1.0f
                // The slow zoom alternates direction. A view already scaled past 1.03 goes back
                // toward 1.0, and any other view grows toward 1.07. For example, scale 1.07 goes
                // to 1.0, and scale 1.0 goes to 1.07.
                if (!(panel.background.scaleX > 1.03f)) {
                    targetScale = 1.07f
                }
                // Cancelling first stops a running zoom from a previous load from competing with
                // the new 14-second animation.
                panel.background.animate().cancel()
                panel.background.animate().scaleX(targetScale).scaleY(targetScale)
                    .setDuration(14000L).setInterpolator(LinearInterpolator()).start()
            }
            22 -> {
                val panel = first as HomeScreen3
                // Identity check: the logo replaces the title only while the loaded item is still
                // the selected one. A late result for an item the user has moved away from leaves
                // the views alone.
                if (panel.selectedItem === second as CatalogItem4?) {
                    panel.logoTitle.visibility = View.VISIBLE
                    panel.titleText.visibility = View.GONE
                }
            }
            24 -> {
                val panel = first as HomeFeaturedScreen
                // Same dimming and alternating slow zoom as type 21, applied to the featured
                // screen's background view.
                panel.backgroundView.alpha = if (BackdropRules.dimsBackdrop((second as MediaInfo).background)) 0.45f else 1.0f
                var targetScale = 1.0f
                if (!(panel.backgroundView.scaleX > 1.03f)) {
                    targetScale = 1.07f
                }
                panel.backgroundView.animate().cancel()
                panel.backgroundView.animate().scaleX(targetScale).scaleY(targetScale)
                    .setDuration(14000L).setInterpolator(LinearInterpolator()).start()
            }
            25 -> {
                val panel = first as HomeFeaturedScreen
                // Same identity guard as type 22: the logo is shown only if currentItem is still
                // the exact entry this request was made for.
                if (panel.currentItem === second as CatalogEntry?) {
                    panel.logoView.visibility = View.VISIBLE
                    panel.titleView.visibility = View.GONE
                }
            }
            else -> { }
        }
    }

    /**
     * Does nothing for every type.
     */
    override fun onStart(kq: ImageRequest) {
        when (type) {
            else -> Unit
        }
    }

    /**
     * Does nothing for every type.
     */
    override fun onCancel(kq: ImageRequest) {
        when (type) {
            else -> Unit
        }
    }

    /**
     * Called when the image request fails. Most types fall back to showing a cleaned text title in
     * place of the missing image.
     */
    override fun onError(kq: ImageRequest, c: ErrorResult) {
        when (type) {
            2 -> {
                val holder = first as ChannelLogoView
                // Swaps to the text label only if the holder still shows the logo URL that failed.
                // The equality check keeps a stale failure from hiding a newer logo.
                if (holder.currentLogo == second as String?) {
                    holder.logoView.visibility = View.GONE
                    holder.label.visibility = View.VISIBLE
                }
            }

            3 -> {
                (first as RowViewHolder).titleView.text = second as String?
            }

            6 -> {
                val data = second as MediaEntry
                (first as TextView).text = TitleCleaner3.cleanTitle(data.name)
            }

            // Retries the backdrop with the URL held in second, using the app-wide coil loader and
            // a 300 ms crossfade. The new request sets no listener, so if it fails too, nothing
            // more happens here.
            7 -> {
                val backdrop = (first as FichaSerieZionActivity).binding.seriesBackdrop as TopCropImageView
                val loader = coil.Coil.imageLoader(backdrop.context)
                val builder = ImageRequest.Builder(backdrop.context)
                builder.data(second as String?)
                builder.target(backdrop)
                builder.crossfade(300)
                loader.enqueue(builder.build())
            }

            8 -> {
                val data = second as com.lantatix.canales.model.Series
                (first as TextView).text = TitleCleaner3.cleanTitle(data.name)
            }

            9 -> {
                val data = second as MediaFile2
                (first as TextView).text = TitleCleaner3.cleanTitle(data.name)
            }

            10 -> {
                val data = second as FileEntry5
                (first as TextView).text = TitleCleaner3.cleanTitle(data.name)
            }

            // Cross-fade binders leave both images as they are when a load fails.
            15 -> { }

            20 -> {
                val screen = first as LiveTvFragment
                screen.posterNameText.text = TitleCleaner3.cleanTitle((second as FileEntry5).name)
            }

            23 -> {
                // The stream name is trimmed of surrounding whitespace before it is shown. The
                // label is made visible because it may have been hidden while an image was
                // expected.
                val name = (second as LiveStream).name.trim()
                val label = first as TextView
                label.text = name
                label.visibility = View.VISIBLE
            }

            // These types change nothing on error, so their views keep whatever they showed
            // before.
            21, 22, 24, 25 -> { }

            else -> {
                // Every type not listed above lands here and expects a CatalogEntry in second, so
                // any other object there throws ClassCastException.
                val data = second as CatalogEntry
                (first as TextView).text = TitleCleaner3.cleanTitle(data.name)
            }
        }
    }

    /**
     * Returns a type 12 parser that wraps the parser made by the factory in first and carries the
     * stream-key list in second. parse then applies that list to each playlist.
     */
    override fun createPlaylistParser(masterPlaylist: HlsMultivariantPlaylist, previousPlaylist: HlsMediaPlaylist?): ParsingLoadable.Parser<HlsPlaylist> {
        return ContentBinder((first as HlsPlaylistParserFactory).createPlaylistParser(masterPlaylist, previousPlaylist), 12, second as List<*>?)
    }

    /**
     * Same wrapping as the overload above, for the case where no multivariant playlist is known
     * yet.
     */
    override fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> {
        return ContentBinder((first as HlsPlaylistParserFactory).createPlaylistParser(), 12, second as List<*>?)
    }

    /**
     * Each media and DRM callback follows the same pattern. resolvePair maps the child's window
     * and period into the registry's terms, and if the period is still active, a task is posted to
     * the registry's event handler. The task is built with a constant that differs per callback.
     * Events for inactive periods are dropped.
     */
    override fun onDrmKeysRestored(windowIndex: Int, periodId: MediaSource.MediaPeriodId?) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(PeriodEventTask(this, pair, 1))
        }
    }

    override fun onLoadCompleted(windowIndex: Int, periodId: MediaSource.MediaPeriodId?, loadInfo: LoadEventInfo, loadData: MediaLoadData) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(LoadEventTask(this, pair, loadInfo, loadData, 1))
        }
    }

    override fun onDrmSessionReleased(windowIndex: Int, periodId: MediaSource.MediaPeriodId?) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(PeriodEventTask(this, pair, 3))
        }
    }

    override fun onDrmSessionAcquired(windowIndex: Int, periodId: MediaSource.MediaPeriodId?, state: Int) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(PairIntTask(this, pair, state, 6))
        }
    }

    /**
     * Like the other load callbacks, but the posted task also carries the IOException and whether
     * the load was cancelled.
     */
    override fun onLoadError(
        windowIndex: Int,
        periodId: MediaSource.MediaPeriodId?,
        loadInfo: LoadEventInfo,
        loadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(LoadErrorTask(this, pair, loadInfo, loadData, error, wasCanceled, 1))
        }
    }

    override fun onDrmKeysLoaded(windowIndex: Int, periodId: MediaSource.MediaPeriodId?) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(PeriodEventTask(this, pair, 0))
        }
    }

    override fun onDrmSessionManagerError(windowIndex: Int, periodId: MediaSource.MediaPeriodId?, error: Exception) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(PairErrorTask(this, pair, error, 12))
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, periodId: MediaSource.MediaPeriodId?, loadData: MediaLoadData) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(LoadDataEventTask(this, pair, loadData, 1))
        }
    }

    /**
     * Besides the load info and data, the retry count is passed on, which the other load callbacks
     * do not do.
     */
    override fun onLoadStarted(windowIndex: Int, periodId: MediaSource.MediaPeriodId?, loadInfo: LoadEventInfo, loadData: MediaLoadData, retryCount: Int) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(LoadEventTask(this, pair, loadInfo, loadData, 0, retryCount))
        }
    }

    override fun onDrmKeysRemoved(windowIndex: Int, periodId: MediaSource.MediaPeriodId?) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(PeriodEventTask(this, pair, 2))
        }
    }

    /**
     * Returns the Spannable that matches built, or null if matches never needed to create one.
     */
    override fun getValue2(): Any? {
        return first as Spannable?
    }

    @Synchronized
    fun getUnmodifiableMap(): Map<String, Any?> {
        if (second as Map<String, Any?>? == null) {
            second = Collections.unmodifiableMap(HashMap(first as HashMap<String, Any?>))
        }
        return second as Map<String, Any?>
    }

    override fun onUpstreamDiscarded(windowIndex: Int, periodId: MediaSource.MediaPeriodId, loadData: MediaLoadData) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(LoadDataEventTask(this, pair, loadData, 0))
        }
    }

    override fun onLoadCanceled(windowIndex: Int, periodId: MediaSource.MediaPeriodId?, loadInfo: LoadEventInfo, loadData: MediaLoadData) {
        resolvePair(windowIndex, periodId)?.let { pair ->
            val handler = (second as MediaSourceRegistry).eventHandler
            (handler as HandlerWrapper).post(LoadEventTask(this, pair, loadInfo, loadData, 2))
        }
    }

    /**
     * Maps a child source's event into the registry's terms. The window index is shifted by
     * firstWindowIndex; for example, 1 with firstWindowIndex 3 gives 4. A matching period id is
     * copied with its period uid wrapped as Pair(holder uid, original uid). A null period id
     * passes through as null.
     */
    fun resolvePair(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?): Pair<Int, MediaSource.MediaPeriodId?>? {
        val holder = first as MediaSourceRegistry.Holder

        var id: MediaSource.MediaPeriodId? = null

        if (mediaPeriodId != null) {
            // Active periods are matched on windowSequenceNumber alone. The first active id with
            // the same number wins, and the scan stops there.
            for (i in 0 until holder.activePeriodIds.size) {
                val active = holder.activePeriodIds[i] as MediaSource.MediaPeriodId
                if (active.windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    id = mediaPeriodId.copyWithPeriodUid(Pair.create(holder.uid, mediaPeriodId.periodUid))
                    break
                }
            }
            if (id == null) {
                // mediaPeriodId is not currently active.
                return null
            }
        }
        return Pair.create(windowIndex + holder.firstWindowIndex, id)
    }

    /**
     * If the glyph's metadata has the tested bit set, the method returns true without adding a
     * span. Otherwise a TypefaceEmojiSpan is set across start to end. The result is true in every
     * case.
     */
    override fun matches(sequence: CharSequence, start: Int, end: Int, glyph: EmojiMetadata): Boolean {
        if ((glyph.hasGlyph and 4) > 0) {
            return true
        }

        // The span target is created once and reused for later matches. A sequence that is already
        // a Spannable is used as is, and any other sequence is copied into a SpannableString.
        if (first as Spannable? == null) {
            first = if (sequence is Spannable) sequence else SpannableString(sequence)
        }

        val span = TypefaceEmojiSpan(glyph)

        (first as Spannable).setSpan(span, start, end, 0x21)
        return true
    }

    override fun findClassData(classId: ClassId): ClassData? {
        // The class finder in first and the descriptor resolver in second do the lookup, as the
        // library's own Java class data finder does.
        return JavaClassDataFinder(first as KotlinClassFinder, second as DeserializedDescriptorResolver).findClassData(classId)
    }

    /**
     * Writes the scheme id, a zero byte, the value (empty when null), and another zero byte. Then
     * come duration and id as 8-byte big-endian longs, and finally the raw message data. For
     * scheme "a" with a null value, the output is 'a', 0, 0, sixteen long bytes, then the data.
     */
    fun serialize(message: EventMessage): ByteArray {
        val bytes = first as ByteArrayOutputStream
        // The shared stream is reset first so each call returns only this message's bytes. Because
        // the stream is shared, calls must not overlap.
        bytes.reset()
        val out = second as DataOutputStream
        try {
            out.writeBytes(message.schemeIdUri)
            out.writeByte(0)
            out.writeBytes(message.value ?: "")
            out.writeByte(0)
            out.writeLong(message.durationMs)
            out.writeLong(message.id)
            out.write(message.messageData)
            out.flush()
            return bytes.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, input: InputStream): HlsPlaylist {
        // The wrapped parser in first does the actual parsing. A null or empty key list returns
        // its playlist unchanged, and otherwise a copy limited to those stream keys is returned.
        val manifest = (first as ParsingLoadable.Parser<*>).parse(uri, input) as HlsPlaylist
        val keys = second as List<StreamKey>?
        return if (keys != null && !keys.isEmpty()) manifest.copy(keys) else manifest
    }

    fun setRating(d: Double) {
        // Halves a 0 to 10 score into 0 to 5 stars, clamps it, and rounds. For example, 7.3
        // becomes 3.65 and then 4 filled stars, and 12 becomes 6, which is clamped to 5.
        val filled = Math.round((d / 2.0).coerceIn(0.0, 5.0)).toInt()
        val row = first as LinearLayout
        // The row is hidden for a score of zero or less and shown for any positive score.
        row.visibility = if (d > 0.0) View.VISIBLE else View.GONE
        (second as ArrayList<*>).forEachIndexed { i, item ->
            val star = item as ImageView
            star.setImageResource(
                if (i < filled) R.drawable.el_ic_estrella_llena
                else R.drawable.el_ic_estrella
            )
            // Stars below the filled count get one tint and the rest a grey one, matching the
            // drawable chosen just above.
            star.setColorFilter(if (i < filled) 0xFFFFC107.toInt() else 0xFF8A8A8A.toInt())
        }
    }

    /**
     * Returns the cached value only when it fits this request, and null otherwise. Null also comes
     * back when memory reads are disabled, when there is no memory cache, when the key is absent,
     * or when the bitmap's config fails the hardware check.
     */
    fun readFromCache(request: ImageRequest, key: MemoryCache.Key, size: Size, scale: coil.size.Scale): MemoryCache.Value? {
        if (!request.memoryCachePolicy.readEnabled) return null

        val store = (first as ImageLoader).memoryCache
        // The cache's own lookup tries the strong cache first, then the weak one.
        val cached = if (store != null) store.get(key) else null

        if (cached != null) {
            val bitmap = cached.bitmap
            // A bitmap whose config is null is checked as if it were ARGB_8888.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            val satisfied = if ((second as RequestService).isConfigValidForHardware(request, config)) {
                val isSampled = (cached.extras["coil#is_sampled"] as? Boolean) ?: false
                // A request for the original size accepts only values that were not sampled down
                // when decoded.
                if (size == Size.ORIGINAL) {
                    !isSampled
                } else {
                    // Transformed values carry the size they were made for, which buildCacheKey
                    // stores. Only an exact string match with the requested size is accepted.
                    val cachedSize = key.extras["coil#transformation_size"] as String?
                    if (cachedSize != null) {
                        // Reject any cached values whose transformations were made for another size.
                        cachedSize == size.toString()
                    } else {
                        run sizeCheck@{
                            val width = bitmap.width
                            val height = bitmap.height
                            // A dimension that is not given in pixels becomes Int.MAX_VALUE, which
                            // the exact branch below treats as matching any size.
                            val dstWidth = (size.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
                            val dstHeight = (size.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
                            val multiplier = DecodeUtils.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale)
                            val inexact = request.allowInexactSize
                            if (inexact) {
                                // Inexact requests never scale up. With a target of 100 by 100 and
                                // a 200 by 100 bitmap, a multiplier of 0.5 gives 100 by 50. The
                                // width is within one pixel of the target, so the value is
                                // accepted.
                                val downscale = multiplier.coerceAtMost(1.0)
                                if (Math.abs(dstWidth - width * downscale) <= 1.0 ||
                                    Math.abs(dstHeight - downscale * height) <= 1.0
                                ) {
                                    return@sizeCheck true
                                }
                            } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1) &&
                                (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
                            ) {
                                return@sizeCheck true
                            }
                            // As a last resort, an exact request is rejected unless no scaling is
                            // needed. Any request is rejected if the value was sampled and would
                            // have to be scaled up. Every other case is accepted.
                            if (multiplier != 1.0 && !inexact || multiplier > 1.0 && isSampled) false else true
                        }
                    }
                }
            } else {
                false
            }
            if (satisfied) {
                return cached
            }
        }
        return null
    }

    /**
     * An explicit key on the request always wins. Otherwise the first keyer whose registered class
     * fits the data and that returns a key sets the base. With no such keyer the result is null,
     * and the data is then not looked up in or stored to the memory cache by key.
     */
    fun buildCacheKey(request: ImageRequest, data: Any, options: Options, eventListener: EventListener): MemoryCache.Key? {

        request.memoryCacheKey?.let { return it }

        val keyers = (first as ImageLoader).components.keyers
        var base: String? = null
        for (i in 0 until keyers.size) {
            // Each keyer entry is a pair of the keyer and the class it handles. A keyer that
            // returns null lets the scan continue to later entries.
            val entry = keyers[i] as kotlin.Pair<*, *>
            val keyer = entry.first
            if ((entry.second as Class<*>).isAssignableFrom(data.javaClass)) {
                base = (keyer as Keyer<Any>).key(data, options)
                if (base != null) {
                    break
                }
            }
        }
        if (base == null) {
            return null
        }

        val parameters = request.parameters
        val parameterExtras: Map<String, String>
        if (parameters.isEmpty()) {
            parameterExtras = emptyMap()
        } else {
            // Only the parameters that carry a memory cache key take part in the key.
            parameterExtras = parameters.memoryCacheKeys()
        }

        val transformations = request.transformations
        // Without transformations or cache-relevant parameters, the key is the base string alone,
        // with no extras.
        if (transformations.isEmpty() && parameterExtras.isEmpty()) {
            return MemoryCache.Key(base)
        }

        val extras = parameterExtras.toMutableMap()
        if (!transformations.isEmpty()) {
            // Add any transformations to the cache key.
            for (index in 0 until transformations.size) {
                val transformation = transformations[index] as Transformation
                // Each transformation adds an extra by position, so two transformations give
                // extras ending in 0 and 1, and their order changes the key. The size extra added
                // below is what readFromCache compares against the requested size.
                extras["coil#transformation_$index"] = transformation.cacheKey
            }
            extras["coil#transformation_size"] = options.size.toString()
        }
        return MemoryCache.Key(base, extras)
    }
}
