package app.core;

/*
 * App branches of ClickDispatcher3 kept here and left out of the build: kinds whose targets exist
 * nowhere in this form and that nothing in the tree constructs (0, the netflix2 profile screen's add /
 * edit tile with its InputDialog; 2, a MusicTrackAdapter track click; 9, a SimpleListAdapter row; 11,
 * a SeriesAdapter click; 15 to 17, channel clicks of the crvck, flujo and kai live screens written
 * against members those screens no longer have). The kinds built are 1, 3 to 8, 10, 12 to 14, 19 to 22,
 * 24 and 28.
 */
final class ClickDispatcher3LibraryParts {
    // from ClickDispatcher3.java, line 353 (kinds 15 to 17)
    public final void onClick(View view) {
        switch (caseId) {
            case 15: {
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) owner;
                Intrinsics.checkNotNullParameter(action, "$f");
                TvCrvckActivity activity = (TvCrvckActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The action runs first, then the hide timer restarts, so the controls stay up
                // after the click.
                action.invoke();
                activity.restartHideTimer();
                return;
            }
            case 16: {
                LiveStream channel = (LiveStream) owner;
                Intrinsics.checkNotNullParameter(channel, "$ch");
                TvFlujoActivity activity = (TvFlujoActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream current = activity.currentChannel;
                // This uses the same same-channel rule as case 14.
                if (current != null && channel.getStreamId() == current.getStreamId() && activity.pendingSwitch == null) activity.toggleFullscreen(true);
                else activity.playChannel(channel);
                return;
            }
            case 17: {
                LiveStream channel = (LiveStream) owner;
                Intrinsics.checkNotNullParameter(channel, "$ch");
                TvKaiActivity activity = (TvKaiActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream current = activity.currentChannel;
                // This uses the same same-channel rule, but enters screen mode 1 instead of
                // toggling fullscreen.
                if (current != null && channel.getStreamId() == current.getStreamId() && activity.pendingSwitch == null) activity.setScreenMode(1);
                else activity.playChannel(channel);
                return;
            }
    // from ClickDispatcher3.java, line 317 (kind 11)
            case 11: {
                SeriesAdapter adapter = (SeriesAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Series series = (Series) payload;
                Intrinsics.checkNotNullParameter(series, "$s");
                adapter.onSeriesClick.invoke(series);
                return;
            }
    // from ClickDispatcher3.java, line 290 (kind 9)
            case 9: {
                SimpleListHolder holder = (SimpleListHolder) owner;
                Intrinsics.checkNotNullParameter(holder, "$h");
                SimpleListAdapter adapter = (SimpleListAdapter) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // A negative value from holder.getBindingAdapterPosition() means the click is ignored. Otherwise the value
                // indexes adapter.items directly.
                int position = holder.getBindingAdapterPosition();
                Number validPosition = position;
                if (position < 0) {
                    validPosition = null;
                }
                if (validPosition != null) {
                    int index = validPosition.intValue();
                    Object item = adapter.items.get(index);
                    adapter.onItemClick.invoke(item);
                }
                return;
            }
    // from ClickDispatcher3.java, line 189 (kind 2)
            case 2: {
                MusicTrackAdapter adapter = (MusicTrackAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                MusicTrack track = (MusicTrack) payload;
                Intrinsics.checkNotNullParameter(track, "$t");
                adapter.onTrackClick.invoke(track);
                return;
            }
    // from ClickDispatcher3.java, line 63 (kind 0)
            // A null owner means no existing profile was clicked, so a new profile is created.
            // Otherwise the clicked profile goes to handleProfile in edit or normal mode.
            case 0: {
                PerfilesActivity activity = (PerfilesActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Profile profile = (Profile) owner;
                if (profile == null) {
                    SettingsStore prefs = activity.prefs;
                    if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
                    List profiles = prefs.getProfiles();
                    // At most five profiles are allowed. A click at five or more only shows the
                    // full-list toast.
                    if (profiles.size() < 5) {
                        Ref.BooleanRef kids = new Ref.BooleanRef();
                        Ref.IntRef color = new Ref.IntRef();
                        // Scans the COLORS indices in ascending order for the first one no
                        // existing profile uses. For example, profiles using 0 and 1 get 2.
                        Iterator colorIterator = ArraysKt.getIndices(PerfilesActivity.avatarColors).iterator();
                        // first color index that no existing profile uses
                        Object freeColor;
                        colors:
                        while (true) {
                            // Every index was in use, so freeColor becomes null and the fallback
                            // below applies.
                            if (!colorIterator.hasNext()) {
                                freeColor = null;
                                break;
                            }
                            freeColor = colorIterator.next();
                            int colorIndex = ((Number) freeColor).intValue();
                            // With no profiles, the first index checked is free.
                            if (profiles.isEmpty()) {
                                break;
                            }
                            Iterator iterator = profiles.iterator();
                            while (iterator.hasNext()) {
                                if (((Profile) iterator.next()).color == colorIndex) {
                                    // Another profile already holds this index, so the scan moves
                                    // to the next one.
                                    continue colors;
                                }
                            }
                            // The inner scan found no profile with this index, so it is free.
                            break;
                        }
                        Integer freeColorIndex = (Integer) freeColor;
                        // When all colors are taken, index 0 is reused, so two profiles can share
                        // a color.
                        color.element = (freeColorIndex != null) ? freeColorIndex.intValue() : 0;
                        String title = activity.getString(R.string.cine_create_profile);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                        String hint = activity.getString(R.string.pf_name_hint);
                        Intrinsics.checkNotNullExpressionValue(hint, "getString(...)");
                        InputDialog dialog = new InputDialog(activity, title, hint);
                        EditText nameField = new EditText(activity);
                        nameField.setId(View.generateViewId());
                        nameField.setImeOptions(6); nameField.setSingleLine(true); nameField.setTextSize(20f); nameField.setTextColor(-1);
                        // The length filter caps the name at 14 characters for both typed and
                        // pasted text.
                        nameField.setFilters(new InputFilter.LengthFilter[]{ new InputFilter.LengthFilter(14) });
                        Metrics m = activity.m;
                        // m must be set before this point. Otherwise an uninitialized-property
                        // exception is thrown.
                        if (m == null) { Intrinsics.throwUninitializedPropertyAccessException("m"); throw null; }
                        int padding = m.dp(16);
                        Metrics m2 = activity.m;
                        if (m2 == null) { Intrinsics.throwUninitializedPropertyAccessException("m"); throw null; }
                        nameField.setPadding(padding, 0, m2.dp(16), 0);
                        nameField.setBackground(Drawables.roundedRect(activity, -14342870, 8.0f));
                        dialog.addInput(nameField);
                        // kids and color are mutable holders shared by the option buttons and the
                        // save action, so choices made in the dialog reach the save step.
                        dialog.addButton(1, StringUtils3.concat(activity.getString(R.string.pf_kids_opt), ": ", activity.getString(R.string.aj_no)), new DialogOptionAction(kids, dialog, activity, 12));
                        String colorLabel = activity.getString(R.string.pf_color);
                        Intrinsics.checkNotNullExpressionValue(colorLabel, "getString(...)");
                        dialog.addButton(2, colorLabel, new DialogOptionAction(color, dialog, activity, 13));
                        String saveLabel = activity.getString(R.string.pf_save);
                        Intrinsics.checkNotNullExpressionValue(saveLabel, "getString(...)");
                        // Save receives the profile list read when the add tile was clicked, not a
                        // fresh read.
                        dialog.addButton(3, saveLabel, new SaveProfileAction(nameField, profiles, color, kids, activity, dialog));
                        String cancelLabel = activity.getString(R.string.pf_cancel);
                        Intrinsics.checkNotNullExpressionValue(cancelLabel, "getString(...)");
                        dialog.addButton(4, cancelLabel, null);
                        // These two links let D-pad focus move between the name field and the
                        // first button in both directions.
                        nameField.setNextFocusDownId(dialog.getButton(1).getId());
                        dialog.getButton(1).setNextFocusUpId(nameField.getId());
                        nameField.setOnKeyListener(new KeyListenerDispatcher(dialog, 10));
                        nameField.setOnEditorActionListener(new EditorActionDispatcher(dialog, 8));
                        dialog.show();
                        // Focus is requested after show(), once the dialog window exists.
                        nameField.requestFocus();
                        return;
                    }
                    Toast.makeText(activity, R.string.pf_full, 0).show();
                } else if (activity.editMode) {
                    // Edit mode and normal mode pass the same profile to handleProfile. They
                    // differ only in the selector given to the action: 0 here, 1 below.
                    activity.handleProfile(profile, new Netflix2ProfileAction(activity, profile, 0));
                } else {
                    activity.handleProfile(profile, new Netflix2ProfileAction(activity, profile, 1));
                }
                return;
            }
        }
    }
}
