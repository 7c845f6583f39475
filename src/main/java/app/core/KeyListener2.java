/*
 * Routes remote-control D-pad presses on list, grid and button views to focus rules for one
 * screen, chosen by the integer kind given at construction. Each instance is attached to one view
 * and stores that view's index (position) and the screen or bar it belongs to (target). onKey
 * casts target to the class its kind expects and reads that object's lists, sizes and lateinit
 * views to decide whether the press sits on an edge. Returning true consumes the press, so
 * Android's default focus search does not move focus, and returning false lets that search run.
 * Most branches act only on ACTION_DOWN, and several also move focus themselves, cancel a pending
 * handler task or start a reload on the target before consuming.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity;
import com.lantatix.canales.temas.crvck.FichaSerieCrvck;
import com.lantatix.canales.temas.flujo.EspecialListaFlujo;
import com.lantatix.canales.temas.flujo.FichaSerieFlujo;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import com.lantatix.canales.temas.kai.TvKaiActivity;
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity;
import com.lantatix.canales.temas.latino.FichaSerieLatino;
import com.lantatix.canales.temas.master.BuscadorMasterActivity;
import com.lantatix.canales.temas.miarea.FichaSerieMiarea;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity;
import com.lantatix.canales.temas.red.CatalogoRedActivity;
import com.lantatix.canales.temas.red.FichaSerieRed;
import com.lantatix.canales.temas.solotv.TvSoloActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;
import com.lantatix.canales.temas.xdgo.FichaSerieXdgo;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;
import com.lantatix.canales.temas.xuper.FichaSerieXuper;
import com.lantatix.canales.temas.xuper.FiltroXuperActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * One listener class serves many screens. kind selects the branch in onKey, and target must be an
 * instance of the class that branch casts to, or the cast throws ClassCastException. Kind 16 hands
 * the whole event to its activity, and any kind not matched by cases 0 to 25, including negative
 * values, goes to the default branch.
 */
public final class KeyListener2 implements View.OnKeyListener {

    // Pantalla que gestiona el evento, posición del elemento y objeto destino
    public final int kind;
    /**
     * Index of the view this listener is attached to within its list, grid or icon row. Branches
     * compare it against 0, the last index or a column count to detect edges.
     */
    public final int position;
    /**
     * Typed only as KeyEvent.Callback so one field can hold any of the casted classes; Android's
     * Activity and View both implement that interface, and every value stored here must.
     */
    public final KeyEvent.Callback target;

    /**
     * The two constructors take their arguments in different orders (position first here, the
     * activity first in the overload) but store the same three fields.
     */
    public KeyListener2(int position, KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    /**
     * Stores the BaseActivity as target, so kind must name a branch whose cast accepts that
     * activity's class.
     */
    public KeyListener2(BaseActivity baseActivity, int index, int kind) {
        this.kind = kind;
        this.target = baseActivity;
        this.position = index;
    }

    // Navegación con las flechas del mando; devuelve true si el evento se consume
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Fields are copied to locals once, and every branch below reads only these locals and the
        // event.
        int position = this.position;
        KeyEvent.Callback target = this.target;
        // Every case ends in a return, and none falls through to the next, so a case can be edited
        // without affecting its neighbours.
        switch (this.kind) {
            case 0: {
                int defaultFlag = BuscadorMasterActivity.DEFAULT_FLAG;
                BuscadorMasterActivity activity = (BuscadorMasterActivity) target;
                // Throws if target is null, so a listener built with a null target fails on its
                // first key instead of deeper inside the branch.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Key-up and other actions return false, so only presses are judged; a held key
                // repeats as ACTION_DOWN and is judged again on each repeat.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Up is consumed only on the first result, which stops focus from leaving
                        // the list upward; from any other row the default search moves focus to
                        // the row above.
                        if (position != 0) {
                            return false;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Down is consumed only on the last result. With 5 results, position 4
                        // gives 4 < 4, which is false, so the press is swallowed, while position 3
                        // returns false and focus moves down.
                        if (position < activity.results.size() - 1) {
                            return false;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Left jumps to the first view of keyRows at index 1. getOrNull and
                        // firstOrNull yield null when there are fewer than two rows or that row is
                        // empty, and the press is consumed even then.
                        List listOrNull = (List) CollectionsKt.getOrNull(activity.keyRows, 1);
                        View firstOrNull = listOrNull != null ? (View) CollectionsKt.firstOrNull(listOrNull) : null;
                        if (firstOrNull != null) {
                            firstOrNull.requestFocus();
                        }
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            case 1:
            // Navega por la rejilla de resultados de 5 columnas
            {
                int defaultIndex = BuscadorXuperActivity.DEFAULT_INDEX;

                BuscadorXuperActivity activity = (BuscadorXuperActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo actuar en pulsación, no en suelta
                    // Rows hold 5 items, so row = position / 5 and column = position % 5. With 12
                    // items (rows 0 to 2, the last holding indexes 10 and 11), Down at 7 gives 7 +
                    // 5 = 12 >= 12, but row 1 is not row 11 / 5 = 2, so it returns false and the
                    // default search picks a view below. Down at 10 is on the last row and is
                    // consumed.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Arriba: solo se consume en la primera fila
                        if (position >= 5) return false;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Abajo: solo se consume en la última fila
                        if (position + 5 >= activity.displayedItems.size() && (position / 5) == ((activity.displayedItems.size() - 1) / 5)) {
                            // ya estás en la última fila
                        } else {
                            return false;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Izquierda: ir al panel izquierdo si te sales por la izquierda
                        if (position % 5 == 0) {
                            // Estás en la primera columna → mover foco al panel izquierdo
                            List listOrNull = (List) CollectionsKt.getOrNull(activity.keyRows, 1);
                            // Left from column 0 (positions 0, 5, 10 and so on) hands focus to the
                            // first view of keyRows[1] if there is one, and consumes the press
                            // either way.
                            View firstOrNull = listOrNull != null ? (View) CollectionsKt.firstOrNull(listOrNull) : null;
                            if (firstOrNull != null) {
                                firstOrNull.requestFocus();
                            }
                        } else {
                            // Sigues dentro de la rejilla (retrocede)
                            return false;
                        }
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Solo nos interesan las 4 flechas; el resto se ignora
                        return false;
                    } else if ((position % 5 == 4) || position == activity.displayedItems.size() - 1) {
                        // Última columna o último elemento: no hay a dónde avanzar
                    } else {
                        // Sigues dentro de la rejilla (avanza dentro de ella)
                        return false;
                    }
                    // Reached for Up on the first row, Down on the last row, Left from column 0
                    // and Right at column 4 or on the final item. With 12 items, Right at 11 is
                    // consumed although 11 % 5 is 1.
                    return true;
                }
                return false;
            }
            case 2:
            // Navega por las filas del catálogo Latino
            {
                int defaultIndex = CatalogoLatinoActivity.DEFAULT_INDEX;

                CatalogoLatinoActivity activity = (CatalogoLatinoActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo actuar al pulsar, no al soltar
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return false; // tecla no contemplada → ignorar
                            }
                            // Right asks the activity to show rows for this position, with 0 as
                            // the second argument. Down is not among the handled keys and returns
                            // false.
                            activity.showRows(position, 0);
                        }
                        // Izquierda: se consume sin más
                    } else {
                        // Arriba: desde la primera fila → botón buscar
                        if (position != 0) {
                            return false;
                        }
                        View searchButton = activity.searchButton;
                        if (searchButton == null) {
                            // Throws UninitializedPropertyAccessException naming the given
                            // property, so Up pressed before searchButton is assigned crashes
                            // instead of being ignored; the throw null below is not reached.
                            Intrinsics.throwUninitializedPropertyAccessException("buscar");
                            throw null;
                        }
                        searchButton.requestFocus();
                    }
                    return true; // evento gestionado
                }
                return false;
            }
            case 3:
            // Navega por las filas del catálogo Red
            {
                int defaultIndex = CatalogoRedActivity.DEFAULT_INDEX;

                CatalogoRedActivity activity = (CatalogoRedActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return false;
                            }
                            // Same rules as case 2, but the search view comes from the buscar
                            // field and rows are shown through this activity's showRows.
                            activity.showRows(position, 0);
                        }
                        // Izquierda: se consume sin más
                    } else {
                        // Arriba: desde primera fila → focar botón buscar
                        if (position != 0) {
                            return false;
                        }
                        View searchButton = activity.buscar;
                        if (searchButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("buscar");
                            throw null;
                        }
                        searchButton.requestFocus();
                    }
                    // Left reaches here with no action, which holds focus in the row list.
                    return true;
                }
                return false;
            }
            case 4:
            // Navega por el catálogo de Xciptv
            {
                int defaultIndex = CatalogoXciptvActivity.DEFAULT_INDEX;

                CatalogoXciptvActivity activity = (CatalogoXciptvActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return false;
                            }
                            // Derecha: carga la sección si cambió, si no va a la primera fila
                            activity.handler.removeCallbacks(activity.keyTask);
                            // removeCallbacks first cancels any keyTask still queued on the
                            // handler, so it cannot run after this press. When sectionIndex and
                            // columnIndex differ, refreshItems runs with an XciptvCatalogAction
                            // built with 3; when they match, moveToRow(0, 0) runs instead.
                            if (activity.sectionIndex != activity.columnIndex) {
                                activity.refreshItems(new XciptvCatalogAction(activity, 3));
                            } else {
                                activity.moveToRow(0, 0);
                            }
                        }
                        // Izquierda: se consume sin más
                    } else {
                        // Arriba: desde primera fila → focar botón buscar
                        if (position == 0) {
                            // Focus moves to the search button before the position check below.
                            // Both checks test position 0, so the button is focused only from the
                            // first row, and only that press is consumed.
                            View searchButton = activity.searchButton;
                            if (searchButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bBuscar");
                                throw null;
                            }
                            searchButton.requestFocus();
                        }
                        if (position != 0) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
            case 5:
            // Navega por el catálogo de Xdgo y su riel de géneros
            {
                int defaultIndex = CatalogoXdgoActivity.DEFAULT_INDEX;

                CatalogoXdgoActivity activity = (CatalogoXdgoActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // Izquierda: vuelve al riel de géneros
                            BottomNavBar bottomNavBar = activity.carousel;
                            // Left is consumed from any position after BottomNavBar.focusSelected
                            // runs on the carousel; an unset carousel throws instead.
                            if (bottomNavBar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("riel");
                                throw null;
                            }
                            BottomNavBar.focusSelected(bottomNavBar);
                        } else if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                            return false;
                        } else {
                            // Derecha: carga la columna si cambió, si no va a la primera fila
                            activity.handler.removeCallbacks(activity.delayedTask);
                            // The delayedTask is cancelled first. When lastColumn differs from
                            // selectedColumn, showSelectedColumn runs with a RielListener built
                            // with 4; otherwise moveToRow(0, 0) runs.
                            if (activity.lastColumn != activity.selectedColumn) {
                                activity.showSelectedColumn(new RielListener(activity, 4));
                            } else {
                                activity.moveToRow(0, 0);
                            }
                        }
                    } else if (position != 0) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            case 6:
            // Navega por la lista de eventos de Deportes Crvck
            {
                StreamFactory streamFactory = DeportesCrvckActivity.cache;

                DeportesCrvckActivity activity = (DeportesCrvckActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if (position != 0) {
                            return false;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Down is consumed only on the last entry. The count is read from
                        // activity.entries at the time of the press, so a list that grows later
                        // moves the edge.
                        if (position < activity.entries.size() - 1) {
                            return false;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Izquierda: se consume sin más
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return false; // tecla no contemplada → ignorar
                    } else {
                        // Right scrolls the activity to this entry's row, with 0 as the second
                        // argument, and is consumed; Left is consumed with no action.
                        activity.scrollToRow(position, 0);
                    }
                    return true;
                }
                return false;
            }
            case 7:
            {
                int defaultIndex = EspecialListaFlujo.DEFAULT_INDEX;

                EspecialListaFlujo activity = (EspecialListaFlujo) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // El evento solo se "consume" (devuelve true) si:
                //   1. Es pulsación (no suelta) y
                //   2. La tecla es arriba/abajo, o
                //   3. Es izquierda estando en el primer elemento, o
                //   4. Es derecha estando en el último elemento
                boolean consumed = false;
                // No focus is moved in this case, and consuming only keeps focus on the current
                // item. With an empty items list the last index is -1, so Right is never consumed
                // for a non-negative position.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        consumed = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && position == 0) {
                        consumed = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && position == activity.items.size() - 1) {
                        consumed = true;
                    }
                }
                return consumed;
            }
            case 8:
            // Navega por la ficha de series (Crvck)
            {
                int defaultIndex = FichaSerieCrvck.DEFAULT_INDEX;

                FichaSerieCrvck activity = (FichaSerieCrvck) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Arriba: desde primer episodio → focar selector de temporada
                        if (position != 0) {
                            return false;
                        }
                        View selector = activity.selector;
                        if (selector == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selector");
                            throw null;
                        }
                        selector.requestFocus();
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Down returns true when position is at or past the last episode index, so
                        // with 8 episodes positions 7 and above keep focus, and earlier positions
                        // let the default search move down. getEpisodes() is called on each press.
                        if (position >= activity.getEpisodes().size() - 1) {
                            return true; // ya estás al final
                        }
                        return false;
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return false; // tecla no contemplada → ignorar
                    }
                    // Reached for Up at position 0 after the selector is asked for focus, and for
                    // Left or Right from any position; those are swallowed, so focus never leaves
                    // the list sideways.
                    return true;
                }
                return false;
            }
            case 9:
            // Navega por la ficha de series de Flujo: selector, temporadas y episodios
            {
                int zeroIndex = FichaSerieFlujo.ZERO_INDEX;

                FichaSerieFlujo activity = (FichaSerieFlujo) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            // Abajo: salta al episodio de reanudación (o al primero si no hay guardado)
                            RecyclerView recyclerView = activity.episodeList;
                            // Down reads episodeList first, so it throws when that view is not yet
                            // set, even if no resume target exists.
                            if (recyclerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("caps");
                                throw null;
                            }
                            // The first value of the resume pair is compared with selectedSeason
                            // and the second with the current page, so episodes are grouped ten
                            // per page. Episode 23 falls on page 23 / 10 = 2 at offset 23 % 10 =
                            // 3, so if blockPage is 2 the index is 3. Otherwise it is 0, as it
                            // also is when the target is null or belongs to another season.
                            Pair2 resumeTarget = activity.findResumeTarget();
                            int targetPos = 0;
                            if (resumeTarget != null
                                    && ((Number) resumeTarget.first).intValue() == activity.selectedSeason) {
                                Number episode = (Number) resumeTarget.second;
                                if (episode.intValue() / 10 == activity.blockPage) {
                                    targetPos = episode.intValue() % 10;
                                }
                            }
                            // Passes the index and 10 to CommonUtils.scrollToPositionAndFocus;
                            // Down is then consumed from any position.
                            CommonUtils.scrollToPositionAndFocus(recyclerView, targetPos, 10);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // Izquierda: desde primera temporada → focar selector si es visible
                            if (position != 0) {
                                return false;
                            }
                            // Left acts only from the first season. The selector is focused only
                            // when it is VISIBLE, and the press is consumed even when the selector
                            // is hidden, which keeps focus in place.
                            View selectorView = activity.seasonButton;
                            if (selectorView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("selector");
                                throw null;
                            }
                            if (selectorView.getVisibility() == View.VISIBLE) {
                                View visibleSelector = activity.seasonButton;
                                if (visibleSelector == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("selector");
                                    throw null;
                                }
                                visibleSelector.requestFocus();
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // Derecha: en la última temporada no hace nada
                            if (position >= activity.totalBloques() - 1) {
                                // Right is consumed from the last block reported by
                                // totalBloques(); with 3 blocks that is position 2 and above, and
                                // earlier positions return false so focus can move right.
                                return true;
                            }
                            return false;
                        } else {
                            return false;
                        }
                    } else {
                        // Arriba: mueve el foco al elemento superior de la ficha
                        View upTarget = activity.seasonButton;
                        // Unlike Left, Up does not throw on an unset seasonButton; a null view or
                        // a refused requestFocus returns false.
                        if (upTarget == null || !upTarget.requestFocus()) {
                            return false;
                        }
                    }
                    // Up moves focus to the season selector from any position and is consumed
                    // only when the selector takes focus.
                    return true;
                }
                return false;
            }
            case 10:
            // Navega por la ficha de series (Latino)
            {
                int defaultIndex = FichaSerieLatino.DEFAULT_INDEX;

                FichaSerieLatino activity = (FichaSerieLatino) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    // Left and Right are consumed from any position, so focus stays in the list
                    // sideways; Down is not handled and returns false.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                            return false; // tecla no contemplada → ignorar
                        }
                    } else {
                        // Arriba: desde primer episodio → focar selector de temporada
                        if (position != 0) {
                            return false;
                        }
                        View selectorView = activity.selectorView;
                        if (selectorView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selector");
                            throw null;
                        }
                        selectorView.requestFocus();
                    }
                    return true;
                }
                return false;
            }
            case 11:
            // Navega por la ficha de series (Miarea)
            {
                int defaultValue = FichaSerieMiarea.DEFAULT_VALUE;

                FichaSerieMiarea activity = (FichaSerieMiarea) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // All three conditions must hold: the key is Up, the action is a press, and the
                // position is 0. Any other key, action or position returns false, as does an Up
                // whose requestFocus fails, so default handling continues.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN && position == 0) {
                    // Arriba: desde primer episodio → focar botón de trailer
                    View trailerButton = activity.trailerButton;
                    if (trailerButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bTrailer");
                        throw null;
                    }
                    if (trailerButton.requestFocus()) {
                        return true;
                    }
                }
                return false;
            }
            case 12:
            // Navega por la ficha de series de Red
            {
                int zeroValue = FichaSerieRed.ZERO_VALUE;

                FichaSerieRed activity = (FichaSerieRed) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    // Same rules as case 10, reading this activity's selectorView.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                            return false; // tecla no contemplada → ignorar
                        }
                    } else {
                        // Arriba: desde primer episodio → focar selector de temporada
                        if (position != 0) {
                            return false;
                        }
                        View selectorView = activity.selectorView;
                        if (selectorView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selector");
                            throw null;
                        }
                        selectorView.requestFocus();
                    }
                    return true;
                }
                return false;
            }
            case 13:
            // Navega por la ficha de series de Xdgo
            {
                int initialIndex = FichaSerieXdgo.INITIAL_INDEX;

                FichaSerieXdgo activity = (FichaSerieXdgo) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Arriba: foco al primer botón superior
                        View firstOrNull = (View) CollectionsKt.firstOrNull(activity.getVisibleButtons());
                        // If getVisibleButtons() is empty nothing takes focus, yet the press is
                        // still consumed below.
                        if (firstOrNull != null) {
                            firstOrNull.requestFocus();
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Abajo: salta al episodio guardado de la temporada actual o al primero
                        RecyclerView recyclerView = activity.caps;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("caps");
                            throw null;
                        }
                        // Unlike case 9 there is no paging. When the first value of the resume
                        // pair equals selectedSeason, its second value is used directly as the
                        // list index; otherwise the index is 0. The index and 10 go to
                        // AppHelpers.focusPosition.
                        kotlin.Pair resumePosition = activity.findResumePosition();
                        int targetPos = 0;
                        if (resumePosition != null && ((Number) resumePosition.getFirst()).intValue() == activity.selectedSeason) {
                            targetPos = ((Number) resumePosition.getSecond()).intValue();
                        }
                        AppHelpers.focusPosition(recyclerView, targetPos, 10);
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Izquierda: en la primera temporada no mueve nada
                        if (position != 0) {
                            return false;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Derecha: en la última temporada no mueve nada
                        if (position >= activity.seasons.size() - 1) {
                            // Right is consumed from the last season onward. With an empty seasons
                            // list the bound is -1, so every non-negative position counts as last.
                            return true;
                        }
                        return false;
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            case 14:
            // Navega por la ficha de series (Xuper)
            {
                int zero = FichaSerieXuper.ZERO;

                FichaSerieXuper activity = (FichaSerieXuper) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    // Up and Down act from any position, while Left and Right act only at the
                    // edges of the season list. Any path that does not return false reaches the
                    // final return true and is consumed.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    return false; // tecla no contemplada → ignorar
                                }
                                // Derecha: solo se consume en la última temporada
                                if (position < activity.getSeasonList().size() - 1) {
                                    return false;
                                }
                            } else {
                                // Izquierda: desde primera temporada → focar cajaTemp
                                if (position != 0) {
                                    return false;
                                }
                                View seasonBox = activity.seasonBox;
                                if (seasonBox == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("cajaTemp");
                                    throw null;
                                }
                                seasonBox.requestFocus();
                            }
                        } else {
                            // Abajo: pasa a los episodios
                            activity.focusFirstEpisode();
                        }
                    } else {
                        // Arriba: focar cajaTemp
                        View seasonBox = activity.seasonBox;
                        if (seasonBox == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cajaTemp");
                            throw null;
                        }
                        seasonBox.requestFocus();
                    }
                } else {
                    // Only presses are handled; key-up and other actions go to default handling.
                    return false;
                }
                return true;
            }
            case 15:
            // Navega por la rejilla de filtros de Xuper (6 columnas)
            {
                int zero = FiltroXuperActivity.ZERO;

                FiltroXuperActivity activity = (FiltroXuperActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Arriba: desde la primera fila → sale de la rejilla
                        if (position < 6) {
                            // Up from positions 0 to 5 calls scrollYearRow and is consumed; lower
                            // rows return false.
                            activity.scrollYearRow();
                        } else {
                            return false;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Rows hold 6 items. With 14 types the last index 13 is in row 2, so Down
                        // at 12 or 13 is consumed and Down at 7 returns false. Java integer
                        // division truncates toward zero, so with no types (-1) / 6 is 0 and Down
                        // on row 0 is consumed.
                        if (position / 6 == (activity.types.size() - 1) / 6) {
                            return true;
                        }
                        return false;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Left is consumed only in column 0 (positions 0, 6, 12 and so on),
                        // without moving focus.
                        if (position % 6 != 0) {
                            return false;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right stops at column 5 or at the final item, for example position 13 of
                        // 14, even though 13 % 6 is 1.
                        if (position % 6 == 5 || position == activity.types.size() - 1) {
                            return true;
                        }
                        return false;
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            case 16:
                // Passes every action, including key-up, to onKeyPressed along with the view and
                // the event, and returns its result unchanged.
                return MusicaActivity.onKeyPressed((MusicaActivity) target, position, view, keyCode, keyEvent);
            case 17:
            // Navega por la rejilla de la guía de Flujo
            {
                int initialIndex = RejillaFlujoActivity.INITIAL_INDEX;

                RejillaFlujoActivity activity = (RejillaFlujoActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {   // solo en pulsación, no en suelta
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return false;
                            }
                            // Derecha: carga la sección si cambió, si no va a la primera fila
                            activity.handler.removeCallbacks(activity.loadRunnable);
                            // The pending loadRunnable is cancelled before acting. When
                            // getLoadedColumn() differs from selectedColumn, filtrar reloads with
                            // a RejillaFlujoAction built with 2; otherwise focusGridRow(0, 0)
                            // runs.
                            if (activity.getLoadedColumn() != activity.selectedColumn) {
                                activity.filtrar(new RejillaFlujoAction(activity, 2));
                            } else {
                                activity.focusGridRow(0, 0);
                            }
                        }
                        // Izquierda: se consume sin más
                    } else {
                        // Arriba: desde la primera fila → lista de columnas o campo de búsqueda
                        if (position != 0) {
                            return false;
                        }
                        // Up from row 0 prefers rvCol, then searchInput. Both are plain null
                        // checks with no throw, and the press is consumed even if both are null.
                        View columnsView = activity.rvCol;
                        if (columnsView == null) {
                            View searchInput = activity.searchInput;
                            if (searchInput != null) {
                                searchInput.requestFocus();
                            }
                        } else {
                            columnsView.requestFocus();
                        }
                    }
                    return true; // evento gestionado
                }
                return false;
            }
            case 18:
            // Navega entre los elementos de la barra
            {
                BottomNavBar bar = (BottomNavBar) target;
                Intrinsics.checkNotNullParameter(bar, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // position must be a valid index into icons. Up and Down step focus to the
                    // neighbouring icon and are consumed even at either end, so focus cannot leave
                    // the bar vertically.
                    ArrayList itemViews = bar.icons;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if (position > 0) {
                            ((View) itemViews.get(position - 1)).requestFocus();
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (position < itemViews.size() - 1) {
                            ((View) itemViews.get(position + 1)).requestFocus();
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Izquierda: se consume sin más
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Derecha: lo decide el callback de la barra, si lo hay
                        boolean handled = false;
                        // Right is consumed only when the derecha callback exists and returns
                        // true; without a callback the press goes to default handling.
                        Function0 onRightKey = bar.derecha;
                        if (onRightKey != null) {
                            handled = ((Boolean) onRightKey.invoke()).booleanValue();
                        }
                        return handled;
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            case 19:
            // Navega por la ficha de series
            {
                int defaultIndex = SeriesDetailActivity.DEFAULT_INDEX;

                SeriesDetailActivity activity = (SeriesDetailActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Up returns whatever requestFocus reports, so a refused focus lets the
                        // default search run.
                        return activity.getLastButton().requestFocus();
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Down always consumes the press after focusFirstEpisode.
                        activity.focusFirstEpisode();
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (position != 0) {
                            return false;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right is consumed only at exactly the last episode index; with 6
                        // episodes that is position 5.
                        if (position != activity.episodes.size() - 1) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            case 20:
            // Navega por la lista de canales de Apple TV
            {
                int defaultIndex = TvAppleActivity.DEFAULT_INDEX;

                TvAppleActivity activity = (TvAppleActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return false;
                            }
                            // Right hands this position to onSectionSelected and is consumed; Left
                            // is consumed with no action, and Down returns false.
                            activity.onSectionSelected(position);
                        }
                    } else {
                        // Arriba: desde la primera fila → menú
                        if (position != 0) {
                            return false;
                        }
                        DetailPanel menu = activity.sideMenu;
                        if (menu == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menu");
                            throw null;
                        }
                        // Focuses the buttons view of the sideMenu panel; an unset panel throws.
                        menu.buttons.requestFocus();
                    }
                    return true;
                }
                return false;
            }
            case 21:
            // Navega por las secciones de TV de Flujo
            {
                int defaultIndex = TvFlujoActivity.DEFAULT_INDEX;

                TvFlujoActivity activity = (TvFlujoActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return false;
                            }
                            // Right first cancels keepAliveTask, so it cannot run after this
                            // press, then selects the channel for this position.
                            activity.handler.removeCallbacks(activity.keepAliveTask);
                            activity.selectChannel(position);
                        } else if (position > 0) {
                            // Left scrolls categories to 0 only when not already at position 0; at
                            // 0 it is consumed with no action.
                            activity.scrollCategories(0);
                        }
                    } else {
                        // Arriba: desde la primera sección → botón de sección
                        if (position != 0) {
                            return false;
                        }
                        View sectionButton = activity.sectionButton;
                        if (sectionButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                            throw null;
                        }
                        sectionButton.requestFocus();
                    }
                    return true;
                }
                return false;
            }
            case 22:
            // Navega por las secciones de TV de Kai
            {
                int defaultIndex = TvKaiActivity.DEFAULT_INDEX;

                TvKaiActivity activity = (TvKaiActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return false;
                            }
                            // Right focuses channel 0 only if the channel list is non-empty, and
                            // the press is consumed either way.
                            if (!activity.channels.isEmpty()) {
                                activity.focusChannel(0);
                            }
                        }
                    } else {
                        if (position != 0) {
                            return false;
                        }
                        // Arriba sin repetición: botón limpiar si es visible, si no botón buscar
                        if (keyEvent.getRepeatCount() == 0) {
                            // Only the first press of a held Up acts, because repeats arrive with
                            // a non-zero repeat count; repeats at position 0 are still consumed.
                            // returningToTop is set to true before focus moves.
                            activity.returningToTop = true;
                            View clearButton = activity.clearButton;
                            if (clearButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bLimpiar");
                                throw null;
                            }
                            View focusTarget;
                            // The clear button is preferred only while it is
                            // shown, otherwise the search button. The field is read again after
                            // the visibility check and must still be initialised.
                            if (clearButton.getVisibility() == View.VISIBLE) {
                                focusTarget = activity.clearButton;
                                if (focusTarget == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bLimpiar");
                                    throw null;
                                }
                            } else {
                                focusTarget = activity.searchButton;
                                if (focusTarget == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bBuscar");
                                    throw null;
                                }
                            }
                            focusTarget.requestFocus();
                        }
                    }
                    return true;
                }
                return false;
            }
            case 23:
            // Navega por las secciones de Solo TV
            {
                int defaultIndex = TvSoloActivity.START_INDEX;

                TvSoloActivity activity = (TvSoloActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return false;
                            }
                            // Right cancels pendingTask before showChannels(position), so the
                            // queued task cannot run after this press.
                            activity.handler.removeCallbacks(activity.pendingTask);
                            activity.showChannels(position);
                        } else if (position > 0) {
                            // Left from a later section scrolls the category list to 0. From
                            // section 0 it moves focus to the section button instead, the same
                            // target as Up.
                            activity.scrollCategoryTo(0);
                        } else {
                            View sectionButton = activity.sectionButton;

                            if (sectionButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                                throw null;
                            }
                            sectionButton.requestFocus();
                        }
                    } else {
                        if (position != 0) {
                            return false;
                        }
                        View sectionButton = activity.sectionButton;
                        if (sectionButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                            throw null;
                        }
                        sectionButton.requestFocus();
                    }
                    return true;
                }
                return false;
            }
            case 24:
            // Navega por las secciones de TV de Xciptv
            {
                int defaultIndex = TvXciptvActivity.INIT_MARKER;


                TvXciptvActivity activity = (TvXciptvActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return false;
                            }
                            // Same layout as case 23, with focusTask cancelled and focusSection(0)
                            // used for Left.
                            activity.handler.removeCallbacks(activity.focusTask);
                            activity.showChannels(position);
                        } else if (position > 0) {
                            activity.focusSection(0);
                        } else {
                            View sectionButton = activity.sectionButton;
                            if (sectionButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                                throw null;
                            }
                            sectionButton.requestFocus();
                        }
                    } else {
                        if (position != 0) {
                            return false;
                        }
                        View sectionButton = activity.sectionButton;
                        if (sectionButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                            throw null;
                        }
                        sectionButton.requestFocus();
                    }
                    return true;
                }
                return false;
            }
            case 25:
            // Navega por las secciones de TV de Xdgo
            {
                int defaultIndex = TvXdgoActivity.DEFAULT_INDEX;

                TvXdgoActivity activity = (TvXdgoActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                                return false;
                            }
                            // Same layout as case 23, with tickRunnable cancelled and
                            // focusSection(0) used for Left.
                            activity.handler.removeCallbacks(activity.tickRunnable);
                            activity.showChannels(position);
                        } else if (position > 0) {
                            activity.focusSection(0);
                        } else {
                            View sectionButton = activity.sectionButton;
                            if (sectionButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                                throw null;
                            }
                            sectionButton.requestFocus();
                        }
                    } else {
                        if (position != 0) {
                            return false;
                        }
                        View sectionButton = activity.sectionButton;
                        if (sectionButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                            throw null;
                        }
                        sectionButton.requestFocus();
                    }
                    return true;
                }
                return false;
            }
            default:
            // Navegación entre secciones, canales y búsqueda de Miarea
            {
                int stateIdle = VivoMiareaActivity.STATE_IDLE;

                // Reached for every kind outside 0 to 25, so an unknown kind lands here and fails
                // on this cast unless target is a VivoMiareaActivity.
                VivoMiareaActivity activity = (VivoMiareaActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Each key test checks ACTION_DOWN itself, so a key-up of any arrow falls to the
                // final else and returns false.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Derecha: selecciona la categoría si cambió y pasa a la lista de canales
                    if (position != activity.categoryIndex) {
                        // The retry runnable is cancelled and the category reselected only when
                        // this position differs from categoryIndex; Right on the current category
                        // skips both.
                        activity.mainHandler.removeCallbacks(activity.fetchRetryRunnable);
                        activity.selectCategory(position, false);
                    }
                    View channelList = activity.channelList;
                    if (channelList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvCanales");
                        throw null;
                    }
                    // post queues the MiareaTask on the UI thread's message queue, so it runs
                    // after this key event returns rather than inside it; the press is consumed at
                    // once.
                    channelList.post(new MiareaTask(activity, 4));
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN && activity.hasSections) {
                    // Izquierda: scroll de la barra de secciones hacia la posición guardada
                    RecyclerView sectionList = activity.sectionList;
                    // Left is handled only while hasSections is true; without it the press falls
                    // to the final else and returns false.
                    if (sectionList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvSecs");
                        throw null;
                    }
                    // Scrolls the section list to the stored sectionIndex, not to this listener's
                    // position.
                    AppHelpers.scrollToPosition(sectionList, activity.sectionIndex);
                } else {
                    // Up is consumed only at position 0, after focus moves to searchInput.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP || keyEvent.getAction() != KeyEvent.ACTION_DOWN || position != 0) {
                        return false;
                    }
                    // Arriba: desde la primera posición → campo buscar
                    View searchInput = activity.searchInput;
                    if (searchInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buscar");
                        throw null;
                    }
                    searchInput.requestFocus();
                }
                return true;
            }
        }
    }
}
