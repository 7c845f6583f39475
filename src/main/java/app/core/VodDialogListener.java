/*
 * A dialog click listener whose mode picks the button action. Mode 0 resets the zoom and restarts
 * playback, and any other mode finishes the activity.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import android.app.Activity;
import android.content.DialogInterface;

import com.lantatix.canales.VodPlayerActivity;

public final class VodDialogListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final VodPlayerActivity activity;

   public VodDialogListener(VodPlayerActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.mode) {
      case 0:
         // Retry playback.
         VodPlayerActivity playerActivity = this.activity;
         playerActivity.setZoomMode(0);
         // The player may be null, so each step checks it again and does nothing without a player.
         ExoPlayer player = playerActivity.player;
         if (player != null) {
            player.prepare();
         }

         // Setting playWhenReady to true after prepare makes playback start once the player is
         // ready.
         player = playerActivity.player;
         if (player != null) {
            player.setPlayWhenReady(true);
         }

         return;
      default:
         Activity closingActivity = this.activity;
         closingActivity.finish();
      }
   }
}
