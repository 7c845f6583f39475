/*
 * Collects what the platform reports for one set of audio attributes: which encodings it can play
 * directly, with their channel masks, and the first output device. Both methods read the platform
 * AudioAttributes from the builder held by the ValuePair2 argument. They share no state.
 */
package app.core;

import com.google.common.primitives.Ints;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioProfile;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.media3.common.util.Util;

public abstract class AudioCapabilities {
    /**
     * Profiles with encapsulation type 1 are dropped. So are encodings that are neither linear PCM
     * nor keys of KNOWN_ENCODINGS. Output order follows HashMap iteration, not the platform's
     * order.
     */
    public static AudioFormatSupport getDirectPlaybackSupport(AudioManager audioManager, ValuePair2 audioAttributes) {
        List directProfilesForAttributes = audioManager.getDirectProfilesForAttributes((AudioAttributes) audioAttributes.getBuilder().audioAttributes);
        Object defaultCapabilities = AudioFormatSupport.DEFAULT_CAPABILITIES;
        HashMap hashMap = new HashMap();
        Integer num = Integer.valueOf(2);
        List defaultMasks = Ints.asList(12);
        // This seeded entry stays even when no direct profiles are reported, so the result never
        // has an empty profile list.
        hashMap.put(num, new HashSet(defaultMasks));
        for (int i = 0; i < directProfilesForAttributes.size(); i++) {
            AudioProfile audioProfile = (AudioProfile) directProfilesForAttributes.get(i);
            if (audioProfile.getEncapsulationType() != 1) {
                int format = audioProfile.getFormat();
                if (Util.isEncodingLinearPcm(format) || AudioFormatSupport.KNOWN_ENCODINGS.containsKey(format)) {
                    // A format reported by several profiles, or equal to the seeded one, gets the
                    // union of their masks. Duplicate masks collapse in the set.
                    if (hashMap.containsKey(Integer.valueOf(format))) {
                        Set set = (Set) hashMap.get(Integer.valueOf(format));
                        set.getClass();
                        set.addAll(Ints.asList(audioProfile.getChannelMasks()));
                    } else {
                        List masks = Ints.asList(audioProfile.getChannelMasks());
                        hashMap.put(Integer.valueOf(format), new HashSet(masks));
                    }
                }
            }
        }
        AppUtilsKt.checkNonnegative(4, "initialCapacity");
        Object[] profiles = new Object[4];
        int count = 0;
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            Object defaultProfile = AudioProfile2.DEFAULT_PROFILE;
            int intValue = ((Integer) entry.getKey()).intValue();
            Set channelMasks = (Set) entry.getValue();
            AudioProfile2 formatProfile = new AudioProfile2(intValue, channelMasks);
            int needed = count + 1;
            if (profiles.length < needed) {
                // The array starts with 4 slots and is grown through CapacityMath only when the
                // next profile would not fit.
                profiles = Arrays.copyOf(profiles, CapacityMath.expandedCapacity(profiles.length, needed));
            } else if (false) {
                profiles = (Object[]) profiles.clone();
            }
            int nextCount = count + 1;
            profiles[count] = formatProfile;
            count = nextCount;
        }
        ArrayImmutableList profileList = ImmutableList.n(count, profiles);
        return new AudioFormatSupport(profileList);
    }

    /**
     * Returns null when the lookup throws a RuntimeException or lists no device, and otherwise
     * wraps the first listed device. A null AudioManager also gives null, because getClass throws
     * inside the try.
     */
    public static AudioDeviceHolder getPreferredAudioDevice(AudioManager audioManager, ValuePair2 audioAttributes) {
        List<AudioDeviceInfo> audioDevicesForAttributes;
        try {
            audioManager.getClass();
            audioDevicesForAttributes = audioManager.getAudioDevicesForAttributes((AudioAttributes) audioAttributes.getBuilder().audioAttributes);
        } catch (RuntimeException e) {
            return null;
        }
        if (audioDevicesForAttributes.isEmpty()) return null;
        return new AudioDeviceHolder(audioDevicesForAttributes.get(0));
    }
}
