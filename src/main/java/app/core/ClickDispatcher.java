/*
 * Routes a single click to one of many screen-specific actions, chosen by the integer kind given
 * at construction. The target is the object the action runs on, such as an activity, fragment,
 * adapter, detail panel or view holder, and the payload is its argument. Each branch casts both to
 * the types that its kind expects, null-checks them, and then opens an item, plays an episode,
 * starts another activity or invokes a listener. Kind 12 is the large branch: it builds a full
 * match-detail overlay inside EventosActivity. The three fields are final, so one instance always
 * performs the same action on the same objects.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.DeportesActivity;
import com.lantatix.canales.EventosActivity;
import com.lantatix.canales.VodPlayerActivity;
import com.lantatix.canales.model.Episode;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.flujo.EspecialListaFlujo;
import com.lantatix.canales.temas.flujo.FichaSerieFlujo;
import com.lantatix.canales.temas.kai.FichaSerieKai;
import com.lantatix.canales.temas.latino.FichaPeliLatino;
import com.lantatix.canales.temas.miarea.EventoMiareaActivity;
import com.lantatix.canales.temas.netflix2.MovieDetailActivity;
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity;
import com.lantatix.canales.temas.original.FichaPeliEo;
import com.lantatix.canales.temas.original.FichaSerieEo;
import com.lantatix.canales.temas.red.FichaPeliRed;
import com.lantatix.canales.temas.rqtv.FichaPeliRq;
import com.lantatix.canales.temas.ryzen.FichaPeliRy;
import com.lantatix.canales.temas.solotv.FichaSerieSolo;
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity;
import com.lantatix.canales.temas.stadiomax.FichaPeliStadio;
import com.lantatix.canales.temas.stadiomax.FichaSerieStadio;
import com.lantatix.canales.temas.worldtv.DeportesWtActivity;
import com.lantatix.canales.temas.worldtv.FavoritosWtActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;
import com.lantatix.canales.temas.xdgo.FichaPeliXdgo;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One listener class serves every kind; values 0 to 28 have their own branch, and any other value,
 * negatives included, reaches the default branch, which treats target as FichaSerieStadio and
 * payload as an Episode.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick and never changes after construction.
     */
    public final int kind;
    /**
     * Receiver of the action; its required type depends on kind, for example
     * CatalogoStadioActivity for 0 and a FocusTextHolder view holder for 4.
     */
    public final Object target;
    /**
     * Argument of the action; for kinds 4 and 5 it is the adapter and for kind 12 the
     * EventosActivity, so target and payload swap their usual roles in those branches.
     */
    public final Object payload;

    /**
     * Stores the values unchecked; a target or payload of the wrong type for the chosen kind
     * surfaces only as a ClassCastException when the view is clicked.
     */
    public ClickDispatcher(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Every branch ends in return, so no case falls through into the next one.
        switch (kind) {
            case 0: {
                int defaultPosition = CatalogoStadioActivity.DEFAULT_POSITION;
                CatalogoStadioActivity activity = (CatalogoStadioActivity) target;
                // checkNotNullParameter throws a NullPointerException carrying the given label
                // when the value is null, so a null target or payload fails here, before the
                // action starts.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FileEntry item = (FileEntry) payload;
                Intrinsics.checkNotNullParameter(item, "$x");
                // Kind 23 makes the same RecyclerFactory.openItem call with a FileEntry from
                // FichaPeliStadio; neither branch finishes its screen.
                RecyclerFactory.openItem(activity, item);
                return;
            }
            case 1: {
                ChipsFragment fragment = (ChipsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MediaFile file = (MediaFile) payload;
                Intrinsics.checkNotNullParameter(file, "$x");
                // Kind 13 calls openItem on WtNavigator with the same MediaFile payload, but from
                // a FavoritosWtActivity instead of this fragment.
                WtNavigator.openItem(fragment, file);
                return;
            }
            case 2: {
                int initialRow = CatalogoXciptvActivity.INITIAL_ROW;
                CatalogoXciptvActivity activity = (CatalogoXciptvActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only the activity is null-checked here; the CatalogEntry payload is cast inline
                // and passed straight to openItem.
                XciptvNavigator.openItem(activity, (CatalogEntry) payload);
                return;
            }
            case 3: {
                int defaultColumn = CatalogoXdgoActivity.DEFAULT_COLUMN;
                CatalogoXdgoActivity activity = (CatalogoXdgoActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Kind 24 opens a VodItem the same way from FichaPeliXdgo and then also finishes
                // that screen.
                XdgoLauncher.open(activity, (VodItem) payload);
                return;
            }
            case 4: {
                FocusTextHolder holder = (FocusTextHolder) target;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ContentAdapter3 adapter = (ContentAdapter3) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The position is read at click time rather than captured at bind time, so inserts
                // or removals since binding still map to the right row; NO_POSITION, which
                // RecyclerView reports while the holder has no settled adapter position, skips the
                // callback.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Integer boxedPosition = position;
                    // The adapter's listener is cast to a one-argument Kotlin function and
                    // receives the boxed position; a listener of any other type would fail this
                    // cast.
                    kotlin.jvm.functions.Function1 catalogHolder = (kotlin.jvm.functions.Function1) adapter.listener;
                    catalogHolder.invoke(boxedPosition);
                }
                return;
            }
            case 5: {
                TextViewHolder2 holder = (TextViewHolder2) target;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ChoiceAdapter adapter = (ChoiceAdapter) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Integer boxedPosition = position;
                    // Same flow as kind 4, but the one-argument callback comes from getSecondary()
                    // on a ChoiceAdapter.
                    kotlin.jvm.functions.Function1 textHolder = (kotlin.jvm.functions.Function1) adapter.getSecondary();
                    textHolder.invoke(boxedPosition);
                }
                return;
            }
            case 6: {
                int flag = DeportesActivity.DEFAULT_FLAG;
                DeportesActivity activity = (DeportesActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Match match = (Match) payload;
                Intrinsics.checkNotNullParameter(match, "$p");
                // A match with an empty channel list only gets a short toast; otherwise the user
                // picks one of its channels from a menu.
                if (match.channels.isEmpty()) {
                    Toast.makeText(activity, R.string.dps_no_channel, Toast.LENGTH_SHORT).show();
                } else {
                    // Falls back to the activity's col view when nothing has focus; if col is
                    // still unset, Kotlin's uninitialized-property exception is raised.
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus == null) {
                        currentFocus = activity.col;
                        if (currentFocus == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("col");
                            throw null;
                        }
                    }
                    View anchor = currentFocus;
                    Iterable channels = match.channels;
                    // collectionSizeOrDefault presizes the list with the channel count, or with 10
                    // when the iterable is not a Collection.
                    int sizeOrDefault = CollectionsKt.collectionSizeOrDefault(channels, 10);
                    ArrayList list = new ArrayList<>(sizeOrDefault);
                    for (Object channel : channels) {
                        list.add(((LiveStream) channel).getName());
                    }
                    // Menu rows are channel names in match.channels order, and the ActionCallback2
                    // built with kind 5 receives the match itself together with the activity.
                    DialogUtils.showSimpleMenu(activity, activity.getString(R.string.dps_pick), list, 0, new ActionCallback2(match, 5, activity));
                }
                return;
            }
            case 7: {
                String currentCategoryName = DeportesWtActivity.currentCategoryName;
                DeportesWtActivity activity = (DeportesWtActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LinearLayout row = (LinearLayout) payload;
                Intrinsics.checkNotNullParameter(row, "$f");
                // An unset rowsView is reported under the name filas.
                RecyclerView rowsView = activity.rowsView;
                if (rowsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filas");
                    throw null;
                }
                // getChildAdapterPosition gives a negative value when the row is not an attached
                // child with a known adapter position, and the click is then ignored; otherwise
                // that position selects the stream to open.
                int childAdapterPosition = rowsView.getChildAdapterPosition(row);
                if (childAdapterPosition >= 0) {
                    activity.openStream(childAdapterPosition);
                }
                return;
            }
            case 8: {
                BaseActivity activity = (BaseActivity) target;
                Intrinsics.checkNotNullParameter(activity, "$a");
                SettingsStore prefs = (SettingsStore) payload;
                Intrinsics.checkNotNullParameter(prefs, "$prefs");
                // Shows account details over the BaseActivity, using the SettingsStore captured at
                // construction.
                MainDialogs.showAccountInfo(activity, prefs);
                return;
            }
            case 9: {
                MediaListAdapter adapter = (MediaListAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Episode episode = (Episode) payload;
                Intrinsics.checkNotNullParameter(episode, "$ep");
                // The episode captured when this listener was made, not a row position, is handed
                // to the adapter's listener.
                adapter.listener.invoke(episode);
                return;
            }
            case 10: {
                int defaultIndex = EspecialListaFlujo.DEFAULT_INDEX;
                EspecialListaFlujo activity = (EspecialListaFlujo) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FileEntry5 item = (FileEntry5) payload;
                Intrinsics.checkNotNullParameter(item, "$x");
                // Kind 17 makes the same openFlujoDetail call from DetailActivityBase and also
                // finishes that screen.
                BuildFlags.openFlujoDetail(activity, item);
                return;
            }
            case 11: {
                EventoMiareaActivity activity = (EventoMiareaActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveMatch live = (LiveMatch) payload;
                Intrinsics.checkNotNullParameter(live, "$x");
                int defaultValue = EventoMiareaActivity.DEFAULT_VALUE;
                // The event key is the only extra; the activity starts a fresh instance of itself
                // for that event and finishes the current one, so the old event screen is not left
                // on the back stack.
                String key = live.key;
                Intrinsics.checkNotNullParameter(key, "clave");
                Intent intent = new Intent(activity, EventoMiareaActivity.class).putExtra("ma_evento", key);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 12: {
                List streams = EventosActivity.streams;
                EventosActivity.Piezas holder = (EventosActivity.Piezas) target;
                Intrinsics.checkNotNullParameter(holder, "$pz");
                EventosActivity activity = (EventosActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A holder without an entry ignores the click; otherwise the entry becomes the
                // activity's focused match and the detalle overlay is rebuilt from scratch.
                ChannelEntry3 entry = holder.getEntry();
                if (entry != null) {
                    activity.focusedMatch = entry;
                    ViewGroup overlayLayout = activity.detalle;
                    if (overlayLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("detalle");
                        throw null;
                    }
                    // Clearing first stops a previous match's detail views from stacking under the
                    // new one.
                    overlayLayout.removeAllViews();
                    View detalleView = activity.detalle;
                    if (detalleView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("detalle");
                        throw null;
                    }
                    detalleView.setBackgroundColor(-234419694);
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(1);
                    linearLayout.setPadding(activity.dp(40), activity.dp(22), activity.dp(40), activity.dp(14));
                    // trackInfo is optional; when it is null the header uses only subtitle and id,
                    // the score reads VS, and no tab row or loader is set up.
                    TrackInfo2 trackInfo = entry.keyOverride;
                    String status = EventosActivity.statusOf(entry);
                    int i = 0;
                    // First header part: the league from trackInfo, else a non-blank subtitle,
                    // else nothing.
                    String home = trackInfo == null ? null : trackInfo.league;
                    if (home == null && (!(entry.subtitle == null || StringsKt.isBlank(entry.subtitle)))) {
                        home = entry.subtitle;
                    }
                    String statusText;
                    // Status text: status in gives a marker plus liveText, or EN VIVO when
                    // liveText is blank; post gives Final; any other status uses formatTime; a
                    // null result or missing trackInfo falls back to entry.id.
                    if (trackInfo != null) {
                        if (status.equals("in")) {
                            String liveText = trackInfo.liveText;
                            statusText = "\ud83d\udd34 " + String.valueOf((liveText == null || StringsKt.isBlank(liveText)) ? "EN VIVO" : liveText);
                        } else if (status.equals("post")) {
                            statusText = "Final";
                        } else {
                            statusText = EventosActivity.formatTime(trackInfo);
                        }
                        if (statusText == null) {
                            statusText = entry.id;
                        }
                    } else {
                        statusText = entry.id;
                    }
                    // Null parts are dropped before joining with a spaced middle dot, so league
                    // Liga with status Final reads Liga · Final, while a match with only an id
                    // shows the id alone with no separator.
                    List parts = ArraysKt.filterNotNull(new String[]{home, statusText});
                    // A limit of -1 in joinToString means nothing is truncated; the header color
                    // differs when the status is in.
                    TextView title = activity.makeText(CollectionsKt.joinToString(parts, "   \u00b7   ", "", "", -1, "...", null), 12.0f, status.equals("in") ? -30080 : -10929, true);
                    title.setGravity(17);
                    linearLayout.addView(title, new LinearLayout.LayoutParams(-1, -2));
                    LinearLayout teamsRow = new LinearLayout(activity);
                    teamsRow.setOrientation(0);
                    teamsRow.setGravity(17);
                    // The title is split on versusRegex into at most two parts; with no match the
                    // whole title becomes the home side and the away side gets an empty name.
                    kotlin.text.Regex teamPattern = EventosActivity.versusRegex;
                    String matchTitle = entry.title;
                    List teams = teamPattern.split(matchTitle, 2);
                    String homeTeam = (String) CollectionsKt.getOrNull(teams, 0);
                    teamsRow.addView(activity.makeTeamView(homeTeam != null ? homeTeam : matchTitle, trackInfo != null ? trackInfo.home : null), new LinearLayout.LayoutParams(0, -2, 1.0f));
                    String homeScore;
                    String score;
                    // A real score shows only when trackInfo exists, the status is not pre and the
                    // home score is present; a missing away score prints as 0, so home 2 with away
                    // null reads 2  -  0.
                    if (trackInfo != null && !status.equals("pre") && (homeScore = (String) trackInfo.home.score) != null) {
                        Object awayScore = (String) trackInfo.away.score;
                        score = homeScore + "  -  " + String.valueOf(awayScore == null ? Integer.valueOf(0) : awayScore);
                    } else {
                        score = "VS";
                    }
                    TextView mid = activity.makeText(score, 34.0f, -1, true);
                    mid.setGravity(17);
                    // The fixed-width score column sits between two team columns of zero width and
                    // weight 1, which split the remaining width equally.
                    teamsRow.addView(mid, new LinearLayout.LayoutParams(activity.dp(220), -2));
                    String awayTeam = (String) CollectionsKt.getOrNull(teams, 1);
                    teamsRow.addView(activity.makeTeamView(awayTeam == null ? "" : awayTeam, trackInfo != null ? trackInfo.away : null), new LinearLayout.LayoutParams(0, -2, 1.0f));
                    LinearLayout.LayoutParams teamsParams = new LinearLayout.LayoutParams(-1, -2);
                    teamsParams.topMargin = activity.dp(8);
                    linearLayout.addView(teamsRow, teamsParams);
                    LinearLayout btnRow = new LinearLayout(activity);
                    btnRow.setOrientation(0);
                    btnRow.setGravity(17);
                    // With no signals, a note either names the channels carrying the match from
                    // entry.tags or says the match is not in the user's list today.
                    List signals = entry.signals;
                    if (signals.isEmpty()) {
                        String textString;
                        if (!entry.tags.isEmpty()) {
                            textString = TextFormat.concat("\ud83d\udcfa Lo dan en ", CollectionsKt.joinToString(entry.tags, ", ", "", "", -1, "...", null), " (est\u00e1 en tu lista)");
                        } else {
                            textString = "Este partido no est\u00e1 en tu lista hoy";
                        }
                        btnRow.addView(activity.makeText(textString, 12.0f, -1711276033, false));
                    }
                    // At most eight signal buttons
                    Iterator it = CollectionsKt.take(signals, 8).iterator();
                    View firstChild = null;
                    while (it.hasNext()) {
                        Object next = it.next();
                        // i counts from 0 and i2 is the one-based number passed to formatIndex for
                        // the label; the negative check only trips if the counter overflows Int.
                        int i2 = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        LiveStream sig = (LiveStream) next;
                        String formatIndex = TextFormat.formatIndex(i2, "\u25b6  Se\u00f1al ");
                        // Each button's click goes through ClickHandler9 kind 19 to a
                        // ClickActionLambda that holds trackInfo, the activity, the entry and that
                        // button's signal.
                        ClickActionLambda clickActionLambda = new ClickActionLambda(trackInfo, activity, entry, sig, 3);
                        TextView dt = activity.makeText(formatIndex, 12.0f, -1, true);
                        dt.setGravity(17);
                        dt.setFocusable(true);
                        dt.setClickable(true);
                        dt.setPadding(activity.dp(18), 0, activity.dp(18), 0);
                        activity.styleChip(dt, false, false);
                        dt.setOnFocusChangeListener(new FocusDispatcher2(activity, 12));
                        dt.setOnClickListener(new ClickHandler9(19, clickActionLambda));
                        // The first signal button is kept so it can be chosen as the view for the
                        // posted task at the end.
                        if (firstChild == null) {
                            firstChild = dt;
                        }
                        LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(-2, activity.dp(40));
                        chipParams.setMargins(activity.dp(5), 0, activity.dp(5), 0);
                        btnRow.addView(dt, chipParams);
                        i = i2;
                    }
                    LinearLayout.LayoutParams btnRowParams = new LinearLayout.LayoutParams(-1, -2);
                    btnRowParams.topMargin = activity.dp(14);
                    linearLayout.addView(btnRow, btnRowParams);
                    // Counts all signals, not just the eight shown, so the hint to try the next
                    // signal appears whenever there are two or more.
                    if (signals.size() > 1) {
                        TextView hint = activity.makeText("Si una se\u00f1al no prende, prueba la siguiente", 9.5f, -1996488705, false);
                        hint.setGravity(17);
                        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(-1, -2);
                        hintParams.topMargin = activity.dp(4);
                        linearLayout.addView(hint, hintParams);
                    }
                    LinearLayout contentColumn = new LinearLayout(activity);
                    contentColumn.setOrientation(1);
                    // contentColumn inside a focusable ScrollView holds the tab content; the
                    // scroll view is added to the overlay only in the trackInfo branch below.
                    ScrollView detailsScroll = new ScrollView(activity);
                    detailsScroll.setFocusable(true);
                    detailsScroll.addView(contentColumn);
                    detailsScroll.setVerticalScrollBarEnabled(false);
                    // Tab chips carry their key as the view tag, and their labels come from the
                    // second element of each pair.
                    if (trackInfo != null) {
                        LinearLayout tabRow = new LinearLayout(activity);
                        tabRow.setOrientation(0);
                        tabRow.setGravity(17);
                        List listOf = CollectionsKt.listOf(new Pair2("jugadas", "\ud83d\udccb  Jugadas"), new Pair2("alin", "\ud83d\udc65  Alineaciones"), new Pair2("est", "\ud83d\udcca  Estad\u00edsticas"), new Pair2("tabla", "\ud83c\udfc6  Tabla"));
                        // selectedTab and tabButtons are shared by every chip's focus listener, by
                        // renderDetails and by the loader, so all of them see and change the same
                        // current tab.
                        Ref.ObjectRef selectedTab = new Ref.ObjectRef();
                        ArrayList tabButtons = new ArrayList();
                        for (Object obj2 : listOf) {
                            String key = (String) ((Pair2) obj2).first;
                            String label = (String) ((Pair2) obj2).second;
                            TextView chip = activity.makeText(label, 11.0f, -1, true);
                            chip.setTag(key);
                            chip.setFocusable(true);
                            chip.setGravity(17);
                            chip.setPadding(activity.dp(14), activity.dp(6), activity.dp(14), activity.dp(6));
                            // Tabs react to focus changes rather than clicks: EventFocusListener
                            // gets the content column, the chip's key and the shared tab state.
                            chip.setOnFocusChangeListener(new EventFocusListener(contentColumn, activity, key, tabButtons, selectedTab));
                            tabButtons.add(chip);
                            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(-2, -2);
                            tabParams.setMargins(activity.dp(4), 0, activity.dp(4), 0);
                            tabRow.addView(chip, tabParams);
                        }
                        LinearLayout.LayoutParams tabRowParams = new LinearLayout.LayoutParams(-1, -2);
                        tabRowParams.topMargin = activity.dp(16);
                        linearLayout.addView(tabRow, tabRowParams);
                        // Height 0 with weight 1 lets the scroll view take the vertical space left
                        // after the fixed rows.
                        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
                        scrollParams.topMargin = activity.dp(10);
                        linearLayout.addView(detailsScroll, scrollParams);
                        // jugadas is rendered as the starting tab before the loader is launched.
                        EventosActivity.renderDetails(contentColumn, activity, "jugadas", tabButtons, selectedTab);
                        // The loader is launched in the activity's lifecycle scope and gets the
                        // same shared tab state and content column to fill.
                        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new EventsListLoader(selectedTab, activity, entry, tabButtons, trackInfo, contentColumn), 3);
                    }
                    TextView hint2 = activity.makeText("ATR\u00c1S  volver a los partidos", 9.5f, 2013265919, false);
                    hint2.setGravity(17);
                    LinearLayout.LayoutParams hint2Params = new LinearLayout.LayoutParams(-1, -2);
                    hint2Params.topMargin = activity.dp(6);
                    linearLayout.addView(hint2, hint2Params);
                    ViewGroup overlayLayout2 = activity.detalle;
                    if (overlayLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("detalle");
                        throw null;
                    }
                    // The finished column fills the detalle frame in both directions.
                    overlayLayout2.addView(linearLayout, new FrameLayout.LayoutParams(-1, -1));
                    ViewGroup listaLayout = activity.cuerpo;
                    if (listaLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cuerpo");
                        throw null;
                    }
                    // The list body blocks focus for all its descendants, so focus cannot move
                    // from the overlay back into the match list while it is open.
                    listaLayout.setDescendantFocusability(393216);
                    View detalleView2 = activity.detalle;
                    if (detalleView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("detalle");
                        throw null;
                    }
                    // The overlay is shown at alpha 0 and then faded to full opacity over 160 ms.
                    detalleView2.setVisibility(View.VISIBLE);
                    View detalleView3 = activity.detalle;
                    if (detalleView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("detalle");
                        throw null;
                    }
                    detalleView3.setAlpha(0.0f);
                    View detalleView4 = activity.detalle;
                    if (detalleView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("detalle");
                        throw null;
                    }
                    detalleView4.animate().alpha(1.0f).setDuration(160L).start();
                    // Uses the first signal button, or the scroll view when there are none;
                    // posting makes the ViewTask run on the main thread after this handler returns
                    // and the new views are attached.
                    View initialFocus = firstChild == null ? detailsScroll : firstChild;
                    initialFocus.post(new ViewTask(initialFocus, 1));
                }
                return;
            }
            case 13: {
                FavoritosWtActivity activity = (FavoritosWtActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MediaFile file = (MediaFile) payload;
                Intrinsics.checkNotNullParameter(file, "$x");
                WtNavigator.openItem(activity, file);
                return;
            }
            case 14: {
                DetailActivity detailActivity = (DetailActivity) target;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                FileEntry3 item = (FileEntry3) payload;
                Intrinsics.checkNotNullParameter(item, "$x");
                AppUtilsKt.openDetailPage(detailActivity, item);
                return;
            }
            case 15: {
                DetailPanel panel = (DetailPanel) target;
                Intrinsics.checkNotNullParameter(panel, "this$0");
                ContentItem item = (ContentItem) payload;
                Intrinsics.checkNotNullParameter(item, "$x");
                // Series open SeriesDetailActivity with series_-prefixed extras; anything else
                // opens MovieDetailActivity with id, name, poster and ext; the panel's activity
                // then finishes.
                boolean isSeries = item.isSeries;
                String poster = item.poster;
                String name = item.name;
                long id = item.id;
                Activity activity = panel.activity;
                Intent intent = isSeries ? new Intent(activity, SeriesDetailActivity.class).putExtra("series_id", id).putExtra("series_name", name).putExtra("series_poster", poster) : new Intent(activity, MovieDetailActivity.class).putExtra("id", id).putExtra("name", name).putExtra("poster", poster).putExtra("ext", item.ext);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 16: {
                DetailPanel panel = (DetailPanel) target;
                Intrinsics.checkNotNullParameter(panel, "this$0");
                ContentItem item = (ContentItem) payload;
                Intrinsics.checkNotNullParameter(item, "$x");
                boolean isSeries = item.isSeries;
                String poster = item.poster;
                String name = item.name;
                long id = item.id;
                Activity activity = panel.activity;
                // Same as kind 15, but the target activities are the netflix package's
                // SeriesDetailActivity and MovieDetailActivity instead of the netflix2 ones.
                Intent intent = isSeries ? new Intent(activity, com.lantatix.canales.temas.netflix.SeriesDetailActivity.class).putExtra("series_id", id).putExtra("series_name", name).putExtra("series_poster", poster) : new Intent(activity, com.lantatix.canales.temas.netflix.MovieDetailActivity.class).putExtra("id", id).putExtra("name", name).putExtra("poster", poster).putExtra("ext", item.ext);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 17: {
                DetailActivityBase detailActivityBase = (DetailActivityBase) target;
                Intrinsics.checkNotNullParameter(detailActivityBase, "this$0");
                FileEntry5 item = (FileEntry5) payload;
                Intrinsics.checkNotNullParameter(item, "$x");
                BuildFlags.openFlujoDetail(detailActivityBase, item);
                detailActivityBase.finish();
                return;
            }
            case 18: {
                FichaPeliEo fichaPeliEo = (FichaPeliEo) target;
                Intrinsics.checkNotNullParameter(fichaPeliEo, "this$0");
                CatalogItem3 item = (CatalogItem3) payload;
                Intrinsics.checkNotNullParameter(item, "$x");
                // Kinds 18, 19 and 20 each open the item through their own helper and then finish
                // the current detail screen.
                DialogFactory.openItemScreen(fichaPeliEo, item);
                fichaPeliEo.finish();
                return;
            }
            case 19: {
                FichaPeliLatino activity = (FichaPeliLatino) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LatinoItem item = (LatinoItem) payload;
                Intrinsics.checkNotNullParameter(item, "$x");
                CommonUtils.openDetailScreen(activity, item);
                activity.finish();
                return;
            }
            case 20: {
                FichaPeliRed screen = (FichaPeliRed) target;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                MediaFile2 item = (MediaFile2) payload;
                Intrinsics.checkNotNullParameter(item, "$x");
                MediaUtils.openRedItem(screen, item);
                screen.finish();
                return;
            }
            case 21: {
                FichaPeliRq activity = (FichaPeliRq) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CatalogItem3 it = (CatalogItem3) payload;
                Intrinsics.checkNotNullParameter(it, "$it");
                // Unlike kinds 18 to 20, this screen stays open after the item is opened.
                RqCatalogUi.openRqItem(activity, it);
                return;
            }
            case 22: {
                int defaultFlags = FichaPeliRy.DEFAULT_FLAGS;
                FichaPeliRy screen = (FichaPeliRy) target;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                TextView favView = (TextView) payload;
                Intrinsics.checkNotNullParameter(favView, "$fav");
                boolean isSeries = screen.isSeries();
                SettingsStore prefs = screen.getPrefs();
                long j = screen.itemId;
                // Series toggle serieId in mylist_series and movies toggle itemId in
                // mylist_movies; a true result sets the label to ry_fav_quitar, false to
                // ry_fav_poner.
                favView.setText(screen.getString((isSeries ? prefs.toggleInList("mylist_series", screen.serieId) : prefs.toggleInList("mylist_movies", j)) ? R.string.ry_fav_quitar : R.string.ry_fav_poner));
                return;
            }
            case 23: {
                FichaPeliStadio screen = (FichaPeliStadio) target;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                FileEntry it = (FileEntry) payload;
                Intrinsics.checkNotNullParameter(it, "$it");
                RecyclerFactory.openItem(screen, it);
                return;
            }
            case 24: {
                FichaPeliXdgo fichaPeliXdgo = (FichaPeliXdgo) target;
                Intrinsics.checkNotNullParameter(fichaPeliXdgo, "this$0");
                VodItem item = (VodItem) payload;
                Intrinsics.checkNotNullParameter(item, "$x");
                XdgoLauncher.open(fichaPeliXdgo, item);
                fichaPeliXdgo.finish();
                return;
            }
            case 25: {
                int defaultIndex = FichaSerieEo.DEFAULT_INDEX;
                FichaSerieEo screen = (FichaSerieEo) target;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                Episode episode = (Episode) payload;
                Intrinsics.checkNotNullParameter(episode, "$ep");
                // Kinds 25, 26 and the default hand the episode to the screen's own playEpisode,
                // while 27 and 28 build the player intent inline.
                screen.playEpisode(episode);
                return;
            }
            case 26: {
                int zeroIndex = FichaSerieFlujo.ZERO_INDEX;
                FichaSerieFlujo screen = (FichaSerieFlujo) target;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                Episode episode = (Episode) payload;
                Intrinsics.checkNotNullParameter(episode, "$ep");
                screen.playEpisode(episode);
                return;
            }
            case 27: {
                int initialIndex = FichaSerieKai.INITIAL_INDEX;
                FichaSerieKai fichaSerieKai = (FichaSerieKai) target;
                Intrinsics.checkNotNullParameter(fichaSerieKai, "this$0");
                Episode episode = (Episode) payload;
                Intrinsics.checkNotNullParameter(episode, "$ep");
                // A null or blank episode id ignores the click; a non-numeric id still plays but
                // is sent with id -1.
                if (!(episode.getId() == null || StringsKt.isBlank(episode.getId()))) {
                    Long longOrNull = StringsKt.toLongOrNull(episode.getId());
                    long id = longOrNull != null ? longOrNull.longValue() : -1L;
                    VodPlayerActivity.Companion lazyValue = VodPlayerActivity.Companion;
                    // The player class comes from LifecycleScopes.playerActivityClass() rather
                    // than a fixed activity.
                    Class playerClass = LifecycleScopes.playerActivityClass();
                    Intent intent = new Intent(fichaSerieKai, playerClass);
                    String str = HostCache.host;
                    SettingsStore prefs = fichaSerieKai.getPrefs();
                    String user = prefs.getUser();
                    SettingsStore prefs2 = fichaSerieKai.getPrefs();
                    // The stream URL is built from the stored user and pass plus the episode id
                    // and its extension.
                    intent.putExtra("url", HostCache.buildEpisodeUrl(user, prefs2.getPass(), episode.getId(), episode.getExt()));
                    String title = episode.getTitle();
                    intent.putExtra("title", title == null ? "" : title);
                    intent.putExtra("id", id);
                    intent.putExtra("kind", "episode");
                    intent.putExtra("series_id", fichaSerieKai.getSeriesId());
                    // desde_cero is true when this id is already in the series' watched set; an
                    // unparsed id is looked up as -1.
                    intent.putExtra("desde_cero", fichaSerieKai.getPrefs().getWatchedEpisodes(fichaSerieKai.getSeriesId()).contains(Long.valueOf(id)));
                    fichaSerieKai.startActivity(intent);
                }
                return;
            }
            case 28: {
                int defaultIndex = FichaSerieSolo.DEFAULT_INDEX;
                FichaSerieSolo solo = (FichaSerieSolo) target;
                Intrinsics.checkNotNullParameter(solo, "this$0");
                Episode episode = (Episode) payload;
                Intrinsics.checkNotNullParameter(episode, "$ep");
                // Same episode launch as kind 27, with FichaSerieSolo supplying the prefs and the
                // series id.
                if (!(episode.getId() == null || StringsKt.isBlank(episode.getId()))) {
                    Long longOrNull = StringsKt.toLongOrNull(episode.getId());
                    long id = longOrNull != null ? longOrNull.longValue() : -1L;
                    VodPlayerActivity.Companion lazyValue = VodPlayerActivity.Companion;
                    Class playerClass = LifecycleScopes.playerActivityClass();
                    Intent intent = new Intent(solo, playerClass);
                    String str = HostCache.host;
                    SettingsStore prefs = solo.getPrefs();
                    String user = prefs.getUser();
                    SettingsStore prefs2 = solo.getPrefs();
                    intent.putExtra("url", HostCache.buildEpisodeUrl(user, prefs2.getPass(), episode.getId(), episode.getExt()));
                    String title = episode.getTitle();
                    intent.putExtra("title", title == null ? "" : title);
                    intent.putExtra("id", id);
                    intent.putExtra("kind", "episode");
                    intent.putExtra("series_id", solo.getSeriesId());
                    intent.putExtra("desde_cero", solo.getPrefs().getWatchedEpisodes(solo.getSeriesId()).contains(Long.valueOf(id)));
                    solo.startActivity(intent);
                }
                return;
            }
            default: {
                // Reached by every kind without its own case, including negative values and
                // anything above 28.
                int zeroValue = FichaSerieStadio.ZERO_VALUE;
                FichaSerieStadio screen = (FichaSerieStadio) target;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                Episode episode = (Episode) payload;
                Intrinsics.checkNotNullParameter(episode, "$ep");
                screen.playEpisode(episode);
                return;
            }
        }
    }
}
