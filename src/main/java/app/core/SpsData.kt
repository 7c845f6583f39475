package app.core

/** The fields of an H.264 sequence parameter set, as read by CommonUtils.parseH264Sps. */
class SpsData(
    @JvmField val profileIdc: Int,
    @JvmField val constraintFlags: Int,
    @JvmField val levelIdc: Int,
    @JvmField val seqParameterSetId: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val pixelWidthHeightRatio: Float,
    @JvmField val bitDepthLumaMinus8: Int,
    @JvmField val bitDepthChromaMinus8: Int,
    @JvmField val separateColorPlane: Boolean,
    @JvmField val frameMbsOnly: Boolean,
    @JvmField val frameNumLength: Int,
    @JvmField val picOrderCntType: Int,
    @JvmField val picOrderCntLsbLength: Int,
    @JvmField val deltaPicOrderAlwaysZero: Boolean,
    @JvmField val colorSpace: Int,
    @JvmField val colorRange: Int,
    @JvmField val colorTransfer: Int
)
