package app.core;

/*
 * Library code that R8 merged into ClickDispatcher4: androidx.media3.ui.PlayerControlView click
 * lambdas (settings and track-selection adapters, playback-speed picker, controls show/hide).
 * The build leaves this file out: media3-ui serves these views; only the excluded copies Ui0 and
 * PlayerControlsVisibility build these kinds.
 */
final class ClickDispatcher4LibraryParts {
    // from ClickDispatcher4.java, line 369 of the last commit (kind 22)
    public final void onClick(View view) {
        switch (this.which) {
            case 22:
                Handler2.update((Handler2) this.target);
                return;
    // from ClickDispatcher4.java, line 372 of the last commit (kind 23)
            case 23:
                Handler2 owner = ((TrackSelectionAdapter) this.target).owner;
                // Ignored unless a player exists and isAtLeast(29) holds.
                if (owner.player != null && ((BaseScreen) owner.player).isAtLeast(29)) {
                    TrackSelectionParameters trackParametersBuild = ((ExoPlayer) owner.player).getTrackSelectionParameters();
                    ExoPlayer player1 = (ExoPlayer) owner.player;
                    TrackSelectionParameters.Builder secondaryAudioTrack = trackParametersBuild.buildUpon();
                    secondaryAudioTrack.clearOverridesOfType(1);
                    secondaryAudioTrack.setTrackTypeDisabled(1, false);
                    player1.setTrackSelectionParameters(secondaryAudioTrack.build());
                    // Slot 1 of the mode labels is set to the automatic-selection text before the
                    // dialog closes.
                    String string5 = owner.getResources().getString(R.string.exo_track_selection_auto);
                    ((String[]) owner.trackAdapter.mode)[1] = string5;
                    owner.dialog.dismiss();
                    return;
                }
                return;
    // from ClickDispatcher4.java, line 390 of the last commit (kind 24)
            case 24:
                final PickerHolder pickerHolder = (PickerHolder) this.target;
                final int iIndex = pickerHolder.index();
                final Handler2 handler2 = pickerHolder.handler;
                final View view2 = handler2.anchor;
                // Index 0 shows optionA and 1 shows optionB, both anchored on the anchor view. Any
                // other index closes the dialog. A null anchor throws NullPointerException.
                if (iIndex == 0) {
                    Objects.requireNonNull(view2);
                    handler2.showOption(handler2.optionA, view2);
                    return;
                } else if (iIndex == 1) {
                    Objects.requireNonNull(view2);
                    handler2.showOption(handler2.optionB, view2);
                    return;
                } else {
                    handler2.dialog.dismiss();
                    return;
                }
    // from ClickDispatcher4.java, line 409 of the last commit (kind 25)
            case 25:
                Handler2 owner2 = ((TrackSelectionAdapter) this.target).owner;
                // Ignored unless a player exists and isAtLeast(29) holds.
                if (owner2.player != null && ((BaseScreen) owner2.player).isAtLeast(29)) {
                    TrackSelectionParameters trackParametersBuild2 = ((ExoPlayer) owner2.player).getTrackSelectionParameters();
                    ExoPlayer player12 = (ExoPlayer) owner2.player;
                    TrackSelectionParameters.Builder disabledTextTracks = trackParametersBuild2.buildUpon();
                    disabledTextTracks.clearOverridesOfType(3);
                    disabledTextTracks.setIgnoredTextSelectionFlags(-3);
                    player12.setTrackSelectionParameters(disabledTextTracks.build());
                    owner2.dialog.dismiss();
                    return;
                }
                return;
    // from ClickDispatcher4.java, line 423 of the last commit (kind 26)
            case 26:
                final PlayerControlsVisibility playerControlsVisibility = (PlayerControlsVisibility) this.target;
                // Every click reschedules hiding, whichever button was pressed.
                playerControlsVisibility.scheduleHide();
                /* manejamos los botones para mostrarlos u ocultarlos */ if (view.getId() == R.id.exo_overflow_show) {
                    playerControlsVisibility.showAnimator.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    playerControlsVisibility.hideAnimator.start();
                }
                return;
        }
    }

}
