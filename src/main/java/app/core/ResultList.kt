/*
 * Bundles several unrelated roles into one class: three untyped fields, host, source and data, are
 * filled by whichever constructor or init call runs, and each method casts them to the type its
 * own role expects. The methods act as a MediaCodec wrapper, a connectivity observer, a Coil
 * options builder, a transport stream section reader that writes samples to a track, a timed-cue
 * subtitle, a subtitle-transcoding extractor output, a styled-attribute reader, a ViewModel store
 * lookup and a poster carousel. A method called on an object built for another role fails with
 * ClassCastException at its first cast. The companion holds stateless Coil request helpers and the
 * connectivity callback logic.
 */
package app.core

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.TintTypedArray
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.decoder.CryptoInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.SubtitleTranscodingExtractorOutput
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import coil.request.Options
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.target.ViewTarget
import kotlin.reflect.KClass

import java.nio.ByteBuffer
import java.util.Collections

class ResultList : MediaCodecAdapter, NetworkObserver, ExtractorOutput, SectionPayloadReader, Subtitle {
    /**
     * Its meaning depends on the role: a MediaCodec, ConnectivityManager, Format, cue list,
     * ViewModelStore, Context or ViewFactory, among others.
     */
    @JvmField
    var host: Any? = null

    /**
     * Second slot: the TintTypedArray, TimestampAdjuster, NetworkMonitor, ViewModel factory, cue
     * time pairs or carousel container, or the codec's input buffer array below API 21.
     */
    @JvmField
    var source: Any? = null

    /**
     * Third slot: the TrackOutput, transcoding output, event times, output buffers below API 21,
     * network callback, hardware bitmap gate or list of card holders.
     */
    @JvmField
    var data: Any? = null

    companion object {
        @JvmField
        var instance: ResultList? = null

        // Marker for an unset timestamp.
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Any non-hardware config passes. A hardware config also needs the request to allow
         * hardware, and only an attached view that reports no hardware acceleration rejects it, so
         * a detached view target or a non-view target passes.
         */
        @JvmStatic
        fun isConfigValidForHardware(request: ImageRequest, config: Bitmap.Config): Boolean {
            if (!isHardware(config)) {
                return true
            }
            if (!request.allowHardware) {
                return false
            }
            val target = request.target
            if (target is ViewTarget<*>) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }

        /**
         * HARDWARE exists only from API 26, so older devices always get false.
         */
        @JvmStatic
        fun isHardware(config: Bitmap.Config): Boolean =
            android.os.Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE

        /**
         * Exact and inexact precisions decide alone; automatic allows inexact sizes when the size
         * comes from the target's own ImageView or from the implicit display size (no view resolver).
         */
        @JvmStatic
        fun allowInexactSize(request: ImageRequest): Boolean = when (request.precision) {
            coil.size.Precision.EXACT -> false
            coil.size.Precision.INEXACT -> true
            else -> {
                val target = request.target
                val resolver = request.sizeResolver
                // For example, automatic precision with an ImageView target sized by a
                // ViewSizeResolver over that same view gives true, while a ViewSizeResolver over a
                // different view gives false.
                target is ViewTarget<*> && target.view is ImageView && resolver is coil.size.ViewSizeResolver<*> && resolver.view === target.view ||
                    request.defined.sizeResolver == null && resolver !is coil.size.ViewSizeResolver<*>
            }
        }

        /**
         * The caller must call recycleAttributes when done reading, after which the wrapped array
         * must not be read.
         */
        @JvmStatic
        fun obtainStyled(context: Context, set: AttributeSet?, name: IntArray, reference: Int, id: Int): ResultList {
            val typedArray = TintTypedArray.obtainStyledAttributes(context, set, name, reference, id)
            return ResultList(context, typedArray)
        }

        @JvmStatic
        fun onConnectivityChange(observer: ResultList, network: Network?, valid: Boolean) {
            var isConnected = false

            // Finds an internet-connected network, trusting the given state for the changed one.
            for (net in (observer.host as ConnectivityManager).allNetworks) {
                // A network whose capabilities come back null counts as not connected, and the
                // loop stops at the first match.
                if (
                    if (net == network) valid
                    else (observer.host as ConnectivityManager).getNetworkCapabilities(net)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                ) {
                    isConnected = true
                    break
                }
            }

            val monitor = observer.source as NetworkMonitor
            // Under the monitor's lock, a live loader reference gets the new online flag; once
            // that reference has been cleared, the monitor is shut down instead, which unregisters
            // the callback.
            synchronized(monitor) {
                monitor.loaderRef.get()?.let {
                    monitor.online = isConnected
                } ?: monitor.shutdown()
            }
        }

        @JvmStatic
        fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            // For null-data errors the fallback drawable is tried first, then the error drawable;
            // other errors use only the error drawable.
            val drawable = when (throwable) {
                is NullRequestDataException -> request.fallback ?: request.error
                else -> request.error
            }
            return ErrorResult(drawable, request, throwable)
        }
    }

    constructor(dialog: Dialog?, layout: LinearLayout?, extra: Any?) {
        host = dialog
        source = layout
        data = extra
    }

    /**
     * ViewModel role used by getOrCreateViewModel: the store, an optional factory and the base
     * creation extras.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory?, extras: CreationExtras) {
        host = store
        source = factory
        data = extras
    }

    /**
     * Section reader role: host keeps the format that init sends to the track and consume updates.
     * A null MIME type leaves the sample MIME type null.
     */
    constructor(mimeType: String?) {
        host = Format.Builder().setSampleMimeType(mimeType?.let { MimeTypes.normalizeMimeType(it) }).build()
    }

    /** Subtitle transcoding output: the library's output, kept in data, wraps type 3 tracks. */
    constructor(output: ExtractorOutput, factory: SubtitleParser.Factory) {
        host = output
        source = factory
        data = SubtitleTranscodingExtractorOutput(output, factory)
    }

    constructor(classifierDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters, arguments: List<*>, outer: ResultList?) {
        host = classifierDescriptor
        source = arguments
        data = outer
    }

    /**
     * Attribute role: data stays null, and every reader method goes through source.
     */
    constructor(context: Context?, attributes: TintTypedArray?) {
        host = context
        source = attributes
    }

    /**
     * Carousel role: builds eight cards in a container that doesn't clip, so cards can extend past
     * its bounds, and keeps their holders in data for bindItems.
     */
    constructor(c: Context, kit: ViewFactory) {
        host = kit
        val container: ViewGroup = FrameLayout(c)
        container.clipChildren = false
        container.clipToPadding = false
        source = container
        data = (0 until 8).map { slot ->
            val card = FrameLayout(c)
            card.background = ViewFactory2.roundedFillForItem(kit, -14935010, 0, 14)
            val title = kit.textView("", 24, -2500135, true, 5)
            title.gravity = Gravity.CENTER
            title.setPadding(kit.dp(14), 0, kit.dp(14), 0)
            val image = ImageView(c)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            card.addView(title, FrameLayout.LayoutParams(kit.matchParent, kit.matchParent))
            // The image is added after the title, so a loaded image draws over the title text,
            // which shows while the image view is empty.
            card.addView(image, FrameLayout.LayoutParams(kit.matchParent, kit.matchParent))
            val params = FrameLayout.LayoutParams(kit.dp(255), kit.dp(365), Gravity.TOP or Gravity.START)
            // Cards are 255 dp wide and spaced 267 dp apart, leaving a 12 dp gap. Slot 3 sits at
            // 699 dp, slot 0 at -102 dp and slot 7 at 1767 dp, so the first card starts left of
            // the container's edge.
            params.leftMargin = kit.dp((slot - 3) * 267 + 699)
            container.addView(card, params)
            CardHolder(card, image, title)
        }
    }

    /**
     * Empty instance whose three fields all start null.
     */
    constructor()

    /** Null when the attribute is missing or has no resource id. */
    fun getResourceDrawable(index: Int): Drawable? = (source as TintTypedArray).getDrawableIfKnown(index)

    fun getAttrFont(index: Int, styleId: Int, loader: ResourcesCompat.FontCallback?): Typeface? =
        (source as TintTypedArray).getFont(index, styleId, loader)

    /**
     * Returns the model stored under key when it is an instance of modelClass; otherwise it
     * creates one through the factory, which must be non-null on that path, and stores it under
     * key.
     */
    fun getOrCreateViewModel(modelClass: KClass<out ViewModel>, key: String): ViewModel {
        val store = host as ViewModelStore
        val viewModel = store[key]
        val matches = modelClass.isInstance(viewModel)
        val factory = source as ViewModelProvider.Factory?

        if (matches) {
            // A reused model from a saved-state factory gets its handle attached again.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel!!
        }

        // Adds the key to a new mutable extras built from data, leaving the extras in data as they
        // were.
        val extras = MutableCreationExtras(data as CreationExtras)
        extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
        // Factories lacking the newer overload throw AbstractMethodError, so creation falls back
        // to the plain form.
        val created = try {
            factory!!.create(modelClass.java, extras)
        } catch (e: AbstractMethodError) {
            factory!!.create(modelClass.java)
        }
        // A stored model of another class is replaced; the store clears the replaced one.
        store.put(key, created)
        return created
    }

    /**
     * Builds Coil decode options from the request for a resolved size, downgrading the bitmap
     * config and scale where the request can't honour them.
     */
    fun createOptions(request: ImageRequest, size: Size): Options {
        val noTransformations = request.transformations.isEmpty()
        var config = request.bitmapConfig
        // Transformations need ARGB_8888, or RGBA_F16 from API 26, so any other config is
        // replaced. A hardware config is also replaced when the request or target can't take it or
        // the gate in data refuses it at this size.
        if (!noTransformations && config != Bitmap.Config.ARGB_8888 && (android.os.Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.RGBA_F16) ||
            isHardware(config) &&
            (!isConfigValidForHardware(request, config) || !(data as HardwareBitmapGate).allowsOnMainThread(size))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        val width = size.width
        val undefined = Dimension.Undefined
        // Scale only matters for a fully defined size: width 300 with an undefined height gives
        // FIT.
        val scale = if (width != undefined && size.height != undefined) request.scale else Scale.FIT
        // RGB_565 is allowed only with no transformations and a config other than ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return Options(
            request.context,
            config,
            request.colorSpace,
            size,
            scale,
            allowInexactSize(request),
            allowRgb565,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy,
        )
    }

    /**
     * Shows items around position in the eight cards: card 3 holds items[position] and the other
     * cards hold its neighbours.
     */
    fun bindItems(position: Int, items: List<*>) {
        val size = items.size
        (data as ArrayList<*>).forEachIndexed { index, item ->
            val views = item as CardHolder
            // Each card shows the item offset by the position; lists of 8 or more wrap around.
            val slot = if (size == 0) {
                -1
            } else if (size >= 8) {
                (index + position - 3).mod(size)
            } else {
                (index + position - 3).takeIf { it >= 0 && it < size } ?: -1
            }
            // getOrNull turns -1 into null, which hides the card. With 10 items and position 0,
            // card 0 gets (0 - 3) mod 10 = 7. With 5 items, card 0 gets -3, which becomes -1,
            // while card 3 gets item 0.
            val cardItem = items.getOrNull(slot) as PosterEntry?
            if (cardItem == null) {
                views.root.visibility = View.INVISIBLE
                // Clearing the tag makes the card rebind fully when an item returns to it.
                views.root.tag = null
            } else {
                views.root.visibility = View.VISIBLE
                val kind = cardItem.kind
                val tag = "$kind:${cardItem.id}"
                val root = views.root
                // The kind:id tag skips rebinding when the card already shows this item, so
                // shifting position by one doesn't reload unchanged images.
                if (root.tag != tag) {
                    root.tag = tag
                    views.title.text = cardItem.title
                    val image = views.image
                    // Cancels any load still running for this view before clearing it, so a late
                    // result for the previous item can't land on this card.
                    coil.util.CoilUtils.dispose(image)
                    image.setImageDrawable(null)
                    // Kind 2 items are shown whole, with 34 dp padding and FIT scaling; all other
                    // kinds fill the card with cropping.
                    val fit = kind == 2
                    image.scaleType = if (fit) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
                    val kit = host as ViewFactory
                    val padding = if (fit) kit.dp(34) else 0
                    image.setPadding(padding, padding, padding, padding)
                    val imageUrl = cardItem.imageUrl
                    if (imageUrl != null) {
                        // Only URLs starting with http are loaded; any other non-null value leaves
                        // the image empty and the title visible.
                        val url = imageUrl.takeIf { it.startsWith("http") }
                        if (url != null) {
                            val loader = coil.Coil.imageLoader(image.context)
                            val builder = ImageRequest.Builder(image.context)
                            builder.data(url)
                            builder.target(image)
                            // Requests the image at the card size of 255 by 365 dp with no
                            // crossfade, and the listener receives the card's holder.
                            builder.size(kit.dp(255), kit.dp(365))
                            builder.scale(if (fit) Scale.FIT else Scale.FILL)
                            builder.crossfade(0)
                            builder.listener(CardImageListener(views, 23))
                            loader.enqueue(builder.build())
                        }
                    }
                }
            }
        }
    }

    /**
     * Must be the last call in the attribute role, since later getters would read a recycled
     * array.
     */
    fun recycleAttributes() {
        (source as TintTypedArray).recycle()
    }

    override fun seekMap(seekMap: SeekMap) {
        (data as SubtitleTranscodingExtractorOutput).seekMap(seekMap)
    }

    /**
     * Applies the worker-side checks to options: a hardware config the gate doesn't allow becomes
     * ARGB_8888, and network reads are disabled while offline.
     */
    fun sanitizeOptions(options: Options): Options {
        var config = options.config
        var networkCachePolicy = options.networkCachePolicy
        var changed = false
        if (isHardware(config) && !(data as HardwareBitmapGate).allowsOnWorkerThread()) {
            config = Bitmap.Config.ARGB_8888
            changed = true
        }
        if (options.networkCachePolicy.readEnabled) {
            val monitor = source as NetworkMonitor
            // ensureStarted and the read of online happen under one lock on the monitor, the same
            // lock onConnectivityChange takes when it writes online.
            val online = synchronized(monitor) {
                monitor.ensureStarted()
                monitor.online
            }
            // With policy ENABLED and no connection, the result gets DISABLED; a policy without
            // reads enabled is never checked.
            if (!online) {
                networkCachePolicy = CachePolicy.DISABLED
                changed = true
            }
        }
        // Returns the same options object when nothing changed; a copy is made only when the
        // config or the network policy changed.
        if (changed) {
            return Options(
                options.context,
                config,
                options.colorSpace,
                options.size,
                options.scale,
                options.allowInexactSize,
                options.allowRgb565,
                options.premultipliedAlpha,
                options.diskCacheKey,
                options.headers,
                options.tags,
                options.parameters,
                options.memoryCachePolicy,
                options.diskCachePolicy,
                networkCachePolicy,
            )
        }
        return options
    }

    /**
     * Unregisters the callback held in data from the manager in host. onConnectivityChange calls
     * this once the loader reference has been cleared.
     */
    override fun shutdown() {
        (host as ConnectivityManager).unregisterNetworkCallback(data as ConnectivityManager.NetworkCallback)
    }

    /**
     * Must follow init, which sets source; otherwise checkStateNotNull throws. Bytes that arrive
     * while the adjuster reports an unset time or offset are dropped.
     */
    override fun consume(reader: ParsableByteArray) {
        Assertions.checkStateNotNull(source as TimestampAdjuster?)
        val tracker = source as TimestampAdjuster
        // The sample time is the last adjusted time, or the first sample time if nothing has been
        // seen yet.
        val sampleTimeUs = tracker.lastAdjustedTimestampUs
        val offsetUs = tracker.timestampOffsetUs
        if (sampleTimeUs != TIME_UNSET && offsetUs != TIME_UNSET) {
            val format = host as Format
            // The format is re-sent only when the offset changes, and host keeps the updated copy
            // so the next call compares against it.
            if (offsetUs != format.subsampleOffsetUs) {
                val updated = format.buildUpon().setSubsampleOffsetUs(offsetUs).build()
                host = updated
                (data as TrackOutput).format(updated)
            }
            // All remaining bytes become one sample at the adjusted time.
            val sampleSize = reader.bytesLeft()
            (data as TrackOutput).sampleData(reader, sampleSize)
            (data as TrackOutput).sampleMetadata(sampleTimeUs, 1, sampleSize, 0, null)
        }
    }

    /**
     * Passes on the platform CryptoInfo held by the media3 wrapper.
     */
    override fun queueSecureInputBuffer(index: Int, offset: Int, info: CryptoInfo, presentationTimeUs: Long, flags: Int) {
        (host as MediaCodec).queueSecureInputBuffer(index, offset, info.frameworkCryptoInfo, presentationTimeUs, flags)
    }

    override fun setParameters(params: Bundle) {
        (host as MediaCodec).setParameters(params)
    }

    /**
     * Takes the adjuster, registers a new track id and sends the initial format, which consume
     * later compares against. The id must be generated before trackId is read.
     */
    override fun init(tracker: TimestampAdjuster, output: ExtractorOutput, ids: TsPayloadReader.TrackIdGenerator) {
        source = tracker
        ids.generateNewId()
        val sink = output.track(ids.trackId, 5)
        data = sink
        sink.format(host as Format)
    }

    override fun flush() {
        (host as MediaCodec).flush()
    }

    override fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (host as MediaCodec).queueInputBuffer(index, offset, size, presentationTimeUs, flags)
    }

    /**
     * Polls without blocking and repeats while the codec reports that output buffers changed, so
     * callers see only a buffer index or another info code such as try-again-later.
     */
    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            val codec = host as MediaCodec
            index = codec.dequeueOutputBuffer(info, 0L)
            // Below API 21 the refreshed buffer array is kept in data, where getOutputBuffer reads
            // it.
            if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED && Util.SDK_INT < 21) {
                data = codec.outputBuffers
            }
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        return index
    }

    /**
     * Returns the first event index whose time is strictly after timeUs, or -1 when there is none.
     * With times 0, 1000 and 2000, timeUs 1000 gives 2 and timeUs 2000 gives -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = data as LongArray
        val index = Util.binarySearchCeil(times, timeUs, false, false)
        return if (index >= times.size) -1 else index
    }

    override fun releaseOutputBuffer(index: Int, renderTimeNs: Long) {
        (host as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        (host as MediaCodec).releaseOutputBuffer(index, render)
    }

    override fun setVideoScalingMode(mode: Int) {
        (host as MediaCodec).setVideoScalingMode(mode)
    }

    /** Tracks of type 3 are wrapped once per id by the library's transcoding output and reused. */
    override fun track(id: Int, type: Int): TrackOutput =
        (data as SubtitleTranscodingExtractorOutput).track(id, type)

    /**
     * Throws IllegalArgumentException for an index outside 0 until getEventTimeCount.
     */
    override fun getEventTime(index: Int): Long {
        Assertions.checkArgument(index >= 0)
        val times = data as LongArray
        Assertions.checkArgument(index < times.size)
        return times[index]
    }

    override fun getOutputFormat(): MediaFormat {
        return (host as MediaCodec).outputFormat
    }

    /**
     * Below API 21, source must already hold the codec's input buffer array.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getInputBuffer(index: Int): ByteBuffer? {
        return if (Util.SDK_INT >= 21) (host as MediaCodec).getInputBuffer(index) else (source as Array<ByteBuffer>)[index]
    }

    override fun setOutputSurface(outputSurface: Surface) {
        (host as MediaCodec).setOutputSurface(outputSurface)
    }

    override fun detachOutputSurface() {
        (host as MediaCodec).detachOutputSurface()
    }

    /**
     * Reports no need for reconfiguration in every case.
     */
    override fun needsReconfiguration(): Boolean = false

    override fun getMetrics(): PersistableBundle = (host as MediaCodec).metrics

    @Suppress("UNCHECKED_CAST")
    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return if (Util.SDK_INT >= 21) (host as MediaCodec).getOutputBuffer(index) else (data as Array<ByteBuffer>)[index]
    }

    /**
     * Returns the cues active at timeUs. Cue i is active when its start at source[2i] is at most
     * timeUs and timeUs is before its end at source[2i+1]; positioned cues keep their order from
     * host.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val cues = ArrayList<Cue>()
        val unpositioned = ArrayList<WebvttCueInfo>()
        var index = 0
        while (true) {
            val timedCues = host as List<*>
            if (index >= timedCues.size) {
                break
            }
            var timeIndex = index * 2
            val times = source as LongArray
            if (times[timeIndex] <= timeUs) {
                timeIndex++
                if (timeUs < times[timeIndex]) {
                    val timed = timedCues[index] as WebvttCueInfo
                    val cue = timed.cue
                    if (cue.line == -3.4028235E38f) {
                        unpositioned.add(timed)
                    } else {
                        cues.add(cue)
                    }
                }
            }
            index++
        }
        // Cues without a line get consecutive line numbers in sorted order.
        Collections.sort(unpositioned, compareBy<WebvttCueInfo> { it.startTimeUs })
        var i = 0
        while (i < unpositioned.size) {
            // Sorted by start time, the earliest unpositioned cue gets line -1, the next -2, and
            // so on. Cues starting at 500 and 200 get -2 and -1.
            cues.add(unpositioned[i].cue.buildUpon().setLine((-1 - i).toFloat(), 1).build())
            i++
        }
        return cues
    }

    /**
     * Drops the cached buffer arrays before releasing the codec; the adapter is unusable
     * afterwards.
     */
    override fun release() {
        source = null
        data = null
        (host as MediaCodec).release()
    }

    /**
     * True if any network reports internet capability, skipping networks whose capabilities come
     * back null. Unlike onConnectivityChange, it queries every network afresh.
     */
    override fun isOnline(): Boolean {
        val manager = host as ConnectivityManager
        var online = false
        for (network in manager.allNetworks) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                online = true
                break
            }
        }
        return online
    }

    override fun endTracks() {
        (data as SubtitleTranscodingExtractorOutput).endTracks()
    }

    override fun dequeueInputBufferIndex(): Int {
        return (host as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Wraps the listener so it receives this adapter rather than the raw codec.
     */
    override fun setOnFrameRenderedListener(listener: MediaCodecAdapter.OnFrameRenderedListener, handler: Handler) {
        (host as MediaCodec).setOnFrameRenderedListener({ _, presentationTimeUs, nanoTime -> listener.onFrameRendered(this, presentationTimeUs, nanoTime) }, handler)
    }

    /**
     * Counts the event times in data, which is the range getEventTime accepts.
     */
    override fun getEventTimeCount(): Int {
        return (data as LongArray).size
    }

    fun getColorStateListCompat(index: Int): ColorStateList? = (source as TintTypedArray).getColorStateList(index)

    fun getDrawableFromResource(index: Int): Drawable? = (source as TintTypedArray).getDrawable(index)
}
