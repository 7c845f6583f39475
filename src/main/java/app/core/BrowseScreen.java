/*
 * Runs a TV browsing screen: catalog data is fetched in the background, turned into named rows of
 * items, and shown one row at a time with the names of its neighbours, a dimmed preview of the
 * next row, and the title, metadata, synopsis and backdrop of the focused item. initViews launches
 * CatalogLoadTask. reload does nothing until source is set; after that it rebuilds rows with
 * buildRows, restores the active row by name and calls updateFocus, which redraws everything from
 * rows, currentIndex and rowIndexMemory. Key presses only change currentIndex or a row's
 * remembered position, then call updateFocus and add a short slide animation. setupLayout must run
 * before any of these, since each view field is checked on use and throws while unset.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

/**
 * Pantalla de navegacion por filas de un solo tipo de contenido. Muestra la fila activa, el nombre
 * de la anterior y la siguiente, y la ficha del elemento elegido; los cambios de fila y de elemento
 * llevan animacion.
 */
public abstract class BrowseScreen extends BaseTvActivity2 {
    public static final int STABLE = 0;

    /** Datos del catalogo de los que se arman las filas. */
    public MovieGroups source;
    /**
     * Rows in display order. The list starts empty, so handleKeyPress passes every key on until
     * the first reload that yields rows.
     */
    public List rows = EmptyList.INSTANCE;
    /**
     * Index of the active row in rows. The up/down keys and reload keep it within 0 to rows.size()
     * - 1.
     */
    public int currentIndex;

    // "Visto de ultimo" por fila, indexado por el nombre, no la posicion, asi que sobrevive a que
    // las filas cambien de orden.
    public final HashMap rowIndexMemory = new HashMap<>();
    /**
     * Set by the first, non-repeated key-down of a select key and cleared by its key-up. Only a
     * key-up that follows a press seen by this screen opens an item, and held-key repeats open
     * nothing extra.
     */
    public boolean pendingSelect;
    /**
     * Coroutine loading details for the focused item when none are cached. updateFocus cancels it
     * on every refocus, so at most one such load started here is active.
     */
    public Job detailsJob;

    /**
     * The views below are created in setupLayout. Reading them earlier throws
     * UninitializedPropertyAccessException through the checks around each use.
     */
    public PosterView poster;
    public TextView titleView, metaView, synopsisView;
    public FrameLayout rowsView;
    public TextView prevView, activeView, nextView;
    /**
     * activeRow draws the focused row and nextRow previews the row below it; updateFocus rebinds
     * both.
     */
    public PosterStrip activeRow, nextRow;
    public TextView counterView, noticeView;

    @Override
    public final boolean hasHeader() {
        return false;
    }

    /** Modo de contenido de la pantalla concreta, p. ej. "series" o "adultos". */
    public abstract String getMode();

    @Override
    public final String getScreenName() {
        return "";
    }

    /** Carga los datos del catalogo. */
    public Object fetchData(Continuation continuation) {
        // Returns whatever CatalogLoader2.loadCatalog returns for the saved preferences. The
        // Continuation parameter makes it a suspending call, meant to run from a coroutine.
        return CatalogLoader2.INSTANCE.loadCatalog(getPrefs(), continuation);
    }

    /** Texto que se muestra si no hay nada para mostrar. */
    public String emptyMessage() {
        // Subclasses may override this; reload shows the text in noticeView when buildRows
        // produces no rows.
        String string = getString(R.string.ry_sin_contenido);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * Builds the whole view tree once. Children added later draw above earlier ones, so the
     * backdrop poster goes first and the text, rows and notice overlay it. Title, meta and
     * synopsis sit directly in the body, while the row labels, the counter and both strips sit in
     * rowsView, so the vertical row animation moves only the latter.
     */
    @Override
    public final void setupLayout(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "cuerpo");
        PosterView posterView = new PosterView(this, 0);
        this.poster = posterView;
        frameLayout.addView(posterView, getThemeHelper().layoutParams(945, 0, 975, 1080));
        TextView textByVariant = getThemeHelper().textByVariant("", 54, -1, true, 1);
        this.applyShadow(textByVariant);
        frameLayout.addView(textByVariant, getThemeHelper().layoutParams(73, 58, 1773, getThemeHelper().wrapSize));
        this.titleView = textByVariant;
        TextView textByVariant2 = getThemeHelper().textByVariant("", 30, -17337, false, 1);
        this.applyShadow(textByVariant2);
        frameLayout.addView(textByVariant2, getThemeHelper().layoutParams(73, 130, 1773, getThemeHelper().wrapSize));
        this.metaView = textByVariant2;
        TextView textByVariant3 = getThemeHelper().textByVariant("", 30, -2500135, false, 6);
        this.applyShadow(textByVariant3);
        textByVariant3.setLineSpacing(getThemeHelper().density * (float) 6, 1.0f);
        frameLayout.addView(textByVariant3, getThemeHelper().layoutParams(73, 180, 1560, getThemeHelper().wrapSize));
        this.synopsisView = textByVariant3;
        FrameLayout frameLayout2 = new FrameLayout(this);
        // Children of rowsView are not clipped to their own bounds, so content shifted by the
        // slide animations can draw past them.
        frameLayout2.setClipChildren(false);
        this.rowsView = frameLayout2;
        // Added after the three texts, so the rows layer draws above them.
        frameLayout.addView(this.rowsView, getThemeHelper().layoutParams(0, 0, 1920, 1080));
        TextView textByVariant4 = getThemeHelper().textByVariant("", 26, -6381922, false, 1);
        ViewGroup view = this.rowsView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filasVista");
            throw null;
        }
        view.addView(textByVariant4, getThemeHelper().layoutParams(76, 14, 1200, getThemeHelper().wrapSize));
        this.prevView = textByVariant4;
        TextView textByVariant5 = getThemeHelper().textByVariant("", 28, -1, true, 1);
        this.applyShadow(textByVariant5);
        ViewGroup view2 = this.rowsView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filasVista");
            throw null;
        }
        view2.addView(textByVariant5, getThemeHelper().layoutParams(76, 447, 1200, getThemeHelper().wrapSize));
        this.activeView = textByVariant5;
        TextView textByVariant6 = getThemeHelper().textByVariant("", 28, -2500135, false, 1);
        textByVariant6.setGravity(8388613);
        ViewGroup view3 = this.rowsView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filasVista");
            throw null;
        }
        view3.addView(textByVariant6, getThemeHelper().layoutParams(1312, 447, 531, getThemeHelper().wrapSize));
        this.counterView = textByVariant6;
        PosterStrip resourceHolder = new PosterStrip(this, getThemeHelper());
        ViewGroup view4 = this.rowsView;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filasVista");
            throw null;
        }
        // The strip's root FrameLayout is what gets laid out and later translated; the PosterStrip
        // object does the binding through bindItems.
        view4.addView((FrameLayout) resourceHolder.source, getThemeHelper().layoutParams(0, 487, 1920, 365));
        this.activeRow = resourceHolder;
        // Plain view with a solidBox background, added after activeRow so it draws over the strip.
        // It stays in a fixed place while the strip's items are rebound and slid underneath it.
        View view5 = new View(this);
        view5.setBackground(getThemeHelper().solidBox(0, 0, 4, -1));
        ViewGroup view6 = this.rowsView;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filasVista");
            throw null;
        }
        view6.addView(view5, getThemeHelper().layoutParams(695, 483, 263, 373));
        TextView textByVariant7 = getThemeHelper().textByVariant("", 28, -2500135, false, 1);
        ViewGroup view7 = this.rowsView;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filasVista");
            throw null;
        }
        view7.addView(textByVariant7, getThemeHelper().layoutParams(76, 880, 1200, getThemeHelper().wrapSize));
        this.nextView = textByVariant7;
        PosterStrip resourceHolder2 = new PosterStrip(this, getThemeHelper());
        View view8 = (FrameLayout) resourceHolder2.source;
        // Dimmed so the next row reads as a preview beside the active one.
        view8.setAlpha(0.7f);
        ViewGroup view9 = this.rowsView;
        if (view9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filasVista");
            throw null;
        }
        view9.addView(view8, getThemeHelper().layoutParams(0, 921, 1920, 365));
        this.nextRow = resourceHolder2;
        String string = getString(R.string.ry_cargando);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        TextView textByVariant8 = getThemeHelper().textByVariant(string, 34, -2500135, false, 3);
        textByVariant8.setGravity(17);
        // noticeView is added to the body, not to rowsView, so it can stay visible while rowsView
        // is hidden.
        this.noticeView = textByVariant8;
        frameLayout.addView(textByVariant8, new FrameLayout.LayoutParams(getThemeHelper().dpToPx(1400), getThemeHelper().wrapSize, 17));
        // Rows stay hidden until reload has at least one row to show.
        View view10 = this.rowsView;
        if (view10 != null) {
            view10.setVisibility(View.INVISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filasVista");
            throw null;
        }
    }

    /**
     * Shows the loading notice and starts CatalogLoadTask in the lifecycle scope, so the load is
     * cancelled if the activity is destroyed first.
     */
    @Override
    public final void initViews() {
        TextView textView = this.noticeView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aviso");
            throw null;
        }
        textView.setText(getString(R.string.ry_cargando));
        TextView textView2 = this.noticeView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aviso");
            throw null;
        }
        textView2.setVisibility(View.VISIBLE);
        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new CatalogLoadTask(this, null), 3);
    }

    /**
     * Skips resumes that happen while source is still null. Later resumes rebuild the rows, so the
     * recent row reflects the followed list currently in preferences, and reload keeps the active
     * row by name.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.source != null) {
            reload();
        }
    }

    /**
     * Returns true to consume a key. Up/down move between rows, left/right move within the active
     * row, and select keys open the focused item on key-up. Any other key returns false and is not
     * consumed here.
     */
    @Override
    public final boolean handleKeyPress(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "e");
        int keyCode = keyEvent.getKeyCode();
        // With no rows, no key is consumed, select keys included.
        if (this.rows.isEmpty()) {
            return false;
        }
        // KEYCODE_ENTER, KEYCODE_BUTTON_A and KEYCODE_NUMPAD_ENTER fall through to
        // select. So does DPAD_CENTER, through its break.
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_BUTTON_A && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Only key-down moves; the matching key-up and any other action are still
                    // consumed, so nothing else acts on them.
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    int i = keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : -1;
                    // Clamped, not wrapped. With 3 rows at index 2, down gives 3, which clamps to
                    // 2 and equals the current index, so the key is consumed with no redraw or
                    // animation.
                    int l = RangesKt.coerceIn(this.currentIndex + i, 0, this.rows.size() - 1 < 0 ? 0 : this.rows.size() - 1);
                    if (l == this.currentIndex) {
                        return true;
                    }
                    this.currentIndex = l;
                    updateFocus();
                    View view = this.rowsView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filasVista");
                        throw null;
                    }
                    // Cancelling first makes a quick second press restart the slide from its new
                    // offset instead of finishing the old one.
                    view.animate().cancel();
                    View view2 = this.rowsView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filasVista");
                        throw null;
                    }
                    // Down (i = 1) starts the rows 120 dp lower and up starts them 120 dp higher;
                    // both then glide back to 0 over 160 ms.
                    view2.setTranslationY(((float) i) * ((float) getThemeHelper().dpToPx(120)));
                    View view3 = this.rowsView;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filasVista");
                        throw null;
                    }
                    view3.animate().translationY(0.0f).setDuration(160L).start();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    NamedList4 namedList4 = (NamedList4) this.rows.get(this.currentIndex);
                    // A row with 0 or 1 items has nowhere to move, so the key is consumed and
                    // nothing changes.
                    if (namedList4.items.size() < 2) {
                        return true;
                    }
                    int i2 = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1;
                    HashMap hashMap = this.rowIndexMemory;
                    // Avanza o retrocede dando la vuelta al llegar a un extremo de la fila
                    int target = getRowOffset(this.currentIndex) + i2;
                    int size = namedList4.items.size();
                    // Example: 5 items at position 0, and left gives -1. In Java -1 % 5 is -1, so
                    // adding 5 yields 4, the last item. Right from 4 gives 5 % 5 = 0.
                    int wrapped = target % size;
                    if (wrapped < 0) {
                        wrapped += size;
                    }
                    // The position is stored under the row name; updateFocus then rebinds both
                    // strips and the details from it.
                    hashMap.put(namedList4.name, Integer.valueOf(wrapped));
                    updateFocus();
                    PosterStrip resourceHolder = this.activeRow;
                    if (resourceHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activa");
                        throw null;
                    }
                    FrameLayout frameLayout = (FrameLayout) resourceHolder.source;
                    frameLayout.animate().cancel();
                    // The strip starts shifted 267 dp in the direction of the move, using its
                    // host's dpToPx, and eases back to 0 over 140 ms.
                    frameLayout.setTranslationX(((float) i2) * ((ViewFactory2) resourceHolder.host).dpToPx(267));
                    frameLayout.animate().translationX(0.0f).setDuration(140L).setInterpolator(new DecelerateInterpolator()).start();
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    break;
                default:
                    return false;
            }
        }
        // Select press: only the first key-down arms pendingSelect. Auto-repeats and the press
        // itself are consumed without acting.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyEvent.getRepeatCount() == 0) {
                this.pendingSelect = true;
            }
            return true;
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && this.pendingSelect) {
            this.pendingSelect = false;
            // getOrNull on the remembered offset opens nothing when the active row has no items.
            MediaItem4 mediaItem4 = (MediaItem4) CollectionsKt.getOrNull(((NamedList4) this.rows.get(this.currentIndex)).items, getRowOffset(this.currentIndex));
            if (mediaItem4 != null) {
                RyzenNavigator.openItem(this, mediaItem4);
            }
        }
        return true;
    }

    /** Arma la lista de filas a partir de los datos del catalogo. */
    public ArrayList buildRows(MovieGroups movieGroups) {
        // Rows come in a fixed order: recent, a shuffled sample of at most 60, the first 100
        // distinct streams, then one row per category. Each of the first three is added only when
        // it is non-empty.
        Intrinsics.checkNotNullParameter(movieGroups, "b");
        ArrayList arrayList = new ArrayList();
        CatalogLoader2 catalogLoader2 = CatalogLoader2.INSTANCE;
        String mode = getMode();
        // Followed ids from preferences. The code below reads each one as a one-character mode
        // prefix followed by a numeric id.
        ArrayList recentIds = getPrefs().getFollowing();
        Intrinsics.checkNotNullParameter(mode, "modo");
        // Recientes: ids guardados con el prefijo del modo ('s' series, 'm' el resto) que siguen en
        // el catalogo, sin repetir.
        List recent;
        // The adultos mode gets no recent row at all.
        if (mode.equals("adultos")) {
            recent = EmptyList.INSTANCE;
        } else {
            char prefix = mode.equals("series") ? 's' : 'm';
            Iterable items = (Iterable) CatalogLoader2.INSTANCE.selectCategories(mode, movieGroups).getSecond();
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
            // Index of this mode's items by id. Capacity is at least 16, and a later item with the
            // same id replaces an earlier one.
            LinkedHashMap byId = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Object item : items) {
                byId.put(((MediaItem4) item).id, item);
            }
            ArrayList matching = new ArrayList<>();
            for (Object id : recentIds) {
                Character first = StringsKt.firstOrNull((CharSequence) id);
                // Empty ids and ids with another prefix are skipped.
                if (first == null || first.charValue() != prefix) {
                    continue;
                }
                matching.add(id);
            }
            ArrayList found = new ArrayList<>();
            for (String id : (ArrayList<String>) matching) {
                // Example: in series mode, s42 drops its prefix, parses to 42, and looks up item
                // 42. An id whose rest isn't a number, or whose item isn't in the catalog, is left
                // out.
                Number number = kotlin.text.StringsKt.toLongOrNull(kotlin.text.StringsKt.drop(id, 1));
                MediaItem4 item;
                if (number != null) {
                    item = (MediaItem4) byId.get(number.longValue());
                } else {
                    item = null;
                }
                if (item != null) {
                    found.add(item);
                }
            }
            // Keeps the first occurrence of each item id, in the order of the followed list.
            HashSet seen = new HashSet<>();
            ArrayList unique = new ArrayList<>();
            for (Object item : found) {
                if (seen.add(((MediaItem4) item).id)) {
                    unique.add(item);
                }
            }
            recent = unique;
        }
        if (!recent.isEmpty()) {
            String string = getString(R.string.ry_fila_recientes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            arrayList.add(new NamedList4(string, recent));
        }
        CatalogLoader2 catalogLoader22 = CatalogLoader2.INSTANCE;
        String mode2 = getMode();
        Intrinsics.checkNotNullParameter(mode2, "modo");
        List<MediaItem4> distinctStreams = CatalogLoader2.distinctStreams(mode2, movieGroups);
        // La semilla cambia cada hora, asi que el orden aleatorio se mantiene durante esa hora
        long currentTimeMillis = (System.currentTimeMillis() / 3600000) + mode2.hashCode();
        // Same seed, same shuffle: two rebuilds within the hour show the same sample of up to 60
        // items.
        List g1 = CollectionsKt.take(CollectionsKt.shuffled(distinctStreams, new Random(currentTimeMillis)), 60);
        if (!g1.isEmpty()) {
            String string2 = getString(R.string.ry_fila_aleatorias);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            arrayList.add(new NamedList4(string2, g1));
        }
        String mode3 = getMode();
        Intrinsics.checkNotNullParameter(mode3, "modo");
        // Takes the first 100 of the same list without shuffling, so this row follows whatever
        // order distinctStreams returns.
        List g12 = CollectionsKt.take(CatalogLoader2.distinctStreams(mode3, movieGroups), 100);
        if (!g12.isEmpty()) {
            String string3 = getString(R.string.ry_fila_nuevas);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            arrayList.add(new NamedList4(string3, g12));
        }
        // Una fila por categoria, en el orden de las categorias y con su nombre.
        String mode4 = getMode();
        Intrinsics.checkNotNullParameter(mode4, "modo");
        kotlin.Pair selectCategories = CatalogLoader2.INSTANCE.selectCategories(mode4, movieGroups);
        Iterable categories = (List) selectCategories.getFirst();
        // Items are sorted once with SortComparator5(6) and grouped afterwards, so each category
        // row keeps that order.
        Iterable sorted = CollectionsKt.sortedWith((List) selectCategories.getSecond(), new SortComparator5(6));
        // Groups items by their category value, keeping the first-seen order of categories and the
        // sorted order within each group.
        LinkedHashMap byCategory = new LinkedHashMap<>();
        for (Object item : sorted) {
            String category = ((MediaItem4) item).category;
            Object group = byCategory.get(category);
            if (group == null) {
                group = StringUtils3.putNewList(byCategory, category);
            }
            ((List) group).add(item);
        }
        ArrayList arrayList2 = new ArrayList();
        // Each category pair holds a key, matched against item.category, and a label used as the
        // row name. The category list sets the row order, categories without items get no row, and
        // items whose category isn't listed appear in no category row.
        for (kotlin.Pair pair2 : (Iterable<kotlin.Pair>) categories) {
            String str = (String) pair2.getFirst();
            String str2 = (String) pair2.getSecond();
            List group = (List) byCategory.get(str);
            NamedList4 namedList4 = null;
            if (group != null && !group.isEmpty()) {
                namedList4 = new NamedList4(str2, group);
            }
            if (namedList4 != null) {
                arrayList2.add(namedList4);
            }
        }
        // Row names double as keys in rowIndexMemory and in reload. Two rows with the same name
        // therefore share one remembered position, and reload finds the first of them.
        CollectionsKt.addAll(arrayList, arrayList2);
        return arrayList;
    }

    /**
     * Remembered position of the focused item in row i, read by row name and wrapped into range: a
     * stored 7 in a row now holding 5 items gives 2. A missing row, a row never visited, or an
     * empty row gives 0.
     */
    public final int getRowOffset(int i) {
        NamedList4 namedList4 = (NamedList4) CollectionsKt.getOrNull(this.rows, i);
        if (namedList4 == null) {
            return 0;
        }
        HashMap hashMap = this.rowIndexMemory;
        String str = namedList4.name;
        Integer num = (Integer) hashMap.get(str);
        if (num == null) {
            num = 0;
        }
        List items = namedList4.items;
        int offset = 0;
        if (!items.isEmpty()) {
            int size = items.size();
            offset = num % size;
            if (offset < 0) {
                offset += size;
            }
        }
        return offset;
    }

    /**
     * Redraws the screen from rows, currentIndex and rowIndexMemory: the labels of the previous,
     * active and next rows, the counter, both strips, and the focused item's details. Does nothing
     * when currentIndex is outside rows.
     */
    public final void updateFocus() {
        String str;
        TextView textView;
        String str2;
        NamedList4 namedList4 = (NamedList4) CollectionsKt.getOrNull(this.rows, this.currentIndex);
        if (namedList4 == null) {
            return;
        }
        int rowOffset = getRowOffset(this.currentIndex);
        HashMap hashMap = this.rowIndexMemory;
        String str3 = namedList4.name;
        // Writes the normalized offset back. A stored value that went out of range after a row
        // shrank is replaced by the one actually shown.
        hashMap.put(str3, Integer.valueOf(rowOffset));
        TextView textView2 = this.prevView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lPrevia");
            throw null;
        }
        NamedList4 namedList42 = (NamedList4) CollectionsKt.getOrNull(this.rows, this.currentIndex - 1);
        if (namedList42 == null || (str = namedList42.name) == null) {
            str = "";
        }
        textView2.setText(str);
        TextView textView3 = this.activeView;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lActiva");
            throw null;
        }
        textView3.setText(str3);
        TextView textView4 = this.counterView;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contador");
            throw null;
        }
        // Shows the 1-based position padded to two digits, then the row size: offset 2 in a row of
        // 15 gives 03|15.
        String format = String.format("%02d|%d", Arrays.copyOf(new Object[]{Integer.valueOf(rowOffset + 1), Integer.valueOf(namedList4.items.size())}, 2));
        textView4.setText(format);
        PosterStrip resourceHolder = this.activeRow;
        if (resourceHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activa");
            throw null;
        }
        resourceHolder.bindItems(rowOffset, namedList4.items);
        NamedList4 namedList43 = (NamedList4) CollectionsKt.getOrNull(this.rows, this.currentIndex + 1);
        TextView textView5 = this.nextView;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lSiguiente");
            throw null;
        }
        if (namedList43 == null || (str2 = namedList43.name) == null) {
            str2 = "";
        }
        textView5.setText(str2);
        // The next strip is hidden on the last row. Otherwise it is bound at that row's own
        // remembered position.
        PosterStrip resourceHolder2 = this.nextRow;
        if (resourceHolder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("siguiente");
            throw null;
        }
        ((FrameLayout) resourceHolder2.source).setVisibility(namedList43 == null ? View.INVISIBLE : View.VISIBLE);
        if (namedList43 != null) {
            PosterStrip resourceHolder3 = this.nextRow;
            if (resourceHolder3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("siguiente");
                throw null;
            }
            resourceHolder3.bindItems(getRowOffset(this.currentIndex + 1), namedList43.items);
        }
        MediaItem4 mediaItem4 = (MediaItem4) CollectionsKt.getOrNull(namedList4.items, rowOffset);
        // Any previous details load is cancelled before deciding what to show, even when the row
        // is empty.
        Job job3 = this.detailsJob;
        if (job3 != null) {
            job3.cancel(null);
        }
        // Empty row: the texts are cleared, but the poster keeps its last image.
        if (mediaItem4 == null) {
            TextView textView6 = this.titleView;
            if (textView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tTitulo");
                throw null;
            }
            textView6.setText("");
            TextView textView7 = this.metaView;
            if (textView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tMeta");
                throw null;
            }
            textView7.setText("");
            TextView textView8 = this.synopsisView;
            if (textView8 != null) {
                textView8.setText("");
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tSinopsis");
                throw null;
            }
        }
        TextView textView9 = this.titleView;
        if (textView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tTitulo");
            throw null;
        }
        textView9.setText(mediaItem4.name);
        TitleInfoLoader.INSTANCE.getClass();
        // Cached details are shown at once. With none, showDetails still fills the meta line from
        // the item alone and leaves the synopsis empty.
        MovieDetails cached = TitleInfoLoader.INSTANCE.getCached(mediaItem4);
        showDetails(mediaItem4, cached);
        if (cached == null) {
            PhotoLoader photoLoader = new PhotoLoader(this, mediaItem4);
            // Without cached details, PhotoLoader runs in the lifecycle scope and its job is kept
            // so the next focus change can cancel it. The poster is not loaded here in that case.
            this.detailsJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this), null, 0,
                    (kotlin.jvm.functions.Function2) (scope, continuation) -> photoLoader.load((Continuation) continuation), 3);
            return;
        }
        PosterView posterView = this.poster;
        if (posterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foto");
            throw null;
        }
        String str4 = cached.backdropUrl;
        // Uses the backdrop URL from the details, or the item's description field when that URL is
        // blank.
        posterView.load(StringsKt.isBlank(str4) ? mediaItem4.description : str4);
    }

    /** Pinta la ficha (calificacion, año, duracion, sinopsis) del item, con los datos ampliados si los hay. */
    public final void showDetails(MediaItem4 mediaItem4, MovieDetails movieDetails) {
        // Builds the meta line from up to three parts (score, year, duration), then sets the
        // synopsis.
        double score;
        // The details score wins only when it is positive; otherwise the item's own rating is
        // used. A score of 0 or less shows no score part.
        if (movieDetails != null && movieDetails.score > 0.0d) {
            score = movieDetails.score;
        } else {
            score = mediaItem4.rating;
        }
        String string;
        if (score > 0.0d) {
            // A whole score drops its decimals and any other keeps one, with Locale.US forcing a
            // dot: 8.0 gives 8 and 6.5 gives 6.5.
            string = getString(R.string.ry_calificacion, score % 1.0d == 0.0d ? String.valueOf((int) score) : String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(score)}, 1)));
        } else {
            string = null;
        }
        String str = movieDetails != null ? movieDetails.year : null;
        if (str == null || StringsKt.isBlank(str)) {
            // Without a non-blank year from the details, a positive flags value on the item is
            // shown in its place.
            str = mediaItem4.flags > 0 ? Integer.toString(mediaItem4.flags) : null;
        }
        // This number is treated as a duration in minutes: 45 gives 45m, and 125 splits into 2
        // hours and 5 minutes, with the minutes padded to two digits. Zero or less, which includes
        // missing details, shows nothing.
        int i = movieDetails != null ? movieDetails.rating : 0;
        String str2 = "";
        if (i > 0) {
            if (i < 60) {
                str2 = StringUtils3.concat(i, "m");
            } else {
                str2 = String.format(StringUtils3.concat(i / 60, "h %02dm"), Arrays.copyOf(new Object[]{Integer.valueOf(i % 60)}, 1));
            }
        }
        // Missing parts are dropped before joining, so the five-space separator appears only
        // between parts that exist. The limit of -1 means nothing is truncated.
        ArrayList arrayList = (ArrayList) ArraysKt.filterNotNull(new String[]{string, str, str2.length() == 0 ? null : str2});
        TextView textView = this.metaView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tMeta");
            throw null;
        }
        textView.setText(CollectionsKt.joinToString(arrayList, "     ", "", "", -1, "...", null));
        TextView textView2 = this.synopsisView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tSinopsis");
            throw null;
        }
        String str3 = "";
        // No details gives an empty synopsis; details with a blank plot show the no-synopsis text
        // instead.
        if (movieDetails != null) {
            str3 = movieDetails.plot;
            if (StringsKt.isBlank(str3)) {
                str3 = getString(R.string.ry_sin_sinopsis);
            }
        }
        textView2.setText(str3);
    }

    /** Rearma las filas conservando, si se puede, la posición por nombre. */
    public final void reload() {
        // Remembers the active row's name before rebuilding, so the same row can be refocused
        // after rows are added, removed or reordered.
        MovieGroups movieGroups = this.source;
        if (movieGroups == null) {
            return;
        }
        NamedList4 namedList4 = (NamedList4) CollectionsKt.getOrNull(this.rows, this.currentIndex);
        String str = namedList4 != null ? namedList4.name : null;
        ArrayList buildRows = buildRows(movieGroups);
        this.rows = buildRows;
        // No rows: the notice shows emptyMessage, rowsView is hidden, the details are cleared and
        // the poster is loaded with null. currentIndex is left unchanged.
        if (buildRows.isEmpty()) {
            TextView textView = this.noticeView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aviso");
                throw null;
            }
            textView.setText(emptyMessage());
            TextView textView2 = this.noticeView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aviso");
                throw null;
            }
            textView2.setVisibility(View.VISIBLE);
            View view = this.rowsView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filasVista");
                throw null;
            }
            view.setVisibility(View.INVISIBLE);
            TextView textView3 = this.titleView;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tTitulo");
                throw null;
            }
            textView3.setText("");
            TextView textView4 = this.metaView;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tMeta");
                throw null;
            }
            textView4.setText("");
            TextView textView5 = this.synopsisView;
            if (textView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tSinopsis");
                throw null;
            }
            textView5.setText("");
            PosterView posterView = this.poster;
            if (posterView != null) {
                posterView.load(null);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("foto");
                throw null;
            }
        }
        // Picks the first row with the old name. Example: the active row was at index 3, and a new
        // recent row at the top moves it to 4, so currentIndex becomes 4. If the name is gone, the
        // old index is clamped instead: index 6 with 4 rows becomes 3.
        if (str != null) {
            Iterator it = this.rows.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                } else if (Intrinsics.areEqual(((NamedList4) it.next()).name, str)) {
                    break;
                } else {
                    i++;
                }
            }
            this.currentIndex = i >= 0 ? i : RangesKt.coerceIn(this.currentIndex, 0, this.rows.size() - 1 < 0 ? 0 : this.rows.size() - 1);
        } else {
            this.currentIndex = RangesKt.coerceIn(this.currentIndex, 0, this.rows.size() - 1 < 0 ? 0 : this.rows.size() - 1);
        }
        TextView textView6 = this.noticeView;
        if (textView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aviso");
            throw null;
        }
        // GONE rather than INVISIBLE, so the notice takes no layout space while the rows show.
        textView6.setVisibility(View.GONE);
        View view2 = this.rowsView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filasVista");
            throw null;
        }
        view2.setVisibility(View.VISIBLE);
        // Called last, after the visibility changes, so the rebuilt rows are drawn at the restored
        // position.
        updateFocus();
    }

    /**
     * Text shadow with blur radius 6 and vertical offset 2, both scaled by screen density, and no
     * horizontal offset.
     */
    public final void applyShadow(TextView textView) {
        textView.setShadowLayer((float) 6 * getThemeHelper().density, 0.0f, ((float) 2.) * getThemeHelper().density, -872415232);
    }
}
