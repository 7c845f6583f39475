/*
 * Static helpers that pass an enter or exit Transition straight through to the given PopupWindow.
 */
package app.core;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupWindowTransitions {

	public static void setEnterTransition(PopupWindow popupWindow, Transition transition) {
		popupWindow.setEnterTransition(transition);
	}

	public static void setExitTransition(PopupWindow popupWindow, Transition transition) {
		popupWindow.setExitTransition(transition);
	}
}
