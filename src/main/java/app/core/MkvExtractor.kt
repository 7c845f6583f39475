package app.core

import android.util.SparseArray
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.common.util.LongArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import java.io.IOException

/**
 * The Matroska parse state that the EBML element callbacks (EventDispatcher5 kinds for
 * onElementStart, onBinaryElement and onIntegerElement) read and update: the segment and seek
 * entries, cues, the track being read and the block being read, with the helpers they call.
 */
class MkvExtractor @JvmOverloads constructor(@JvmField val seekForCuesEnabled: Boolean = true) {

    lateinit var extractorOutput: ExtractorOutput
    @JvmField val tracks = SparseArray<MkvTrack>()
    @JvmField val varintReader = VarintReader()
    @JvmField val scratch = ParsableByteArray(4)
    @JvmField val seekEntryIdBytes = ParsableByteArray(4)
    @JvmField val blockAdditionalData = ParsableByteArray()

    @JvmField var segmentContentPosition = -1L
    @JvmField var segmentContentSize = -1L
    @JvmField var timecodeScale = C.TIME_UNSET
    @JvmField var durationUs = C.TIME_UNSET
    @JvmField var sentSeekMap = false
    @JvmField var seekEntryId = -1
    @JvmField var seekEntryPosition = -1L
    @JvmField var seekForCues = false
    @JvmField var cuesContentPosition = -1L
    @JvmField var clusterTimecodeUs = C.TIME_UNSET
    lateinit var cueTimesUs: LongArray
    lateinit var cueClusterPositions: LongArray
    @JvmField var seenClusterPositionForCuePoint = false
    @JvmField var haveOutputSample = false

    @JvmField var blockState = 0
    @JvmField var blockTimeUs = 0L
    @JvmField var blockDurationUs = C.TIME_UNSET
    @JvmField var blockSampleIndex = 0
    @JvmField var blockSampleCount = 0
    @JvmField var blockSampleSizes = IntArray(0)
    @JvmField var blockTrackNumber = 0
    @JvmField var blockTrackNumberLength = 0
    @JvmField var blockFlags = 0
    @JvmField var blockAdditionalId = 0
    @JvmField var blockHasReferenceBlock = false
    @JvmField var blockGroupDiscardPaddingNs = 0L

    private var track: MkvTrack? = null

    /** The TrackEntry being read; reading it outside an entry is a malformed container. */
    var currentTrack: MkvTrack
        get() = track ?: throw ParserException.createForMalformedContainer("No TrackEntry is open", null)
        set(value) {
            track = value
        }

    /** Ends the TrackEntry being read: it joins [tracks] under its number. */
    fun endTrackEntry() {
        track?.let { tracks.put(it.number, it) }
        track = null
    }

    @Throws(ParserException::class)
    fun assertInTrackEntry(id: Int) {
        if (track == null) {
            throw ParserException.createForMalformedContainer("Element $id must be in a TrackEntry", null)
        }
    }

    @Throws(ParserException::class)
    fun assertInCues(id: Int) {
        if (!::cueTimesUs.isInitialized || !::cueClusterPositions.isInitialized) {
            throw ParserException.createForMalformedContainer("Element $id must be in a Cues", null)
        }
    }

    @Throws(ParserException::class)
    fun scaleTimecodeToUs(unscaledTimecode: Long): Long {
        if (timecodeScale == C.TIME_UNSET) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null)
        }
        return Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000L)
    }

    /** Makes sure the first [requiredLength] bytes of the block header are in [scratch]. */
    @Throws(IOException::class)
    fun readScratch(input: ExtractorInput, requiredLength: Int) {
        if (scratch.limit() >= requiredLength) {
            return
        }
        if (scratch.capacity() < requiredLength) {
            scratch.ensureCapacity(Math.max(scratch.capacity() * 2, requiredLength))
        }
        input.readFully(scratch.data, scratch.limit(), requiredLength - scratch.limit())
        scratch.setLimit(requiredLength)
    }

    /**
     * Writes one sample of [size] bytes to the track's output, led by the track's stripped header
     * bytes when it has them, and returns the bytes written.
     */
    @Throws(IOException::class)
    fun writeSampleData(input: ExtractorInput, track: MkvTrack, size: Int, isBlockGroup: Boolean): Int {
        val output = track.output!!
        var written = 0
        val stripped = track.sampleStrippedBytes
        if (stripped != null) {
            output.sampleData(ParsableByteArray(stripped), stripped.size)
            written += stripped.size
        }
        var remaining = size
        while (remaining > 0) {
            val read = output.sampleData(input, remaining, false)
            remaining -= read
            written += read
        }
        return written
    }

    /** Hands the sample's metadata to the track's output, with the track's crypto data if any. */
    fun commitSampleToOutput(track: MkvTrack, timeUs: Long, flags: Int, size: Int, offset: Int) {
        val crypto = track.cryptoData?.let { TrackOutput.CryptoData(it.kind, it.data, it.start, it.length) }
        track.output!!.sampleMetadata(timeUs, flags, size, offset, crypto)
        haveOutputSample = true
    }

    /** Reads EBML variable-length integers: the leading 1 bit of the first byte gives the length. */
    class VarintReader {
        private val buffer = ByteArray(8)

        /** Length in bytes of the last varint read. */
        var lastLength = 0
            private set

        @Throws(IOException::class)
        fun readUnsignedVarint(
            input: ExtractorInput,
            allowEndOfInput: Boolean,
            removeLengthMask: Boolean,
            maximumAllowedLength: Int
        ): Long {
            if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
                return C.RESULT_END_OF_INPUT.toLong()
            }
            val length = parseUnsignedVarintLength(buffer[0].toInt() and 0xff)
            if (length == -1 || length > maximumAllowedLength) {
                throw ParserException.createForMalformedContainer("Invalid varint length", null)
            }
            input.readFully(buffer, 1, length - 1)
            lastLength = length
            var value = (buffer[0].toLong() and 0xff)
            if (removeLengthMask) {
                value = value and (0xff shr length).toLong()
            }
            for (i in 1 until length) {
                value = (value shl 8) or (buffer[i].toLong() and 0xff)
            }
            return value
        }

        companion object {
            /** The varint length for a first byte, or -1 when it has no length marker. */
            @JvmStatic
            fun parseUnsignedVarintLength(firstByte: Int): Int {
                for (i in 0 until 8) {
                    if ((firstByte and (0x80 shr i)) != 0) {
                        return i + 1
                    }
                }
                return -1
            }
        }
    }
}
