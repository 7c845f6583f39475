package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

import j$.time.Duration;
import j$.time.TimeConversions;

public abstract class AccessibilityUtils2 {
    /**
     * Converts the platform java.time.Duration into the j$.time type.
     */
    public static Duration minContentChangeDuration(AccessibilityNodeInfo nodeInfo) {
        return TimeConversions.convert(nodeInfo.getMinDurationBetweenContentChanges());
    }
}
