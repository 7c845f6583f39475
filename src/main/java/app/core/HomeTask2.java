/*
 * Runnable bound to a LivePlayerActivity and an int kind. run switches on kind to run one deferred
 * action: show the OSD, replay the current stream, resolve a typed channel number, fade the OSD,
 * sync programs for visible rows, clear the hint flag, or prefetch the current stream. Each branch
 * reads and writes the activity's fields and views directly, such as typedDigits, matchSyncJob and
 * hintVisible. It therefore has to run where those views may be touched, which on Android is the
 * main thread.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.text.StringsKt;

// Runs one of the live player's deferred actions, picked by kind.
public final class HomeTask2 implements Runnable {
    public final int kind;
    public final LivePlayerActivity owner;

    public HomeTask2(LivePlayerActivity livePlayerActivity, int i) {
        this.kind = i;
        this.owner = livePlayerActivity;
    }

    @Override
    public final void run() {
        LivePlayerActivity livePlayerActivity = this.owner;
        int i;
        String trimStart;
        Object obj;
        LiveStream liveStream;
        List recentStreams;
        switch (this.kind) {
            case 0:
                // Shows the OSD only while the activity is not finishing and has no epgSource.
                if (!livePlayerActivity.isFinishing() && livePlayerActivity.epgSource == null) {
                    livePlayerActivity.showOsd();
                    return;
                }
                return;
            case 1:
                liveStream = livePlayerActivity.currentStream;
                if (liveStream != null) {
                    livePlayerActivity.playStream(liveStream, livePlayerActivity.longPressFired);
                    return;
                }
                return;
            case 2:
                boolean z = true;
                // Leading zeros are stripped, so "007" becomes "7". "000" becomes an empty string,
                // which toIntOrNull turns into null, and the branch then ends with nothing
                // selected.
                trimStart = StringsKt.trimStart(livePlayerActivity.typedDigits, '0');
                // The typed digits are cleared and the number view hidden (8 is View.GONE) before
                // parsing, so even unusable input resets the entry.
                livePlayerActivity.typedDigits = "";
                View typedNumberView = livePlayerActivity.typedNumberView;
                typedNumberView.setVisibility(8);
                Integer number = StringsKt.toIntOrNull(trimStart);
                if (number != null) {
                    i = number;
                    StreamSource epgSource = livePlayerActivity.epgSource;
                    Iterable streams;
                    if (epgSource != null) {
                        streams = epgSource.getStreams();
                    } else {
                        streams = null;
                    }
                    // With no epgSource the search runs over an empty list and goes straight to
                    // the position fallback.
                    Iterator iterator = (streams == null ? EmptyItemList.INSTANCE : streams).iterator();
                    LiveListBuilder builder = LiveListBuilder.INSTANCE;
                    // First stream whose number matches the typed digits.
                    while (true) {
                        if (!iterator.hasNext()) {
                            obj = null;
                            break;
                        }
                        Object next = iterator.next();
                        // Compares strings, so the trimmed "7" matches a channel number of "7" but
                        // not "07".
                        if (Objects.equals(StreamExt.channelNumber((LiveStream) next), trimStart)) {
                            obj = next;
                            break;
                        }
                    }
                    liveStream = (LiveStream) obj;
                    if (liveStream == null) {
                        recentStreams = livePlayerActivity.recentStreams;
                        // z stays true only when recentStreams is empty, and then allStreams() is
                        // used instead.
                        if (!recentStreams.isEmpty()) {
                            z = false;
                        }
                        if (z) {
                            recentStreams = livePlayerActivity.allStreams();
                        }
                        // Fallback by position, counted from 1: typing 3 picks index 2. getOrNull
                        // gives null when the index is out of range, and the branch then returns
                        // without switching.
                        liveStream = (LiveStream) CollectionsKt.getOrNull(recentStreams, i - 1);
                        if (liveStream == null) {
                            return;
                        }
                    }
                    livePlayerActivity.switchStream(liveStream, null);
                    // The panel is shown after the switch unless uiState is 2.
                    if (livePlayerActivity.uiState != 2) {
                        livePlayerActivity.showPanel(0);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // In uiState 2 the OSD panel and the clock fade to alpha 0 over 250 ms. Their
                // visibility is not changed.
                if (livePlayerActivity.uiState == 2) {
                    View path = livePlayerActivity.osdPanel;
                    path.animate().alpha(0.0f).setDuration(250).start();
                    View path2 = livePlayerActivity.clockView;
                    path2.animate().alpha(0.0f).setDuration(250).start();
                    return;
                }
                return;
            case 4:
                // Collects the current stream plus the title of each ProgramItem in the visible
                // rows. Each gathered entry is later cast to LiveStream, so a title must be a
                // LiveStream or the cast throws.
                if (livePlayerActivity.getCategoryHelper().isReady()) {
                    ArrayList arrayList = new ArrayList();
                    liveStream = livePlayerActivity.currentStream;
                    if (liveStream != null) {
                        arrayList.add(liveStream);
                    }
                    RecyclerView columnList = livePlayerActivity.columnList;
                    RecyclerView.LayoutManager layoutManager = columnList.getLayoutManager();
                    LinearLayoutManager manager;
                    if (layoutManager instanceof LinearLayoutManager) {
                        manager = (LinearLayoutManager) layoutManager;
                    } else {
                        manager = null;
                    }
                    if (manager != null && livePlayerActivity.uiState == 0) {
                        int first = manager.findFirstVisibleItemPosition();
                        i = manager.findLastVisibleItemPosition();
                        // findFirstVisibleItemPosition returns -1 when no row is visible, and that
                        // case skips the visible-row step.
                        if (first >= 0 && i >= first) {
                            List programs = livePlayerActivity.programs;
                            // The end is clamped to the list size. Example: visible rows 5 to 12
                            // with 10 programs give subList(5, 10).
                            Iterable subList = programs.subList(first, Math.min(i + 1, programs.size()));
                            ArrayList items = new ArrayList();
                            Iterator it = subList.iterator();
                            while (it.hasNext()) {
                                Object next2 = it.next();
                                if (next2 instanceof ProgramItem) {
                                    items.add(next2);
                                }
                            }
                            recentStreams = new ArrayList(IterableHelpers.collectionSizeOrDefault(items, 10));
                            Iterator itemIterator = items.iterator();
                            while (itemIterator.hasNext()) {
                                recentStreams.add(((ProgramItem) itemIterator.next()).title);
                            }
                            arrayList.addAll(recentStreams);
                        }
                    }
                    ArrayList unsynced = new ArrayList();
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        // Keeps only the streams for which programsFor returns null.
                        if (MatchSyncRepository.programsFor((LiveStream) next) == null) {
                            unsynced.add(next);
                        }
                    }
                    HashSet set = new HashSet();
                    ArrayList toSync = new ArrayList();
                    Iterator it3 = unsynced.iterator();
                    while (it3.hasNext()) {
                        Object next = it3.next();
                        // Keeps the entries for which addStreamId reports true. One set is shared
                        // across the loop, so the result for an entry can depend on the entries
                        // before it.
                        if (StreamKeys.addStreamId((LiveStream) next, set)) {
                            toSync.add(next);
                        }
                    }
                    if (!toSync.isEmpty()) {
                        // Any earlier sync job is cancelled before a new one is stored, so the
                        // field only ever refers to the latest job.
                        CancellableJob matchSyncJob = livePlayerActivity.matchSyncJob;
                        if (matchSyncJob != null) {
                            matchSyncJob.cancel(null);
                        }
                        // The job runs in the activity's lifecycle scope, which cancels it when
                        // the activity is destroyed.
                        livePlayerActivity.matchSyncJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(livePlayerActivity), null, 0, new MatchSyncTask(livePlayerActivity, toSync, null), 3);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                livePlayerActivity.hintVisible = false;
                return;
            // Every kind above 5 starts a prefetch for the current stream. That job is not stored,
            // so nothing here cancels it.
            default:
                liveStream = livePlayerActivity.currentStream;
                if (liveStream != null) {
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(livePlayerActivity), null, 0, new StreamPrefetcher(livePlayerActivity, liveStream, null), 3);
                    return;
                }
                return;
        }
    }
}
