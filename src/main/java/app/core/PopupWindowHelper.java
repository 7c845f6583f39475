/*
 * Static pass-throughs that set a PopupWindow's epicenter bounds and its clipped-to-screen flag by
 * calling the matching PopupWindow methods directly.
 */
package app.core;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
   public static void setEpicenterBounds(PopupWindow popupWindow, Rect bounds) {
      popupWindow.setEpicenterBounds(bounds);
   }

   public static void setClippedToScreen(PopupWindow popupWindow, boolean clippedToScreen) {
      popupWindow.setIsClippedToScreen(clippedToScreen);
   }
}
