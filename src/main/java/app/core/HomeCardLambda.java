/*
 * Implements many small callbacks in one function object, picking which one runs from a branch
 * number fixed at construction. Each branch works on the SectionHomeScreen held in home. Odd
 * branches 3 to 19 receive a StyleDescriptor and fill in its callbacks. The shape callback each of
 * them installs is another HomeCardLambda on the even branch just below it, so 3 uses 2, 5 uses 4,
 * and so on up to 19 using 18. Even branches take a number used as a rotation index and build or
 * show a hero card on the screen, through applyHero or the screen's show helpers. Branch 20 and
 * the default branch take a list and return text instead of Unit.
 */
package app.core;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Programa;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class HomeCardLambda extends Lambda implements Callback2 {
    /**
     * Selects the case that invoke runs. Values 0 to 20 each have their own case. Any other value
     * falls to the default case, which expects a List argument.
     */
    public final int branch;
    /**
     * Screen that every branch reads from and renders into. It is shared by the nested
     * HomeCardLambda instances that the style branches create.
     */
    public final SectionHomeScreen home;

    public HomeCardLambda(SectionHomeScreen home, int i) {
        // Arity 1: invoke always receives exactly one argument, whose expected type depends on
        // branch.
        super(1);
        this.branch = i;
        this.home = home;
    }

    /**
     * Casts the argument to the type its branch expects: a Number, a StyleDescriptor or a List. A
     * wrong type fails with ClassCastException. Style and list branches reject null through
     * Intrinsics, and number branches fail on null when they unbox.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                ((Number) obj).longValue();
                // The long value is read only for its cast and is ignored. The real work is posted
                // to the screen's handler, so PlaybackRunnable branch 4 runs later on the
                // handler's looper rather than inside this call.
                this.home.handler.post(new PlaybackRunnable(this.home, 4));
                return Unit.INSTANCE;
            case 1: {
                // Index used to rotate through the history entries.
                int intValue = ((Number) obj).intValue();
                SectionHomeScreen screen = this.home;
                List entries = SectionHomeScreen.loadHistoryEntries(screen);
                // With no history, the favourites hero is shown instead. This check also keeps the
                // modulo below from dividing by zero.
                if (entries.isEmpty()) {
                    SectionHomeScreen.showFavoritesHero(screen);
                } else {
                    // Wraps the index into the list, for example intValue 7 with 3 entries selects
                    // entry 1.
                    int size = intValue % entries.size();
                    SectionHomeScreen.showMediaHero(screen, entries, size, screen.getText(R.string.eo_te_quedaste), screen.getText(R.string.eo_seguir_viendo), true, false, 32);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ((Number) obj).intValue();
                Object[] formatArgs = new Object[0];
                int[] colors = SectionHomeScreen.gradientColors;
                SectionHomeScreen screen = this.home;
                // Passes the fixed title "⭐  Favoritos" and an empty format-argument array to
                // getText. The trailing 112 is handed to showChannelHero unchanged.
                SectionHomeScreen.showChannelHero(screen, screen.getText(R.string.eo_canales_favoritos, formatArgs), screen.getFavoriteStreams(), null, "⭐  Favoritos", null, false, 112);
                return Unit.INSTANCE;
            }
            case 3: {
                StyleDescriptor style = (StyleDescriptor) obj;
                // Throws if the descriptor is null, before any callback is assigned.
                Intrinsics.checkNotNullParameter(style, "$this$tarjeta");
                SectionHomeScreen screen = this.home;
                style.fillNormal = new ChannelMenuAction(screen, 17);
                style.fillPressed = new ChannelMenuAction(screen, 18);
                // The shape callback renders the favourites hero through branch 2.
                style.shape = new HomeCardLambda(screen, 2);
                style.strokeNormal = new ChannelMenuAction(screen, 19);
                return Unit.INSTANCE;
            }
            case 4:
                ((Number) obj).intValue();
                // Number ignored; the radio hero is shown unconditionally.
                SectionHomeScreen.showRadioHero(this.home);
                return Unit.INSTANCE;
            case 5: {
                StyleDescriptor style = (StyleDescriptor) obj;
                Intrinsics.checkNotNullParameter(style, "$this$tarjeta");
                SectionHomeScreen screen = this.home;
                style.fillNormal = new ChannelMenuAction(screen, 22);
                style.fillPressed = new ChannelMenuAction(screen, 23);
                // The shape callback is branch 4, which shows the radio hero.
                style.shape = new HomeCardLambda(screen, 4);
                style.strokeNormal = new ChannelMenuAction(screen, 24);
                return Unit.INSTANCE;
            }
            case 6: {
                ((Number) obj).intValue();
                int[] colors = SectionHomeScreen.gradientColors;
                SectionHomeScreen screen = this.home;
                // Live TV hero. If no default stream can be picked, a loading placeholder with the
                // live TV text is shown and nothing else is built.
                LiveStream stream = screen.pickDefaultStream();
                if (stream == null) {
                    screen.showLoading(screen.getText(R.string.eo_tv_vivo));
                    return Unit.INSTANCE;
                }
                // Guide data is looked up only when the EPG preference is on. Otherwise, and when
                // the lookup gives null, an empty list is used, so the searches below find
                // nothing.
                List programs = screen.prefs.isEpgEnabled() ? MatchSyncRepository.programsFor(stream) : null;
                if (programs == null) {
                    programs = EmptyList.INSTANCE;
                }
                Programa programa = MatchSyncRepository.currentProgram(programs);
                // First programme starting once the current one ends (or from now when there is none)
                Iterator it = programs.iterator();
                Object next;
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    // The threshold is the current programme's end, or the present time when there
                    // is no current programme. The loop stops at the first programme in list order
                    // starting at or after it. For example, if the current show ends at 21:00 and
                    // shows start at 20:00, 21:00 and 22:00, the 21:00 show is picked because the
                    // comparison is >=.
                    if (((Programa) next).getInicio() >= (programa != null ? programa.getFin() : System.currentTimeMillis())) {
                        break;
                    }
                }
                Programa nextPrograma = (Programa) next;
                String channelLabel = StreamExt.channelNumber(stream);
                // Channel text exists only when the stream has a channel number.
                String channelText = channelLabel != null ? screen.getText(R.string.eo_canal_fmt, channelLabel) : null;
                String titulo = programa != null ? programa.getTitulo() : null;
                HomeActivity homeActivity = (HomeActivity) screen.activity;
                String timeRange;
                if (programa != null) {
                    HashMap cache = MatchSyncRepository.cache;
                    // Time range is formatted as "start – end" using the activity's time
                    // formatting. It is null when there is no current programme.
                    timeRange = StringUtils3.concat(MatchSyncRepository.formatTime(homeActivity, programa.getInicio()), " – ", MatchSyncRepository.formatTime(homeActivity, programa.getFin()));
                } else {
                    timeRange = null;
                }
                // Joins only the non-null parts with "  ·  ". With no current programme, title and
                // range are both null, so details is just the channel text, or an empty string if
                // that is null too.
                String details = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{channelText, titulo, timeRange}), "  ·  ", "", "", -1, "...", null);
                String afterText = null;
                // Text after the current show comes from the next programme when one was found.
                if (nextPrograma != null) {
                    HashMap cache = MatchSyncRepository.cache;
                    afterText = screen.getText(R.string.eo_despues_fmt, MatchSyncRepository.formatTime(homeActivity, nextPrograma.getInicio()), nextPrograma.getTitulo());
                } else {
                    // Otherwise it falls back to the name of the stream's category from the
                    // channel repository. An empty string is used when the repository, the name
                    // map or the entry is missing, so afterText is never null.
                    LiveChannelData channelRepo = screen.channelRepo;
                    if (channelRepo != null) {
                        Map descriptions = channelRepo.categoryNames();
                        if (descriptions != null) {
                            afterText = (String) descriptions.get(stream.getCategoryId());
                        }
                    }
                    if (afterText == null) {
                        afterText = "";
                    }
                }
                // Card key built from the "vivo:" prefix and the stream id; applyHero receives it
                // as the card's identity.
                String cardKey = TextFormat.prefixedId("vivo:", stream.getStreamId());
                // Action branch 22 captures this stream so that selecting the card acts on it.
                ActionCallback2 action = new ActionCallback2(screen, 22, stream);
                String label = screen.getText(R.string.eo_kick_ultimo);
                String name = stream.getName();
                // Progress comes from the current programme. -1.0f is passed instead when there is
                // none.
                float progress = programa != null ? MatchSyncRepository.progress(programa) : -1.0f;
                // The trailing number and colour value are passed to FeaturedCard2 as given.
                screen.applyHero(new FeaturedCard2(cardKey, action, label, name, true, false, null, details, progress, -12877066, afterText, null, null, null, null, 0, null, 129120));
                return Unit.INSTANCE;
            }
            case 7: {
                StyleDescriptor style = (StyleDescriptor) obj;
                Intrinsics.checkNotNullParameter(style, "$this$tarjeta");
                SectionHomeScreen screen = this.home;
                style.fillNormal = new ChannelMenuAction(screen, 27);
                style.fillPressed = new ChannelMenuAction(screen, 28);
                // Unlike branches 3 and 5, this style also sets a disabled fill and takes its
                // stroke from HomeStateLambda instead of ChannelMenuAction.
                style.fillDisabled = new ChannelMenuAction(screen, 29);
                // The shape callback is branch 6, the live TV hero.
                style.shape = new HomeCardLambda(screen, 6);
                style.strokeNormal = new HomeStateLambda(screen, 0);
                return Unit.INSTANCE;
            }
            case 8: {
                // Index used to rotate through the sports topics.
                int intValue = ((Number) obj).intValue();
                SectionHomeScreen screen = this.home;
                ChannelBundle bundle = screen.channelSource;
                List items = bundle != null ? bundle.items : null;
                // A missing bundle or item list is treated as empty before filtering.
                List topics = SectionHomeScreen.filterChannels(items == null ? EmptyList.INSTANCE : items);
                // With no topics left, falls back to the channel group with key "dep" from the
                // repository.
                if (topics.isEmpty()) {
                    LiveChannelData channelRepo = screen.channelRepo;
                    if (channelRepo != null) {
                        ChannelGroup16 group = channelRepo.groupFor("dep");
                        if (group != null) {
                            String title = screen.getText(R.string.eo_canales_deportes);
                            ArrayList allStreams = new ArrayList();
                            Iterator it = group.entries.iterator();
                            while (it.hasNext()) {
                                // Collects the streams of every entry in the group into one list,
                                // in entry order.
                                CollectionsKt.addAll(allStreams, ((ChannelEntry4) it.next()).streams);
                            }
                            // Streams are gathered from every section of the group and may repeat.
                            // Only the first of each stream id is kept, in their
                            // original order.
                            HashSet seen = new HashSet();
                            ArrayList unique = new ArrayList();
                            for (Object next : allStreams) {
                                if (seen.add(((LiveStream) next).getStreamId())) {
                                    unique.add(next);
                                }
                            }
                            // Shows the group's deduplicated streams under the sports title and
                            // returns early, skipping the loading placeholder.
                            SectionHomeScreen.showChannelHero(screen, title, unique, "dep", null, screen.getText(R.string.eo_24_horas), true, 64);
                            return Unit.INSTANCE;
                        }
                    }
                    // Reached only when there is no repository or no "dep" group: shows a loading
                    // placeholder with the sports title.
                    screen.showLoading(screen.getText(R.string.eo_canales_deportes));
                } else {
                    // Picks a topic by wrapping the index, for example index 5 with 2 topics
                    // selects topic 1.
                    Topic topic = (Topic) topics.get(intValue % topics.size());
                    ChannelBundle currentBundle = screen.channelSource;
                    List currentItems = currentBundle != null ? currentBundle.items : null;
                    // Unfiltered item list, used below only to count live and other games.
                    List allTopics = currentItems != null ? currentItems : EmptyList.INSTANCE;
                    List events = SportsSchedule.games;
                    // Status string compared below against "canal", "pre", "in" and "post"; any
                    // other value takes the final else.
                    String status = SportsSchedule.statusNow(topic);
                    Pair2 teams = SportsSchedule.teamsOf(topic);
                    ChannelInfo2 homeTeam = (ChannelInfo2) teams.first;
                    ChannelInfo2 awayTeam = (ChannelInfo2) teams.second;
                    // A topic counts as a channel, not a match, when its status is "canal" or the
                    // away team has a blank name. Channel topics get a category headline and no
                    // team row.
                    boolean isChannel = Intrinsics.areEqual(status, "canal") || StringsKt.isBlank(awayTeam.name);
                    String homeTag = homeTeam.tag;
                    String awayTag;
                    String versusText;
                    // Shows "home - away" only when both team tags are non-null. If either is
                    // missing the plain text "vs" is used.
                    if (homeTag != null && (awayTag = awayTeam.tag) != null) {
                        versusText = StringUtils3.concat(homeTag, " - ", awayTag);
                    } else {
                        versusText = "vs";
                    }
                    String statusLabel;
                    // Finished games show the final-result text.
                    if (status.equals("post")) {
                        statusLabel = screen.getText(R.string.eo_final);
                    } else if (status.equals("pre")) {
                        // Upcoming games show today's start time plus detail text. Blank parts are
                        // dropped before joining with " · ", so an empty detail leaves just the
                        // time text.
                        Iterable parts = CollectionsKt.listOf(new String[]{screen.getText(R.string.eo_hoy_fmt, SportsSchedule.timeLabel(topic)), SportsSchedule.detailText(topic)});
                        ArrayList nonBlank = new ArrayList();
                        for (Object part : parts) {
                            if (!StringsKt.isBlank((String) part)) {
                                nonBlank.add(part);
                            }
                        }
                        statusLabel = CollectionsKt.joinToString(nonBlank, " · ", "", "", -1, "...", null);
                    } else if (status.equals("in")) {
                        // Live games combine the live text with the topic's resolved label, again
                        // dropping blank parts.
                        Iterable parts = CollectionsKt.listOf(new String[]{screen.getText(R.string.eo_en_vivo), topic.resolveLabel()});
                        ArrayList nonBlank = new ArrayList();
                        for (Object part : parts) {
                            if (!StringsKt.isBlank((String) part)) {
                                nonBlank.add(part);
                            }
                        }
                        statusLabel = CollectionsKt.joinToString(nonBlank, " · ", "", "", -1, "...", null);
                    } else {
                        // Any other status uses the topic's label, or the 24 hour text when that
                        // label is blank.
                        statusLabel = topic.resolveLabel();
                        if (StringsKt.isBlank(statusLabel)) {
                            statusLabel = screen.getText(R.string.eo_24_horas);
                        }
                    }
                    // Headline is the category for channel topics, otherwise "home vs away"; a
                    // blank detail is dropped from the summary.
                    String headline = isChannel ? topic.category : homeTeam.name + " vs " + awayTeam.name;
                    List scheduled = SportsSchedule.games;
                    Iterable headlineParts = CollectionsKt.listOf(new String[]{headline, SportsSchedule.detailText(topic)});
                    ArrayList nonBlankParts = new ArrayList();
                    for (Object part : headlineParts) {
                        if (!StringsKt.isBlank((String) part)) {
                            nonBlankParts.add(part);
                        }
                    }
                    String summary = CollectionsKt.joinToString(nonBlankParts, "  ·  ", "", "", -1, "...", null);
                    ArrayList matches = new ArrayList();
                    // Keeps every topic whose status is not "canal". Only these real games enter
                    // the counts.
                    Iterator it = allTopics.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (!Intrinsics.areEqual(SportsSchedule.statusNow((Topic) next), "canal")) {
                            matches.add(next);
                        }
                    }
                    int liveCount;
                    if (matches.isEmpty()) {
                        liveCount = 0;
                    } else {
                        liveCount = 0;
                        for (Object next : matches) {
                            // Counts the live ("in") games among them. The overflow check throws
                            // only if the count wraps past Integer.MAX_VALUE.
                            if (Intrinsics.areEqual(SportsSchedule.statusNow((Topic) next), "in") && ++liveCount < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // First signal of the topic, or null. It decides below whether a watch button
                    // is offered.
                    LiveStream stream = (LiveStream) CollectionsKt.firstOrNull(topic.signals);
                    // A cached background name for the topic key is used if present. An empty
                    // cached string counts as absent.
                    String backgroundName = (String) JsonConstants.cache.get(topic.key());
                    if (backgroundName == null || backgroundName.length() <= 0) {
                        backgroundName = null;
                    }
                    if (backgroundName == null) {
                        List names = screen.shownNames;
                        if (names.isEmpty()) {
                            backgroundName = null;
                        } else {
                            // Otherwise a name is chosen from the screen's shown names by the same
                            // rotation index.
                            backgroundName = (String) TextFormat.itemAt(intValue, names);
                            String backgroundKey = StringUtils3.concat("p:", backgroundName);
                            CrossfadeLayout backdrop = screen.crossfadeLayout;
                            if (backdrop == null) {
                                // Requires the screen's crossfade backdrop to be set before this
                                // branch runs; if it is not, this throws.
                                Intrinsics.throwUninitializedPropertyAccessException("fondo");
                                throw null;
                            }
                            // Avoid repeating the background that is already shown
                            if (Intrinsics.areEqual(backgroundKey, backdrop.getClave()) && names.size() > 1) {
                                backgroundName = (String) TextFormat.itemAt(intValue + 1, names);
                            }
                        }
                    }
                    // Uses "p:" plus the background name as the card key, or "dep" when no name
                    // was found.
                    String cardKey = backgroundName != null ? "p:".concat(backgroundName) : "dep";
                    ActionCallback2 action = new ActionCallback2(backgroundName, 23, screen);
                    boolean live = status.equals("in");
                    LinearLayout layout = null;
                    if (!isChannel) {
                        HomeActivity activity = (HomeActivity) screen.activity;
                        layout = new LinearLayout(activity);
                        // Horizontal row (0) with children centred vertically (16): home badge,
                        // versus text, then away badge.
                        layout.setOrientation(0);
                        layout.setGravity(16);
                        ViewStyler styler = screen.layoutFactory;
                        layout.addView(RecyclerFactory.teamBadge(activity, styler, homeTeam, 104));
                        TextView versus = screen.layoutFactory.createText(84, -1, versusText, 2, 1);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(styler.wrapContent, styler.wrapContent);
                        // Scaled margins on both sides keep the versus text spaced from the two
                        // badges.
                        layoutParams.setMarginStart(styler.scaled(30));
                        layoutParams.setMarginEnd(styler.scaled(30));
                        layout.addView(versus, layoutParams);
                        layout.addView(RecyclerFactory.teamBadge(activity, styler, awayTeam, 104));
                    }
                    // Games that are not live. For example, 5 items with 1 channel and 2 live give
                    // 4 games, so liveCount 2 and 2 others, finished games included. The value is
                    // floored at 0 before formatting.
                    int upcoming = matches.size() - liveCount;
                    String description = screen.getText(R.string.eo_dep_desc_fmt, liveCount, upcoming < 0 ? 0 : upcoming);
                    // Label and action for watching are both null when the topic has no signal, so
                    // no watch button is given.
                    String watchLabel = stream != null ? screen.getText(R.string.eo_ver_partido) : null;
                    OpenGameAction watchAction = stream != null ? new OpenGameAction(screen, topic, 1) : null;
                    // Live flag is true only for status "in"; progress is passed as 0.
                    screen.applyHero(new FeaturedCard2(cardKey, action, statusLabel, topic.title, live, false, layout, summary, 0.0f, 0, description, watchLabel, watchAction, null, null, 0, null, 123680));
                }
                return Unit.INSTANCE;
            }
            case 9: {
                StyleDescriptor style = (StyleDescriptor) obj;
                Intrinsics.checkNotNullParameter(style, "$this$tarjeta");
                SectionHomeScreen screen = this.home;
                // This style sets all four fills from HomeStateLambda. Its shape is branch 8, the
                // sports hero.
                style.fillNormal = new HomeStateLambda(screen, 1);
                style.fillPressed = new HomeStateLambda(screen, 2);
                style.fillDisabled = new HomeStateLambda(screen, 3);
                style.fillFocused = new HomeStateLambda(screen, 4);
                style.shape = new HomeCardLambda(screen, 8);
                style.strokeNormal = new HomeStateLambda(screen, 5);
                return Unit.INSTANCE;
            }
            case 10: {
                // Index used to rotate through the premieres.
                int intValue = ((Number) obj).intValue();
                SectionHomeScreen screen = this.home;
                List estrenos = (List) screen.categoryLists.get("estrenos");
                // At most the first ten items of the "estrenos" list are used. A missing list
                // counts as empty.
                List firstTen = CollectionsKt.take(estrenos != null ? estrenos : EmptyList.INSTANCE, 10);
                if (firstTen.isEmpty()) {
                    // With nothing to show, a loading placeholder with the films and series text
                    // appears; this also avoids a modulo by zero.
                    screen.showLoading(screen.getText(R.string.eo_pelis_series));
                } else {
                    // Index wraps within the up to ten items, for example index 13 with 10 items
                    // selects item 3.
                    SectionHomeScreen.showMediaHero(screen, firstTen, intValue % firstTen.size(), screen.getText(R.string.eo_estreno), null, false, true, 16);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                StyleDescriptor style = (StyleDescriptor) obj;
                Intrinsics.checkNotNullParameter(style, "$this$tarjeta");
                SectionHomeScreen screen = this.home;
                style.fillNormal = new HomeStateLambda(screen, 6);
                style.fillPressed = new HomeStateLambda(screen, 7);
                style.fillDisabled = new HomeStateLambda(screen, 8);
                style.fillFocused = new HomeStateLambda(screen, 9);
                // The shape callback is branch 10, the premieres hero.
                style.shape = new HomeCardLambda(screen, 10);
                style.strokeNormal = new HomeStateLambda(screen, 10);
                return Unit.INSTANCE;
            }
            case 12:
                ((Number) obj).intValue();
                // Same as branches 4 and 18: the number is ignored and the radio hero is shown.
                SectionHomeScreen.showRadioHero(this.home);
                return Unit.INSTANCE;
            case 13: {
                StyleDescriptor style = (StyleDescriptor) obj;
                Intrinsics.checkNotNullParameter(style, "$this$tarjeta");
                SectionHomeScreen screen = this.home;
                style.fillNormal = new HomeStateLambda(screen, 11);
                style.fillPressed = new HomeStateLambda(screen, 12);
                // The shape callback is branch 12, the radio hero.
                style.shape = new HomeCardLambda(screen, 12);
                style.strokeNormal = new HomeStateLambda(screen, 13);
                return Unit.INSTANCE;
            }
            case 14: {
                ((Number) obj).intValue();
                int[] colors = SectionHomeScreen.gradientColors;
                SectionHomeScreen screen = this.home;
                // Games card with the fixed key "juegos:fondo". It uses the games title as both
                // heading and label, and an open button wired to ChannelMenuAction branch 9. The
                // number is ignored.
                screen.applyHero(new FeaturedCard2("juegos:fondo", new ViewFactoryAction(false, screen), screen.getText(R.string.home_games), screen.getText(R.string.home_games), false, false, null, null, 0.0f, 0, screen.getText(R.string.eo_juegos_desc), screen.getText(R.string.eo_abrir), new ChannelMenuAction(screen, 9), null, null, 0, null, 123888));
                return Unit.INSTANCE;
            }
            case 15: {
                StyleDescriptor style = (StyleDescriptor) obj;
                Intrinsics.checkNotNullParameter(style, "$this$tarjeta");
                SectionHomeScreen screen = this.home;
                // The normal fill callback always answers true, whatever the state.
                style.fillNormal = () -> Boolean.TRUE;
                style.fillPressed = new HomeStateLambda(screen, 14);
                // The shape callback is branch 14, the games card.
                style.shape = new HomeCardLambda(screen, 14);
                style.strokeNormal = new HomeStateLambda(screen, 16);
                return Unit.INSTANCE;
            }
            case 16: {
                // Same steps as branch 1: rotate through history entries, or fall back to
                // favourites when there are none.
                int intValue = ((Number) obj).intValue();
                SectionHomeScreen screen = this.home;
                List entries = SectionHomeScreen.loadHistoryEntries(screen);
                if (entries.isEmpty()) {
                    SectionHomeScreen.showFavoritesHero(screen);
                } else {
                    int size = intValue % entries.size();
                    SectionHomeScreen.showMediaHero(screen, entries, size, screen.getText(R.string.eo_te_quedaste), screen.getText(R.string.eo_seguir_viendo), true, false, 32);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                StyleDescriptor style = (StyleDescriptor) obj;
                Intrinsics.checkNotNullParameter(style, "$this$tarjeta");
                SectionHomeScreen screen = this.home;
                style.fillNormal = new HomeStateLambda(screen, 17);
                style.fillPressed = new HomeStateLambda(screen, 18);
                style.fillDisabled = new HomeStateLambda(screen, 19);
                style.fillFocused = new HomeStateLambda(screen, 20);
                // The shape callback is branch 16, the history hero.
                style.shape = new HomeCardLambda(screen, 16);
                style.strokeNormal = new HomeStateLambda(screen, 21);
                return Unit.INSTANCE;
            }
            case 18:
                ((Number) obj).intValue();
                // Number ignored; the radio hero is shown.
                SectionHomeScreen.showRadioHero(this.home);
                return Unit.INSTANCE;
            case 19: {
                StyleDescriptor style = (StyleDescriptor) obj;
                Intrinsics.checkNotNullParameter(style, "$this$tarjeta");
                SectionHomeScreen screen = this.home;
                // Only the pressed fill, shape and stroke are set here. The other fill fields of
                // the descriptor keep whatever values they already had.
                style.fillPressed = new HomeStateLambda(screen, 22);
                style.shape = new HomeCardLambda(screen, 18);
                style.strokeNormal = new HomeStateLambda(screen, 23);
                return Unit.INSTANCE;
            }
            case 20:
                // The list must be non-null, but its contents are not used; the same fixed text is
                // returned every time.
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return this.home.getText(R.string.eo_sin_sustos);
            default: {
                // Reached for branch values outside 0 to 20.
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "l");
                // Returns the plural form chosen for the list's size, for example a 3-item list
                // selects the quantity form for 3.
                return this.home.getQuantityText(R.plurals.eo_n_titulos, list.size());
            }
        }
    }
}
