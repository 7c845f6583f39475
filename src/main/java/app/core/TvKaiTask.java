/*
 * Runnable that carries out one deferred action on a TvKaiActivity, chosen by kind, reading and
 * writing that activity's fields directly. Kind 4 resolves a typed channel number and kind 3 loads
 * config while no sections exist. Kind 2 replays the current stream, kind 1 hides the label in
 * view mode 1, and kind 0 calls maybeReload(false). Any other kind registers the current stream in
 * a coroutine. Each run performs its action once and schedules nothing further itself.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.kai.TvKaiActivity;

import java.util.Collection;
import java.util.Iterator;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TvKaiTask implements Runnable {
    /**
     * Selects the branch in run. Values outside 0 to 4 take the default branch.
     */
    public final int kind;
    public final TvKaiActivity activity;

    public TvKaiTask(TvKaiActivity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void run() {
        TvKaiActivity tvKaiActivity = this.activity;
        switch (this.kind) {
            default: {
                int n = TvKaiActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tvKaiActivity, "this$0");
                LiveStream liveStream2 = tvKaiActivity.currentStream;
                if (liveStream2 == null) return;
                // Runs KaiStreamRegistrar in the activity's lifecycle scope, so the work is
                // cancelled if the activity is destroyed. Nothing happens without a current
                // stream.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(tvKaiActivity), null, 0, new KaiStreamRegistrar(tvKaiActivity, liveStream2, null), 3);
                return;
            }
            case 4: {
                int n = TvKaiActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tvKaiActivity, "this$0");
                // Leading zeros are dropped, so "007" is looked up as "7". An entry of only zeros
                // leaves nothing to parse and ends the task.
                String string = StringsKt.trimStart(tvKaiActivity.typedBuffer, '0');
                // The buffer is cleared and its display hidden before parsing, so even an
                // unmatched number leaves the next entry starting fresh.
                tvKaiActivity.typedBuffer = "";
                View view = tvKaiActivity.typedDigits;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tecleado");
                    throw null;
                }
                view.setVisibility(View.GONE);
                Integer n22 = StringsKt.toIntOrNull(string);
                if (n22 == null) return;
                int n3 = n22;
                // The first lookup is by label: the first stream in allStreams whose streamLabel
                // equals the typed text wins.
                Iterator iterator = tvKaiActivity.allStreams.iterator();
                Object object;
                while (true) {
                    if (!iterator.hasNext()) {
                        object = null;
                        break;
                    }
                    object = iterator.next();
                    if (Intrinsics.areEqual(tvKaiActivity.streamLabel((LiveStream) object), string)) {
                        break;
                    }
                }
                LiveStream liveStream3 = (LiveStream) object;
                // Otherwise the number is taken as a 1-based position in visibleStreams, so 7
                // picks index 6. A position out of range ends the task.
                if (liveStream3 == null && (liveStream3 = (LiveStream) CollectionsKt.getOrNull(tvKaiActivity.visibleStreams, n3 - 1)) == null) return;
                boolean bl = false;
                block7: {
                    // Checks by streamId whether the chosen stream is already in the visible list.
                    Iterable streams = tvKaiActivity.visibleStreams;
                    if (streams instanceof Collection && ((Collection) streams).isEmpty()) {
                        bl = false;
                    } else {
                        Iterator iterator2 = streams.iterator();
                        while (true) {
                            if (!iterator2.hasNext()) {
                                bl = false;
                                break block7;
                            }
                            LiveStream it = (LiveStream) iterator2.next();
                            if (!(it.getStreamId() == liveStream3.getStreamId())) continue;
                            bl = true;
                            break;
                        }
                    }
                }
                boolean bl3 = bl;
                // When the stream is not visible, no search is active and the view mode is not 1,
                // the category is reset to 0 and the search UI refreshed before the stream is
                // selected.
                if (!bl3 && tvKaiActivity.searchCategory == null && tvKaiActivity.viewMode != 1) {
                    tvKaiActivity.selectedCategory = 0;
                    TvKaiActivity.updateSearchUi(tvKaiActivity);
                }
                tvKaiActivity.selectStream(liveStream3);
                // Selecting by id is skipped in view mode 1.
                if (tvKaiActivity.viewMode != 1) {
                    tvKaiActivity.selectStreamById(liveStream3.getStreamId());
                }
                return;
            }
            case 3: {
                int n = TvKaiActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tvKaiActivity, "this$0");
                if (tvKaiActivity.isFinishing()) return;
                // Loads config only while the activity is not finishing and no sections exist, so
                // a late run after data has arrived does nothing.
                if (!tvKaiActivity.sections.isEmpty()) return;
                tvKaiActivity.loadConfig();
                return;
            }
            case 2: {
                int n = TvKaiActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tvKaiActivity, "this$0");
                LiveStream liveStream4 = tvKaiActivity.currentStream;
                if (liveStream4 == null) return;
                // Replays the current stream, passing the activity's retrying flag.
                tvKaiActivity.playStream(liveStream4, tvKaiActivity.retrying);
                return;
            }
            case 1: {
                int n = TvKaiActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tvKaiActivity, "this$0");
                if (tvKaiActivity.viewMode != 1) return;
                tvKaiActivity.setLabelVisible(false);
                return;
            }
            // Kind 0 has no body of its own and falls through to the maybeReload call after the
            // switch.
            case 0:
        }
        int n = TvKaiActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(tvKaiActivity, "this$0");
        tvKaiActivity.maybeReload(false);
    }
}
