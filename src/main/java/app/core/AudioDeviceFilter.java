/*
 * Reports whether an audio device whose type code falls in a fixed, SDK-dependent set is present.
 * hasBluetoothDevice rebuilds that set on each call, then checks either the single device in the
 * given holder or every device the AudioManager reports, returning on the first match.
 */
package app.core;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import androidx.media3.common.util.Util;

public abstract class AudioDeviceFilter {
    /**
     * Starts from two type codes, adds two more from SDK 31 and one more from SDK 33, so the set
     * has 2, 4 or 5 members depending on the running platform.
     */
    private static ImmutableSet buildBluetoothTypes() {
        ImmutableSetBuilder immutableSetBuilder = new ImmutableSetBuilder();
        Integer[] numArr = {8, 7};
        IntArrays.requireNoNulls(2, numArr);
        // Bulk append done by hand: grow the backing array first, copy both values after the
        // current size, then advance size by the number copied.
        immutableSetBuilder.ensureCapacity(immutableSetBuilder.size + 2);
        System.arraycopy(numArr, 0, immutableSetBuilder.elements, immutableSetBuilder.size, 2);
        immutableSetBuilder.size += 2;
        if (Util.SDK_INT >= 31) {
            Integer[] numArr2 = {26, 27};
            IntArrays.requireNoNulls(2, numArr2);
            immutableSetBuilder.ensureCapacity(immutableSetBuilder.size + 2);
            System.arraycopy(numArr2, 0, immutableSetBuilder.elements, immutableSetBuilder.size, 2);
            immutableSetBuilder.size += 2;
        }
        if (Util.SDK_INT >= 33) {
            immutableSetBuilder.add(30);
        }
        return immutableSetBuilder.build();
    }

    public static boolean hasBluetoothDevice(AudioManager audioManager, AudioDeviceHolder audioDeviceHolder) {
        AudioDeviceInfo[] devices;
        // A null holder means no specific device, so all devices from the manager are scanned; an
        // empty device array yields false.
        if (audioDeviceHolder == null) {
            devices = AudioApi.getDevices(audioManager);
        } else {
            devices = new AudioDeviceInfo[]{audioDeviceHolder.device};
        }
        ImmutableSet buildBluetoothTypes = buildBluetoothTypes();
        for (AudioDeviceInfo audioDeviceInfo : devices) {
            if (buildBluetoothTypes.contains(Integer.valueOf(audioDeviceInfo.getType()))) {
                return true;
            }
        }
        return false;
    }
}
