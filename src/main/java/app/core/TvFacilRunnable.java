/*
 * Single Runnable class whose kind, fixed at construction, selects one of eight actions on a
 * TvFacilActivity. The actions are: commit the highlighted channel, enter fullscreen, hide the
 * banner, replay the current stream, reload an empty channel list, jump to a typed channel number,
 * handle a long key press, and toggle a favorite in a coroutine. Each action reads and writes the
 * activity's shared fields, such as groupChannels, channelIndex, groupIndex, selectedStream and
 * focusArea. It therefore acts on whatever those fields hold at the moment it runs.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.facil.TvFacilActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TvFacilRunnable implements Runnable {
    public final TvFacilActivity activity;
    public final int kind;

    public TvFacilRunnable(TvFacilActivity tvFacilActivity, int i) {
        this.kind = i;
        this.activity = tvFacilActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = 0;
        switch (this.kind) {
            case 0:
                int i2 = TvFacilActivity.DEFAULT_FLAG;
                TvFacilActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                List list = activity.groupChannels;
                int i3 = activity.channelIndex;
                Intrinsics.checkNotNullParameter(list, "<this>");
                // An index outside the list gives null and nothing happens. A stream with the same
                // id as the selected one is not switched to again.
                LiveStream liveStream = (i3 < 0 || i3 > list.size() - 1) ? null : (LiveStream) list.get(i3);
                if (liveStream != null) {
                    LiveStream liveStream2 = activity.selectedStream;
                    if (liveStream2 == null || liveStream.getStreamId() != liveStream2.getStreamId()) {
                        activity.switchToStream(liveStream);
                        break;
                    }
                }
                break;
            case 1:
                int i4 = TvFacilActivity.DEFAULT_FLAG;
                TvFacilActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Fullscreen needs all of these: focus area 0, an activity that is not finishing
                // and has window focus, a selected stream and no block message.
                if (activity2.focusArea == 0 && !activity2.isFinishing() && activity2.hasWindowFocus() && activity2.selectedStream != null && activity2.blockMessage == null) {
                    View videoHelp = activity2.helpOverlay;
                    // An unset helpOverlay throws an uninitialized-property exception instead of
                    // returning.
                    if (videoHelp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ayuda");
                        throw null;
                    }
                    // While the help overlay shows, fullscreen is skipped, as
                    // it is when the current group entry exists and is enabled.
                    if (videoHelp.getVisibility() != View.VISIBLE) {
                        List list2 = activity2.groupEntries;
                        int i5 = activity2.groupIndex;
                        Intrinsics.checkNotNullParameter(list2, "<this>");
                        ChannelGroup14 channelGroup14 = (i5 < 0 || i5 > list2.size() - 1) ? null : (ChannelGroup14) list2.get(i5);
                        if (channelGroup14 == null || !channelGroup14.enabled) {
                            activity2.setFullscreen(true);
                            break;
                        }
                    }
                }
                break;
            case 2:
                int i6 = TvFacilActivity.DEFAULT_FLAG;
                TvFacilActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                View view = activity3.bannerBar;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cintillo");
                    throw null;
                }
                // lastShownStreamId goes back to -1, so no stream counts as having
                // its banner shown.
                view.setVisibility(View.GONE);
                activity3.lastShownStreamId = -1L;
                break;
            case 3:
                int i7 = TvFacilActivity.DEFAULT_FLAG;
                TvFacilActivity activity4 = this.activity;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                LiveStream currentStream = activity4.selectedStream;
                // Replays the selected stream, passing retryAttempted as playStream's second
                // argument. Without a selected stream this does nothing.
                if (currentStream != null) {
                    boolean changeQuality = activity4.retryAttempted;
                    activity4.playStream(currentStream, changeQuality);
                    break;
                }
                break;
            case 4:
                int i8 = TvFacilActivity.DEFAULT_FLAG;
                TvFacilActivity activity5 = this.activity;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                // Reloads only when there are no group entries, so this action never reloads a
                // list that is already filled.
                if (!activity5.isFinishing() && activity5.groupEntries.isEmpty()) {
                    TvFacilActivity.reloadChannels$default(activity5, false, false, 7);
                    break;
                }
                break;
            case 5:
                int i9 = TvFacilActivity.DEFAULT_FLAG;
                TvFacilActivity activity6 = this.activity;
                Intrinsics.checkNotNullParameter(activity6, "this$0");
                // Text that is empty or not a number becomes channel 0, so the lookup below uses
                // key 0.
                Integer numOrNull = StringsKt.toIntOrNull(activity6.digitBuffer);
                int iIntValue = numOrNull != null ? numOrNull.intValue() : 0;
                // The buffer is cleared and the typed label hidden before any lookup, so a number
                // with no stream or no group still ends digit entry.
                activity6.digitBuffer = "";
                View typedLabel = activity6.typedNumber;
                if (typedLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tecleado");
                    throw null;
                }
                typedLabel.setVisibility(View.GONE);
                LiveStream liveStream3 = (LiveStream) activity6.numberToStream.get(iIntValue);
                if (liveStream3 != null) {
                    List list3 = activity6.groupChannels;
                    boolean inGroup = false;
                    // inGroup becomes true when any stream in the shown group has the typed
                    // stream's id.
                    if (!(list3 instanceof Collection) || !list3.isEmpty()) {
                        Iterator it = list3.iterator();
                        while (it.hasNext()) {
                            if (((LiveStream) it.next()).getStreamId() == liveStream3.getStreamId()) {
                                inGroup = true;
                                break;
                            }
                        }
                    }
                    ChannelGroup14 channelGroup142 = null;
                    if (inGroup) {
                        List groupEntries = activity6.groupEntries;
                        int i10 = activity6.groupIndex;
                        Intrinsics.checkNotNullParameter(groupEntries, "<this>");
                        channelGroup142 = (i10 < 0 || i10 > groupEntries.size() - 1) ? null : (ChannelGroup14) groupEntries.get(i10);
                    }
                    int targetGroup;
                    // The shown group is kept only when it holds the stream and its entry is
                    // missing or disabled. Otherwise the group comes from streamGroupIndex, and a
                    // null result there ends the action without switching.
                    if (inGroup && (channelGroup142 == null || !channelGroup142.enabled)) {
                        targetGroup = activity6.groupIndex;
                    } else {
                        // Not in the shown group: look up the group that holds the stream
                        Integer num = (Integer) AppHelpers2.findStreamValue(liveStream3, activity6.streamGroupIndex);
                        if (num == null) {
                            return;
                        }
                        targetGroup = num.intValue();
                    }
                    // Any pending commitChannelRunnable is removed before the direct switch, so it
                    // does not run after it.
                    activity6.handler.removeCallbacks(activity6.commitChannelRunnable);
                    activity6.switchToStream(liveStream3);
                    // Focus area 1 falls back to 0 after a number jump; other areas are left as
                    // they are.
                    if (activity6.focusArea == 1) {
                        activity6.focusArea = 0;
                    }
                    if (targetGroup == activity6.groupIndex) {
                        Iterator it2 = activity6.groupChannels.iterator();
                        int i11 = 0;
                        while (true) {
                            if (!it2.hasNext()) {
                                i11 = -1;
                                break;
                            }
                            if (((LiveStream) it2.next()).getStreamId() == liveStream3.getStreamId()) {
                                break;
                            }
                            i11++;
                        }
                        // If no stream in the group has the id, channelIndex falls back to 0,
                        // because i is 0. Example: groupChannels with ids 7, 9 and 12 and a typed
                        // stream with id 9 give channelIndex 1.
                        activity6.channelIndex = i11 >= 0 ? i11 : i;
                        androidx.recyclerview.widget.RecyclerView.Adapter hVar = activity6.channelAdapter;
                        if (hVar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ad");
                            throw null;
                        }
                        // After channelIndex changes, the adapter, scroll position, counter and
                        // row selection are refreshed. The banner shows only when focus area 2 is
                        // active.
                        hVar.notifyDataSetChanged();
                        activity6.scrollRowToFocus();
                        activity6.updateCounter();
                        activity6.refreshRowSelection();
                        if (activity6.focusArea == 2) {
                            activity6.showBanner(liveStream3);
                        }
                        return;
                    }
                    // A different target group goes to selectGroup instead of updating the current
                    // list.
                    activity6.selectGroup(targetGroup, 0);
                }
                break;
            case 6:
                int i12 = TvFacilActivity.DEFAULT_FLAG;
                TvFacilActivity activity7 = this.activity;
                Intrinsics.checkNotNullParameter(activity7, "this$0");
                // Runs only while a key press is recorded (keyDownTime above 0) and not yet
                // handled. Setting longPressFired first stops a second toggle for the same press
                // until something clears the flag.
                if (activity7.keyDownTime > 0 && !activity7.longPressFired) {
                    activity7.longPressFired = true;
                    activity7.toggleFavorite();
                    break;
                }
                break;
            default:
                int i13 = TvFacilActivity.DEFAULT_FLAG;
                TvFacilActivity activity8 = this.activity;
                Intrinsics.checkNotNullParameter(activity8, "this$0");
                LiveStream currentStream2 = activity8.selectedStream;
                if (currentStream2 != null) {
                    // The favorite change runs as a coroutine in the activity's lifecycle scope,
                    // so it is cancelled if the activity is destroyed. Without a selected stream
                    // nothing is started.
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity8), null, 0, new FavoriteToggleContinuation(activity8, currentStream2, null), 3);
                }
                break;
        }
    }
}
