/*
 * Static pass-through that sets the least interval between a node's accessibility content-change
 * events to the given Duration.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public abstract class AccessibilityUtils {
    public static void setMinDurationBetweenContentChanges(AccessibilityNodeInfo nodeInfo, Duration duration) {
        nodeInfo.setMinDurationBetweenContentChanges(duration);
    }
}
