package app.core

/** The fields of an H.265 sequence parameter set, as read by CommonUtils.parseH265Sps. */
class HevcSps(
    @JvmField val profileSpace: Int,
    @JvmField val tierFlag: Boolean,
    @JvmField val profileIdc: Int,
    @JvmField val profileCompatibilityFlags: Int,
    @JvmField val bitDepthLumaMinus8: Int,
    @JvmField val bitDepthChromaMinus8: Int,
    @JvmField val constraintBytes: IntArray,
    @JvmField val levelIdc: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val pixelWidthHeightRatio: Float,
    @JvmField val colorSpace: Int,
    @JvmField val colorRange: Int,
    @JvmField val colorTransfer: Int
)
