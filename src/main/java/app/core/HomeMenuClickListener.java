/*
 * Handles clicks on the home lobby's menu buttons, one kind code per button, all acting on the
 * same lobby view and its home activity. Kinds that leave for another screen or settings (0, 1, 4
 * and 5) stop the lobby's player first. The exit prompt, toast, focus move and the account and
 * update sections leave it running.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MainActivity;
import com.lantatix.canales.MusicaActivity;
import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuClickListener implements View.OnClickListener {
   /**
    * Picks the action: 0 main screen, 1 settings, 2 toast, 3 exit prompt, 4 music, 5 games, 6
    * account-tab focus, 7 account section, anything else the update section.
    */
   public final int kind;
   /**
    * Its activity is cast to HomeActivity in every branch that uses it, so the lobby must be
    * hosted by that activity.
    */
   public final ProLobbyView owner;

   public HomeMenuClickListener(ProLobbyView owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      ProLobbyView lobby = this.owner;
      switch (this.kind) {
         case 0: {
            Intrinsics.checkNotNullParameter(lobby, "this$0");
            lobby.stopPlayer();
            HomeActivity home = (HomeActivity)lobby.activity;
            home.startActivity(new Intent((Context)home, MainActivity.class));
            break;
         }
         case 1:
            Intrinsics.checkNotNullParameter(lobby, "this$0");
            lobby.stopPlayer();
            ((HomeActivity)lobby.activity).openSettingsSection();
            break;
         case 2:
            Intrinsics.checkNotNullParameter(lobby, "this$0");
            // The version text is fixed here, not read from the package.
            Toast.makeText((HomeActivity)lobby.activity, "Versión 2.0.47", Toast.LENGTH_SHORT).show();
            break;
         case 3:
            Intrinsics.checkNotNullParameter(lobby, "this$0");
            ((HomeActivity)lobby.activity).confirmExit();
            break;
         case 4: {
            Intrinsics.checkNotNullParameter(lobby, "this$0");
            lobby.stopPlayer();
            HomeActivity home = (HomeActivity)lobby.activity;
            home.startActivity(new Intent((Context)home, MusicaActivity.class));
            break;
         }
         case 5: {
            Intrinsics.checkNotNullParameter(lobby, "this$0");
            lobby.stopPlayer();
            ApiRepository repository = ApiRepository.INSTANCE;
            ApiRepository.openGames((HomeActivity)lobby.activity, null);
            break;
         }
         case 6:
            Intrinsics.checkNotNullParameter(lobby, "this$0");
            // Kind 6 only moves focus to the account tab; opening the account section is kind 7.
            lobby.accountTab.requestFocus();
            break;
         case 7: {
            Intrinsics.checkNotNullParameter(lobby, "this$0");
            HomeActivity home = (HomeActivity)lobby.activity;
            home.getClass();
            home.openSection(ChannelItem.ACCOUNT);
            break;
         }
         default: {
            Intrinsics.checkNotNullParameter(lobby, "this$0");
            HomeActivity home = (HomeActivity)lobby.activity;
            home.getClass();
            home.openSection(ChannelItem.UPDATE);
         }
      }

   }
}
