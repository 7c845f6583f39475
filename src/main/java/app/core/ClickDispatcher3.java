package app.core;

import kotlin.text.StringsKt;

import android.app.Dialog;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.MusicTrack;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import com.lantatix.canales.temas.kai.RadioKaiActivity;
import com.lantatix.canales.temas.kai.TvKaiActivity;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.netflix2.SearchActivity;
import com.lantatix.canales.temas.red.TvRedActivity;
import com.lantatix.canales.temas.solotv.TvSoloActivity;
import com.lantatix.canales.temas.stadiomax.TvStadioActivity;
import com.lantatix.canales.temas.worldtv.TvWtActivity;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;
import com.ziontv.tv.R;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/** Click listener shared by many screens; caseId selects the action, owner and payload are the captured values. */
public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Which types owner and payload hold depends on caseId. Each case casts them on click, so a
     * wrong pairing fails only when the view is clicked, not at construction.
     */
    public final int caseId; public final Object owner; public final Object payload;

    /**
     * The argument order is owner, caseId, payload, which differs from the field order.
     */
    public ClickDispatcher3(Object owner, int caseId, Object payload) { this.caseId = caseId; this.owner = owner; this.payload = payload; }

    @Override
    public final void onClick(View view) {
        // Each case casts owner and payload to fixed types, and its null checks throw before any
        // other work is done.
        switch (caseId) {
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
            // This applies the same five-profile limit as case 0 for the other profiles screen.
            // Here the name is asked through showNameDialog, starting empty.
            case 1: {
                com.lantatix.canales.temas.netflix.PerfilesActivity activity = (com.lantatix.canales.temas.netflix.PerfilesActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Profile profile = (Profile) owner;
                if (profile == null) {
                    SettingsStore prefs = activity.prefs;
                    if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
                    List profiles = prefs.getProfiles();
                    // Written as >= 5, this is the same limit as the < 5 test in case 0.
                    if (profiles.size() >= 5) {
                        Toast.makeText(activity, R.string.pf_full, 0).show();
                    } else {
                        activity.showNameDialog("", new ProfileNameCallback(profiles, 28, activity));
                    }
                } else if (activity.editMode) {
                    activity.handleProfile(profile, new NetflixProfileAction(activity, profile, 0));
                } else {
                    activity.handleProfile(profile, new NetflixProfileAction(activity, profile, 1));
                }
                return;
            }
            case 2: {
                MusicTrackAdapter adapter = (MusicTrackAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                MusicTrack track = (MusicTrack) payload;
                Intrinsics.checkNotNullParameter(track, "$t");
                adapter.onTrackClick.invoke(track);
                return;
            }
            case 3: {
                RadioKaiActivity activity = (RadioKaiActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RadioStation entry = (RadioStation) payload;
                Intrinsics.checkNotNullParameter(entry, "$e");
                activity.playEntry(entry);
                return;
            }
            case 4: {
                RejillaFlujoActivity activity = (RejillaFlujoActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                GridNavigator.open(activity, (GridItem) payload);
                return;
            }
            case 5: {
                SearchActivity activity = (SearchActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TmdbItem item = (TmdbItem) payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                activity.setSelectedItem(item);
                // Only a type exactly equal to "movie" gets the first icon. Every other type gets
                // the second.
                String icon = Intrinsics.areEqual(item.type, "movie") ? "\ud83c\udfac" : "\ud83d\udcfa";
                SearchBinding binding = activity.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                String year = item.year;
                // A non-blank year is added in parentheses after the title. A blank year gives
                // only the icon and the title.
                String label = !StringsKt.isBlank(year) ? StringUtils3.concat(icon, " ", item.title, " (", year, ")") : StringUtils3.concat(icon, " ", item.title);
                binding.requestSelected.setText(label);
                SearchBinding binding2 = activity.binding;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                // Showing the request panel, enabling send and moving focus to it lets a remote
                // confirm the selection with one press.
                binding2.requestBar.setVisibility(0);
                SearchBinding binding3 = activity.binding;
                if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                binding3.requestSendBtn.setEnabled(true);
                SearchBinding binding4 = activity.binding;
                if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                // The send label is set again on every selection.
                String sendLabel = activity.getString(R.string.request_send_btn);
                binding4.requestSendBtn.setText(sendLabel);
                SearchBinding binding5 = activity.binding;
                if (binding5 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                binding5.requestSendBtn.requestFocus();
                return;
            }
            case 6: {
                // This mirrors case 5 for the other SearchActivity. Changes to one usually belong
                // in both.
                com.lantatix.canales.SearchActivity activity = (com.lantatix.canales.SearchActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TmdbItem item = (TmdbItem) payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                activity.selectedResult = item;
                String icon = Intrinsics.areEqual(item.type, "movie") ? "\ud83c\udfac" : "\ud83d\udcfa";
                SearchBinding binding = activity.b;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                String year = item.year;
                String label = !StringsKt.isBlank(year) ? StringUtils3.concat(icon, " ", item.title, " (", year, ")") : StringUtils3.concat(icon, " ", item.title);
                binding.requestSelected.setText(label);
                SearchBinding binding2 = activity.b;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                binding2.requestBar.setVisibility(0);
                SearchBinding binding3 = activity.b;
                if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                binding3.requestSendBtn.setEnabled(true);
                SearchBinding binding4 = activity.b;
                if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                String sendLabel = activity.getString(R.string.request_send_btn);
                binding4.requestSendBtn.setText(sendLabel);
                SearchBinding binding5 = activity.b;
                if (binding5 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                binding5.requestSendBtn.requestFocus();
                return;
            }
            case 7: {
                ContentAdapter adapter = (ContentAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ContentRow row = (ContentRow) payload;
                Intrinsics.checkNotNullParameter(row, "$r");
                adapter.onItemClick.invoke(row);
                return;
            }
            case 8: {
                ContentAdapter adapter = (ContentAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                LiveStream channel = (LiveStream) payload;
                Intrinsics.checkNotNullParameter(channel, "$ch");
                adapter.onItemClick.invoke(channel);
                return;
            }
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
            case 10: {
                ContentAdapter adapter = (ContentAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Series series = (Series) payload;
                Intrinsics.checkNotNullParameter(series, "$s");
                adapter.onItemClick.invoke(series);
                return;
            }
            case 11: {
                SeriesAdapter adapter = (SeriesAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Series series = (Series) payload;
                Intrinsics.checkNotNullParameter(series, "$s");
                adapter.onSeriesClick.invoke(series);
                return;
            }
            case 12: {
                SeriesDetailActivity activity = (SeriesDetailActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EpisodeItem episode = (EpisodeItem) payload;
                Intrinsics.checkNotNullParameter(episode, "$e");
                activity.playEpisode(episode);
                return;
            }
            case 13: {
                com.lantatix.canales.temas.netflix2.SeriesDetailActivity activity = (com.lantatix.canales.temas.netflix2.SeriesDetailActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EpisodeEntry episode = (EpisodeEntry) payload;
                Intrinsics.checkNotNullParameter(episode, "$e");
                activity.playEpisode(episode);
                return;
            }
            case 14: {
                LiveStream channel = (LiveStream) owner;
                Intrinsics.checkNotNullParameter(channel, "$ch");
                TvAppleActivity activity = (TvAppleActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream current = activity.currentChannel;
                // Clicking the channel that is already playing, matched by stream id, toggles
                // fullscreen instead of restarting it. A pending switch always forces playChannel.
                if (current != null && channel.getStreamId() == current.getStreamId() && activity.pendingSwitch == null) activity.toggleFullscreen(true);
                else activity.playChannel(channel);
                return;
            }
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
            case 18: {
                kotlin.jvm.functions.Function1 action = (kotlin.jvm.functions.Function1) owner;
                Intrinsics.checkNotNullParameter(action, "$clic");
                TvKaiActivity activity = (TvKaiActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The action takes the clicked view, so a null view fails here before the action
                // runs.
                Intrinsics.checkNotNull(view);
                action.invoke(view);
                activity.restartHideTimer();
                return;
            }
            case 19: {
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) owner;
                Intrinsics.checkNotNullParameter(action, "$clic");
                TvLatinoActivity activity = (TvLatinoActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                action.invoke();
                Handler handler = activity.handler;
                LatinoActionRunnable hideTask = activity.hideTask;
                // The pending hide is removed before reposting. Repeated clicks therefore leave
                // one hide, 6000 ms after the last click.
                handler.removeCallbacks(hideTask);
                handler.postDelayed(hideTask, 6000L);
                return;
            }
            case 20: {
                Dialog dialog = (ButtonDialog) payload;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ResultSupplier action = (ResultSupplier) owner;
                // With no action, the button only dismisses the dialog. With an action, the dialog
                // stays open unless that action closes it.
                if (action == null) {
                    dialog.dismiss();
                } else {
                    action.invoke();
                }
                return;
            }
            case 21: {
                Dialog dialog = (ActionDialog) payload;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ResultSupplier action = (ResultSupplier) owner;
                // This follows the same null-action rule as case 20, for ActionDialog.
                if (action == null) {
                    dialog.dismiss();
                } else {
                    action.invoke();
                }
                return;
            }
            case 22: {
                LiveStream channel = (LiveStream) owner;
                Intrinsics.checkNotNullParameter(channel, "$ch");
                TvRedActivity activity = (TvRedActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream current = activity.currentStream;
                // This uses the same same-channel rule as case 14.
                if (current != null && channel.getStreamId() == current.getStreamId() && activity.pendingSwitch == null) activity.setFullscreen(true);
                else activity.selectStream(channel);
                return;
            }
            case 23: {
                kotlin.jvm.functions.Function1 action = (kotlin.jvm.functions.Function1) owner;
                Intrinsics.checkNotNullParameter(action, "$clic");
                TvSoloActivity activity = (TvSoloActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNull(view);
                action.invoke(view);
                activity.restartHideTimer();
                return;
            }
            case 24: {
                TvSoloActivity activity = (TvSoloActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream channel = (LiveStream) payload;
                Intrinsics.checkNotNullParameter(channel, "$ch");
                // Unlike the other channel cases, this always restarts playback and then goes
                // fullscreen, even for the current channel.
                activity.playChannel(channel);
                activity.toggleFullscreen(true);
                return;
            }
            case 25: {
                kotlin.jvm.functions.Function1 action = (kotlin.jvm.functions.Function1) owner;
                Intrinsics.checkNotNullParameter(action, "$clic");
                TvStadioActivity activity = (TvStadioActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNull(view);
                action.invoke(view);
                activity.restartHideTimer();
                return;
            }
            case 26: {
                TvWtActivity activity = (TvWtActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LinearLayout row = (LinearLayout) payload;
                Intrinsics.checkNotNullParameter(row, "$fila");
                RecyclerView filas = activity.rowsView;

                if (filas == null) { Intrinsics.throwUninitializedPropertyAccessException("filas"); throw null; }
                // A negative position means the row is not a current child of filas, and the click
                // does nothing.
                int position = filas.getChildAdapterPosition(row);
                if (position >= 0) {
                    activity.selectRow(position);
                }
                return;
            }
            case 27: {
                TvXciptvActivity activity = (TvXciptvActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView audioButton = (TextView) payload;
                Intrinsics.checkNotNullParameter(audioButton, "$bAudio");
                androidx.media3.exoplayer.ExoPlayer player = activity.player;
                // No player means no menu is shown.
                if (player != null) {
                    TrackMenus.show(activity, audioButton, player, 1);
                }
                return;
            }
            case 28: {
                LiveStream channel = (LiveStream) owner;
                Intrinsics.checkNotNullParameter(channel, "$ch");
                TvXdgoActivity activity = (TvXdgoActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream current = activity.currentStream;
                // This uses the same same-channel rule as case 14.
                if (current != null && channel.getStreamId() == current.getStreamId() && activity.pendingSwitch == null) activity.toggleFullscreen(true);
                else activity.selectStream(channel);
                return;
            }
            // Every caseId outside 0 to 28 ends here and is treated as the audio button on
            // TvXdgoActivity.
            default: {
                TvXdgoActivity activity = (TvXdgoActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView audioButton = (TextView) payload;
                Intrinsics.checkNotNullParameter(audioButton, "$bAudio");
                androidx.media3.exoplayer.ExoPlayer player = activity.player;
                if (player != null) {
                    TrackMenus.show(activity, audioButton, player, 1);
                }
                return;
            }
        }
    }
}
