package app.core;

/*
 * Library code that R8 merged into ClickHandler7: androidx.media3.ui.PlayerControlView's track
 * selection click (TrackSelectionAdapter: override one track, re-enable its type, dismiss the
 * settings window). The build leaves this file out: media3-ui serves it; nothing in the app
 * builds ClickHandler7 with this kind.
 */
final class ClickHandler7LibraryParts {
    // from ClickHandler7.java, line 94 of the last commit (the default kind of onClick)
   public final void onClick(View view) {
      switch (this.mode) {
         default: {
            TrackListAdapter adapter = (TrackListAdapter)this.first;
            adapter.getClass();
            PlayerBase player = (PlayerBase)(AdSlot)this.second;
            // The override is applied only when the player reports command 29 as available.
            if (player.isCommandAvailable(29)) {
               PlayerImpl impl = (PlayerImpl)player;
               TrackParameters parameters = impl.getTrackParameters();
               parameters.getClass();
               TrackParametersBuilder builder = new TrackParametersBuilder(parameters);
               TrackEntry entry = (TrackEntry)this.fourth;
               IndexList indices = ListFactory.of(entry.trackIndex);
               Format2 group = (Format2)this.third;
               // The chosen track becomes the only selection for its group, and its track type is
               // enabled again in case it was turned off.
               builder.setOverrideForType(new TrackOverride(group, indices));
               builder.setTrackTypeDisabled(entry.group.mediaGroup.type, false);
               impl.setTrackParameters(builder.build());
               adapter.onTrackSelection(entry.trackName);
               adapter.controlView.settingsWindow.dismiss();
            }
            return;
         }
      }
   }
}
