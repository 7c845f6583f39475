/*
 * Thin static wrappers over AccessibilityNodeInfo: one builds a RangeInfo and returns it as a
 * plain Object, and two read or write a node's state description by calling the platform method
 * directly.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityCompat {
   public static Object createRangeInfo(int type, float min, float max, float current) {
      return new AccessibilityNodeInfo.RangeInfo(type, min, max, current);
   }

   public static CharSequence getStateDescription(AccessibilityNodeInfo info) {
      return info.getStateDescription();
   }

   public static void setStateDescription(AccessibilityNodeInfo info, CharSequence description) {
      info.setStateDescription(description);
   }
}
