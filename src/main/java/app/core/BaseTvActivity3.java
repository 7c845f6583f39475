/*
 * Base screen for key-driven activities. On creation it sends installs that are not activated to
 * ActivationActivity and finishes. Otherwise it applies the saved host, builds the side menu and
 * lets the subclass fill its top bar, then sets the menu root as content, creates the event
 * dispatcher, sets ready and only then calls initContent. Keys go to the menu first, then to
 * handleKey for ordinary keys, while back and escape either close the screen or open the menu.
 * onStart and onStop forward to the dispatcher whenever one was created.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.lantatix.canales.ActivationActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BaseTvActivity3 extends BaseActivity {
   public ViewFactory2 viewFactory;
   public SettingsStore settings;
   public SideMenu2 menu;
   public int screenId;
   public EventDispatcher6 eventDispatcher;
   public boolean backPressed;
   public boolean ready;

   public BaseTvActivity3(int screenId) {
      this.screenId = screenId;
   }

   /**
    * Throws an uninitialized-property exception until onCreate assigns the menu, which happens
    * only on the activated path.
    */
   public final SideMenu2 getMenu() {
      SideMenu2 menu = this.menu;
      if (menu != null) {
         return menu;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("marco");
         throw null;
      }
   }

   public abstract boolean handleKey(KeyEvent event);

   public abstract void buildMenu(LinearLayout container);

   public abstract void initContent();

   public final ViewFactory2 getViewFactory() {
      ViewFactory2 viewFactory = this.viewFactory;
      if (viewFactory != null) {
         return viewFactory;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("p");
         throw null;
      }
   }

   /**
    * Alias of getViewFactory, so it fails the same way if called before onCreate.
    */
   public final ViewFactory2 getController() {
      return this.getViewFactory();
   }

   public boolean handleBack() {
      return false;
   }

   public final SettingsStore getSettings() {
      SettingsStore settings = this.settings;
      if (settings != null) {
         return settings;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         throw null;
      }
   }

   public boolean dispatchKeyEvent(KeyEvent event) {
      Intrinsics.checkNotNullParameter(event, "e");
      // Until ready is set the menu may not exist, so every key takes the platform default; this
      // also covers the unactivated path, where ready never becomes true.
      if (!this.ready) {
         return super.dispatchKeyEvent(event);
      } else if (this.getMenu().handleKeyEvent(event)) {
         return true;
      } else if (event.getKeyCode() != KeyEvent.KEYCODE_BACK && event.getKeyCode() != KeyEvent.KEYCODE_ESCAPE) {
         return this.handleKey(event) ? true : super.dispatchKeyEvent(event);
      } else {
         // Back / escape: act on release of a fresh press
         if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the first down event of a press arms the flag, so held-key repeats and an up
            // without a matching down do nothing.
            if (event.getRepeatCount() == 0) {
               this.backPressed = true;
            }
         } else if (event.getAction() == KeyEvent.ACTION_UP && this.backPressed) {
            this.backPressed = false;
            // With the menu already open, a second back launches screen 0 from this screen id;
            // with it closed, the subclass may consume back through handleBack, and otherwise the
            // menu opens.
            if (this.getMenu().expanded) {
               ResourceIds.launch(this, 0, this.screenId);
            } else if (!this.handleBack()) {
               SideMenu2.Companion.expand(this.getMenu());
            }
         }

         // Back and escape are consumed in every case, including the down event and unmatched up
         // events.
         return true;
      }
   }

   public void onCreate(Bundle bundle) {
      ThemeManager.applyTheme(this);
      super.onCreate(bundle);
      this.viewFactory = new ViewFactory2(this, 1);
      this.settings = new SettingsStore(this);
      // When not activated, the menu and dispatcher are never created, so onStart and onStop must
      // tolerate a null dispatcher.
      if (!this.getSettings().isActivated()) {
         this.startActivity(new Intent(this, ActivationActivity.class));
         this.finish();
      } else {
         if (!StringsKt.isBlank(this.getSettings().getHost())) {
            String current = HostCache.host;
            HostCache.setHost(this.getSettings().getHost());
         }

         this.menu = new SideMenu2(this, this.screenId);
         this.buildMenu(this.getMenu().topBar);
         this.setContentView(this.getMenu().getRoot());
         this.eventDispatcher = new EventDispatcher6((BaseActivity)this, null, null, 6);
         // Set only after the menu exists, because dispatchKeyEvent calls getMenu as soon as ready
         // is true.
         this.ready = true;
         this.initContent();
      }
   }

   public void onStart() {
      super.onStart();
      EventDispatcher6 dispatcher = this.eventDispatcher;
      if (dispatcher != null) {
         dispatcher.requestRelease();
      }

   }

   public void onStop() {
      EventDispatcher6 dispatcher = this.eventDispatcher;
      if (dispatcher != null) {
         dispatcher.reset();
      }

      super.onStop();
   }
}
