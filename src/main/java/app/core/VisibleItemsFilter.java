/*
 * Decides for each SectionSpec in source.sections whether it appears, and returns the kept ones,
 * in their original order, as a new list. A name with its own rule is judged by it: access flag,
 * games setting, region channels or catalog contents. Other names fall to a generic check of
 * whichever catalogs are present. Only when no rule decides, because the data it needs is null,
 * does allowedIds settle it, and a null set admits everything. create copies the captured inputs
 * into a fresh instance, and invoke runs that once.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import com.lantatix.canales.EventosHoyActivity;
import com.lantatix.canales.temas.googletv.VivoGtv;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.Unit;

// Suspend lambda that keeps the home sections which have something to show.
public final class VisibleItemsFilter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HomeSection source;
    /**
     * Gates musica, radio and karaoke directly, and conciertos before its catalog check.
     */
    public final boolean hasAccess;
    /**
     * Supplies movies, popular and per-name sections; while null, catalog-based rules leave the
     * decision open.
     */
    public final MovieCollection userCatalog;
    /**
     * Channel groups for the live-based rules; while null, those rules leave the decision open.
     */
    public final LiveChannelData regionInfo;
    /**
     * Fallback set of section names, consulted only for undecided sections; null admits all of
     * them.
     */
    public final Set allowedIds;

    public VisibleItemsFilter(final HomeSection source, final boolean hasAccess, final MovieCollection userCatalog, final LiveChannelData regionInfo, final Set allowedIds, final Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.hasAccess = hasAccess;
        this.userCatalog = userCatalog;
        this.regionInfo = regionInfo;
        this.allowedIds = allowedIds;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy built by create. The body has no suspension point, so the filtered
        // list is returned directly.
        return ((VisibleItemsFilter)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new VisibleItemsFilter(this.source, this.hasAccess, this.userCatalog, this.regionInfo, this.allowedIds, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before any work is done.
        AppUiUtils.rethrowFailure(result);
        final Iterable sections = this.source.sections;
        final ArrayList list = new ArrayList<>();
        for (final Object next : sections) {
            final SectionSpec sectionSpec = (SectionSpec)next;
            final String name = sectionSpec.name;
            // Null means undecided. It stays null when a rule's data is missing, and allowedIds
            // then settles it below.
            Boolean visible = null;
            final boolean hasAccess = this.hasAccess;
            final MovieCollection userCatalog = this.userCatalog;
            final LiveChannelData regionInfo = this.regionInfo;
            decided: {
                // String switch in hash form: each case re-checks the text with equals. A mismatch
                // only breaks out of the switch, so it reaches the generic rule, not the fallback.
                switch (name.hashCode()) {
                    case 3620012: {
                        if (name.equals("vivo")) {
                            visible = Boolean.TRUE;
                            break decided;
                        }
                        break;
                    }
                    case 106767924: {
                        if (!name.equals("pluto")) {
                            break;
                        }
                        // pluto is shown when findChannel finds a channel for plutoPattern in the
                        // region data; libres does the same with librePattern.
                        if (regionInfo != null) {
                            final kotlin.text.Regex filter = VivoGtv.plutoPattern;
                            visible = ViewModelFactory.findChannel(regionInfo, VivoGtv.plutoPattern) != null;
                        }
                        break decided;
                    }
                    case 116099: {
                        if (!name.equals("usa")) {
                            break;
                        }
                        if (regionInfo != null) {
                            final kotlin.text.Regex filter = VivoGtv.plutoPattern;
                            // usa and paises each ask hasChannels with their own key.
                            visible = ViewModelFactory.hasChannels("usa", regionInfo);
                        }
                        break decided;
                    }
                    case -1103016965: {
                        if (!name.equals("libres")) {
                            break;
                        }
                        if (regionInfo != null) {
                            final kotlin.text.Regex filter = VivoGtv.plutoPattern;
                            visible = ViewModelFactory.findChannel(regionInfo, VivoGtv.librePattern) != null;
                        }
                        break decided;
                    }
                    case -1062807844: {
                        if (!name.equals("musica")) {
                            break;
                        }
                        visible = hasAccess;
                        break decided;
                    }
                    case -1149113903: {
                        if (!name.equals("juegos")) {
                            break;
                        }
                        final ApiRepository instance = ApiRepository.INSTANCE;
                        visible = ApiRepository.isGamesEnabled();
                        break decided;
                    }
                    case 943419568: {
                        if (!name.equals("deportes")) {
                            break;
                        }
                        // deportes is shown when any group holds an entry that has at least one
                        // stream and whose name StreamFactory.isEventoCategory accepts. Empty
                        // groups and entries without streams are skipped. Example: groups [[X, no
                        // streams], [Y, two streams, accepted name]] stop at Y with true.
                        if (regionInfo != null) {
                            final List groups = regionInfo.groups;
                            boolean hasEvents;
                            found: {
                                if (!(groups instanceof Collection) || !groups.isEmpty()) {
                                    final Iterator iterator = groups.iterator();
                                    while (iterator.hasNext()) {
                                        final List channels = ((ChannelGroup16)iterator.next()).entries;
                                        if (channels instanceof Collection && channels.isEmpty()) {
                                            continue;
                                        }
                                        for (final ChannelEntry4 groupChannel : (List<ChannelEntry4>)channels) {
                                            if (!groupChannel.streams.isEmpty()) {
                                                final StreamFactory factory = EventosHoyActivity.CONST_SPEC;
                                                if (StreamFactory.isEventoCategory(groupChannel.name)) {
                                                    hasEvents = true;
                                                    break found;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when every group was checked without a match, or when
                                // there are no groups.
                                hasEvents = false;
                            }
                            visible = hasEvents;
                        }
                        break decided;
                    }
                    case -995679031: {
                        if (!name.equals("paises")) {
                            break;
                        }
                        if (regionInfo != null) {
                            final kotlin.text.Regex filter = VivoGtv.plutoPattern;
                            visible = ViewModelFactory.hasChannels("pais", regionInfo);
                        }
                        break decided;
                    }
                    case 108270587: {
                        if (!name.equals("radio")) {
                            break;
                        }
                        visible = hasAccess;
                        break decided;
                    }
                    case 106550401: {
                        if (!name.equals("pelis")) {
                            break;
                        }
                        // pelis and series look at different lists: movies for pelis, popular for
                        // series.
                        if (userCatalog != null) {
                            visible = !userCatalog.movies.isEmpty();
                        }
                        break decided;
                    }
                    case -936045084: {
                        if (!name.equals("karaoke")) {
                            break;
                        }
                        visible = hasAccess;
                        break decided;
                    }
                    case -1831942877: {
                        if (!name.equals("conciertos")) {
                            break;
                        }
                        // Without access conciertos is hidden even when catalog data is missing;
                        // with access it needs a non-empty catalog section under its name.
                        if (!hasAccess) {
                            visible = Boolean.FALSE;
                            break decided;
                        }
                        if (userCatalog != null) {
                            final CatalogRepository instance = CatalogRepository.INSTANCE;
                            visible = !CatalogRepository.getSection(name, userCatalog).isEmpty();
                        }
                        break decided;
                    }
                    case -905838985: {
                        if (!name.equals("series")) {
                            break;
                        }
                        if (userCatalog != null) {
                            visible = !userCatalog.popular.isEmpty();
                        }
                        break decided;
                    }
                    default: {
                        break;
                    }
                }
                // Sections without their own rule show when either catalog has content for them.
                if (userCatalog != null || regionInfo != null) {
                    boolean hasContent;
                    found: {
                        if (userCatalog != null) {
                            final CatalogRepository instance = CatalogRepository.INSTANCE;
                            // The live channel list is built only when the catalog is absent or
                            // has nothing under this name.
                            if (!CatalogRepository.getSection(name, userCatalog).isEmpty()) {
                                hasContent = true;
                                break found;
                            }
                        }
                        if (regionInfo != null) {
                            final LiveListBuilder instance = LiveListBuilder.INSTANCE;
                            hasContent = !LiveListBuilder.buildChannelList(name, regionInfo).isEmpty();
                        } else {
                            hasContent = false;
                        }
                    }
                    visible = hasContent;
                }
            }
            // Example: pelis with userCatalog null stays undecided, so it is kept when allowedIds
            // is null or contains pelis, and dropped otherwise.
            boolean show = false;
            if (visible != null) {
                show = visible;
            } else {
                final Set allowedIds = this.allowedIds;
                if (allowedIds == null || allowedIds.contains(name)) {
                    show = true;
                }
            }
            if (show) {
                list.add(next);
            }
        }
        return list;
    }
}
