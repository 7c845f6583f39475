/*
 * Runs one of many small deferred actions, chosen by kind, on a target and payload supplied at
 * construction. Each kind casts target and payload to its own types, so a task built with a kind
 * whose types do not match fails with ClassCastException when invoked. Most kinds perform a UI or
 * preference side effect and return Unit. Others return a computed value such as a Boolean,
 * String, index, list or the built layout. Kinds with no case, such as 11, 15, 22 and 23, fall
 * through to the default branch.
 */
package app.core;

import kotlin.reflect.jvm.internal.JvmFunctionSignature;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.jvm.internal.Ref;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.ibo.VivoIboActivity;
import com.lantatix.canales.temas.miarea.MultiMiareaActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.original.MusEo;
import com.ziontv.tv.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeferredTask extends Lambda implements ResultSupplier {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredTask(Object target, int kind, Object payload) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // index starts at -1 as the not-found marker for the search kinds and is also the default
        // branch's focused result; none is the fallback index 0.
        int index = -1;
        boolean flag = true;
        ViewGroup container = null;
        String streamName = null;
        Object found = null;
        int none = 0;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Object payload = this.payload;
        switch (this.kind) {
            case 0: {
                HomeSectionView section = (HomeSectionView) target;
                section.hideSubPanel();
                int[] ignored = PerfilesActivity.avatarColors;
                HomeActivity activity = (HomeActivity) section.activity;
                Intrinsics.checkNotNullParameter(activity, "a");
                Profile profile = (Profile) payload;
                Intrinsics.checkNotNullParameter(profile, "p");
                // An empty PIN opens the profile directly; otherwise opening is left to the
                // PinValidator passed to the PIN dialog.
                if (profile.pin.length() == 0) {
                    AppUtils.openHomeLegacy(activity, profile);
                } else {
                    MainDialogs.showPinDialog(activity, false, activity.getString(R.string.pf_pin_title, profile.name), activity.getString(R.string.pf_pin_hint),
                            new PinValidator(1, activity, profile));
                }
                return unit;
            }
            case 1: {
                LiveStream stream = (LiveStream) payload;
                // A null stream launches the radio section with a null name.
                if (stream != null) {
                    streamName = stream.getName();
                    found = streamName;
                }
                SectionHomeScreen.launchSection((SectionHomeScreen) target, "radio", streamName, false, 4);
                return unit;
            }
            case 2:
                // Returns whether the history entries loaded from payload are non-empty; a null
                // target returns null, since found is still null here.
                return (MovieCollection) target != null ? Boolean.valueOf(!SectionHomeScreen.loadHistoryEntries((SectionHomeScreen) payload).isEmpty()) : found;
            case 3:
                // Used by CardBinder: the callback receives the list and its result is cast to
                // String.
                return (String) ((Function1) target).invoke((List) payload);
            case 4: {
                HomeActivity activity = (HomeActivity) target;
                FrameLayout layout = new FrameLayout(activity);
                // Opaque black backdrop; the player view is added first so the lobby root view
                // draws over it, both filling the frame.
                layout.setBackgroundColor(0xFF000000);
                ProLobbyView lobby = (ProLobbyView) payload;
                layout.addView(lobby.playerView, new FrameLayout.LayoutParams(-1, -1));
                View rootView = lobby.rootView;
                rootView.setVisibility(View.VISIBLE);
                layout.addView(rootView, new FrameLayout.LayoutParams(-1, -1));
                HomeMenuClickListener tvClick = new HomeMenuClickListener(lobby, 0);
                View tvTab = lobby.tvTab;
                tvTab.setOnClickListener(tvClick);
                // Each of these four tiles gets a ClickHandler3 carrying its position, 0 for the
                // first through 3 for the last.
                Iterator iterator = CollectionsKt.listOf(new Integer[]{R.id.lobbyPelis, R.id.lobbySeries, R.id.lobbyAnimes, R.id.lobbyExplorar}).iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int next = position + 1;
                    // Guards against the counter wrapping negative past Integer.MAX_VALUE, which
                    // four items never reach.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    rootView.findViewById(((Number) item).intValue()).setOnClickListener(new ClickHandler3(position, 25, lobby));
                    position = next;
                }
                rootView.findViewById(R.id.lobbyMusica).setOnClickListener(new HomeMenuClickListener(lobby, 4));
                View gamesView = rootView.findViewById(R.id.lobbyJuegos);
                ApiRepository api = ApiRepository.INSTANCE;
                // The click listener is attached either way.
                gamesView.setVisibility(ApiRepository.isGamesEnabled() ? View.VISIBLE : View.GONE);
                gamesView.setOnClickListener(new HomeMenuClickListener(lobby, 5));
                HomeMenuClickListener settingsClick = new HomeMenuClickListener(lobby, 6);
                View settingsTab = lobby.settingsTab;
                settingsTab.setOnClickListener(settingsClick);
                View view1 = TvHelper.newCard((HomeActivity) lobby.activity, 30);
                ViewParent parent = settingsTab.getParent();
                if (parent instanceof ViewGroup) {
                    container = (ViewGroup) parent;
                    found = container;
                }
                // The new card is inserted at settingsTab's index, so it sits just before the tab
                // and pushes it one slot on; if the parent is not a ViewGroup the card is never
                // added but still gets its focus listener.
                if (found != null) {
                    container.addView(view1, container.indexOfChild(settingsTab));
                }
                // The card's existing focus listener is handed to FocusTagListener rather than
                // dropped.
                View.OnFocusChangeListener onFocusChangeListener = view1.getOnFocusChangeListener();
                view1.setOnFocusChangeListener(new FocusTagListener(onFocusChangeListener, 16, lobby));
                HomeMenuClickListener accountClick = new HomeMenuClickListener(lobby, 7);
                lobby.accountTab.setOnClickListener(accountClick);
                rootView.findViewById(R.id.lobbyLista).setOnClickListener(new HomeMenuClickListener(lobby, 8));
                rootView.findViewById(R.id.lobbyReportar).setOnClickListener(new HomeMenuClickListener(lobby, 1));
                rootView.findViewById(R.id.lobbyVersion).setOnClickListener(new HomeMenuClickListener(lobby, 2));
                HomeMenuClickListener exitClick = new HomeMenuClickListener(lobby, 3);
                lobby.exitTab.setOnClickListener(exitClick);
                // Each menu item gets its own FocusDispatcher2 tied to the lobby.
                for (TextView view2 : (ArrayList<TextView>) lobby.menuItems) {
                    view2.setOnFocusChangeListener(new FocusDispatcher2(lobby, 26));
                }
                // The TV tab is selected last, once every listener above is attached.
                lobby.selectTab(tvTab);
                return layout;
            }
            case 5: {
                HomeTvScreen screen = (HomeTvScreen) target;
                screen.getClass();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Debounce: payload runs only when at least 700 ms have passed since the last run,
                // and lastKeyTime moves only when it does. With lastKeyTime 1000, a call at 1500
                // is dropped and one at 1700 runs and records 1700.
                if (elapsedRealtime - screen.lastKeyTime >= 700L) {
                    screen.lastKeyTime = elapsedRealtime;
                    ((ResultSupplier) payload).invoke();
                }
                return unit;
            }
            case 6: {
                // Opens the TV section for the group's key.
                String groupId = ((ChannelGroup16) payload).key;
                ((TvHomePanel) target).openTvSection(groupId);
                return unit;
            }
            case 7: {
                // The formatted stream text is set before the view is made visible.
                String text = TextFormat.format((LiveStream) payload);
                TextView view = (TextView) target;
                view.setText(text);
                view.setVisibility(View.VISIBLE);
                return unit;
            }
            case 8: {
                kotlin.jvm.functions.Function2 action = ((SeasonRowAdapter) target).seasonAction;
                Row row = (Row) payload;
                // Forwards the row's title and full fields to the adapter's season action.
                action.invoke(row.title, row.full);
                return unit;
            }
            case 9: {
                int defaultValue = MultiMiareaActivity.initMarker;
                ((MultiMiareaActivity) target).startPlayback((PlayerViewHolder) payload);
                return unit;
            }
            case 10: {
                MusEo activity = (MusEo) target;
                RecyclerView radioRow = activity.radioRowView;
                if (radioRow == null) {
                    // An unset radio row throws here, as an uninitialized Kotlin lateinit property
                    // does.
                    Intrinsics.throwUninitializedPropertyAccessException("filaA");
                    throw null;
                }
                int childAdapterPosition = radioRow.getChildAdapterPosition((PosterCardView) payload);
                // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the card has
                // no adapter position, and no selection is made while a scroll is pending.
                if (!activity.scrollPending && childAdapterPosition >= 0) {
                    activity.selectRadioItem(childAdapterPosition);
                }
                return unit;
            }
            case 12: {
                List list = (List) payload;
                SettingsStore settings = (SettingsStore) target;
                // Returns the list that CommonUtils.runBlockingTask yields from
                // FavoriteItemsBuilder's suspending build over the settings and list.
                return (List) CommonUtils.runBlockingTask((scope, continuation) -> new FavoriteItemsBuilder(settings, list).build((kotlin.coroutines.Continuation) continuation));
            }
            case 13:
                // True when the counter exceeds 30000 or the list holds at least 5000 items; false
                // only when both are under those limits. A counter of 20000 with 4999 items gives
                // false, with 5000 items true.
                return ((kotlin.jvm.internal.Ref.IntRef) target).element <= 30000 ? ((ArrayList) payload).size() < 5000 ? false : flag : flag;
            case 14: {
                kotlin.jvm.functions.Function2 listener = ((SeasonRowAdapter2) target).onMovieClick;
                Pair2 pair = (Pair2) payload;
                listener.invoke(pair.first, pair.second);
                return unit;
            }
            case 16: {
                int position = 0;
                // Returns the position of the first pair whose key equals the stored "reproductor"
                // preference, which defaults to "preguntar" and is re-read on each step; no match
                // or an empty list gives 0. With keys a, b, c and stored b the result is 1.
                for (Pair2 pair : (List<Pair2>) target) {
                    Object key = pair.first;
                    SharedPreferences prefs = ((ProfileRepository) payload).prefs;
                    String value = "preguntar";
                    String stored = prefs.getString("reproductor", "preguntar");
                    if (stored != null) {
                        value = stored;
                    }
                    if (Intrinsics.areEqual(key, value)) {
                        index = position;
                        break;
                    }
                    position++;
                }
                return index >= 0 ? index : none;
            }
            case 17:
                return ((ProfileRepository) target).isEnabled((String) payload);
            case 18: {
                int position = 0;
                // Same search as kind 16, against the "menu_pos" preference defaulting to "left".
                for (Pair2 pair : (List<Pair2>) target) {
                    Object key = pair.first;
                    SharedPreferences prefs = ((ChannelPrefs) payload).prefs;
                    String value = "left";
                    String stored = prefs.getString("menu_pos", "left");
                    if (stored != null) {
                        value = stored;
                    }
                    if (Intrinsics.areEqual(key, value)) {
                        index = position;
                        break;
                    }
                    position++;
                }
                return index >= 0 ? index : none;
            }
            case 19:
                TvCrvckActivity.onSearch((TvCrvckActivity) target, (EditText) payload);
                return unit;
            case 20: {
                ((Set) target).clear();
                Object grid = ((Ref.ObjectRef) payload).element;
                if (grid == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rejilla");
                    throw null;
                }
                RecyclerView.Adapter<?> adapter = ((RecyclerView) grid).getAdapter();
                // A grid without an adapter is left as is; otherwise its items are rebound after
                // the clear.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return unit;
            }
            case 21:
                ((TextHolder) target).label.setText((String) payload);
                return unit;
            case 24: {
                ((ActionDialog) target).dismiss();
                EventDispatcher6 dispatcher = (EventDispatcher6) payload;
                dispatcher.verifyThread = false;
                // A TokenRefresher coroutine is launched in the host activity's lifecycle scope.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((BaseActivity) dispatcher.host), null, 0, new TokenRefresher(dispatcher, null), 3);
                // While started, the release task is pushed back to 60 s from now; removeCallbacks
                // drops any earlier posting first, so only one stays pending.
                if (dispatcher.started) {
                    Handler handler = (Handler) dispatcher.handler;
                    TaskRunner task = (TaskRunner) dispatcher.releaseTask;
                    handler.removeCallbacks(task);
                    handler.postDelayed(task, 60000L);
                }
                return unit;
            }
            // Dismisses the dialog, then runs the payload action.
            case 25: {
                ((ButtonDialog) target).dismiss();
                ((ResultSupplier) payload).invoke();
                return unit;
            }
            case 26: {
                List colors = ColorPalette.colors;
                SettingsStore prefs = ((VivoIboActivity) payload).prefs;
                // Prefs must be initialized, or this throws before any background is built.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Drawable drawable = ColorPalette.createBackground(prefs, null, 0.0F, 0, 12);
                ((LinearLayout) target).setBackground(drawable);
                return unit;
            }
            case 27: {
                LinkedBlockingQueue queue = (LinkedBlockingQueue) target;
                try {
                    // Reads only the first line of the process's standard output as UTF-8 and
                    // offers it to the queue.
                    InputStream inputStream = ((Process) payload).getInputStream();
                    Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    InputStreamReader reader = new InputStreamReader(inputStream, charset);
                    String line = new BufferedReader(reader, 8192).readLine();
                    // End of stream gives an empty string, and any failure also offers one, so
                    // each run makes exactly one offer for a consumer waiting on the queue.
                    queue.offer(line == null ? "" : line);
                } catch (Throwable e) {
                    queue.offer("");
                }
                return unit;
            }
            default:
                // Returns payload's int when the frame is unfocused and -1 when it is focused.
                return !((FrameLayout) target).isFocused() ? ((Integer) payload).intValue() : index;
        }
    }
}
