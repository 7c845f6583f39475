/*
 * Builds, in a single Kotlin zero-argument lambda class, 28 different closures over one
 * SectionHomeScreen, picked by the index given at construction. invoke() switches on that index
 * and either performs an action and returns Unit, or computes a value from the presenter's current
 * data: a Boolean or null, a quantity or plain string, a StyledText badge or null, a clamped
 * Integer count, or a Long stream id. Any other index builds the whole home screen view tree and
 * returns its root. Along the way it stores every created view on presenter fields. Cases 16 and
 * 25 create new instances with indices 15 and 24 and hand them to resetAndRun, so one case can
 * defer another.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.ziontv.tv.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class HomeStateLambda extends Lambda implements ResultSupplier {
   /**
    * Selects the branch of invoke(); any value outside 0 to 27, including a negative one, falls
    * through to the layout-building default branch.
    */
   public final int index;
   public final SectionHomeScreen presenter;

   public HomeStateLambda(SectionHomeScreen presenternew, int index) {
      // Arity 0 matches invoke() taking no arguments.
      super(0);
      this.index = index;
      this.presenter = presenternew;
   }

   @Override
   public final Object invoke() {
      // Substitute for a missing list in cases 4 and 9, so their counts come out as zero before
      // clamping.
      List snapshot = EmptyList.INSTANCE;
      Unit unit = Unit.INSTANCE;
      SectionHomeScreen presenter = this.presenter;
      switch (this.index) {
         case 0:
            presenter.resetAndRun(new PlayChannelAction(presenter, null, null, 1));
            return unit;
         case 1: {
            // Returns null when there is no channel repository yet, true as soon as the bundle has
            // non-channel items, and otherwise whether any excluded tag has a group in the
            // repository.
            LiveChannelData repo = presenter.channelRepo;
            if (repo != null) {
               ChannelBundle bundle = presenter.channelSource;
               boolean isEmpty = false;
               if (bundle != null) {
                  isEmpty = !bundle.getNonChannelItems().isEmpty();
               }
               if (isEmpty) {
                  return true;
               }
               Set keys = LiveListBuilder.INSTANCE.getExcludedTags();
               boolean isEmpty2 = false;
               // Every Set is a Collection, so this reduces to a non-empty check; an empty tag set
               // leaves the result false.
               if (!(keys instanceof Collection) || !keys.isEmpty()) {
                  Iterator it = keys.iterator();
                  while (true) {
                     if (!it.hasNext()) {
                        break;
                     }
                     if (repo.groupFor((String) it.next()) != null) {
                        isEmpty2 = true;
                        break;
                     }
                  }
               }
               return Boolean.valueOf(isEmpty2);
            }
            return null;
         }
         // Picks the first label that has data: in-items count, then non-channel items count, then
         // the "dep" group count, else the loading text. For example, 0 in-items and 3 non-channel
         // items give eo_n_partidos_hoy with 3.
         case 2: {
            ChannelBundle bundle = presenter.channelSource;
            if (bundle != null) {
               List items = bundle.getInItems();
               if (!items.isEmpty()) {
                  return presenter.getQuantityText(R.plurals.eo_n_en_vivo, items.size());
               }
            }
            if (bundle != null) {
               List items2 = bundle.getNonChannelItems();
               if (!items2.isEmpty()) {
                  return presenter.getQuantityText(R.plurals.eo_n_partidos_hoy, items2.size());
               }
            }
            LiveChannelData repo = presenter.channelRepo;
            if (repo != null) {
               ChannelGroup16 group = repo.groupFor("dep");
               if (group != null) {
                  return presenter.getQuantityText(R.plurals.eo_n_canales, group.count);
               }
            }
            return presenter.getText(R.string.eo_cargando);
         }
         case 3: {
            Object[] arguments = new Object[0];
            // The badge is built every time but returned only while the bundle has at least one
            // in-item; otherwise the result is null.
            StyledText pathData = new StyledText(-2024120, presenter.getText(R.string.eo_en_vivo_sello, arguments), -1);
            ChannelBundle bundle = presenter.channelSource;
            return bundle != null && !bundle.getInItems().isEmpty() ? pathData : null;
         }
         case 4: {
            ChannelBundle bundle = presenter.channelSource;
            List items = bundle != null ? bundle.items : null;
            // Takes the larger of the filtered channel count and shownNames, then clamps it to 1
            // to 12. For example, 0 and 0 gives 1, and 20 filtered with 5 names gives 12.
            return RangesKt.coerceIn(Math.max(SectionHomeScreen.filterChannels(items != null ? items : snapshot).size(), presenter.shownNames.size()), 1, 12);
         }
         // Like cases 0 and 16, the action goes through resetAndRun rather than running directly.
         case 5:
            presenter.resetAndRun(new LaunchAction(presenter, null, 0));
            return unit;
         case 6:
            // Null until watchHistory exists, so no enabled-items check runs against missing data.
            if (presenter.watchHistory != null) {
               return Boolean.valueOf(SectionHomeScreen.hasEnabledItems(presenter, "pel"));
            }
            return null;
         case 7: {
            MovieCollection collection = presenter.watchHistory;
            if (collection != null) {
               // A positive pageIndex takes priority over the title total; with pageIndex 0, 5
               // movies and 7 popular titles give eo_n_titulos with 12.
               int pageIndex = presenter.pageIndex;
               if (pageIndex > 0) {
                  return presenter.getQuantityText(R.plurals.eo_n_estrenos_semana, pageIndex);
               }
               int size = collection.movies.size();
               return presenter.getQuantityText(R.plurals.eo_n_titulos, collection.popular.size() + size);
            }
            return presenter.getText(R.string.eo_cargando);
         }
         case 8: {
            Object[] arguments2 = new Object[0];
            StyledText pathData2 = new StyledText(-2024120, presenter.getText(R.string.eo_nuevo, arguments2), -1);
            // The badge is shown only under the same pageIndex > 0 condition that case 7 uses for
            // its label.
            if (presenter.pageIndex > 0) {
               return pathData2;
            }
            return null;
         }
         case 9: {
            List list = (List) presenter.categoryLists.get("estrenos");
            // take already caps the list at 10, so clamping only lifts an empty or missing
            // "estrenos" list to 1.
            return RangesKt.coerceIn(CollectionsKt.take(list != null ? list : snapshot, 10).size(), 1, 10);
         }
         case 10:
            presenter.selectSection("pel", null);
            return unit;
         case 11:
            return ApiRepository.isMusicEnabled();
         case 12: {
            List pairs = presenter.countryPairs;
            // The station count is used once countryPairs is loaded; before that a fixed
            // description is shown.
            return pairs != null ? presenter.getQuantityText(R.plurals.eo_n_emisoras, pairs.size()) : presenter.getText(R.string.eo_radio_musica_videos);
         }
         case 13:
            presenter.selectSection("mus", null);
            return unit;
         case 14: {
            Object[] arguments3 = new Object[0];
            return presenter.getText(R.string.eo_juegos_desc, arguments3);
         }
         case 15:
            ApiRepository.openGames((HomeActivity) presenter.activity, null);
            return unit;
         case 16: {
            // Defers the case 15 games launch through resetAndRun instead of calling openGames
            // directly.
            HomeStateLambda retryAction = new HomeStateLambda(presenter, 15);
            presenter.resetAndRun(retryAction);
            return unit;
         }
         case 17:
            // Both the channel repository and watchHistory must be loaded; otherwise the result is
            // null.
            if (presenter.channelRepo != null && presenter.watchHistory != null) {
               return Boolean.valueOf(SectionHomeScreen.hasEnabledItems(presenter, "fav"));
            }
            return null;
         case 18: {
            List history = SectionHomeScreen.loadHistoryEntries(presenter);
            // Priority is the first history entry's name with its year suffix stripped, then the
            // favourite stream count, and finally the eo_todo_tuyo text when both are empty.
            return !history.isEmpty() ? presenter.getText(R.string.eo_te_quedaste_fmt, GenreUtils.stripYearSuffix(((CatalogItem3) history.get(0)).name)) : !presenter.getFavoriteStreams().isEmpty() ? presenter.getQuantityText(R.plurals.eo_n_canales_fav, presenter.getFavoriteStreams().size()) : presenter.getText(R.string.eo_todo_tuyo);
         }
         case 19: {
            int size = SectionHomeScreen.loadHistoryEntries(presenter).size();
            Number number = Integer.valueOf(size);
            // A count of 0 turns into null, so no badge is returned when there are no history
            // entries.
            if (!(size > 0)) {
               number = null;
            }
            return number != null ? new StyledText(-680437, presenter.getQuantityText(R.plurals.eo_n_a_medias, number.intValue()), -15658735) : null;
         }
         case 20:
            // An empty history still yields 1, and more than 8 entries yield 8.
            return RangesKt.coerceIn(SectionHomeScreen.loadHistoryEntries(presenter).size(), 1, 8);
         case 21:
            presenter.selectSection("fav", null);
            return unit;
         case 22: {
            List pairs2 = presenter.countryPairs;
            return pairs2 != null ? presenter.getQuantityText(R.plurals.eo_n_emisoras, pairs2.size()) : presenter.getText(R.string.eo_radio_vivo);
         }
         case 23:
            SectionHomeScreen.launchSection$default(presenter, "radio", null, false, 6);
            return unit;
         case 24: {
            HomeActivity homeActivity2 = (HomeActivity) presenter.activity;
            homeActivity2.startActivity(AppHelpers.createNetIntent(homeActivity2, "conciertos"));
            return unit;
         }
         case 25: {
            // Same deferral pattern as case 16, here wrapping the case 24 intent launch.
            HomeStateLambda concertAction = new HomeStateLambda(presenter, 24);
            presenter.resetAndRun(concertAction);
            return unit;
         }
         case 26: {
            LiveStream stream = presenter.liveStream;
            // The id is boxed as a Long, or null when no live stream is set.
            return stream != null ? Long.valueOf(stream.getStreamId()) : null;
         }
         case 27: {
            // Cancels any pending hideRunnable on the handler before playback starts; this happens
            // even when liveStream is null, and Unit is still returned.
            presenter.handler.removeCallbacks(presenter.hideRunnable);
            LiveStream stream2 = presenter.liveStream;
            if (stream2 != null) {
               presenter.playStream(stream2);
            }
            return unit;
         }
         default: {
            // In a FrameLayout, later children draw over earlier ones, so the add order below sets
            // the stacking: crossfade, veil, gray veil, hero, note, tile row, nav bar, then the
            // clock on top.
            final HomeActivity activity = (HomeActivity) presenter.activity;
            FrameLayout rootLayout = new FrameLayout(activity);
            // Clipping is switched off here and on most containers below, so children can draw
            // beyond their parents' bounds.
            rootLayout.setClipChildren(false);
            rootLayout.setClipToPadding(false);
            rootLayout.setBackgroundColor(-16316403);
            CrossfadeLayout crossfade = presenter.crossfadeLayout = new CrossfadeLayout(activity);
            ViewStyler style = presenter.layoutFactory;
            int firstMatchParent = style.matchParent;
            rootLayout.addView(crossfade, ViewStyler.createFrameLayoutParams(style, firstMatchParent, firstMatchParent));
            VeilView veilView = new VeilView(activity, false, 0, 6);
            presenter.veil = veilView;
            int matchParent = style.matchParent;
            rootLayout.addView(veilView, ViewStyler.createFrameLayoutParams(style, matchParent, matchParent));
            VeilView grayVeil = new VeilView(activity, true, 0, 4);
            // The gray veil starts hidden, while the plain veil above is visible from the start.
            grayVeil.setVisibility(View.GONE);
            presenter.grayVeil = grayVeil;
            rootLayout.addView(grayVeil, ViewStyler.createFrameLayoutParams(style, matchParent, matchParent));

            FrameLayout hero = new FrameLayout(activity);
            hero.setClipChildren(false);
            hero.setClipToPadding(false);
            presenter.heroe = hero;

            // Horizontal row: text column on the left, extra column on the right
            LinearLayout contentRow = new LinearLayout(activity);
            // Orientation 0 is horizontal; gravity 80 aligns the text column and the extra row at
            // their bottoms.
            contentRow.setOrientation(0);
            contentRow.setGravity(80);
            contentRow.setClipChildren(false);
            contentRow.setClipToPadding(false);
            LinearLayout textColumn = new LinearLayout(activity);
            // Orientation 1 stacks the kicker, title, marker, meta, progress, description,
            // shortcut row and access rail vertically, in the order they are added.
            textColumn.setOrientation(1);
            textColumn.setClipChildren(false);
            textColumn.setClipToPadding(false);

            TextView kicker = presenter.layoutFactory.createText(19, -1, "", 1, 1);
            kicker.setLetterSpacing(0.13f);
            kicker.setPadding(style.scaled(16), style.scaled(8), style.scaled(16), style.scaled(8));
            kicker.setCompoundDrawablePadding(style.scaled(10));
            kicker.setGravity(16);
            presenter.kickerView = kicker;
            int wrapContent = style.wrapContent;
            textColumn.addView(kicker, new LinearLayout.LayoutParams(wrapContent, wrapContent));

            TextView title = presenter.layoutFactory.createText(84, -1, "", 2, 2);
            title.setMaxWidth(style.scaled(1060));
            title.setLineSpacing(0.0f, 0.95f);
            presenter.titleView = title;
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
            titleParams.topMargin = style.scaled(16);
            titleParams.bottomMargin = style.scaled(12);
            textColumn.addView(title, titleParams);

            LinearLayout marker = new LinearLayout(activity);
            marker.setOrientation(0);
            // The marker box, progress track, shortcut row and access rail all start GONE, so the
            // column collapses around them until they are shown.
            marker.setVisibility(View.GONE);
            presenter.markerBox = marker;
            LinearLayout.LayoutParams markerParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
            markerParams.topMargin = style.scaled(16);
            markerParams.bottomMargin = style.scaled(12);
            textColumn.addView(marker, markerParams);

            int metaColor = ColorPalettes.whiteWithAlpha(0.82f);
            textColumn.addView(presenter.metaView = presenter.layoutFactory.createText(24, metaColor, "", 0, 1), new LinearLayout.LayoutParams(matchParent, wrapContent));

            // Progress bar: a track with a fill view inside
            FrameLayout progressTrack = new FrameLayout(activity);
            int trackColor = ColorPalettes.whiteWithAlpha(0.2f);
            progressTrack.setBackground(ViewStyler.createBackground(presenter.layoutFactory, trackColor, 4, 0, 0, false, 28));
            progressTrack.setVisibility(View.GONE);
            presenter.barrita = progressTrack;
            View progressFill = presenter.progressFill = new View(activity);
            // The fill starts with zero width inside the track, so no progress is drawn until its
            // width changes.
            presenter.barrita.addView(progressFill, new FrameLayout.LayoutParams(0, matchParent));
            int trackWidth = style.scaled(520);
            int trackHeight = style.scaled(8);
            LinearLayout.LayoutParams trackParams = new LinearLayout.LayoutParams(trackWidth, trackHeight);
            trackParams.topMargin = style.scaled(16);
            textColumn.addView(presenter.barrita, trackParams);

            int descColor = ColorPalettes.whiteWithAlpha(0.74f);
            TextView desc = presenter.layoutFactory.createText(23, descColor, "", 0, 2);
            desc.setMaxWidth(style.scaled(900));
            desc.setLineSpacing(0.0f, 1.25f);
            presenter.descView = desc;
            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
            descParams.topMargin = style.scaled(12);
            textColumn.addView(desc, descParams);

            LinearLayout shortcutRow = new LinearLayout(activity);
            shortcutRow.setOrientation(0);
            shortcutRow.setGravity(16);
            shortcutRow.setClipChildren(false);
            shortcutRow.setClipToPadding(false);
            shortcutRow.setVisibility(View.GONE);
            presenter.filaAtajo = shortcutRow;

            LinearLayout shortcutButton = new LinearLayout(activity);
            shortcutButton.setOrientation(0);
            shortcutButton.setGravity(16);
            shortcutButton.setFocusable(true);
            shortcutButton.setClickable(true);
            shortcutButton.setPadding(style.scaled(28), style.scaled(15), style.scaled(28), style.scaled(15));
            presenter.atajo = shortcutButton;
            ImageView playIcon = presenter.shortcutIcon = style.createIcon(R.drawable.eo_ic_play, -1);
            ViewGroup.MarginLayoutParams iconParams = new LinearLayout.LayoutParams(style.scaled(24), style.scaled(24));
            iconParams.setMarginEnd(style.scaled(12));
            presenter.atajo.addView(playIcon, iconParams);
            TextView shortcutLabel = presenter.shortcutLabel = presenter.layoutFactory.createText(26, -1, "", 1, 1);
            presenter.atajo.addView(shortcutLabel);
            // Sets the unfocused look on the shortcut button before its focus listener is
            // attached, once shortcutIcon and shortcutLabel have been assigned.
            presenter.setShortcutFocused(false);
            presenter.atajo.setOnFocusChangeListener(new FocusDispatcher2(presenter, 24));
            presenter.atajo.setOnClickListener(new ClickDispatcher4(presenter, 12));
            presenter.filaAtajo.addView(presenter.atajo, new LinearLayout.LayoutParams(wrapContent, wrapContent));

            String hintText = presenter.getText(R.string.eo_desde_tarjetas);
            int hintColor = ColorPalettes.whiteWithAlpha(0.55f);
            TextView hint = presenter.hintView2 = presenter.layoutFactory.createText(16, hintColor, hintText, 0, 1);
            ViewGroup.MarginLayoutParams hintParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
            hintParams.setMarginStart(style.scaled(20));
            presenter.filaAtajo.addView(hint, hintParams);
            LinearLayout.LayoutParams shortcutRowParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
            shortcutRowParams.topMargin = style.scaled(24);
            textColumn.addView(presenter.filaAtajo, shortcutRowParams);

            LinearLayout accessRow = new LinearLayout(activity);
            accessRow.setOrientation(0);
            accessRow.setClipChildren(false);
            accessRow.setClipToPadding(false);
            presenter.filaAcc = accessRow;
            FocusScrollView accessRail = new FocusScrollView(activity, style.scaled(24));
            accessRail.setClipChildren(true);
            // The 12 padding on every side leaves room around the rows; the negative 12 start and
            // end margins below cancel it horizontally, so the rows line up with the column's left
            // edge.
            accessRail.setPadding(style.scaled(12), style.scaled(12), style.scaled(12), style.scaled(12));
            accessRail.setVisibility(View.GONE);
            presenter.rielAcc = accessRail;
            accessRail.addView(presenter.filaAcc, new FrameLayout.LayoutParams(wrapContent, wrapContent));
            LinearLayout.LayoutParams railParams = new LinearLayout.LayoutParams(matchParent, wrapContent);
            railParams.topMargin = style.scaled(10);
            railParams.setMarginStart(-style.scaled(12));
            railParams.setMarginEnd(-style.scaled(12));
            textColumn.addView(presenter.rielAcc, railParams);
            // The shortcut row: films, the agenda, results, standings, the sports (DepEo), favourites,
            // the Latino channels and exit, each an OptionRow that runs its ChannelMenuAction kind.
            int[] accKinds = {0, 2, 4, 6, 31, 10, 11, 7};
            // The four arrays are parallel by position and must stay the same length and order.
            // The loop runs to accKinds.length, so a shorter array throws
            // ArrayIndexOutOfBoundsException.
            String[] accKeys = {"pelis", "agenda", "resultados", "posiciones", "deportes", "favoritos", "lat", "salir"};
            int[] accLabels = {R.string.eo_peliculas, R.string.eo_agenda, R.string.eo_resultados, R.string.eo_posiciones,
                  R.string.eo_deportes, R.string.eo_favoritos, R.string.eo_latinos, R.string.home_exit};
            int[] accIcons = {R.drawable.eo_ic_film, R.drawable.eo_ic_lista, R.drawable.eo_ic_balon, R.drawable.eo_ic_capas,
                  R.drawable.eo_ic_llama, R.drawable.eo_ic_estrella, R.drawable.eo_ic_globo, R.drawable.eo_ic_atras};
            for (int i = 0; i < accKinds.length; i++) {
               ImageView accIcon = style.createIcon(accIcons[i], -1);
               accIcon.setLayoutParams(new LinearLayout.LayoutParams(style.scaled(26), style.scaled(26)));
               OptionRow row = new OptionRow(presenter, accKeys[i], presenter.getText(accLabels[i]), accIcon, true, new ChannelMenuAction(presenter, accKinds[i]));
               // No shortcut has a value line, so the label stands alone in the middle of the row.
               row.valueView.setVisibility(View.GONE);
               // Each row is both recorded in accessItems and placed in the rail, in array order.
               presenter.accessItems.add(row);
               LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(wrapContent, style.scaled(60));
               rowParams.setMarginEnd(style.scaled(14));
               accessRow.addView(row.rootLayout, rowParams);
            }
            // The rail was hidden while it was empty and is shown once all eight rows are in
            // place.
            accessRail.setVisibility(View.VISIBLE);

            // Zero width with weight 1 gives the text column whatever horizontal space is left
            // after the extra row's 640 width and its 40 start margin.
            contentRow.addView(textColumn, new LinearLayout.LayoutParams(0, wrapContent, 1.0f));
            LinearLayout extraRow = presenter.extraRow = UiHelpers.createHomeLayout(activity, 1, 80);
            ViewGroup.MarginLayoutParams extraParams = new LinearLayout.LayoutParams(style.scaled(640), wrapContent);
            extraParams.setMarginStart(style.scaled(40));
            contentRow.addView(extraRow, extraParams);
            presenter.heroe.addView(contentRow, new FrameLayout.LayoutParams(matchParent, matchParent));
            // The hero block has a fixed height of 568 scaled units, starts 140 from the top, and
            // keeps a 96 inset on each side, the same inset as the note, tile row and nav bar.
            FrameLayout.LayoutParams heroParams = ViewStyler.createFrameLayoutParams(style, matchParent, style.scaled(568));
            heroParams.leftMargin = style.scaled(96);
            heroParams.rightMargin = style.scaled(96);
            heroParams.topMargin = style.scaled(140);
            rootLayout.addView(presenter.heroe, heroParams);

            int noteColor = ColorPalettes.whiteWithAlpha(0.42f);
            TextView note = presenter.layoutFactory.createText(15, noteColor, "", 0, 1);
            note.setVisibility(View.GONE);
            presenter.noteView = note;
            // Gravity 8388693 is bottom and end, so the note sits at the bottom-right corner, 338
            // above the bottom, just over the tile row.
            FrameLayout.LayoutParams noteParams = new FrameLayout.LayoutParams(wrapContent, wrapContent, 8388693);
            noteParams.rightMargin = style.scaled(96);
            noteParams.bottomMargin = style.scaled(338);
            rootLayout.addView(note, noteParams);

            FrameLayout tileRow = new FrameLayout(activity);
            tileRow.setClipChildren(false);
            tileRow.setClipToPadding(false);
            presenter.tileRow = tileRow;
            // Gravity 80 anchors the 290-high tile row at the bottom, lifted 78 from the edge.
            FrameLayout.LayoutParams tileParams = new FrameLayout.LayoutParams(matchParent, style.scaled(290), 80);
            tileParams.leftMargin = style.scaled(96);
            tileParams.rightMargin = style.scaled(96);
            tileParams.bottomMargin = style.scaled(78);
            rootLayout.addView(tileRow, tileParams);

            TextView navLabel = NavigationBar2.createClock(style);
            TextView updateButton = activity.createUpdateButton();
            NavigationBar2 navBar = presenter.navBar = new NavigationBar2(activity, navLabel, true, true, updateButton);
            FrameLayout.LayoutParams navParams = ViewStyler.createFrameLayoutParams(style, matchParent, style.scaled(74));
            navParams.leftMargin = style.scaled(96);
            navParams.rightMargin = style.scaled(96);
            navParams.topMargin = style.scaled(34);
            rootLayout.addView(navBar, navParams);
            // The clock view is passed to the nav bar and also added directly to the root with
            // wrap-content size, as the last and topmost child.
            rootLayout.addView(navLabel, ViewStyler.createFrameLayoutParams(style, wrapContent, wrapContent));
            return rootLayout;
         }
      }
   }
}
