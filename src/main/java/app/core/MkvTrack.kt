/*
 * Holds one Matroska TrackEntry's fields as the element callbacks fill them in. MkvExtractor keeps
 * the open entry in currentTrack, and endTrackEntry files it into tracks by number. After that,
 * writeSampleData and commitSampleToOutput read its stripped bytes, crypto data and output for
 * each sample.
 */
package app.core

import androidx.media3.extractor.TrackOutput

/**
 * One Matroska TrackEntry as read so far. Fields the file leaves out keep the defaults that the
 * element processor sets when the entry starts (see EventDispatcher5.onElementStart).
 */
class MkvTrack {
    @JvmField var codecId: String? = null
    /**
     * This is the key in MkvExtractor.tracks; a later entry with the same number replaces the
     * earlier one there, since SparseArray.put overwrites.
     */
    @JvmField var number = 0
    @JvmField var type = 0
    @JvmField var flagDefault = true
    @JvmField var flagForced = false
    @JvmField var language: String? = "eng"
    @JvmField var defaultSampleDurationNs = 0
    @JvmField var maxBlockAdditionId = 0
    @JvmField var blockAddIdType = 0
    @JvmField var hasContentEncryption = false
    /**
     * When set, writeSampleData writes these bytes ahead of every sample and counts them in the
     * size it returns, so a 5-byte sample with 2 stripped bytes reports 7.
     */
    @JvmField var sampleStrippedBytes: ByteArray? = null
    /**
     * When null, samples carry no crypto; otherwise commitSampleToOutput copies its kind, data,
     * start and length into each sample's metadata.
     */
    @JvmField var cryptoData: DataBlock? = null
    @JvmField var codecPrivate: ByteArray? = null
    @JvmField var dolbyVisionConfigBytes: ByteArray? = null

    // Video
    @JvmField var width = -1
    @JvmField var height = -1
    @JvmField var bitsPerChannel = -1
    @JvmField var displayWidth = -1
    @JvmField var displayHeight = -1
    @JvmField var displayUnit = 0
    @JvmField var projectionType = -1
    @JvmField var projectionPoseYaw = 0.0f
    @JvmField var projectionPosePitch = 0.0f
    @JvmField var projectionPoseRoll = 0.0f
    @JvmField var projectionData: ByteArray? = null
    @JvmField var stereoMode = -1
    @JvmField var hasColorInfo = false
    @JvmField var colorSpace = -1
    @JvmField var colorTransfer = -1
    @JvmField var colorRange = -1
    @JvmField var maxContentLuminance = 1000
    @JvmField var maxFrameAverageLuminance = 200
    @JvmField var primaryRChromaticityX = -1.0f
    @JvmField var primaryRChromaticityY = -1.0f
    @JvmField var primaryGChromaticityX = -1.0f
    @JvmField var primaryGChromaticityY = -1.0f
    @JvmField var primaryBChromaticityX = -1.0f
    @JvmField var primaryBChromaticityY = -1.0f
    @JvmField var whitePointChromaticityX = -1.0f
    @JvmField var whitePointChromaticityY = -1.0f
    @JvmField var maxMasteringLuminance = -1.0f
    @JvmField var minMasteringLuminance = -1.0f

    // Audio
    @JvmField var channelCount = 1
    @JvmField var audioBitDepth = -1
    @JvmField var sampleRate = 8000
    @JvmField var codecDelayNs = 0L
    @JvmField var seekPreRollNs = 0L

    /** Where this track's samples go; set once the track is announced to the extractor output. */
    @JvmField var output: TrackOutput? = null
}
