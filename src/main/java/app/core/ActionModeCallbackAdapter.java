/*
 * Abstract base for an action-mode callback. Subclasses must supply key handling, the context, the
 * title, overflow and visibility setters, animation, the showing state, dismissal and the menu
 * type. The optional hooks return false, do nothing, or return null.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;

public abstract class ActionModeCallbackAdapter {

   public boolean isCheckable() {
      return false;
   }

   public boolean isEnabled() {
      return false;
   }

   public abstract boolean onKey(int keyCode, KeyEvent event);

   public boolean isOverflowVisible() {
      return false;
   }

   public abstract Context getContext();

   /**
    * Returns no Action unless a subclass overrides it, and ignores the callback wrapper.
    */
   public Action onCreateActionMode(CallbackWrapper callback) {
      return null;
   }

   public abstract void setTitle(CharSequence title);

   public abstract void setOverflowMenu(boolean enabled);

   public abstract void setVisible(boolean visible);

   public abstract void setAnimated(boolean animated);

   public void dismissPopups() {
   }

   public abstract boolean isShowing();

   public abstract void onDismiss();

   public boolean onKeyPreIme(KeyEvent event) {
      return false;
   }

   public abstract int getMenuType();
}
