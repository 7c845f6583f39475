package app.core;

/*
 * Library code that R8 merged into ClickHandler5: androidx.media3.ui.PlayerControlView's
 * playback-speed pick (apply the chosen speed unless it is the current one, then close the
 * settings window). The build leaves this file out: media3-ui serves it. Only ChoiceAdapter's
 * media3 form (kind 1, owner Handler2 = PlayerControlView) builds this kind. Also kept here: the
 * app's kind 2 (a MusicTrackAdapter row click by position), which nothing constructs since
 * MusicTrackAdapter binds its own row clicks.
 */
final class ClickHandler5LibraryParts {
    // from ClickHandler5.java, line 63 of the last commit (kind 3)
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                ChoiceAdapter choiceAdapter = (ChoiceAdapter) owner;
                int selected = choiceAdapter.selected;
                Handler2 handler2 = (Handler2) choiceAdapter.data;
                // Picking the entry already selected skips applyValue, but the dialog still
                // closes. position must be a valid index into the float array.
                if (position != selected) {
                    Handler2.applyValue(handler2, ((float[]) choiceAdapter.secondary)[position]);
                }
                handler2.dialog.dismiss();
                return;
    // from ClickHandler5.java, line 58 (kind 2: a MusicTrackAdapter row click by position; MusicTrackAdapter now binds its own click, nothing constructs kind 2)
            case 2:
                MusicTrackAdapter musicTrackAdapter = (MusicTrackAdapter) owner;
                Intrinsics.checkNotNullParameter(musicTrackAdapter, "this$0");
                musicTrackAdapter.onItemClick.invoke(Integer.valueOf(position));
                return;
        }
    }
}
