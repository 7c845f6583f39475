/*
 * Reads the minimum interval between content-change events that an accessibility node reports.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public abstract class AccessibilityUtils2 {
    public static Duration minContentChangeDuration(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.getMinDurationBetweenContentChanges();
    }
}
