/*
 * Parses AVC configuration bytes from a ByteReader into an AvcConfig. The reader's position moves
 * past each parameter-set unit as it is copied out, first the SPS units and then the PPS units,
 * each stored behind NalUnitUtil.NAL_START_CODE. When at least one SPS exists, the first stored
 * unit goes through CommonUtils.parseAvcSps, and its values fill the picture fields and the codec
 * string. A read past the end of the data raises ArrayIndexOutOfBoundsException, which is rethrown
 * wrapped in ExtractorParseException.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.util.CodecSpecificDataUtil;
import androidx.media3.container.NalUnitUtil;

public final class AvcConfig {
    /**
     * Holds byte arrays with the SPS units first and the PPS units after them, each prefixed with
     * the 4-byte start code.
     */
    public final List nalUnits;
    public final int nalUnitLengthSize;
    public final int picWidth;
    public final int picHeight;
    public final int width;
    public final int height;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;
    public final float pixelAspectRatio;
    public final String codecs;

    public AvcConfig(ArrayList nalUnits, int nalUnitLengthSize, int picWidth, int picHeight, int width, int height, int cropLeft, int cropRight, int cropTop, float pixelAspectRatio, String codecs) {
        this.nalUnits = nalUnits;
        this.nalUnitLengthSize = nalUnitLengthSize;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        this.width = width;
        this.height = height;
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.cropTop = cropTop;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
    }

    /**
     * Expects the reader to sit at the first configuration byte. On return it sits just past the
     * last PPS unit.
     */
    public static AvcConfig parseAvcConfig(ByteReader byteReader) throws ExtractorParseException {
        int nalUnitLengthSize;
        ArrayList nalUnits;
        int spsCount;
        int spsIndex;
        ArrayIndexOutOfBoundsException exception;
        try {
            // The first four bytes are skipped unread. The low two bits of the next byte give the
            // length size minus one.
            byteReader.skipBytes(4);
            // For example, a byte of 0xFF gives (0xFF & 3) + 1 = 4.
            nalUnitLengthSize = (byteReader.readUnsignedByte() & 3) + 1;
            // A length size of 3 is rejected with IllegalStateException. That exception is not
            // wrapped and leaves this method as it is.
            if (nalUnitLengthSize == 3) {
                throw new IllegalStateException();
            }
            nalUnits = new ArrayList<>();
            // Only the low five bits count, so a byte of 0xE1 means one SPS.
            spsCount = byteReader.readUnsignedByte() & 0x1f;
            spsIndex = 0;
        } catch (ArrayIndexOutOfBoundsException caught) {
            exception = caught;
            throw ExtractorParseException.wrap(exception, "Error parsing AVC config");
        }
        // Each pass copies one SPS and continues. Once spsCount units are read, the same pass
        // reads the PPS units and returns, so the loop only ends early through the catch.
        while (true) {
            byte[] startCode = NalUnitUtil.NAL_START_CODE;
            try {
                if (spsIndex < spsCount) {
                    // Each stored unit is the 4-byte start code followed by the unit's bytes.
                    int length = byteReader.readUnsignedShort();
                    // offset is taken before skipBytes, so the copy starts at the unit's first
                    // byte while the reader has already moved past it.
                    int offset = byteReader.position;
                    byteReader.skipBytes(length);
                    byte[] data = byteReader.data;
                    byte[] nal = new byte[length + 4];
                    System.arraycopy(startCode, 0, nal, 0, 4);
                    System.arraycopy(data, offset, nal, 4, length);
                    nalUnits.add(nal);
                    spsIndex++;
                    continue;
                }
                // The PPS count uses the full byte, unlike the five-bit SPS count.
                int ppsCount = byteReader.readUnsignedByte();
                for (int index = 0; index < ppsCount; index++) {
                    int length = byteReader.readUnsignedShort();
                    int offset = byteReader.position;
                    byteReader.skipBytes(length);
                    byte[] data = byteReader.data;
                    byte[] nal = new byte[length + 4];
                    System.arraycopy(startCode, 0, nal, 0, 4);
                    System.arraycopy(data, offset, nal, 4, length);
                    nalUnits.add(nal);
                }
                String codecs;
                int cropLeft;
                int cropRight;
                int cropTop;
                float pixelAspectRatio;
                int picWidth;
                int picHeight;
                int width;
                int height;
                if (spsCount > 0) {
                    byte[] sps = (byte[]) nalUnits.get(0);
                    // The first stored unit is the first SPS, start code included.
                    SpsData spsData = CommonUtils.parseAvcSps((byte[]) nalUnits.get(0), nalUnitLengthSize, sps.length);
                    // The fields take SPS values in this order: picture size, then luma and chroma
                    // bit depth (stored in width and height), then colour space, range and
                    // transfer (stored in cropLeft, cropRight and cropTop).
                    picWidth = spsData.width;
                    picHeight = spsData.height;
                    // For example, a bitDepthLumaMinus8 of 0 stores 8.
                    width = spsData.bitDepthLumaMinus8 + 8;
                    height = spsData.bitDepthChromaMinus8 + 8;
                    cropLeft = spsData.colorSpace;
                    cropRight = spsData.colorRange;
                    cropTop = spsData.colorTransfer;
                    pixelAspectRatio = spsData.pixelWidthHeightRatio;
                    codecs = CodecSpecificDataUtil.buildAvcCodecString(spsData.profileIdc, spsData.constraintsFlags, spsData.levelIdc);
                } else {
                    codecs = null;
                    picWidth = -1;
                    picHeight = -1;
                    width = -1;
                    height = -1;
                    cropLeft = -1;
                    cropRight = -1;
                    cropTop = -1;
                    pixelAspectRatio = 1.0F;
                }
                return new AvcConfig(nalUnits, nalUnitLengthSize, picWidth, picHeight, width, height, cropLeft, cropRight, cropTop, pixelAspectRatio, codecs);
            } catch (ArrayIndexOutOfBoundsException caught) {
                exception = caught;
                break;
            }
        }
        throw ExtractorParseException.wrap(exception, "Error parsing AVC config");
    }
}
