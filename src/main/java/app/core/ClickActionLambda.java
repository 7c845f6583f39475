/*
 * Bundles ten unrelated no-argument UI actions into one ResultSupplier. invoke() picks a branch by
 * caseIndex and casts the four generic Object slots (target, source, item, extra) to the types
 * that branch expects. Each caseIndex must be paired with the matching slot types, because a
 * mismatch only shows up as a ClassCastException when invoke() runs. The branches build a poster
 * menu for a VOD category, run a series-category task, return or open a chosen live stream after
 * optionally marking teams, and store a player preference. Others route to catalogs or series,
 * smooth-scroll rows, or handle a trial dialog, and each branch that completes returns
 * Unit.INSTANCE.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.EventosActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.SeriesCategory;
import com.lantatix.canales.model.VodCategory;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.crvck.PartidoCrvckActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

public final class ClickActionLambda extends Lambda implements ResultSupplier {
    /**
     * Selects the branch in invoke(); 0 and any value outside 1 to 9 fall through to the
     * trial-dialog default branch.
     */
    public final int caseIndex;
    public final Object extra;
    public final Object item;
    public final Object source;
    public final Object target;

    public ClickActionLambda(Object target, Object source, Object item, Object extra, int caseIndex) {
        // Arity 0 is passed to the Kotlin Lambda base to match the no-argument invoke().
        super(0);
        this.caseIndex = caseIndex;
        this.target = target;
        this.source = source;
        this.item = item;
        this.extra = extra;
    }

    @Override
    // ResultSupplier.invoke
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object item = this.item;
        Object source = this.source;
        Object extra = this.extra;
        Object target = this.target;
        switch (this.caseIndex) {
            case 1:
                // Looks up the category's streams in the map passed as source; a missing key is
                // treated as an empty list, so the activity still receives an empty menu rather
                // than null.
                String categoryId = ((VodCategory) item).getCategoryId();
                Iterable streams = (List) ((Map) source).get(categoryId);
                if (streams == null) {
                    streams = EmptyList.INSTANCE;
                }
                // Pre-sizes the result list to the collection's size, or to 10 when the Iterable
                // is not a Collection.
                int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(streams, 10);
                ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
                Iterator movies = streams.iterator();
                while (true) {
                    boolean hasNext = movies.hasNext();
                    ElegirMiareaActivity activity = (ElegirMiareaActivity) target;
                    if (!hasNext) {
                        // Once iteration ends, the ObjectRef in extra must already hold the
                        // categories supplier; a null element throws an uninitialized-property
                        // error named cats instead of passing null to setItems.
                        Object value = ((Ref.ObjectRef) extra).element;
                        if (value == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cats");
                            throw null;
                        }
                        ResultSupplier cats = (ResultSupplier) value;
                        activity.setItems(arrayList, cats);
                        return unit;
                    }
                    VodStream stream = (VodStream) movies.next();
                    List tags = TitleCleaner3.TAGS;
                    // Each stream becomes a MenuAction with a cleaned title, its poster, and a
                    // DispatchLambda2 bound to the activity with code 6 and that stream.
                    arrayList.add(new MenuAction(TitleCleaner3.cleanTitle(stream.getName()), stream.getPoster(), new DispatchLambda2(activity, 6, stream)));
                }
            case 2:
                // The ObjectRef handed to ScreenTask is set to that same task before invoke()
                // runs, so anything reading the reference during or after the run sees the task
                // rather than null.
                Ref.ObjectRef stringRef = new Ref.ObjectRef();
                Ref.ObjectRef stringRef2 = (Ref.ObjectRef) extra;
                LinkedHashMap map = (LinkedHashMap) source;
                ElegirMiareaActivity elegirMiareaActivity = (ElegirMiareaActivity) target;
                ScreenTask screenTask = new ScreenTask(elegirMiareaActivity, map, (SeriesCategory) item, stringRef2, stringRef, 2);
                stringRef.element = screenTask;
                screenTask.invoke();
                return unit;
            case 3:
                LiveStream liveStream = (LiveStream) extra;
                EventosActivity eventosActivity = (EventosActivity) source;
                TrackInfo2 trackInfo2 = (TrackInfo2) target;
                // Teams are marked only when a TrackInfo2 exists and the entry's status is "in";
                // the picked home and away names are recorded against the stream id.
                if (trackInfo2 != null) {
                    List eventList = EventosActivity.streams;
                    eventosActivity.getClass();
                    if (EventosActivity.statusOf((ChannelEntry3) item).equals("in")) {
                        SportsHelper helper = SportsHelper.INSTANCE;
                        SportsHelper.markPendingTeams(eventosActivity, CollectionsKt.listOf(new String[]{SportsHelper.pickName((String) trackInfo2.home.source, (String) trackInfo2.home.context), SportsHelper.pickName((String) trackInfo2.away.source, (String) trackInfo2.away.context)}), liveStream.getStreamId());
                    }
                }
                // Whether or not teams were marked, the activity returns RESULT_OK with stream_id
                // and closes.
                eventosActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("stream_id", liveStream.getStreamId()));
                eventosActivity.finish();
                return unit;
            case 4:
                // When the checkbox is ticked the choice is persisted under reproductor: a true
                // decision stores inicio, false stores reanudar. The callback in extra then
                // receives the decision whether or not it was saved.
                DecisionState decisionState = (DecisionState) item;
                if (((CheckBox) target).isChecked()) {
                    String mode = decisionState.value ? "inicio" : "reanudar";
                    ProfileRepository profileRepository = (ProfileRepository) source;
                    profileRepository.getClass();
                    StringUtils3.putString(profileRepository.prefs, "reproductor", mode);
                }
                ((Function1) extra).invoke(Boolean.valueOf(decisionState.value));
                return unit;
            case 5:
                // A non-empty target list opens the pelis catalog for item; an empty list instead
                // opens the first match of kidsPattern among the group's episodes.
                if (!((List) target).isEmpty()) {
                    HomeLiveSection homeLiveSection = (HomeLiveSection) source;
                    homeLiveSection.openCatalog("pelis", (String) item);
                } else {
                    HomeLiveSection homeLiveSection2 = (HomeLiveSection) source;
                    List episodes = ((MovieGroups2) extra).episodes;
                    Regex patternMatcher = HomeLiveSection.kidsPattern;
                    homeLiveSection2.getClass();
                    homeLiveSection2.openSeriesRd(HomeLiveSection.findFirstMatch(episodes, patternMatcher));
                }
                return unit;
            case 6:
                // Same routing as case 5 with the outcomes swapped: a non-empty list opens the
                // series for item, and an empty one opens the pelis catalog for extra.
                if (!((List) target).isEmpty()) {
                    HomeLiveSection homeLiveSection3 = (HomeLiveSection) source;
                    homeLiveSection3.openSeriesRd((String) item);
                } else {
                    HomeLiveSection homeLiveSection4 = (HomeLiveSection) source;
                    homeLiveSection4.openCatalog("pelis", (String) extra);
                }
                return unit;
            case 7:
                // Cases 7 and 8 run identical code. An optional horizontal scroll brings the
                // source view's left edge to the recycler's left padding, then the row's own
                // recycler scrolls vertically so extra's top meets its top padding. Example: a
                // left of 340 with padding 40 scrolls by 300 pixels.
                RecyclerView recyclerView = (RecyclerView) target;
                if (recyclerView != null) {
                    View view = (View) source;
                    if (view != null) {
                        recyclerView.smoothScrollBy(view.getLeft() - recyclerView.getPaddingLeft(), 0);
                    }
                }
                ContentRow contentRow = (ContentRow) item;
                contentRow.recycler.smoothScrollBy(0, ((View) extra).getTop() - contentRow.recycler.getPaddingTop());
                return unit;
            case 8:
                RecyclerView recyclerView2 = (RecyclerView) target;
                if (recyclerView2 != null) {
                    View view2 = (View) source;
                    if (view2 != null) {
                        recyclerView2.smoothScrollBy(view2.getLeft() - recyclerView2.getPaddingLeft(), 0);
                    }
                }
                ContentRow contentRow2 = (ContentRow) item;
                contentRow2.recycler.smoothScrollBy(0, ((View) extra).getTop() - contentRow2.recycler.getPaddingTop());
                return unit;
            case 9:
                // Teams from the summary's logos are marked only when a summary exists and source
                // equals "in" (areEqual tolerates a null source). The TvCrvckActivity launch with
                // stream_id and cr_completa=true happens in every case.
                LiveStream matchStream = (LiveStream) extra;
                PartidoCrvckActivity partidoCrvckActivity = (PartidoCrvckActivity) item;
                ChannelSummary channelSummary = (ChannelSummary) target;
                if (channelSummary != null && Intrinsics.areEqual((String) source, "in")) {
                    SportsHelper matchHelper = SportsHelper.INSTANCE;
                    SportsHelper.markPendingTeams(partidoCrvckActivity, channelSummary.buildLogos(), matchStream.getStreamId());
                }
                partidoCrvckActivity.startActivity(new Intent(partidoCrvckActivity, (Class<?>) TvCrvckActivity.class).putExtra("stream_id", matchStream.getStreamId()).putExtra("cr_completa", true));
                return unit;
            // Dismisses the dialog and clears AppState.trialDialog before sending the trial start
            // and then checking for expiry, so the static reference is released before either call
            // runs.
            default:
                ((ActionDialog) target).dismiss();
                AppState.trialDialog = null;
                AppState appState = AppState.INSTANCE;
                String trialId = (String) extra;
                Activity hostActivity = (Activity) source;
                SettingsStore settingsStore = (SettingsStore) item;
                AppState.sendTrialStart(hostActivity, settingsStore, trialId);
                AppState.restartAppIfExpired(hostActivity, settingsStore);
                return unit;
        }
    }
}
