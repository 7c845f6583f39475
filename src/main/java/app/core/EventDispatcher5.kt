/*
 * Routes many kinds of callbacks through one object. These include Coil image-load results,
 * profile-install results, playback control for a live-stream activity, container element events
 * for an MkvExtractor, multimap building, flag collection and response decoding. Each instance
 * holds one target and one kind code, both fixed at construction. Every method casts target to the
 * type it needs, so calling a method whose type does not match the target throws
 * ClassCastException. The Coil callbacks also branch on kind to choose which view to update. The
 * extractor handlers share the extractor's fields as parse state: onElementStart resets
 * per-element fields, onIntegerElement fills them, and onBinaryElement moves each block through
 * states 0, 1 and 2 using those values.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl
import com.google.common.collect.ImmutableMultimap
import androidx.media3.exoplayer.source.TrackGroupArray
import com.google.common.collect.ImmutableList
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import android.content.ClipDescription
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.media3.common.ColorInfo
import androidx.media3.common.ParserException
import androidx.media3.common.Player
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.SeekMap
import androidx.profileinstaller.ProfileInstallReceiver
import com.lantatix.canales.EventosHoyActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.kai.RadioKaiActivity
import com.lantatix.canales.temas.original.HoyEo
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.Optional
import coil.request.ImageRequest
import okhttp3.ResponseBody

/**
 * No method checks kind before casting, so which methods may be called depends on the target. The
 * image callbacks need a view holder or activity, addMultiValue and toImmutableMap need a map, and
 * the element handlers need an MkvExtractor. A mismatch fails at the cast.
 */
class EventDispatcher5(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ImageRequest.Listener, EventSink, coil.target.Target, ResponseDecoder, Callback6 {

    constructor(values: IntArray, secondary: IntArray) : this(values, 29)

    /**
     * Kind 10 holds an insertion-ordered map, kind 23 a FlagSet.Builder (needed by applyFlag), and
     * any other kind a list.
     */
    constructor(kind: Int) : this(
        when (kind) {
            // Insertion order matters here, because toImmutableMap emits keys in this map's
            // iteration order, which is the order in which addMultiValue first saw each key.
            10 -> LinkedHashMap<Any?, Any?>()
            23 -> androidx.media3.common.FlagSet.Builder()
            else -> ArrayList<Any?>(5)
        },
        kind
    )

    /**
     * On API 25 and up the platform InputContentInfo is stored, and below that the androidx compat
     * wrapper. Both take the same content URI, description and optional link URI, and kind 11 is
     * recorded either way.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25)
            android.view.inputmethod.InputContentInfo(contentUri, description, linkUri)
        else
            androidx.core.view.inputmethod.InputContentInfoCompat(contentUri, description, linkUri),
        11
    )

    private fun onAttachS(
        wardrobe: ImageRequest,
        result: coil.request.SuccessResult
    ) {
    }

    private fun onAttachT(
        wardrobe: ImageRequest,
        result: coil.request.SuccessResult
    ) {
    }

    private fun onAttachU(
        wardrobe: ImageRequest,
        result: coil.request.SuccessResult
    ) {
    }

    private fun onAttachX(
        wardrobe: ImageRequest,
        result: coil.request.SuccessResult
    ) {
    }

    private fun onAttachW(
        wardrobe: ImageRequest,
        result: coil.request.SuccessResult
    ) {
    }


    private fun onDetachG(
        wardrobe: ImageRequest,
        error: coil.request.ErrorResult
    ) {
    }

    private fun onDetachB(
        wardrobe: ImageRequest,
        error: coil.request.ErrorResult
    ) {
    }

    private fun onDetachE(
        wardrobe: ImageRequest,
        error: coil.request.ErrorResult
    ) {
    }

    private fun onReleaseZ(spec: ImageRequest) {
    }

    private fun onReleaseQ(spec: ImageRequest) {
    }

    private fun onReleaseV(spec: ImageRequest) {
    }

    private fun onReleaseX(spec: ImageRequest) {
    }

    private fun onReleaseR(spec: ImageRequest) {
    }

    private fun onReleaseT(spec: ImageRequest) {
    }

    private fun onReleaseP(spec: ImageRequest) {
    }

    private fun onDetachM(spec: ImageRequest) {
    }

    private fun onDetachA(spec: ImageRequest) {
    }

    private fun onDetachP(spec: ImageRequest) {
    }

    private fun onDetachK(spec: ImageRequest) {
    }

    private fun onDetachR(spec: ImageRequest) {
    }

    private fun onDetachI(spec: ImageRequest) {
    }

    private fun onDetachJ(spec: ImageRequest) {
    }

    private fun onDetachQ(spec: ImageRequest) {
    }

    private fun onDetachO(spec: ImageRequest) {
    }

    /**
     * Only kinds 0 and 7 and the fallback branch change anything. Kinds 1 to 5 accept success
     * silently, while kind 6 and any kind above 7 reach the else branch, which expects a
     * RadioKaiActivity target.
     */
    override fun onSuccess(wardrobe: ImageRequest, result: coil.request.SuccessResult) {
        when (kind) {
            0 -> {
                (target as DetailViewBuilder).textLayout.setVisibility(View.VISIBLE)
                (target as DetailViewBuilder).titleView.setVisibility(View.GONE)
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
            }
            4 -> {
            }
            5 -> {
            }
            7 -> {
                (target as LoadingPanel).placeholder.setVisibility(View.GONE)
            }
            else -> {
                result.drawable.let {
                    // Wide images fill the preview, narrow ones are centered with padding
                    val sizeMorph = it.getIntrinsicWidth().toFloat() >= it.getIntrinsicHeight().toFloat() * 1.4f
                    val activity = target as RadioKaiActivity
                    val imageView = activity.imgPrev
                    val scaleType = if (sizeMorph) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
                    imageView.setScaleType(scaleType)
                    // Padding is zero for wide images so CENTER_CROP fills the whole view, and the
                    // sizer's scaled 48 for narrow ones. It is set on every success, so a reused
                    // view never keeps padding from an earlier image.
                    val dp = if (sizeMorph) 0 else activity.sizer.scaleDimen(48)
                    activity.imgPrev.setPadding(dp, dp, dp, dp)
                }
            }
        }
    }

    override fun onStart(wardrobe: ImageRequest) {
    }

    override fun onCancel(wardrobe: ImageRequest) {
    }

    /**
     * Kinds 1 to 5 clear the drawable on the view the target holds, so a failed load leaves no
     * earlier image showing. Kind 0, kind 6 and kinds above 6 leave the view untouched.
     */
    override fun onError(wardrobe: ImageRequest, error: coil.request.ErrorResult) {
        when (kind) {
            0 -> {
            }
            1 -> {
                (target as ImageView).setImageDrawable(null)
            }
            2 -> {
                (target as ChannelHolder2).posterView.setImageDrawable(null)
            }
            3 -> {
                (target as EventHolder).image.setImageDrawable(null)
            }
            4 -> {
                (target as FadingImageView).setImageDrawable(null)
            }
            5 -> {
                (target as PosterView).setImageDrawable(null)
            }
            else -> {
            }
        }
    }

    /**
     * Appends value to the collection under key, creating an empty list on first use. Duplicate
     * values are kept. target must be a mutable map from strings to mutable collections, such as
     * the one the kind-10 constructor provides.
     */
    fun addMultiValue(key: String, value: String) {
        com.google.common.base.Preconditions.checkNotNull(key, "null key in entry: null=%s", value)
        com.google.common.base.Preconditions.checkNotNull(value, "null value in entry: %s=null", key)
        (target as MutableMap<String, MutableCollection<String>>).getOrPut(key) { mutableListOf() } += value
    }

    /**
     * Keys whose collection is empty are dropped, so {a=[1, 2], b=[]} yields a→1, a→2 and no b.
     * Each collection is copied with ImmutableList.copyOf, so later changes to target do not reach
     * the result. A null element inside a collection makes the copy throw.
     */
    fun toImmutableMap(): ImmutableMultimap<Any, Any> {
        val entries = (target as Map<*, *>).entries
        // An empty map returns the shared empty multimap at once, without creating a builder.
        if (entries.isEmpty()) return com.google.common.collect.ImmutableListMultimap.of()
        val entrySet = entries
        // Keys come in the source map's order; the builder keeps each key's values as a list.
        val builder = com.google.common.collect.ImmutableListMultimap.builder<Any, Any>()
        var size = 0
        for (entry in entrySet as Iterable<Map.Entry<*, *>>) {
            val copy = ImmutableList.copyOf(entry.value as Collection<Any>)
            if (copy.isEmpty()) continue
            builder.putAll(entry.key as Any, copy)
            size += copy.size
        }
        return builder.build()
    }

    /**
     * Unknown codes, including 9 and anything above 11, map to an empty name. Only codes 6, 7 and
     * 8 are logged, and only those need extras to be null or a Throwable.
     */
    override fun onResult(resultCode: Int, extras: Serializable?) {
        val name =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        // The cast of extras happens only inside this condition, so other codes may carry any
        // Serializable. Every code, known or not, is still forwarded to setResultCode on the next
        // line.
        if ((resultCode == 6) || (resultCode == 7) || (resultCode == 8)) Log.e("ProfileInstaller", name, extras as Throwable?)
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Null when no stream is current, which is the state stopPlayback leaves behind.
     */
    override fun getCurrentStreamId(): Long? = (target as HoyEo).currentStream?.streamId

    override fun playStream(stream: LiveStream) {
        (target as HoyEo).run {
            // With no player the call returns before any state is touched, so currentStream keeps
            // its old value.
            val pl = player ?: return
            // Asking for the stream already in STATE_READY only shows the remote controller
            // instead of restarting playback.
            if (stream.streamId == currentStream?.streamId && pl.getPlaybackState() == Player.STATE_READY) {
                remoteController?.show()
                return
            }
            // These fields are set before the hand-off below, so the activity's own playStream
            // sees the new stream, cleared paused and stopped flags, and the format preference,
            // which is true when it was never saved.
            currentStream = stream
            paused = false
            stopped = false
            useAlternateUrl = getSharedPreferences("dp", Context.MODE_PRIVATE).getBoolean("formato_ts", true)
            // Inside run, this is the HoyEo receiver, so the call goes to the activity's
            // playStream rather than back into this override.
            this.playStream(stream)
        }
    }

    /**
     * Settings are read fresh from the activity's prefs on every call, and the schedule window is
     * derived from their zone id and day offset before showSchedule runs.
     */
    override suspend fun reloadSchedule() = (target as HoyEo).let { activity ->
        val settings = ScheduleSettings.read(activity.prefs, false)
        activity.showSchedule(settings, EventosHoyActivity.scheduleWindow(settings.zoneId, settings.dayOffset))
    }

    override fun stopPlayback() {
        val activity = target as HoyEo
        // The pending retry is removed before currentStream is cleared, so a queued retryTask does
        // not run afterwards. Stopping the player last leaves it idle with no stream selected.
        activity.mainHandler.removeCallbacks(activity.retryTask)
        activity.currentStream = null
        activity.player?.stop()
    }

    override fun finishActivity() {
        (target as HoyEo).finish()
    }

    /**
     * Commits the editor's writes and opens a snapshot of the entry in one call. target must be a
     * DiskCache.Editor, and the result may be null.
     */
    fun acquireCache(): coil.disk.DiskCache.Snapshot? = (target as coil.disk.DiskCache.Editor).commitAndOpenSnapshot()

    override fun onError(drawable: Drawable?) {

    }

    /**
     * Only a BitmapDrawable with a bitmap is added, and any other drawable is ignored.
     * updateAnimating runs after each add, so the view works from the grown bitmaps list.
     */
    override fun onSuccess(drawable: Drawable) {
        (drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
            val collector = target as FallingBitmapView
            collector.bitmaps.add(bitmap)
            collector.updateAnimating()
        }
    }

    override fun onStart(drawable: Drawable?) {

    }

    /**
     * Resets or sets up parser state when an element begins, keyed by element id. Ids not listed
     * do nothing. The extractor output must already be set, or checkStateNotNull throws before any
     * case runs.
     */
    @Throws(ParserException::class)
    fun onElementStart(renderer: Int, contentPosition: Long, contentSize: Long) {
        val parser = target as MkvExtractor
        androidx.media3.common.util.Assertions.checkStateNotNull(parser.extractorOutput)
        when (renderer) {
            174 -> {
                // A new currentTrack replaces the old one with defaults, where -1 marks a field as
                // not yet read. The integer and binary handlers overwrite fields as their elements
                // arrive. Other defaults, such as one channel, an 8000 sample rate and language
                // eng, stand until overwritten.
                parser.currentTrack = MkvTrack().apply {
                    width = -1
                    height = -1
                    bitsPerChannel = -1
                    displayWidth = -1
                    displayHeight = -1
                    displayUnit = 0
                    projectionType = -1
                    projectionPoseYaw = 0.0f
                    projectionPosePitch = 0.0f
                    projectionPoseRoll = 0.0f
                    projectionData = null
                    stereoMode = -1
                    hasColorInfo = false
                    colorSpace = -1
                    colorTransfer = -1
                    colorRange = -1
                    maxContentLuminance = 1000
                    maxFrameAverageLuminance = 200
                    primaryRChromaticityX = -1.0f
                    primaryRChromaticityY = -1.0f
                    primaryGChromaticityX = -1.0f
                    primaryGChromaticityY = -1.0f
                    primaryBChromaticityX = -1.0f
                    primaryBChromaticityY = -1.0f
                    whitePointChromaticityX = -1.0f
                    whitePointChromaticityY = -1.0f
                    maxMasteringLuminance = -1.0f
                    minMasteringLuminance = -1.0f
                    channelCount = 1
                    audioBitDepth = -1
                    sampleRate = 8000
                    codecDelayNs = 0L
                    seekPreRollNs = 0L
                    flagDefault = true
                    language = "eng"
                }
            }
            187 -> {
                // Cleared so that case 241 of onIntegerElement accepts only the first cluster
                // position inside each new cue point.
                parser.seenClusterPositionForCuePoint = false
            }
            19899 -> {
                // Both are reset so each seek entry starts empty. Binary case 21419 fills the id
                // and integer case 21420 fills the position.
                parser.seekEntryId = -1
                parser.seekEntryPosition = -1L
            }
            20533 -> {
                parser.assertInTrackEntry(renderer)
                parser.currentTrack.hasContentEncryption = true
            }
            21968 -> {
                parser.assertInTrackEntry(renderer)
                parser.currentTrack.hasColorInfo = true
            }
            408125543 -> {
                // -1 means no position has been seen yet. A repeat at the same content position is
                // accepted and just rewrites the fields, while a different position throws.
                if ((parser.segmentContentPosition != -1L) && (parser.segmentContentPosition != contentPosition)) {
                    throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null)
                }
                parser.segmentContentPosition = contentPosition
                parser.segmentContentSize = contentSize
            }
            475249515 -> {
                // Fresh arrays with a starting capacity of 3 collect cue times from integer case
                // 179 and cluster positions from integer case 241.
                parser.cueTimesUs = androidx.media3.common.util.LongArray(3)
                parser.cueClusterPositions = androidx.media3.common.util.LongArray(3)
            }
            524531317 -> {
                // Acts only until a seek map is sent. When cue seeking is enabled and a cue
                // position is known, seekForCues is set and the seek map waits. Otherwise an
                // unseekable map with the current durationUs is sent at once, and sentSeekMap
                // blocks later calls.
                if (!parser.sentSeekMap) {
                    if (parser.seekForCuesEnabled && (parser.cuesContentPosition != -1L)) {
                        parser.seekForCues = true
                    } else {
                        parser.extractorOutput.seekMap(SeekMap.Unseekable(parser.durationUs))
                        parser.sentSeekMap = true
                    }
                }
            }
            160 -> {
                // Per-group fields are cleared so that integer cases 251 and 30114 describe only
                // the group now starting.
                parser.blockHasReferenceBlock = false
                parser.blockGroupDiscardPaddingNs = 0L
            }
        }
    }

    /**
     * Consumes a binary element's payload from input. Ids 161 and 163 carry block data, which
     * moves through blockState in the parser. State 0 means the track number is still to be read,
     * 1 means the header is still to be read, and 2 means samples are being written. Other listed
     * ids store or skip their payload, and an unlisted id throws ParserException.
     */
    @Throws(IOException::class)
    fun onBinaryElement(id: Int, contentSize: Int, input: ExtractorInput) {
        val parser = target as MkvExtractor
        val tracks = parser.tracks
        // headerSize counts bytes held in scratch: two timecode bytes, the flags byte and the lace
        // count byte make 4, and each lace size byte read adds one.
        var headerSize = 4
        if (id != 161 && id != 163) {
            when (id) {
                165 -> {
                    if (parser.blockState == 2) {
                        val track = tracks.get(parser.blockTrackNumber)
                        // Data is kept only for a track with codec V_VP9 when integer case 238 has
                        // set blockAdditionalId to 4. Any other combination skips the bytes.
                        if (parser.blockAdditionalId == 4 && "V_VP9" == track.codecId) {
                            val additional = parser.blockAdditionalData
                            additional.reset(contentSize)
                            input.readFully(additional.data, 0, contentSize, false)
                        } else {
                            input.skipFully(contentSize)
                        }
                    }
                }
                16877 -> {
                    parser.assertInTrackEntry(id)
                    val track = parser.currentTrack
                    val addIdType = track.blockAddIdType
                    // Only the two blockAddIdType values stored by integer case 16871 keep the
                    // payload as dolbyVisionConfigBytes. Any other type skips it.
                    if (addIdType != 1685485123 && addIdType != 1685480259) {
                        input.skipFully(contentSize)
                    } else {
                        val bytes = ByteArray(contentSize)
                        track.dolbyVisionConfigBytes = bytes
                        input.readFully(bytes, 0, contentSize, false)
                    }
                }
                16981 -> {
                    parser.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    parser.currentTrack.sampleStrippedBytes = bytes
                    input.readFully(bytes, 0, contentSize, false)
                }
                18402 -> {
                    val bytes = ByteArray(contentSize)
                    input.readFully(bytes, 0, contentSize, false)
                    parser.assertInTrackEntry(id)
                    parser.currentTrack.cryptoData = DataBlock(1, 0, 0, bytes)
                }
                21419 -> {
                    // The id is right-aligned into a zeroed 4-byte buffer and read as a big-endian
                    // unsigned int. A 2-byte payload 0x12 0x34 lands at offsets 2 and 3 and reads
                    // as 0x1234. contentSize must be 0 to 4 for the offset 4 - contentSize to be
                    // valid.
                    val idBytes = parser.seekEntryIdBytes
                    Arrays.fill(idBytes.data, 0.toByte())
                    input.readFully(idBytes.data, 4 - contentSize, contentSize, false)
                    idBytes.setPosition(0)
                    parser.seekEntryId = idBytes.readUnsignedInt().toInt()
                }
                25506 -> {
                    parser.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    parser.currentTrack.codecPrivate = bytes
                    input.readFully(bytes, 0, contentSize, false)
                }
                30322 -> {
                    parser.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    parser.currentTrack.projectionData = bytes
                    input.readFully(bytes, 0, contentSize, false)
                }
                else -> throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
            }
        } else {
            val scratch = parser.scratch
            if (parser.blockState == 0) {
                val varintReader = parser.varintReader
                // The track number is a varint of at most 8 bytes. Its length is kept because
                // every size computed later subtracts it from contentSize.
                parser.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                parser.blockTrackNumberLength = varintReader.lastLength
                // Reset for each block. Integer case 155 writes scaled durations into this same
                // field.
                parser.blockDurationUs = -9223372036854775807L
                parser.blockState = 1
                // Scratch is emptied so the header bytes read next start at offset 0, which the
                // fixed offsets below rely on.
                scratch.reset(0)
            }
            // A block may name a track number with no entry. That case falls through to the skip
            // at the end of this branch.
            val track = tracks.get(parser.blockTrackNumber)
            if (track != null) {
                // A known track must already have an output, and the !! throws otherwise.
                track.output!!
                if (parser.blockState == 1) {
                    parser.readScratch(input, 3)
                    // Lacing comes from bits 1 and 2 of the flags byte. Value 0 means one sample,
                    // 1 the 255-run sizes, 2 equal sizes and 3 varint-difference sizes. A flags
                    // byte of 0x06 gives (6 and 6) shr 1 = 3.
                    val lacing = (scratch.data[2].toInt() and 6) shr 1
                    if (lacing == 0) {
                        parser.blockSampleCount = 1
                        var sizes = parser.blockSampleSizes
                        if (sizes == null) {
                            sizes = IntArray(1)
                        } else if (sizes.size < 1) {
                            sizes = IntArray(Math.max(sizes.size * 2, 1))
                        }
                        parser.blockSampleSizes = sizes
                        // Without lacing, the single sample is everything after the track number,
                        // the two timecode bytes and the flags byte. For example, contentSize 500
                        // with a 1-byte track number gives 500 - 1 - 3 = 496.
                        sizes[0] = contentSize - parser.blockTrackNumberLength - 3
                    } else {
                        parser.readScratch(input, 4)
                        // The stored count byte is one less than the sample count, so 0 means one
                        // sample and 255 means 256.
                        val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                        parser.blockSampleCount = sampleCount
                        var sizes = parser.blockSampleSizes
                        if (sizes == null) {
                            sizes = IntArray(sampleCount)
                        } else if (sizes.size < sampleCount) {
                            // The array only grows, to at least double its length, so it is reused
                            // across blocks. A 3-slot array that needs 8 becomes max(6, 8) = 8
                            // slots.
                            sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                        }
                        parser.blockSampleSizes = sizes
                        if (lacing != 2) {
                            if (lacing == 1) {
                                // Each size is a run of 255 bytes ended by a smaller byte
                                var index = 0
                                var totalSize = 0
                                var last: Int
                                while (true) {
                                    // Sizes are read for every sample but the last. Each inner
                                    // read pulls one more byte into scratch and adds it, so bytes
                                    // 255, 255, 10 give 520 and advance headerSize by 3.
                                    last = parser.blockSampleCount - 1
                                    if (index >= last) {
                                        break
                                    }
                                    parser.blockSampleSizes[index] = 0
                                    while (true) {
                                        val next = headerSize + 1
                                        parser.readScratch(input, next)
                                        val byteValue = scratch.data[headerSize].toInt() and 0xff
                                        parser.blockSampleSizes[index] += byteValue
                                        val size = parser.blockSampleSizes[index]
                                        if (byteValue != 255) {
                                            totalSize += size
                                            index++
                                            headerSize = next
                                            break
                                        }
                                        headerSize = next
                                    }
                                }
                                // The last size is what remains after the track number, the header
                                // bytes read so far and all other sizes. For example, contentSize
                                // 1200, a 1-byte track number, headerSize 7 and other sizes
                                // summing to 520 give 1200 - 1 - 7 - 520 = 672.
                                parser.blockSampleSizes[last] = contentSize - parser.blockTrackNumberLength - headerSize - totalSize
                            } else {
                                if (lacing != 3) {
                                    throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                                }
                                // EBML lacing: first size as varint, later ones as signed differences
                                var index = 0
                                var totalSize = 0
                                var last: Int
                                while (true) {
                                    last = parser.blockSampleCount - 1
                                    if (index >= last) {
                                        break
                                    }
                                    parser.blockSampleSizes[index] = 0
                                    var next = headerSize + 1
                                    parser.readScratch(input, next)
                                    // A zero first byte has no length marker bit, so no varint
                                    // length can be found and the block is rejected.
                                    if (scratch.data[headerSize].toInt() == 0) {
                                        throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                                    }
                                    var bit = 0
                                    var value = 0L
                                    while (true) {
                                        if (bit >= 8) {
                                            value = 0L
                                            headerSize = next
                                            break
                                        }
                                        // The first set bit from the top gives the varint length:
                                        // a marker at position bit means bit extra bytes follow.
                                        // That marker bit is masked off the value.
                                        val mask = 1 shl (7 - bit)
                                        if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                            bit++
                                            continue
                                        }
                                        val end = next + bit
                                        parser.readScratch(input, end)
                                        value = (scratch.data[headerSize].toInt() and 0xff and mask.inv()).toLong()
                                        while (next < end) {
                                            value = (value shl 8) or (scratch.data[next].toInt() and 0xff).toLong()
                                            next++
                                        }
                                        if (index > 0) {
                                            // Sizes after the first are signed differences stored
                                            // with a bias of 2^(7·len−1) − 1, which is 63 for a
                                            // one-byte varint. So 0xBF, with value 63, means the
                                            // same size as the previous sample, and 0x80, with
                                            // value 0, means 63 bytes smaller.
                                            value -= (1L shl (bit * 7 + 6)) - 1L
                                        }
                                        headerSize = end
                                        break
                                    }
                                    if (value < -2147483648L || value > 2147483647L) {
                                        throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                                    }
                                    var size = value.toInt()
                                    val sampleSizes = parser.blockSampleSizes
                                    if (index != 0) {
                                        // Each difference is added to the previous sample's size,
                                        // and totalSize keeps the sum of every sample but the
                                        // last.
                                        size += sampleSizes[index - 1]
                                    }
                                    sampleSizes[index] = size
                                    totalSize += size
                                    index++
                                }
                                parser.blockSampleSizes[last] = contentSize - parser.blockTrackNumberLength - headerSize - totalSize
                            }
                        } else {
                            // All samples share the same size
                            val sampleSize = contentSize - parser.blockTrackNumberLength - 4
                            val count = parser.blockSampleCount
                            // The remainder after the track number and four header bytes is split
                            // by integer division. For example, 101 bytes with a 1-byte track
                            // number and 4 samples give 96 / 4 = 24 each.
                            Arrays.fill(sizes, 0, count, sampleSize / count)
                        }
                    }
                    val data = scratch.data
                    // The relative timecode is a signed 16-bit big-endian value. The high byte
                    // keeps its sign and only the low byte is masked, so bytes 0xFF 0xFE give -256
                    // or 254 = -2.
                    val high = data[0].toInt() shl 8
                    val timecode = (data[1].toInt() and 0xff) or high
                    val clusterTime = parser.clusterTimecodeUs
                    // The scaled relative time is added to the cluster time from integer case 231.
                    // A cluster at 1,000,000 µs plus 40,000 µs gives 1,040,000 µs.
                    parser.blockTimeUs = parser.scaleTimecodeToUs(timecode.toLong()) + clusterTime
                    // Flag 1 is set for every block of a track whose type is 2. Otherwise it is
                    // set only for id 163 blocks with the top bit of the flags byte set, so id 161
                    // blocks on other tracks get 0.
                    parser.blockFlags = if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                    // The header is now complete, so a later call for this block skips the header
                    // steps and continues from blockSampleIndex.
                    parser.blockState = 2
                    parser.blockSampleIndex = 0
                }
                // For id 163, each sample is written and committed at once. Sample times step by
                // defaultSampleDurationNs divided by 1000, so with 20,000,000 ns the sample at
                // index 2 lands 40,000 µs after blockTimeUs. blockState returns to 0 only after
                // the last sample.
                if (id == 163) {
                    while (true) {
                        val sampleIndex = parser.blockSampleIndex
                        if (sampleIndex >= parser.blockSampleCount) {
                            break
                        }
                        val written = parser.writeSampleData(input, track, parser.blockSampleSizes[sampleIndex], false)
                        val blockTime = parser.blockTimeUs
                        parser.commitSampleToOutput(track, parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTime, parser.blockFlags, written, 0)
                        parser.blockSampleIndex++
                    }
                    parser.blockState = 0
                    return
                }
                // For id 161, samples are only written, and the returned byte counts are stored
                // back into blockSampleSizes. Nothing is committed here, and blockState stays 2
                // after this loop.
                while (true) {
                    val sampleIndex = parser.blockSampleIndex
                    if (sampleIndex >= parser.blockSampleCount) {
                        return
                    }
                    val sizes = parser.blockSampleSizes
                    sizes[sampleIndex] = parser.writeSampleData(input, track, sizes[sampleIndex], true)
                    parser.blockSampleIndex++
                }
            }
            // A block for an unknown track is skipped whole. The track number bytes were already
            // consumed, so only the rest of contentSize is skipped.
            input.skipFully(contentSize - parser.blockTrackNumberLength)
            parser.blockState = 0
        }
    }

    /**
     * Stores an integer element's value, keyed by element id, in the extractor or its current
     * track; ids not listed are ignored. Cases that call assertInTrackEntry or assertInCues need
     * that context first. Several ids accept only one supported value and throw ParserException
     * for anything else.
     */
    @Throws(ParserException::class)
    fun onIntegerElement(value: Long, renderer: Int) {
        when (renderer) {
            131 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.type = value.toInt()
            }
            136 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.flagDefault = (value == 1L)
            }
            // Block durations, like cluster times in case 231 and cue times in case 179, are
            // converted by scaleTimecodeToUs rather than stored raw.
            155 -> {
                (target as MkvExtractor).blockDurationUs = (target as MkvExtractor).scaleTimecodeToUs(value)
            }
            159 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.channelCount = value.toInt()
            }
            176 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.width = value.toInt()
            }
            179 -> {
                (target as MkvExtractor).assertInCues(renderer)
                (target as MkvExtractor).cueTimesUs.add((target as MkvExtractor).scaleTimecodeToUs(value))
            }
            186 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.height = value.toInt()
            }
            215 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.number = value.toInt()
            }
            231 -> {
                (target as MkvExtractor).clusterTimecodeUs = (target as MkvExtractor).scaleTimecodeToUs(value)
            }
            238 -> {
                (target as MkvExtractor).blockAdditionalId = value.toInt()
            }
            241 -> {
                // Only the first cluster position after each cue point start is recorded. Case 187
                // of onElementStart clears the flag, so each cue point adds at most one position.
                if (!(target as MkvExtractor).seenClusterPositionForCuePoint) {
                    (target as MkvExtractor).assertInCues(renderer)
                    (target as MkvExtractor).cueClusterPositions.add(value)
                    (target as MkvExtractor).seenClusterPositionForCuePoint = true
                }
            }
            251 -> {
                (target as MkvExtractor).blockHasReferenceBlock = true
            }
            16871 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.blockAddIdType = value.toInt()
            }
            20529 -> {
                // The checks from here through case 18408 accept a single value, or for 17029 the
                // range 1 to 2. Any other value aborts parsing.
                if (value != 0L) {
                    throw ParserException.createForMalformedContainer("ContentEncodingOrder $value not supported", null)
                }
            }
            20530 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("ContentEncodingScope $value not supported", null)
                }
            }
            16980 -> {
                if (value != 3L) {
                    throw ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null)
                }
            }
            17029 -> {
                if (value < 1L || value > 2L) {
                    throw ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null)
                }
            }
            17143 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null)
                }
            }
            18401 -> {
                if (value != 5L) {
                    throw ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null)
                }
            }
            18408 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("AESSettingsCipherMode $value not supported", null)
                }
            }
            21420 -> {
                (target as MkvExtractor).seekEntryPosition = value + (target as MkvExtractor).segmentContentPosition
            }
            21432 -> {
                val mode = value.toInt()
                (target as MkvExtractor).assertInTrackEntry(renderer)
                // Only codes 0, 1, 3 and 15 are mapped, and 1 and 3 do not map to themselves (1→2,
                // 3→1). Any other code leaves stereoMode at its previous value, which is -1 for a
                // fresh track.
                when (mode) {
                    0 -> (target as MkvExtractor).currentTrack.stereoMode = 0
                    1 -> (target as MkvExtractor).currentTrack.stereoMode = 2
                    3 -> (target as MkvExtractor).currentTrack.stereoMode = 1
                    15 -> (target as MkvExtractor).currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.flagForced = (value == 1L)
            }
            21945 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                val range = value.toInt()
                // Codes 1 and 2 are swapped into the stored range. Other codes keep the earlier
                // value, which is -1 for a fresh track.
                when (range) {
                    1 -> (target as MkvExtractor).currentTrack.colorRange = 2
                    2 -> (target as MkvExtractor).currentTrack.colorRange = 1
                }
            }
            21946 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                val colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(value.toInt())
                // Values that ColorInfo cannot map come back as -1 and are ignored, keeping the
                // previous colorTransfer.
                if (colorTransfer != -1) {
                    (target as MkvExtractor).currentTrack.colorTransfer = colorTransfer
                }
            }
            21947 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.hasColorInfo = true
                // hasColorInfo is already set even when these primaries cannot be mapped, so the
                // track reports color info with colorSpace unchanged.
                val c = ColorInfo.isoColorPrimariesToColorSpace(value.toInt())
                if (c != -1) {
                    (target as MkvExtractor).currentTrack.colorSpace = c
                }
            }
            21948 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.maxContentLuminance = (value.toInt())
            }
            21949 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.maxFrameAverageLuminance = (value.toInt())
            }
            21938 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.hasColorInfo = true
                (target as MkvExtractor).currentTrack.bitsPerChannel = value.toInt()
            }
            21998 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.codecDelayNs = value
            }
            22203 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.seekPreRollNs = value
            }
            25188 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> {
                (target as MkvExtractor).blockGroupDiscardPaddingNs = value
            }
            30321 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                val projectionCode = value.toInt()
                // Codes 0 to 3 pass through unchanged. Any other code leaves projectionType at its
                // previous value, which is -1 for a fresh track.
                when (projectionCode) {
                    0 -> (target as MkvExtractor).currentTrack.projectionType = 0
                    1 -> (target as MkvExtractor).currentTrack.projectionType = 1
                    2 -> (target as MkvExtractor).currentTrack.projectionType = 2
                    3 -> (target as MkvExtractor).currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                (target as MkvExtractor).assertInTrackEntry(renderer)
                (target as MkvExtractor).currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> {
                (target as MkvExtractor).timecodeScale = value
            }
        }
    }

    /**
     * target must be the FlagSet.Builder from the kind-23 constructor. addIf adds flag only when
     * enabled is true, so a false call never removes a flag added earlier.
     */
    fun applyFlag(flag: Int, enabled: Boolean) {
        val indexSetter = target as androidx.media3.common.FlagSet.Builder
        indexSetter.addIf(flag, enabled)
    }

    /**
     * The body is decoded by target, which must itself be a ResponseDecoder. The result is wrapped
     * so that a null decode becomes Optional.empty() rather than null.
     */
    override fun convert(it: Any?): Any? {
        val body = it as ResponseBody
        val decoder = target as ResponseDecoder
        val apply = decoder.convert(body)
        val ofNullable = Optional.ofNullable(apply)
        return ofNullable
    }

    /**
     * A nested class is found through its declaring class's inner scope, a top-level one through
     * the Java package fragment of its package; a missing outer class or package gives null.
     */
    fun findClassDescriptor(javaClass: kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass): ClassDescriptor? =
        (target as kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver).resolveClass(javaClass)
}
