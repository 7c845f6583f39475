package app.core;

/*
 * Branches of PlayerDialogClickListener kept here and left out of the build: kind 2 (the track
 * list that remembers the picked language; Compare/ChannelSource2 exist nowhere); nothing calls the
 * (ArrayList, SettingsStore, String, ExoPlayer) constructor that makes kind 2. The built class's
 * kind 2 does the same through AudioChoiceAction.
 */
final class PlayerDialogClickListenerLibraryParts {
    // from PlayerDialogClickListener.java, lines 100-114 of the file before this move
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            default:
                List list = (List) obj3;
                Intrinsics.checkNotNullParameter(list, "$opciones");
                Intrinsics.checkNotNullParameter(settingsStore, "$prefs");
                String str = (String) obj2;
                Intrinsics.checkNotNullParameter(str, "$recordar");
                ExoPlayer exoPlayerWrapper = (ExoPlayer) obj4;
                Intrinsics.checkNotNullParameter(exoPlayerWrapper, "$player");
                // i indexes the options directly. Each entry must be an IndexedValue2 whose second
                // is a ChannelSource2, and the label is remembered under str.
                IndexedValue2 indexedValue2 = (IndexedValue2) list.get(i);
                Compare.selectTrack(exoPlayerWrapper, indexedValue2);
                settingsStore.setLanguageFor(str, Compare.trackLabel(((ChannelSource2) ((IndexedValue2) list.get(i)).second).details, ((IndexedValue2) list.get(i)).first));
                dialogInterface.dismiss();
                return;
        }
    }
}
