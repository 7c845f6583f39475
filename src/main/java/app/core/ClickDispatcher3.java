/*
 * Routes clicks from many screens through one View.OnClickListener: onClick switches on caseId,
 * casts owner and payload to the types that case expects, and calls into an activity, adapter or
 * dialog. Which of the two captured values is the screen and which is the item varies by case;
 * cases 14, 18, 19, 20, 21, 22, 23, 25 and 28 keep the screen or dialog in payload. All three
 * values are fixed at construction, so pairing a caseId with the wrong object types only fails,
 * with a ClassCastException, when the view is clicked. The Intrinsics checks turn a null capture
 * or an unset lateinit binding into an immediate exception instead of a later failure.
 */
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
import com.lantatix.canales.temas.netflix.SeriesDetailActivity;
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
     * Set once by the constructor and never changed, so one instance always performs the same
     * action on the same objects.
     */
    public final int caseId; public final Object owner; public final Object payload;

    /**
     * The argument order is owner, caseId, payload, which differs from the field order.
     */
    public ClickDispatcher3(Object owner, int caseId, Object payload) { this.caseId = caseId; this.owner = owner; this.payload = payload; }

    @Override
    public final void onClick(View view) {
        // Ids with no case here, such as 0, 2, 9, 11, 15 to 17, 29 and above, or negatives, all
        // fall into default and are treated as a TvXdgoActivity audio button.
        switch (caseId) {
            // The same five-profile limit as the netflix2 profiles screen (ClickDispatcher3LibraryParts).
            // Here the name is asked through showNameDialog, starting empty.
            case 1: {
                PerfilesActivity activity = (PerfilesActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null owner takes the add-profile path; a non-null profile always passes
                // through requirePin first, with action 0 in manage mode and action 1 otherwise.
                Profile profile = (Profile) owner;
                if (profile == null) {
                    SettingsStore prefs = activity.prefs;
                    // prefs is a lateinit property: reading it before it is assigned throws here
                    // instead of returning null.
                    if (prefs == null) { Intrinsics.throwUninitializedPropertyAccessException("prefs"); throw null; }
                    List profiles = prefs.getProfiles();
                    // With five stored profiles the toast shows and no dialog opens; with four,
                    // the name dialog opens.
                    if (profiles.size() >= 5) {
                        Toast.makeText(activity, R.string.pf_full, Toast.LENGTH_SHORT).show();
                    } else {
                        activity.showNameDialog("", new ActionCallback2(profiles, 28, activity));
                    }
                } else if (activity.manageMode) {
                    activity.requirePin(profile, new PerfilesAction(activity, profile, 0));
                } else {
                    activity.requirePin(profile, new PerfilesAction(activity, profile, 1));
                }
                return;
            }
            case 3: {
                RadioKaiActivity activity = (RadioKaiActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RadioStation entry = (RadioStation) payload;
                Intrinsics.checkNotNullParameter(entry, "$e");
                // The tapped station is handed straight to playEntry; nothing else on the screen
                // changes here.
                activity.playEntry(entry);
                return;
            }
            case 4: {
                RejillaFlujoActivity activity = (RejillaFlujoActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opening the detail view is left entirely to BuildFlags.openFlujoDetail.
                BuildFlags.openFlujoDetail(activity, (FileEntry5) payload);
                return;
            }
            case 5: {
                SearchActivity activity = (SearchActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TmdbItem item = (TmdbItem) payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                // The item is stored before the bar is filled, so a later send acts on this
                // selection.
                activity.setSelectedItem(item);
                // Only a type exactly equal to "movie" gets the first icon; any other type,
                // including null, gets the second.
                String icon = Intrinsics.areEqual(item.type, "movie") ? "\ud83c\udfac" : "\ud83d\udcfa";
                SearchBinding binding = activity.binding;
                // The binding is read and checked again before each use; each check throws if the
                // view binding has not been set yet.
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                String year = item.year;
                // For title "Dune" with year "2021" the label is the icon followed by " Dune
                // (2021)"; with a blank year it is the icon followed by " Dune".
                String label = !StringsKt.isBlank(year) ? StringUtils3.concat(icon, " ", item.title, " (", year, ")") : StringUtils3.concat(icon, " ", item.title);
                binding.requestSelected.setText(label);
                SearchBinding binding2 = activity.binding;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                binding2.requestBar.setVisibility(View.VISIBLE);
                SearchBinding binding3 = activity.binding;
                if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                // The send button is enabled and relabelled only once an item is chosen.
                binding3.requestSendBtn.setEnabled(true);
                SearchBinding binding4 = activity.binding;
                if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                String sendLabel = activity.getString(R.string.request_send_btn);
                binding4.requestSendBtn.setText(sendLabel);
                SearchBinding binding5 = activity.binding;
                if (binding5 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                // Focus moves to the send button so it is the next control to act on.
                binding5.requestSendBtn.requestFocus();
                return;
            }
            case 6: {
                com.lantatix.canales.SearchActivity activity = (com.lantatix.canales.SearchActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TmdbItem item = (TmdbItem) payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                // Unlike case 5, the choice is written straight to the pendingRequest field
                // instead of through a setter; the label built below follows the same rules.
                activity.pendingRequest = item;
                String icon = Intrinsics.areEqual(item.type, "movie") ? "\ud83c\udfac" : "\ud83d\udcfa";
                SearchBinding binding = activity.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                String year = item.year;
                String label = !StringsKt.isBlank(year) ? StringUtils3.concat(icon, " ", item.title, " (", year, ")") : StringUtils3.concat(icon, " ", item.title);
                binding.requestSelected.setText(label);
                SearchBinding binding2 = activity.binding;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                binding2.requestBar.setVisibility(View.VISIBLE);
                SearchBinding binding3 = activity.binding;
                if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                binding3.requestSendBtn.setEnabled(true);
                SearchBinding binding4 = activity.binding;
                if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                String sendLabel = activity.getString(R.string.request_send_btn);
                binding4.requestSendBtn.setText(sendLabel);
                SearchBinding binding5 = activity.binding;
                if (binding5 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                binding5.requestSendBtn.requestFocus();
                return;
            }
            case 7: {
                MediaListAdapter adapter = (MediaListAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                SearchResult2 row = (SearchResult2) payload;
                Intrinsics.checkNotNullParameter(row, "$r");
                // The adapter's one listener receives whatever the row holds, so cases 7, 8 and 10
                // pass a search result, a channel or a series to the same callback.
                adapter.listener.invoke(row);
                return;
            }
            case 8: {
                MediaListAdapter adapter = (MediaListAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                LiveStream channel = (LiveStream) payload;
                Intrinsics.checkNotNullParameter(channel, "$ch");
                adapter.listener.invoke(channel);
                return;
            }
            case 10: {
                MediaListAdapter adapter = (MediaListAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Series series = (Series) payload;
                Intrinsics.checkNotNullParameter(series, "$s");
                adapter.listener.invoke(series);
                return;
            }
            case 12: {
                SeriesDetailActivity activity = (SeriesDetailActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EpisodeItem episode = (EpisodeItem) payload;
                Intrinsics.checkNotNullParameter(episode, "$e");
                // Cases 12 and 13 do the same thing for two different SeriesDetailActivity
                // classes.
                activity.playEpisode(episode);
                return;
            }
            case 13: {
                com.lantatix.canales.temas.netflix2.SeriesDetailActivity activity = (com.lantatix.canales.temas.netflix2.SeriesDetailActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EpisodeItem episode = (EpisodeItem) payload;
                Intrinsics.checkNotNullParameter(episode, "$e");
                activity.playEpisode(episode);
                return;
            }
            case 14: {
                LiveStream channel = (LiveStream) owner;
                Intrinsics.checkNotNullParameter(channel, "$ch");
                TvAppleActivity activity = (TvAppleActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream current = activity.getCurrentStream();
                // A tap on the stream already playing, with no switch pending, only enters
                // fullscreen; for example current id 7 and tapped id 7 go fullscreen, but if
                // pendingSwitch is set the same tap selects the stream again.
                if (current != null && channel.getStreamId() == current.getStreamId() && activity.pendingSwitch == null) activity.setFullscreen(true);
                else activity.selectStream(channel);
                return;
            }
            case 18: {
                kotlin.jvm.functions.Function1 action = (kotlin.jvm.functions.Function1) owner;
                Intrinsics.checkNotNullParameter(action, "$clic");
                TvKaiActivity activity = (TvKaiActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The wrapped action receives the clicked view, so a null view throws before the
                // action runs.
                Intrinsics.checkNotNull(view);
                action.invoke(view);
                // Running the action first and then restarting the hide timer keeps the controls
                // visible after each click.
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
                // Removing the old callback before posting keeps a single pending hide, which
                // fires 6000 ms after the latest click.
                handler.removeCallbacks(hideTask);
                handler.postDelayed(hideTask, 6000L);
                return;
            }
            case 20: {
                Dialog dialog = (ButtonDialog) payload;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ResultSupplier action = (ResultSupplier) owner;
                // With no action the button just closes the dialog; with one, the action runs and
                // this code does not dismiss the dialog itself.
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
                // Same rule as case 14, but the playing stream is read from the currentStream
                // field.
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
                // Same pattern as case 18, for TvSoloActivity.
                activity.restartHideTimer();
                return;
            }
            case 24: {
                TvSoloActivity activity = (TvSoloActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream channel = (LiveStream) payload;
                Intrinsics.checkNotNullParameter(channel, "$ch");
                // The channel starts playing before fullscreen is turned on.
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
                // Same pattern as case 18, for TvStadioActivity.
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
                // getChildAdapterPosition returns RecyclerView.NO_POSITION, which is -1, when the
                // row has no adapter position, so the check below skips selection in that case.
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
                if (player != null) {
                    // The audio track menu opens only once a player exists; a tap before playback
                    // starts does nothing.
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
                // Same rule as case 14, but here the matching tap calls toggleFullscreen(true).
                if (current != null && channel.getStreamId() == current.getStreamId() && activity.pendingSwitch == null) activity.toggleFullscreen(true);
                else activity.selectStream(channel);
                return;
            }
            default: {
                TvXdgoActivity activity = (TvXdgoActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView audioButton = (TextView) payload;
                Intrinsics.checkNotNullParameter(audioButton, "$bAudio");
                androidx.media3.exoplayer.ExoPlayer player = activity.player;
                if (player != null) {
                    // Same as case 27, for TvXdgoActivity.
                    TrackMenus.show(activity, audioButton, player, 1);
                }
                return;
            }
        }
    }
}
