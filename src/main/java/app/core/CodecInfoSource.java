/*
 * Abstracts access to the device's codec list by index, with checks for format support, size
 * support and hardware acceleration.
 */
package app.core;

import android.media.MediaCodecInfo;

public interface CodecInfoSource {
    MediaCodecInfo getCodecInfoAt(int i);

    int getCodecCount();

    boolean isFormatSupported(String str, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean isHardwareAccelerated();

    boolean isSizeSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities);
}
