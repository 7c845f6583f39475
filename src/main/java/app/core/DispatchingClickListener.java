/*
 * Routes a click to one of many screen-specific actions, chosen by the kind code fixed at
 * construction. Each listener carries a target (usually the screen or dialog holder that built
 * it), an int value (most often the clicked row's position) and a payload object. onClick casts
 * these to the types its branch expects, and throws if a captured object that the branch checks is
 * null. Many branches first record the position on the target, and then navigate, play an episode
 * or pass the value to a callback.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.SearchActivity;
import com.lantatix.canales.SearchLiveActivity;
import com.lantatix.canales.SeriesDetailActivity;
import com.lantatix.canales.VodPlayerActivity;
import com.lantatix.canales.model.Episode;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.appletv.FichaSerieApple;
import com.lantatix.canales.temas.crvck.FichaSerieCrvck;
import com.lantatix.canales.temas.flujo.EspecialFlujoActivity;
import com.lantatix.canales.temas.flujo.EspecialListaFlujo;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.lantatix.canales.temas.ibopro.TemporadasIboProActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.lantatix.canales.temas.kai.AjustesKaiActivity;
import com.lantatix.canales.temas.latino.FichaSerieLatino;
import com.lantatix.canales.temas.master.FichaSerieMaster;
import com.lantatix.canales.temas.miarea.FichaSerieMiarea;
import com.lantatix.canales.temas.miarea.MultiMiareaActivity;
import com.lantatix.canales.temas.red.FichaSerieRed;
import com.lantatix.canales.temas.xuper.FichaSerieXuper;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DispatchingClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick: 0 to 27 have their own cases, and any other number falls
    * through to the season-episode branch at the end.
    */
   public final int kind;
   /**
    * The object the branch acts on, cast per kind: an activity, a screen, a dialog holder, a
    * player tile or, for kind 21, an optional callback that may be null.
    */
   public final Object target;
   /**
    * Meaning depends on kind: a list position for most branches, a string resource id for kind 13,
    * a search mode for kind 21 and a tile index for kind 27.
    */
   public final int value;
   /**
    * Second captured object, cast per kind to an entry, episode, stream, mode string, choice
    * callback or activity.
    */
   public final Object payload;

   /**
    * Takes the int value before the payload; the other constructor takes them in the reverse order
    * and fills the same fields.
    */
   public DispatchingClickListener(Object target, int value, Object payload, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
      this.payload = payload;
   }

   @Override
   public final void onClick(View view) {
      // Set only by kind 21, where a non-null result means the supplied callback ran and the
      // default search screen must not open.
      Object result = null;
      int value = this.value;
      Object payload = this.payload;
      Object target = this.target;
      switch (this.kind) {
         // Stores the clicked index and redraws the selection with the flag set to true before
         // invoking the entry's own action.
         case 0: {
            AjustesKaiActivity.Companion defaultIndex = AjustesKaiActivity.Companion;
            AjustesKaiActivity activity = (AjustesKaiActivity)target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            DetailEntry entry = (DetailEntry)payload;
            Intrinsics.checkNotNullParameter(entry, "$o");
            activity.selectedIndex = value;
            activity.updateSelection(true);
            entry.action.invoke();
            break;
         }
         // Kinds 1 to 11 share one pattern: close the dialog held by the target, then pass the
         // clicked position to the choice callback, so the dialog is already closed when the
         // callback runs.
         case 1: {
            DialogHolder holder = (DialogHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            ((Dialog)holder.dialog).dismiss();
            onChoose.invoke(value);
            break;
         }
         case 2: {
            DialogHolder holder = (DialogHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            ((Dialog)holder.dialog).dismiss();
            onChoose.invoke(value);
            break;
         }
         case 3: {
            DialogHolder holder = (DialogHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            ((Dialog)holder.dialog).dismiss();
            onChoose.invoke(value);
            break;
         }
         case 4: {
            DialogHolder holder = (DialogHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            ((Dialog)holder.dialog).dismiss();
            onChoose.invoke(value);
            break;
         }
         case 5: {
            DialogHolder holder = (DialogHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            ((Dialog)holder.dialog).dismiss();
            onChoose.invoke(value);
            break;
         }
         case 6: {
            DialogHolder holder = (DialogHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            holder.dialog.dismiss();
            onChoose.invoke(value);
            break;
         }
         case 7: {
            DialogHolder holder = (DialogHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            ((Dialog)holder.dialog).dismiss();
            onChoose.invoke(value);
            break;
         }
         case 8: {
            DialogHolder holder = (DialogHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            ((Dialog)holder.dialog).dismiss();
            onChoose.invoke(value);
            break;
         }
         case 9: {
            DialogHolder holder = (DialogHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            ((Dialog)holder.dialog).dismiss();
            onChoose.invoke(value);
            break;
         }
         case 10: {
            DialogHolder holder = (DialogHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            ((Dialog)holder.dialog).dismiss();
            onChoose.invoke(value);
            break;
         }
         case 11: {
            DialogHolder holder = (DialogHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            ((Dialog)holder.dialog).dismiss();
            onChoose.invoke(value);
            break;
         }
         // Opens the detail screen for a catalog entry. The group title is looked up by position
         // with a bounds-safe get, so a position past the end of menuItems stores an empty title
         // instead of throwing.
         case 12: {
            VodBrowseActivity browse = (VodBrowseActivity)target;
            Intrinsics.checkNotNullParameter(browse, "this$0");
            CatalogItem entry = (CatalogItem)payload;
            Intrinsics.checkNotNullParameter(entry, "$x");
            ItemGroup2 group = (ItemGroup2)CollectionsKt.getOrNull(browse.menuItems, value);
            String groupName = null;
            if (group != null) {
               groupName = group.name;
            }

            browse.selectedTitle = groupName == null ? "" : groupName;
            browse.lastStreamId = entry.id;
            // Content type 1 means series, and any other type is treated as a movie. The activity
            // class comes from the theme manager, with the stock detail screen passed as the
            // fallback.
            if (browse.getContentType() == 1) {
               Series series = new Series(entry.name, entry.id, entry.cover, null, null, null);
               Category2 category = ThemeManager.defaultDevice;
               Class activityClass = ThemeManager.resolveActivityClass(browse, DetailKind.FICHA_SERIE, SeriesDetailActivity.class);
               // Only id, name and cover reach the series screen; the other Series fields are
               // built as null and are not forwarded.
               browse.startActivity((new Intent((Context)browse, activityClass)).putExtra("series_id", series.getSeriesId()).putExtra("series_name", series.getName()).putExtra("series_poster", series.getCover()));
            } else {
               VodStream stream = new VodStream(entry.name, entry.id, entry.cover, null, entry.containerExtension, null, null, null);
               Category2 category = ThemeManager.defaultDevice;
               Class activityClass = ThemeManager.resolveActivityClass(browse, DetailKind.FICHA_PELI, MovieDetailActivity.class);
               // The movie screen also receives the container extension under ext.
               browse.startActivity((new Intent((Context)browse, activityClass)).putExtra("id", stream.getVodId()).putExtra("name", stream.getName()).putExtra("poster", stream.getPoster()).putExtra("ext", stream.getExt()));
            }
            break;
         }
         case 13: {
            int defaultIndex = EspecialFlujoActivity.DEFAULT_INDEX;
            Context context = (EspecialFlujoActivity)target;
            Intrinsics.checkNotNullParameter(context, "this$0");
            String mode = (String)payload;
            Intrinsics.checkNotNullParameter(mode, "$modo");
            // value is a string resource id here; its text becomes the list title.
            String label = context.getString(value);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            // The mode mas opens the grid screen; every other mode opens the list screen with that
            // mode as its theme and the resolved text as its name.
            if (Intrinsics.areEqual(mode, "mas")) {
               context.startActivity((new Intent(context, RejillaFlujoActivity.class)).putExtra("fj_modo", "mas"));
            } else {
               context.startActivity((new Intent(context, EspecialListaFlujo.class)).putExtra("fj_tema", mode).putExtra("fj_nombre", label));
            }
            break;
         }
         case 14: {
            int defaultIndex = FichaSerieApple.DEFAULT_INDEX;
            FichaSerieApple apple = (FichaSerieApple)target;
            Intrinsics.checkNotNullParameter(apple, "this$0");
            Episode episode = (Episode)payload;
            Intrinsics.checkNotNullParameter(episode, "$ep");
            // Remembers the clicked position, then passes playback to the shared helper with this
            // screen's prefs and series id.
            apple.pendingFocusIndex = value;
            ChannelStatusFormatter.playEpisode(apple, apple.getPrefs(), apple.seriesId, episode);
            break;
         }
         case 15: {
            int defaultIndex = FichaSerieCrvck.DEFAULT_INDEX;
            FichaSerieCrvck crvck = (FichaSerieCrvck)target;
            Intrinsics.checkNotNullParameter(crvck, "this$0");
            Episode episode = (Episode)payload;
            Intrinsics.checkNotNullParameter(episode, "$ep");
            // The position is stored even when the id is blank and nothing else happens.
            crvck.pendingResumeChapterId = value;
            // A blank episode id means there is nothing to play, so no prompt or player is
            // started.
            if (!StringsKt.isBlank(episode.getId())) {
               // A non-numeric id becomes -1; for example "12a" gives -1, which is then the key
               // for the progress and watched lookups.
               Long parsed = StringsKt.toLongOrNull(episode.getId());
               long episodeId;
               if (parsed != null) {
                  episodeId = parsed;
               } else {
                  episodeId = -1L;
               }

               SettingsStore prefs = crvck.prefs;
               // An unset prefs throws an uninitialized-property exception that names prefs.
               if (prefs == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefs");
                  throw null;
               }

               boolean resumable;
               // The resume prompt gets true only when saved progress exceeds 0.01 and the episode
               // is not in the watched set: progress 0.4 on an unwatched episode gives true, while
               // 0.005 or any watched episode gives false.
               if (prefs.getEpisodeProgress(crvck.getSeriesId(), episodeId) > 0.01F) {
                  SettingsStore watchedPrefs = crvck.prefs;
                  if (watchedPrefs == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("prefs");
                     throw null;
                  }

                  if (!watchedPrefs.getWatchedEpisodes(crvck.getSeriesId()).contains(episodeId)) {
                     resumable = true;
                  } else {
                     resumable = false;
                  }
               } else {
                  resumable = false;
               }

               // The prompt receives the resumable flag and an action that plays this episode with
               // its parsed id.
               Ac3Util.promptResume(crvck, resumable, new PlayEpisodeAction(crvck, episode, episodeId));
            }
            break;
         }
         case 16: {
            int defaultIndex = FichaSerieLatino.DEFAULT_INDEX;
            FichaSerieLatino latino = (FichaSerieLatino)target;
            Intrinsics.checkNotNullParameter(latino, "this$0");
            Episode episode = (Episode)payload;
            Intrinsics.checkNotNullParameter(episode, "$ep");
            latino.selectedEpisode = value;
            latino.playEpisode(episode);
            break;
         }
         case 17: {
            int defaultIndex = FichaSerieMaster.DEFAULT_INDEX;
            FichaSerieMaster master = (FichaSerieMaster)target;
            Intrinsics.checkNotNullParameter(master, "this$0");
            Episode episode = (Episode)payload;
            Intrinsics.checkNotNullParameter(episode, "$ep");
            // Keeps the clicked position, then starts the player directly with no resume prompt.
            master.pinnedPosition = value;
            if (!StringsKt.isBlank(episode.getId())) {
               Long parsed = StringsKt.toLongOrNull(episode.getId());
               long episodeId;
               if (parsed != null) {
                  episodeId = parsed;
               } else {
                  episodeId = -1L;
               }

               VodPlayerActivity.Companion companion = VodPlayerActivity.Companion;
               // The player activity class is resolved at runtime rather than fixed to one screen.
               Class playerClass = LifecycleScopes.playerActivityClass();
               Intent intent = new Intent((Context)master, playerClass);
               String host = HostCache.host;
               // The stream URL is built from the stored user, password, episode id and extension.
               intent.putExtra("url", HostCache.buildEpisodeUrl(master.getPrefs().getUser(), master.getPrefs().getPass(), episode.getId(), episode.getExt()));
               String title = episode.getTitle();
               intent.putExtra("title", title == null ? "" : title);
               intent.putExtra("id", episodeId);
               intent.putExtra("kind", "episode");
               intent.putExtra("series_id", master.seriesId);
               // desde_cero is true when the parsed episode id is already in this series' watched
               // set.
               intent.putExtra("desde_cero", master.getPrefs().getWatchedEpisodes(master.seriesId).contains(Long.valueOf(episodeId)));
               master.startActivity(intent);
            }
            break;
         }
         case 18: {
            int defaultValue = FichaSerieMiarea.DEFAULT_VALUE;
            FichaSerieMiarea miarea = (FichaSerieMiarea)target;
            Intrinsics.checkNotNullParameter(miarea, "this$0");
            Episode episode = (Episode)payload;
            Intrinsics.checkNotNullParameter(episode, "$ep");
            // Same launch as kind 17, except that prefs is checked before each read and no
            // desde_cero extra is added.
            miarea.currentIndex = value;
            if (!StringsKt.isBlank(episode.getId())) {
               VodPlayerActivity.Companion companion = VodPlayerActivity.Companion;
               Class playerClass = LifecycleScopes.playerActivityClass();
               Intent intent = new Intent((Context)miarea, playerClass);
               String host = HostCache.host;
               SettingsStore prefs = miarea.prefs;
               if (prefs == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefs");
                  throw null;
               }

               String user = prefs.getUser();
               SettingsStore passPrefs = miarea.prefs;
               if (passPrefs == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefs");
                  throw null;
               }

               intent.putExtra("url", HostCache.buildEpisodeUrl(user, passPrefs.getPass(), episode.getId(), episode.getExt()));
               String title = episode.getTitle();
               intent.putExtra("title", title == null ? "" : title);
               Long parsed = StringsKt.toLongOrNull(episode.getId());
               // The id is parsed here only for the extra; a non-numeric id is sent as -1.
               intent.putExtra("id", parsed != null ? parsed.longValue() : -1L);
               intent.putExtra("kind", "episode");
               intent.putExtra("series_id", miarea.seriesId);
               miarea.startActivity(intent);
            }
            break;
         }
         case 19: {
            int defaultValue = FichaSerieRed.ZERO_VALUE;
            FichaSerieRed red = (FichaSerieRed)target;
            Intrinsics.checkNotNullParameter(red, "this$0");
            Episode episode = (Episode)payload;
            Intrinsics.checkNotNullParameter(episode, "$ep");
            // Stores the position and hands the episode to this screen's own playback method.
            red.savedEpisodeIndex = value;
            red.playEpisode(episode);
            break;
         }
         case 20: {
            int defaultValue = FichaSerieXuper.ZERO;
            FichaSerieXuper xuper = (FichaSerieXuper)target;
            Intrinsics.checkNotNullParameter(xuper, "this$0");
            Episode episode = (Episode)payload;
            Intrinsics.checkNotNullParameter(episode, "$ep");
            // Same as kind 19 for this screen: store the index, then play.
            xuper.episodeIndex = value;
            xuper.playEpisode(episode);
            break;
         }
         case 21: {
            // The payload is the activity used to launch search; the target is an optional
            // callback that, when present, replaces the default navigation entirely.
            Activity activity = (Activity)payload;
            Intrinsics.checkNotNullParameter(activity, "$a");
            ResultSupplier callback = (ResultSupplier)target;
            if (callback != null) {
               callback.invoke();
               result = Unit.INSTANCE;
            }

            // With no callback, value picks the search screen: 1 opens live search, 2 opens search
            // in movies mode, 3 in series mode, and any other value opens search with no mode.
            if (result == null) {
               if (value != 1) {
                  if (value != 2) {
                     if (value != 3) {
                        activity.startActivity(new Intent(activity, SearchActivity.class));
                     } else {
                        activity.startActivity((new Intent(activity, SearchActivity.class)).putExtra("mode", "series"));
                     }
                  } else {
                     activity.startActivity((new Intent(activity, SearchActivity.class)).putExtra("mode", "movies"));
                  }
               } else {
                  activity.startActivity(new Intent(activity, SearchLiveActivity.class));
               }
            }
            break;
         }
         case 22: {
            HomeScreen3 screen = (HomeScreen3)target;
            Intrinsics.checkNotNullParameter(screen, "this$0");
            RowState row = (RowState)payload;
            Intrinsics.checkNotNullParameter(row, "$t");
            // Records the position before opening the row's item through the home activity.
            screen.selectedIndex = value;
            MediaUtils.Companion.openIboProItem((HomeActivity)screen.activity, row.item);
            break;
         }
         case 23: {
            LiveTvScreen screen = (LiveTvScreen)target;
            Intrinsics.checkNotNullParameter(screen, "this$0");
            LiveStream stream = (LiveStream)payload;
            Intrinsics.checkNotNullParameter(stream, "$ch");
            screen.selectedIndex = value;
            // The screen's player is released before the TV activity starts; that activity
            // receives the channel's stream id under ip_canal.
            screen.releasePlayer();
            Context home = (HomeActivity)screen.activity;
            home.startActivity((new Intent(home, TvIboProActivity.class)).putExtra("ip_canal", stream.getStreamId()));
            break;
         }
         case 24: {
            HomeFeaturedScreen featured = (HomeFeaturedScreen)target;
            Intrinsics.checkNotNullParameter(featured, "this$0");
            SelectableItem selectable = (SelectableItem)payload;
            Intrinsics.checkNotNullParameter(selectable, "$t");
            // Stores the row focus through its setter, then opens the selectable's item from the
            // home activity.
            featured.setRowFocusIndex(value);
            XciptvNavigator.openItem((HomeActivity)featured.activity, selectable.item);
            break;
         }
         case 25: {
            LiveChannelsScreen channels = (LiveChannelsScreen)target;
            Intrinsics.checkNotNullParameter(channels, "this$0");
            LiveStream stream = (LiveStream)payload;
            Intrinsics.checkNotNullParameter(stream, "$ch");
            channels.selectedIndex = value;
            // Records the position, then opens the chosen channel fullscreen.
            channels.openFullscreen(stream);
            break;
         }
         case 26: {
            ResultList holder = (ResultList)target;
            Intrinsics.checkNotNullParameter(holder, "$k");
            Function1 onChoose = (Function1)payload;
            Intrinsics.checkNotNullParameter(onChoose, "$alElegir");
            ((Dialog)holder.host).dismiss();
            onChoose.invoke(value);
            break;
         }
         case 27: {
            int defaultValue = MultiMiareaActivity.DEFAULT_VALUE;
            PlayerViewHolder holder = (PlayerViewHolder)target;
            Intrinsics.checkNotNullParameter(holder, "$v");
            MultiMiareaActivity activity = (MultiMiareaActivity)payload;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Here the target is the clicked tile and the payload is the activity. A tile with a
            // blank subtitle opens the picker for that slot; otherwise the click moves the sound
            // to that tile.
            if (StringsKt.isBlank(holder.subtitle)) {
               activity.openPicker(value);
            } else {
               activity.setSoundIndex(value);
               // index counts tiles so it can be compared with value; for value 2 and four tiles
               // the volumes become 0, 0, 1, 0.
               int index = 0;

               // only the chosen tile keeps its sound, the others are muted
               for (Object tile : activity.getTiles()) {
                  int next = index + 1;
                  // A negative index means the counter wrapped past Integer.MAX_VALUE, which is
                  // reported as an index overflow.
                  if (index < 0) {
                     CollectionsKt.throwIndexOverflow();
                     throw null;
                  }

                  ExoPlayer controller = ((PlayerViewHolder)tile).controller;
                  // Tiles without a player are skipped but still advance the index.
                  if (controller != null) {
                     float volume = index == value ? 1.0F : 0.0F;
                     ((ExoPlayer)controller).setVolume(volume);
                  }

                  index = next;
               }

               // Runs once, after every tile's volume has been set.
               activity.refreshTitles();
            }
            break;
         }
         // Any kind not handled above, such as 28, lands here: the season screen's episode click,
         // which launches the player like kind 17 but checks prefs before each read.
         default: {
            int defaultIndex = TemporadasIboProActivity.DEFAULT_INDEX;
            TemporadasIboProActivity activity = (TemporadasIboProActivity)target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Episode episode = (Episode)payload;
            Intrinsics.checkNotNullParameter(episode, "$ep");
            activity.pendingEpisode = value;
            if (!StringsKt.isBlank(episode.getId())) {
               Long parsed = StringsKt.toLongOrNull(episode.getId());
               long episodeId;
               if (parsed != null) {
                  episodeId = parsed;
               } else {
                  episodeId = -1L;
               }

               VodPlayerActivity.Companion companion = VodPlayerActivity.Companion;
               Class playerClass = LifecycleScopes.playerActivityClass();
               Intent intent = new Intent((Context)activity, playerClass);
               String host = HostCache.host;
               SettingsStore prefs = activity.prefs;
               if (prefs == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefs");
                  throw null;
               }

               String user = prefs.getUser();
               SettingsStore passPrefs = activity.prefs;
               if (passPrefs == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefs");
                  throw null;
               }

               intent.putExtra("url", HostCache.buildEpisodeUrl(user, passPrefs.getPass(), episode.getId(), episode.getExt()));
               String title = episode.getTitle();
               intent.putExtra("title", title == null ? "" : title);
               intent.putExtra("id", episodeId);
               intent.putExtra("kind", "episode");
               intent.putExtra("series_id", activity.seriesId);
               SettingsStore watchedPrefs = activity.prefs;
               if (watchedPrefs == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefs");
                  throw null;
               }

               // Unlike kind 18, this branch also sends desde_cero, which is true when the episode
               // is already watched.
               intent.putExtra("desde_cero", watchedPrefs.getWatchedEpisodes(activity.seriesId).contains(Long.valueOf(episodeId)));
               activity.startActivity(intent);
            }
            break;
         }
      }

   }

   /**
    * Same fields as the first constructor, with payload and value swapped in the parameter list;
    * the kind code alone decides how they are read.
    */
   public DispatchingClickListener(Object target, Object payload, int value, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
      this.value = value;
   }
}
