/*
 * Builds and drives a D-pad home screen. The screen stacks a background image, two gradient
 * overlays, a logo, a user box, an update button with a settings card, and a focusable empty view
 * that takes focus and keys for the menu. buildMenu turns the catalog, the channel sections, the
 * parental lock and the feature flags into MenuItem5 entries, and updateSelectionUi shows a window
 * of up to 15 rows over them. onKeyEvent moves the selection with up and down and runs the
 * selected entry on confirm-key release. It also moves focus between the list and the top-right
 * controls, and handles back. loadCatalog keeps at most one StatusPollingLoop running, and
 * resetState clears cached catalogs before reloading.
 */
package app.core;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.elite.PelisEl;
import com.lantatix.canales.temas.elite.TvEl;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.Job;

public final class HomeChannelsPanel extends BaseScreen {
    /**
     * Used only to pull focus back to listView when neither it nor the top-right controls hold
     * focus.
     */
    public static final Set DIRECTIONAL_KEYS = SetsKt.setOf(new Integer[]{KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN});
    public final FrameLayout listContainer;
    public final FrameLayout rootLayout;
    public final ViewFactory2 layoutFactory;
    public final SettingsStore layoutHelper;
    public final ImageView backgroundImage;
    public final TextView titleText;
    /**
     * Current menu entries; starts empty and is replaced only when buildMenu sees a changed key
     * signature.
     */
    public List items;
    /**
     * One binding per visible row, at most 15; rebuilt together with items and reused as the
     * window scrolls.
     */
    public final ArrayList rowViews;
    public final TextView subtitleText;
    public final FrameLayout settingsView;
    /**
     * Kept so loadCatalog skips starting a second loop while this one is active.
     */
    public Job loadJob;
    /**
     * Same guard as loadJob, for the job started by launchCatalogLoad.
     */
    public Job catalogJob;
    /**
     * Null until loaded and again after resetState; while null, buildMenu leaves out every
     * catalog-based entry.
     */
    public MovieLists3 catalog;
    /**
     * A non-null value adds the "aduvivo" entry to the menu.
     */
    public ChannelGroup16 parentalLock;
    /**
     * Channel groups; each becomes a "tv:" menu entry, and the first one is opened for the "vivo"
     * section.
     */
    public List sections;
    /**
     * Index into items; kept within 0..size-1 by onKeyEvent and buildMenu.
     */
    public int selectedIndex;
    /**
     * Index of the item shown in the first row.
     */
    public int scrollOffset;
    /**
     * Key of the selected entry; it survives menu rebuilds, so the selection follows the entry
     * rather than its position.
     */
    public String selectedKey;
    /**
     * Set on a press with repeat count 0 and cleared on release, so an action runs once per
     * physical press.
     */
    public boolean centerPressed;
    public boolean backPressed;
    /**
     * An empty view: the rows drawn in listContainer show the state, while this view only holds
     * focus and receives keys and clicks.
     */
    public final View listView;

    public HomeChannelsPanel(HomeActivity activity) {
        super(activity);
        this.layoutFactory = new ViewFactory2(activity, 5);
        this.layoutHelper = new SettingsStore(activity);
        this.items = EmptyList.INSTANCE;
        this.rowViews = new ArrayList();
        this.selectedKey = "pelis";
        this.sections = EmptyList.INSTANCE;
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setBackgroundColor(-15987700);
        this.rootLayout = frameLayout;
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setFocusable(false);
        this.backgroundImage = imageView;
        this.listContainer = new FrameLayout(activity);
        this.listView = new View(activity);
        this.listView.setFocusable(true);
        this.listView.setFocusableInTouchMode(true);
        View view = this.listView;
        ViewFactory2 layoutFactory = this.layoutFactory;
        TextView userNameText = layoutFactory.textByVariant("", 23, -1, true, 1);
        this.titleText = layoutFactory.textByVariant("", 19, -2960686, false, 1);
        // Holds the button returned by createUpdateButton.
        this.subtitleText = activity.createUpdateButton();
        this.rootLayout.addView(this.backgroundImage, this.layoutFactory.layoutParams(88, 0, 1832, 1080));
        int i = -15987700;
        // FrameLayout draws children in the order they are added, so these full-size overlays sit
        // above the background image and below everything added after them.
        this.rootLayout.addView(new GradientView(activity, new int[]{i, i, -1291056116, 789516}, new float[]{0.0f, 0.255f, 0.32f, 0.4f}, true), new FrameLayout.LayoutParams(this.layoutFactory.fillSize, this.layoutFactory.fillSize));
        this.rootLayout.addView(new GradientView(activity, new int[]{0, 0, -1728053248}, new float[]{0.0f, 0.6f, 1.0f}, false), new FrameLayout.LayoutParams(this.layoutFactory.fillSize, this.layoutFactory.fillSize));
        ImageView imageView2 = new ImageView(activity);
        imageView2.setScaleType(ImageView.ScaleType.FIT_START);
        imageView2.setFocusable(false);
        this.rootLayout.addView(imageView2, this.layoutFactory.layoutParams(60, 31, 440, 141));
        ActivationStore.showDefaultLogo(imageView2);
        // Row views are added into this container later by buildMenu.
        this.rootLayout.addView(this.listContainer, this.layoutFactory.layoutParams(0, 0, 720, 1080));
        FrameLayout frameLayout2 = new FrameLayout(activity);
        ViewFactory2 layoutFactory2 = this.layoutFactory;
        frameLayout2.setBackground(ViewFactory2.solidBoxDefault(layoutFactory2, -1289345498, 20, 12));
        ViewFactory2 layoutFactory3 = this.layoutFactory;
        frameLayout2.addView(layoutFactory3.imageIcon(R.drawable.el_ic_usuario, -1), layoutFactory3.layoutParams(19, 24, 38, 38));
        ViewFactory2 layoutFactory4 = this.layoutFactory;
        // The user box stacks the icon, the user name from SettingsStore.getUser and titleText
        // inside a rounded panel near the top right.
        frameLayout2.addView(userNameText, layoutFactory4.layoutParams(67, 14, 290, layoutFactory4.wrapSize));
        ViewFactory2 layoutFactory5 = this.layoutFactory;
        frameLayout2.addView(this.titleText, layoutFactory5.layoutParams(67, 46, 290, layoutFactory5.wrapSize));
        ViewFactory2 layoutFactory6 = this.layoutFactory;
        this.rootLayout.addView(frameLayout2, layoutFactory6.layoutParams(1506, 28, 376, 88));
        userNameText.setText(this.layoutHelper.getUser());
        this.settingsView = TvHelper.newScaledCard(activity, this.layoutFactory.dpToPx(44));
        // The settings card and the update button share one wrapper, placed 134 dp from the top
        // and 38 dp in from the right.
        View wrapWithLayout = TvHelper.wrapWithLayout(this.subtitleText, this.settingsView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.layoutFactory.wrapSize, this.layoutFactory.dpToPx(54), 8388661);
        layoutParams.topMargin = this.layoutFactory.dpToPx(134);
        layoutParams.rightMargin = this.layoutFactory.dpToPx(38);
        this.rootLayout.addView(wrapWithLayout, layoutParams);
        // Added last, so the focus view lies over the row area; clicks on it go to
        // ClickDispatcher4.
        this.rootLayout.addView(view, this.layoutFactory.layoutParams(82, 190, 600, 860));
        view.setOnClickListener(new ClickDispatcher4(this, 6));
        // At this point catalog and sections are empty, so the first menu holds search,
        // favourites, any enabled music or games entry, and settings. "pelis" is not listed, so
        // selectedKey stays "pelis" and selectedIndex is clamped to 0.
        buildMenu();
        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new ExpiryDateLoader4(this, null), 3);
    }

    /**
     * Does nothing without a catalog. Otherwise it takes up to 100 streams each for "pelis" and
     * then "series" from StreamCatalog and hands each batch to PosterPreloader.
     */
    public static final void showMovieAndSeriesRows(HomeChannelsPanel panel) {
        MovieLists3 currentCatalog = panel.catalog;
        if (currentCatalog != null) {
            for (String streamType : (List<String>) CollectionsKt.listOf(new String[]{"pelis", "series"})) {
                List streams = StreamCatalog.INSTANCE.takeLimited(streamType, currentCatalog, 100);
                PosterPreloader.preload((HomeActivity) panel.activity, streams, 0, -3, 4);
            }
        }
    }

    /**
     * Returns while a previous slideshow job is still active and does nothing without a catalog;
     * otherwise it starts PosterSlideshowJob on the loaded catalog.
     */
    public static final void launchCatalogLoad(HomeChannelsPanel panel) {
        Job job = panel.catalogJob;
        if (job != null && job.isActive()) {
            return;
        }
        MovieLists3 currentCatalog = panel.catalog;
        if (currentCatalog != null) {
            panel.catalogJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((HomeActivity) panel.activity), null, 0, new PosterSlideshowJob(currentCatalog, panel, null), 3);
        }
    }

    @Override // app.core.BaseScreen
    public final View getPrimaryView() {
        return this.listView;
    }

    /**
     * "vivo" opens live TV at the first section's key, or with no section extra when there are no
     * sections. "cine" starts the movie screen. Any other value returns false so the caller can
     * handle it.
     */
    @Override // app.core.BaseScreen
    public final boolean openSection(String section) {
        if (Intrinsics.areEqual(section, "vivo")) {
            ChannelGroup16 firstGroup = (ChannelGroup16) CollectionsKt.firstOrNull(this.sections);
            openLiveTv(firstGroup != null ? firstGroup.key : null);
            return true;
        }
        if (Intrinsics.areEqual(section, "cine")) {
            HomeActivity homeActivity = (HomeActivity) this.activity;
            homeActivity.startActivity(new Intent(homeActivity, PelisEl.class));
            return true;
        }
        return false;
    }

    @Override // app.core.BaseScreen
    public final void onShow() {
        loadCatalog();
    }

    @Override // app.core.BaseScreen
    public final void restoreFocus() {
        // Focus stays on the update button or settings card if either has it; otherwise it returns
        // to the list. The catalog load is requested either way.
        if (!this.subtitleText.hasFocus()) {
            View view = this.settingsView;
            if (view == null || !view.hasFocus()) {
                this.listView.requestFocus();
            }
        }
        loadCatalog();
    }

    @Override // app.core.BaseScreen
    public final void onSettingsChanged(List keys) {
        // Only changes that affect which content may be shown trigger a full reset; other keys are
        // ignored.
        if (keys.contains("adultos") || keys.contains("parental") || keys.contains("ocultas")) {
            resetState();
        }
    }

    @Override // app.core.BaseScreen
    public final void resetState() {
        // Both static caches are cleared along with the local state, so the next load cannot reuse
        // an older catalog. If a load job is still active, loadCatalog returns without starting
        // another.
        StreamCatalog.cache = null;
        ChannelCatalog.cachedCatalog = null;
        this.catalog = null;
        this.sections = EmptyList.INSTANCE;
        this.parentalLock = null;
        loadCatalog();
    }

    @Override // app.core.BaseScreen
    public final View getRootView() {
        return this.rootLayout;
    }

    @Override // app.core.BaseScreen
    public final boolean onKeyEvent(KeyEvent event) {
        View view;
        final HomeActivity homeActivity = (HomeActivity) this.activity;
        View view2 = this.settingsView;
        // Left from the update button goes to settingsView and right goes
        // back, but only while the target is shown.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View currentFocus = homeActivity.getCurrentFocus();
            int keyCode = event.getKeyCode();
            if (currentFocus != null && view2 != null) {
                if (currentFocus == this.subtitleText && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && view2.isShown()) {
                    view2.requestFocus();
                    return true;
                }
                if (currentFocus == view2 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (view = this.subtitleText) != null && view.isShown()) {
                    view.requestFocus();
                    return true;
                }
            }
        }
        // Every key that the left/right swap above did not consume is handled from here.
        int keyCode2 = event.getKeyCode();
        final View view3 = this.listView;
        // Back and Escape act only on release, and only after a press with repeat count
        // 0 set backPressed. A held key, or a release whose press went to another screen, does
        // nothing. These keys are always consumed.
        if (keyCode2 == KeyEvent.KEYCODE_BACK || keyCode2 == KeyEvent.KEYCODE_ESCAPE) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getRepeatCount() == 0) {
                    this.backPressed = true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && this.backPressed) {
                this.backPressed = false;
                // Back while a top-right control has focus returns focus to the list; only back
                // from elsewhere asks the activity to confirm exit.
                if (this.subtitleText.hasFocus() || (view2 != null && view2.hasFocus())) {
                    view3.requestFocus();
                } else {
                    homeActivity.confirmExit();
                }
            }
            return true;
        }
        // While the update button or settings card has focus, down and left return to the list on
        // press, and the release is consumed too. Right and up are consumed and go nowhere, and
        // other keys return false. Left from the update button only reaches this point when the
        // settings card is not shown.
        if (this.subtitleText.hasFocus() || (view2 != null && view2.hasFocus())) {
            if (keyCode2 == KeyEvent.KEYCODE_DPAD_DOWN || keyCode2 == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    view3.requestFocus();
                }
                return true;
            }
            return keyCode2 == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode2 == KeyEvent.KEYCODE_DPAD_UP;
        }
        // When focus is somewhere else, the first D-pad press only pulls focus to the list and
        // moves nothing; non-directional keys are left unhandled.
        if (!view3.hasFocus()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && DIRECTIONAL_KEYS.contains(Integer.valueOf(keyCode2))) {
                view3.requestFocus();
                return true;
            }
            return false;
        }
        // Confirm keys run the selected entry on release. An entry with a null action, or an empty
        // menu, does nothing.
        if (keyCode2 == KeyEvent.KEYCODE_DPAD_CENTER || keyCode2 == KeyEvent.KEYCODE_ENTER || keyCode2 == KeyEvent.KEYCODE_BUTTON_A || keyCode2 == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getRepeatCount() == 0) {
                    this.centerPressed = true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && this.centerPressed) {
                this.centerPressed = false;
                MenuItem5 menuItem = (MenuItem5) CollectionsKt.getOrNull(this.items, this.selectedIndex);
                if (menuItem != null) {
                    ResultSupplier resultSupplier = menuItem.action;
                    if (resultSupplier != null) {
                        resultSupplier.invoke();
                    }
                }
            }
        } else {
            // Left is consumed and ignored. Right on press focuses the update button if it is
            // shown, otherwise the settings card if it is shown, otherwise nothing; right's
            // release is consumed.
            if (keyCode2 != KeyEvent.KEYCODE_DPAD_UP && keyCode2 != KeyEvent.KEYCODE_DPAD_DOWN) {
                if (keyCode2 != KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (keyCode2 != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return false;
                    }
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    View view4 = this.settingsView;
                    View view5 = this.subtitleText;
                    View nextView = view5.isShown() ? view5 : null;
                    if (nextView == null) {
                        nextView = (view4 == null || !view4.isShown()) ? null : view4;
                    }
                    if (nextView != null) {
                        View view6 = this.subtitleText;
                        // Same choice as nextView: the update button first, then the settings
                        // card, each only while shown.
                        View target = view6.isShown() ? view6 : null;
                        if (target == null) {
                            target = (view4 == null || !view4.isShown()) ? null : view4;
                        }
                        if (target != null) {
                            target.requestFocus();
                        }
                    }
                    return true;
                }
                return true;
            }
            // Up and down move one step with no wrap-around. With 5 items at index 4, down gives
            // coerceIn(5, 0, 4) = 4, which is unchanged, so the UI is not redrawn. selectedKey is
            // updated so a later rebuild keeps this entry.
            if (event.getAction() == KeyEvent.ACTION_DOWN && !this.items.isEmpty()) {
                int lastIndex = this.items.size() - 1;
                int newSelectedIndex = RangesKt.coerceIn(this.selectedIndex + (keyCode2 == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : -1), 0, lastIndex < 0 ? 0 : lastIndex);
                if (newSelectedIndex != this.selectedIndex) {
                    this.selectedIndex = newSelectedIndex;
                    this.selectedKey = ((MenuItem5) this.items.get(newSelectedIndex)).key;
                    updateSelectionUi();
                }
            }
        }
        return true;
    }

    /**
     * The section key is passed as "el_seccion" only when non-null; a null key opens live TV
     * without it.
     */
    public final void openLiveTv(String section) {
        HomeActivity homeActivity = (HomeActivity) this.activity;
        Intent intent = new Intent(homeActivity, TvEl.class);
        if (section != null) {
            intent.putExtra("el_seccion", section);
        }
        homeActivity.startActivity(intent);
    }

    public final void loadCatalog() {
        Job job = this.loadJob;
        if (job != null && job.isActive()) {
            return;
        }
        // The loop runs in the activity's lifecycle scope; its job is kept for the isActive check
        // above.
        this.loadJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((HomeActivity) this.activity), null, 0, new StatusPollingLoop(this, null), 3);
    }

    /**
     * Scrolls the 15-row window so selectedIndex lies within [scrollOffset, scrollOffset + 14],
     * then clamps the offset to [0, max(0, size - 15)]. Example: with 20 items, offset 0 and
     * selection 16, the offset becomes 16 - 14 = 2, so the rows show items 2..16 with the
     * selection in the last row.
     */
    public final void updateSelectionUi() {
        if (this.selectedIndex < this.scrollOffset) {
            this.scrollOffset = this.selectedIndex;
        }
        if (this.selectedIndex >= this.scrollOffset + 15) {
            this.scrollOffset = this.selectedIndex - 14;
        }
        this.scrollOffset = RangesKt.coerceIn(this.scrollOffset, 0, Math.max(0, this.items.size() - 15));
        int i = 0;
        for (Object obj : this.rowViews) {
            int i2 = i + 1;
            GradientDrawable background = null;
            // Kotlin's indexed-iteration guard; the counter is negative only after int overflow.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ItemViewBinding e = (ItemViewBinding) obj;
            int i3 = this.scrollOffset + i;
            MenuItem5 menuItem = (MenuItem5) CollectionsKt.getOrNull(this.items, i3);
            // INVISIBLE keeps the row's space. Rows past the end of the item list stay
            // hidden, but they are not removed.
            e.itemRoot.setVisibility(menuItem == null ? View.INVISIBLE : View.VISIBLE);
            if (menuItem != null) {
                // Row i shows item scrollOffset + i, and it is highlighted only when that item is
                // the selected one.
                boolean z = i3 == this.selectedIndex;
                e.itemWorldflagTextview.setText(menuItem.title);
                e.itemWorldflagImageview.setImageResource(menuItem.iconRes);
                e.itemWorldflagImageview.setColorFilter(z ? -15724528 : -1);
                e.itemWorldflagTextview.setTextColor(z ? -15724528 : -1);
                View root = e.itemRoot;
                if (z) {
                    background = this.layoutFactory.linearGradient(new int[]{-1, -255211063, 10526880}, 28);
                }
                // A null background on unselected rows clears a highlight left from an earlier
                // selection, since rows are reused as the window scrolls.
                root.setBackground(background);
            }
            i = i2;
        }
    }

    /**
     * Entries are added in a fixed order. Search and favourites come first. Premiere follows if
     * there are movies or series, then movies and series each if present. Next come the non-sports
     * channel groups in section order, then kids, music and games. Sports and event groups follow,
     * then live adult, adult VOD, and settings last.
     */
    public final void buildMenu() {
        final ArrayList arrayList = new ArrayList();
        final HomeActivity homeActivity = (HomeActivity) this.activity;
        String string = homeActivity.getString(R.string.el_buscar);
        arrayList.add(new MenuItem5(R.drawable.el_ic_buscar, "buscar", string, new NavigationAction2(this, 6)));
        String string2 = homeActivity.getString(R.string.el_favoritos);
        arrayList.add(new MenuItem5(R.drawable.el_ic_lista, "favs", string2, new NavigationAction2(this, 7)));
        final MovieLists3 currentCatalog = this.catalog;
        if (currentCatalog != null && (!currentCatalog.movieStreams.isEmpty() || !currentCatalog.seriesStreams.isEmpty())) {
            String string3 = homeActivity.getString(R.string.el_premiere);
            arrayList.add(new MenuItem5(R.drawable.el_ic_premiere, "premiere", string3, new NavigationAction2(this, 8)));
        }
        if (currentCatalog != null && !currentCatalog.movieStreams.isEmpty()) {
            String string4 = homeActivity.getString(R.string.el_pelis);
            arrayList.add(new MenuItem5(R.drawable.el_ic_cine, "pelis", string4, new NavigationAction2(this, 9)));
        }
        if (currentCatalog != null && !currentCatalog.seriesStreams.isEmpty()) {
            String string5 = homeActivity.getString(R.string.el_series_menu);
            arrayList.add(new MenuItem5(R.drawable.el_ic_series, "series", string5, new NavigationAction2(this, 10)));
        }
        // Sports and event groups are listed further down than the other channel groups
        Iterable iterable2 = this.sections;
        // Groups keyed "dep" or "eve", kept in section order.
        ArrayList arrayList3 = new ArrayList();
        for (Object obj2 : iterable2) {
            ChannelGroup16 group = (ChannelGroup16) obj2;
            if (Intrinsics.areEqual(group.key, "dep") || Intrinsics.areEqual(group.key, "eve")) {
                arrayList3.add(obj2);
            }
        }
        Iterable iterable = this.sections;
        // All remaining groups, kept in section order.
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : iterable) {
            if (!arrayList3.contains((ChannelGroup16) obj)) {
                arrayList2.add(obj);
            }
        }
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            add(homeActivity, arrayList, this, (ChannelGroup16) it.next());
        }
        // The kids entry needs the second part of filterKidsSnapshot's result to be non-empty.
        if (currentCatalog != null && !((Collection) StreamCatalog.INSTANCE.filterKidsSnapshot(currentCatalog).getSecond()).isEmpty()) {
            String string6 = homeActivity.getString(R.string.el_kids);
            arrayList.add(new MenuItem5(R.drawable.el_ic_kids, "kids", string6, new NavigationAction2(this, 11)));
        }
        if (ApiRepository.isMusicEnabled()) {
            String string7 = homeActivity.getString(R.string.el_musica);
            arrayList.add(new MenuItem5(R.drawable.el_ic_musica, "musica", string7, new NavigationAction2(this, 12)));
        }
        if (ApiRepository.isGamesEnabled()) {
            String string8 = homeActivity.getString(R.string.home_games);
            arrayList.add(new MenuItem5(R.drawable.ic_h_juegos, "juegos", string8, new NavigationAction2(this, 0)));
        }
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            add(homeActivity, arrayList, this, (ChannelGroup16) it2.next());
        }
        if (this.parentalLock != null) {
            String string9 = homeActivity.getString(R.string.el_adultos_vivo);
            arrayList.add(new MenuItem5(R.drawable.el_ic_candado, "aduvivo", string9, new NavigationAction2(this, 2)));
        }
        if (currentCatalog != null && !currentCatalog.adultStreams.isEmpty()) {
            String string10 = homeActivity.getString(R.string.el_adultos);
            arrayList.add(new MenuItem5(R.drawable.el_ic_candado, "adultos", string10, new NavigationAction2(this, 4)));
        }
        String string11 = homeActivity.getString(R.string.el_ajustes);
        arrayList.add(new MenuItem5(R.drawable.el_ic_ajustes, "ajustes", string11, new NavigationAction2(this, 5)));
        // Keys joined with "|", such as "buscar|favs|ajustes"; a limit of -1 means no truncation,
        // so any change in entries or their order changes the signature.
        String signature = CollectionsKt.joinToString(arrayList, "|", "", "", -1, "...", (kotlin.jvm.functions.Function1<Object, CharSequence>) item -> ((MenuItem5) item).key);
        final FrameLayout frameLayout = this.listContainer;
        // The rows are only rebuilt when the menu entries changed
        if (!signature.equals(frameLayout.getTag())) {
            frameLayout.setTag(signature);
            this.items = arrayList;
            Iterator it3 = arrayList.iterator();
            int index = 0;
            // Finds selectedKey's position in the new list, or -1 when it is absent.
            while (true) {
                if (!it3.hasNext()) {
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(((MenuItem5) it3.next()).key, this.selectedKey)) {
                    break;
                } else {
                    index++;
                }
            }
            Integer found = Integer.valueOf(index);
            if (index < 0) {
                found = null;
            }
            int lastIndex = arrayList.size() - 1;
            // A listed key moves the selection to that entry; otherwise the old index is clamped
            // into range. Example: 3 new items, old index 7 and key missing gives coerceIn(7, 0,
            // 2) = 2.
            this.selectedIndex = found != null ? found.intValue() : RangesKt.coerceIn(this.selectedIndex, 0, lastIndex < 0 ? 0 : lastIndex);
            MenuItem5 menuItem = (MenuItem5) CollectionsKt.getOrNull(arrayList, this.selectedIndex);
            boolean keyListed = false;
            for (Object item : arrayList) {
                if (Intrinsics.areEqual(((MenuItem5) item).key, this.selectedKey)) {
                    keyListed = true;
                    break;
                }
            }
            // An unlisted "pelis" key is kept so it is selected once that entry appears
            if (Intrinsics.areEqual(menuItem != null ? menuItem.key : null, this.selectedKey) || (!keyListed && !Intrinsics.areEqual(this.selectedKey, "pelis"))) {
                // selectedKey becomes the key now at selectedIndex. This happens when it was
                // found, which leaves it unchanged, or when it is absent and not "pelis". With an
                // empty list getOrNull gives null and the key is kept.
                MenuItem5 currentItem = (MenuItem5) CollectionsKt.getOrNull(arrayList, this.selectedIndex);
                String str = currentItem != null ? currentItem.key : null;
                if (str != null) {
                    this.selectedKey = str;
                }
            }
            // Old rows are dropped and one row per item is built, up to 15. Rows start at 199 and
            // are spaced 55.5 apart, rounded: row 1 is at round(55.5) + 199 = 255, and row 2 at
            // 111 + 199 = 310.
            frameLayout.removeAllViews();
            this.rowViews.clear();
            int rowCount = Math.min(15, arrayList.size());
            for (int i = 0; i < rowCount; i++) {
                FrameLayout frameLayout2 = new FrameLayout(homeActivity);
                ViewFactory2 layoutFactory = this.layoutFactory;
                ImageView icon = layoutFactory.imageIcon(R.drawable.el_ic_tv, -1);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                TextView label = this.layoutFactory.textByVariant("", 31, -1, true, 1);
                label.setGravity(16);
                frameLayout2.addView(icon, layoutFactory.layoutParams(15, 4, 48, 48));
                frameLayout2.addView(label, layoutFactory.layoutParams(75, 0, 515, 56));
                frameLayout.addView(frameLayout2, layoutFactory.layoutParams(82, Math.round(i * 55.5f) + 199, 600, 56));
                this.rowViews.add(new ItemViewBinding(frameLayout2, icon, label));
            }
        }
        // Runs whether or not rows were rebuilt, so the scroll window and highlight always match
        // the current selectedIndex.
        updateSelectionUi();
    }

    /**
     * Appends one channel-group entry whose key is "tv:" plus the group key, for example "tv:dep",
     * and whose action is DispatchLambda2 bound to that group.
     */
    public static final void add(HomeActivity homeActivity, ArrayList arrayList, HomeChannelsPanel homeChannelsPanel, ChannelGroup16 group) {
        Pair2 pair;
        // The package check comes first, so a package group gets the package icon and its
        // normalized title whatever its key.
        if (ChannelLayout.isPackage(group)) {
            pair = new Pair2(R.drawable.el_ic_paquete, ChannelCatalog.normalizeName(group.title));
        } else if (Intrinsics.areEqual(group.key, "lat")) {
            pair = new Pair2(R.drawable.el_ic_tv, homeActivity.getString(R.string.el_tv_lat));
        } else if (Intrinsics.areEqual(group.key, "usa")) {
            pair = new Pair2(R.drawable.el_ic_tv, homeActivity.getString(R.string.el_tv_usa));
        } else if (Intrinsics.areEqual(group.key, "dep")) {
            pair = new Pair2(R.drawable.el_ic_deportes, homeActivity.getString(R.string.el_tv_dep));
        } else if (Intrinsics.areEqual(group.key, "eve")) {
            pair = new Pair2(R.drawable.el_ic_eventos, ChannelCatalog.normalizeName(group.title));
        } else if (Intrinsics.areEqual(group.key, "pais")) {
            pair = new Pair2(R.drawable.el_ic_mundo, ChannelCatalog.normalizeName(group.title));
        } else if (Intrinsics.areEqual(group.key, "radio")) {
            pair = new Pair2(R.drawable.el_ic_radio, ChannelCatalog.normalizeName(group.title));
        } else {
            String name = ChannelCatalog.normalizeName(group.title);
            pair = new Pair2(R.drawable.el_ic_tv, name);
        }
        int iconRes = ((Number) pair.first).intValue();
        String str = (String) pair.second;
        String key = StringUtils3.concat("tv:", group.key);
        // An empty label falls back to the group's raw title; this also covers an empty string
        // resource.
        if (str.length() == 0) {
            str = group.title;
        }
        arrayList.add(new MenuItem5(iconRes, key, str, new DispatchLambda2(homeChannelsPanel, 23, group)));
    }
}
