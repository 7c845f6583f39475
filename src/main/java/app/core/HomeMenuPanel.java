/*
 * Drives a home menu screen that keeps a list of ChannelItem2 entries and a selected index, and
 * paints a detail area for the selected entry: a gradient circle, a glow, an icon or live badge, a
 * name, and a description or list of account names. Key handling moves focus by hand between the
 * entries' focus views and two action buttons, and asks for confirmation on Back. Data is reloaded
 * through a coroutine in the activity's lifecycle scope whenever the screen is shown or hidden or
 * a filter changes. selectedIndex is shared by selection, default focus and the account list, so
 * selectItem stores it before updateAccountList reads it.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class HomeMenuPanel extends BaseScreen {
   public final ViewFactory viewFactory;
   public final SettingsStore helper;
   /**
    * Holds the root view, built by HomeMenuBuilder only on the first getValue call, so nothing is
    * built until getRootView is first called.
    */
   public final Lazy contentView$delegate;
   public final ArrayList items;
   public ImageView iconView;
   public FrameLayout circleView;
   public View glowView;
   public TextView liveBadge;
   public TextView nameView;
   public TextView descView;
   public TextView updateButton;
   public FrameLayout pairedButton;
   public LinearLayout accountLayout;
   /**
    * Starts as the empty list, so until data arrives the account list stays hidden and the
    * description is shown.
    */
   public List accountNames;
   /**
    * Index into items; it may point past the end while items is empty, which is why every read
    * goes through getOrNull.
    */
   public int selectedIndex;

   public HomeMenuPanel(HomeActivity home) {
      super(home);
      this.viewFactory = new ViewFactory(home, 1);
      this.helper = new SettingsStore(home);
      this.contentView$delegate = AppUiUtils.createUnsafeLazy(new HomeMenuBuilder(this, 10));
      this.items = new ArrayList<>();
      this.accountNames = EmptyList.INSTANCE;
   }

   /**
    * Launches the target activity using the panel's host activity as the context.
    */
   public static final void openActivity(HomeMenuPanel panel, Class target) {
      Context context = (HomeActivity) panel.activity;
      context.startActivity(new Intent(context, target));
   }

   /**
    * Both visibility changes reload the data, so the menu is refreshed on return as well as on
    * leaving.
    */
   @Override
   public final void onHidden() {
      this.loadData();
   }

   @Override
   public final void onShown() {
      this.loadData();
   }

   @Override
   public final void onFilterChanged(List changedKeys) {
      // Only these three filter keys clear the two shared caches before the reload; any other
      // change reloads without clearing them.
      if (changedKeys.contains("adultos") || changedKeys.contains("parental") || changedKeys.contains("ocultas")) {
         KeyedPageCacheLoader.cachedPage = null;
         CatalogLoader5.INSTANCE.setCache(null);
      }

      this.loadData();
   }

   @Override
   public final void onCleared() {
      CatalogLoader5.INSTANCE.setCache(null);
      KeyedPageCacheLoader.cachedPage = null;
   }

   @Override
   public final View getDefaultFocus() {
      // Returns null when items is empty or selectedIndex is out of range, and callers check for
      // that before requesting focus.
      ChannelItem2 item = (ChannelItem2) CollectionsKt.getOrNull(this.items, this.selectedIndex);
      return item != null ? item.focusView : null;
   }

   @Override
   public final View getRootView() {
      return (View) this.contentView$delegate.getValue();
   }

   @Override
   public final boolean onKeyEvent(KeyEvent e) {
      HomeActivity activity = (HomeActivity) this.activity;
      // The DPAD left and right swap between the two action buttons only on ACTION_DOWN,
      // and only when the target is on screen; otherwise the key falls through to the list
      // handling below.
      if (e.getAction() == KeyEvent.ACTION_DOWN) {
         View focused = activity.getCurrentFocus();
         TextView update = this.updateButton;
         FrameLayout paired = this.pairedButton;
         int code = e.getKeyCode();
         // Left/right moves focus between the update button and the paired button
         if (focused != null && paired != null) {
            // Both checks need the current focus to be one of the two buttons; isShown keeps focus
            // from moving to a button that is hidden.
            if (focused == update && code == KeyEvent.KEYCODE_DPAD_LEFT && paired.isShown()) {
               paired.requestFocus();
               return true;
            }

            if (focused == paired && code == KeyEvent.KEYCODE_DPAD_RIGHT && update.isShown()) {
               update.requestFocus();
               return true;
            }
         }
      }

      int keyCode = e.getKeyCode();
      switch (keyCode) {
         // Back key: ask before leaving
         case KeyEvent.KEYCODE_BACK:
            // The dialog opens on ACTION_UP only, but the ACTION_DOWN of Back is also consumed by
            // the return below, so Back never reaches the default handling.
            if (e.getAction() == KeyEvent.ACTION_UP) {
               HomeMenuBuilder onConfirm = new HomeMenuBuilder(this, 9);
               String title = activity.getString(R.string.st_salir_titulo);
               DialogHolder holder = DialogFactory.create(activity, title, activity.getString(R.string.st_salir_msg), 380);
               String noLabel = activity.getString(R.string.st_no);
               SingletonSupplier noAction = SingletonSupplier.SUPPLIER_2;
               ArrayList buttons = DialogFactory.addButtons(holder, new Pair2[]{new Pair2(noLabel, noAction), new Pair2(activity.getString(R.string.st_si), onConfirm)}, false);
               ArrayList menuItems = MainDialogs.buildMenuItemsFor(activity);
               // Extra menu items are appended as a second group of buttons only when there are
               // any.
               Collection extraItems = !menuItems.isEmpty() ? menuItems : null;
               if (extraItems != null) {
                  DialogFactory.addButtons(holder, (Pair2[]) extraItems.toArray(new Pair2[0]), true);
               }

               AppUiUtils.showDialogSafely((Dialog) holder.dialog);
               ((TextView) buttons.get(1)).requestFocus();
            }

            return true;
      }

      // Beyond this point only ACTION_DOWN of the four D-pad directions is handled; every other
      // key returns false.
      if (e.getAction() != KeyEvent.ACTION_DOWN) {
         return false;
      }

      boolean moveUp = keyCode == KeyEvent.KEYCODE_DPAD_UP;
      boolean moveDown = keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
      boolean moveHoriz = keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
      if (!moveUp && !moveDown && !moveHoriz) {
         return false;
      }

      View currentFocus = activity.getCurrentFocus();
      ArrayList items = this.items;
      Iterator it = items.iterator();
      int index = 0;

      // Linear search for the entry whose focusView holds focus; index ends as -1 when no entry
      // matches.
      while (true) {
         if (!it.hasNext()) {
            index = -1;
            break;
         }

         if (((ChannelItem2) it.next()).focusView == currentFocus) {
            break;
         }

         ++index;
      }

      if (index >= 0) {
         // Up from the first entry jumps to the visible action button, if one is shown. With three
         // entries, Down from index 2 finds no entry at index 3 and focus stays put. Left and
         // Right change nothing, but the key is still consumed.
         if (moveUp && index == 0) {
            if (this.getVisibleActionView() != null) {
               View actionView = this.getVisibleActionView();
               if (actionView != null) {
                  actionView.requestFocus();
               }
            }
         } else if (moveUp) {
            View v = ((ChannelItem2) items.get(index - 1)).focusView;
            if (v != null) {
               v.requestFocus();
            }
         } else if (moveDown) {
            ChannelItem2 nextItem = (ChannelItem2) CollectionsKt.getOrNull(items, index + 1);
            if (nextItem != null) {
               View v = nextItem.focusView;
               if (v != null) {
                  v.requestFocus();
               }
            }
         }

         return true;
      }

      TextView updateView = this.updateButton;
      // Focus is outside the menu and the action buttons: bring it back to the selected item
      if (currentFocus != updateView && currentFocus != this.pairedButton) {
         View defaultFocus = this.getDefaultFocus();
         if (defaultFocus != null) {
            defaultFocus.requestFocus();
         }

         return true;
      }

      // When focus is on an action button, only Down leaves it, going to the selected entry; Up
      // and the remaining Left or Right presses are consumed.
      if (moveDown) {
         View defaultFocus = this.getDefaultFocus();
         if (defaultFocus != null) {
            defaultFocus.requestFocus();
         }
      }

      return true;
   }

   public final void selectItem(int index) {
      ChannelItem2 item = (ChannelItem2) CollectionsKt.getOrNull(this.items, index);
      // An index outside items is ignored, leaving the current selection and display unchanged.
      if (item == null) {
         return;
      }

      int previousIndex = this.selectedIndex;
      // Animate when the selection changes or nothing has been shown yet
      boolean animate = index != previousIndex || this.nameView.getText().length() == 0;
      this.selectedIndex = index;
      FrameLayout circle = this.circleView;
      GradientDrawable circleBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{item.startColor, item.endColor});
      // Oval shape filled with a top-left to bottom-right gradient between the item's two colors.
      circleBg.setShape(1);
      circleBg.setStroke(this.viewFactory.scaleDimen(3), 872415231);
      circle.setBackground(circleBg);
      View glowView = this.glowView;
      // The glow color is derived from the item's start color, and the radial glow fades from it
      // to fully transparent, with its radius scaled by screen density.
      int glowColor = item.startColor & 16777215 | 939524096;
      GradientDrawable glow = new GradientDrawable();
      glow.setGradientType(1);
      glow.setGradientRadius(500.0F * this.viewFactory.density);
      glow.setColors(new int[]{glowColor, 0});
      glowView.setBackground(glow);
      TextView liveBadge = this.liveBadge;
      // The live badge and the icon are never shown together.
      liveBadge.setVisibility(item.live ? View.VISIBLE : View.GONE);
      ImageView iconView = this.iconView;
      iconView.setVisibility(item.live ? View.GONE : View.VISIBLE);
      if (!item.live) {
         this.iconView.setImageResource(item.iconRes);
      }

      Context context = (HomeActivity) this.activity;
      this.nameView.setText(context.getString(item.nameRes));
      this.descView.setText(context.getString(item.descRes));
      this.updateAccountList();
      // Cancels any running animation first so that quick successive selections restart from the
      // shrunken, faded state instead of stacking.
      if (animate) {
         this.circleView.animate().cancel();
         this.circleView.setScaleX(0.92F);
         this.circleView.setScaleY(0.92F);
         this.circleView.setAlpha(0.6F);
         this.circleView.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(180L).start();
      }
   }

   public final View getVisibleActionView() {
      View update = this.updateButton;
      View paired = this.pairedButton;
      // Prefers the update button whenever it is shown; the paired button is returned only if it
      // exists and is shown, otherwise null.
      if (!update.isShown()) {
         update = null;
      }

      if (update != null) {
         return update;
      }

      return paired != null && paired.isShown() ? paired : null;
   }

   public final void updateAccountList() {
      ChannelItem2 item = (ChannelItem2) CollectionsKt.getOrNull(this.items, this.selectedIndex);
      // Account names replace the description only when the selected entry needs an account and at
      // least one name is loaded.
      boolean showAccount = item != null && item.requiresAccount && !this.accountNames.isEmpty();

      this.descView.setVisibility(showAccount ? View.GONE : View.VISIBLE);
      this.accountLayout.setVisibility(showAccount ? View.VISIBLE : View.GONE);
      if (!showAccount) {
         return;
      }

      // Cleared before each rebuild so that repeated calls do not add the names twice.
      this.accountLayout.removeAllViews();

      for (String accountName : (List<String>) this.accountNames) {
         LinearLayout layout = this.accountLayout;
         TextView nameText = this.viewFactory.createTextWithSize(accountName, 28, -1, false, 1);
         // Each name is centered and stacked full width, with a scaled bottom margin.
         nameText.setGravity(17);
         ViewFactory factory = this.viewFactory;
         LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(factory.matchParent, factory.wrapContent);
         lp.bottomMargin = factory.scaleDimen(8);
         layout.addView(nameText, lp);
      }
   }

   public final void loadData() {
      // Launched in the activity's lifecycle scope, so the load is cancelled when the activity is
      // destroyed.
      CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((HomeActivity) this.activity), null, 0, new AccountSummaryBuilder(this, null), 3);
   }
}
