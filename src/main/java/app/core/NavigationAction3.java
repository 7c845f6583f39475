/*
 * Builds and runs one deferred navigation step for a SectionHomeScreen, with its kind chosen by
 * which constructor was used. The first path makes a player intent from title, url and favorite
 * through AppUtils and starts it from the screen's context. The second path checks title against
 * LiveListBuilder's excluded tags. A title that is not excluded, or is null, plays through
 * PlayChannelAction, and an excluded one goes to LaunchAction. Both pass through resetAndRun. When
 * favorite is set, the play origin becomes the title of the group holding the favourites entry,
 * not the channel title.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred navigation for SectionHomeScreen. Kind 0 opens a channel intent, and kind 1 plays or
 * launches url. invoke always returns Unit.INSTANCE.
 */
public final class NavigationAction3 extends Lambda implements ResultSupplier
{
    public final int kind;
    public final String title;
    public final boolean favorite;
    public final SectionHomeScreen owner;
    public final String url;

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        final boolean p = this.favorite;
        final String $channelName = this.title;
        final SectionHomeScreen this$0 = this.owner;
        final String $url = this.url;
        switch (kind) {
            case 0 -> {
                // The context must be a HomeActivity; any other type fails this cast with
                // ClassCastException.
                final Context context = (HomeActivity)this$0.context;
                final Intent openIntent = AppUtils.createPlayerIntent(context, $channelName, $url, p);
                context.startActivity(openIntent);
            }
            default -> {
                // A null title skips the exclusion check and takes the play path.
                if ($channelName == null || !LiveListBuilder.INSTANCE.getExcludedTags().contains($channelName)) {
                    String origen = $channelName;
                    if (p) {
                        final LiveChannelData channelRepo = this$0.channelRepo;
                        // With favorite set, the origin falls back to null unless a repository,
                        // its groups and a matching group all exist.
                        origen = null;
                        if (channelRepo != null) {
                            final Iterable groups = channelRepo.groups;
                            if (groups != null) {
                                // Finds the first group that holds the favourites entry
                                final Iterator iterator = groups.iterator();
                                Object found;
                                // The label lets the inner loop skip to the next group once a
                                // group's entries are exhausted; break leaves with found set to
                                // the first match.
                                groupSearch:
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                    final List entries = ((ChannelGroup16) found).entries;
                                    // Groups with no entries are passed over without building an
                                    // iterator.
                                    if (entries.isEmpty()) {
                                        continue;
                                    }
                                    final Iterator iterator2 = entries.iterator();
                                    do {
                                        if (!iterator2.hasNext()) {
                                            continue groupSearch;
                                        }
                                    } while (!Intrinsics.areEqual(((ChannelEntry4) iterator2.next()).name, "⭐  Favoritos"));
                                    break;
                                }
                                final ChannelGroup16 group = (ChannelGroup16) found;
                                if (group != null) {
                                    origen = group.title;
                                }
                            }
                        }
                    }
                    // Hands origen as the source; it is the plain title when favorite is false.
                    this$0.resetAndRun(new PlayChannelAction(this$0, $url, origen, 1));
                }
                else {
                    this$0.resetAndRun(new LaunchAction(this$0, $url, 0));
                }
            }
        }
        return unit;
    }

    /**
     * Owner before title selects the intent path; the next constructor swaps them to select the
     * play-or-launch path.
     */
    public NavigationAction3(final SectionHomeScreen owner, final String title, final String url, final boolean favorite) {
        super(0);
        this.kind = 0;
        this.owner = owner;
        this.title = title;
        this.url = url;
        this.favorite = favorite;
    }

    public NavigationAction3(final String title, final SectionHomeScreen owner, final String url, final boolean favorite) {
        super(0);
        this.kind = 1;
        this.title = title;
        this.owner = owner;
        this.url = url;
        this.favorite = favorite;
    }
}
