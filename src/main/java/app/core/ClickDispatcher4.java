/*
 * Handles clicks from many screens and list items through one View.OnClickListener. The
 * constructor's which picks the behaviour, and target is cast to the type that branch expects, so
 * the pair must match or the cast throws ClassCastException. Several branches only run an action
 * held by the clicked item. Others read a panel's selected index and run that entry's optional
 * action, hand the current stream to another activity, build a choice dialog or start speech
 * input. Any which not listed, including 22 through 26, falls to the default branch, which expects
 * a SearchLiveActivity.
 */
package app.core;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.GridActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.SearchLiveActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.lantatix.canales.temas.kai.RadioKaiActivity;
import com.lantatix.canales.temas.original.MusEo;
import com.lantatix.canales.temas.rqtv.JuegosRqActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/** Lambdas de un solo-método. */
public final class ClickDispatcher4 implements View.OnClickListener {
    /**
     * Branch selector: 0 to 21, 27 and 28 have their own case, and every other value runs voice
     * search.
     */
    public final int which;
    /**
     * The screen or item the chosen branch acts on; its runtime type must match that branch's
     * cast, and it must not be null.
     */
    public final Object target;

    public ClickDispatcher4(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Set only in case 7 once a stream was handed off, so the fallback there runs only when
        // there was no current stream.
        Unit unit = null;
        switch (this.which) {
            // Closes the grid activity and touches no other state.
            case 0:
                GridActivity.Companion gridCompanion = GridActivity.Companion;
                Intrinsics.checkNotNullParameter((GridActivity) this.target, "this$0");
                final GridActivity gridActivity = (GridActivity) this.target;
                gridActivity.finish();
                return;
            // Game picker: a click on a system row opens that system's game list, and a click on a
            // game row launches the game.
            case 1:
                int i2 = JuegosRqActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter((JuegosRqActivity) this.target, "this$0");
                final JuegosRqActivity juegosRqActivity = (JuegosRqActivity) this.target;
                RecyclerView gameList = juegosRqActivity.gameList;
                if (gameList != null) {
                    // getChildAdapterPosition is negative when the view has no adapter position;
                    // that is mapped to null so the click is ignored.
                    int iChildAdapterPosition = gameList.getChildAdapterPosition(view);
                    Integer position = iChildAdapterPosition;
                    if (iChildAdapterPosition < 0) {
                        position = null;
                    }
                    if (position != null) {
                        int index = position;
                        ItemAdapter6 adapter = juegosRqActivity.adapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ad");
                            throw null;
                        }
                        // getOrNull gives null for an index past the end of the current items, so
                        // a stale position matches neither type check and does nothing.
                        Object orNull = CollectionsKt.getOrNull((List) adapter.items, index);
                        if (orNull instanceof TextInfo) {
                            final TextInfo textInfo = (TextInfo) orNull;
                            // The all-systems entry skips the per-system lookup and calls
                            // ApiRepository.openGames with a null second argument.
                            if (textInfo == juegosRqActivity.allSystemsItem) {
                                ApiRepository repository = ApiRepository.INSTANCE;
                                ApiRepository.openGames(juegosRqActivity, null);
                                return;
                            }
                            // Without storage permission no list is shown. A dialog offers cancel,
                            // a no-op, and allow, which runs JuegosRqPermissionAction variant 3.
                            if (!juegosRqActivity.hasStoragePermission) {
                                String string = juegosRqActivity.getString(R.string.rq_juegos_permiso_t);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                DialogHolder dialogHolder = DialogFactory.create(juegosRqActivity, string, juegosRqActivity.getString(R.string.rq_juegos_permiso), 460);
                                String cancelText = juegosRqActivity.getString(R.string.rq_cancelar);
                                Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
                                SharedDefaults cancelAction = SharedDefaults.NO_OP_2;
                                Pair2 cancelPair = new Pair2(cancelText, cancelAction);
                                String allowText = juegosRqActivity.getString(R.string.rq_permitir);
                                Intrinsics.checkNotNullExpressionValue(allowText, "getString(...)");
                                JuegosRqPermissionAction allowAction = new JuegosRqPermissionAction(juegosRqActivity, 3);
                                ArrayList buttons = DialogFactory.addButtons(dialogHolder, new Pair2[]{cancelPair, new Pair2(allowText, allowAction)}, false);
                                // The dialog is shown before focus is requested on the second
                                // returned button.
                                dialogHolder.dialog.show();
                                ((TextView) buttons.get(1)).requestFocus();
                                return;
                            }
                            // Games are grouped by the system's key; a system with no entry is
                            // treated like one with an empty list.
                            List games = (List) juegosRqActivity.gamesBySystem.get(textInfo.key);
                            if (games == null) {
                                games = EmptyList.INSTANCE;
                            }
                            if (games.isEmpty()) {
                                Collection items = textInfo.extensions;
                                // Joins the system's extensions, or fallback when extensions is
                                // empty, with ", ". A limit of -1 means no truncation, so the
                                // "..." marker is never added.
                                String strJoinToString = CollectionsKt.joinToString(items.isEmpty() ? textInfo.fallback : items, ", ", "", "", -1, "...", LambdaMapper.PREFIX_DOT);
                                String str = textInfo.label;
                                String string2 = juegosRqActivity.getString(R.string.rq_juegos_vacio_de, str, strJoinToString);
                                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                DialogFactory.showMessage(juegosRqActivity, str, string2);
                                return;
                            }
                            // Entering a system: remember it, reset the game cursor to 0, swap the
                            // adapter rows for the games, scroll to the top, request focus there
                            // and refresh the display.
                            juegosRqActivity.selectedSystem = textInfo;
                            juegosRqActivity.gameIndex = 0;
                            ItemAdapter6 adapter2 = juegosRqActivity.adapter;
                            if (adapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ad");
                                throw null;
                            }
                            adapter2.setItems(games);
                            RecyclerView gameList2 = juegosRqActivity.gameList;
                            if (gameList2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("lista");
                                throw null;
                            }
                            gameList2.scrollToPosition(0);
                            RecyclerView gameList3 = juegosRqActivity.gameList;
                            if (gameList3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("lista");
                                throw null;
                            }
                            CommonUtils2.scrollAndFocusDelayed(gameList3, 0, 10);
                            juegosRqActivity.refreshDisplay();
                            return;
                        }
                        // Game rows are DownloadConfig items and launch directly with false; any
                        // other row type is ignored.
                        if (orNull instanceof DownloadConfig) {
                            juegosRqActivity.launchGame((DownloadConfig) orNull, false);
                        }
                        return;
                    }
                    return;
                }
                // Reached only when gameList is null; this is Kotlin's uninitialized-property
                // error for lista.
                Intrinsics.throwUninitializedPropertyAccessException("lista");
                throw null;

            // Section picker: one button per category group, then search and video settings. When
            // there are no groups the click does nothing.
            case 2:
                int i4 = LiveTvActivity.zeroConstant;
                Intrinsics.checkNotNullParameter((LiveTvActivity) this.target, "this$0");
                final LiveTvActivity liveTvActivity = (LiveTvActivity) this.target;
                if (!liveTvActivity.categoryGroups.isEmpty()) {
                    String string3 = liveTvActivity.getString(R.string.vivo_elige_seccion);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    final ActionDialog actionDialog = new ActionDialog(liveTvActivity, string3, "");
                    int i6 = 0;
                    for (Object obj : liveTvActivity.categoryGroups) {
                        int i8 = i6 + 1;
                        // Guards the running index against int overflow, in the way Kotlin's
                        // indexed iteration does.
                        if (i6 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        EmojiCategory4 category4 = (EmojiCategory4) obj;
                        StringBuilder sb = new StringBuilder();
                        // Label example: with selectedCategory 1, a second group named News
                        // holding 12 items reads "▶  News  12" under id 1001. Unselected groups
                        // get no arrow.
                        sb.append(i6 == liveTvActivity.selectedCategory ? "▶  " : "");
                        sb.append(category4.name);
                        sb.append("  ");
                        sb.append(category4.items.size());
                        actionDialog.addButton(i6 + 1000, sb.toString(), new StreamActionLambda(actionDialog, i6, category4, liveTvActivity, 4));
                        i6 = i8;
                    }
                    // Search and settings take ids size + 1000 and size + 1001, just past the
                    // group ids. With 3 groups they are 1003 and 1004, so no ids clash.
                    int searchButtonId = liveTvActivity.categoryGroups.size() + 1000;
                    String string4 = liveTvActivity.getString(R.string.live_search);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    actionDialog.addButton(searchButtonId, string4, new LiveTvMenuAction(actionDialog, liveTvActivity, 0));
                    actionDialog.addButton(liveTvActivity.categoryGroups.size() + 1001, StringUtils3.concat("⚙  ", liveTvActivity.getString(R.string.dpm_video_settings)), new LiveTvMenuAction(actionDialog, liveTvActivity, 1));
                    actionDialog.show();
                    // Focus starts on the current group: selectedCategory is clamped to 0..size-1
                    // before 1000 is added. For example, 7 with 3 groups gives id 1002, and -1
                    // gives 1000. The size - 1 < 0 guard cannot fire because the list was checked
                    // non-empty above.
                    int iClamp = RangesKt.coerceIn(liveTvActivity.selectedCategory, 0, liveTvActivity.categoryGroups.size() - 1 < 0 ? 0 : liveTvActivity.categoryGroups.size() - 1) + 1000;
                    actionDialog.getButton(iClamp).requestFocus();
                    return;
                }
                return;
            // Cases 3, 5, 8, 9, 10, 11, 14 and 16 each run the action stored on the clicked item
            // itself, with no further checks.
            case 3:
                Intrinsics.checkNotNullParameter((TabEntry) this.target, "$t");
                ((TabEntry) this.target).action.invoke();
                return;
            // Cases 4, 6 and 15 act on the panel's selected entry. An out-of-range selectedIndex
            // yields null from getOrNull, and a null callable is skipped; here the callable is the
            // entry's category field.
            case 4:
                Intrinsics.checkNotNullParameter((HomeTvSection) this.target, "this$0");
                final HomeTvSection homeTvSection = (HomeTvSection) this.target;
                final MenuItem2 menuItem2 = (MenuItem2) CollectionsKt.getOrNull(homeTvSection.items, homeTvSection.selectedIndex);
                if (menuItem2 != null) {
                    Function0 resultSupplier = menuItem2.category;
                    if (resultSupplier != null) {
                        resultSupplier.invoke();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                Intrinsics.checkNotNullParameter((SectionTile) this.target, "$h");
                ((SectionTile) this.target).action.invoke();
                return;
            // Same pattern as case 4, reading the selected entry's action field.
            case 6:
                Intrinsics.checkNotNullParameter((HomeChannelsPanel) this.target, "this$0");
                final HomeChannelsPanel homeChannelsPanel = (HomeChannelsPanel) this.target;
                final MenuItem5 menuItem5 = (MenuItem5) CollectionsKt.getOrNull(homeChannelsPanel.items, homeChannelsPanel.selectedIndex);
                if (menuItem5 != null) {
                    ResultSupplier resultSupplier2 = menuItem5.action;
                    if (resultSupplier2 != null) {
                        resultSupplier2.invoke();
                        return;
                    }
                    return;
                }
                return;
            // Releases this screen's player, then opens TvIboProActivity with the current stream
            // id in the ip_canal extra. Without a current stream the activity opens through
            // openActivity with no extra.
            case 7:
                Intrinsics.checkNotNullParameter((LiveTvScreen) this.target, "this$0");
                final LiveTvScreen liveTvScreen = (LiveTvScreen) this.target;
                final LiveStream liveStream = liveTvScreen.getCurrentStream();
                if (liveStream != null) {
                    liveTvScreen.releasePlayer();
                    HomeActivity homeActivity = (HomeActivity) liveTvScreen.activity;
                    homeActivity.startActivity(new Intent(homeActivity, TvIboProActivity.class).putExtra("ip_canal", liveStream.getStreamId()));
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    liveTvScreen.openActivity(TvIboProActivity.class);
                    return;
                }
                return;
            case 8:
                Intrinsics.checkNotNullParameter((CardItem) this.target, "$t");
                ((CardItem) this.target).action.invoke();
                return;
            case 9:
                Intrinsics.checkNotNullParameter((CardSpec) this.target, "$c");
                ((CardSpec) this.target).action.invoke();
                return;
            case 10:
                Intrinsics.checkNotNullParameter((RowItem) this.target, "$t");
                ((RowItem) this.target).action.invoke();
                return;
            case 11:
                Intrinsics.checkNotNullParameter((ActionItem) this.target, "$o");
                ((ActionItem) this.target).action.invoke();
                return;
            // Runs heroAction only when one is set.
            case 12:
                Intrinsics.checkNotNullParameter((SectionHomeScreen) this.target, "this$0");
                ResultSupplier resultSupplier3 = ((SectionHomeScreen) this.target).heroAction;
                if (resultSupplier3 != null) {
                    resultSupplier3.invoke();
                    return;
                }
                return;
            // Runs the row's clickHandler unconditionally.
            case 13:
                Intrinsics.checkNotNullParameter((OptionRow) this.target, "this$0");
                ((OptionRow) this.target).clickHandler.invoke();
                return;
            case 14:
                Intrinsics.checkNotNullParameter((SeasonItem) this.target, "$t");
                ((SeasonItem) this.target).action.invoke();
                return;
            // Same pattern as case 4, but the callable is the selected item's artwork field.
            case 15:
                Intrinsics.checkNotNullParameter((TvHomePanel) this.target, "this$0");
                final TvHomePanel tvHomePanel = (TvHomePanel) this.target;
                final ItemModel itemModel = (ItemModel) CollectionsKt.getOrNull(tvHomePanel.items, tvHomePanel.selectedIndex);
                if (itemModel != null) {
                    ResultSupplier resultSupplier4 = itemModel.artwork;
                    if (resultSupplier4 != null) {
                        resultSupplier4.invoke();
                        return;
                    }
                    return;
                }
                return;
            case 16:
                Intrinsics.checkNotNullParameter((ChannelItem2) this.target, "$o");
                ((ChannelItem2) this.target).action.invoke();
                return;
            // Opens the entry at currentIndex through RecyclerFactory.openItem; an out-of-range
            // index does nothing.
            case 17:
                Intrinsics.checkNotNullParameter((HomeCarouselScreen) this.target, "this$0");
                final HomeCarouselScreen homeCarouselScreen = (HomeCarouselScreen) this.target;
                final FileEntry item = (FileEntry) CollectionsKt.getOrNull(homeCarouselScreen.items, homeCarouselScreen.currentIndex);
                if (item != null) {
                    RecyclerFactory.openItem((HomeActivity) homeCarouselScreen.activity, item);
                    return;
                }
                return;
            case 18:
                Intrinsics.checkNotNullParameter((LiveTvPanel) this.target, "this$0");
                ((LiveTvPanel) this.target).openStreamDetail();
                return;
            // With a current stream: release the player, save its id as the last stream in the
            // user prefs, then start TvXuperActivity with stream_id and xp_completa set to true.
            // Without one, nothing happens.
            case 19:
                Intrinsics.checkNotNullParameter((LobbyPage) this.target, "this$0");
                final LobbyPage lobbyPage = (LobbyPage) this.target;
                final LiveStream liveStream2 = lobbyPage.getCurrentStream();
                if (liveStream2 != null) {
                    lobbyPage.releasePlayer();
                    long streamId = liveStream2.getStreamId();
                    lobbyPage.getUserPrefs().setLastStream(streamId);
                    long streamId2 = liveStream2.getStreamId();
                    HomeActivity homeActivity2 = (HomeActivity) lobbyPage.activity;
                    Intrinsics.checkNotNullParameter(homeActivity2, "a");
                    Intent intentPutExtra = new Intent(homeActivity2, TvXuperActivity.class);
                    homeActivity2.startActivity(intentPutExtra.putExtra("stream_id", streamId2).putExtra("xp_completa", true));
                    return;
                }
                return;
            // Runs the adapter's more-listener only when one is set.
            case 20:
                Intrinsics.checkNotNullParameter((MovieAdapter) this.target, "this$0");
                ResultSupplier resultSupplier5 = ((MovieAdapter) this.target).getMoreListener();
                if (resultSupplier5 != null) {
                    resultSupplier5.invoke();
                    return;
                }
                return;
            // When the playing item cannot be focused now, focusPending records the request
            // instead of dropping it.
            case 21:
                List genreColors = MusEo.genreColors;
                Intrinsics.checkNotNullParameter((MusEo) this.target, "this$0");
                final MusEo musEo = (MusEo) this.target;
                if (!musEo.focusPlayingItem()) {
                    musEo.focusPending = true;
                    return;
                }
                return;
            case 27:
                int i12 = RadioKaiActivity.defaultIndex;
                Intrinsics.checkNotNullParameter((RadioKaiActivity) this.target, "this$0");
                final RadioKaiActivity radioKaiActivity = (RadioKaiActivity) this.target;
                radioKaiActivity.togglePlayback();
                return;
            // First removes any scheduled loadRunnable, so it cannot fire after this click. If the
            // loaded column differs from selectedColumn, the grid is filtered again with a
            // follow-up action; otherwise it calls focusGridRow(0, 0).
            case 28:
                int i13 = RejillaFlujoActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter((RejillaFlujoActivity) this.target, "this$0");
                final RejillaFlujoActivity rejillaFlujoActivity = (RejillaFlujoActivity) this.target;
                rejillaFlujoActivity.handler.removeCallbacks(rejillaFlujoActivity.loadRunnable);
                if (rejillaFlujoActivity.getLoadedColumn() != rejillaFlujoActivity.selectedColumn) {
                    rejillaFlujoActivity.filtrar(new RejillaFlujoAction(rejillaFlujoActivity, 2));
                    return;
                } else {
                    rejillaFlujoActivity.focusGridRow(0, 0);
                    return;
                }
            // Voice search: asks the system speech recognizer for free-form es-ES input with the
            // channel prompt, launched through the activity's voiceLauncher.
            default:
                int i14 = SearchLiveActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter((SearchLiveActivity) this.target, "this$0");
                final SearchLiveActivity searchLiveActivity = (SearchLiveActivity) this.target;
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", "es-ES");
                intent.putExtra("android.speech.extra.PROMPT", searchLiveActivity.getString(R.string.voice_prompt_channel));
                try {
                    searchLiveActivity.getVoiceLauncher().launch(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(searchLiveActivity, searchLiveActivity.getString(R.string.voice_unavailable), Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }
}
