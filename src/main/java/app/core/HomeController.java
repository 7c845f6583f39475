/*
 * Drives a home screen made of a top panel and one swappable page per DeviceType. Each page is a
 * FeaturedBanner2 holder, created on first use and kept in pageHolders. showPage swaps the visible
 * page and schedules its auto-scroll, then loadPageContent launches a HomeSectionLoader coroutine
 * with pageData. reloadContent runs RefreshChannelsCoroutine after cancelling an earlier run.
 * Lifecycle hooks stop or restart the scroll runnables, consume the static pendingPage, and reload
 * content when buildStateKey changes; key events are routed between panel and page.
 */
package app.core;

import kotlin.Lazy;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.EventosHoyActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.appletv.BuscadorAppleActivity;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.ziontv.tv.R;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

public final class HomeController extends BaseScreen {

    /**
     * Faded together with the panel buttons and footerView by setChromeVisible.
     */
    public TextView titleView;

    public FrameLayout footerView;

    public boolean busy;

    public final SettingsStore userLists;

    public final FrameLayout rootLayout;

    /**
     * Computed once, on the first getRootView call, from ScreenActions(this, 3).
     */
    public final Lazy lazyView;

    /**
     * Read by openSection for its stream-list branch; while null, that branch opens nothing.
     */
    public StreamIndex selectedChannels;

    public final ViewFactory2 layoutConfig;

    public final DetailPanel topBar;

    public final FrameLayout pageContainer;

    /**
     * Key into pageHolders for the lifecycle and key handlers. It starts at INICIO, but no holder
     * exists for it until showPage runs.
     */
    public DeviceType currentPage;

    /**
     * Last job from reloadContent, kept only so a newer reload can cancel it.
     */
    public Job refreshJob;

    /**
     * Page request for this screen, cleared and then opened by onDetach or onRefresh. Being static
     * and volatile, a write from another thread is seen here.
     */
    public static volatile DeviceType pendingPage;

    /**
     * Catalog handed to HomeSectionLoader; loadPageContent does nothing while it is null.
     */
    public MovieCatalog pageData;

    /**
     * buildStateKey value stored when content was last loaded; onRefresh reloads when the current
     * key differs.
     */
    public String lastChannelKey;

    /**
     * One FeaturedBanner2 per DeviceType, created by showPage on first visit and reused
     * afterwards, so switching back to a page keeps its views.
     */
    public final HashMap pageHolders;

    public HomeController(HomeActivity context) {
        super(context);
        this.layoutConfig = new ViewFactory2(context, 13);
        this.userLists = new SettingsStore(context);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0xFF292B2B);
        this.rootLayout = root;
        this.pageContainer = new FrameLayout(context);
        final DetailPanel detailPanel = new DetailPanel(context, DeviceType.INICIO, new ActionCallback(this, 0));
        this.topBar = detailPanel;
        this.pageHolders = new HashMap();
        this.currentPage = DeviceType.INICIO;
        this.lastChannelKey = "";
        this.lazyView = AppUiUtils.createUnsafeLazy(new ScreenActions(this, 3));
    }

    @Override
    public final View getHeaderView() {
        return null;
    }

    @Override
    public final View getRootView() {
        return (View)this.lazyView.getValue();
    }

    @Override
    public final void onAttach() {
        reloadContent();
    }

    @Override
    public final void onDetach() {
        final FeaturedBanner2 currentHolder = (FeaturedBanner2)this.pageHolders.get(this.currentPage);
        if (currentHolder != null) {
            // Restarts the shown page's auto-scroll. Removing it first leaves a single pending
            // copy, which then fires after 10000 ms.
            final Handler handler = currentHolder.mainHandler;
            final PeriodicRefreshTask runnable = currentHolder.scrollRunnable;
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 10000L);
        }
        // The request is cleared before it is opened, so it is acted on only once.
        final DeviceType pendingPage2 = HomeController.pendingPage;
        if (pendingPage2 != null) {
            HomeController.pendingPage = null;
            this.openSection(pendingPage2);
        }
    }

    @Override
    public final void onPause() {
        // Stops the auto-scroll of every cached page, not only the current one; onDetach or
        // showPage schedules it again.
        final Iterator iterator = this.pageHolders.values().iterator();
        while (iterator.hasNext()) {
            final FeaturedBanner2 next = (FeaturedBanner2)iterator.next();
            next.mainHandler.removeCallbacks(next.scrollRunnable);
        }
    }

    @Override
    public final void onRefresh() {
        // A pending page request takes priority and ends the refresh, skipping the content checks
        // below.
        final DeviceType pendingPage = HomeController.pendingPage;
        if (pendingPage != null) {
            HomeController.pendingPage = null;
            openSection(pendingPage);
            return;
        }
        final FeaturedBanner2 currentHolder = (FeaturedBanner2)this.pageHolders.get(this.currentPage);
        if (currentHolder != null) {
            // Resume buttons are refreshed only when the page has source items and a hero panel
            // exists.
            if (currentHolder.hasSourceItems() && currentHolder.heroPanel != null) {
                currentHolder.updateResumeButtons();
            }
            final RecyclerView carousel = currentHolder.carousel;
            final androidx.recyclerview.widget.RecyclerView.Adapter adapter = carousel.getAdapter();
            if (adapter != null) {
                final int count = adapter.getItemCount();
                // Redraws each row's inner list in place. Row 0 is skipped when the page has
                // source items.
                for (int i = 0; i < count; ++i) {
                    if (i == 0 && currentHolder.hasSourceItems()) {
                        continue;
                    }
                    // Only rows currently laid out have a view holder; off-screen rows return null
                    // here and bind fresh data when scrolled into view.
                    final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolderForAdapterPosition = carousel.findViewHolderForAdapterPosition(i);
                    if (viewHolderForAdapterPosition == null) {
                        continue;
                    }
                    final View itemView = viewHolderForAdapterPosition.itemView;
                    if (itemView == null) {
                        continue;
                    }
                    // Only rows tagged with a CarouselTag that holds a list with an adapter are
                    // refreshed; any other row is passed over.
                    final Object tag = itemView.getTag();
                    CarouselTag carouselTag = null;
                    if (tag instanceof CarouselTag) {
                        carouselTag = (CarouselTag)tag;
                    }
                    if (carouselTag == null) {
                        continue;
                    }
                    final RecyclerView recyclerView = carouselTag.list;
                    if (recyclerView == null) {
                        continue;
                    }
                    final androidx.recyclerview.widget.RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
                    if (adapter2 == null) {
                        continue;
                    }
                    adapter2.notifyDataSetChanged();
                }
            }
        }
        // Only INICIO and MILISTA reload when user lists or saved channels changed since their
        // last load; other pages keep their content.
        if (!Objects.equals(this.buildStateKey(), this.lastChannelKey)) {
            final DeviceType currentPage = this.currentPage;
            if (currentPage == DeviceType.INICIO || currentPage == DeviceType.MILISTA) {
                this.loadPageContent(currentPage);
            }
        }
    }

    @Override
    public final boolean onKeyEvent(KeyEvent e) {
        final DetailPanel detailPanel = this.topBar;
        // While the panel is showing it takes every key, with ScreenActions(this, 2) as its
        // callback.
        if (detailPanel.isShowing()) {
            return detailPanel.onKeyEvent(e, new ScreenActions(this, 2));
        }
        final int keyCode = e.getKeyCode();
        final HashMap<Object, FeaturedBanner2> pageHolders = this.pageHolders;
        // Back is consumed on both down and up, so it never reaches the activity, but it only acts
        // on up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (e.getAction() == KeyEvent.ACTION_UP) {
                final FeaturedBanner2 currentHolder = pageHolders.get(this.currentPage);
                // Back first returns a scrolled page to its start: selectedIndex above 0, or 0 on
                // a page with source items. Example: selectedIndex 0 and no source items leaves
                // nothing to undo, so the chrome and panel are shown instead.
                if (currentHolder != null && (currentHolder.selectedIndex > 0 || (currentHolder.hasSourceItems() && currentHolder.selectedIndex == 0))) {
                    if (currentHolder.hasSourceItems()) {
                        currentHolder.scrollToStart();
                    } else {
                        currentHolder.scrollToPosition(0, 0);
                    }
                } else {
                    this.setChromeVisible(true);
                    detailPanel.show();
                }
            }
            return true;
        }
        // From here on only key-down events are handled; other actions return false to the caller.
        if (e.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Menu opens the panel from anywhere.
        if (e.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            this.setChromeVisible(true);
            detailPanel.show();
            return true;
        }
        final View currentFocus = ((HomeActivity)super.activity).getCurrentFocus();
        final View buttons = detailPanel.buttons;
        // With focus on the panel buttons, up and left are swallowed so focus stays put, and down
        // returns focus to the page's saved selection.
        if (currentFocus == buttons) {
            switch (e.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    this.resetCurrentPage();
                    return true;
                }
            }
        }
        // Recovers lost focus. Focus goes to the panel buttons if no page exists yet, or if a
        // shown view other than the carousel holds the page's focus; otherwise the page restores
        // its selection.
        if (currentFocus == null || !currentFocus.isShown()) {
            final FeaturedBanner2 currentHolder2 = pageHolders.get(this.currentPage);
            if (currentHolder2 != null) {
                final View currentFocus2 = currentHolder2.context.getCurrentFocus();
                if (currentFocus2 != null && currentFocus2.isShown() && currentFocus2 != currentHolder2.carousel) {
                    buttons.requestFocus();
                    return true;
                }
                currentHolder2.restoreSelection();
                return true;
            }
            buttons.requestFocus();
            return true;
        }
        return false;
    }

    public final void setChromeVisible(final boolean visible) {
        for (final View view : (ArrayList<View>) CollectionsKt.arrayListOf(new View[] { this.topBar.buttons, this.titleView, this.footerView })) {
            // Only alpha changes, over 180 ms, so faded views keep their layout space and their
            // focusability.
            view.animate().alpha(visible ? 1.0f : 0.0f).setDuration(180L).start();
        }
    }

    public final void reloadContent() {
        final Job refreshJob = this.refreshJob;
        // Cancelling the previous run lets a newer reload supersede an older one. The job runs in
        // the activity's lifecycle scope, so it also ends with the activity.
        if (refreshJob != null) {
            refreshJob.cancel(null);
        }
        this.refreshJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((HomeActivity)super.activity), null, 0, new RefreshChannelsCoroutine(this, null), 3);
    }

    public final void resetCurrentPage() {
        // Does nothing while no holder exists for currentPage, e.g. before the first showPage.
        final FeaturedBanner2 currentHolder = (FeaturedBanner2)this.pageHolders.get(this.currentPage);
        if (currentHolder != null) {
            currentHolder.restoreSelection();
        }
    }

    /**
     * Builds a change-detection key from these parts: up to 20 followed entries, the sizes of both
     * id lists and of favorites, and up to 10 numeric ids saved under canales. The parts are
     * joined by '|'. Example: following [a, b], three mylist_movies ids, none in mylist_series,
     * one favorite and canales "5,x,7" give "a,b|3|0|1|5,7". Only list sizes enter the key, so
     * swapping one id for another leaves it unchanged.
     */
    public final String buildStateKey() {
        final SettingsStore userLists = this.userLists;
        final List take = CollectionsKt.take(userLists.getFollowing(), 20);
        final String join = CollectionsKt.joinToString(take, ",", "", "", -1, "...", null);
        final int moviesCount = userLists.getIdList("mylist_movies").size();
        final int seriesCount = userLists.getIdList("mylist_series").size();
        final int favoritesCount = userLists.getFavorites().size();
        final HomeActivity context = (HomeActivity)super.activity;
        String string = context.getSharedPreferences("appletv", Context.MODE_PRIVATE).getString("canales", "");
        if (string == null) {
            string = "";
        }
        final Iterable split = StringsKt.split(string, new String[] { "," }, false, 0);
        final ArrayList<Long> channelIds = new ArrayList<Long>();
        // Entries that StringsKt.toLongOrNull does not turn into a number are dropped from the key.
        for (final Object value : split) {
            final Long id = StringsKt.toLongOrNull((String)value);
            if (id != null) {
                channelIds.add(id);
            }
        }
        return join + '|' + moviesCount + '|' + seriesCount + '|' + favoritesCount + '|' + CollectionsKt.joinToString(CollectionsKt.take(channelIds, 10), ",", "", "", -1, "...", null);
    }

    public final void openSection(final DeviceType deviceType) {
        // Dispatches on the ordinal. 0 starts BuscadorAppleActivity, 2 starts TvAppleActivity, 9
        // opens settings, 7 games, 6 MusicaActivity and 5 a stream list. Any other ordinal is
        // shown as an in-place page.
        final int ordinal = deviceType.ordinal();
        final HomeActivity homeActivity = (HomeActivity)super.activity;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 9) {
                    switch (ordinal) {
                        case 7: {
                            this.resetCurrentPage();
                            ApiRepository.openGames(homeActivity, null);
                            return;
                        }
                        case 6: {
                            this.resetCurrentPage();
                            homeActivity.startActivity(new Intent(homeActivity, MusicaActivity.class));
                            return;
                        }
                        case 5: {
                            this.resetCurrentPage();
                            // Without channel data, or when CategoryCache.filterAdultCategories
                            // yields no entries, nothing opens, although the current page was
                            // already reset.
                            final StreamIndex selectedChannels = this.selectedChannels;
                            List filterAdultCategories = null;
                            if (selectedChannels != null) {
                                final CategoryCache instance = CategoryCache.INSTANCE;
                                filterAdultCategories = CategoryCache.filterAdultCategories(selectedChannels);
                            }
                            if (filterAdultCategories == null) {
                                filterAdultCategories = CollectionsKt.emptyList();
                            }
                            if (filterAdultCategories.isEmpty()) {
                                return;
                            }
                            // first category name seen for each category id
                            final LinkedHashMap categoryNames = new LinkedHashMap<>();
                            for (final AdultEntry adultEntry : (List<AdultEntry>)filterAdultCategories) {
                                final Iterator iterator = adultEntry.streams.iterator();
                                while (iterator.hasNext()) {
                                    final String categoryId = ((LiveStream)iterator.next()).getCategoryId();
                                    if (categoryId != null) {
                                        categoryNames.putIfAbsent(categoryId, adultEntry.name);
                                    }
                                }
                            }
                            final StreamFactory factory = EventosHoyActivity.CONST_SPEC;
                            final ArrayList allStreams = new ArrayList<>();
                            final Iterator iterator2 = filterAdultCategories.iterator();
                            while (iterator2.hasNext()) {
                                CollectionsKt.addAll(allStreams, ((AdultEntry)iterator2.next()).streams);
                            }
                            // Streams from all entries are merged in order. Then only those for
                            // which UiHelpers.addStreamId returns true, given one shared set, are
                            // kept.
                            final HashSet set = new HashSet<>();
                            final ArrayList uniqueStreams = new ArrayList<>();
                            for (final Object next : allStreams) {
                                if (UiHelpers.addStreamId((LiveStream)next, set)) {
                                    uniqueStreams.add(next);
                                }
                            }
                            homeActivity.startActivity(StreamFactory.buildEventosHoyIntent(homeActivity, uniqueStreams, categoryNames));
                            return;
                        }
                    }
                }
                else {
                    this.resetCurrentPage();
                    homeActivity.openSettingsSection();
                    return;
                }
                // The in-place branch resets after showPage, so the newly shown page is the one
                // whose selection is restored.
                this.showPage(deviceType);
                this.resetCurrentPage();
                return;
            }
            this.resetCurrentPage();
            homeActivity.startActivity(new Intent(homeActivity, TvAppleActivity.class));
        }
        else {
            this.resetCurrentPage();
            homeActivity.startActivity(new Intent(homeActivity, BuscadorAppleActivity.class));
        }
    }

    public final void loadPageContent(final DeviceType type) {
        // No-op until showPage has created this page's holder and pageData is set.
        final FeaturedBanner2 pageHolder = (FeaturedBanner2)this.pageHolders.get(type);
        if (pageHolder == null) {
            return;
        }
        final MovieCatalog movieCatalog = this.pageData;
        if (movieCatalog == null) {
            return;
        }
        final CatalogRepository2 instance = CatalogRepository2.INSTANCE;
        final HomeActivity context = (HomeActivity)super.activity;
        final String string = context.getString(R.string.at_seguir_viendo);
        final String string2 = context.getString(R.string.at_canales_recientes);
        final String string3 = context.getString(R.string.at_mi_lista);
        final String string4 = context.getString(R.string.at_pelis_nuevas);
        final String string5 = context.getString(R.string.at_series_nuevas);
        final String string6 = context.getString(R.string.at_lo_nuevo);
        final String string7 = context.getString(R.string.at_estrenos);
        // Titles are read from string resources on each call, so they follow the current
        // configuration.
        final SectionTitles sectionTitles = new SectionTitles(string, string2, string3, string4, string5, string6, string7);
        // The key is stored before the loader starts, so onRefresh compares against the state this
        // load was based on, even while it is still running.
        this.lastChannelKey = this.buildStateKey();
        // The loader job is neither kept nor cancelled here; it runs in the activity's lifecycle
        // scope alongside any earlier load.
        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(context), null, 0, new HomeSectionLoader(this, type, pageHolder, movieCatalog, sectionTitles, null), 3);
    }

    @Override
    public final void onPrefsChanged(final List list) {
        // Only the adultos or parental keys invalidate the cached category results and catalog,
        // but any change still triggers a reload.
        if (list.contains("adultos") || list.contains("parental")) {
            final CategoryCache instance = CategoryCache.INSTANCE;
            CategoryCache.lastResult = null;
            CategoryCache.lastResultAdult = null;
            final CatalogRepository2 instance2 = CatalogRepository2.INSTANCE;
            CatalogRepository2.cachedCatalog = null;
            final HashMap cacheMap = CatalogRepository2.groupsCache;
            // The static HashMap is cleared while holding its own lock, since HashMap itself is
            // not thread-safe.
            synchronized (cacheMap) {
                cacheMap.clear();
            }
        }
        this.reloadContent();
    }

    @Override
    public final void onParentalChanged() {
        // Same cache invalidation as onPrefsChanged, but done unconditionally, followed by a
        // reload.
        final CatalogRepository2 instance = CatalogRepository2.INSTANCE;
        CatalogRepository2.cachedCatalog = null;
        final HashMap cacheMap = CatalogRepository2.groupsCache;
        synchronized (cacheMap) {
            cacheMap.clear();
        }
        final CategoryCache instance2 = CategoryCache.INSTANCE;
        CategoryCache.lastResult = null;
        CategoryCache.lastResultAdult = null;
        this.reloadContent();
    }

    public final void showPage(final DeviceType type) {
        final HashMap<Object, FeaturedBanner2> pageHolders = this.pageHolders;
        // Stops the outgoing page's auto-scroll so it does not keep scrolling while hidden.
        final FeaturedBanner2 pageHolder = pageHolders.get(this.currentPage);
        if (pageHolder != null) {
            pageHolder.mainHandler.removeCallbacks(pageHolder.scrollRunnable);
        }
        this.currentPage = type;
        // Points the panel's logo, icon and title at the new page.
        final DetailPanel topBar = this.topBar;
        topBar.logo = type;
        topBar.background.setImageResource(type.iconRes);
        final String string = ((BaseActivity)topBar.activity).getString(type.titleRes);
        topBar.title.setText(string);
        this.setChromeVisible(true);
        final FrameLayout pageContainer = this.pageContainer;
        // Clearing the container detaches the previous root view. Adding a cached root that still
        // had a parent would make addView throw.
        pageContainer.removeAllViews();
        final FeaturedBanner2 value = pageHolders.get(type);
        Object o;
        // First visit: the new holder shows its loader and hides its empty state until content
        // arrives, and is cached for later visits.
        if (value == null) {
            final ScreenActions screenActions = new ScreenActions(this, 0);
            final ActionCallback actionCallback = new ActionCallback(this, 1);
            final HomeActivity homeActivity = (HomeActivity)super.activity;
            final FeaturedBanner2 created = new FeaturedBanner2(homeActivity, screenActions, actionCallback);
            o = created;
            created.loader.setVisibility(View.VISIBLE);
            created.emptyContainer.setVisibility(View.GONE);
            pageHolders.put(type, created);
        }
        else {
            o = value;
        }
        final FeaturedBanner2 shownHolder = (FeaturedBanner2)o;
        final FrameLayout rootLayout = shownHolder.rootLayout;
        final ViewFactory2 layoutConfig = this.layoutConfig;
        final int fillSize = layoutConfig.fillSize;
        pageContainer.addView(rootLayout, new FrameLayout.LayoutParams(fillSize, fillSize));
        final Handler mainHandler = shownHolder.mainHandler;
        final PeriodicRefreshTask scrollRunnable = shownHolder.scrollRunnable;
        // Auto-scroll starts 10000 ms after the page appears; removing first avoids a second
        // pending copy.
        mainHandler.removeCallbacks(scrollRunnable);
        mainHandler.postDelayed(scrollRunnable, 10000L);
        // Content is requested on every visit, including for cached holders.
        this.loadPageContent(type);
    }
}
