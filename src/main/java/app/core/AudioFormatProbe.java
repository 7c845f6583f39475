/*
 * Probes which audio encodings and channel counts the device can play directly through AudioTrack.
 * Both methods build a test AudioFormat and pass the AudioTrack attributes taken from the given
 * media3 attributes to isDirectPlaybackSupported.
 */
package app.core;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.Iterator;
import androidx.media3.common.util.Util;

public abstract class AudioFormatProbe {
    public static  ImmutableList getSupportedEncodings(androidx.media3.common.AudioAttributes audioCapabilities) {
        TQ  builder = ImmutableList.p;
        final SQ obj = new SQ(0);
        Iterator it = k9.e.keySet().m_3();
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            // An encoding is kept only if the running SDK is at least the level that introduced it
            // and a stereo, 48000 Hz test format with it passes the direct-playback check.
            if (Util.SDK_INT >= Util.getApiLevelThatAudioFormatIntroducedAudioEncoding(num) && AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setChannelMask(12).setEncoding(num).setSampleRate(48000).build(), (AudioAttributes) audioCapabilities.a().p)) {
                obj.a(num);
            }
        }
        // Encoding 2 is appended after the loop whatever the probe results were, so the returned
        // list is never empty.
        obj.a(2);
        return obj.h();
    }

    public static int getMaxSupportedChannelCount(int i, int i2, androidx.media3.common.AudioAttributes audioCapabilities) {
        // Counts down from 10 so the first supported count found is the largest. A count whose
        // channel config is 0 is skipped. The result is 0 when no count from 1 to 10 passes.
        for (int i3 = 10; i3 > 0; i3--) {
            int s = Util.getAudioTrackChannelConfig(i3);
            if (s != 0 && AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setEncoding(i).setSampleRate(i2).setChannelMask(s).build(), (AudioAttributes) audioCapabilities.a().p)) {
                return i3;
            }
        }
        return 0;
    }
}
