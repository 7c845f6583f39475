/*
 * Turns telephony display-info changes into a quality level for its ImageHelper owner: override
 * network type 3, 4 or 5 yields 10, and every other type yields 5.
 */
package app.core;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final ImageHelper owner;

    public NetworkTypeListener(ImageHelper imageHelper) {
        this.owner = imageHelper;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        boolean z;
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        if (overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5) {
            z = true;
        } else {
            z = false;
        }
        int i = 5;
        if (z) {
            i = 10;
        }
        // Runs on every callback, even when the level matches the previous one, so notifyQuality
        // also receives repeats.
        ImageHelper.notifyQuality(i, this.owner);
    }
}
