/*
 * Click handler whose kind, fixed by the constructor used, picks one of two actions. Kind 0 passes
 * the stored category list, adapter and views to HomeLiveSection.selectAdCategory along with code.
 * Kind 1 closes a dialog and then, by code, opens one of the TrackMenus screens for the activity,
 * player or view.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ClickAction4 implements View.OnClickListener {

   /**
    * Either 0 or 1; tells onClick how to cast the five Object fields below.
    */
   public final int kind;
   public final int code;
   /**
    * These Object fields hold different types per kind, and each cast in onClick must match what
    * the matching constructor stored, or a ClassCastException results.
    */
   public final Object owner;
   public final Object context;
   public final Object adapter;
   public final Object payload;
   public final Object recycler;

   public ClickAction4(Dialog view, int mode, Activity activity, ExoPlayer player, PlayerView playerView, SettingsStore prefs) {
      this.kind = 1;
      this.owner = view;
      this.code = mode;
      this.context = activity;
      this.adapter = player;
      this.payload = playerView;
      this.recycler = prefs;
   }

   public ClickAction4(int mode, RecyclerView canRv, ArrayList cats, ItemAdapter8 adCan, HomeLiveSection liveSection, Ref.ObjectRef adCat) {
      this.kind = 0;
      this.code = mode;
      this.owner = liveSection;
      this.context = adCat;
      this.adapter = adCan;
      this.payload = cats;
      this.recycler = canRv;
   }

   @Override
   public final void onClick(View v) {
      switch (this.kind) {
         case 0:
            HomeLiveSection self = (HomeLiveSection)this.owner;
            // Each null check fails fast, naming the captured variable, if a constructor received
            // null.
            Intrinsics.checkNotNullParameter(self, "this$0");
            Ref.ObjectRef adCat = (Ref.ObjectRef)this.context;
            Intrinsics.checkNotNullParameter(adCat, "$adCat");
            ItemAdapter8 adCan = (ItemAdapter8)this.adapter;
            Intrinsics.checkNotNullParameter(adCan, "$adCan");
            ArrayList cats = (ArrayList)this.payload;
            Intrinsics.checkNotNullParameter(cats, "$cats");
            RecyclerView canRv = (RecyclerView)this.recycler;
            Intrinsics.checkNotNullParameter(canRv, "$canRv");
            HomeLiveSection.selectAdCategory(this.code, canRv, cats, adCan, self, adCat);
            break;
         default:
            Dialog dialog = (Dialog)this.owner;
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            Activity act = (Activity)this.context;
            Intrinsics.checkNotNullParameter(act, "$act");
            PlayerView view = (PlayerView)this.payload;
            Intrinsics.checkNotNullParameter(view, "$view");
            SettingsStore prefs = (SettingsStore)this.recycler;
            Intrinsics.checkNotNullParameter(prefs, "$prefs");
            // The dialog is dismissed before the next screen opens, whatever code is.
            dialog.dismiss();
            // Codes 0 and 1 open the track selector with 3 and 1 as its last argument, 2 opens
            // display options, and any other value falls to playback settings.
            switch (this.code) {
               case 0:
                  TrackMenus.showTrackSelector(act, (ExoPlayer)this.adapter, 3);
                  break;
               case 1:
                  TrackMenus.showTrackSelector(act, (ExoPlayer)this.adapter, 1);
                  break;
               case 2:
                  TrackMenus.showDisplayOptions(act, view, prefs);
                  break;
               default:
                  TrackMenus.showPlaybackSettings(act, view, prefs);
            }
      }
   }
}
