/*
 * Bundles many unrelated one-argument callbacks into a single Function1, where caseId picks the
 * branch that invoke runs, and first and second hold the objects that branch captured. Each branch
 * casts the incoming argument and the two captured objects to the types it expects, so the caseId
 * has to match the kind of objects passed to the constructor. Branches either return Unit after a
 * side effect, such as saving a setting, starting an activity or rebinding views, or return a
 * computed value such as a sort key or a freshly built view. Any caseId without its own branch
 * falls through to the default branch, which treats the argument as a player menu option.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeSourceElementFactory;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import coil.request.ImageRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.DeportesActivity;
import com.lantatix.canales.EventosActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.worldtv.DeportesWtActivity;
import com.lantatix.canales.temas.worldtv.PlayerVivoWt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import java.util.Collection;

/**
 * Unchecked casts are used throughout because the same two Object fields carry different types
 * depending on caseId.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
    public final class ActionCallback2
    extends Lambda implements Function1 {
        // Selects the branch in invoke and is fixed for the lifetime of the instance.
        public final int caseId;
        // First captured object, whose type depends on caseId, for example a SettingAccessor, a
        // List or an activity.
        public final Object first;
        // Second captured object, often the activity or data the branch acts on.
        public final Object second;

        // The int sits between the two objects in the parameter order, so obj becomes first and
        // obj2 becomes second.
        public ActionCallback2(Object obj, int i, Object obj2) {
            // Declares an arity of 1 to Lambda, which matches the single argument that invoke
            // takes.
            super(1);
            this.caseId = i;
            this.first = obj;
            this.second = obj2;
        }

        @Override
        public final Object invoke(Object tmp) {
            // Each branch reads tmp differently, as an index, a result enum, a Context or a View,
            // depending on what the caller passes for that caseId.
            switch (this.caseId) {
                case 2: {
                    int value = ((Number)tmp).intValue();
                    SettingAccessor setting = (SettingAccessor)this.first;
                    // The setter only runs when the value actually changes, so picking the current
                    // value again neither writes nor triggers onSettingChanged. For example, if
                    // the getter returns 3 and tmp is 3, nothing happens; if tmp is 5, setter(5)
                    // runs and then the activity is notified.
                    if (value != ((Number)setting.getter.invoke()).intValue()) {
                        setting.setter.invoke(Integer.valueOf(value));
                        AjustesActivity.onSettingChanged((AjustesActivity)this.second);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    int index = ((Number)tmp).intValue();
                    String string_1 = (String)((List)this.first).get(index);
                    // A null string or a key missing from the map yields Integer.MAX_VALUE, so
                    // such entries sort after every mapped entry when this is used as a sort key.
                    Integer order = string_1 != null ? (Integer)((HashMap)this.second).get(string_1) : null;
                    return (order == null) ? Integer.MAX_VALUE : order;
                }
                case 4: {
                    AppFeatures appFeatures = (AppFeatures)tmp;
                    Intrinsics.checkNotNullParameter(appFeatures, "t");
                    // Stores the chosen item's version name as the theme, then relaunches the app
                    // so the new theme applies.
                    String id = appFeatures.getVersionName();
                    ((SettingsStore)this.first).setTheme(id);
                    Activity activity = (Activity)this.second;
                    Intrinsics.checkNotNullParameter(activity, "a");
                    PackageManager packageManager = activity.getPackageManager();
                    // The leanback launch intent is tried first and the regular launch intent only
                    // when it is null. If neither exists, the theme is still saved but no relaunch
                    // happens.
                    Intent fill = packageManager.getLeanbackLaunchIntentForPackage(activity.getPackageName());
                    if (fill == null) {
                        fill = packageManager.getLaunchIntentForPackage(activity.getPackageName());
                    }
                    if (fill != null) {
                        // The current activity finishes only after the restart intent has been
                        // sent.
                        activity.startActivity(fill.addFlags(268468224));
                        activity.finish();
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    int index = ((Number)tmp).intValue();
                    Match match = (Match)this.first;
                    // An index outside match.channels throws from List.get before anything is
                    // launched.
                    LiveStream liveStream = (LiveStream)match.channels.get(index);
                    Category7 match2 = match.extras;
                    DeportesActivity deportesActivity = (DeportesActivity)this.second;
                    // Teams are remembered only for a live match that has extras, passing short
                    // names when pickName chooses them.
                    Category7 pendingMatch = (match2 != null && match.live) ? match2 : null;
                    if (pendingMatch != null) {
                        String[] strArray = new String[]{SportsHelper.pickName(pendingMatch.home.shortName, pendingMatch.home.name), SportsHelper.pickName(pendingMatch.away.shortName, pendingMatch.away.name)};
                        SportsHelper.markPendingTeams(deportesActivity, CollectionsKt.listOf(strArray), liveStream.getStreamId());
                    }
                    long streamId = liveStream.getStreamId();
                    Intrinsics.checkNotNullParameter(deportesActivity, "a");
                    boolean modernTheme = false;
                    // Any failure while resolving the theme is swallowed and leaves modernTheme
                    // false, so LiveActivity is used as the fallback.
                    try {
                        if (ThemeManager.resolveTheme(new SettingsStore(deportesActivity)).getConfig() == SourceType.MODERNO) {
                            modernTheme = true;
                        }
                    }
                    catch (Throwable throwable) {}
                    Class<?> clazz = modernTheme ? LiveTvActivity.class : LiveActivity.class;
                    Intent intent = new Intent(deportesActivity, clazz);
                    // A negative stream id is left out of the intent rather than passed along.
                    if (streamId >= 0L) {
                        intent.putExtra("stream_id", streamId);
                    }
                    deportesActivity.startActivity(intent);
                    return Unit.INSTANCE;
                }
                case 6: {
                    long l = ((Number)tmp).longValue();
                    DeportesWtActivity deportesWtActivity = (DeportesWtActivity)this.second;
                    // The comparison is by reference, so a callback created for an older streams
                    // list does nothing once the activity has replaced that list.
                    if ((List)this.first != deportesWtActivity.streams) {
                        return Unit.INSTANCE;
                    }
                    ViewGroup viewGroup = deportesWtActivity.rowsView;
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filas");
                        throw null;
                    }
                    int childCount = viewGroup.getChildCount();
                    // Walks only the child views currently attached to the rows view, not the
                    // whole list, so off-screen rows are picked up later by normal binding.
                    for (int i = 0; i < childCount; ++i) {
                        ViewGroup viewGroup_1 = deportesWtActivity.rowsView;
                        if (viewGroup_1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("filas");
                            throw null;
                        }
                        View view = viewGroup_1.getChildAt(i);
                        RecyclerView view2 = deportesWtActivity.rowsView;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("filas");
                            throw null;
                        }
                        // Children being removed or not yet bound report a negative adapter
                        // position and are skipped.
                        int pos = view2.getChildAdapterPosition(view);
                        if (pos < 0) continue;
                        // getOrNull guards against an adapter position past the end of the streams
                        // list.
                        LiveStream rowStream = (LiveStream)CollectionsKt.getOrNull(deportesWtActivity.streams, pos);
                        if (rowStream == null || rowStream.getStreamId() != l) continue;
                        Intrinsics.checkNotNull(view);
                        // Rebinds only the card whose stream id equals the id passed in, so a
                        // single status change refreshes just the matching visible row or rows.
                        deportesWtActivity.bindCard(view, (LiveStream)deportesWtActivity.streams.get(pos));
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    int index = ((Number)tmp).intValue();
                    LiveMatch liveMatch = (LiveMatch)this.second;
                    LiveStream liveStream = ((LabeledStream)liveMatch.entries.get(index)).stream;
                    ElegirMiareaActivity elegirMiareaActivity = (ElegirMiareaActivity)this.first;
                    // buildStreamUrls returns a pair of strings that is passed back with the match
                    // title as the activity's result.
                    Pair2 nombres = ElegirMiareaActivity.buildStreamUrls(elegirMiareaActivity, liveStream);
                    elegirMiareaActivity.returnResult(liveMatch.title, (String)nombres.first, (String)nombres.second);
                    return Unit.INSTANCE;
                }
                case 9: {
                    SaveResult result = (SaveResult)tmp;
                    Intrinsics.checkNotNullParameter(result, "res");
                    NicknameScreen nicknameScreen = (NicknameScreen)this.first;
                    // A result that arrives after the screen has left the saving step is ignored,
                    // so a late callback cannot overwrite newer UI state.
                    if (nicknameScreen.step == SaveStatus.GUARDANDO) {
                        String nick = NicknameScreen.spaceLetters((String)this.second);
                        // The result ordinal picks the message: 0 means saved and shared, 1 means
                        // saved while offline, 2 means the nickname was rejected, and 3 means
                        // saved but sent later. Any other ordinal changes nothing.
                        switch (result.ordinal()) {
                            case 0: {
                                NicknameScreen.showDone(nicknameScreen, TextFormat.concat("\u00a1Listo, ", nick, "!"), "Ya sales en los r\u00e9cords de todas las TVs", 2.5f);
                                break;
                            }
                            case 1: {
                                NicknameScreen.showDone(nicknameScreen, "Guardado, ".concat(nick), "Ahora no hay internet: tus r\u00e9cords se mandan solos cuando vuelva", 4.0f);
                                break;
                            }
                            case 2: {
                                // A rejected nickname returns the screen to the nickname-entry
                                // step with an error message, a message timer of 4.0 and the NO
                                // sound, instead of the done view.
                                nicknameScreen.step = SaveStatus.APODO;
                                nicknameScreen.message = "Ese apodo no se puede usar. Prueba otro";
                                nicknameScreen.messageTimer = 4.0f;
                                nicknameScreen.host.playSound(SoundEffect.NO, 1.0f);
                                break;
                            }
                            case 3: {
                                NicknameScreen.showDone(nicknameScreen, "Guardado, ".concat(nick), "Se mandar\u00e1 a las otras TVs un poco m\u00e1s tarde", 4.0f);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    ChannelEntry3 statusPriorized = (ChannelEntry3)tmp;
                    Intrinsics.checkNotNullParameter(statusPriorized, "it");
                    String key = EventosActivity.keyFor(statusPriorized);
                    Integer integer = (Integer)((Map)this.first).get(key);
                    // Keys missing from the map default to 1.
                    return integer != null ? integer : Integer.valueOf(1);
                }
                case 11: {
                    String row = (String)tmp;
                    Intrinsics.checkNotNullParameter(row, "msg");
                    EventosActivity eventosActivity = (EventosActivity)this.second;
                    // Builds a text line for the message, centers it and appends it to the
                    // container at full width.
                    TextView textView = eventosActivity.makeText(row, 12.0f, -1711276033, false);
                    textView.setGravity(17);
                    ((LinearLayout)this.first).addView(textView, new LinearLayout.LayoutParams(-1, -2));
                    return Unit.INSTANCE;
                }
                case 13: {
                    // The clicked view is only null-checked; the item opened is the captured one.
                    Intrinsics.checkNotNullParameter((View)tmp, "it");
                    ((HomeActivity)this.first).openItem((ChannelItem)this.second);
                    return Unit.INSTANCE;
                }
                case 14: {
                    ImageRequest.Builder iq = (ImageRequest.Builder)tmp;
                    Intrinsics.checkNotNullParameter(iq, "$this$null");
                    // Turns off the crossfade for this image load and installs a listener
                    // (ContentBinder case 15) that receives both image views.
                    iq.crossfade(0);
                    ImageView imageView1 = (ImageView)this.first;
                    ImageView imageView2 = (ImageView)this.second;
                    iq.listener(new ContentBinder(imageView1, 15, imageView2));
                    return Unit.INSTANCE;
                }
                case 18: {
                    int i = ((Number)tmp).intValue();
                    PlayerView playerView = ((LiveActivity)this.first).playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    // The selected position is used as an index into the captured list of
                    // resize-mode values, so the list order must match the options shown.
                    playerView.setResizeMode(((Number)((List)this.second).get(i)).intValue());
                    return Unit.INSTANCE;
                }
                case 19: {
                    int i = ((Number)tmp).intValue();
                    PlayerView playerView = ((LiveTvActivity)this.first).playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    // Same mapping as the LiveActivity branch, applied to the LiveTvActivity
                    // player view.
                    playerView.setResizeMode(((Number)((List)this.second).get(i)).intValue());
                    return Unit.INSTANCE;
                }
                case 20: {
                    boolean startState = (Boolean)tmp;
                    VodHomeScreen vodScreen = (VodHomeScreen)this.first;
                    Context context = (HomeActivity)vodScreen.activity;
                    Class clazz = LifecycleScopes.playerActivityClass();
                    // Builds a movie playback intent for whichever player activity class
                    // LifecycleScopes chooses.
                    Intent intent = new Intent((HomeActivity)vodScreen.activity, clazz);
                    SettingsStore settings = vodScreen.getDataRepository();
                    String baseUrl = settings.getUser();
                    String authPath = settings.getPass();
                    VodStream tipo = (VodStream)this.second;
                    // The URL is built from the stored user and pass settings together with the
                    // item's id and extension.
                    intent.putExtra("url", HostCache.buildMovieUrl(baseUrl, authPath, tipo.getVodId(), tipo.getExt()));
                    intent.putExtra("title", tipo.getName());
                    intent.putExtra("id", tipo.getVodId());
                    intent.putExtra("kind", "movie");
                    // The boolean argument is forwarded as desde_cero, letting the caller choose
                    // between starting from the beginning or not.
                    intent.putExtra("desde_cero", startState);
                    context.startActivity(intent);
                    return Unit.INSTANCE;
                }
                case 22: {
                    Context context = (Context)tmp;
                    Intrinsics.checkNotNullParameter(context, "c");
                    // Acts as a view factory: a new TextureView is made on every call and returned
                    // even when preview is disabled, in which case it is left without a player.
                    TextureView textureView = new TextureView(context);
                    SectionHomeScreen homeState = (SectionHomeScreen)this.first;
                    if (homeState.previewEnabled) {
                        androidx.media3.exoplayer.ExoPlayer track = homeState.player;
                        LiveStream liveStream = (LiveStream)this.second;
                        // The player is set up only once per screen state. A player already held
                        // for this stream id is reused, and currentStream is set so the check
                        // further down does not restart it; otherwise a new player is created.
                        if (track == null) {
                            track = PlayerHolder.takePlayer(liveStream.getStreamId());
                            HomeActivity homeActivity = (HomeActivity)homeState.host;
                            if (track != null) {
                                homeState.currentStream = liveStream;
                            } else {
                                track = PlayerHolder.createPlayer(homeActivity);
                            }
                            homeState.player = track;
                            androidx.media3.exoplayer.ExoPlayer playerImpl = track;
                            // Preview playback is muted, has track type 3 disabled and caps video
                            // at 1280x720.
                            playerImpl.setVolume(0.0f);
                            androidx.media3.common.TrackSelectionParameters trackParams = playerImpl.getTrackSelectionParameters();
                            androidx.media3.common.TrackSelectionParameters.Builder builder = trackParams.buildUpon().setTrackTypeDisabled(3, true);
                            builder.setMaxVideoSize(1280, 720);
                            playerImpl.setTrackSelectionParameters(builder.build());
                            HomeStateLambda fun_1 = new HomeStateLambda(homeState, 26);
                            HomeStateLambda ready2 = new HomeStateLambda(homeState, 27);
                            Intrinsics.checkNotNullParameter(homeActivity, "dueno");
                            // The watchdog gets two HomeStateLambda callbacks (cases 26 and 27)
                            // and is registered both as a player listener and as a lifecycle
                            // observer of the host activity, then stored on the state.
                            PlaybackWatchdog bs = new PlaybackWatchdog(homeActivity, playerImpl, fun_1, ready2);
                            playerImpl.addListener(bs);
                            homeActivity.getLifecycle().addObserver(bs);
                            homeState.watchdog = bs;
                            playerImpl.addListener(homeState.playerListener);
                        }
                        // Because the view was created in this call, it is always new here, so the
                        // player is attached to the most recently created surface.
                        if (homeState.textureView != textureView) {
                            homeState.textureView = textureView;
                            track.setVideoTextureView(textureView);
                        }
                        LiveStream current = homeState.currentStream;
                        // Playback restarts only when the requested stream differs from the
                        // current one, and the retry count is reset first. For example, a reused
                        // player already on stream 42 with request 42 skips play; a request for 43
                        // calls play.
                        if (current == null || current.getStreamId() != liveStream.getStreamId()) {
                            homeState.currentStream = liveStream;
                            homeState.retries = 0;
                            homeState.play(liveStream);
                        }
                    }
                    return textureView;
                }
                case 23: {
                    Context context = (Context)tmp;
                    Intrinsics.checkNotNullParameter(context, "c");
                    String key = (String)this.first;
                    FrameLayout layout;
                    if (key != null) {
                        // A non-null key produces a poster layout; a null key falls back to a
                        // backdrop drawn with the two shared gradient colors.
                        layout = StreamFactory.Companion.buildPosterLayout(context, key);
                    } else {
                        int[] colors = SectionHomeScreen.gradientColors;
                        layout = StreamFactory.buildBackdropLayout(context, null, colors[0], colors[1]);
                    }
                    return layout;
                }
                case 25: {
                    int value = ((Number)tmp).intValue();
                    HomeFeaturedScreen homeObserver = (HomeFeaturedScreen)this.first;
                    HomeActivity home = (HomeActivity)homeObserver.activity;
                    CatalogEntry dest = (CatalogEntry)this.second;
                    long entry = dest.id;
                    // Only a value of exactly 1 sets the final playMovie flag; 0 and every other
                    // value pass false.
                    boolean entry2 = value == 1;
                    String stream = dest.name;
                    String possible = dest.ext;
                    AppUtilsKt.playMovie(home, homeObserver.settings, entry, stream, possible, entry2);
                    return Unit.INSTANCE;
                }
                case 26: {
                    Intrinsics.checkNotNullParameter((View)tmp, "it");
                    ((Function1)((ContentRow)this.first).getProvider()).invoke((String)this.second);
                    return Unit.INSTANCE;
                }
                case 27: {
                    Context context = (Context)tmp;
                    Intrinsics.checkNotNullParameter(context, "it");
                    int startColor = ((int[])this.second)[0];
                    // The backdrop starts from the first color of the captured array and ends at a
                    // fixed color.
                    return StreamFactory.buildBackdropLayout(context, (String)this.first, startColor, -1292135);
                }
                case 28: {
                    String profileName = (String)tmp;
                    Intrinsics.checkNotNullParameter(profileName, "n");
                    List profiles = (List)this.first;
                    // Collects the color index of every existing profile so that a new profile can
                    // get an unused color.
                    ArrayList usedColors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(profiles, 10));
                    Iterator profileIterator = profiles.iterator();
                    while (profileIterator.hasNext()) {
                        usedColors.add(Integer.valueOf(((Profile)profileIterator.next()).color));
                    }
                    // First color index not used by any existing profile
                    Iterator indices = ArraysKt.getIndices(PerfilesActivity.avatarColors).iterator();
                    Object candidate;
                    do {
                        if (!indices.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = indices.next();
                    } while (usedColors.contains(((Number)candidate).intValue()));
                    Integer freeColor = (Integer)candidate;
                    int colorIndex;
                    if (freeColor != null) {
                        colorIndex = freeColor;
                    } else {
                        // When no color is free, the color is chosen by profile count modulo 6.
                        // For example, 7 profiles give index 1.
                        colorIndex = profiles.size() % 6;
                    }
                    Iterator iterator2 = profiles.iterator();
                    // The new id is the largest existing id plus one, so an empty profile list
                    // throws NoSuchElementException here before anything is saved. For example,
                    // ids [1, 4, 2] give 5.
                    if (!iterator2.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    int maxId = ((Profile)iterator2.next()).id;
                    while (iterator2.hasNext()) {
                        int token = ((Profile)iterator2.next()).id;
                        if (maxId < token) {
                            maxId = token;
                        }
                    }
                    int newId = maxId + 1;
                    Profile profile = new Profile(newId, profileName, colorIndex, false, "");
                    PerfilesActivity activity = (PerfilesActivity)this.second;
                    SettingsStore prefs = activity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // Saves a new list that is the existing profiles with the new one appended,
                    // then refreshes the list and opens the menu for the new profile id.
                    prefs.saveProfiles((ArrayList) CollectionsKt.plus((Collection) profiles, profile));
                    activity.refreshProfiles(newId);
                    activity.showProfileMenu(newId);
                    return Unit.INSTANCE;
                }
                default: {
                    int option = ((Number)tmp).intValue();
                    PlayerVivoWt playerVivoWt = (PlayerVivoWt)this.first;
                    // Menu option 0 reloads, 1 replays from position 0, and 2 sends a stream
                    // report from a coroutine; any other option does nothing.
                    switch (option) {
                        case 0: {
                            playerVivoWt.reload();
                            break;
                        }
                        case 1: {
                            playerVivoWt.playFrom(0L);
                            break;
                        }
                        case 2: {
                            CoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(playerVivoWt);
                            // The report is launched in the activity's lifecycle scope, so it is
                            // tied to that activity's lifecycle instead of blocking the click.
                            BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StreamReportSender(playerVivoWt, (LiveStream)this.second));
                            break;
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        }
    }
