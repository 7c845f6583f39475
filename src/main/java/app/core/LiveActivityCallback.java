/*
 * A one-argument callback for a live channel screen, and its mode picks the action. Mode 0 takes a
 * PIN string and checks it against the stored settings. On success it swaps the PIN-locked
 * category for a rebuilt group, refreshes the lists and returns TRUE. A wrong PIN returns FALSE.
 * Any other mode takes a stream id, finds that channel's position and asks the channel list
 * adapter to redraw the row with a "guia" payload, then returns Unit.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveActivityCallback extends Lambda implements Function1 {
   /**
    * Picks the branch in invoke: 0 checks a PIN, and any other value refreshes a guide row.
    */
   public final int mode;
   public final LiveActivity activity;

   public LiveActivityCallback(LiveActivity activity, int mode) {
      super(1);
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      ChannelGroup16 unlockedGroup = null;
      // Both branches use -1 to mean no match, and everything after the search is gated on index
      // being 0 or more.
      int index = -1;
      int position = 0;
      LiveActivity activity = this.activity;
      switch(this.mode) {
      case 0: {
         // Unlocks the adult category once the PIN is accepted.
         String pin = (String) value;
         AdultContentFilter filter = AdultContentFilter.INSTANCE;
         SettingsStore prefs = activity.prefs;
         // If prefs was never set, Intrinsics throws UninitializedPropertyAccessException, so the
         // throw after it is not reached.
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
         }

         if (AdultContentFilter.checkPin(prefs, pin)) {
            int groupIndex = 0;
            // Takes the first group whose key is "__adu_pin". Index stays -1 if no group has that
            // key.
            for (ChannelGroup16 group : (List<ChannelGroup16>) activity.groups) {
               if (Intrinsics.areEqual(group.key, "__adu_pin")) {
                  index = groupIndex;
                  break;
               }
               groupIndex++;
            }

            // The replacement is built from selectedGroup. When nothing is selected, unlockedGroup
            // stays null.
            ChannelGroup16 selected = activity.selectedGroup;
            if (selected != null) {
               unlockedGroup = activity.buildGroup(selected);
            }

            // Both a matching slot and a built group are needed. Without either, a correct PIN
            // still returns TRUE but nothing on screen changes.
            if (index >= 0 && unlockedGroup != null) {
               activity.pinUnlocked = true;
               // toMutableList makes a new list, so the slot is replaced in a copy that is then
               // assigned back to groups.
               ArrayList list = (ArrayList) CollectionsKt.toMutableList(activity.groups);
               list.set(index, unlockedGroup);
               activity.groups = list;
               // The unlocked slot becomes the current category and the channel selection restarts
               // at 0. This happens before the lists are redrawn.
               activity.categoryIndex = index;
               activity.channelIndex = 0;
               activity.refreshCategoryList();
               activity.updateChannelList();
               activity.focusCategory(0);
            }

            return Boolean.TRUE;
         }

         return Boolean.FALSE;
      }
      default: {
         // Refreshes the guide entry of the channel with the given stream id.
         long streamId = ((Number) value).longValue();
         // A linear scan that stops at the first channel with this id. Position counts up so that
         // index ends at that channel's place in channels.
         for (LiveStream stream : (List<LiveStream>) activity.channels) {
            if (stream.getStreamId() == streamId) {
               index = position;
               break;
            }
            position++;
         }

         // An unknown id leaves index at -1, and nothing is redrawn.
         if (index >= 0) {
            RecyclerView channelList = activity.channelList;
            if (channelList == null) {
               Intrinsics.throwUninitializedPropertyAccessException("chList");
               throw null;
            }

            RecyclerView.Adapter adapter = channelList.getAdapter();
            if (adapter != null) {
               // A non-null payload lets the adapter rebind only part of the row instead of
               // binding it from scratch.
               adapter.notifyItemChanged(index, "guia");
            }
         }

         return Unit.INSTANCE;
      }
      }
   }
}
