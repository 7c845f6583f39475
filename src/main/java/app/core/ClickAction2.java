/*
 * Runs one of three click actions when invoked, chosen by kind and steered by flag. Kind 0 either
 * opens a PIN dialog or refreshes the live channel list and scrolls it to the playing stream. Kind
 * 1 loads a category list in a blocking call and returns it. Any other kind adds a two-option
 * language row to the settings screen. Only kind 1 returns data; the other kinds return Unit.
 */
package app.core;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.model.LiveStream;
import com.ziontv.tv.R;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One lambda class serves three actions, chosen by kind. The target must match the kind: 0 is a
 * LiveActivity, 1 is a SettingsStore, and anything else is the settings screen (AjustesActivity).
 */
public final class ClickAction2 extends Lambda implements ResultSupplier {
   public final int kind;
   public final boolean flag;
   public final Object target;

   /**
    * Stores kind as given, so the caller must pass a target of the matching type or the cast in
    * invoke fails.
    */
   public ClickAction2(int kind, Object target, boolean flag) {
      super(0);
      this.kind = kind;
      this.flag = flag;
      this.target = target;
   }

   /**
    * Fixes kind at 2, which leads invoke into its default branch.
    */
   public ClickAction2(AjustesActivity activity, boolean flag) {
      super(0);
      this.kind = 2;
      this.target = activity;
      this.flag = flag;
   }

   @Override
   public Object invoke() {
      int index = 0;
      Unit result;
      switch (this.kind) {
         case 0:
            result = Unit.INSTANCE;
            boolean pinRequired;
            if (this.flag) {
               pinRequired = true;
            } else {
               pinRequired = false;
            }

            LiveActivity activity = (LiveActivity)this.target;
            if (pinRequired) {
               int defaultIndex = LiveActivity.DEFAULT_INDEX;
               activity.getClass();
               MainDialogs.showPinDialog(activity, false, (String)null, (String)null, new LiveActivityCallback(activity, 0));
            } else {
               // Cancels any pending reload before the list is refreshed and scrolled.
               activity.handler.removeCallbacks(activity.reloadRunnable);
               // Rebuilds the list only when the remembered selection differs from the current
               // category and channel pair.
               if (!Intrinsics.areEqual(activity.lastSelection, new Pair2(activity.categoryIndex, activity.channelIndex))) {
                  activity.updateChannelList();
               }

               Iterator iterator = activity.channels.iterator();

               // Linear search for the playing stream by id. With the playing stream third in the
               // list, index ends at 2. If no stream matches, or no stream is playing, index ends
               // at -1.
               while(true) {
                  if (!iterator.hasNext()) {
                     index = -1;
                     break;
                  }

                  LiveStream stream = (LiveStream)iterator.next();
                  LiveStream current = activity.currentStream;
                  if (current != null && stream.getStreamId() == current.getStreamId()) {
                     break;
                  }

                  index++;
               }

               activity.scrollChannelTo(index);
            }

            return result;
         case 1:
            // Blocks the calling thread until the loader finishes, then casts its result to a
            // List.
            CategoryListLoader loader = new CategoryListLoader((SettingsStore)this.target, this.flag);
            return (List)CommonUtils.runBlockingTask(
               (scope, continuation) -> loader.load((kotlin.coroutines.Continuation)continuation)
            );
         default:
            AjustesActivity settingsActivity = (AjustesActivity)this.target;
            String title = settingsActivity.getString(R.string.aj_idioma);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            FilterFunction onSelected = FilterFunction.setLocaleByIndex;
            List options = CollectionsKt.listOf("Español", "English");
            // Picks the preselected option: 0 is the first entry, and flag moves it to 1, the
            // second.
            if (this.flag) {
               index = 1;
            }

            AjustesActivity.addOpciones(settingsActivity, title, options, index, onSelected);
            result = Unit.INSTANCE;
            return result;
      }
   }
}
