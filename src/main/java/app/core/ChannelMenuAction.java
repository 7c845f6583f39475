/*
 * Dispatches one home-screen menu action, chosen by the integer kind given at construction,
 * against the owning SectionHomeScreen each time invoke runs. A kind either starts an activity
 * from the owner's HomeActivity, hands an action to owner.resetAndRun, or computes a display value
 * such as a label, a count, a StyledText badge or a Boolean. Wrapper kinds point at a sibling
 * kind: 2 runs 1, 4 runs 3, 6 runs 5, 9 runs 8, 16 runs 15, 21 runs 20, 26 runs 25 and 31 runs 30.
 * Value kinds read shared owner state such as channelRepo, streams, countryPairs and the history
 * entries. Several of them return null while that state is not loaded.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.original.AgendaPaginaEo;
import com.lantatix.canales.temas.original.DepEo;
import com.lantatix.canales.temas.original.NetEo;
import com.lantatix.canales.temas.original.PosicionesEo;
import com.ziontv.tv.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * Built with arity 0, so invoke takes no arguments and every input comes from kind and owner.
 */
public final class ChannelMenuAction extends Lambda implements ResultSupplier {
   /**
    * Selects the branch in invoke; kind 29, negative values and values above 31 all fall to the
    * default badge branch.
    */
   public final int kind;
   /**
    * Screen whose activity, repositories and resetAndRun the branches use; wrapper kinds pass this
    * same owner to the action they build.
    */
   public final SectionHomeScreen owner;

   public ChannelMenuAction(SectionHomeScreen owner, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // Never set to true, so kind 27 yields false when the repository has no streams and nothing
      // is playing.
      boolean flag = false;
      // Stays null; value kinds return it when the state they read is missing.
      Object result = null;
      Unit unit = Unit.INSTANCE;
      String liveChannelState = null;
      switch (this.kind) {
         case 0: {
            HomeActivity ctx = (HomeActivity)this.owner.activity;
            int netFlag = NetEo.DEFAULT_FLAG;
            // Kinds 15, 20 and 25 use this same launcher and differ only in the string passed to
            // createNetIntent.
            ctx.startActivity(AppHelpers.createNetIntent(ctx, "pelis"));
            return unit;
         }
         case 1: {
            HomeActivity ctx = (HomeActivity)this.owner.activity;
            int agendaFlag = AgendaPaginaEo.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(ctx, "c");
            // The false extra is what separates this launch from kind 3, which opens the same
            // AgendaPaginaEo with true.
            Intent intent = new Intent(ctx, AgendaPaginaEo.class).putExtra("eo_agenda_resultados", false);
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
            ctx.startActivity(intent);
            return unit;
         }
         case 2:
            // Kind 1 is not started directly but passed through resetAndRun; the other wrapper
            // kinds follow this same pattern.
            this.owner.resetAndRun(new ChannelMenuAction(this.owner, 1));
            return unit;
         case 3: {
            HomeActivity ctx = (HomeActivity)this.owner.activity;
            int agendaFlag = AgendaPaginaEo.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(ctx, "c");
            Intent intent = new Intent(ctx, AgendaPaginaEo.class).putExtra("eo_agenda_resultados", true);
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
            ctx.startActivity(intent);
            return unit;
         }
         case 4:
            this.owner.resetAndRun(new ChannelMenuAction(this.owner, 3));
            return unit;
         case 5: {
            HomeActivity ctx = (HomeActivity)this.owner.activity;
            HomeActivity host = (HomeActivity)this.owner.activity;
            ctx.startActivity(new Intent(host, PosicionesEo.class));
            return unit;
         }
         case 6:
            this.owner.resetAndRun(new ChannelMenuAction(this.owner, 5));
            return unit;
         case 7:
            AppUiUtils.finishAffinityCompat((HomeActivity)this.owner.activity);
            return unit;
         case 8: {
            ApiRepository instance = ApiRepository.INSTANCE;
            ApiRepository.openGames((HomeActivity)this.owner.activity, null);
            return unit;
         }
         case 9:
            this.owner.resetAndRun(new ChannelMenuAction(this.owner, 8));
            return unit;
         case 10: {
            // With no repository or no groups the search is skipped and the title handed to
            // PlayChannelAction stays null.
            LiveChannelData repo = this.owner.channelRepo;
            if (repo != null) {
               Iterable groups = repo.groups;
               if (groups != null) {
                  // Find the first group holding the favourites entry
                  Iterator groupIterator = groups.iterator();
                  Object found;
                  outer:
                  while (true) {
                     // Running out of groups ends the search with found set to null.
                     if (!groupIterator.hasNext()) {
                        found = null;
                        break;
                     }
                     found = groupIterator.next();
                     List entries = ((ChannelGroup16)found).entries;
                     // Groups with no entries are skipped before an entry iterator is created.
                     if (entries instanceof Collection && entries.isEmpty()) {
                        continue;
                     }
                     Iterator entryIterator = entries.iterator();
                     // Scans the group's entries until one is named exactly as the favourites
                     // label; running out of entries jumps through the labelled continue to the
                     // next group. For example, a group A without the entry followed by a group B
                     // holding it yields B's title.
                     do {
                        if (!entryIterator.hasNext()) {
                           continue outer;
                        }
                     } while (!Intrinsics.areEqual(((ChannelEntry4)entryIterator.next()).name, "⭐  Favoritos"));
                     break;
                  }
                  // found is null only when no group matched, so the check below leaves
                  // liveChannelState null in that case.
                  ChannelGroup16 group = (ChannelGroup16)found;
                  if (group != null) {
                     liveChannelState = group.title;
                  }
               }
            }
            // The favourites label and the matched group's title, possibly null, go to
            // PlayChannelAction with mode 1; kind 19 repeats this branch step for step.
            this.owner.resetAndRun(new PlayChannelAction(this.owner, "⭐  Favoritos", liveChannelState, 1));
            return unit;
         }
         case 11:
            // getClass is called only for its null check on owner, which throws before the launch
            // if owner is null.
            this.owner.getClass();
            this.owner.resetAndRun(new LaunchAction(this.owner, "lat", 2));
            return unit;
         case 12: {
            // Only the first history entry is used; an empty history returns an empty string, not
            // null.
            CatalogItem3 entry = (CatalogItem3)CollectionsKt.firstOrNull(SectionHomeScreen.loadHistoryEntries(this.owner));
            // The entry name passes through GenreUtils.stripYearSuffix before it is formatted into
            // the string resource.
            return entry != null ? this.owner.getText(R.string.eo_te_quedaste_fmt, GenreUtils.stripYearSuffix(entry.name)) : "";
         }
         case 13: {
            // A history of 3 entries returns a StyledText holding the plural text for 3; with no
            // entries count becomes null and the branch returns null.
            int size = SectionHomeScreen.loadHistoryEntries(this.owner).size();
            Number count = size;
            if (size <= 0) {
               count = null;
            }
            if (count != null) {
               String text = this.owner.getQuantityText(R.plurals.eo_n_a_medias, count.intValue());
               result = new StyledText(-680437, text, -15658735);
            }
            return result;
         }
         case 14:
            // Clamps the history size into 1..8, so 0 entries gives 1, 5 gives 5 and 12 gives 8.
            return RangesKt.coerceIn(SectionHomeScreen.loadHistoryEntries(this.owner).size(), 1, 8);
         case 15: {
            HomeActivity ctx = (HomeActivity)this.owner.activity;
            int netFlag = NetEo.DEFAULT_FLAG;
            ctx.startActivity(AppHelpers.createNetIntent(ctx, "seguir"));
            return unit;
         }
         case 16: {
            ChannelMenuAction action = new ChannelMenuAction(this.owner, 15);
            int[] itemIds = SectionHomeScreen.ITEM_IDS;
            this.owner.resetAndRun(action);
            return unit;
         }
         case 17:
            // Null while channelRepo is unset, otherwise true when the owner has at least one
            // favourite stream.
            return this.owner.channelRepo != null ? Boolean.valueOf(!this.owner.getFavoriteStreams().isEmpty()) : result;
         case 18: {
            int[] itemIds = SectionHomeScreen.ITEM_IDS;
            // Counts favourite streams without checking whether channelRepo is set.
            return this.owner.getQuantityText(R.plurals.eo_n_canales, this.owner.getFavoriteStreams().size());
         }
         case 19: {
            LiveChannelData repo = this.owner.channelRepo;
            if (repo != null) {
               Iterable groups = repo.groups;
               if (groups != null) {
                  // Find the first group holding the favourites entry
                  Iterator groupIterator = groups.iterator();
                  Object found;
                  outer:
                  while (true) {
                     if (!groupIterator.hasNext()) {
                        found = null;
                        break;
                     }
                     found = groupIterator.next();
                     List entries = ((ChannelGroup16)found).entries;
                     if (entries instanceof Collection && entries.isEmpty()) {
                        continue;
                     }
                     Iterator entryIterator = entries.iterator();
                     do {
                        if (!entryIterator.hasNext()) {
                           continue outer;
                        }
                     } while (!Intrinsics.areEqual(((ChannelEntry4)entryIterator.next()).name, "⭐  Favoritos"));
                     break;
                  }
                  ChannelGroup16 group = (ChannelGroup16)found;
                  if (group != null) {
                     liveChannelState = group.title;
                  }
               }
            }
            this.owner.resetAndRun(new PlayChannelAction(this.owner, "⭐  Favoritos", liveChannelState, 1));
            return unit;
         }
         case 20: {
            HomeActivity ctx = (HomeActivity)this.owner.activity;
            int netFlag = NetEo.DEFAULT_FLAG;
            ctx.startActivity(AppHelpers.createNetIntent(ctx, "milista"));
            return unit;
         }
         case 21: {
            ChannelMenuAction action = new ChannelMenuAction(this.owner, 20);
            int[] itemIds = SectionHomeScreen.ITEM_IDS;
            this.owner.resetAndRun(action);
            return unit;
         }
         case 22:
            // Returns null until countryPairs is set; after that, true when owner.streams has at
            // least one entry.
            return this.owner.countryPairs != null ? Boolean.valueOf(!this.owner.streams.isEmpty()) : result;
         case 23:
            // Plural count of owner.streams, computed whether or not countryPairs is set.
            return this.owner.getQuantityText(R.plurals.eo_n_emisoras, this.owner.streams.size());
         case 24:
            SectionHomeScreen.launchSection(this.owner, "radio", null, true, 2);
            return unit;
         case 25: {
            HomeActivity ctx = (HomeActivity)this.owner.activity;
            int netFlag = NetEo.DEFAULT_FLAG;
            ctx.startActivity(AppHelpers.createNetIntent(ctx, "vistos"));
            return unit;
         }
         case 26: {
            ChannelMenuAction action = new ChannelMenuAction(this.owner, 25);
            int[] itemIds = SectionHomeScreen.ITEM_IDS;
            this.owner.resetAndRun(action);
            return unit;
         }
         case 27: {
            LiveChannelData repo = this.owner.channelRepo;
            // Null when channelRepo is unset; otherwise true if the repository lists any stream or
            // a stream is current, so an empty allStreams with a current stream still gives true.
            return repo != null ? Boolean.valueOf(!repo.allStreams().isEmpty() || this.owner.getCurrentStream() != null ? true : flag) : result;
         }
         case 28: {
            int[] itemIds = SectionHomeScreen.ITEM_IDS;
            LiveStream stream = this.owner.getCurrentStream();
            String text;
            // Text priority: the current stream's name, then a channel count from the repository,
            // then the loading string when no repository exists.
            if (stream != null) {
               text = this.owner.getText(R.string.eo_viendo_fmt, stream.getName());
            } else {
               LiveChannelData repo = this.owner.channelRepo;
               text = repo != null ? this.owner.getQuantityText(R.plurals.eo_n_canales, repo.allStreams().size()) : this.owner.getText(R.string.eo_cargando);
            }
            return text;
         }
         case 30: {
            // The original style's sports (DepEo), opened from the shortcut row through kind 31.
            HomeActivity ctx = (HomeActivity)this.owner.activity;
            ctx.startActivity(new Intent(ctx, DepEo.class));
            return unit;
         }
         case 31:
            this.owner.resetAndRun(new ChannelMenuAction(this.owner, 30));
            return unit;
         // The badge text is built before the check but returned only when channelRepo is set;
         // otherwise the branch returns null.
         default: {
            Object[] formatArgs = new Object[0];
            int[] itemIds = SectionHomeScreen.ITEM_IDS;
            String text = this.owner.getText(R.string.eo_en_vivo_sello, formatArgs);
            StyledText badge = new StyledText(-2024120, text, -1);
            return this.owner.channelRepo != null ? badge : result;
         }
      }
   }
}
