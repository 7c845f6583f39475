/*
 * Builds and drives a TV home screen with a scrolling icon menu on the left and, on the right,
 * either the selected entry's title and description or a row of section tiles. The constructor
 * lays out the views and calls buildMenu. buildMenu turns sections, adultSection and pinState into
 * the items list and then calls refreshVisibleItems, which draws a window of at most 15 entries
 * and shows the matching right-hand content. onKeyEvent routes D-pad keys between the header pair,
 * the left column (selectedIndex, selectedKey) and a horizontal row (selectedSection).
 * loadChannels and launchPinJob start lifecycle-scoped coroutines and never start a second one
 * while the previous one is still active.
 */
package app.core;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.elite2.CineE2;
import com.lantatix.canales.temas.elite2.TvE2;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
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

/** Home del tema Elite2: columna de iconos a la izquierda con el contenido
 *  del elemento seleccionado a la derecha. */
public final class HomeTvSection extends BaseScreen {

    /**
     * Every position, text style and gradient below comes from this helper, so it has to be
     * created before any view is built.
     */
    public final ViewFactory2 layoutHelper;
    public final ImageView backdropImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final FrameLayout listLayout;
    public final View focusAnchor;
    public final TextView headerView;
    public final FrameLayout rootLayout; public final FrameLayout topRightButton;
    /**
     * The first value of each binder is the row's FrameLayout and the second is its list of
     * RowItem. A row is visible only while the selected menu id is "musica" (musicRow) or "cine"
     * (cinemaRow).
     */
    public final ContentBinder musicRow;
    public final ContentBinder cinemaRow;

    /**
     * selectedKey holds the selection by id so it survives menu rebuilds, while selectedIndex is
     * its position in items. The initial key equals the id addChannelItem gives to the group with
     * key "e2es".
     */
    public String selectedKey = "tv:e2es"; public int selectedIndex = 0;
    /**
     * windowStart is the index of the first menu entry drawn in slot 0 of rowViews.
     */
    public int windowStart = 0;
    /**
     * Each flag is set only on the first key-down (repeat count 0) and is required on key-up. A
     * release without a matching press here, or a held key's repeats, never fires the action.
     */
    public boolean backHeld = false; public boolean centerHeld = false;
    /**
     * When non-null, launchPinJob runs a coroutine on it, and buildMenu adds the "adultos" entry
     * if its adultStreams list is not empty.
     */
    public MovieLists3 pinState;
    /**
     * When set, buildMenu adds both the "aduvivo" and the "adultos" entries.
     */
    public ChannelGroup16 adultSection; // sección de canales para adultos (si existe)

    /**
     * Holds one ItemViewHolder8 per drawn slot, at most 15. buildMenu rebuilds it only when the
     * set of menu ids changes.
     */
    public final ArrayList rowViews = new ArrayList();
    public final SettingsStore sectionStore;
    /**
     * Both handles are checked with isActive before a launch, so each kind of coroutine runs at
     * most once at a time.
     */
    public Job loadJob; public Job pinJob;
    public ChannelListData pendingDialog;
    /** secciones de canales cargadas */
    public List sections = EmptyList.INSTANCE;
    /**
     * The current menu as MenuItem2 entries, replaced by each buildMenu call and indexed by
     * selectedIndex.
     */
    public List items;

    /**
     * Children are added to rootLayout in drawing order, so each later view is drawn over the
     * earlier ones. focusAnchor is added last, above the rows and texts.
     */
    public HomeTvSection(HomeActivity home) {
        super(home);
        this.layoutHelper = new ViewFactory2(home, 5);
        this.sectionStore = new SettingsStore(home);
        this.items = EmptyList.INSTANCE;

        rootLayout = new FrameLayout(home);
        rootLayout.setBackgroundColor(-16054506);

        backdropImage = new ImageView(home); backdropImage.setScaleType(ImageView.ScaleType.CENTER_CROP); backdropImage.setFocusable(false);
        FrameLayout.LayoutParams backdropLp = layoutHelper.layoutParams(88, 0, 1832, 1080);
        rootLayout.addView(backdropImage, backdropLp);

        View backdropDim = new View(home); backdropDim.setBackgroundColor(774508373);
        FrameLayout.LayoutParams dimLp = new FrameLayout.LayoutParams( layoutHelper.fillSize, layoutHelper.fillSize);
        rootLayout.addView(backdropDim, dimLp);

        // GRADIENTES PANEL IZQUIERDO (raíz, encima del backdrop)
        rootLayout.addView(new GradientView(home,
            new int[]{-16054506, -16054506, -1291122922, 722710},
            new float[]{0f, .265f, .33f, .42f},
            true),
            new FrameLayout.LayoutParams(layoutHelper.fillSize, layoutHelper.fillSize)
        );
        rootLayout.addView(new GradientView(home,
            new int[]{0, 0, -871692522},
            new float[]{0f, .55f, 1f},
            false),
            new FrameLayout.LayoutParams(layoutHelper.fillSize, layoutHelper.fillSize)
        );
        // Logo
        ImageView logoView = new ImageView(home); logoView.setScaleType(ImageView.ScaleType.FIT_START); logoView.setFocusable(false);
        FrameLayout.LayoutParams logoLp = layoutHelper.layoutParams(60, 31, 440, 141);
        rootLayout.addView(logoView, logoLp);
        ActivationStore.showDefaultLogo(logoView);

        // Divisor degradado
        View divider = new View(home); divider.setBackground(layoutHelper.linearGradient(new int[]{-673746, 16103470}, 2));
        FrameLayout.LayoutParams divLp = layoutHelper.layoutParams(84, 178, 420, 3);
        rootLayout.addView(divider, divLp);

        // Columna de iconos
        listLayout = new FrameLayout(home);
        FrameLayout.LayoutParams listLp = layoutHelper.layoutParams(0, 0, 720, 1080);
        rootLayout.addView(listLayout, listLp);

        // The header comes from the activity and is wrapped together with topRightButton. The key
        // handling below moves focus between these two by hand.
        headerView = home.createUpdateButton();

        // Vista enfocable que recibe la navegación de la columna izquierda
        focusAnchor = new View(home); focusAnchor.setFocusable(true); focusAnchor.setFocusableInTouchMode(true);
        topRightButton = TvHelper.newScaledCard(home, layoutHelper.dpToPx(44));

        View headerWrap = TvHelper.wrapWithLayout(headerView, topRightButton);
        // The wrapper takes its content width, is 54dp tall, sits at the top end of the screen,
        // and has a 40dp top margin and a 38dp right margin.
        FrameLayout.LayoutParams topRightLp = new FrameLayout.LayoutParams(layoutHelper.wrapSize, layoutHelper.dpToPx(54), Gravity.TOP | Gravity.END);
        topRightLp.topMargin = layoutHelper.dpToPx(40); topRightLp.rightMargin = layoutHelper.dpToPx(38);
        rootLayout.addView(headerWrap, topRightLp);

        // Título y descripción del item seleccionado
        titleText = layoutHelper.textByVariant("", 58, -14003, true, 1);
        // The title and subtitle show the selected entry's name and description, and
        // refreshVisibleItems hides both while a tile row is shown.
        rootLayout.addView(titleText, layoutHelper.layoutParams(780, 812, 1080, 76));
        subtitleText = layoutHelper.textByVariant("", 29, -2960686, false, 2);
        rootLayout.addView(subtitleText, layoutHelper.layoutParams(782, 892, 1060, 90));
        // Each tile's action is handed on to its RowItem and invoked when the center key is
        // released on that tile. With width 264 and stride 282, tile 2 is placed at 2 * 282 + 780
        // = 1344, and its icon is offset by (264 - 88) / 2 = 88 inside the card.
        musicRow = buildRow(getLocalizedString(R.string.el_musica), getLocalizedString(R.string.e2_d_musica),
                CollectionsKt.listOf(new SectionTile(new OpenSectionAction(this, "radio", 0), R.string.eo_radio, R.drawable.eo_ic_radio, -680437, -4959479), new SectionTile(new OpenSectionAction(this, "musica", 0), R.string.eo_musica, R.drawable.eo_ic_musica, -5745161, -1292135),
                    new SectionTile(new OpenSectionAction(this, "conciertos", 1), R.string.eo_conciertos, R.drawable.eo_ic_escenario, -1292135, -5745161), new SectionTile(new OpenSectionAction(this, "karaoke", 0), R.string.eo_karaoke, R.drawable.eo_ic_mic, -12877066, -5745161)),
                264, 282, 88, 30);
        // The cinema row uses narrower cards. Six tiles at stride 182 put the last one at 5 * 182
        // + 780 = 1690.
        cinemaRow = buildRow(getLocalizedString(R.string.e2_cine), getLocalizedString(R.string.e2_d_cine),
                CollectionsKt.listOf(new SectionTile(new OpenSectionAction(this, "pelis", 1), R.string.eo_peliculas, R.drawable.eo_ic_film, -1767148, -8446691), new SectionTile(new OpenSectionAction(this, "series", 1), R.string.eo_series, R.drawable.eo_ic_capas, -10262799, -13554047),
                    new SectionTile(new OpenSectionAction(this, "novelas", 1), R.string.eo_novelas, R.drawable.eo_ic_tv, -1292135, -6482099), new SectionTile(new OpenSectionAction(this, "kids", 1), R.string.eo_ninos, R.drawable.eo_ic_cara, -680437, -1419252),
                    new SectionTile(new OpenSectionAction(this, "anime", 1), R.string.eo_anime, R.drawable.eo_ic_espada, -5745161, -2414729), new SectionTile(new OpenSectionAction(this, "docus", 1), R.string.eo_documentales, R.drawable.eo_ic_planeta, -15681151, -16359610)),
                172, 182, 72, 22);
        // Both rows fill the root and start as GONE, as set in buildRow. refreshVisibleItems makes
        // at most one of them visible.
        rootLayout.addView((FrameLayout) musicRow.first, new FrameLayout.LayoutParams(layoutHelper.fillSize, layoutHelper.fillSize));
        rootLayout.addView((FrameLayout) cinemaRow.first, new FrameLayout.LayoutParams(layoutHelper.fillSize, layoutHelper.fillSize));
        rootLayout.addView(focusAnchor, layoutHelper.layoutParams(82, 190, 600, 860)); focusAnchor.setOnClickListener(new ClickDispatcher4(this,4));

        // Must run after both rows exist, because refreshVisibleItems reads musicRow and
        // cinemaRow. Called here while sections is still empty, it yields only the entries that do
        // not depend on channel groups.
        buildMenu();
    }

    /** Lanza la tarea asociada a pinState si no hay otra en curso. */
    public static void launchPinJob(HomeTvSection section) {
        // No new job starts while the previous one is active, and none starts when pinState is
        // null.
        Job job = section.pinJob;
        if (job == null || !job.isActive()) {
            MovieLists3 state = section.pinState;
            if (state != null) {
                section.pinJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(section.activity), null, 0, new PinStateCoroutine(state, section, null), 3);
            }
        }
    }

    /**
     * Does nothing for a null group, so callers can pass the result of a key lookup directly. The
     * entry id is "tv:" plus the group key, which is the form selectedKey uses.
     */
    public static void addChannelItem(ArrayList list, HomeTvSection section, ChannelGroup16 group, String title, int iconRes) {
        if (group == null) {
            return;
        }
        list.add(new MenuItem2("tv:" + group.key, iconRes, title, section.describeCategories(group), new ClearEntryAction(section, group, 1)));
    }

    /**
     * Number of visible menu slots. buildMenu creates the same count of slot views with a literal
     * 15.
     */
    private static final int NORMAL_SIZE = 15;

    @Override public void onShow() { loadChannels(); }

    /**
     * "vivo" opens the live TV screen with the first section's key, or with no extra when sections
     * is empty. "cine" opens the cinema screen. Any other value returns false.
     */
    @Override public boolean handleNavigation(String seccion) {
        switch (seccion) {
            case "vivo": openLiveTv(CollectionsKt.firstOrNull(sections) != null ? ((ChannelGroup16) CollectionsKt.firstOrNull(sections)).key : null); return true;
            case "cine": activity.startActivity(new Intent(activity, CineE2.class)); return true;
            default: return false;
        }
    }

    /**
     * Focus stays on the header or the top-right button if one of them holds it, and otherwise
     * returns to the anchor. Channels are reloaded each time, which loadChannels skips if a load
     * is still running.
     */
    @Override public void onFocusRestored() { if (!headerView.hasFocus() && (topRightButton == null || !topRightButton.hasFocus())) focusAnchor.requestFocus(); loadChannels(); }

    @Override public void onParentalChanged(List cambios) {
        // Only changes to these three settings clear the cached data and reload.
        if (cambios.contains("adultos") || cambios.contains("parental") || cambios.contains("ocultas")) resetState();
    }

    /**
     * Clears the two static catalog caches and the local groups before loadChannels runs, so the
     * next load cannot reuse data from before the settings change.
     */
    @Override public void resetState() {
        StreamCatalog.cache = null;
        ChannelCatalog.cachedCatalog = null;
        pinState = null;
        sections = EmptyList.INSTANCE;
        adultSection = null;
        loadChannels();
    }

    @Override public View getFocusView() { return focusAnchor; }

    @Override public View getRootView() { return rootLayout; }

    /**
     * Checks run in a fixed order: swapping focus between header and button, Back, keys while the
     * header pair has focus, keys while focus is elsewhere, row mode, then column mode. Returning
     * true consumes the key.
     */
    @Override
    public boolean onKeyEvent(KeyEvent e) {
        int kc = e.getKeyCode();

        // moverse entre el header y el botón superior
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            final View keyFocused = activity.getCurrentFocus();
            if (keyFocused != null && topRightButton != null) {
                if (keyFocused == headerView && kc == KeyEvent.KEYCODE_DPAD_LEFT && topRightButton.isShown()) { topRightButton.requestFocus(); return true; }

                if (keyFocused == topRightButton && kc == KeyEvent.KEYCODE_DPAD_RIGHT && headerView != null && headerView.isShown()) { headerView.requestFocus(); return true; }
            }
        }

        boolean isDown = e.getAction() == KeyEvent.ACTION_DOWN;
        // BACK / ESC
        if (kc == KeyEvent.KEYCODE_BACK || kc == KeyEvent.KEYCODE_ESCAPE) {
            // Back is consumed on key-down and acts on key-up. It leaves row mode if a tile is
            // selected, runs ItemClickAction 11 when focus is on the content, and otherwise
            // returns focus from the header pair to the anchor.
            if (isDown) { if (e.getRepeatCount() == 0) backHeld = true; return true; }
            if (e.getAction() == KeyEvent.ACTION_UP && backHeld) { backHeld = false;
                if (selectedSection >= 0) clearRowSelection();
                else if (!headerView.hasFocus() && (topRightButton == null || !topRightButton.hasFocus())) new ItemClickAction(this, 11).invoke();
                else focusAnchor.requestFocus();
            } return true;
        }

        // foco en el header o en el botón superior
        if (headerView.hasFocus() || (topRightButton != null && topRightButton.hasFocus())) {
            // Down and Left return focus to the anchor on key-down, and their key-up is consumed
            // too. Right and Up are consumed with no effect, and any other key returns false.
            if (kc == KeyEvent.KEYCODE_DPAD_DOWN || kc == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (isDown) focusAnchor.requestFocus();
                return true;
            }
            return kc == KeyEvent.KEYCODE_DPAD_RIGHT || kc == KeyEvent.KEYCODE_DPAD_UP;
        }

        // When focus sits on some other view, the first D-pad press only pulls focus back to the
        // anchor.
        if (!focusAnchor.hasFocus()) {
            if (isDown && DPAD_KEYS.contains(kc)) {
                focusAnchor.requestFocus();
                return true;
            }
            return false;
        }

        // navegación dentro de la fila horizontal
        if (selectedSection >= 0) {
            // If the menu selection no longer has a row, row mode is left instead of reading a
            // missing row.
            ContentBinder row = getActiveRow(); if (row == null) { clearRowSelection(); return true; }
            List rowItems = (List) row.second;
            switch (kc) {
                case KeyEvent.KEYCODE_DPAD_LEFT:   if (isDown) { if (selectedSection == 0) clearRowSelection(); else { selectedSection--; updateRowFocus(row); } } return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:  if (isDown && selectedSection < rowItems.size() - 1) { selectedSection++; updateRowFocus(row); } return true;
                case KeyEvent.KEYCODE_DPAD_UP:     if (isDown) clearRowSelection(); return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:   return true;
                case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_BUTTON_A: case KeyEvent.KEYCODE_ENTER: case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    if (isDown) { if (e.getRepeatCount() == 0) centerHeld = true; }
                    else if (e.getAction() == KeyEvent.ACTION_UP && centerHeld) { centerHeld = false; RowItem ri = (RowItem) CollectionsKt.getOrNull(rowItems, selectedSection); if (ri != null && ri.action != null) ri.action.invoke(); }
                    return true;
                default: return false;
            }
        }

        // modo contenido columna izquierda
        switch (kc) {
            case KeyEvent.KEYCODE_DPAD_UP: case KeyEvent.KEYCODE_DPAD_DOWN:
                // Moves one entry and clamps to the list. For example, with 20 items and
                // selectedIndex 19, Down gives coerceIn(20, 0, 19) = 19, so nothing changes and
                // nothing is redrawn. selectedKey is updated with the index so a menu rebuild
                // keeps the same entry.
                if (isDownN(e) && !items.isEmpty()) { int ni = RangesKt.coerceIn(selectedIndex + (kc == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : -1), 0, Math.max(0, items.size() - 1));
                    if (ni != selectedIndex) { selectedIndex = ni; selectedKey = ((MenuItem2) items.get(ni)).id; refreshVisibleItems(); } } return true;
            // When the selected entry has a row, Right enters it at tile 0. Otherwise focus moves
            // to the header if it is shown, or else to the top-right button.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isDownN(e)) {
                    ContentBinder active = getActiveRow();
                    if (active != null) { ContentBinder row = getActiveRow(); if (row == null) return true; selectedSection = 0; updateRowFocus(row); return true; }
                    // salida hacia el header; si no está visible, al botón superior
                    View next = (headerView != null && headerView.isShown()) ? headerView
                              : (topRightButton != null && topRightButton.isShown()) ? topRightButton : null;
                    if (next != null) { View dst = (headerView != null && headerView.isShown()) ? headerView : (topRightButton != null && topRightButton.isShown()) ? topRightButton : null; if (dst != null) dst.requestFocus(); } } return true;
            // Left is consumed because the column is the leftmost area.
            case KeyEvent.KEYCODE_DPAD_LEFT: return true;
            case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_BUTTON_A: case KeyEvent.KEYCODE_ENTER: case KeyEvent.KEYCODE_NUMPAD_ENTER:
                if (isDownN(e)) { if (e.getRepeatCount() == 0) centerHeld = true; return true; }
                // The selected entry's category action runs on release, only after a matching
                // first press.
                if (e.getAction() == KeyEvent.ACTION_UP && centerHeld) { centerHeld = false; MenuItem2 mi = (MenuItem2) CollectionsKt.getOrNull(items, selectedIndex); if (mi != null && mi.category != null) mi.category.invoke(); } return true;
            default: return false;
        }
    }

    private static boolean isDownN(KeyEvent e) { return e.getAction() == KeyEvent.ACTION_DOWN; }

    /**
     * The "el_seccion" extra is added only for a non-null key.
     */
    public void openLiveTv(String section) {
        Intent intent = new Intent(activity, TvE2.class); if (section != null) intent.putExtra("el_seccion", section); activity.startActivity(intent);
    }

    // ---- filas horizontales ----
    public static final Set DPAD_KEYS = SetsKt.setOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN);
    /**
     * The row starts hidden. Card i is placed at i * cardStride + 780, with its icon centered
     * using (cardWidth - iconSize) / 2. The closing updateRowFocus paints every card unfocused,
     * because during construction items is empty, getActiveRow returns null and no tile counts as
     * focused.
     */
    public ContentBinder buildRow(String title, String subtitle, List options, int cardWidth, int cardStride, int iconSize, int iconGap) {
        final FrameLayout row = new FrameLayout(activity); row.setVisibility(View.GONE);
        row.addView(layoutHelper.textByVariant(title, 58, -14003, true, 1), layoutHelper.layoutParams(780, 600, 1000, 76));
        row.addView(layoutHelper.textByVariant(subtitle, 29, -2960686, false, 1), layoutHelper.layoutParams(782, 678, 1100, 44));
        // The result list is presized to the option count, and the counter throws if it overflows
        // past Integer.MAX_VALUE.
        Iterator rowTiles = options.iterator(); int index = 0; int size = CollectionsKt.collectionSizeOrDefault(options, 10); ArrayList views = new ArrayList(size);
        while (rowTiles.hasNext()) { Object item = rowTiles.next(); int idx = index++; if (idx < 0) CollectionsKt.throwIndexOverflow();
            final SectionTile tile = (SectionTile) item;
            final FrameLayout card = new FrameLayout(activity);
            ImageView iconView = layoutHelper.imageIcon(tile.iconRes, -1); iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            card.addView(iconView, layoutHelper.layoutParams((cardWidth - iconSize) / 2, 34, iconSize, iconSize));
            TextView labelText = layoutHelper.textByVariant(getLocalizedString(tile.titleRes), iconGap, -1, true, 1); labelText.setGravity(Gravity.CENTER);
            card.addView(labelText, layoutHelper.layoutParams(0, 140, cardWidth, 46));
            card.setOnClickListener(new ClickDispatcher4(tile,5));
            row.addView(card, layoutHelper.layoutParams(idx * cardStride + 780, 756, cardWidth, 210));
            views.add(new RowItem(card, iconView, labelText, tile.action, tile.startColor, tile.endColor));
        }
        final ContentBinder binder = new ContentBinder(row, 19, views); updateRowFocus(binder); return binder;
    }
    /**
     * Maps the selected entry's id to its row: "musica" to musicRow, "cine" to cinemaRow, and
     * anything else, or an empty menu, to null.
     */
    public ContentBinder getActiveRow() { MenuItem2 mi = (MenuItem2) CollectionsKt.getOrNull(items, selectedIndex);
        String key = mi != null ? mi.id : null; if (Intrinsics.areEqual(key, "musica")) return musicRow; if (Intrinsics.areEqual(key, "cine")) return cinemaRow; return null; }

    // ---- carga de canales ----
    public void loadChannels() {
        // A load is skipped while the previous one is still active.
        if (loadJob != null && loadJob.isActive()) return;
        loadJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new RefreshLoopCoroutine(this, null), 3);
    }
    /**
     * The first number counts the group's entries, leaving out the entry named "🔥  Más vistos".
     * For example, three entries with one of them so named give 2. The second number is the count
     * of all streams across the entries, keeping a stream only when UiHelpers.addStreamId returns
     * true for it against the shared seen set.
     */
    public String describeCategories(ChannelGroup16 g) {
        int episodes;
        if (g.entries instanceof Collection && g.entries.isEmpty()) {
            episodes = 0;
        } else {
            episodes = 0;
            Iterator it = g.entries.iterator();
            while (it.hasNext()) { ChannelEntry4 s = (ChannelEntry4) it.next(); if (!Intrinsics.areEqual(s.name, "🔥  Más vistos") && ++episodes < 0) { CollectionsKt.throwCountOverflow(); } }
        }
        ArrayList lista = new ArrayList(); Iterator it = g.entries.iterator(); while (it.hasNext()) { CollectionsKt.addAll(lista, ((ChannelEntry4) it.next()).streams); }
        // streams sin repetir
        HashSet seen = new HashSet(); ArrayList unique = new ArrayList();
        for (Object stream : lista) { if (UiHelpers.addStreamId((LiveStream) stream, seen)) unique.add(stream); }
        return activity.getString(R.string.e2_n_cats, episodes, unique.size());
    }

    // ---- render de la columna de iconos ----
    public void refreshVisibleItems() {
        // The window moves only as far as needed to keep the selection visible. With 20 items,
        // windowStart 0 and selectedIndex 16, 16 >= 0 + 15 gives windowStart = 2, so entries 2 to
        // 16 are shown. It is then clamped to [0, total - 15], which is 0 whenever there are 15
        // items or fewer.
        int total = items.size();
        if (selectedIndex < windowStart) windowStart = selectedIndex;
        if (selectedIndex >= windowStart + NORMAL_SIZE) windowStart = selectedIndex - NORMAL_SIZE + 1;
        windowStart = RangesKt.coerceIn(windowStart, 0, Math.max(0, total - NORMAL_SIZE));
        int slot = 0;
        Iterator it = rowViews.iterator();
        while (it.hasNext()) {
            Object element = it.next(); int i = slot++;
            if (i < 0) CollectionsKt.throwIndexOverflow();
            final ItemViewHolder8 vh = (ItemViewHolder8) element;
            int itemIdx = windowStart + i;
            final MenuItem2 mi = (MenuItem2) CollectionsKt.getOrNull(items, itemIdx);
            // Unused slots become INVISIBLE rather than GONE, so they keep their fixed positions.
            vh.root.setVisibility((mi == null) ? View.INVISIBLE : View.VISIBLE);
            if (mi != null) {
                boolean function = itemIdx == selectedIndex;

                vh.title.setText(mi.name);
                // The entry's order field is used as the icon's drawable resource.
                int iconRes = mi.order; vh.image.setImageResource(iconRes);
                vh.image.setColorFilter(function ? -15724528 : -1);
                vh.title.setTextColor(function ? -15724528 : -1);
                // The selected slot gets dark icon and text over a gradient, and every other slot
                // is reset to white with no background, so a stale highlight cannot remain.
                vh.root.setBackground(function ? layoutHelper.linearGradient(new int[]{-11413, -673746, 16103470}, 28) : null);
            }
        }

        MenuItem2 sel = (MenuItem2) CollectionsKt.getOrNull(items, selectedIndex);
        boolean function = Intrinsics.areEqual(sel != null ? sel.id : null, "musica");
        String selKey = sel != null ? sel.id : null; ContentBinder active = function ? musicRow : (Intrinsics.areEqual(selKey, "cine") ? cinemaRow : null);
        ((FrameLayout) musicRow.first).setVisibility(active == musicRow ? View.VISIBLE : View.GONE); ((FrameLayout) cinemaRow.first).setVisibility(active == cinemaRow ? View.VISIBLE : View.GONE);
        // Leaving "musica" or "cine" while a tile is selected drops back to column mode.
        if (active == null && selectedSection >= 0) clearRowSelection();
        // The title block is shown only when no row is, and the subtitle always matches the
        // title's visibility.
        titleText.setVisibility(active != null ? View.GONE : View.VISIBLE); subtitleText.setVisibility(titleText.getVisibility());
        String title = sel != null ? sel.name : null;
        titleText.setText(title == null ? "" : title);
        String subtitle = sel != null ? sel.description : null;
        subtitleText.setText(subtitle != null ? subtitle : "");
    }

    /**
     * A tile is drawn focused only when this row is the active one and its index equals
     * selectedSection. A focused tile gets full colors, a 4dp stroke and a 1.06 scale. Every other
     * tile keeps its RGB with alpha forced to 0x8c, for example 0xFF123456 becoming 0x8C123456.
     */
    public void updateRowFocus(ContentBinder row) {
        final int focused = row == getActiveRow() ? selectedSection : -1;
        int index = 0; Iterator it = ((List) row.second).iterator();
        while (it.hasNext()) { Object item = it.next(); final int i = index++;
            if (i < 0) CollectionsKt.throwIndexOverflow();
            RowItem r = (RowItem) item;
            boolean function = i == focused;
            int c1 = r.startColor; int c2 = r.endColor;
            GradientDrawable background;
            if (function) {
                background = layoutHelper.linearGradient(new int[]{c1, c2}, 26);
                background.setStroke(layoutHelper.dpToPx(4), -673746);
            } else {
                // colores originales con alfa reducido
                background = layoutHelper.linearGradient(new int[]{c1 & 0xffffff | 0x8c000000, c2 & 0xffffff | 0x8c000000}, 26);
            }
            r.layout.setBackground(background);
            r.layout.setScaleX(function ? 1.06f : 1.0f); r.layout.setScaleY(r.layout.getScaleX()); r.label.setTextColor(function ? -1 : -2960686);
        }
    }

    // ---- menú de la columna izquierda ----
    public void buildMenu() {
        ArrayList menu = new ArrayList();
        menu.add(new MenuItem2("buscar", R.drawable.el_ic_buscar, getLocalizedString(R.string.el_buscar), getLocalizedString(R.string.e2_d_buscar), new ItemClickAction(this,8)));
        menu.add(new MenuItem2("favs", R.drawable.el_ic_estrella, getLocalizedString(R.string.el_favoritos), getLocalizedString(R.string.e2_d_favs), new ItemClickAction(this,9)));
        // secciones de canales por clave
        ChannelGroup16 activi = null;
        // Only the first group with a given key is used.
        for (Object o : sections) { if (Intrinsics.areEqual(((ChannelGroup16) o).key, "todo")) { activi = (ChannelGroup16) o; break; } }
        addChannelItem(menu, this, activi, getLocalizedString(R.string.home_live), R.drawable.el_ic_tv);
        ChannelGroup16 paql1 = null;
        for (Object o : sections) { if (Intrinsics.areEqual(((ChannelGroup16) o).key, "e2es")) { paql1 = (ChannelGroup16) o; break; } }
        addChannelItem(menu, this, paql1, getLocalizedString(R.string.e2_es), R.drawable.el_ic_tv);
        menu.add(new MenuItem2("deportes", R.drawable.el_ic_eventos, getLocalizedString(R.string.e2_dep), getLocalizedString(R.string.e2_d_dep), new ItemClickAction(this,10)));
        ChannelGroup16 dfgh = null;
        for (Object o : sections) { if (Intrinsics.areEqual(((ChannelGroup16) o).key, "e2dep")) { dfgh = (ChannelGroup16) o; break; } }
        // Unlike addChannelItem, this entry uses the sports icon and passes 0 instead of 1 to
        // ClearEntryAction.
        if (dfgh != null) menu.add(new MenuItem2("tv:" + dfgh.key, R.drawable.el_ic_deportes, getLocalizedString(R.string.e2_top), describeCategories(dfgh), new ClearEntryAction(this, dfgh, 0)));
        ChannelGroup16 hjkl = null;
        for (Object o : sections) { if (Intrinsics.areEqual(((ChannelGroup16) o).key, "e2en")) { hjkl = (ChannelGroup16) o; break; } }
        addChannelItem(menu, this, hjkl, getLocalizedString(R.string.e2_en), R.drawable.el_ic_mundo);

        ChannelGroup16 paises = null;
        for (Object o : sections) { if (Intrinsics.areEqual(((ChannelGroup16) o).key, "e2pais")) { paises = (ChannelGroup16) o; break; } }
        addChannelItem(menu, this, paises, getLocalizedString(R.string.e2_paises), R.drawable.eo_ic_globo);
		// secciones que se muestran como paquetes
        Iterable iterable = sections; Collection filtered = new ArrayList();
		// Only groups for which isPseudoSection returns true become package entries, sorted with
		// SortComparator2 18.
		Iterator it = iterable.iterator(); while (it.hasNext()) { Object element = it.next(); if (ChannelLayout.isPseudoSection((ChannelGroup16) element)) filtered.add(element); }
        List paquetes = CollectionsKt.sortedWith((List) filtered, new SortComparator2(18));
        Iterator paql = paquetes.iterator(); while (paql.hasNext()) { ChannelGroup16 sect = (ChannelGroup16) paql.next();
            String limpio = ChannelCatalog.normalizeName(sect.title);
            // A title that normalizes to an empty string is shown as it is.
            if (limpio.length() == 0)
                limpio = sect.title;
            addChannelItem(menu, this, sect, limpio, R.drawable.el_ic_paquete);
        }
        menu.add(new MenuItem2("cine", R.drawable.el_ic_cine, getLocalizedString(R.string.e2_cine), getLocalizedString(R.string.e2_d_cine), new ItemClickAction(this,0)));
		if (ApiRepository.isMusicEnabled()) menu.add(new MenuItem2("musica", R.drawable.el_ic_musica, getLocalizedString(R.string.el_musica), getLocalizedString(R.string.e2_d_musica), new ItemClickAction(this,1)));
        if (ApiRepository.isGamesEnabled()) menu.add(new MenuItem2("juegos", R.drawable.ic_h_juegos, getLocalizedString(R.string.home_games), getLocalizedString(R.string.e2_d_juegos), new ItemClickAction(this,2)));
		// categorías de CANALES +18 protegidas con PIN
        if (adultSection != null) menu.add(new MenuItem2("aduvivo", R.drawable.el_ic_candado, getLocalizedString(R.string.e2_canales_adultos), getLocalizedString(R.string.e2_d_pin), new ItemClickAction(this,4)));
        MovieLists3 live = pinState;
        // "adultos" appears when an adult group exists or when pinState holds adult streams.
        // "aduvivo" requires the group.
        if (adultSection != null || (live != null && !live.adultStreams.isEmpty()))
            menu.add(new MenuItem2("adultos", R.drawable.el_ic_candado, getLocalizedString(R.string.e2_pelis_adultos), getLocalizedString(R.string.e2_d_pin), new ItemClickAction(this,6)));
        menu.add(new MenuItem2("ajustes", R.drawable.el_ic_ajustes, getLocalizedString(R.string.el_ajustes), getLocalizedString(R.string.e2_d_ajustes), new ItemClickAction(this,7)));

        // The menu is reduced to one "|"-joined string and compared with the tag on listLayout.
        // When it is unchanged, the row views are not rebuilt and only the highlight and the
        // right-hand content are refreshed, from the new entries.
        String marca = CollectionsKt.joinToString(menu, "|", "", "", -1, "...", item -> ((MenuItem2) item).id);
        if (marca.equals(listLayout.getTag())) { this.items = menu; refreshVisibleItems(); return; }
        listLayout.setTag(marca);
        this.items = menu;
        // If selectedKey is still in the menu, its index is used. Otherwise the old index is
        // clamped to the new size.
        int idx = -1; for (int b = 0; b < menu.size(); b++) { if (Intrinsics.areEqual(((MenuItem2) menu.get(b)).id, selectedKey)) { idx = b; break; } }
        Integer saved = idx < 0 ? null : idx;
        selectedIndex = saved != null ? saved : RangesKt.coerceIn(selectedIndex, 0, Math.max(0, menu.size() - 1));
        MenuItem2 selected = (MenuItem2) CollectionsKt.getOrNull(menu, selectedIndex); boolean nosel = !Intrinsics.areEqual(selected != null ? selected.id : null, selectedKey);
        // When the key is gone, selectedKey takes the id at the clamped index. For example, with
        // "musica" removed and index 11 in a 12-entry menu, the key becomes entry 11's id.
        // "tv:e2es" is kept even while absent, so the default group is selected once it loads.
        if (nosel) { boolean otrosCostados = menu.isEmpty(); if (!otrosCostados) { Iterator nsel = menu.iterator(); while (nsel.hasNext()) { if (Intrinsics.areEqual(((MenuItem2) nsel.next()).id, selectedKey)) { nosel = false; break; } } } if (nosel && Intrinsics.areEqual(selectedKey, "tv:e2es")) nosel = false; if (nosel) { MenuItem2 lco = (MenuItem2) CollectionsKt.getOrNull(menu, selectedIndex); String nuevo = lco != null ? lco.id : null; selectedKey = nuevo != null ? nuevo : selectedKey; } }

        // Slot y positions step by 55.5 and are rounded. Slot 1 gets Math.round(254.5) = 255 and
        // slot 14 gets 976.
        listLayout.removeAllViews(); rowViews.clear();
        int initY = 199;
        for (int b = 0; b < Math.min(15, menu.size()); b++) {
            FrameLayout row = new FrameLayout(activity);
            // Each slot's placeholder icon and empty title are replaced by refreshVisibleItems.
            ImageView image = layoutHelper.imageIcon(R.drawable.el_ic_tv, -1); image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            TextView titulo = layoutHelper.textByVariant("", 31, -1, true, 1); titulo.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(image, layoutHelper.layoutParams(15, 4, 48, 48));
            row.addView(titulo, layoutHelper.layoutParams(75, 0, 515, 56));
            listLayout.addView(row, layoutHelper.layoutParams(82, Math.round(initY + b * 55.5f), 600, 56));
            rowViews.add(new ItemViewHolder8(row, image, titulo));
        }
        refreshVisibleItems();
    }

    public String getLocalizedString(int resId) {
        return activity.getString(resId);
    }

	/**
	 * Returns to column mode and repaints both rows, so no tile keeps its focused look.
	 */
	public void clearRowSelection() { selectedSection = -1; updateRowFocus(musicRow); updateRowFocus(cinemaRow); }

    /**
     * -1 means column mode, and any other value is a tile index in the active row. Field
     * initializers run before the constructor body, so buildRow already sees -1 during
     * construction.
     */
    public int selectedSection = -1;
}
