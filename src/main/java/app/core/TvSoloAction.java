/*
 * A no-argument callback bound to a TvSoloActivity, where the action code picks what invoke does:
 * 0 focuses the search button, 1 calls scrollChannelTo(0), 2 calls applyBackgrounds, 3 reports the
 * current stream's id, and any other code cancels the pending retryTask and plays the current
 * stream again with playOption. Every code but 3 returns Unit.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.solotv.TvSoloActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvSoloAction extends Lambda implements Function0 {
   public final TvSoloActivity activity;
   public final int action;

   public TvSoloAction(TvSoloActivity activity, int action) {
      super(0);
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Long none = null;
      Unit unit = Unit.INSTANCE;
      TvSoloActivity activity = this.activity;
      switch (this.action) {
         case 0: {
            View searchButton = activity.searchButton;
            if (searchButton == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bBuscar");
               throw null;
            }

            searchButton.requestFocus();
            return unit;
         }
         case 1:
            activity.scrollChannelTo(0);
            return unit;
         case 2:
            activity.applyBackgrounds();
            return unit;
         case 3: {
            LiveStream stream = activity.currentStream;
            Long streamId = stream != null ? Long.valueOf(stream.getStreamId()) : null;
            // The stream id is given only when no lockMessage is set and videoMode is on;
            // otherwise the result is null, as it also is when there is no current stream.
            return activity.lockMessage == null && activity.videoMode ? streamId : none;
         }
         default: {
            activity.handler.removeCallbacks(activity.retryTask);
            LiveStream stream = activity.currentStream;
            if (stream != null) {
               activity.playStream(stream, activity.playOption);

            }

            return unit;
         }
      }
   }
}
