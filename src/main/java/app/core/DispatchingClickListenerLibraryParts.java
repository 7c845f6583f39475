package app.core;

/*
 * App branch parked (not library code) from DispatchingClickListener: kind 28 picks a group or a
 * channel (ChannelInfo) of the live player (LivePlayerActivity.inSubGroup, selectGroup,
 * playChannel), members the tree's LivePlayerActivity (the reduced base of ProEo) does not have.
 * Nothing constructs DispatchingClickListener with kind 28. The build leaves this file out.
 */
final class DispatchingClickListenerLibraryParts {
    // from DispatchingClickListener.java, line 517 of the last commit (kind 28)
   public final void onClick(View view) {
      switch (this.kind) {
         case 28: {
            LivePlayerActivity player = (LivePlayerActivity)target;
            Intrinsics.checkNotNullParameter(player, "this$0");
            List channelList = (List)payload;
            Intrinsics.checkNotNullParameter(channelList, "$l");
            // Outside a sub-group, value is a group index. Inside one, it indexes channelList, and
            // an out-of-range value throws IndexOutOfBoundsException.
            if (!player.inSubGroup) {
               player.selectGroup(value);
            } else {
               player.playChannel(value, (ChannelInfo)channelList.get(value));
            }
            break;
         }
      }
   }
}
