/*
 * Keeps the "now playing" text of channel rows current by loading program guide data for the
 * channels that lack it. A refresh gathers extra channels plus the streams in the visible rows of
 * every shown RecyclerView, keeps those with no cached programs, and starts one coroutine job for
 * them, cancelling the previous job. All timing runs through a main-looper Handler: refresh
 * requests are debounced by 400 ms, hidden lists are retried every 2 s while a request is pending,
 * and scheduleUpdate also re-queues a separate scan 60 s ahead. bindStatus fills a row's TextView
 * from the cache and requests a load when data is missing.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/**
 * Gestiona la carga del EPG y la actualización de los textos "en emisión" de los
 * {@link LiveStream} mostrados en las listas de canales, respetando la opción de
 * guía activada/desactivada.
 *
 * @param activity     actividad propietaria (su `lifecycleScope` recibe el trabajo del EPG).
 * @param prefs        acceso a las preferencias (para saber si el EPG está activo).
 * @param recyclerProvider devuelve los `RecyclerView` cuyas filas visibles se consultan.
 * @param streamProvider devuelve el [LiveStream] de una posición de un RecyclerView, o `null`.
 * @param extraProvider devuelve canales adicionales cuyo EPG se carga siempre.
 */
public final class ChannelNowPlayingUpdater {

    public ChannelNowPlayingUpdater(BaseActivity activity, SettingsStore prefs, ResultSupplier recyclerProvider, Function2 streamProvider, Function2 secondaryProvider, ResultSupplier extraProvider, Function1 arrivalProvider) {
        this.activity = activity;
        this.prefs = prefs;
        this.recyclerProvider = recyclerProvider;
        this.streamProvider = streamProvider;
        this.secondaryProvider = secondaryProvider;
        this.extraProvider = extraProvider;
        this.arrivalProvider = arrivalProvider;
        // Bound to the main looper, so the posted runnables run on the UI thread whatever thread
        // built this object, which lets them touch views.
        this.handler = new Handler(Looper.getMainLooper());
        this.refreshRunnable = new TaskRunner(this, 5);
        this.scanRunnable = new PeriodicUpdater2(this, 22);
    }

    public final BaseActivity activity;
    public final SettingsStore prefs;
    public final ResultSupplier recyclerProvider;
    public final Function2 streamProvider;
    public final Function2 secondaryProvider;
    public final Function1 arrivalProvider;
    public final ResultSupplier extraProvider;
    public final Handler handler;
    public final TaskRunner refreshRunnable;
    public final PeriodicUpdater2 scanRunnable;
    /**
     * Latest load job. It is cancelled before a new one is launched and by stop, so at most one
     * launched load is kept.
     */
    public Job refreshJob;
    /**
     * Set when a refresh is requested and cleared once a refresh finds a shown list. While it
     * stays true and nothing is shown, refresh keeps reposting itself every 2000 ms.
     */
    public boolean pending;

    public final void scheduleUpdate() {
        // Removing before posting means repeated calls keep pushing the scan back to 60000 ms
        // after the latest call.
        this.handler.removeCallbacks(this.scanRunnable);
        this.handler.postDelayed(this.scanRunnable, 60000L);
        this.scheduleRefreshIfEnabled();
    }

    public final void scheduleRefreshIfEnabled() {
        // With the guide disabled nothing is posted and pending is left as it was.
        if (!prefs.isEpgEnabled()) return;
        this.pending = true;
        // Debounce: five calls within 400 ms leave a single queued run, 400 ms after the last
        // call.
        this.handler.removeCallbacks(this.refreshRunnable);
        this.handler.postDelayed(this.refreshRunnable, 400L);
    }

    /**
     * Cancels the load and the queued refresh but leaves the 60 s scan queued. cancel removes that
     * too.
     */
    public final void stop() {
        Job job2 = this.refreshJob;
        if (job2 != null) job2.cancel(null);
        this.handler.removeCallbacks(this.refreshRunnable);
    }

    public final void cancel() {
        this.stop();
        this.handler.removeCallbacks(this.scanRunnable);
    }

    /** Carga los extra y los canales de las listas visibles que aún no están en caché.
     *  No hace nada si la guía está desactivada. */
    public final void refresh() {
        if (!prefs.isEpgEnabled()) return;
        // The provider is called again below and cast to List, so it must return a List, not just
        // any Iterable.
        Iterable recyclers = (Iterable) this.recyclerProvider.invoke();
        Iterator iterator = recyclers.iterator();
        boolean hasVisibleRecycler = false;
        // An empty collection skips the loop and leaves hasVisibleRecycler false, which takes the
        // retry branch.
        if (!(recyclers instanceof Collection) || !((Collection) recyclers).isEmpty()) {
            while (iterator.hasNext()) {
                if (((RecyclerView) iterator.next()).isShown()) {
                    hasVisibleRecycler = true;
                    break;
                }
            }
        }
        if (!hasVisibleRecycler) {
            // Retry only while a request is outstanding; without it, hidden lists would drop the
            // request.
            if (this.pending) {
                this.handler.removeCallbacks(this.refreshRunnable);
                this.handler.postDelayed(this.refreshRunnable, 2000L);
            }
        } else {
            // Cleared before loading, so a later hidden state does not start a retry loop.
            this.pending = false;
            ArrayList arrayList = new ArrayList();
            // Extras come first and nothing is de-duplicated, so a channel that is both extra and
            // visible can appear twice in missing.
            arrayList.addAll((Collection) this.extraProvider.invoke());
            Iterator it = ((List) this.recyclerProvider.invoke()).iterator();
            while (it.hasNext()) {
                List visibleStreams = this.getVisibleStreams((RecyclerView) it.next());
                // Presized from the list size; 10 is the fallback used for non-collection
                // iterables.
                ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleStreams, 10));
                Iterator iterator3 = visibleStreams.iterator();
                while (iterator3.hasNext()) arrayList2.add((LiveStream) ((Pair2) iterator3.next()).second);
                arrayList.addAll(arrayList2);
            }
            ArrayList missing = new ArrayList();
            Iterator iterator2 = arrayList.iterator();
            Object item;
            while (iterator2.hasNext()) {
                item = iterator2.next();
                // Only a null result counts as not cached. An empty program list is treated as
                // loaded and is not fetched again.
                if (MatchSyncRepository.programsFor((LiveStream) item) == null) missing.add(item);
            }
            // When everything is cached the running job, if any, is left alone.
            if (missing.isEmpty()) return;
            Job job2 = this.refreshJob;
            if (job2 != null) job2.cancel(null);
            // The job gets the missing list. Its handle is kept so the next refresh or stop can
            // cancel it.
            this.refreshJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this.activity), null, 0, new DataSyncCoroutine(this, missing, null), 3);
        }
    }

    public final void bindStatus(TextView statusTextView, LiveStream channel) {
        List programs;
        // With the guide disabled, programs becomes an empty list, so no load is scheduled and
        // formatEpg receives no programs.
        if (this.prefs.isEpgEnabled()) {
            programs = MatchSyncRepository.programsFor(channel);
        } else {
            programs = EmptyList.INSTANCE;
        }

        // Sin EPG en caché para este canal: se programa su carga.
        if (programs == null) {
            // Missing data only requests a load; the text is cleared below for now.
            this.scheduleRefreshIfEnabled();
        }

        String string;
        if (programs != null) {
            String text = MatchSyncRepository.formatEpg(this.activity, programs);
            string = text;
        } else {
            string = null;
        }
        String s = string != null ? string : "";

        statusTextView.setText(s);
        // Empty text hides the view with GONE, so the row takes no space for it.
        statusTextView.setVisibility(s.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns (adapter position, stream) pairs for the rows now on screen. It supports only
     * LinearLayoutManager and its subclasses and returns an empty list for any other manager or a
     * hidden list.
     */
    public final List getVisibleStreams(RecyclerView recyclerView) {
        if (!recyclerView.isShown()) return EmptyList.INSTANCE;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager == null) return EmptyList.INSTANCE;
        int start = linearLayoutManager.findFirstVisibleItemPosition();
        int end = linearLayoutManager.findLastVisibleItemPosition();
        // findFirstVisibleItemPosition gives -1 when nothing is laid out, which ends here with an
        // empty list.
        if (start < 0 || end < start) return EmptyList.INSTANCE;
        // Inclusive range: first 3 and last 6 visit positions 3, 4, 5 and 6.
        Iterable intRange = new kotlin.ranges.IntRange(start, end);
        ArrayList list = new ArrayList();
        Iterator iterator = intRange.iterator();
        while (iterator.hasNext()) {
            int p = ((kotlin.collections.IntIterator) iterator).nextInt();
            LiveStream ch = (LiveStream) streamProvider.invoke(recyclerView, Integer.valueOf(p));
            // Positions for which streamProvider returns null are skipped, so positions in the
            // result can have gaps.
            Pair2 pair = ch != null ? new Pair2(Integer.valueOf(p), ch) : null;
            if (pair != null) list.add(pair);
        }
        return list;
    }
}
