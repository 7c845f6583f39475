/*
 * Decodes a 32-bit MPEG audio frame header into layer, sample rate, bitrate, samples per frame,
 * frame length in bytes and channel count. For reserved or unusable values parseHeader returns
 * false before touching any field; otherwise it fills every field from lookup tables and the
 * frame-size formulas.
 */
package app.core;

import java.io.Serializable;

public final class MpegFrameHeader {
    public int layerIndex;
    public int frameLength;
    public int sampleRate;
    public int channelMode;
    public int bitrate;
    public int samplesPerFrame;
    public Serializable layer;

    public boolean parseHeader(int header) {
        int samples;
        // The top 11 bits must all be set (frame sync).
        if ((header & -2097152) != -2097152) {
            return false;
        }
        // Version 1 is reserved; 3 is MPEG-1, 2 is MPEG-2 and 0 is MPEG-2.5.
        int versionID = (header >>> 19) & 3;
        if (versionID == 1) {
            return false;
        }

        int layerId = (header >>> 17) & 3;
        if (layerId == 0) {
            return false;
        }

        int bitrateIndex = (header >>> 12) & 15;
        // Index 0 means free format and 15 is invalid; index 0 would also produce table index -1
        // below.
        if (bitrateIndex == 0 || bitrateIndex == 15) {
            return false;
        }

        int sampleRateIndex = (header >>> 10) & 3;

        if (sampleRateIndex == 3) {
            return false;
        }

        layerIndex = versionID;
        layer = SharedUtils.LAYERS[3 - layerId];
        sampleRate = SharedUtils.SAMPLE_RATES[sampleRateIndex];
        // MPEG-2 halves the indexed rate and MPEG-2.5 quarters it.
        if (versionID == 2) {
            sampleRate /= 2;
        } else if (versionID == 0) {
            sampleRate /= 4;
        }

        int padding = (header >>> 9) & 1;
        switch (layerId) {
            default:
                throw new IllegalArgumentException();
            case 1: {
                samples = versionID == 3 ? 1152 : 576;
            }
            break;
            case 2: {
                samples = (1152);
            }
            break;
            case 3: {
                samples = 384;
            }
        }

        samplesPerFrame = (samples);
        if (layerId == 3) {

            if(versionID == 3){
                bitrate = (SharedUtils.BITRATES_MPEG1_LAYER1[bitrateIndex - 1]);
            }else{
                bitrate = (SharedUtils.BITRATES_MPEG2_LAYER1[bitrateIndex - 1]);
            }
            frameLength = ((bitrate * 12 / sampleRate + padding) * 4);

        }else {

            if (versionID == 3) {
                if (layerId == 2) {
                    bitrate = (SharedUtils.BITRATES_MPEG1_LAYER2[bitrateIndex - 1]);
                } else {
                    bitrate = (SharedUtils.BITRATES_MPEG1_LAYER3[bitrateIndex - 1]);
                }
                // Integer division truncates before padding is added: bitrate 128000 at 44100
                // gives 18432000 / 44100 = 417, or 418 with padding.
                frameLength = (bitrate * 144 / sampleRate + padding);
            } else {
                bitrate = (SharedUtils.BITRATES_MPEG2_LAYER23[bitrateIndex - 1]);
                frameLength = (bitrate * (layerId == 1 ? 72 : 144) / sampleRate + padding);
            }
        }

        int channelBits = (header >> 6) & 3;
        // Channel bits of 3 mean single channel and give 1; every other mode gives 2.
        channelMode = (channelBits == 3 ? 1 : 2);

        return true;
    }

}
