/*
 * Drives a menu shown in a dialog. List clicks map through MenuListPresenter's adapter to an item
 * that menuPresenter performs. Releasing the menu or back key closes the menu and the dialog, and
 * the dialog is dismissed when menuPresenter's session closes. Dismissing the dialog reports the
 * session as closing back to menu. The menu, menuPresenter and dialog fields must be set before
 * these callbacks run.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class DialogMenuPresenter implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, SessionListener2 {
   public MenuListPresenter menu;
   public MenuTree menuPresenter;
   public DialogHolder2 dialog;

   @Override
   public void onSessionStateChanged(MenuTree menu2, boolean allMenusAreClosing) {
      // Reacts only to a close of all menus or of this presenter's own menu; a null dialog is
      // skipped.
      if (allMenusAreClosing || menu2 == this.menuPresenter) {
         DialogHolder2 dialog = this.dialog;
         if (dialog != null) {
            dialog.dismiss();
         }
      }

   }

   @Override
   public boolean canAcquire(MenuTree menu) {
      return false;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      MenuListPresenter menu = this.menu;
      // The adapter is created on the first click if it is missing, so the lookup by position
      // never meets a null adapter.
      if (menu.adapter == null) {
         menu.adapter = new MenuListAdapter(menu);
      }

      ActionView item = menu.adapter.getItem(which);
      this.menuPresenter.performItemAction(item, null, 0);
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      this.menu.onSessionStateChanged(this.menuPresenter, true);
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      MenuTree menu = this.menuPresenter;
      Window window;
      View decorView;
      KeyEvent.DispatcherState dispatcherState;
      // Menu and back keys close the menu once the key is released
      if (keyCode == 82 || keyCode == 4) {
         // The first down press (action 0, no repeat) starts tracking. The up action (1) closes
         // the menu only if that press was tracked and the event is not canceled. A release whose
         // press was not tracked falls through to performShortcut.
         if (event.getAction() == 0 && event.getRepeatCount() == 0) {
            window = this.dialog.getWindow();
            if (window != null) {
               decorView = window.getDecorView();
               if (decorView != null) {
                  dispatcherState = decorView.getKeyDispatcherState();
                  if (dispatcherState != null) {
                     dispatcherState.startTracking(event, this);
                     return true;
                  }
               }
            }
         } else if (event.getAction() == 1 && !event.isCanceled()) {
            window = this.dialog.getWindow();
            if (window != null) {
               decorView = window.getDecorView();
               if (decorView != null) {
                  dispatcherState = decorView.getKeyDispatcherState();
                  if (dispatcherState != null) {
                     if (dispatcherState.isTracking(event)) {
                        menu.close(true);
                        dialog.dismiss();
                        return true;
                     }
                  }
               }
            }
         }
      }

      return menu.performShortcut(keyCode, event, 0);
   }
}
