/*
 * Builds and drives a TV home screen: a horizontal carousel of large cards for settings, search,
 * favorites, movies, series, each live-TV section and the adult sections, with the selected card's
 * title, subtitle and description shown below it. The constructor lays out the views and builds a
 * first menu from whatever data is present. loadContent starts a background job, and buildMenu
 * turns vodLibrary, sections and adultSection into ItemModel entries, rebuilding the cards only
 * when their signature changes. An invisible focusable view over the center card receives
 * remote-control keys, so onKeyEvent moves selectedIndex, shifts the strip through
 * scrollToSelected and refreshSelection, runs the selected action on confirm release, and opens an
 * exit dialog on back.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.ryzen.PelisRy;
import com.lantatix.canales.temas.ryzen.TvRy;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.Job;

/**
 * Key handling depends on which of focusSink, topTab or backButton holds focus; while any other
 * view has focus, only arrow presses are acted on, by redirecting focus to the carousel.
 */
public final class TvHomePanel extends BaseScreen {
    /**
     * Its first element is the FrameLayout that every view of this panel is added to and that
     * getRootView returns.
     */
    public final ContentBinder page;
    /**
     * Every size used here goes through dpToPx, and the text views, boxes and icons come from this
     * factory.
     */
    public final ViewFactory2 ui;
    public final SettingsStore hub;
    /**
     * Row holding one 480 dp wide card per entry; it is moved with translationX rather than
     * scrolled, and its tag stores the signature of the entries the cards were built from.
     */
    public final FrameLayout strip;
    /**
     * Invisible view laid over the center card area; while it has focus, onKeyEvent treats the
     * carousel as active.
     */
    public final View focusSink;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView descriptionView;
    /**
     * Button placed at the top right beside backButton; left and right presses swap focus between
     * the two.
     */
    public final TextView topTab;
    public final FrameLayout backButton;
    /**
     * Entries shown as cards, in card order; positions here match cardLayouts, cardIcons and
     * selectedIndex.
     */
    public List items;
    /**
     * Framed box of each card, indexed like items, restyled by refreshSelection.
     */
    public final ArrayList cardLayouts;
    /**
     * Icon inside each box, indexed in step with cardLayouts.
     */
    public final ArrayList cardIcons;
    /**
     * Id of the wanted entry, used to find the same entry again after a rebuild moves it; starts
     * as the movies id before such an entry exists.
     */
    public String selectedKey;
    /**
     * Position of the selected card in items, kept within 0..items.size()-1 by the key handler and
     * by buildMenu.
     */
    public int selectedIndex;
    /**
     * Becomes true on the first left or right move; until then buildMenu falls back to the
     * favorites card when selectedKey is not in the menu.
     */
    public boolean userNavigated;
    /**
     * Movie library whose movies, third and fifth lists decide whether the movies, series and
     * adult entries appear; null until data is present.
     */
    public MovieGroups vodLibrary;
    /**
     * Live-TV sections, each turned into one card when it holds at least one distinct stream.
     */
    public List sections;
    /**
     * Adult live section, given its own card when not null.
     */
    public ChannelGroup16 adultSection;
    /**
     * While true, an entry with no description shows the loading text instead of an empty line.
     */
    public boolean loading;
    /**
     * Current content job; loadContent starts a new one only when this is null or no longer
     * active.
     */
    public Job loadJob;
    /**
     * Armed by the first back press, not by repeats, so only a release that follows such a press
     * acts; cleared on that release.
     */
    public boolean backPressed;
    /**
     * Same pairing for confirm keys: a release runs the selected action only after a press was
     * armed here.
     */
    public boolean centerPressed;
    /**
     * Arrow keys that, while some unrelated view has focus, pull focus back to focusSink.
     */
    public static final Set navKeys;

    /**
     * Creates every view once and positions it in dp on the page's root layout. FrameLayout draws
     * children in the order they are added, so the strip is drawn over the backdrop, the texts
     * over the strip, and focusSink covers the center area on top. The constructor ends with
     * buildMenu so the first cards exist before any data loads.
     */
    public TvHomePanel(HomeActivity home) {
        super(home);
        String title = home.getString(R.string.ry_inicio);
        page = new ContentBinder(home, title, true, true);
        ui = new ViewFactory2(home, 5);
        hub = new SettingsStore(home);
        FrameLayout strip = new FrameLayout(home);
        strip.setClipChildren(false);
        strip.setClipToPadding(false);
        this.strip = strip;
        View focusSink = new View(home);
        focusSink.setFocusable(true);
        focusSink.setFocusableInTouchMode(true);
        this.focusSink = focusSink;
        ViewFactory2 ui = this.ui;
        TextView titleView = ui.textByVariant("", 40, -17337, true, 2);
        titleView.setGravity(1);
        this.titleView = titleView;
        TextView subtitleView = ui.textByVariant("", 27, -2500135, false, 3);
        subtitleView.setGravity(1);
        this.subtitleView = subtitleView;
        TextView descriptionView = ui.textByVariant("", 23, -6381922, false, 1);
        descriptionView.setGravity(1);
        this.descriptionView = descriptionView;
        topTab = home.createUpdateButton();
        items = EmptyList.INSTANCE;
        cardLayouts = new ArrayList();
        cardIcons = new ArrayList();
        selectedKey = "pelis";
        sections = EmptyList.INSTANCE;
        loading = true;
        ViewGroup content = (FrameLayout) page.first;
        View scrim = new View(home);
        scrim.setBackgroundColor(-1644167168);
        // Backdrop for the selected card: 600 dp wide from 420 dp, the same box focusSink covers.
        // A card moved to 480 dp spans 480 to 960 dp, centered at 720 dp like this box.
        FrameLayout.LayoutParams scrimParams = new FrameLayout.LayoutParams(this.ui.dpToPx(600), this.ui.fillSize, 8388659);
        scrimParams.leftMargin = this.ui.dpToPx(420);
        scrimParams.topMargin = this.ui.dpToPx(100);
        content.addView(scrim, scrimParams);
        // The strip starts at x 0 with wrap width; buildMenu later sets its width to 480 dp per
        // card.
        FrameLayout.LayoutParams stripParams = new FrameLayout.LayoutParams(this.ui.wrapSize, this.ui.dpToPx(980), 8388659);
        stripParams.topMargin = this.ui.dpToPx(100);
        content.addView(strip, stripParams);
        // Title, subtitle and description sit below the center card, inside the backdrop's
        // horizontal span.
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(this.ui.dpToPx(560), this.ui.wrapSize, 8388659);
        titleParams.leftMargin = this.ui.dpToPx(440);
        titleParams.topMargin = this.ui.dpToPx(742);
        content.addView(titleView, titleParams);
        FrameLayout.LayoutParams subtitleParams = new FrameLayout.LayoutParams(this.ui.dpToPx(540), this.ui.wrapSize, 8388659);
        subtitleParams.leftMargin = this.ui.dpToPx(450);
        subtitleParams.topMargin = this.ui.dpToPx(850);
        content.addView(subtitleView, subtitleParams);
        FrameLayout.LayoutParams descriptionParams = new FrameLayout.LayoutParams(this.ui.dpToPx(540), this.ui.wrapSize, 8388659);
        descriptionParams.leftMargin = this.ui.dpToPx(450);
        descriptionParams.topMargin = this.ui.dpToPx(990);
        content.addView(descriptionView, descriptionParams);
        // The focus target matches the backdrop box exactly, so touch and focus cover the selected
        // card.
        FrameLayout.LayoutParams focusParams = new FrameLayout.LayoutParams(this.ui.dpToPx(600), this.ui.dpToPx(980), 8388659);
        focusParams.leftMargin = this.ui.dpToPx(420);
        focusParams.topMargin = this.ui.dpToPx(100);
        content.addView(focusSink, focusParams);
        focusSink.setOnClickListener(new ClickDispatcher4(this, 15));
        // The back button and topTab are wrapped in one layout and placed 122 dp from the top and
        // 44 dp from the right.
        FrameLayout frame = TvHelper.newScaledCard(home, this.ui.dpToPx(44));
        this.backButton = frame;
        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(this.ui.wrapSize, this.ui.dpToPx(54), 8388661);
        tabParams.topMargin = this.ui.dpToPx(122);
        tabParams.rightMargin = this.ui.dpToPx(44);
        content.addView(TvHelper.wrapWithLayout(topTab, frame), tabParams);
        // With no library or sections yet, this first build yields only the settings, search and
        // favorites cards.
        buildMenu();
    }

    /**
     * Returns the same root layout the constructor filled.
     */
    @Override
    public final View getRootView() {
        return (FrameLayout) this.page.first;
    }

    /**
     * Hands out focusSink, the view onKeyEvent expects to hold focus while the carousel is
     * browsed.
     */
    @Override
    public final View getFocusView() {
        return focusSink;
    }

    /**
     * Clears both shared static caches and this panel's own library, sections and adult section,
     * then asks for a reload; onTagsChanged calls this when visibility-related tags change.
     */
    @Override
    public final void reset() {
        CatalogLoader2.cachedCatalog = null;
        LiveStreamRepository.cache = null;
        vodLibrary = null;
        sections = EmptyList.INSTANCE;
        adultSection = null;
        // loadContent starts nothing while a previous job is still active.
        loadContent();
    }

    /**
     * Routes every key while the panel is shown and returns true when the key is consumed. Back
     * and escape use a press/release pair at the end; other keys are handled by where focus is: a
     * top button, focusSink, or some other view.
     */
    @Override
    public final boolean onKeyEvent(KeyEvent e) {
        boolean z = false;
        // On press, left and right swap focus between topTab and backButton before any other
        // handling, but only when the target is shown.
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            View top = this.activity.getCurrentFocus();
            int keyCode = e.getKeyCode();
            if (top != null && this.backButton != null) {
                if (top == this.topTab && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && this.backButton.isShown()) {
                    this.backButton.requestFocus();
                    return true;
                } else if (top == this.backButton && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && this.topTab != null && this.topTab.isShown()) {
                    this.topTab.requestFocus();
                    return true;
                }
            }
        }
        int keyCode2 = e.getKeyCode();
        // Back and escape skip this branch and reach the press/release handling at the end.
        if (keyCode2 != KeyEvent.KEYCODE_BACK && keyCode2 != KeyEvent.KEYCODE_ESCAPE) {
            // Neither top button has focus here, so either the carousel or some other view has it.
            if (!this.topTab.hasFocus()) {
                View view = this.backButton;
                if (!(view != null && view.hasFocus())) {
                    if (this.focusSink.hasFocus()) {
                        // Confirm keys (enter, A button, numpad enter, center) take the else
                        // branch; the switch handles arrows.
                        if (keyCode2 != KeyEvent.KEYCODE_ENTER && keyCode2 != KeyEvent.KEYCODE_BUTTON_A && keyCode2 != KeyEvent.KEYCODE_NUMPAD_ENTER && keyCode2 != KeyEvent.KEYCODE_DPAD_CENTER) {
                            switch (keyCode2) {
                                // Up leaves the carousel for topTab when it is shown, otherwise
                                // for backButton; the key is consumed even when neither is shown.
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    if (e.getAction() == KeyEvent.ACTION_DOWN) {
                                        View target = null;
                                        if (this.topTab != null && this.topTab.isShown()) {
                                            target = this.topTab;
                                        } else if (this.backButton != null && this.backButton.isShown()) {
                                            target = this.backButton;
                                        }
                                        if (target != null) {
                                            View view2 = this.topTab;
                                            if (view2 != null && view2.isShown()) {
                                                target = this.topTab;
                                            } else if (this.backButton != null && this.backButton.isShown()) {
                                                target = this.backButton;
                                            } else {
                                                target = null;
                                            }
                                            if (target != null) {
                                                target.requestFocus();
                                            }
                                        }
                                    }
                                    z = true;
                                    break;
                                // Down is consumed without moving, so focus cannot leave the
                                // carousel downward.
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    z = true;
                                    break;
                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    // Left and right step one card and stop at the ends: with 6
                                    // entries and selectedIndex 5, right gives raw 6, clamped to
                                    // 5, so nothing changes. Press and release are both consumed,
                                    // but only the press moves.
                                    if (e.getAction() == KeyEvent.ACTION_DOWN && !this.items.isEmpty()) {
                                        int raw = this.selectedIndex + (keyCode2 == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1);
                                        boolean lastItem = true;
                                        int last = this.items.size() - 1;
                                        if (last < 0) {
                                            last = 0;
                                        }
                                        int next = RangesKt.coerceIn(raw, 0, last);
                                        if (next != this.selectedIndex) {
                                            this.selectedIndex = next;
                                            // selectedKey follows the move so a later rebuild
                                            // keeps this entry selected even if its position
                                            // shifts; userNavigated becomes true and the strip
                                            // animates.
                                            this.selectedKey = ((ItemModel) this.items.get(next)).itemId;
                                            this.userNavigated = lastItem;
                                            scrollToSelected(lastItem);
                                        }
                                    }
                                    z = true;
                                    break;
                                default:
                                    z = false;
                                    break;
                            }
                        } else {
                            // Confirm keys run the selected entry's action on release
                            if (e.getAction() == KeyEvent.ACTION_DOWN) {
                                // Only the first press event arms centerPressed; auto-repeat
                                // events while the key is held change nothing.
                                if (e.getRepeatCount() == 0) {
                                    this.centerPressed = true;
                                }
                                z = true;
                            } else if (e.getAction() == KeyEvent.ACTION_UP && this.centerPressed) {
                                this.centerPressed = false;
                                // getOrNull yields null for an index past the end, and an entry
                                // with a null action does nothing.
                                ItemModel item = (ItemModel) CollectionsKt.getOrNull(this.items, this.selectedIndex);
                                ResultSupplier op = item == null ? null : item.artwork;
                                if (op != null) {
                                    op.invoke();
                                }
                            }
                            z = true;
                        }
                    } else if (e.getAction() == KeyEvent.ACTION_DOWN && navKeys.contains(Integer.valueOf(keyCode2))) {
                        // An arrow key pulls the focus back onto the carousel
                        this.focusSink.requestFocus();
                        z = true;
                    }
                    // With focus on some other view, only arrow presses are consumed; every other
                    // key returns false.
                    return z;
                }
            }
            // A top button has focus here: a down press returns focus to the carousel, and the
            // other arrows are consumed so focus stays in the top row apart from the left/right
            // swap above.
            if (keyCode2 == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (e.getAction() == KeyEvent.ACTION_DOWN) {
                    this.focusSink.requestFocus();
                }
                return true;
            } else if (keyCode2 == KeyEvent.KEYCODE_DPAD_LEFT || keyCode2 == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode2 == KeyEvent.KEYCODE_DPAD_UP) {
                z = true;
            }
            return z;
        } else if (e.getAction() == KeyEvent.ACTION_DOWN) {
            // Back press arms backPressed on its first event; repeats while held are consumed
            // without effect.
            if (e.getRepeatCount() == 0) {
                this.backPressed = true;
            }
            return true;
        } else if (e.getAction() != KeyEvent.ACTION_UP || !this.backPressed) {
            return true;
        } else {
            // Armed back release: from a top button it only returns focus to the carousel; from
            // anywhere else it opens the exit dialog.
            this.backPressed = false;
            View view3 = this.topTab;
            View view4 = this.backButton;
            z = view3.hasFocus() || (view4 != null && view4.hasFocus());
            if (z) {
                this.focusSink.requestFocus();
                return true;
            }
            HomeActivity activity = this.activity;
            HomeMenuAction3 ph = new HomeMenuAction3(this, 9);
            // The returned holder carries the dialog in host, its content LinearLayout in source
            // and its ViewFactory2 in data; the steps below use all three.
            ResultList d = DialogUtils.createDialog(activity, 880);
            DialogUtils.setAppTitle(d, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
            String string = activity.getString(R.string.ry_salir_app);
            DialogUtils.setMessage(d, string);
            Pair2 exitButton = new Pair2(activity.getString(R.string.ry_salir), ph);
            String string2 = activity.getString(R.string.ry_cancelar);
            // Buttons come back in order, exit first and cancel second; cancel is the one focused
            // after the dialog shows.
            ArrayList createButtons = DialogUtils.createButtons(d, exitButton, new Pair2(string2, VocabularyProvider.PROVIDER_3));
            ArrayList arrayList = MainDialogs.buildMenuItemsFor(activity);
            // Extra chips are added only when the activity supplies some; an empty list adds no
            // row.
            ArrayList items = arrayList.isEmpty() ? null : arrayList;
            if (items != null) {
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(0);
                for (Object element : items) {
                    Pair2 pair = (Pair2) element;
                    // Each chip wraps its action in DialogDismissAction together with the dialog
                    // and sits in a horizontal row with 12 dp spacing.
                    View open = ((ViewFactory2) d.data).textChip((String) pair.first, 24, 22, 12, 0, new DialogDismissAction(d, (ResultSupplier) pair.second, 1));
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(((ViewFactory2) d.data).wrapSize, ((ViewFactory2) d.data).wrapSize);
                    layoutParams3.setMarginEnd(((ViewFactory2) d.data).dpToPx(12));
                    row.addView(open, layoutParams3);
                }
                ViewFactory2 ui = (ViewFactory2) d.data;
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ui.fillSize, ui.wrapSize);
                // The chip row sits 30 dp below the dialog's earlier content.
                layoutParams4.topMargin = ((ViewFactory2) d.data).dpToPx(30);
                ((LinearLayout) d.source).addView(row, layoutParams4);
            }
            // The cancel button, index 1 of createButtons, is focused only after the dialog has
            // been shown.
            AppUiUtils.showDialogSafely((Dialog) d.host);
            ((TextView) createButtons.get(1)).requestFocus();
            return true;
        }
    }

    /**
     * Handles a section name. "vivo" opens the live-TV screen at the first section's key, or
     * without a section extra when no sections are loaded. "cine" opens the movies screen. Any
     * other name returns false so the caller can handle it.
     */
    @Override
    public final boolean handleSection(String seccion) {
        if (seccion.equals("vivo")) {
            ChannelGroup16 first = (ChannelGroup16) CollectionsKt.firstOrNull(this.sections);
            openTvSection(first == null ? null : first.key);
            return true;
        } else if (!seccion.equals("cine")) {
            return false;
        } else {
            HomeActivity activity = this.activity;
            activity.startActivity(new Intent(activity, PelisRy.class));
            return true;
        }
    }

    /**
     * Puts focus on the carousel unless a top button already has it, then asks for content.
     */
    @Override
    public final void onShow() {
        if (!this.topTab.hasFocus()) {
            View view = this.backButton;
            if (!(view != null && view.hasFocus())) {
                this.focusSink.requestFocus();
            }
        }
        loadContent();
    }

    /**
     * Each resume asks for a load; loadContent ignores the request while a job is running.
     */
    @Override
    public final void onResume() {
        loadContent();
    }

    /**
     * Only a change to the adult, parental or hidden tags triggers a full reset; any other changed
     * tags are ignored.
     */
    @Override
    public final void onTagsChanged(List modificados) {
        if (modificados.contains("adultos") || modificados.contains("parental") || modificados.contains("ocultas")) {
            reset();
        }
    }

    /**
     * Moves the strip so the selected card's left edge lands at 480 dp, using offset = 480 dp × (1
     * − selectedIndex). Index 0 shifts +480 dp. Index 3 shifts −960 dp, bringing card 3 from its
     * 1440 dp margin to 480 dp. Then it restyles the cards.
     */
    public final void scrollToSelected(boolean animated) {
        float x = (float) ui.dpToPx(480) * (1 - this.selectedIndex);
        // Cancelling first makes a quick second press start from the current position instead of
        // competing with the previous animation.
        this.strip.animate().cancel();
        // buildMenu asks for an instant jump, and key presses ask for a 220 ms decelerating slide.
        if (animated) {
            this.strip.animate().translationX(x).setDuration(220).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            this.strip.setTranslationX(x);
        }
        refreshSelection();
    }

    /**
     * Restyles every card to match selectedIndex and copies the selected entry's texts below the
     * strip. The selected card is full size and opaque with a bright icon, while the others shrink
     * to 0.78, fade to 0.55 and get a dimmer box and tint.
     */
    public final void refreshSelection() {
        int index = 0;
        for (Object element : this.cardLayouts) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            View view = (View) element;
            boolean focused = index == this.selectedIndex;
            float scale = focused ? 1.0f : 0.78f;
            view.animate().cancel();
            view.animate().scaleX(scale).scaleY(scale).alpha(focused ? 1.0f : 0.55f).setDuration(200).start();
            view.setBackground(focused ? this.ui.solidBox(620756991, this.ui.dpToPx(36), this.ui.dpToPx(4), -1) : this.ui.solidBox(285212671, this.ui.dpToPx(36), this.ui.dpToPx(3), 587202559));
            ((ImageView) this.cardIcons.get(index)).setColorFilter(focused ? -1 : -8750470);
            index++;
        }
        // With no entry at selectedIndex, such as when items is empty, the title and subtitle are
        // cleared and the description shows the loading text only while loading is true.
        ItemModel item = (ItemModel) CollectionsKt.getOrNull(this.items, this.selectedIndex);
        String title = item == null ? null : item.title;
        this.titleView.setText(title == null ? "" : title);
        String subtitle = item == null ? null : item.subtitle;
        this.subtitleView.setText(subtitle == null ? "" : subtitle);
        CharSequence description = item == null ? null : item.description;
        if (description == null || description.length() == 0) {
            description = this.loading ? this.activity.getString(R.string.ry_cargando) : "";
        }
        this.descriptionView.setText(description);
    }

    /**
     * Recomputes the entry list from the current data, rebuilds the cards only when the list
     * changed, then restores the selection. Entry order: settings, search, favorites, then movies
     * and series when present, one per live section with streams, adult live, and adult VOD.
     */
    public final void buildMenu() {
        ArrayList menu = new ArrayList();
        Context activity = this.activity;
        String string = activity.getString(R.string.ry_ajustes);
        String string2 = activity.getString(R.string.ry_ajustes_d);
        HomeMenuAction3 settingsAction = new HomeMenuAction3(this, 0);
        ItemModel settingsItem = new ItemModel("ajustes", R.drawable.ry_ic_ajustes, string, string2, "", settingsAction);
        menu.add(settingsItem);
        String string3 = activity.getString(R.string.ry_buscar);
        String string4 = activity.getString(R.string.ry_buscar_d);
        HomeMenuAction3 searchAction = new HomeMenuAction3(this, 1);
        ItemModel searchItem = new ItemModel("buscar", R.drawable.ry_ic_buscar, string3, string4, "", searchAction);
        menu.add(searchItem);
        String string5 = activity.getString(R.string.ry_favoritos);
        String string6 = activity.getString(R.string.ry_favoritos_d);
        HomeMenuAction3 favoritesAction = new HomeMenuAction3(this, 2);
        ItemModel favoritesItem = new ItemModel("favs", R.drawable.ry_ic_estrella, string5, string6, "", favoritesAction);
        menu.add(favoritesItem);
        // The movies and series entries need a non-null library with a non-empty list; their
        // subtitles carry the plural count.
        MovieGroups lib = this.vodLibrary;
        if (lib != null && !lib.movies.isEmpty()) {
            String string7 = activity.getString(R.string.ry_pelis);
            String string8 = activity.getString(R.string.ry_pelis_d);
            String movieCount = activity.getResources().getQuantityString(R.plurals.ry_n_pelis, lib.movies.size(), Integer.valueOf(lib.movies.size()));
            HomeMenuAction3 moviesAction = new HomeMenuAction3(this, 3);
            ItemModel moviesItem = new ItemModel("pelis", R.drawable.ry_ic_cine, string7, string8, movieCount, moviesAction);
            menu.add(moviesItem);
        }
        if (lib != null && !lib.third.isEmpty()) {
            String string9 = activity.getString(R.string.ry_series);
            String string10 = activity.getString(R.string.ry_series_d);
            String seriesCount = activity.getResources().getQuantityString(R.plurals.ry_n_series, lib.third.size(), Integer.valueOf(lib.third.size()));
            HomeMenuAction3 seriesAction = new HomeMenuAction3(this, 4);
            ItemModel seriesItem = new ItemModel("series", R.drawable.ry_ic_series, string9, string10, seriesCount, seriesAction);
            menu.add(seriesItem);
        }
        for (ChannelGroup16 section : (List<ChannelGroup16>) this.sections) {
            // Two groups matched by exact name are left out, so their streams are not counted for
            // the section.
            ArrayList groups = new ArrayList();
            for (Object element : section.entries) {
                if (!Intrinsics.areEqual(((ChannelEntry4) element).name, "\ud83d\udd25  M\u00e1s vistos") && !Intrinsics.areEqual(((ChannelEntry4) element).name, "\u2b50  Favoritos")) {
                    groups.add(element);
                }
            }
            // The streams of the remaining groups are pooled in group order before deduplication.
            ArrayList streams = new ArrayList();
            Iterator groupIterator = groups.iterator();
            while (groupIterator.hasNext()) {
                CollectionsKt.addAll(streams, ((ChannelEntry4) groupIterator.next()).streams);
            }
            // Count each stream only once across the section's groups
            HashSet seen = new HashSet();
            ArrayList uniqueStreams = new ArrayList();
            for (Object element : streams) {
                // addStreamId decides for each stream whether it is new to this section's seen
                // set; only new ones are kept.
                if (UiHelpers.addStreamId((LiveStream) element, seen)) {
                    uniqueStreams.add(element);
                }
            }
            int count = uniqueStreams.size();
            // A section with no distinct streams gets no card.
            if (count != 0) {
                // Icon and label: pseudo-sections are checked first, then the known keys lat, usa,
                // dep, pais, eve and radio; any other key gets the general label with the TV icon.
                Pair2 entry = ChannelLayout.isPseudoSection(section) ? new Pair2(R.drawable.ry_ic_paquete, R.string.ry_sec_paquete) : Intrinsics.areEqual(section.key, "lat") ? new Pair2(R.drawable.ry_ic_bandera, R.string.ry_sec_lat) : Intrinsics.areEqual(section.key, "usa") ? new Pair2(R.drawable.ry_ic_tv, R.string.ry_sec_usa) : Intrinsics.areEqual(section.key, "dep") ? new Pair2(R.drawable.ry_ic_deportes, R.string.ry_sec_dep) : Intrinsics.areEqual(section.key, "pais") ? new Pair2(R.drawable.ry_ic_mundo, R.string.ry_sec_pais) : Intrinsics.areEqual(section.key, "eve") ? new Pair2(R.drawable.ry_ic_eventos, R.string.ry_sec_eve) : Intrinsics.areEqual(section.key, "radio") ? new Pair2(R.drawable.ry_ic_radio, R.string.ry_sec_radio) : new Pair2(R.drawable.ry_ic_tv, R.string.ry_sec_general);
                int icon = ((Number) entry.first).intValue();
                int stringRes = ((Number) entry.second).intValue();
                // The card id is "tv:" plus the section key, which keeps it apart from the fixed
                // ids.
                String key = StringUtils3.concat("tv:", section.key);
                LiveStreamRepository liveStreamRepository = LiveStreamRepository.INSTANCE;
                String normalizedName = LiveStreamRepository.INSTANCE.normalizeName(section.title);
                // Falls back to the raw title when normalization leaves an empty name.
                String title = normalizedName.length() == 0 ? section.title : normalizedName;
                String string11 = activity.getString(stringRes);
                String channelCount = activity.getResources().getQuantityString(R.plurals.ry_n_canales, count, Integer.valueOf(count));
                DeferredTask sectionAction = new DeferredTask(this, 6, section);
                ItemModel sectionItem = new ItemModel(key, icon, title, string11, channelCount, sectionAction);
                menu.add(sectionItem);
            }
        }
        // The adult live count sums every group's stream list, with no name filter and no
        // deduplication.
        ChannelGroup16 adultas = this.adultSection;
        if (adultas != null) {
            int adultCount = 0;
            for (Object group : adultas.entries) {
                adultCount += ((ChannelEntry4) group).streams.size();
            }
            String string12 = activity.getString(R.string.ry_adultos_vivo);
            String string13 = activity.getString(R.string.ry_adultos_vivo_d);
            String adultChannelCount = activity.getResources().getQuantityString(R.plurals.ry_n_canales, adultCount, Integer.valueOf(adultCount));
            HomeMenuAction3 adultLiveAction = new HomeMenuAction3(this, 6);
            ItemModel adultLiveItem = new ItemModel("aduvivo", R.drawable.ry_ic_candado, string12, string13, adultChannelCount, adultLiveAction);
            menu.add(adultLiveItem);
        }
        // The adult VOD entry needs the library's fifth list to be non-empty and shows no count.
        if (lib != null && !lib.fifth.isEmpty()) {
            String string14 = activity.getString(R.string.ry_adultos);
            String string15 = activity.getString(R.string.ry_adultos_d);
            HomeMenuAction3 adultAction = new HomeMenuAction3(this, 8);
            ItemModel adultItem = new ItemModel("adultos", R.drawable.ry_ic_candado, string14, string15, "", adultAction);
            menu.add(adultItem);
        }
        // The cards are rebuilt only when the entries changed
        String signature = CollectionsKt.joinToString(menu, "|", "", "", -1, "...", (kotlin.jvm.functions.Function1) EmptyComparator.ITEM_SIGNATURE);
        // The same entries are already on screen, so only styling and texts are refreshed; items
        // keeps its current list.
        if (signature.equals(this.strip.getTag())) {
            refreshSelection();
            return;
        }
        this.strip.setTag(signature);
        this.items = menu;
        // Old cards and both index lists are cleared together so their positions stay aligned with
        // the new items.
        this.strip.removeAllViews();
        this.cardLayouts.clear();
        this.cardIcons.clear();
        ViewGroup.LayoutParams stripParams = this.strip.getLayoutParams();
        FrameLayout.LayoutParams stripLayoutParams = stripParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) stripParams : null;
        if (stripLayoutParams != null) {
            ViewFactory2 ui = this.ui;
            // The strip is 480 dp wide per card and at least one card wide; for example, 9 entries
            // give 4320 dp.
            stripLayoutParams.width = ui.dpToPx(480) * (menu.size() < 1 ? 1 : menu.size());
            this.strip.setLayoutParams(stripLayoutParams);
        }
        int i = 0;
        for (Object element : menu) {
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ItemModel item2 = (ItemModel) element;
            FrameLayout card = new FrameLayout(activity);
            card.setClipChildren(false);
            FrameLayout frame = new FrameLayout(activity);
            frame.setBackground(this.ui.solidBox(352321535, this.ui.dpToPx(36), this.ui.dpToPx(3), 872415231));
            ImageView icon = this.ui.imageIcon(item2.position, -1);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(this.ui.dpToPx(210), this.ui.dpToPx(210), 17);
            frame.addView(icon, iconParams);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(this.ui.dpToPx(360), this.ui.dpToPx(360), 49);
            frameParams.topMargin = this.ui.dpToPx(260);
            card.addView(frame, frameParams);
            this.cardLayouts.add(frame);
            this.cardIcons.add(icon);
            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(this.ui.dpToPx(480), this.ui.fillSize);
            // Card i starts at i × 480 dp; its 360 dp box is centered across the card, 260 dp from
            // the top.
            cardParams.leftMargin = i * this.ui.dpToPx(480);
            this.strip.addView(card, cardParams);
            i++;
        }
        // Looks for selectedKey in the new list; index2 ends at -1 when no entry has that id.
        int index2 = 0;
        Iterator iterator = menu.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                index2 = -1;
                break;
            } else if (Intrinsics.areEqual(((ItemModel) iterator.next()).itemId, this.selectedKey)) {
                break;
            } else {
                index2++;
            }
        }
        int keep = index2;
        // When the wanted key is found, its new position is used even if it moved.
        if (keep >= 0) {
            i = keep;
        } else if (!this.userNavigated) {
            index2 = 0;
            Iterator iterator2 = menu.iterator();
            while (true) {
                if (!iterator2.hasNext()) {
                    index2 = -1;
                    break;
                } else if (Intrinsics.areEqual(((ItemModel) iterator2.next()).itemId, "favs")) {
                    break;
                } else {
                    index2++;
                }
            }
            i = index2 >= 0 ? index2 : 0;
        } else {
            // When the key is absent after the user moved, the old index is clamped, so 7 with 5
            // entries becomes 4, and the key then follows that card.
            i = RangesKt.coerceIn(this.selectedIndex, 0, menu.size() - 1 >= 0 ? menu.size() - 1 : 0);
        }
        this.selectedIndex = i;
        // selectedKey is rewritten only when the key was found or the user has moved, so the
        // favorites fallback never replaces the wanted key.
        if (this.userNavigated || keep >= 0) {
            ItemModel selectedItem = (ItemModel) CollectionsKt.getOrNull(menu, i);
            String newKey = selectedItem == null ? null : selectedItem.itemId;
            if (newKey == null) {
                newKey = this.selectedKey;
            }
            this.selectedKey = newKey;
        }
        // Places the strip instantly and restyles the new cards.
        scrollToSelected(false);
    }

    /**
     * Starts the live-TV screen, adding the section id as "ry_seccion" only when it is not null.
     */
    public final void openTvSection(String seccionId) {
        Context activity = this.activity;
        Intent intent = new Intent(activity, TvRy.class);
        if (seccionId != null) {
            intent.putExtra("ry_seccion", seccionId);
        }
        activity.startActivity(intent);
    }

    /**
     * Starts at most one load at a time: while loadJob is active, the call returns at once. The
     * job runs SeriesRefreshLoop in the activity's lifecycle scope, so it is cancelled along with
     * that scope.
     */
    public final void loadContent() {
        Job job = this.loadJob;
        if (job == null ? false : job.isActive()) {
            return;
        }
        this.loadJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this.activity), null, 0, new SeriesRefreshLoop(this, null), 3);
    }

    static {
        // Up is included, so a stray focus elsewhere returns to the carousel on any arrow press.
        navKeys = SetsKt.setOf(Integer.valueOf(KeyEvent.KEYCODE_DPAD_LEFT), Integer.valueOf(KeyEvent.KEYCODE_DPAD_RIGHT), Integer.valueOf(KeyEvent.KEYCODE_DPAD_UP), Integer.valueOf(KeyEvent.KEYCODE_DPAD_DOWN));
    }
}
