/*
 * Builds a TV browse screen with a featured item on top (backdrop, title, rating, badge, meta line
 * and synopsis) and two stacked poster carousels below: the selected row and the row after it.
 * attachContent creates every view once and keeps the rows hidden behind a loading notice.
 * setupContent starts a background load, and reload turns contentSource into rows through
 * buildRows, restores the selected row and calls showCurrent. The state they share is rows,
 * selectedIndex and rowPositions, a cursor per row name that handleKey moves with the D-Pad and
 * getPosition wraps into range. showCurrent refreshes labels, carousels and prefetching, and
 * through showItem and bindDetails it refreshes the featured item.
 */
package app.core;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

/**
 * Pantalla base con el elemento destacado arriba y filas horizontales de carátulas debajo.
 * Con el D-Pad, arriba/abajo cambia de fila e izquierda/derecha recorre la fila activa.
 */
public abstract class RowsScreen extends BaseTvActivity {

	/**
	 * Modo de catálogo que muestra la subclase (por ejemplo "series").
	 */
	public abstract String getMode();

	/**
	 * Returned by hasHeader, so every screen built on this class reports a header.
	 */
	public final boolean headerVisible = true;

	/**
	 * Read only through getMargins, so a subclass can move the backdrop by overriding that getter
	 * instead of this field.
	 */
	public final int[] posterMargins = new int[]{669, 0, 1251, 660};

	public final int activeRowTop = 480;

	public final int nextRowTop = 996;

	/**
	 * Stays null until something assigns the loaded catalog; reload and onResume do nothing while
	 * it is null.
	 */
	public MovieLists3 contentSource;

	/**
	 * Each element is a CategoryGroup4 in the order buildRows produced; an empty list makes
	 * handleKey ignore all keys.
	 */
	public List rows = EmptyList.INSTANCE;

	/**
	 * Index into rows of the row shown in the upper carousel; reload keeps it inside [0,
	 * rows.size() - 1].
	 */
	public int selectedIndex;

	/**
	 * Maps a row name to its cursor position, so rows that share a name share a cursor, and
	 * cursors survive reload as long as the name does.
	 */
	public final HashMap rowPositions = new HashMap();

	public FadingImageView posterView;

	public TextView titleView, metaView, synopsisView, badgeView, counterView;
	public ContentBinder starsView;

	public PosterCarousel activeRow;
	public TextView activeRowLabel;

	public PosterCarousel nextRow;
	public TextView nextRowLabel;

	public FrameLayout rowsContainer;
	public TextView noticeView;

	/**
	 * Holds the most recent details load so showItem can cancel it when the focus moves before it
	 * finishes.
	 */
	public Job loadJob;

	/**
	 * Set only by a non-repeated confirm press, so a release without a matching press, or a long
	 * hold, opens nothing extra.
	 */
	public boolean centerPressed;

	@Override
	public final void attachContent(FrameLayout cuerpo) {
		// Layout values come from the overridable getters, read once here, so a subclass must
		// change them before this method runs.
		TextView tTitulo;
		int[] margins = getMargins();
		int firstRowTop = getFirstRowTop();
		int secondRowTop = getSecondRowTop();
		// The backdrop is added first, so the text and carousels added after it draw on top of it.
		posterView = new FadingImageView(this, 0.42f, 0.40f);
		FrameLayout.LayoutParams params = getSettings().layoutParams(margins[0], margins[1], margins[2], margins[3]);
		cuerpo.addView(posterView, params);
		
		tTitulo = getSettings().textByVariant("", 66, -1, true, 2);
		tTitulo.setTypeface(TypefaceHolder.getIconTypeface());
		tTitulo.setGravity(Gravity.START | Gravity.BOTTOM);
		tTitulo.setLineSpacing(0, 0.9f);
		applyShadow(tTitulo);
		params = getSettings().layoutParams(73, 28, 1100, 232);
		cuerpo.addView(tTitulo, params);
		titleView = tTitulo;
		
		LinearLayout fila = new LinearLayout(this);
		fila.setOrientation(LinearLayout.HORIZONTAL);
		fila.setGravity(Gravity.CENTER_VERTICAL);
		starsView = new ContentBinder(this, getSettings());
		LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(getSettings().wrapSize, getSettings().wrapSize);
		starParams.setMarginEnd(getSettings().dpToPx(24));
		fila.addView((LinearLayout) starsView.first, starParams);
		
		TextView tInsignia = ViewHelpers.createChip(getSettings(), "");
		badgeView = tInsignia;
		LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(getSettings().wrapSize, getSettings().wrapSize);
		badgeParams.setMarginEnd(getSettings().dpToPx(22));
		fila.addView(tInsignia, badgeParams);
		
		TextView tMeta = getSettings().textByVariant("", 30, -1, false, 1);
		applyShadow(tMeta);
		metaView = tMeta;
		fila.addView(tMeta);
		params = getSettings().layoutParams(73, 268, 1500, 60);
		cuerpo.addView(fila, params);
		
		TextView tSinopsis = getSettings().textByVariant("", 29, -2960686, false, 2);
		applyShadow(tSinopsis);
		tSinopsis.setLineSpacing(6f * getSettings().density, 1f);
		params = getSettings().layoutParams(73, 350, 1005, getSettings().wrapSize);
		cuerpo.addView(tSinopsis, params);
		synopsisView = tSinopsis;
		
		// A full-size layer holds both row labels, the counter and both carousels, so showing,
		// hiding or sliding rows is a single operation on this container.
		FrameLayout contenedor = new FrameLayout(this);
		contenedor.setClipChildren(false);
		rowsContainer = contenedor;
		params = getSettings().layoutParams(0, 0, 1920, 1080);
		cuerpo.addView(contenedor, params);
		
		ViewGroup parent = rowsContainer;
		if (parent == null) {
			// Each of these null checks throws with the given name if a view is used before it was
			// assigned; here the container was assigned just above.
			Intrinsics.throwUninitializedPropertyAccessException("filasVista");
			throw null;
		}
		tMeta = getSettings().textByVariant("", 29, -1, true, 1);
		applyShadow(tMeta);
		parent.addView(tMeta, getSettings().layoutParams(76, firstRowTop, 1200, getSettings().wrapSize));
		activeRowLabel = tMeta;
		
		tInsignia = getSettings().textByVariant("", 29, -1, true, 1);
		tInsignia.setGravity(Gravity.END);
		parent = rowsContainer;
		if (parent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("filasVista");
			throw null;
		}
		parent.addView(tInsignia, getSettings().layoutParams(1312, firstRowTop, 531, getSettings().wrapSize));
		counterView = tInsignia;
		
		PosterCarousel activeRowView = newRow();
		parent = rowsContainer;
		if (parent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("filasVista");
			throw null;
		}
		// The carousel sits 29 units below its label and is 16 units taller than a card, giving
		// space for the label text and for the card's focus growth.
		parent.addView(activeRowView.container, getSettings().layoutParams(0, firstRowTop + 29, 1920, activeRowView.cardHeight + 16));
		activeRow = activeRowView;
		
		tMeta = getSettings().textByVariant("", 29, -1, true, 1);
		parent = rowsContainer;
		if (parent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("filasVista");
			throw null;
		}
		parent.addView(tMeta, getSettings().layoutParams(76, secondRowTop, 1200, getSettings().wrapSize));
		nextRowLabel = tMeta;
		
		PosterCarousel nextRowView = newRow();
		// The second carousel starts hidden; showCurrent shows it only when a row exists after the
		// selected one.
		nextRowView.visible = false;
		parent = rowsContainer;
		if (parent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("filasVista");
			throw null;
		}
		parent.addView(nextRowView.container, getSettings().layoutParams(0, secondRowTop + 29, 1920, nextRowView.cardHeight + 16));
		nextRow = nextRowView;
		
		TextView tAviso = getSettings().textByVariant(
				getString(R.string.el_cargando), 34, -2960686, false, 3);
		tAviso.setGravity(Gravity.CENTER);
		noticeView = tAviso;
		params = new FrameLayout.LayoutParams(getSettings().dpToPx(1400), getSettings().wrapSize, Gravity.CENTER);
		cuerpo.addView(tAviso, params);
		
		parent = rowsContainer;
		if (parent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("filasVista");
			throw null;
		}
		// The rows stay invisible while the centered notice shows the loading text, until reload
		// finds rows to show.
		parent.setVisibility(View.INVISIBLE);
	}

	/**
	 * Muestra el aviso de carga y lanza la carga del contenido.
	 */
	@Override
	public final void setupContent() {
		TextView textView;
		if (noticeView != null) {
			textView = noticeView;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("aviso");
			throw null;
		}
		textView.setText(getString(R.string.el_cargando));
		if (noticeView != null) {
			textView = noticeView;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("aviso");
			throw null;
		}
		textView.setVisibility(View.VISIBLE);
		
		// The loader runs in the activity's lifecycle scope, so it is cancelled when the activity
		// is destroyed.
		CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new ConnectionRetryLoader(this, null), 3);
	}

	@Override
	public boolean hasHeader() {
		return headerVisible;
	}

	@Override
	public final boolean handleKey(KeyEvent keyEvent) {
		Intrinsics.checkNotNullParameter(keyEvent, "e");
		int code = keyEvent.getKeyCode();

		// With no rows, every key is left to the caller, including Back and the confirm keys.
		if (rows.isEmpty()) {
			return false;
		}
		int i = -1;
		switch (code) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Only key-down moves the cursor; key-up is consumed so the base screen does not
				// act on it.
				if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
					return true;
				}
				CategoryGroup4 currentGroup = (CategoryGroup4) rows.get(selectedIndex);
				// A row with one item has nothing to scroll through, so the key is consumed
				// without redrawing.
				if (currentGroup.items.size() < 2) {
					return true;
				}
				int i2 = code == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1;
				HashMap map = rowPositions;
				String key = currentGroup.name;
				int nuevo = getPosition(selectedIndex) + i2;

				// Índice circular: el resto negativo se lleva al rango [0, tamaño)
				int aux = (nuevo % currentGroup.items.size());
				// Example: 5 items, cursor 0, DPAD_LEFT gives -1, -1 % 5 = -1, and the signs of -1
				// and 5 differ, so the result is -1 + 5 = 4, the last item.
				nuevo = (aux != 0 && (aux ^ currentGroup.items.size()) < 0) ? (aux + currentGroup.items.size()) : aux;
				map.put(key, nuevo);
				
				// showCurrent reads the new cursor from rowPositions, so the map must be updated
				// before this call.
				showCurrent();
				
				PosterCarousel carousel = activeRow;
				if (carousel == null) {
					Intrinsics.throwUninitializedPropertyAccessException("activa");
					throw null;
				}
				View strip = carousel.cardsLayout;
				strip.animate().cancel();
				// The strip is shifted one step toward the side the user pressed and slides back
				// to 0, which reads as the cards moving by one; cancelling first stops a fast
				// repeat from stacking animations.
				strip.setTranslationX((float) i2 * carousel.uiFactory.dpToPx(carousel.horizontalStep));
				strip.animate().translationX(0f).setDuration(140L).setInterpolator(new DecelerateInterpolator()).start();
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
					return true;
				}
				// i stays -1 for DPAD_UP, so the same code moves up or down.
				if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
					i = 1;
				}
				int index = selectedIndex + i;
				int index2 = rows.size() - 1;
				if (index2 < 0) {
					index2 = 0;
				}
				// Example: 4 rows, selectedIndex 3, DPAD_DOWN gives 4, which is clamped to 3 and
				// matches the current index, so the key is consumed and nothing moves.
				index = RangesKt.coerceIn(index, 0, index2);
				if (index == selectedIndex) {
					return true;
				}
				selectedIndex = index;
				showCurrent();

				View targetView = rowsContainer;
				if (targetView == null) {
					Intrinsics.throwUninitializedPropertyAccessException("filasVista");
					throw null;
				}
				targetView.animate().cancel();
				// The whole rows layer starts 120 dp below (down) or above (up) and slides back to
				// 0 over 160 ms.
				targetView.setTranslationY((float) i * getSettings().dpToPx(120));
				targetView.animate().translationY(0f).setDuration(160L).start();
				return true;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_BUTTON_A:
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_NUMPAD_ENTER:
				if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyEvent.getRepeatCount() == 0) {
						centerPressed = true;
					}
					return true;
				}
				// Confirm key-up falls through to the code below; any other action on these keys
				// is consumed there too.
				break;
			default:
				return false;
		}

		// La selección se abre al soltar la tecla que se pulsó sin repetición
		if (keyEvent.getAction() != KeyEvent.ACTION_UP || !centerPressed) {
			return true;
		}
		
		// The flag is cleared before opening so each press opens at most one item.
		centerPressed = false;
		int currentIndex = getPosition(selectedIndex);
		// getOrNull returns null if the cursor points past the items, so nothing opens in that
		// case and the key is still consumed.
		MediaFileInfo target = (MediaFileInfo) CollectionsKt.getOrNull(((CategoryGroup4) rows.get(selectedIndex)).items, currentIndex);
		if (target != null) {
			ItemNavigator.openItem(this, target);
			return true;
		}
		return true;
	}

	@Override
	public final String getScreenName() {
		return "";
	}

	/**
	 * Builds rows in a fixed order: recent, newest (up to 100), popular (up to 40, only outside
	 * restricted mode and only with at least 5 items), random (up to 60), then one row per
	 * category. Any empty row is left out.
	 */
	public ArrayList buildRows(MovieLists3 b) {
		ArrayList list = new ArrayList();
		String mode = getMode();
		ArrayList recent = getPrefs().getFollowing();
		List recentItems;
		// Restricted modes never get a recent row.
		if (StreamCatalog.INSTANCE.isRestrictedMode(mode)) {
			recentItems = EmptyList.INSTANCE;
		} else {
			// Las claves recientes empiezan por 's' (series) o 'm' seguidas del identificador
			int prefix = mode.equals("series") ? 115 : 109;
			Iterable items = (Iterable) StreamCatalog.INSTANCE.selectByMode(mode, b).getSecond();
			// The map is sized from the item count, with at least 16 slots, so it can hold every
			// id without resizing.
			int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
			if (capacity < 16) {
				capacity = 16;
			}
			LinkedHashMap byId = new LinkedHashMap(capacity);
			for (Object item : items) {
				// Items with the same id overwrite each other here, so the last one with a given
				// id is the one a recent key finds.
				byId.put(((MediaFileInfo) item).id, item);
			}
			ArrayList matching = new ArrayList();
			for (Object key : recent) {
				Character first = StringsKt.firstOrNull((String) key);
				if (first == null || first.charValue() != prefix) {
					continue;
				}
				matching.add(key);
			}
			ArrayList found = new ArrayList();
			for (String key : (ArrayList<String>) matching) {
				// Drops the type letter and reads the rest as a number; a key whose remainder is
				// not a number, or whose id is not in the catalog, adds nothing.
				Number id = StringsKt.toLongOrNull(StringsKt.drop((String) key, 1));
				MediaFileInfo item;
				if (id != null) {
					item = (MediaFileInfo) byId.get(id.longValue());
				} else {
					item = null;
				}
				if (item != null) {
					found.add(item);
				}
			}
			// Keeps the first occurrence of each id in the order of the preferences list, so a
			// repeated recent key shows one card.
			HashSet seen = new HashSet();
			ArrayList unique = new ArrayList();
			for (Object item : found) {
				if (seen.add(((MediaFileInfo) item).id)) {
					unique.add(item);
				}
			}
			recentItems = unique;
		}
		if (recentItems.isEmpty()) {
			recentItems = null;
		}
		if (recentItems != null) {
			list.add(new CategoryGroup4(getString(R.string.el_fila_recientes), recentItems));
		}
		List newest = StreamCatalog.INSTANCE.takeLimited(getMode(), b, 100);
		if (newest.isEmpty()) {
			newest = null;
		}
		if (newest != null) {
			list.add(new CategoryGroup4(getString(R.string.el_fila_nuevas), newest));
		}
		if (!StreamCatalog.INSTANCE.isRestrictedMode(getMode())) {
			List popular = StreamCatalog.INSTANCE.topRatedOrAll(getMode(), b, 40);
			// Fewer than 5 top items leaves out the popular row instead of showing a short one.
			if (popular.size() < 5) {
				popular = null;
			}
			if (popular != null) {
				list.add(new CategoryGroup4(getString(R.string.el_fila_populares), popular));
			}
		}
		String randomMode = getMode();
		List all = StreamCatalog.INSTANCE.distinctItems(randomMode, b);
		// La semilla cambia cada hora, así la fila aleatoria se mantiene estable mientras tanto
		long seed = System.currentTimeMillis() / 3600000L + randomMode.hashCode();
		// Example: one hour after the epoch the hour count is 1, so the seed is 1 plus the mode's
		// hash code, and the same 60-item order repeats on every rebuild during that hour.
		List random = CollectionsKt.take(CollectionsKt.shuffled(all, new Random(seed)), 60);
		if (random.isEmpty()) {
			random = null;
		}
		if (random != null) {
			list.add(new CategoryGroup4(getString(R.string.el_fila_aleatorias), random));
		}
		CollectionsKt.addAll(list, StreamCatalog.INSTANCE.groupByCategory(getMode(), b));
		return list;
	}

	public Object query(Continuation continuation) {
		// Delegates the catalog load to StreamCatalog with the stored preferences and passes the
		// continuation through, so the result or suspension marker is whatever loadCatalog
		// returns.
		return StreamCatalog.INSTANCE.loadCatalog(getPrefs(), continuation);
	}

	/**
	 * Posición guardada de la fila indicada, llevada al rango de su tamaño actual.
	 */
	public final int getPosition(int indexOf) {
		// Returns 0 for an index outside rows, so callers can ask about the rows next to either
		// edge.
		CategoryGroup4 category = (CategoryGroup4) CollectionsKt.getOrNull(rows, indexOf);
		if (category == null) {
			return 0;
		}
		// A row that was never visited has no entry and starts at its first item.
		Integer i = (Integer) rowPositions.get(category.name);
		int position;
		if (i == null) {
			position = 0;
		} else {
			position = i;
		}
		List items = category.items;
		// Returns early on an empty row so the modulo below never divides by zero.
		if (items.isEmpty()) {
			return 0;
		}
		int aux = position % (items.size());
		// Example: a stored 7 in a row that now has 5 items gives 7 % 5 = 2; a stored -1 gives 4.
		return (aux != 0 && (aux ^ items.size()) < 0) ? (aux + items.size()) : aux;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Rebuilds on every resume after the first load, so changes made on other screens, such as
		// the recent list, appear when the user returns.
		if (contentSource != null) {
			reload();
		}
	}

	/**
	 * Redraws everything that depends on selectedIndex and its cursor; handleKey and reload call
	 * it after changing either one.
	 */
	public final void showCurrent() {
		String str;
		List list = rows;
		int i = selectedIndex;
		CategoryGroup4 currentRow = (CategoryGroup4) CollectionsKt.getOrNull(list, i);
		if (currentRow == null) {
			return;
		}
		int position = getPosition(i);
		HashMap map = rowPositions;
		String str2 = currentRow.name;
		// Writes the wrapped position back so the stored cursor stays in range after the row
		// shrinks.
		map.put(str2, position);
		TextView textView = activeRowLabel;
		if (textView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("lActiva");
			throw null;
		}
		textView.setText(str2);
		TextView textView2 = counterView;
		if (textView2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("contador");
			throw null;
		}
		Integer num = position + 1;
		List items = currentRow.items;
		// Shows the cursor counting from one and the row size, each padded to two digits: cursor 0
		// of 12 shows "01|12".
		textView2.setText(String.format("%02d|%02d", Arrays.copyOf(new Object[]{num, Integer.valueOf(items.size())}, 2)));
		
		PosterCarousel posterCarousel = activeRow;
		if (posterCarousel != null) {
			posterCarousel.updateCards(position, items);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("activa");
			throw null;
		}
		CategoryGroup4 nextRow = (CategoryGroup4) CollectionsKt.getOrNull(rows, i + 1);
		TextView textView3 = nextRowLabel;
		if (textView3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("lSiguiente");
			throw null;
		}
		if (nextRow != null) {
			str = nextRow.name;
		} else {
			str = null;
		}
		textView3.setText(str == null ? "" : str);
		PosterCarousel secondCarousel = this.nextRow;
		if (secondCarousel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("siguiente");
			throw null;
		}
		// INVISIBLE rather than GONE keeps the carousel's space in the layout on the last row.
		secondCarousel.container.setVisibility(nextRow == null ? View.INVISIBLE : View.VISIBLE);
		if (nextRow != null) {
			PosterCarousel posterCarousel2 = this.nextRow;
			if (posterCarousel2 != null) {
				posterCarousel2.updateCards(getPosition(i + 1), nextRow.items);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("siguiente");
				throw null;
			}
		}
		HashSet registry = PosterCarousel.cardRegistry;
		// Warms posters 5 to 10 places on either side of the cursor in the active row; the two
		// rows just outside the visible pair are warmed from 3 before to 4 after their cursors.
		prefetchPosters(this, items, position, 5, 10);
		prefetchPosters(this, items, position, -10, -5);
		CategoryGroup4 rowIn2 = (CategoryGroup4) CollectionsKt.getOrNull(rows, i + 2);
		if (rowIn2 != null) {
			prefetchPosters(this, rowIn2.items, getPosition(i + 2), -3, 4);
		}
		CategoryGroup4 earlierRow = (CategoryGroup4) CollectionsKt.getOrNull(rows, i - 1);
		if (earlierRow != null) {
			prefetchPosters(this, earlierRow.items, getPosition(i - 1), -3, 4);
		}
		// The featured item follows the cursor; getOrNull returns null for an empty row, which
		// clears the top area.
		showItem((MediaFileInfo) CollectionsKt.getOrNull(items, position));
	}

	/**
	 * Muestra el elemento destacado; si su ficha no está en caché se carga en segundo plano.
	 */
	public final void showItem(MediaFileInfo item) {
		Job job2 = loadJob;
		if (job2 != null) {
			// The previous item's load is cancelled first, so a late result cannot overwrite the
			// item now shown.
			job2.cancel(null);
		}
		if (item == null) {
			TextView textView = titleView;
			if (textView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("tTitulo");
				throw null;
			}
			textView.setText("");
			TextView textView2 = metaView;
			if (textView2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("tMeta");
				throw null;
			}
			textView2.setText("");
			TextView textView3 = synopsisView;
			if (textView3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("tSinopsis");
				throw null;
			}
			textView3.setText("");
			ContentBinder contentBinder = starsView;
			if (contentBinder == null) {
				Intrinsics.throwUninitializedPropertyAccessException("estrellas");
				throw null;
			}
			// Clearing sets the rating to 0 and hides the badge, the same state bindDetails uses
			// for channels.
			contentBinder.setRating(0.0d);
			View view = badgeView;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException("insignia");
				throw null;
			}
			view.setVisibility(View.GONE);
			return;
		}
		TextView textView4 = titleView;
		if (textView4 != null) {
			textView4.setText(item.name);
			MediaInfoLoader mediaInfoLoader = MediaInfoLoader.INSTANCE;
			MovieInfo movieInfo = mediaInfoLoader.getCachedInfo(item);
			// Details are bound immediately, with null when nothing is cached, so title, meta and
			// rating change at once even while a load is still running.
			bindDetails(item, movieInfo);
			if (movieInfo != null) {
				FadingImageView fadingImageView = posterView;
				if (fadingImageView != null) {
					String str = movieInfo.background;
					// A blank backdrop in the cached details falls back to the item's poster.
					if (StringsKt.isBlank(str)) {
						str = item.poster;
					}
					fadingImageView.loadImage(str);
					return;
				}
				Intrinsics.throwUninitializedPropertyAccessException("foto");
				throw null;
			}
			// Without cached details, the coroutine is kept in loadJob so the next showItem call
			// can cancel it.
			loadJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new LoadPhotoCoroutine(this, item, null), 3);
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("tTitulo");
		throw null;
	}

	/**
	 * Rellena valoración, clasificación, año, duración y sinopsis del elemento destacado.
	 */
	public final void bindDetails(MediaFileInfo item, MovieInfo info) {
		String str;
		String str2;
		String str3;

		// Los canales solo muestran su tipo
		if (item.type == 2) {
			ContentBinder contentBinder = starsView;
			if (contentBinder == null) {
				Intrinsics.throwUninitializedPropertyAccessException("estrellas");
				throw null;
			}
			contentBinder.setRating(0.0d);
			View view = badgeView;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException("insignia");
				throw null;
			}
			view.setVisibility(View.GONE);
			TextView textView = metaView;
			if (textView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("tMeta");
				throw null;
			}
			textView.setText(getString(R.string.el_tipo_canal));
			TextView textView2 = synopsisView;
			if (textView2 != null) {
				textView2.setText("");
				return;
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("tSinopsis");
				throw null;
			}
		}

		ContentBinder contentBinder2 = starsView;
		if (contentBinder2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("estrellas");
			throw null;
		}
		double rating = info != null ? info.rating : 0.0d;
		// A missing or non-positive rating in the details falls back to the item's own rating.
		if (!(rating > 0.0d)) {
			rating = item.rating;
		}
		contentBinder2.setRating(rating);
		int i = View.GONE;
		View view2 = badgeView;
		if (view2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("insignia");
			throw null;
		}
		// The badge appears only when details exist; its text falls back to "NR" when the age
		// rating is null or blank.
		view2.setVisibility(info != null ? View.VISIBLE : i);
		TextView textView3 = badgeView;
		if (textView3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("insignia");
			throw null;
		}
		if (info != null) {
			str = info.ageRating;
		} else {
			str = null;
		}
		if (str != null) {
			if (StringsKt.isBlank(str)) {
				str = null;
			}
			if (str == null) {
				str = "NR";
			}
		} else {
			str = "NR";
		}
		textView3.setText(str);
		// The year comes from the details when not blank. Otherwise the year field is used if positive.
		// If neither exists, the year is left out.
		if (info == null || (str2 = info.year) == null || (str2 = StringsKt.isBlank(str2) ? null : str2) == null) {
			Integer num = Integer.valueOf(item.year);
			// Zero or negative years count as no year, so the meta line then shows only the
			// runtime or nothing.
			if (num.intValue() <= 0) {
				num = null;
			}
			if (num != null) {
				str3 = num.toString();
			} else {
				str3 = null;
			}
		} else {
			str3 = str2;
		}
		TextView textView4 = metaView;
		if (textView4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("tMeta");
			throw null;
		}
		int i2 = info != null ? info.runtime : 0;
		String duration;
		if (i2 <= 0) {
			duration = "";
		} else {
			// The runtime is in minutes: hours are runtime / 60 and minutes are runtime % 60,
			// padded to two digits, so 95 gives 1 hour and 05 is not used but 35 minutes is.
			duration = String.format(StringUtils3.concat(i2 / 60, "h %02dm"), Arrays.copyOf(new Object[]{Integer.valueOf(i2 % 60)}, 1));
		}
		// An empty duration becomes null, so filterNotNull drops missing parts; a year with a
		// runtime joins with three spaces between them.
		String[] elements = new String[]{str3, duration.length() == 0 ? null : duration};
		textView4.setText(CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(elements), "   ", "", "", -1, "...", null));
		TextView textView5 = synopsisView;
		if (textView5 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("tSinopsis");
			throw null;
		}
		String synopsis = "";
		// Without details the synopsis stays empty; with details, a blank plot shows the
		// no-synopsis text instead.
		if (info != null) {
			synopsis = info.plot;
			if (StringsKt.isBlank(synopsis)) {
				synopsis = getString(R.string.el_sin_sinopsis);
			}
		}
		textView5.setText(synopsis);
	}

	/**
	 * Reconstruye las filas conservando, si sigue existiendo, la fila que estaba seleccionada.
	 */
	public final void reload() {
		MovieLists3 movieLists3 = contentSource;
		if (movieLists3 == null) {
			return;
		}
		List list = rows;
		int i = selectedIndex;
		CategoryGroup4 categoryGroup3 = (CategoryGroup4) CollectionsKt.getOrNull(list, i);
		int i2 = 0;
		// The selected row is remembered by name because the rebuilt list can add or remove rows
		// before it.
		String str = categoryGroup3 != null ? categoryGroup3.name : null;
		List list2 = buildRows(movieLists3);
		rows = list2;
		// An empty rebuild hides the rows, shows emptyMessage in the notice and clears both the
		// featured text and the backdrop.
		if (list2.isEmpty()) {
			TextView textView = noticeView;
			if (textView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("aviso");
				throw null;
			}
			textView.setText(emptyMessage());
			TextView textView2 = noticeView;
			if (textView2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("aviso");
				throw null;
			}
			textView2.setVisibility(View.VISIBLE);
			FrameLayout frameLayout = rowsContainer;
			if (frameLayout == null) {
				Intrinsics.throwUninitializedPropertyAccessException("filasVista");
				throw null;
			}
			frameLayout.setVisibility(View.INVISIBLE);
			showItem(null);
			FadingImageView fadingImageView = posterView;
			if (fadingImageView != null) {
				fadingImageView.loadImage(null);
				return;
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("foto");
				throw null;
			}
		}
		Integer valueOf = null;
		if (str != null) {
			Iterator it = list2.iterator();
			int i3 = 0;
			while (true) {
				if (!it.hasNext()) {
					// -1 marks that the remembered row no longer exists.
					i3 = -1;
					break;
				} else if (Intrinsics.areEqual(((CategoryGroup4) it.next()).name, str)) {
					break;
				} else {
					i3++;
				}
			}
			Integer valueOf2 = Integer.valueOf(i3);
			if (i3 >= 0) {
				valueOf = valueOf2;
			}
		}

		if (valueOf != null) {
			i2 = valueOf.intValue();
		} else {
			i2 = selectedIndex;
			// When the old row is gone, the old index is kept but clamped to the new list: index 6
			// with 4 rows becomes 3.
			i2 = RangesKt.coerceIn(i2, 0, Math.max(list2.size() - 1, 0));
		}
		selectedIndex = i2;
		TextView textView3 = noticeView;
		if (textView3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("aviso");
			throw null;
		}
		textView3.setVisibility(View.GONE);
		FrameLayout frameLayout2 = rowsContainer;
		if (frameLayout2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("filasVista");
			throw null;
		}
		frameLayout2.setVisibility(View.VISIBLE);
		// Called after the rows are visible, so labels and carousels are filled with the restored
		// selection.
		showCurrent();
	}

	public final void applyShadow(TextView v) {
		// Shadow radius and vertical offset scale with screen density, so the shadow looks the
		// same at any density.
		v.setShadowLayer(6f * getSettings().density, 0f, 2f * getSettings().density, -872415232);
	}

	/**
	 * Both carousels come from this factory, and attachContent reads cardHeight from the result to
	 * size each row.
	 */
	public PosterCarousel newRow() {
		return new PosterCarousel(this, getSettings(), 312, 447, 324, 804, null);
	}

	public int[] getMargins() {
		return posterMargins;
	}

	public int getFirstRowTop() {
		return activeRowTop;
	}

	public int getSecondRowTop() {
		return nextRowTop;
	}

	public String emptyMessage() {
		String string = getString(R.string.el_sin_contenido);
		Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
		return string;
	}

	/**
	 * Warms the image cache with the posters of items from position + from to position + to
	 * (clamped to the list), at the size the carousel cards load them; each URL is requested once
	 * (PosterCarousel.cardRegistry).
	 */
	public static void prefetchPosters(RowsScreen screen, List items, int position, int from, int to) {
		PosterCarousel row = screen.activeRow;
		if (row == null || items == null) {
			return;
		}
		// The range is clamped to valid indices; if it lies wholly outside the list, start ends up
		// above end and nothing is requested.
		int start = Math.max(0, position + from);
		int end = Math.min(items.size() - 1, position + to);
		coil.ImageLoader loader = coil.Coil.imageLoader(screen);
		for (int i = start; i <= end; i++) {
			String url = ((MediaFileInfo) items.get(i)).poster;
			// Only http or https URLs are requested; add returns false for a URL already in the
			// registry, so each poster is enqueued once.
			if (url == null || !StringsKt.startsWith(url, "http", false) || !PosterCarousel.cardRegistry.add(url)) {
				continue;
			}
			loader.enqueue(new coil.request.ImageRequest.Builder(screen).data(url)
					.size(row.uiFactory.dpToPx(row.cardWidth), row.uiFactory.dpToPx(row.cardHeight)).build());
		}
	}
}
