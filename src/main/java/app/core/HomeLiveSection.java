/*
 * Drives a remote-control home screen with eight tabs. Tab 0 is a live TV tab with a channel list,
 * a category panel and a delayed inline preview, tab 1 lists matches under three status filters,
 * and the other tabs are poster grids built from a movie and series catalog. showTab builds each
 * tab's view on demand into tabViewCache, clears that tab's tabLoaded flag and swaps the view into
 * contentContainer, while onContentLoaded sets the flag again so the next show rebuilds it.
 * dispatchKey routes every D-pad key between the tab labels, the tabViews row and the tab content,
 * using the focus providers each builder stores per tab. Timed work runs on mainHandler, and
 * onHidden cancels all of it and stops the preview.
 */
package app.core;

import coil.request.ImageRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.EventosActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity;
import com.lantatix.canales.temas.latino.SeriesLatinoActivity;
import com.lantatix.canales.temas.latino.TvLatinoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.ui.AspectRatioFrameLayout;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

/**
 * Most view fields below point at views from the latest build of a tab; a rebuild replaces them
 * rather than updating them in place.
 */
public final class HomeLiveSection extends BaseScreen {
   /**
    * String resource ids of the tab labels. Its size fixes the length of tabLoaded, tabViewCache
    * and tabFocusProviders, and a position in it is the tab number that showTab switches on.
    */
   public static final List tabTitles;
   public static final List regionKeys;
   /**
    * In this class these lowercase patterns are applied only to text that has first passed through
    * AppUtils.normalizeText, in findFirstMatch and filterByKeywords.
    */
   public static final Regex kidsPattern;
   public static final Regex animePattern;
   public static final Regex novelaPattern;
   public static final Regex diacriticsPattern;
   public static final Lazy emptyLazy;
   /**
    * Movie and series catalog. It is null until loaded and again after a parental or session
    * reset; tabs 2 to 6 then show the loading message, and the explore tab builds its cards
    * without posters.
    */
   public MovieGroups2 currentData;
   /**
    * Live channel catalog read by tab 0 and openEvents. When null, tab 0 shows the loading message
    * and openEvents shows a toast.
    */
   public AccountData categoryData;
   /**
    * Match list. Null means it has not been fetched yet: reloadData then starts ReloadCoroutine,
    * and tab 1 picks the loading text over the empty text.
    */
   public List matches;
   /**
    * Compared with System.currentTimeMillis in onShown; a gap of more than 120 s starts another
    * ReloadCoroutine.
    */
   public long lastRefreshMillis;
   public View loadingPlaceholder;
   /**
    * The vertical list that dispatchKey last stepped through by hand. Together with lastScrollTime
    * and lastFocusPos it keeps fast repeated presses moving forward.
    */
   public RecyclerView lastScrollList;
   public long lastScrollTime;
   /**
    * Tab 0's category list. It sits in the same rectangle as the channel list and starts hidden
    * until panelToggle shows it.
    */
   public RecyclerView secondaryList;
   /**
    * Tab 0's channel list. dispatchKey lets focus enter it only through explicit routes, never
    * through its generic focusSearch fallback.
    */
   public RecyclerView primaryList;
   /**
    * Focusable frame around the preview PlayerView. RIGHT from a channel row moves focus here.
    */
   public FrameLayout detailPanel;
   /**
    * Called with TRUE from MENU when the category list is not visible and from LEFT on a channel
    * row, and with FALSE from Back in the category list. It is null until tab 0 is first built.
    */
   public VisibilityCallback panelToggle;
   public ViewActionLambda backHandler;
   /**
    * Index into tab 0's channel groups of the group picked in the category list. selectAdCategory
    * moves it and rebinds the old and the new row.
    */
   public int bannerIndex;
   /**
    * Channel list position that LEFT from the detail panel returns focus to. It is reset to 0 when
    * the group changes or tab 0 is rebuilt.
    */
   public int bannerScrollPos;
   public PlayerView previewPlayer;
   /**
    * Player attached while a preview runs. stopPreview clears this field before releasing the
    * player, so a released player is never left here.
    */
   public ExoPlayer activePlayer;
   /**
    * The stream whose row refreshNowPlaying marks with the play sign; it is cleared when the
    * preview stops.
    */
   public LiveStream playingStream;
   /**
    * Stream for the delayed preview. previewTask is posted only while this is non-null.
    */
   public LiveStream previewStream;
   /**
    * Tab 1's match list. LEFT from its rows returns focus to the active filter button.
    */
   public RecyclerView filterTabList;
   /**
    * Set when reloadData launches ScreenLoadContinuation. While it stays true, later calls skip
    * that launch.
    */
   public boolean loadRequested;
   public TextView titleView;
   public FrameLayout contentContainer;
   /**
    * Tab whose label is marked selected. selectTab changes it at once, while selectedTab changes
    * only when showTab attaches content, so the two can differ.
    */
   public int currentTab;
   /**
    * Source of pxValue, density, fillSize and wrapSize for every layout built here.
    */
   public final ViewFactory2 theme;
   public final SettingsStore dataSource;
   public final Handler mainHandler;
   public final Lazy contentViewLazy;
   /**
    * Background whose useGradient flag showTab turns on only while tab 1 is shown.
    */
   public final GradientBackgroundDrawable2 spinnerDrawable;
   /**
    * Row reached by UP from a tab label; LEFT and RIGHT move between its shown entries.
    */
   public final ArrayList tabViews;
   /**
    * Tab labels in tab order, indexed by tab number throughout.
    */
   public final ArrayList tabTextViews;
   /**
    * Tab whose content is attached. -1 means none, which forces the next showTab to attach a view.
    */
   public int selectedTab;
   /**
    * A true entry means the cached view is missing or stale and showTab must rebuild it. All
    * entries start true; showTab clears one after building and onContentLoaded sets it again.
    */
   public final boolean[] tabLoaded;
   /**
    * Built view per tab, reused across switches until that tab's tabLoaded flag is set again.
    */
   public final View[] tabViewCache;
   /**
    * For each tab, supplies the view that DOWN on its label focuses. Each builder replaces its own
    * tab's entry, so a rebuild never leaves a provider that points at old views.
    */
   public final ResultSupplier[] tabFocusProviders;
   /**
    * Banner rebind actions from buildPosterRow, keyed by tab number; a rebuild of the tab replaces
    * its entry.
    */
   public final HashMap categoryViewCache;
   /**
    * Current match filter and one of filterKeys. It survives rebuilds of tab 1, so the user's
    * choice is kept.
    */
   public String filterMode;
   /**
    * Starts EventosActivity from openEvents; results go to the EventsResultHandler given at
    * registration.
    */
   public final ActivityResultLauncher eventLauncher;
   /**
    * onShown cancels it, runs it at once and keeps the reference so it can be cancelled later.
    */
   public final PeriodicUpdater autoRefreshTask;
   /**
    * First posted 5 s after each onShown.
    */
   public final PeriodicUpdater refreshTask;
   /**
    * Posted 220 ms after selectTab; DOWN on a tab label cancels it.
    */
   public final PlayerRunnable tabSwitchTask;
   /**
    * Target row of the last manual step scroll; -1 means there is no pending target.
    */
   public int lastFocusPos;
   /**
    * Posted 1.2 s after tab 0 is shown with a preview stream, and cancelled by stopPreview.
    */
   public final PlayerRunnable previewTask;
   /**
    * Tab 1's filter buttons in filterKeys order. They are cleared on each rebuild so indexes from
    * filterKeys always find the matching button.
    */
   public final ArrayList filterViews;
   public final List filterKeys;
   /**
    * Uses the 24-hour pattern and the device's default locale.
    */
   public final SimpleDateFormat timeFormat;
   public final SimpleDateFormat dateFormat;

   public HomeLiveSection(HomeActivity home) {
      super(home);
      this.theme = new ViewFactory2(home, 8);
      this.dataSource = new SettingsStore(home);
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.contentViewLazy = AppUiUtils.createUnsafeLazy(new HomeMenuLambda(this, 15));
      this.spinnerDrawable = new GradientBackgroundDrawable2(this.theme);
      this.tabViews = new ArrayList<>();
      this.tabTextViews = new ArrayList<>();
      this.selectedTab = -1;
      List titles = HomeLiveSection.tabTitles;
      int size = titles.size();
      boolean[] loaded = new boolean[size];
      // Every flag starts true, so each tab builds on its first show.
      for (int i = 0; i < size; i++) {
         loaded[i] = true;
      }

      this.tabLoaded = loaded;
      this.tabViewCache = new View[titles.size()];
      this.tabFocusProviders = new ResultSupplier[titles.size()];
      this.categoryViewCache = new HashMap<>();
      this.filterMode = "todos";
      // Registered by key on the activity's registry with the StartActivityForResult contract, so
      // the launcher exists before any click reaches openEvents.
      this.eventLauncher = home.getActivityResultRegistry().register("latino_eventos", new ActivityResultContracts.StartActivityForResult(), new EventsResultHandler(home, 1));
      this.autoRefreshTask = new PeriodicUpdater(this, 1);
      this.refreshTask = new PeriodicUpdater(this, 0);
      this.tabSwitchTask = new PlayerRunnable(this, 0);
      // No step scroll is pending at start.
      this.lastFocusPos = -1;
      this.previewTask = new PlayerRunnable(this, 1);
      this.filterViews = new ArrayList<>();
      this.filterKeys = ArraysKt.asList(new String[]{"todos", "vivo", "prox"});
      this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
      this.dateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());
   }

   /**
    * Returns the poster URL of the item at index, or null when the index is past the end or the
    * item has no poster. Card builders call it with fixed indexes without checking the list size,
    * e.g. index 9 on a 7-item list gives null and a card without an image.
    */
   public static final String firstNameAt(int index, List items) {
      LatinoItem item = (LatinoItem) CollectionsKt.getOrNull(items, index);
      return item != null ? item.posterUrl : null;
   }

   /**
    * Same lookup as firstNameAt, used for the explore tab's card backgrounds. An index past the
    * end gives null, and buildCard then loads no image.
    */
   public static final String secondNameAt(int index, List items) {
      LatinoItem item = (LatinoItem) CollectionsKt.getOrNull(items, index);
      return item != null ? item.posterUrl : null;
   }

   /**
    * Shows the subset of items that matches section.filterMode in the match adapter. A null list
    * counts as empty. Afterwards it scrolls to the top, toggles the empty text and shows the arrow
    * only when there are more than four rows.
    */
   public static final void applyFilter(List items, ItemAdapter8 adapter, RecyclerView list, TextView emptyView, ImageView moreArrow, HomeLiveSection section) {
      List source = items == null ? EmptyList.INSTANCE : items;
      ArrayList filtered = new ArrayList<>();
      Iterator iterator = source.iterator();
      while (iterator.hasNext()) {
         Object next = iterator.next();
         MatchItem match = (MatchItem) next;
         if (!Intrinsics.areEqual(section.filterMode, "todos")
               && (!Intrinsics.areEqual(section.filterMode, "vivo") || !Intrinsics.areEqual(match.status, "in"))
               && (!Intrinsics.areEqual(section.filterMode, "prox") || !Intrinsics.areEqual(match.status, "pre"))) {
            continue;
         }
         filtered.add(next);
      }

      adapter.setItems(filtered);
      // A new filter starts at the first row instead of keeping the old scroll offset.
      list.scrollToPosition(0);
      emptyView.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
      // INVISIBLE keeps the arrow's slot in the layout. Four rows hide the arrow and five show it.
      moreArrow.setVisibility(filtered.size() <= 4 ? View.INVISIBLE : View.VISIBLE);
   }

   /**
    * Loads the stream icon into logoView through Coil's shared loader, asynchronously and with
    * crossfade set to 0, and writes the stream name into nameView.
    */
   public static final void bindChannel(ImageView logoView, TextView nameView, LiveStream stream) {
      String streamIcon = stream.getStreamIcon();
      coil.ImageLoader loader = coil.Coil.imageLoader(logoView.getContext());
      ImageRequest.Builder request = new ImageRequest.Builder(logoView.getContext());
      request.data(streamIcon);
      request.target(logoView);
      request.crossfade(0);
      loader.enqueue(request.build());
      nameView.setText(stream.getName());
   }

   /**
    * Categories are Pair2 entries whose second value is the display name. Returns the first name
    * whose normalized form matches, in list order, or null when none does or the list is empty.
    */
   public static String findFirstMatch(List categories, Regex pattern) {
      Iterator iterator = categories.iterator();
      while (iterator.hasNext()) {
         Pair2 pair = (Pair2) iterator.next();
         if (pattern.containsMatchIn(AppUtils.normalizeText((String) pair.second))) {
            return (String) pair.second;
         }
      }

      return null;
   }

   /**
    * A null team object is read as an empty one, so every field falls back to optString's empty
    * string. The short "corto" name is used when non-empty and "nombre" otherwise. The score is
    * null when "marcador" is absent or JSON null.
    */
   public static final Partido parseTeam(HomeLiveSection section, JSONObject object) {
      if (object == null) {
         object = new JSONObject();
      }

      String name = object.optString("corto");
      if (name.length() == 0) {
         name = object.optString("nombre");
      }

      String logo = object.optString("logo");
      String score = object.isNull("marcador") ? null : object.optString("marcador");
      return new Partido(object.optString("nombre"), name, "", logo, score);
   }

   /**
    * Handles a pick in tab 0's category list. The adapter is read through categoryAdapterRef
    * because that adapter is created after the binder that calls this method.
    */
   public static final void selectAdCategory(int index, RecyclerView channelList, ArrayList groups, ItemAdapter8 channelAdapter, HomeLiveSection section, Ref.ObjectRef categoryAdapterRef) {
      int previous = section.bannerIndex;
      section.bannerIndex = index;
      ((ItemAdapter8) categoryAdapterRef.element).notifyItemChanged(previous);
      ((ItemAdapter8) categoryAdapterRef.element).notifyItemChanged(index);
      // The channel list now shows the chosen group. Its position 0 becomes both the scroll target
      // and bannerScrollPos, so LEFT from the detail panel lands on the group's first channel.
      channelAdapter.setItems(((ChannelGroup4) groups.get(index)).channels);
      channelList.scrollToPosition(0);
      section.bannerScrollPos = 0;
      CommonUtils2.scrollAndFocusAlt(channelList, 0, 10);
   }

   /**
    * Shows the item at index in the banner and restyles the dots. selection is the shared IntRef,
    * so the click listener and the cached rebind action read the same index. An empty list returns
    * before anything changes; an index past the end throws.
    */
   public static final void bindBanner(List items, kotlin.jvm.internal.Ref.IntRef selection, ImageView posterView, TextView titleView, ArrayList dots, HomeLiveSection section, int index) {
      if (items.isEmpty()) {
         return;
      }

      selection.element = index;
      LatinoItem item = (LatinoItem) items.get(index);
      String posterUrl = item.posterUrl;
      coil.ImageLoader loader = coil.Coil.imageLoader(posterView.getContext());
      ImageRequest.Builder request = new ImageRequest.Builder(posterView.getContext());
      request.data(posterUrl);
      UiHelpers.bindImage(request, posterView, loader);
      titleView.setText(TitleCleaner3.cleanTitle(item.title));
      int i = 0;
      for (Object o : dots) {
         View dot = (View) o;
         boolean oval;
         int color;
         int radius;
         int mask;
         // The selected dot gets the rounded, non-oval style and the others the oval one; the
         // color, radius and mask values pass straight to shapeDrawableWarm.
         if (i == selection.element) {
            oval = false;
            color = -2089429;
            radius = 3;
            mask = 28;
         } else {
            oval = true;
            color = -1;
            radius = 0;
            mask = 14;
         }

         dot.setBackground(ViewFactory2.shapeDrawableWarm(section.theme, color, radius, 0, 0, oval, mask));
         // The selected dot is 18 units wide and the others 6, all 6 high. With six dots and index
         // 2, only the third dot widens.
         LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(section.theme.pxValue(i == selection.element ? 18 : 6), section.theme.pxValue(6));
         dotLp.setMarginStart(section.theme.pxValue(4));
         dotLp.setMarginEnd(section.theme.pxValue(4));
         dot.setLayoutParams(dotLp);
         i++;
      }
   }

   /**
    * Categories are Pair2 entries of id and name. It collects the ids of the categories whose
    * normalized name matches the pattern, then keeps the items whose categoryId is among them, in
    * their original order.
    */
   public static List filterByKeywords(List items, ArrayList categories, Regex pattern) {
      ArrayList matching = new ArrayList<>();
      for (Object o : categories) {
         if (pattern.containsMatchIn(AppUtils.normalizeText((String) ((Pair2) o).second))) {
            matching.add(o);
         }
      }

      ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
      for (Pair2 pair : (ArrayList<Pair2>) matching) {
         ids.add((String) pair.first);
      }

      // A set makes each item lookup a constant-time check, and duplicate category ids collapse.
      HashSet idSet = CollectionsKt.toHashSet(ids);
      List result;
      // When no category matches, the result is empty without scanning the items.
      if (idSet.isEmpty()) {
         result = EmptyList.INSTANCE;
      } else {
         ArrayList inCategories = new ArrayList<>();
         Iterator iterator = items.iterator();
         while (iterator.hasNext()) {
            Object next = iterator.next();
            if (idSet.contains(((LatinoItem) next).categoryId)) {
               inCategories.add(next);
            }
         }
         result = inCategories;
      }

      return result;
   }

   /**
    * Zero width with a weight gives the spacer a share of the row's leftover width in proportion
    * to weight.
    */
   public static final void addSpacer(LinearLayout layout, HomeLiveSection section, float weight) {
      layout.addView(new Space((HomeActivity) section.activity), new LinearLayout.LayoutParams(0, 1, weight));
   }

   // Keeps items with a poster, sorted, without repeated titles or posters, at most 30.
   public static List dedupePosters(List items) {
      // Blank or null poster URLs are dropped before sorting, so they can never take a title slot
      // from an item that has a poster.
      ArrayList withPoster = new ArrayList<>();
      Iterator iterator = items.iterator();
      while (iterator.hasNext()) {
         Object next = iterator.next();
         String posterUrl = ((LatinoItem) next).posterUrl;
         if (posterUrl != null && !StringsKt.isBlank(posterUrl)) {
            withPoster.add(next);
         }
      }

      // Sorting comes first, so for repeated titles or posters the first item in sorted order is
      // kept.
      Iterable sorted = CollectionsKt.sortedWith(withPoster, new SortComparator2(20));
      HashSet seenNames = new HashSet<>();
      ArrayList uniqueNames = new ArrayList<>();
      for (Object o : sorted) {
         // Titles are compared after lowercasing with Locale.ROOT, so "Coco" and "COCO" count as
         // one title whatever the device language.
         String name = ((LatinoItem) o).title.toLowerCase(Locale.ROOT);
         if (seenNames.add(name)) {
            uniqueNames.add(o);
         }
      }

      HashSet seenPosters = new HashSet<>();
      ArrayList uniquePosters = new ArrayList<>();
      for (Object o : uniqueNames) {
         if (seenPosters.add(((LatinoItem) o).posterUrl)) {
            uniquePosters.add(o);
         }
      }

      // At most 30 items remain after both dedupe passes; callers then index up to position 12 of
      // the result.
      return CollectionsKt.take(uniquePosters, 30);
   }

   /**
    * Lays out up to three tall cards from rowChannels side by side and a right-hand column from
    * colChannels, in an 870 by 370 unit area. Each ScaledLayoutParams gives left, top, width and
    * height, and 654.5 + 215.5 = 870. The cards are then registered as tab's focus provider.
    */
   public final ProportionalLayout buildLiveGrid(int tab, List rowChannels, ArrayList colChannels) {
      ProportionalLayout layout = new ProportionalLayout((HomeActivity) this.activity, 870.0F, 370.0F);
      ArrayList items = new ArrayList<>();
      float[] rowWeights = {0.0F, 218.0F, 436.0F};
      int i = 0;
      for (Object o : CollectionsKt.take(rowChannels, 3)) {
         FrameLayout card = this.buildCard((CardSpec) o, true);
         // Left edges 0, 218 and 436 with width 215.5 leave a 2.5-unit gap, and each card is the
         // full 370 high.
         layout.addView(card, new ScaledLayoutParams(rowWeights[i], 0.0F, 215.5F, 370.0F));
         items.add(card);
         i++;
      }

      // Three or more column items give three rows 121 high at tops 0, 124.5 and 249. Fewer give
      // at most two rows, 184 high at top 0 and 183 high at top 187, which also fill 370.
      if (colChannels.size() >= 3) {
         int row = 0;
         for (Object o : CollectionsKt.take(colChannels, 3)) {
            FrameLayout card = this.buildCard((CardSpec) o, false);
            layout.addView(card, new ScaledLayoutParams(654.5F, row * 124.5F, 215.5F, 121.0F));
            items.add(card);
            row++;
         }
      } else {
         int row = 0;
         for (Object o : CollectionsKt.take(colChannels, 2)) {
            FrameLayout card = this.buildCard((CardSpec) o, false);
            float top = row == 0 ? 0.0F : 187.0F;
            float height = row == 0 ? 184.0F : 183.0F;
            layout.addView(card, new ScaledLayoutParams(654.5F, top, 215.5F, height));
            items.add(card);
            row++;
         }
      }

      // Replaces any earlier provider for this tab with one built over the cards just created.
      this.tabFocusProviders[tab] = new ResultProvider(3, items);
      return layout;
   }

   /**
    * Builds the movie tab (seriesOnly false) or the series tab from the deduped trailers or movies
    * list. Items 0 to 5 fill the banner, items 6 to 9 give the four small cards their backgrounds,
    * and items 10 and 11 fill the two tall cards. A missing index gives a card with no image and
    * an empty title.
    */
   public final View buildCatalog(int tab, boolean seriesOnly) {
      MovieGroups2 groups = this.currentData;
      if (groups == null) {
         return this.buildMessage(tab, com.ziontv.tv.R.string.lt_cargando_lista);
      }

      // Both the null catalog and the empty list return a message view, and buildMessage also
      // resets this tab's focus provider.
      List items = dedupePosters(seriesOnly ? groups.trailers : groups.movies);
      if (items.isEmpty()) {
         return this.buildMessage(tab, com.ziontv.tv.R.string.lt_sin_nada);
      }

      Context context = (HomeActivity) this.activity;
      ViewGroup layout = new ProportionalLayout(context, 870.0F, 370.0F);
      FrameLayout poster = this.buildPosterRow(tab, CollectionsKt.take(items, 6));
      layout.addView(poster, new ScaledLayoutParams(0.0F, 0.0F, 459.0F, 243.0F));
      SectionLabels labels = SectionBuilder.buildSectionLabels(context);
      Iterable cards;
      if (!seriesOnly) {
         // Calendar field 1 is the year, so the third movie card is labelled with the current
         // year, e.g. 2025, rather than a string resource.
         CardSpec all = new CardSpec(firstNameAt(6, items), context.getString(com.ziontv.tv.R.string.lt_todo), false, -1726066728, 0, true, new HomeMenuLambda(this, 4), 20);
         CardSpec genre = new CardSpec(firstNameAt(7, items), context.getString(com.ziontv.tv.R.string.lt_genero), false, -1715066840, 0, true, new GenreFilterListener(this, groups, 0), 20);
         String year = String.valueOf(Calendar.getInstance().get(1));
         CardSpec byYear = new CardSpec(firstNameAt(8, items), year, false, -1724998082, 0, true, new NavigateAction(this, labels, 0), 20);
         CardSpec myList = new CardSpec(firstNameAt(9, items), context.getString(com.ziontv.tv.R.string.lt_mi_lista), false, -1713789952, 0, true, new HomeMenuLambda(this, 5), 20);
         cards = ArraysKt.asList(new CardSpec[]{all, genre, byYear, myList});
      } else {
         CardSpec all = new CardSpec(firstNameAt(6, items), context.getString(com.ziontv.tv.R.string.lt_todo), false, -1726066728, 0, true, new HomeMenuLambda(this, 6), 20);
         CardSpec genre = new CardSpec(firstNameAt(7, items), context.getString(com.ziontv.tv.R.string.lt_genero), false, -1715066840, 0, true, new GenreFilterListener(this, groups, 1), 20);
         CardSpec popular = new CardSpec(firstNameAt(8, items), context.getString(com.ziontv.tv.R.string.lt_popular), false, -1724998082, 0, true, new NavigateAction(this, labels, 1), 20);
         CardSpec novela = new CardSpec(firstNameAt(9, items), context.getString(com.ziontv.tv.R.string.lt_telenovela), false, -1713789952, 0, true, new GenreFilterListener(this, groups, 2), 20);
         cards = ArraysKt.asList(new CardSpec[]{all, genre, popular, novela});
      }

      // Four cards 112.5 wide at these left edges end at 346.5 + 112.5 = 459, the banner's width,
      // under which they sit at top 246.5.
      float[] dXs = {0.0F, 115.5F, 231.0F, 346.5F};
      int index = 0;
      for (Object o : cards) {
         FrameLayout card = this.buildCard((CardSpec) o, false);
         layout.addView(card, new ScaledLayoutParams(dXs[index], 246.5F, 112.5F, 123.5F));
         index++;
      }

      // getOrNull gives null past the end, and toCardItem turns null into a card with no poster
      // and an empty title.
      layout.addView(this.buildCard(this.toCardItem((LatinoItem) CollectionsKt.getOrNull(items, 10), false), true), new ScaledLayoutParams(462.0F, 0.0F, 202.5F, 370.0F));
      layout.addView(this.buildCard(this.toCardItem((LatinoItem) CollectionsKt.getOrNull(items, 11), false), true), new ScaledLayoutParams(667.5F, 0.0F, 202.5F, 370.0F));
      // DOWN from the tab label goes through this handler built on the banner row.
      this.tabFocusProviders[tab] = new LayoutFocusHandler(poster, 0);
      return layout;
   }

   /**
    * Loads data as soon as the host is ready, before the screen is shown.
    */
   @Override
   public final void onHostReady() {
      this.reloadData();
   }

   /**
    * Builds a focusable, clickable icon tinted white with an 8-unit padding; a click runs action
    * through ClickListener. stateDrawableTriple receives two shape drawables, one with a 2-unit
    * stroke and one without.
    */
   public final ImageView createIconButton(int iconRes, ResultSupplier action) {
      ImageView view = new ImageView((HomeActivity) this.activity);
      view.setImageResource(iconRes);
      view.setColorFilter(-1);
      view.setFocusable(true);
      view.setClickable(true);
      view.setBackground(this.theme.stateDrawableTriple(ViewFactory2.shapeDrawableWarm(this.theme, 1442840575, 0, 2, -1257842, true, 2), ViewFactory2.shapeDrawableWarm(this.theme, 620756991, 0, 0, 0, true, 14), null));
      view.setPadding(this.theme.pxValue(8), this.theme.pxValue(8), this.theme.pxValue(8), this.theme.pxValue(8));
      view.setOnClickListener(new ClickListener(5, action));
      return view;
   }

   /**
    * Restarts the timers on every show: autoRefreshTask runs at once and refreshTask follows after
    * 5 s. Each is removed first so repeated shows never stack duplicate callbacks. It reloads when
    * data is missing or the last refresh is over two minutes old, and re-queues the preview when
    * tab 0 is on screen.
    */
   @Override
   public final void onShown() {
      Handler handler = this.mainHandler;
      PeriodicUpdater autoRefresh = this.autoRefreshTask;
      handler.removeCallbacks(autoRefresh);
      autoRefresh.run();
      PeriodicUpdater refresh = this.refreshTask;
      handler.removeCallbacks(refresh);
      handler.postDelayed(refresh, 5000L);
      if (System.currentTimeMillis() - this.lastRefreshMillis > 120000L) {
         CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((HomeActivity) this.activity), null, 0, new ReloadCoroutine(this, null), 3);
      }

      if (this.currentData == null || this.categoryData == null) {
         this.reloadData();
      }

      if (this.selectedTab == 0) {
         handler.removeCallbacks(this.previewTask);
         if (this.previewStream != null) {
            handler.postDelayed(this.previewTask, 1200L);
         }
      }
   }

   /**
    * Marks tabIndex stale. When that tab is shown but focus is outside its content, it resets
    * selectedTab to -1 so showTab rebuilds and re-attaches it now; otherwise the rebuild waits for
    * the next showTab.
    */
   public final void onContentLoaded(int tabIndex) {
      this.tabLoaded[tabIndex] = true;
      if (this.selectedTab == tabIndex && !this.contentContainer.hasFocus()) {
         this.selectedTab = -1;
         this.showTab(tabIndex);
      }
   }

   /**
    * Clears every pending callback on mainHandler, including the refresh, tab switch and preview
    * tasks, then releases any preview player.
    */
   @Override
   public final void onHidden() {
      this.mainHandler.removeCallbacksAndMessages(null);
      this.stopPreview();
   }

   /**
    * Opens SeriesLatinoActivity with the category passed as the "rd_cat" extra.
    */
   public final void openSeriesRd(String category) {
      Context context = (HomeActivity) this.activity;
      context.startActivity(new Intent(context, SeriesLatinoActivity.class).putExtra("rd_cat", category));
   }

   /**
    * Only tabs 3 and 7 are marked stale here, and only while one of them is the current tab.
    */
   @Override
   public final void onListsChanged() {
      int tab = this.currentTab;
      if (tab == 3 || tab == 7) {
         this.onContentLoaded(tab);
      }
   }

   /**
    * Steps from startPos in direction and skips tab labels that are not VISIBLE. Example: from
    * label 2 going right with label 3 GONE, it returns label 4. Past either end getOrNull gives
    * null, so the caller leaves focus where it is.
    */
   public final View findNextFocusable(int startPos, int direction) {
      ArrayList views;
      do {
         startPos += direction;
         views = this.tabTextViews;
      } while (startPos >= 0 && startPos < views.size() && ((TextView) views.get(startPos)).getVisibility() != View.VISIBLE);

      return (View) CollectionsKt.getOrNull(views, startPos);
   }

   /**
    * Dropping the shared catalog caches and both data fields forces a full reload when the adult
    * or parental settings change; any other change only calls reloadData.
    */
   @Override
   public final void onParentalChanged(List changedFields) {
      if (changedFields.contains("adultos") || changedFields.contains("parental")) {
         LiveCatalogRepository.cachedCatalog = null;
         SectionBuilder.cachedSnapshot = null;
         this.currentData = null;
         this.categoryData = null;
      }

      this.reloadData();
   }

   /**
    * Clears the same shared caches and data as a parental change, then reloads.
    */
   @Override
   public final void clearSessionAndReload() {
      SectionBuilder.cachedSnapshot = null;
      LiveCatalogRepository.cachedCatalog = null;
      this.currentData = null;
      this.categoryData = null;
      this.reloadData();
   }

   /**
    * Gives the label of the current tab, or null when the labels are not built yet.
    */
   @Override
   public final View getDefaultFocus() {
      return (View) CollectionsKt.getOrNull(this.tabTextViews, this.currentTab);
   }

   /**
    * The root view is created once through contentViewLazy on first access and reused afterwards.
    */
   @Override
   public final View getRootView() {
      return (View) this.contentViewLazy.getValue();
   }

   /**
    * Moves focus back to the current tab label when it exists; callers use it as the way out of
    * the content area.
    */
   private void focusCurrentTab() {
      View tab = (TextView) CollectionsKt.getOrNull(this.tabTextViews, this.currentTab);
      if (tab != null) {
         tab.requestFocus();
      }
   }

   /**
    * Central D-pad handler. Returning true consumes the key.
    */
   @Override
   public final boolean dispatchKey(KeyEvent event) {
      // The checks run in a fixed order and the first one that handles the key returns: Back, then
      // key-down only, MENU on tab 0, tab labels, the tabViews row, content-only routes, and
      // finally a focusSearch fallback. A new route must sit before that fallback to take effect.
      HomeActivity home = (HomeActivity) this.activity;
      View currentFocus = home.getCurrentFocus();
      int keyCode = event.getKeyCode();
      ArrayList tabs = this.tabViews;
      ArrayList tabTexts = this.tabTextViews;
      // Back acts on key-up only, but both key-down and key-up are consumed so nothing
      // else handles Back.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         if (event.getAction() == KeyEvent.ACTION_UP) {
            if (currentFocus != null && this.isInsideContent(currentFocus)) {
               // Back from a category row hides the category panel; from any other view in the
               // content it returns focus to the tab label.
               if (currentFocus.getParent() != null && currentFocus.getParent() == this.secondaryList) {
                  VisibilityCallback toggle = this.panelToggle;
                  if (toggle != null) {
                     toggle.invoke(Boolean.FALSE);
                  }
               } else {
                  this.focusCurrentTab();
               }
            } else if (currentFocus != null && tabs.contains(currentFocus)) {
               this.focusCurrentTab();
            } else {
               // In the exit dialog, No runs SharedDefaults.NO_OP_2 and Yes runs HomeMenuLambda
               // action 3. The extra buttons from MainDialogs.buildMenuItemsFor are added only
               // when that list is not empty.
               HomeMenuLambda exitAction = new HomeMenuLambda(this, 3);
               String title = home.getString(com.ziontv.tv.R.string.lt_salir_titulo);
               DialogHolder dialog = DialogFactory.createDialog(DialogFactory.INSTANCE, home, title, home.getString(com.ziontv.tv.R.string.lt_salir_msg), 0, true);
               String no = home.getString(com.ziontv.tv.R.string.lt_no);
               Pair2 noButton = new Pair2(no, SharedDefaults.NO_OP_2);
               String yes = home.getString(com.ziontv.tv.R.string.lt_si);
               ArrayList buttons = DialogFactory.addButtons(dialog, new Pair2[]{noButton, new Pair2(yes, exitAction)}, false);
               ArrayList extraButtons = MainDialogs.buildMenuItemsFor(home);
               if (!extraButtons.isEmpty()) {
                  Pair2[] extra = (Pair2[]) extraButtons.toArray(new Pair2[0]);
                  DialogFactory.addButtons(dialog, Arrays.copyOf(extra, extra.length), true);
               }

               // Focus then goes to the first button, No, so an immediate OK press picks No rather
               // than Yes.
               AppUiUtils.showDialogSafely(dialog.dialog);
               ((TextView) buttons.get(0)).requestFocus();
            }
         }

         return true;
      }

      // Only key-down events drive navigation from here on.
      if (event.getAction() != KeyEvent.ACTION_DOWN) {
         return false;
      }

      // A focus that is null or not shown skips all routing and ends at the bottom of the method,
      // which pulls focus back to the tab label.
      if (currentFocus != null && currentFocus.isShown()) {
         int code = event.getKeyCode();
         // MENU on tab 0 passes TRUE when the category list is missing or not visible and FALSE
         // when it is visible. The key is consumed even when panelToggle is still null.
         if (code == KeyEvent.KEYCODE_MENU && this.selectedTab == 0) {
            VisibilityCallback toggle = this.panelToggle;
            if (toggle != null) {
               View categories = this.secondaryList;
               toggle.invoke(!(categories != null && categories.getVisibility() == View.VISIBLE));
            }
            return true;
         }

         int tabIndex = CollectionsKt.indexOf(tabTexts, currentFocus);
         if (tabIndex >= 0) {
            switch (code) {
               case KeyEvent.KEYCODE_DPAD_UP: {
                  // UP on a tab label focuses the last shown entry of tabViews, searching from the
                  // end. For example, with three entries and the third hidden, the second one gets
                  // focus.
                  View lastShown = null;
                  ListIterator iterator = tabs.listIterator(tabs.size());
                  while (iterator.hasPrevious()) {
                     View candidate = (View) iterator.previous();
                     if (candidate.isShown()) {
                        lastShown = candidate;
                        break;
                     }
                  }
                  if (lastShown != null) {
                     lastShown.requestFocus();
                  }
                  return true;
               }
               case KeyEvent.KEYCODE_DPAD_DOWN: {
                  // DOWN cancels the pending tabSwitchTask and shows the current tab at once, so
                  // the provider read next belongs to the content now on screen.
                  this.mainHandler.removeCallbacks(this.tabSwitchTask);
                  this.showTab(this.currentTab);
                  // The provider is null before the tab's first build, and invoke may return null;
                  // either way the key is still consumed.
                  ResultSupplier provider = this.tabFocusProviders[this.currentTab];
                  if (provider != null) {
                     View target = (View) provider.invoke();
                     if (target != null) {
                        target.requestFocus();
                     }
                  }
                  return true;
               }
               case KeyEvent.KEYCODE_DPAD_LEFT: {
                  // At the first or last visible label nothing moves, but the key is consumed so
                  // focus cannot leave the label row sideways.
                  View previous = this.findNextFocusable(tabIndex, -1);
                  if (previous != null) {
                     previous.requestFocus();
                  }
                  return true;
               }
               case KeyEvent.KEYCODE_DPAD_RIGHT: {
                  View next = this.findNextFocusable(tabIndex, 1);
                  if (next != null) {
                     next.requestFocus();
                  }
                  return true;
               }
               // Other keys, such as OK, fall through to normal handling.
               default:
                  return false;
            }
         }

         int viewIndex = tabs.indexOf(currentFocus);
         if (viewIndex >= 0) {
            switch (code) {
               // UP on a tabViews entry is consumed without moving focus, and DOWN returns to the
               // tab label.
               case KeyEvent.KEYCODE_DPAD_UP:
                  break;
               case KeyEvent.KEYCODE_DPAD_DOWN:
                  this.focusCurrentTab();
                  break;
               case KeyEvent.KEYCODE_DPAD_LEFT: {
                  View previous = null;
                  // LEFT searches the entries before this one, nearest first, and RIGHT searches
                  // the entries after it; hidden entries are skipped and nothing moves at the
                  // ends.
                  List before = tabs.subList(0, viewIndex);
                  ListIterator iterator = before.listIterator(before.size());
                  while (iterator.hasPrevious()) {
                     View candidate = (View) iterator.previous();
                     if (candidate.isShown()) {
                        previous = candidate;
                        break;
                     }
                  }
                  if (previous != null) {
                     previous.requestFocus();
                  }
                  return true;
               }
               case KeyEvent.KEYCODE_DPAD_RIGHT: {
                  View next = null;
                  Iterator iterator = CollectionsKt.drop(tabs, viewIndex + 1).iterator();
                  while (iterator.hasNext()) {
                     View candidate = (View) iterator.next();
                     if (candidate.isShown()) {
                        next = candidate;
                        break;
                     }
                  }
                  if (next != null) {
                     next.requestFocus();
                  }
                  return true;
               }
               default:
                  return false;
            }
            // Reached after UP and DOWN through break; LEFT, RIGHT and other keys have already
            // returned.
            return true;
         }

         // Past this point only views inside contentContainer are routed; focus anywhere else
         // keeps the default handling.
         if (!this.isInsideContent(currentFocus)) {
            return false;
         }

         // D-pad key to View focus direction.
         int direction;
         // The values assigned below equal View.FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT and FOCUS_RIGHT,
         // the directions that focusSearch and requestFocus take further down.
         switch (code) {
            case KeyEvent.KEYCODE_DPAD_UP:
               direction = 33;
               break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
               direction = 130;
               break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
               direction = 17;
               break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
               direction = 66;
               break;
            default:
               return false;
         }

         // On a channel row, LEFT opens the category panel and RIGHT moves to the detail panel; UP
         // and DOWN go on to the vertical list stepping below.
         ViewParent parent = currentFocus.getParent();
         if (parent != null && parent == this.primaryList) {
            if (direction == 17) {
               VisibilityCallback toggle = this.panelToggle;
               if (toggle != null) {
                  toggle.invoke(Boolean.TRUE);
               }
               return true;
            }

            if (direction == 66) {
               View panel = this.detailPanel;
               if (panel != null) {
                  panel.requestFocus();
               }
               return true;
            }
         }

         // On a category row, LEFT is consumed so focus cannot leave the panel, and RIGHT runs
         // backHandler. UP and DOWN go on to the vertical list stepping.
         if (parent != null && parent == this.secondaryList) {
            if (direction == 17) {
               return true;
            }

            if (direction == 66) {
               ViewActionLambda back = this.backHandler;
               if (back != null) {
                  back.invoke();
               }
               return true;
            }
         }

         // On the detail panel, LEFT returns to the channel list at bannerScrollPos and UP goes to
         // the tab label; RIGHT and DOWN are consumed without a move.
         if (currentFocus == this.detailPanel) {
            if (direction != 17) {
               if (direction == 33) {
                  this.focusCurrentTab();
               }
            } else {
               RecyclerView channels = this.primaryList;
               if (channels != null) {
                  CommonUtils2.scrollAndFocusAlt(channels, this.bannerScrollPos, 10);
               }
            }
            return true;
         }

         ArrayList filters = this.filterViews;
         // LEFT from a match row focuses the button of the active filter; "prox" is index 2, so
         // the third button gets focus. A mode that is not in filterKeys falls back to the first
         // button.
         if (parent != null && parent == this.filterTabList && direction == 17) {
            int keyIndex = this.filterKeys.indexOf(this.filterMode);
            View filter = (View) CollectionsKt.getOrNull(filters, keyIndex >= 0 ? keyIndex : 0);
            if (filter != null) {
               filter.requestFocus();
            }
            return true;
         }

         // On a filter button, UP goes to the previous button, or from the first one to the tab
         // label, and DOWN goes to the next. RIGHT enters the match list only when its adapter has
         // rows, and LEFT is consumed.
         int filterIndex = filters.indexOf(currentFocus);
         if (filterIndex >= 0) {
            if (direction != 33) {
               if (direction != 66) {
                  if (direction == 130) {
                     View next = (View) CollectionsKt.getOrNull(filters, filterIndex + 1);
                     if (next != null) {
                        next.requestFocus();
                     }
                  }
               } else {
                  RecyclerView matchList = this.filterTabList;
                  if (matchList != null) {
                     RecyclerView.Adapter adapter = matchList.getAdapter();
                     if ((adapter != null ? adapter.getItemCount() : 0) > 0) {
                        CommonUtils2.scrollAndFocusAlt(matchList, 0, 10);
                     }
                  }
               }
            } else {
               View previous = (View) CollectionsKt.getOrNull(filters, filterIndex - 1);
               if (previous == null) {
                  previous = (View) CollectionsKt.getOrNull(tabTexts, this.currentTab);
               }
               if (previous != null) {
                  previous.requestFocus();
               }
            }
            return true;
         }

         // Vertical lists step one adapter position per UP or DOWN by hand. Horizontal lists and
         // sideways keys go to the focusSearch fallback instead.
         RecyclerView list = parent instanceof RecyclerView ? (RecyclerView) parent : null;
         if (list != null) {
            RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
            LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            if (manager != null && manager.getOrientation() == 1 && (direction == 33 || direction == 130)) {
               long now = SystemClock.uptimeMillis();
               int position = list.getChildAdapterPosition(currentFocus);
               // Fast repeated presses continue from the position already requested.
               if (this.lastScrollList == list) {
                  int pending = this.lastFocusPos;
                  // Example: the focused row is 4 and DOWN was pressed 300 ms ago, which set
                  // lastFocusPos to 5. If focus has not moved yet, this press starts from 5 and
                  // targets 6. Once 700 ms have passed, the focused row's own position is used
                  // again.
                  if (pending >= 0 && position != pending && now - this.lastScrollTime < 700L) {
                     position = pending;
                  }
               }

               int target = (direction == 130 ? 1 : -1) + position;
               // getChildAdapterPosition gives -1 (NO_POSITION) for a row without an adapter
               // position; the key is then consumed without a move.
               if (position < 0) {
                  return true;
               }

               // UP from the first row leaves the list for the tab label, and clearing
               // lastScrollList stops a stale pending target from being reused on return.
               if (target < 0) {
                  this.lastScrollList = null;
                  this.focusCurrentTab();
                  return true;
               }

               RecyclerView.Adapter adapter = list.getAdapter();
               // DOWN on the last row is consumed without wrapping; a list with no adapter counts
               // as having zero rows.
               if (target >= (adapter != null ? adapter.getItemCount() : 0)) {
                  return true;
               }

               // The target and time are recorded before scrolling, so the next fast press builds
               // on this one.
               this.lastScrollList = list;
               this.lastFocusPos = target;
               this.lastScrollTime = now;
               CommonUtils2.scrollAndFocusAlt(list, target, 10);
               return true;
            }
         }

         // A found view is accepted only when it is inside the content and not a channel row.
         // Otherwise UP, including a null result, returns to the tab label. The key is always
         // consumed, so default focus moves never leave the content from here.
         View next = currentFocus.focusSearch(direction);
         if (next != null && next != currentFocus && this.isInsideContent(next) && next.getParent() != this.primaryList) {
            next.requestFocus(direction);
         } else if (next != currentFocus && direction == 33) {
            this.focusCurrentTab();
         }
         return true;
      }

      this.focusCurrentTab();
      return true;
   }

   /**
    * Stops and releases the preview before starting the full-screen player. The stream id goes in
    * the "stream_id" extra and "rd_completa" is set to true.
    */
   public final void openTvPlayer(LiveStream stream) {
      this.stopPreview();
      long streamId = stream.getStreamId();
      Activity home = (HomeActivity) this.activity;
      home.startActivity(new Intent(home, TvLatinoActivity.class).putExtra("stream_id", streamId).putExtra("rd_completa", true));
   }

   /**
    * Selects the categories that ScheduleParser recognises as events and the channels in them,
    * then hands both to EventosActivity through its static pending fields; those fields must be
    * set before launch. Without a catalog it shows the loading toast instead.
    */
   public final void openEvents() {
      AccountData catalog = this.categoryData;
      HomeActivity home = (HomeActivity) this.activity;
      if (catalog == null) {
         Toast.makeText(home, com.ziontv.tv.R.string.lt_cargando_lista, Toast.LENGTH_SHORT).show();
         return;
      }

      ArrayList eventCategories = new ArrayList<>();
      Iterator iterator = catalog.providerCategories.iterator();
      while (iterator.hasNext()) {
         Object next = iterator.next();
         LiveCategory category = (LiveCategory) next;
         if (ScheduleParser.isEventCategory(category.getCategoryName())) {
            eventCategories.add(next);
         }
      }

      // The LinkedHashMap keeps the category order and maps each id to its name; the capacity
      // never drops below 16.
      int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(eventCategories, 10));
      Map names = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
      for (LiveCategory category : (ArrayList<LiveCategory>) eventCategories) {
         names.put(category.getCategoryId(), category.getCategoryName());
      }

      ArrayList eventStreams = new ArrayList<>();
      Iterator streams = catalog.channels.iterator();
      while (streams.hasNext()) {
         Object next = streams.next();
         String categoryId = ((LiveStream) next).getCategoryId();
         // A channel with no category id is looked up as "", so it is kept only if some event
         // category has the id "".
         if (categoryId == null) {
            categoryId = "";
         }
         if (names.containsKey(categoryId)) {
            eventStreams.add(next);
         }
      }

      EventosActivity.pendingStreams = eventStreams;
      EventosActivity.pendingCategories = names;
      Intent intent = new Intent(home, EventosActivity.class);
      this.eventLauncher.launch(intent);
   }

   /**
    * Builds a rectangle outline, scaling the stroke and corner radius by theme density. The stroke
    * rounds to whole pixels but never drops below 1, e.g. 1.5 dp at density 2 gives 3 px, and at
    * density 0.25 gives 0.375, which rounds to 0 and is raised to 1.
    */
   public final GradientDrawable buildRoundedBorder(int borderColor, float strokeDp, float radiusDp) {
      GradientDrawable drawable = StringUtils3.newShape(0);
      drawable.setCornerRadius(radiusDp * this.theme.density);
      int stroke = kotlin.math.MathKt.roundToInt(strokeDp * this.theme.density);
      drawable.setStroke(stroke < 1 ? 1 : stroke, borderColor);
      return drawable;
   }

   /**
    * Stacks the card layers in order: base color, background image (only when imageUrl is
    * non-null), a full-size accent overlay (only when accentColor is non-zero), a centered icon
    * (only when iconRes is non-zero), then either a wide label bar or a bottom shade with its
    * title. highlightTitle, the item and the title view go to the focus listener.
    */
   public final FrameLayout buildCard(CardSpec item, boolean highlightTitle) {
      HomeActivity home = (HomeActivity) this.activity;
      FrameLayout layout = new FrameLayout(home);
      layout.setFocusable(true);
      layout.setClickable(true);
      layout.setBackgroundColor(-14022640);
      ImageView bgIv = new ImageView(home);
      bgIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
      String imageUrl = item.imageUrl;
      if (imageUrl != null) {
         coil.ImageLoader loader = coil.Coil.imageLoader(bgIv.getContext());
         ImageRequest.Builder request = new ImageRequest.Builder(bgIv.getContext());
         request.data(imageUrl);
         TextFormat.loadInto(request, bgIv, 0, loader);
      }

      layout.addView(bgIv, new FrameLayout.LayoutParams(this.theme.fillSize, this.theme.fillSize));
      int fill = this.theme.fillSize;
      int accentColor = item.accentColor;
      if (accentColor != 0) {
         View accentBar = new View(home);
         accentBar.setBackgroundColor(accentColor);
         layout.addView(accentBar, new FrameLayout.LayoutParams(fill, fill));
      }

      int iconRes = item.iconRes;
      if (iconRes != 0) {
         ImageView iconIv = this.theme.imageIcon(iconRes, -1);
         FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(this.theme.pxValue(46), this.theme.pxValue(46), 17);
         iconLp.bottomMargin = this.theme.pxValue(14);
         layout.addView(iconIv, iconLp);
      }

      TextView ftvText;
      if (item.wide) {
         ftvText = this.theme.textViewCore(item.title, 16.0F, -1, false, 1);
         ftvText.setGravity(17);
         // OR-ing in 0xff000000 makes the color opaque before each channel is scaled to 60%; for
         // example, red 128, green 64 and blue 32 become 76, 38 and 19 through integer division.
         int opaque = accentColor | 0xff000000;
         ftvText.setBackground(new RoundedColorDrawable(Color.rgb(Color.red(opaque) * 60 / 100, Color.green(opaque) * 60 / 100, Color.blue(opaque) * 60 / 100), 1.0F * this.theme.density));
         FrameLayout.LayoutParams btnLp = new FrameLayout.LayoutParams(fill, this.theme.pxValue(24), 80);
         btnLp.setMargins(this.theme.pxValue(6), 0, this.theme.pxValue(6), this.theme.pxValue(6));
         layout.addView(ftvText, btnLp);
      } else {
         View shade = new View(home);
         shade.setBackground(ViewFactory2.gradientZeta(GradientDrawable.Orientation.TOP_BOTTOM, 0, -872415232));
         boolean showTitle = item.showTitle;
         // INVISIBLE rather than GONE keeps the shade and title measured and in place even while
         // hidden.
         if (!showTitle) {
            shade.setVisibility(View.INVISIBLE);
         }

         layout.addView(shade, new FrameLayout.LayoutParams(fill, this.theme.pxValue(64), 80));
         // A shown title uses 17 sp and centered gravity; a hidden title uses 16 sp and start
         // gravity.
         float textSize = showTitle ? 17.0F : 16.0F;
         ftvText = this.theme.textViewCore(item.title, textSize, -1, iconRes != 0, 1);
         ftvText.setGravity(showTitle ? 17 : 8388611);
         if (!showTitle) {
            ftvText.setVisibility(View.INVISIBLE);
         }

         ftvText.setShadowLayer(4.0F, 0.0F, 1.0F, -16777216);
         FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(fill, this.theme.wrapSize, 80);
         textLp.setMargins(this.theme.pxValue(10), 0, this.theme.pxValue(10), this.theme.pxValue(9));
         layout.addView(ftvText, textLp);
      }

      // The first state drawable of the foreground is the 1.5-unit border; the other two states
      // have no drawable.
      layout.setForeground(this.theme.stateDrawableTriple(this.buildRoundedBorder(-1652859, 1.5F, 0.0F), null, null));
      layout.setOnClickListener(new ClickDispatcher4(item, 9));
      layout.setOnFocusChangeListener(new FocusScaleListener3(highlightTitle, this, item, ftvText, layout));
      return layout;
   }

   /**
    * Returns a centered hint text for tab. It also sets that tab's focus provider to one over an
    * empty list, so views from an earlier layout of the tab are no longer offered to DOWN.
    */
   public final TextView buildMessage(int tab, int messageRes) {
      this.tabFocusProviders[tab] = new ResultProvider(3, CollectionsKt.emptyList());
      String message = ((HomeActivity) this.activity).getString(messageRes);
      TextView view = ViewFactory2.textHint(this.theme, message, 15.0F, -3618616, false, 24);
      view.setGravity(17);
      return view;
   }

   /**
    * ReloadCoroutine starts on every call while matches is still null. ScreenLoadContinuation
    * starts only when loadRequested is false, and setting the flag first keeps repeated calls from
    * launching it again.
    */
   public final void reloadData() {
      List loaded = this.matches;
      HomeActivity home = (HomeActivity) this.activity;
      if (loaded == null) {
         CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(home), null, 0, new ReloadCoroutine(this, null), 3);
      }

      if (this.loadRequested) {
         return;
      }

      this.loadRequested = true;
      CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(home), null, 0, new ScreenLoadContinuation(this, null), 3);
   }

   /**
    * Builds a focusable banner with one dot per item and shows item 0 through bindBanner. The
    * IntRef holding the shown index is shared by bindBanner, the click listener and the rebind
    * action stored in categoryViewCache under tab, so all of them act on the same item.
    */
   public final FrameLayout buildPosterRow(int tab, List items) {
      HomeActivity home = (HomeActivity) this.activity;
      FrameLayout row = new FrameLayout(home);
      row.setFocusable(true);
      row.setClickable(true);
      row.setBackgroundColor(-14022640);
      GradientDrawable border = this.buildRoundedBorder(-1652859, 1.5F, 0.0F);
      row.setForeground(this.theme.stateDrawableTriple(border, null, null));
      ImageView bgIv = new ImageView(home);
      bgIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
      int fill = this.theme.fillSize;
      row.addView(bgIv, new FrameLayout.LayoutParams(fill, fill));
      View shade = new View(home);
      shade.setBackground(ViewFactory2.gradientZeta(GradientDrawable.Orientation.TOP_BOTTOM, 0, -1291845632));
      int shadeHeight = this.theme.pxValue(80);
      int fillWidth = this.theme.fillSize;
      row.addView(shade, new FrameLayout.LayoutParams(fillWidth, shadeHeight, 80));
      TextView titleTv = this.theme.textViewCore("", 20.0F, -1, true, 1);
      titleTv.setShadowLayer(4.0F, 0.0F, 1.0F, -16777216);
      int wrap = this.theme.wrapSize;
      FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(fillWidth, wrap, 8388691);
      // The 150-unit end margin keeps the title clear of the dots bar, which sits at the bottom
      // end corner.
      titleLp.setMargins(this.theme.pxValue(16), 0, this.theme.pxValue(150), this.theme.pxValue(12));
      row.addView(titleTv, titleLp);
      LinearLayout dotsBar = new LinearLayout(home);
      dotsBar.setGravity(17);
      dotsBar.setBackground(ViewFactory2.shapeDrawableWarm(this.theme, 1711276032, 8, 0, 0, false, 28));
      dotsBar.setPadding(this.theme.pxValue(6), 0, this.theme.pxValue(6), 0);
      ArrayList dots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
      for (Object item : items) {
         View dot = new View(home);
         dotsBar.addView(dot);
         dots.add(dot);
      }

      int dotsHeight = this.theme.pxValue(16);
      FrameLayout.LayoutParams dotsLp = new FrameLayout.LayoutParams(wrap, dotsHeight, 8388693);
      dotsLp.setMargins(0, 0, this.theme.pxValue(10), this.theme.pxValue(8));
      row.addView(dotsBar, dotsLp);
      kotlin.jvm.internal.Ref.IntRef selectedIdx = new kotlin.jvm.internal.Ref.IntRef();
      bindBanner(items, selectedIdx, bgIv, titleTv, dots, this, 0);
      this.categoryViewCache.put(tab, new ViewActionLambda(items, selectedIdx, bgIv, titleTv, dots, this));
      row.setOnClickListener(new ClickDispatcher2(items, selectedIdx, this, 5));
      row.setOnFocusChangeListener(new FocusScaleListener(this, 1));
      return row;
   }

   /**
    * Opens CatalogoLatinoActivity with the mode in "rd_modo" and the category in "rd_cat".
    */
   public final void openCatalog(String mode, String category) {
      Context context = (HomeActivity) this.activity;
      context.startActivity(new Intent(context, CatalogoLatinoActivity.class).putExtra("rd_modo", mode).putExtra("rd_cat", category));
   }

   /**
    * Walks up from view through its View parents until it reaches contentContainer (true) or a
    * parent that is not a View, such as the window root (false). A null view gives false.
    */
   public final boolean isInsideContent(View view) {
      while (view != null) {
         if (view == this.contentContainer) {
            return true;
         }

         ViewParent parent = view.getParent();
         if (parent instanceof View) {
            view = (View) parent;
            continue;
         }
         view = null;
      }

      return false;
   }

   /**
    * Updates the selected state of the labels at once and debounces showing the content: each call
    * cancels the pending tabSwitchTask and posts it again 220 ms later. Example: moving across
    * three labels quickly posts only one task that actually runs. The task is skipped when the tab
    * is already shown and not stale. An index outside the labels throws.
    */
   public final void selectTab(int index) {
      int previous = this.currentTab;
      if (index != previous) {
         ArrayList texts = this.tabTextViews;
         TextView old = (TextView) CollectionsKt.getOrNull(texts, previous);
         if (old != null) {
            old.setSelected(false);
         }

         this.currentTab = index;
         ((TextView) texts.get(index)).setSelected(true);
      }

      Handler handler = this.mainHandler;
      handler.removeCallbacks(this.tabSwitchTask);
      if (this.selectedTab != index || this.tabLoaded[index]) {
         handler.postDelayed(this.tabSwitchTask, 220L);
      }
   }

   /**
    * A null item gives a card with no poster and an empty title; otherwise the title goes through
    * TitleCleaner3.cleanTitle. The click action gets the item as is, null included.
    */
   public final CardSpec toCardItem(LatinoItem item, boolean showTitle) {
      String title = null;
      String posterUrl = item != null ? item.posterUrl : null;
      if (item != null) {
         title = TitleCleaner3.cleanTitle(item.title);
      }

      String label = title == null ? "" : title;
      DispatchLambda2 action = new DispatchLambda2(item, 24, this);
      return new CardSpec(posterUrl, label, showTitle, 0, 0, false, action, 56);
   }

   /**
    * Only rows currently attached as children of the channel list are updated. A row whose stream
    * id equals playingStream's shows the play sign; every other row gets its stored label back.
    * When nothing is playing, the id comparison against null is always false.
    */
   public final void refreshNowPlaying() {
      ViewGroup list = this.primaryList;
      if (list == null) {
         return;
      }

      int count = list.getChildCount();
      for (int i = 0; i < count; i++) {
         Object tag = list.getChildAt(i).getTag();
         ChannelViewHolder6 holder = tag instanceof ChannelViewHolder6 ? (ChannelViewHolder6) tag : null;
         if (holder != null) {
            LiveStream stream = holder.stream;
            String label;
            if (stream != null) {
               Long streamId = Long.valueOf(stream.getStreamId());
               Long playingId = null;
               LiveStream playing = this.playingStream;
               if (playing != null) {
                  playingId = playing.getStreamId();
               }
               label = Intrinsics.areEqual(streamId, playingId) ? "\u25b6" : holder.label;
            } else {
               label = holder.label;
            }
            holder.nameView.setText(label);
         }
      }
   }

   /**
    * Rebuilds tab when its tabLoaded flag is set or nothing is cached, stores the view and clears
    * the flag, then attaches it to contentContainer unless it is already there. Every builder also
    * sets tabFocusProviders for the tab it builds.
    */
   public final void showTab(int tab) {
      // The shown tab is neither rebuilt nor swapped while focus is inside its content, so calls
      // such as DOWN on the tab label never replace views under the user's focus.
      if (this.selectedTab == tab && this.contentContainer.hasFocus()) {
         return;
      }

      boolean[] loaded = this.tabLoaded;
      View[] cache = this.tabViewCache;
      if (loaded[tab] || cache[tab] == null) {
         // The preview must stop before tab 0 is rebuilt, because stopPreview detaches the player
         // from previewPlayer and that field is replaced further down.
         if (tab == 0) {
            this.stopPreview();
         }

         // Empty by default. Tab 1 uses it as its adapter's starting data and the explore tab
         // replaces it with its poster picks.
         List posters = EmptyList.INSTANCE;
         String noSuffix = "";
         ResultSupplier[] providers = this.tabFocusProviders;
         Context context = (HomeActivity) this.activity;
         View built;
         switch (tab) {
            case 0: {
               AccountData live = this.categoryData;
               if (live == null) {
                  built = this.buildMessage(0, com.ziontv.tv.R.string.lt_cargando_lista);
                  break;
               }

               boolean adultOn = AdultContentFilter.isAdultFilterEnabled(this.dataSource);
               ArrayList channels = (ArrayList) LiveCatalogRepository.filterCatalog(this.dataSource, live);
               // Channels are grouped by category id, with a null id read as "", and the
               // LinkedHashMap keeps the order in which each id first appears.
               LinkedHashMap byCat = new LinkedHashMap<>();
               for (Object channel : channels) {
                  String categoryId = ((LiveStream) channel).getCategoryId();
                  if (categoryId == null) {
                     categoryId = "";
                  }
                  Object group = byCat.get(categoryId);
                  if (group == null) {
                     group = StringUtils3.putNewList(byCat, categoryId);
                  }
                  ((List) group).add(channel);
               }

               String allTitle = context.getString(com.ziontv.tv.R.string.lt_lista_canales);
               // Group 0 always holds every filtered channel under the channel list title.
               // Provider categories with at least one channel follow in provider order, then the
               // free group. Example: category A with 3 channels, category B with none and 2 free
               // guide entries give three groups: all, A and free.
               ArrayList chGroups = (ArrayList) CollectionsKt.mutableListOf(new ChannelGroup4[]{new ChannelGroup4(allTitle, channels)});
               ArrayList chAll = new ArrayList<>();
               Iterator categories = live.providerCategories.iterator();
               while (categories.hasNext()) {
                  Object next = categories.next();
                  LiveCategory cat = (LiveCategory) next;
                  // With the adult filter on, categories whose names contain an adult keyword are
                  // left out of the panel.
                  if (adultOn && AdultContentFilter.containsAdultKeyword(cat.getCategoryName())) {
                     continue;
                  }
                  chAll.add(next);
               }

               for (LiveCategory cat : (ArrayList<LiveCategory>) chAll) {
                  List chList = (List) byCat.get(cat.getCategoryId());
                  if (chList != null && !chList.isEmpty()) {
                     chGroups.add(new ChannelGroup4(TextFormat.formatCategory(cat), chList));
                  }
               }

               ArrayList freeEntries = new ArrayList<>();
               Iterator free = live.guide.iterator();
               while (free.hasNext()) {
                  Object next = free.next();
                  kotlin.Pair pair = (kotlin.Pair) next;
                  // Guide entries are pairs of a label and a stream. With the adult filter on, an
                  // entry is dropped if either its label or its stream name has an adult keyword,
                  // and the free group is added only when something remains.
                  if (adultOn && (AdultContentFilter.containsAdultKeyword((String) pair.getFirst()) || AdultContentFilter.containsAdultKeyword(((LiveStream) pair.getSecond()).getName()))) {
                     continue;
                  }
                  freeEntries.add(next);
               }

               ArrayList chFree = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(freeEntries, 10));
               for (kotlin.Pair pair : (ArrayList<kotlin.Pair>) freeEntries) {
                  chFree.add((LiveStream) pair.getSecond());
               }

               if (!chFree.isEmpty()) {
                  chGroups.add(new ChannelGroup4(context.getString(com.ziontv.tv.R.string.lt_libres), chFree));
               }

               ViewGroup layout = new ProportionalLayout(context, 870.0F, 370.0F);
               String firstName = ((ChannelGroup4) chGroups.get(0)).name;
               TextView catTitle = this.theme.textViewCore(firstName, 17.0F, -1, false, 1);
               catTitle.setGravity(17);
               catTitle.setBackground(ViewFactory2.gradientZeta(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-12975869, -9830394, -12975869}));
               RecyclerView channelList = CommonUtils2.createListaLatino(6, context, false);
               channelList.setBackgroundColor(-13631231);
               RecyclerView categoryList = CommonUtils2.createListaLatino(6, context, false);
               categoryList.setBackgroundColor(-13631231);
               // The category list starts GONE in the same rectangle as the channel list, so
               // panelToggle can swap between the two.
               categoryList.setVisibility(View.GONE);
               LinearLayout catHint = new LinearLayout(context);
               catHint.setGravity(17);
               catHint.setBackgroundColor(-13172478);
               catHint.addView(this.theme.textViewCore(context.getString(com.ziontv.tv.R.string.lt_presione), 11.0F, -2236963, false, 1));
               TextView menuKey = this.theme.textViewCore(context.getString(com.ziontv.tv.R.string.lt_menu), 9.0F, -10934, false, 1);
               menuKey.setBackground(ViewFactory2.shapeDrawableWarm(this.theme, -12566458, 2, 0, 0, false, 28));
               menuKey.setPadding(this.theme.pxValue(5), this.theme.pxValue(1), this.theme.pxValue(5), this.theme.pxValue(1));
               int wrap = this.theme.wrapSize;
               LinearLayout.LayoutParams keyLp = new LinearLayout.LayoutParams(wrap, wrap);
               keyLp.setMargins(this.theme.pxValue(5), 0, this.theme.pxValue(5), 0);
               catHint.addView(menuKey, keyLp);
               catHint.addView(this.theme.textViewCore(context.getString(com.ziontv.tv.R.string.lt_para_categorias), 11.0F, -2236963, false, 1));
               FrameLayout detail = new FrameLayout(context);
               detail.setBackgroundColor(-16777216);
               detail.setFocusable(true);
               detail.setClickable(true);
               detail.setForeground(this.theme.stateDrawableTriple(this.buildRoundedBorder(-1257842, 2.0F, 0.0F), null, null));
               PlayerView playerView = new PlayerView(context, null);
               playerView.setUseController(false);
               playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
               playerView.setShutterBackgroundColor(-16777216);
               // The player view has no controller and takes no focus, so D-pad focus stays on the
               // detail frame around it.
               playerView.setFocusable(false);
               playerView.setFocusableInTouchMode(false);
               int fill = this.theme.fillSize;
               detail.addView(playerView, new FrameLayout.LayoutParams(fill, fill));
               ImageView previewBg = new ImageView(context);
               previewBg.setScaleType(ImageView.ScaleType.FIT_END);
               FrameLayout.LayoutParams logoLp = new FrameLayout.LayoutParams(this.theme.pxValue(44), this.theme.pxValue(44), 8388661);
               logoLp.setMargins(0, this.theme.pxValue(10), this.theme.pxValue(14), 0);
               detail.addView(previewBg, logoLp);
               ImageView expandIcon = this.theme.imageIcon(com.ziontv.tv.R.drawable.lt_ic_expandir, -1);
               FrameLayout.LayoutParams expandLp = new FrameLayout.LayoutParams(this.theme.pxValue(20), this.theme.pxValue(20), 8388693);
               expandLp.setMargins(0, 0, this.theme.pxValue(14), this.theme.pxValue(12));
               detail.addView(expandIcon, expandLp);
               FrameLayout infoPanel = new FrameLayout(context);
               infoPanel.setBackgroundColor(-13565951);
               TextView adName = this.theme.textViewCore("", 20.0F, -1, false, 1);
               FrameLayout.LayoutParams nameLp = new FrameLayout.LayoutParams(fill, wrap, 16);
               nameLp.setMarginStart(this.theme.pxValue(20));
               nameLp.setMarginEnd(this.theme.pxValue(20));
               infoPanel.addView(adName, nameLp);
               detail.setOnClickListener(new DetailClickListener(this, 2));
               // The left column is 250 units wide, with the title 30 high, the lists 314 and the
               // hint 26 (30 + 314 + 26 = 370). The right side starts at 283.5 and is 586.5 wide,
               // ending at 870, with the detail panel 329.5 high and the info strip 40.5.
               layout.addView(catTitle, new ScaledLayoutParams(5.5F, 0.0F, 250.0F, 30.0F));
               layout.addView(channelList, new ScaledLayoutParams(5.5F, 30.0F, 250.0F, 314.0F));
               layout.addView(categoryList, new ScaledLayoutParams(5.5F, 30.0F, 250.0F, 314.0F));
               layout.addView(catHint, new ScaledLayoutParams(5.5F, 344.0F, 250.0F, 26.0F));
               layout.addView(detail, new ScaledLayoutParams(283.5F, 0.0F, 586.5F, 329.5F));
               layout.addView(infoPanel, new ScaledLayoutParams(283.5F, 329.5F, 586.5F, 40.5F));
               // These references are read by dispatchKey, stopPreview and refreshNowPlaying, and
               // each rebuild of tab 0 replaces them.
               this.previewPlayer = playerView;
               this.bannerIndex = 0;
               this.bannerScrollPos = 0;
               this.secondaryList = categoryList;
               this.primaryList = channelList;
               this.detailPanel = detail;
               List firstChannels = ((ChannelGroup4) chGroups.get(0)).channels;
               ScreenViewFactory channelClick = new ScreenViewFactory(this, 2);
               ChannelRowBinder2 channelBinder = new ChannelRowBinder2(channels, this, categoryList, catTitle, chGroups, previewBg, adName);
               ItemAdapter8 cpAdapter = new ItemAdapter8(firstChannels, channelClick, channelBinder);
               channelList.setAdapter(cpAdapter);
               // GroupItemBinder needs the category adapter and the adapter needs the binder, so
               // the binder gets an empty ObjectRef that is filled once the adapter exists.
               Ref.ObjectRef adCatRef = new Ref.ObjectRef();
               ScreenViewFactory categoryClick = new ScreenViewFactory(this, 1);
               GroupItemBinder categoryBinder = new GroupItemBinder(this, adCatRef, cpAdapter, chGroups, channelList);
               ItemAdapter8 adCat = new ItemAdapter8(chGroups, categoryClick, categoryBinder);
               adCatRef.element = adCat;
               categoryList.setAdapter(adCat);
               this.panelToggle = new VisibilityCallback(catTitle, categoryList, this, channelList, 2);
               this.backHandler = new ViewActionLambda(this, categoryList, adCatRef, cpAdapter, chGroups, channelList);
               // The first channel of group 0 becomes the preview stream and its logo and name are
               // shown. When group 0 is empty, previewStream is left unchanged.
               LiveStream first = (LiveStream) CollectionsKt.firstOrNull(((ChannelGroup4) chGroups.get(0)).channels);
               if (first != null) {
                  this.previewStream = first;
                  bindChannel(previewBg, adName, first);
               }

               providers[0] = new SwitchAction(channelList, 25);
               built = layout;
               break;
            }
            case 1: {
               ViewGroup layout = new ProportionalLayout(context, 870.0F, 370.0F);
               TextView matchEmoji = ViewFactory2.textHint(this.theme, "\u26bd", 18.0F, 0, false, 28);
               matchEmoji.setGravity(16);
               layout.addView(matchEmoji, new ScaledLayoutParams(6.0F, 0.0F, 30.0F, 30.0F));
               TextView matchTitle = this.theme.textViewCore(context.getString(com.ziontv.tv.R.string.lt_partidos_hoy), 19.0F, -1, false, 1);
               matchTitle.setGravity(16);
               layout.addView(matchTitle, new ScaledLayoutParams(50.5F, 0.0F, 300.0F, 30.0F));
               LinearLayout helpBox = new LinearLayout(context);
               helpBox.setOrientation(1);
               helpBox.setGravity(8388613);
               helpBox.addView(this.theme.textViewCore(context.getString(com.ziontv.tv.R.string.lt_partidos_ayuda1), 11.0F, -2039584, false, 1));
               helpBox.addView(this.theme.textViewCore(context.getString(com.ziontv.tv.R.string.lt_partidos_ayuda2), 11.0F, -2039584, false, 1));
               layout.addView(helpBox, new ScaledLayoutParams(450.0F, 2.0F, 414.5F, 34.0F));
               List matchesRef = this.matches;
               RecyclerView matchList = CommonUtils2.createListaLatino(6, context, false);
               // The empty text is chosen when the tab is built: the loading text while matches is
               // null, the no-matches text otherwise.
               String emptyText = context.getString(matchesRef == null ? com.ziontv.tv.R.string.lt_partidos_cargando : com.ziontv.tv.R.string.lt_partidos_vacio);
               TextView matEmpty = ViewFactory2.textHint(this.theme, emptyText, 15.0F, -3618616, false, 24);
               matEmpty.setGravity(17);
               // The adapter starts empty, and applyFilter fills it at the end of this block.
               ItemAdapter8 matchAdapter = new ItemAdapter8(posters, new ScreenViewFactory(this, 0), new ViewBinder2(this, 3));
               matchList.setAdapter(matchAdapter);
               ImageView matchFilterArrow = this.theme.imageIcon(com.ziontv.tv.R.drawable.lt_ic_abajo, -1);
               ArrayList filters = this.filterViews;
               // Cleared so that filterViews holds only this build's buttons, in filterKeys order,
               // as dispatchKey indexes it.
               filters.clear();
               Triple all = new Triple(com.ziontv.tv.R.string.lt_todos, -16148158, com.ziontv.tv.R.drawable.lt_ic_calendario);
               Triple liveNow = new Triple(com.ziontv.tv.R.string.lt_en_directo, -1933273, com.ziontv.tv.R.drawable.lt_ic_trofeo);
               Triple upcoming = new Triple(com.ziontv.tv.R.string.lt_proximos, -16676669, com.ziontv.tv.R.drawable.lt_ic_podio);
               Iterable filterItems = ArraysKt.asList(new Triple[]{all, liveNow, upcoming});
               // Here these values are the buttons' top edges: 105-unit buttons stacked under the
               // header at 37.5, 148 and 257.5.
               float[] dXs = {37.5F, 148.0F, 257.5F};
               int i = 0;
               for (Object o : filterItems) {
                  Triple spec = (Triple) o;
                  int labelRes = ((Number) spec.first).intValue();
                  int color = ((Number) spec.second).intValue();
                  int iconRes = ((Number) spec.third).intValue();
                  String filterKey = (String) this.filterKeys.get(i);
                  FrameLayout fab = new FrameLayout(context);
                  fab.setFocusable(true);
                  fab.setClickable(true);
                  fab.setBackground(this.theme.stateDrawableTriple(ViewFactory2.shapeDrawableWarm(this.theme, color, 3, 2, -3562139, false, 16), ViewFactory2.shapeDrawableWarm(this.theme, color, 3, 0, 0, false, 28), null));
                  ImageView fabIcon = this.theme.imageIcon(iconRes, -1);
                  FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(this.theme.pxValue(50), this.theme.pxValue(50), 49);
                  iconLp.topMargin = this.theme.pxValue(14);
                  fab.addView(fabIcon, iconLp);
                  TextView fabLabel = this.theme.textViewCore(context.getString(labelRes), 16.0F, -1, false, 1);
                  fabLabel.setGravity(17);
                  FrameLayout.LayoutParams labelLp = new FrameLayout.LayoutParams(this.theme.fillSize, this.theme.wrapSize, 80);
                  labelLp.bottomMargin = this.theme.pxValue(6);
                  fab.addView(fabLabel, labelLp);
                  fab.setOnClickListener(new DetailClickListener(this, 1));
                  fab.setOnFocusChangeListener(new FocusHighlightListener(this, filterKey, matchesRef, matchAdapter, matchList, matEmpty, matchFilterArrow));
                  layout.addView(fab, new ScaledLayoutParams(5.5F, dXs[i], 120.0F, 105.0F));
                  filters.add(fab);
                  i++;
               }

               // The match list and the empty text share one rectangle, and applyFilter shows the
               // text only when no row matches.
               layout.addView(matchList, new ScaledLayoutParams(152.5F, 37.5F, 713.0F, 332.5F));
               layout.addView(matEmpty, new ScaledLayoutParams(152.5F, 37.5F, 713.0F, 332.5F));
               layout.addView(matchFilterArrow, new ScaledLayoutParams(500.0F, 364.0F, 18.0F, 14.0F));
               this.filterTabList = matchList;
               // The first fill uses the current filterMode, so a rebuild keeps the user's last
               // filter.
               applyFilter(matchesRef, matchAdapter, matchList, matEmpty, matchFilterArrow, this);
               providers[1] = new HomeMenuLambda(this, 14);
               built = layout;
               break;
            }
            case 2: {
               MovieGroups2 groups = this.currentData;
               if (groups != null) {
                  // The first three deduped movies become untitled tall cards and the first two
                  // deduped trailers become titled column cards, which buildLiveGrid lays out as
                  // two rows.
                  Iterable movies = CollectionsKt.take(dedupePosters(groups.movies), 3);
                  ArrayList rowCards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(movies, 10));
                  for (LatinoItem item : (Iterable<LatinoItem>) movies) {
                     rowCards.add(this.toCardItem(item, false));
                  }

                  Iterable series = CollectionsKt.take(dedupePosters(groups.trailers), 2);
                  ArrayList colCards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(series, 10));
                  for (LatinoItem item : (Iterable<LatinoItem>) series) {
                     colCards.add(this.toCardItem(item, true));
                  }

                  built = this.buildLiveGrid(tab, rowCards, colCards);
                  break;
               }

               built = this.buildMessage(tab, com.ziontv.tv.R.string.lt_cargando_lista);
               break;
            }
            case 3:
               built = this.buildCatalog(tab, false);
               break;
            case 4:
               built = this.buildCatalog(tab, true);
               break;
            case 5: {
               MovieGroups2 groups = this.currentData;
               if (groups == null) {
                  built = this.buildMessage(5, com.ziontv.tv.R.string.lt_cargando_lista);
               } else {
                  List movieCategories = groups.series;
                  // The kids movies and kids series are matched through their own category lists
                  // and deduped separately; if both are empty, the tab shows the nothing-found
                  // message.
                  List kidsMovies = dedupePosters(filterByKeywords(groups.movies, (ArrayList) movieCategories, kidsPattern));
                  List seriesCategories = groups.episodes;
                  List kidsSeries = dedupePosters(filterByKeywords(groups.trailers, (ArrayList) seriesCategories, kidsPattern));
                  if (kidsMovies.isEmpty() && kidsSeries.isEmpty()) {
                     built = this.buildMessage(5, com.ziontv.tv.R.string.lt_sin_nada);
                  } else {
                     // The banner and most cards come from kidsMovies, or from kidsSeries when no
                     // kids movie exists. Items 0 to 5 fill the banner and items 6 to 12 serve as
                     // fallbacks for the cards.
                     List kidsCarousel = kidsMovies.isEmpty() ? kidsSeries : kidsMovies;
                     ViewGroup layout = new ProportionalLayout(context, 870.0F, 370.0F);
                     FrameLayout posterRow = this.buildPosterRow(5, CollectionsKt.take(kidsCarousel, 6));
                     layout.addView(posterRow, new ScaledLayoutParams(0.0F, 0.0F, 403.0F, 243.0F));
                     String movieCategory = findFirstMatch(movieCategories, kidsPattern);
                     LatinoItem allItem = (LatinoItem) CollectionsKt.getOrNull(kidsCarousel, 6);
                     String kidsAllPoster = allItem != null ? allItem.posterUrl : null;
                     ClickActionLambda allAction = new ClickActionLambda(kidsMovies, this, movieCategory, groups, 5);
                     layout.addView(this.buildCard(new CardSpec(kidsAllPoster, context.getString(com.ziontv.tv.R.string.lt_todo), true, 0, 0, false, allAction, 56), false), new ScaledLayoutParams(406.0F, 0.0F, 190.0F, 120.0F));
                     layout.addView(this.buildCard(this.toCardItem((LatinoItem) CollectionsKt.getOrNull(kidsCarousel, 7), false), false), new ScaledLayoutParams(406.0F, 123.0F, 190.0F, 120.0F));
                     LatinoItem firstSeries = (LatinoItem) CollectionsKt.getOrNull(kidsSeries, 0);
                     // The large upper card shows the first kids series, or carousel item 11 when
                     // there is none.
                     layout.addView(this.buildCard(this.toCardItem(firstSeries == null ? (LatinoItem) CollectionsKt.getOrNull(kidsCarousel, 11) : firstSeries, true), false), new ScaledLayoutParams(598.5F, 0.0F, 271.5F, 184.0F));
                     layout.addView(this.buildCard(this.toCardItem((LatinoItem) CollectionsKt.getOrNull(kidsCarousel, 8), false), false), new ScaledLayoutParams(0.0F, 246.5F, 200.5F, 124.0F));
                     layout.addView(this.buildCard(this.toCardItem((LatinoItem) CollectionsKt.getOrNull(kidsCarousel, 9), false), false), new ScaledLayoutParams(203.5F, 246.5F, 199.5F, 124.0F));
                     layout.addView(this.buildCard(this.toCardItem((LatinoItem) CollectionsKt.getOrNull(kidsCarousel, 10), false), false), new ScaledLayoutParams(406.0F, 246.5F, 190.0F, 124.0F));
                     String seriesCategory = findFirstMatch(seriesCategories, kidsPattern);
                     LatinoItem series = (LatinoItem) CollectionsKt.getOrNull(kidsSeries, 1);
                     String seriesPoster;
                     // The large lower card takes the second kids series' poster, falling back to
                     // carousel item 12, and is titled with the first matching series category or
                     // the generic series label.
                     if (series == null || (seriesPoster = series.posterUrl) == null) {
                        LatinoItem fallback = (LatinoItem) CollectionsKt.getOrNull(kidsCarousel, 12);
                        seriesPoster = fallback != null ? fallback.posterUrl : null;
                     }

                     String seriesTitle;
                     if (seriesCategory == null) {
                        seriesTitle = context.getString(com.ziontv.tv.R.string.lt_series);
                     } else {
                        seriesTitle = seriesCategory;
                     }

                     ClickActionLambda seriesAction = new ClickActionLambda(kidsSeries, this, seriesCategory, movieCategory, 6);
                     layout.addView(this.buildCard(new CardSpec(seriesPoster, seriesTitle, true, 0, 0, false, seriesAction, 56), false), new ScaledLayoutParams(598.5F, 187.0F, 271.5F, 184.0F));
                     // DOWN from the tab label goes through this handler built on the banner row.
                     providers[5] = new LayoutFocusHandler(posterRow, 1);
                     built = layout;
                  }
               }
               break;
            }
            case 6: {
               MovieGroups2 groups = this.currentData;
               if (groups != null) {
                  // Anime movies and anime series are combined before deduping, so a title found
                  // in both appears once. Items 0 to 2 become row cards and items 3 and 4 column
                  // cards, so the column uses the two-row layout.
                  List animeMovies = filterByKeywords(groups.movies, (ArrayList) groups.series, animePattern);
                  List anime = dedupePosters(CollectionsKt.plus(animeMovies, filterByKeywords(groups.trailers, (ArrayList) groups.episodes, animePattern)));
                  if (anime.isEmpty()) {
                     built = this.buildMessage(tab, com.ziontv.tv.R.string.lt_sin_nada);
                     break;
                  }

                  Iterable firstItems = CollectionsKt.take(anime, 3);
                  ArrayList rowCards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstItems, 10));
                  for (LatinoItem item : (Iterable<LatinoItem>) firstItems) {
                     rowCards.add(this.toCardItem(item, false));
                  }

                  Iterable nextItems = CollectionsKt.take(CollectionsKt.drop(anime, 3), 2);
                  ArrayList colCards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nextItems, 10));
                  for (LatinoItem item : (Iterable<LatinoItem>) nextItems) {
                     colCards.add(this.toCardItem(item, true));
                  }

                  built = this.buildLiveGrid(tab, rowCards, colCards);
                  break;
               }

               built = this.buildMessage(tab, com.ziontv.tv.R.string.lt_cargando_lista);
               break;
            }
            default: {
               MovieGroups2 groups = this.currentData;
               List picks;
               if (groups != null) {
                  // At most 60 movies are taken in SortComparator2(21) order and then deduped to
                  // at most 30. Posters 0 to 3 become the card backgrounds.
                  picks = dedupePosters(CollectionsKt.take(CollectionsKt.sortedWith(groups.movies, new SortComparator2(21)), 60));
               } else {
                  picks = null;
               }

               if (picks != null) {
                  posters = picks;
               }

               // Offer the documentary card when any movie or series category looks like one.
               boolean hasDocumentaries = false;
               if (groups != null) {
                  Regex documentaryPattern = SectionBuilder.documentaryPattern;
                  for (Object o : groups.series) {
                     if (documentaryPattern.containsMatchIn(SectionBuilder.normalizeKey((String) ((Pair2) o).second))) {
                        hasDocumentaries = true;
                        break;
                     }
                  }

                  if (!hasDocumentaries) {
                     for (Object o : groups.episodes) {
                        if (documentaryPattern.containsMatchIn(SectionBuilder.normalizeKey((String) ((Pair2) o).second))) {
                           hasDocumentaries = true;
                           break;
                        }
                     }
                  }
               }

               boolean radioUnlocked = ApiRepository.isMusicEnabled();
               CardSpec myList = new CardSpec(secondNameAt(0, posters), context.getString(com.ziontv.tv.R.string.lt_mi_lista), true, -1946157056, com.ziontv.tv.R.drawable.lt_ic_lista, false, new HomeMenuLambda(this, 7), 32);
               CardSpec second;
               if (hasDocumentaries) {
                  second = new CardSpec(secondNameAt(1, posters), context.getString(com.ziontv.tv.R.string.lt_documental), true, -1946157056, com.ziontv.tv.R.drawable.lt_ic_docu, false, new HomeMenuLambda(this, 8), 32);
               } else {
                  second = new CardSpec(secondNameAt(1, posters), context.getString(com.ziontv.tv.R.string.lt_buscar_corto), true, -1946157056, com.ziontv.tv.R.drawable.lt_ic_buscar, false, new HomeMenuLambda(this, 9), 32);
               }

               String radioPoster = secondNameAt(2, posters);
               // When music is not enabled, the radio card's title gets a lock suffix; otherwise
               // the suffix is empty.
               String radioTitle = StringUtils3.concat(context.getString(com.ziontv.tv.R.string.lt_emisoras), !radioUnlocked ? "  \ud83d\udd12" : noSuffix);
               CardSpec radio = new CardSpec(radioPoster, radioTitle, true, -1946157056, com.ziontv.tv.R.drawable.lt_ic_radio, false, new HomeMenuLambda(this, 10), 32);
               List rowCards = ArraysKt.asList(new CardSpec[]{myList, second, radio});
               CardSpec tvChannels = new CardSpec(secondNameAt(3, posters), context.getString(com.ziontv.tv.R.string.lt_canales_tv), true, -1946157056, com.ziontv.tv.R.drawable.lt_ic_tv, false, new HomeMenuLambda(this, 11), 32);
               CardSpec settings = new CardSpec(null, context.getString(com.ziontv.tv.R.string.lt_configuracion), true, 872415231, com.ziontv.tv.R.drawable.lt_ic_config, false, new HomeMenuLambda(this, 12), 32);
               CardSpec games = new CardSpec(null, context.getString(com.ziontv.tv.R.string.home_games), true, 1720343807, com.ziontv.tv.R.drawable.ic_h_juegos, false, new HomeMenuLambda(this, 13), 32);
               // The column holds two cards when games are disabled and three when enabled, which
               // switches buildLiveGrid between its two-row and three-row column layouts. The
               // focus provider is stored under index 7.
               built = this.buildLiveGrid(7, rowCards, (ArrayList) CollectionsKt.filterNotNull(ArraysKt.asList(new CardSpec[]{tvChannels, settings, !ApiRepository.isGamesEnabled() ? null : games})));
               break;
            }
         }

         // The view is cached and the tab's tabLoaded flag cleared, so later shows reuse this view
         // until onContentLoaded sets the flag again.
         cache[tab] = built;
         loaded[tab] = false;
      }

      View view = cache[tab];
      if (view == null) {
         return;
      }

      // Only tab 1 draws the gradient background, and invalidateSelf runs only when the flag
      // actually changes.
      boolean useGradient = tab == 1;
      GradientBackgroundDrawable2 background = this.spinnerDrawable;
      if (background.useGradient != useGradient) {
         background.useGradient = useGradient;
         background.invalidateSelf();
      }

      // A tab that is already shown and attached needs no swap.
      if (this.selectedTab == tab && view.getParent() == this.contentContainer) {
         return;
      }

      // Leaving for any tab other than 0 stops the preview; tab 0 itself stopped it before
      // rebuilding.
      if (tab != 0) {
         this.stopPreview();
      }

      // A View can have only one parent, and addView throws if the view still has one, so the
      // cached view is detached from wherever it sits before it is added.
      this.contentContainer.removeAllViews();
      ViewParent parent = view.getParent();
      ViewGroup oldParent = parent instanceof ViewGroup ? (ViewGroup) parent : null;
      if (oldParent != null) {
         oldParent.removeView(view);
      }

      int fill = this.theme.fillSize;
      this.contentContainer.addView(view, new FrameLayout.LayoutParams(fill, fill));
      this.selectedTab = tab;
      // The preview starts 1.2 s after tab 0 is shown, and only when there is a stream to play;
      // removing the task first avoids a double post.
      if (tab == 0) {
         Handler handler = this.mainHandler;
         handler.removeCallbacks(this.previewTask);
         if (this.previewStream != null) {
            handler.postDelayed(this.previewTask, 1200L);
         }
      }
   }

   /**
    * Always cancels the pending preview. When a player exists, it clears activePlayer, detaches
    * the player from the view, releases it, clears playingStream and refreshes the row labels so
    * the play sign disappears. With no player, playingStream and the labels are left as they are.
    */
   public final void stopPreview() {
      this.mainHandler.removeCallbacks(this.previewTask);
      ExoPlayer player = this.activePlayer;
      if (player == null) {
         return;
      }

      this.activePlayer = null;
      PlayerView view = this.previewPlayer;
      if (view != null) {
         view.setPlayer(null);
      }

      player.release();
      this.playingStream = null;
      this.refreshNowPlaying();
   }

   static {
      // The order here fixes the tab numbers: 0 TV, 1 matches, 2 featured, 3 movies, 4 series, 5
      // kids, 6 anime, 7 explore.
      tabTitles = ArraysKt.asList(new Integer[]{com.ziontv.tv.R.string.lt_tab_tv, com.ziontv.tv.R.string.lt_tab_partidos, com.ziontv.tv.R.string.lt_tab_destacados, com.ziontv.tv.R.string.lt_tab_peliculas, com.ziontv.tv.R.string.lt_tab_series, com.ziontv.tv.R.string.lt_tab_kids, com.ziontv.tv.R.string.lt_tab_anime, com.ziontv.tv.R.string.lt_tab_explorar});
      regionKeys = ArraysKt.asList(new String[]{"rd", "usa", "caribe", "futbol", "otros"});
      // Matches Spanish and English kids-related keywords; the word boundaries keep the nino/nina
      // forms from matching inside longer words.
      kidsPattern = new Regex("infantil|kids|\\bnin[oa]s?\\b|animad|animac|pixar|disney|familia|dibujo|cartoon");
      animePattern = new Regex("anime");
      novelaPattern = new Regex("novela");
      // Matches runs of nonspacing combining marks, the accents that remain as separate characters
      // after Unicode decomposition.
      diacriticsPattern = new Regex("\\p{Mn}+");
      emptyLazy = AppUiUtils.createUnsafeLazy(SharedDefaults.TLS_CLIENT);
   }
}
