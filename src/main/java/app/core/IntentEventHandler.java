/*
 * Receives ActivityResult values for MainActivity, and kind decides how each one is handled. Kind
 * 0 reads a "cambio" extra and, by the words it contains, restarts the app, reloads the host from
 * prefs, shows a settings-applied message or requests access. Any other kind takes a returned
 * stream_id and checks it against the adult filter. It then sets the activity's groupIndex and
 * selectedIndex before it calls playStream, so both indices are already set when playback starts.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.MainActivity;
import com.lantatix.canales.model.LiveStream;
import com.ziontv.tv.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import androidx.activity.result.ActivityResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IntentEventHandler implements ValueCallback3 {
    /**
     * Chooses the branch in accept2: 0 handles a settings result, and any other value handles a
     * chosen stream.
     */
    public final int kind;
    public final MainActivity activity;

    public IntentEventHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // app.core.ValueCallback3
    public final void accept2(Object arg0) {
        Object match;
        switch (this.kind) {
            case 0:
                List<LiveStream> list = MainActivity.cachedStreams;
                MainActivity this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ActivityResult res = (ActivityResult) arg0;
                Intent data = res.getData();
                // A missing Intent or a missing extra becomes an empty string, so none of the
                // contains checks below match and nothing happens.
                String it = data != null ? data.getStringExtra("cambio") : null;
                if (it == null) {
                    it = "";
                }
                // The checks are case-sensitive, and this chain runs at most one branch: for
                // "tema,cache" only restartApp runs. The "parental" check below is separate, so
                // "cache,parental" both reloads and requests access.
                if (StringsKt.contains(it, "tema", false)) {
                    this$0.restartApp();
                } else if (StringsKt.contains(it, "cache", false) || StringsKt.contains(it, "lista", false)) {
                    String str = HostCache.host;
                    SettingsStore settingsStore = this$0.prefs;
                    // Without prefs this branch throws a NullPointerException after Intrinsics.throwUninitializedPropertyAccessException instead
                    // of reloading.
                    if (settingsStore != null) {
                        // Copies the host from prefs into HostCache first, then marks the activity
                        // disconnected and shows the loading indicator.
                        HostCache.setHost(settingsStore.getHost());
                        this$0.setConnected(false);
                        this$0.showLoadingIndicator();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else if (StringsKt.contains(it, "cats", false) || StringsKt.contains(it, "adultos", false)) {
                    // Reached only when the string contains neither "tema" nor "cache" or "lista".
                    this$0.showMessage(R.string.ajustes_aplicado);
                }
                if (StringsKt.contains(it, "parental", false)) {
                    // The callback passed to requestAccess does nothing further and only returns
                    // Unit.
                    this$0.requestAccess(() -> kotlin.Unit.INSTANCE);
                    return;
                }
                return;
            default:
                MainActivity mainActivity = this.activity;
                ActivityResult result = (ActivityResult) arg0;
                List<LiveStream> cached = MainActivity.cachedStreams;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Only a result code of -1 (RESULT_OK) that carries a stream_id other than -1 leads to a selection.
                if (result.getResultCode() == -1) {
                    Intent resultData = result.getData();
                    // Absent data also yields -1, so a RESULT_OK result without the extra selects
                    // nothing.
                    long streamId = resultData != null ? resultData.getLongExtra("stream_id", -1L) : -1L;
                    if (streamId != -1) {
                        mainActivity.hideOverlays();
                        AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
                        SettingsStore settings = mainActivity.prefs;
                        if (settings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        // The filter setting is read from prefs; when it is off, any stream id
                        // goes on to the lookup below.
                        if (AdultContentFilter.isAdultFilterEnabled(settings)) {
                            List<LiveStream> allowed = MainActivity.cachedStreams;
                            // With the filter on and an empty cached list, nothing can match, so
                            // the result is ignored.
                            if ((allowed instanceof Collection) && allowed.isEmpty()) {
                                return;
                            }
                            boolean listed = false;
                            for (LiveStream stream : allowed) {
                                if (stream.getStreamId() == streamId) {
                                    listed = true;
                                    break;
                                }
                            }
                            // with the filter on, only streams from the cached list are selected
                            if (!listed) {
                                return;
                            }
                        }
                        // Finds the first stream in getOrderedStreams with this id; if none
                        // matches, the method returns before any index changes.
                        Iterator orderedIterator = mainActivity.getOrderedStreams().iterator();
                        while (true) {
                            if (!orderedIterator.hasNext()) {
                                match = null;
                                break;
                            }
                            Object candidate = orderedIterator.next();
                            if (((LiveStream) candidate).getStreamId() == streamId) {
                                match = candidate;
                                break;
                            }
                        }
                        LiveStream selected = (LiveStream) match;
                        if (selected == null) {
                            return;
                        }
                        // gIdx counts categories up to the first one whose channels hold the id,
                        // so a match in the third group gives 2. No match gives -1, and groupIndex
                        // then keeps its old value.
                        Iterator groupIterator = mainActivity.categories2.iterator();
                        int gIdx = 0;
                        groups:
                        while (true) {
                            if (groupIterator.hasNext()) {
                                Iterator channelIterator = ((Filter3) groupIterator.next()).channels.iterator();
                                while (channelIterator.hasNext()) {
                                    if (((LiveStream) channelIterator.next()).getStreamId() == streamId) {
                                        break groups;
                                    }
                                }
                                gIdx++;
                            } else {
                                gIdx = -1;
                                break;
                            }
                        }
                        if (gIdx >= 0) {
                            mainActivity.groupIndex = gIdx;
                        }
                        // Runs after groupIndex has been updated. iIdx is the position in
                        // getCurrentStreams, and a miss sets selectedIndex to 0 rather than -1.
                        Iterator currentIterator = mainActivity.getCurrentStreams().iterator();
                        int iIdx = 0;
                        while (true) {
                            if (currentIterator.hasNext()) {
                                if (((LiveStream) currentIterator.next()).getStreamId() == streamId) {
                                    break;
                                }
                                iIdx++;
                            } else {
                                iIdx = -1;
                                break;
                            }
                        }
                        mainActivity.selectedIndex = iIdx >= 0 ? iIdx : 0;
                        mainActivity.playStream(selected, false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
