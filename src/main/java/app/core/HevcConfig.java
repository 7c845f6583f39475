/*
 * Parses an HEVC decoder configuration record into codec setup data. It joins all parameter-set
 * NAL units into one buffer with a 4-byte start code before each, and records the NAL length-field
 * size. Picture size, crop, pixel aspect and codec string come from a sequence parameter set.
 * parse walks the NAL arrays twice, first to size the buffer and then to copy, and turns any read
 * past the end of the data into a malformed-container exception.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    public final List initializationData;
    public final int nalUnitLengthFieldLength;
    public final int width;
    public final int height;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;
    public final float pixelWidthHeightRatio;
    public final String rawStringRepresentation;

    public HevcConfig(List list, int i, int i2, int i3, int i4, int i5, int i6, float f, String str) {
        this.initializationData = list;
        this.nalUnitLengthFieldLength = i;
        this.width = i2;
        this.height = i3;
        this.cropLeft = i4;
        this.cropRight = i5;
        this.cropTop = i6;
        this.pixelWidthHeightRatio = f;
        this.rawStringRepresentation = str;
    }

    public static HevcConfig parse(ByteReader byteReader) throws ExtractorParseException {
        try {
            // Skips the fixed header fields that come before the length-size byte.
            byteReader.skipBytes(21);
            // The low two bits hold the length size minus one, so the value returned is 1 to 4: a
            // byte of 0xFF gives 3 and then 4.
            int unsignedByte = byteReader.readUnsignedByte() & 3;
            int unsignedByte2 = byteReader.readUnsignedByte();
            int position = byteReader.position;
            int length = 0;
            // First pass: each unit adds its length plus 4, so two units of 10 and 20 bytes need
            // 38. The array header byte is skipped here and read in the second pass.
            for (int i = 0; i < unsignedByte2; i++) {
                byteReader.skipBytes(1);
                int unsignedShort = byteReader.readUnsignedShort();
                for (int i2 = 0; i2 < unsignedShort; i2++) {
                    int unsignedShort2 = byteReader.readUnsignedShort();
                    length += unsignedShort2 + 4;
                    byteReader.skipBytes(unsignedShort2);
                }
            }
            // Rewinds to the first array so the copy pass reads the same bytes.
            byteReader.setPosition(position);
            byte[] bArr = new byte[length];
            // These stay at -1, 1.0f and null when no sequence parameter set is found.
            int i3 = -1;
            int i4 = -1;
            int i5 = -1;
            int i6 = -1;
            int i7 = -1;
            float f = 1.0f;
            String str2 = null;
            int length2 = 0;
            for (int i8 = 0; i8 < unsignedByte2; i8++) {
                // The low six bits of the array header are the NAL unit type.
                int unsignedByte3 = byteReader.readUnsignedByte() & 63;
                int unsignedShort3 = byteReader.readUnsignedShort();
                for (int i9 = 0; i9 < unsignedShort3; i9++) {
                    int unsignedShort4 = byteReader.readUnsignedShort();
                    System.arraycopy(CommonUtils.startCodePrefix, 0, bArr, length2, 4);
                    int i10 = length2 + 4;
                    System.arraycopy(byteReader.data, byteReader.position, bArr, i10, unsignedShort4);
                    // Only the first unit of a type-33 array, the sequence parameter set, is
                    // parsed; other units are only copied. If several such arrays appear, the last
                    // one parsed wins.
                    if (unsignedByte3 == 33 && i9 == 0) {
                        HevcSps hevcSpsParseHevcSps = CommonUtils.parseHevcSps(bArr, i10, i10 + unsignedShort4);
                        i3 = hevcSpsParseHevcSps.width;
                        i4 = hevcSpsParseHevcSps.height;
                        i5 = hevcSpsParseHevcSps.cropLeft;
                        i6 = hevcSpsParseHevcSps.cropRight;
                        i7 = hevcSpsParseHevcSps.cropTop;
                        f = hevcSpsParseHevcSps.pixelWidthHeightRatio;
                        str2 = CodecStrings.buildCodecString(hevcSpsParseHevcSps.profileSpace, hevcSpsParseHevcSps.tierFlag, hevcSpsParseHevcSps.profileIdc, hevcSpsParseHevcSps.profileCompatibilityFlags, hevcSpsParseHevcSps.constraintBytes, hevcSpsParseHevcSps.levelIdc);
                    }
                    length2 = i10 + unsignedShort4;
                    // arraycopy does not move the reader, so it is advanced by hand.
                    byteReader.skipBytes(unsignedShort4);
                }
            }
            // No units gives an empty list; otherwise one list element holds the combined buffer.
            List listEmptyList = length == 0 ? null : Collections.singletonList(bArr);
            if (listEmptyList == null) {
                listEmptyList = Collections.emptyList();
            }
            return new HevcConfig(listEmptyList, unsignedByte + 1, i3, i4, i5, i6, i7, f, str2);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ExtractorParseException.createForMalformedContainer(e, "Error parsing HEVC config");
        }
    }
}
