/*
 * A Runnable bound to a TvXciptvActivity, where the action code picks one step that reads and
 * writes the activity's fields directly. 0 clears pendingIndex, 1 hides franja in fullscreen, 2
 * plays the selected stream again in preview mode, 3 loads content while no groups exist, 4
 * resolves a typed channel number, 5 starts a StreamDetailsJob coroutine, and any other code
 * applies the focused category. Most steps check a mode flag or the current state first, so a task
 * that runs after the state has changed does nothing.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class TvXciptvTask implements Runnable {
   public final TvXciptvActivity activity;
   public final int action;

   public TvXciptvTask(TvXciptvActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      TvXciptvActivity activity = this.activity;
      switch (this.action) {
         case 0:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.pendingIndex = -1;
            return;
         case 1:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Because of the fullscreen check, the hide is skipped once the activity has left
            // fullscreen.
            if (activity.fullscreen) {
               View franja = activity.franja;
               if (franja == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("franja");
                  throw null;
               }

               franja.setVisibility(View.GONE);
            }

            return;
         case 2:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Plays the stream again with playState, but only while preview mode is still on and a
            // stream is selected.
            if (activity.previewMode) {
               LiveStream stream = activity.selectedStream;
               if (stream != null) {
                  activity.playStream(stream, activity.playState);
               }
            }

            return;
         case 3:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Skipped when the activity is finishing or groups already has entries, so repeated
            // runs load only while groups stays empty.
            if (!activity.isFinishing() && activity.groups.isEmpty()) {
               activity.loadContent();
            }

            return;
         case 4: {
            // Jumps to the channel whose number was typed on the remote.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            String typed = activity.typedNumber;
            // typedNumber is cleared before the lookup, so the next digit starts a new number
            // whether or not a channel matches.
            activity.typedNumber = "";
            View tecleado = activity.tecleado;
            if (tecleado == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tecleado");
               throw null;
            }

            tecleado.setVisibility(View.GONE);
            // Searches gridItems when it has entries and allChannels otherwise; when find returns
            // null, nothing else happens.
            LiveStream stream = ChannelLookup.find(typed, !activity.gridItems.isEmpty() ? activity.gridItems : activity.allChannels);

            if (stream != null) {
               // In fullscreen the stream is selected and the banner shown; in preview mode it is
               // selected and previewed by its stream id; otherwise the player opens only when no
               // dialog is active, so a number typed behind a dialog is dropped.
               if (activity.fullscreen) {
                  activity.selectStream(stream);
                  activity.showBanner();
               } else if (activity.previewMode) {
                  activity.selectStream(stream);
                  activity.previewStream(stream.getStreamId());
               } else if (activity.activeDialog == null) {
                  activity.selectStream(stream);
                  activity.openPlayer(true, true);
               }
            }

            return;
         }
         case 5: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            LiveStream stream = activity.selectedStream;
            if (stream != null) {
               // The job runs in the activity's lifecycleScope, so it is cancelled when the
               // activity is destroyed; the stream is the one selected at launch.
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StreamDetailsJob(activity, stream, null));
            }

            return;
         }
         default: {
            // Switches to the focused category unless it is the locked one.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            List groups = activity.groups;
            CategorySection group = (CategorySection)CollectionsKt.getOrNull(groups, activity.groupIndex);
            if (group != null) {
               List categories = group.items;
               if (categories != null) {
                  ChannelGroup category = (ChannelGroup)CollectionsKt.getOrNull(categories, activity.focusedCategory);
                  // Skips the lock entry, and also skips when no filter is set and the focused
                  // category is already selected, so focusing the current category again does not
                  // reload.
                  if (category != null && !Intrinsics.areEqual(category.id, "__lock__") && (activity.categoryFilter != null || activity.focusedCategory != activity.selectedCategory)) {
                     // previous is saved before selectedCategory changes so the old and the new
                     // rows can both be rebound; clearing categoryFilter means a later run with
                     // the same focus passes no reload check.
                     int previous = activity.selectedCategory;
                     activity.categoryFilter = null;
                     activity.selectedCategory = activity.focusedCategory;
                     activity.reloadChannels(false);
                     RecyclerView rvCats = activity.rvCats;
                     if (rvCats == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                        throw null;
                     }

                     RecyclerView.Adapter adapter = rvCats.getAdapter();
                     if (adapter != null) {
                        adapter.notifyItemRangeChanged(previous, 1);
                        adapter.notifyItemRangeChanged(activity.selectedCategory, 1);
                     }
                  }
               }
            }

            return;
         }
      }
   }
}
