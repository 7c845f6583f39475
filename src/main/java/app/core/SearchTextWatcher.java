/*
 * One TextWatcher class serves many search screens: mode picks the screen, and target must be an
 * instance of the class that mode casts to, or afterTextChanged throws ClassCastException. All
 * handling happens in afterTextChanged, once per edit. Most modes debounce: they remove the
 * screen's pending Runnable from its Handler and post it again with a delay, so a burst of typing
 * runs the search once, that delay after the last keystroke. Some modes also toggle a clear button
 * or store the text first; modes 10, 12 and the default call the screen's filter or refresh method
 * at once, and mode 11 acts only when its navigator is finished.
 */
package app.core;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lantatix.canales.SearchLiveActivity;
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;
import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity;
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.netflix2.SearchActivity;
import com.lantatix.canales.temas.original.BuscarEo;
import com.lantatix.canales.temas.red.BuscadorRedActivity;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    /**
     * Selects the branch in afterTextChanged; values 0 to 16 have their own case, and any other
     * value falls to the default.
     */
    public final int mode;
    /**
     * Held as Object and cast per mode, so a mismatched mode and target fail only when the text
     * first changes.
     */
    public final Object target;

    public SearchTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void skipChangeA(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeB(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeC(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeD(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeE(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeF(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeG(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeH(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeI(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeJ(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeK(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeL(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeM(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeN(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeO(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeP(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeQ(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeR(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeS(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeT(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeU(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeV(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeW(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeX(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeY(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeZ(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeAa(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeAb(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeAc(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeAd(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeAe(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeAf(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeAg(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeAh(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeAi(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void skipChangeAj(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Fallback for null text in the modes that store the query, so they store "" rather than
        // null.
        String str = "";
        // The clear-button cases change it to VISIBLE only for
        // non-empty text, so null or empty text hides the button but keeps its space.
        int i = View.INVISIBLE;
        String obj = null;
        // Every case ends with return, so the shared i, str and obj never carry a value from one
        // case into another.
        switch (this.mode) {
            case 0:
                BuscadorFlujoActivity buscadorFlujoActivity = (BuscadorFlujoActivity) this.target;
                Handler handler = buscadorFlujoActivity.handler;
                app.core.ActivityRefreshTask activityRefreshTask = buscadorFlujoActivity.focusRunnable;
                // Removing before posting keeps at most one run pending; with the 450 ms delay,
                // keystrokes at 0, 200 and 400 ms lead to a single run near 850 ms.
                handler.removeCallbacks(activityRefreshTask);
                buscadorFlujoActivity.handler.postDelayed(activityRefreshTask, 450);
                return;
            case 1:
                BuscadorIboProActivity buscadorIboProActivity = (BuscadorIboProActivity) this.target;
                Handler handler2 = buscadorIboProActivity.handler;
                app.core.ActivityRunnable activityRunnable = buscadorIboProActivity.searchRunnable;
                handler2.removeCallbacks(activityRunnable);
                // Same debounce with a 350 ms wait.
                buscadorIboProActivity.handler.postDelayed(activityRunnable, 350);
                return;
            case 2:
                BuscadorKaiActivity buscadorKaiActivity = (BuscadorKaiActivity) this.target;
                // The clear button field must be set before the text changes, or an
                // uninitialized-property error naming "borrar" is thrown; the same holds in modes
                // 5, 6 and 7.
                View view = buscadorKaiActivity.clearButton;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("borrar");
                    throw null;
                }
                if (!(editable == null || editable.length() == 0)) {
                    i = View.VISIBLE;
                }
                view.setVisibility(i);
                Handler handler3 = buscadorKaiActivity.mainHandler;
                app.core.UiActionRunnable uiActionRunnable = buscadorKaiActivity.callback;
                handler3.removeCallbacks(uiActionRunnable);
                // The button updates at once; only the search waits 350 ms.
                handler3.postDelayed(uiActionRunnable, 350);
                return;
            case 3:
                BuscadorLatinoActivity buscadorLatinoActivity = (BuscadorLatinoActivity) this.target;
                Handler handler4 = buscadorLatinoActivity.mainHandler;
                app.core.LatinoSearchRunnable latinoSearchRunnable = buscadorLatinoActivity.pendingAction;
                handler4.removeCallbacks(latinoSearchRunnable);
                buscadorLatinoActivity.mainHandler.postDelayed(latinoSearchRunnable, 450);
                return;
            case 4:
                BuscadorRedActivity buscadorRedActivity = (BuscadorRedActivity) this.target;
                Handler handler5 = buscadorRedActivity.handler;
                app.core.SearchRunnable searchRunnable = buscadorRedActivity.scrollRunnable;
                handler5.removeCallbacks(searchRunnable);
                buscadorRedActivity.handler.postDelayed(searchRunnable, 450);
                return;
            case 5:
                BuscadorSoloActivity buscadorSoloActivity = (BuscadorSoloActivity) this.target;
                View view2 = buscadorSoloActivity.clearButton;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("borrar");
                    throw null;
                }
                if (!(editable == null || editable.length() == 0)) {
                    i = View.VISIBLE;
                }
                view2.setVisibility(i);
                Handler handler6 = buscadorSoloActivity.handler;
                app.core.UiActionRunnable uiActionRunnable2 = buscadorSoloActivity.pendingAction;
                handler6.removeCallbacks(uiActionRunnable2);
                handler6.postDelayed(uiActionRunnable2, 350);
                return;
            case 6:
                BuscadorXciptvActivity buscadorXciptvActivity = (BuscadorXciptvActivity) this.target;
                View view3 = buscadorXciptvActivity.clearButton;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("borrar");
                    throw null;
                }
                if (!(editable == null || editable.length() == 0)) {
                    i = View.VISIBLE;
                }
                view3.setVisibility(i);
                Handler handler7 = buscadorXciptvActivity.mainHandler;
                app.core.UiActionRunnable uiActionRunnable3 = buscadorXciptvActivity.callback;
                handler7.removeCallbacks(uiActionRunnable3);
                handler7.postDelayed(uiActionRunnable3, 350);
                return;
            case 7:
                BuscadorXdgoActivity buscadorXdgoActivity = (BuscadorXdgoActivity) this.target;
                View view4 = buscadorXdgoActivity.clearButton;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("borrar");
                    throw null;
                }
                if (!(editable == null || editable.length() == 0)) {
                    i = View.VISIBLE;
                }
                view4.setVisibility(i);
                Handler handler8 = buscadorXdgoActivity.uiHandler;
                app.core.UiActionRunnable uiActionRunnable4 = buscadorXdgoActivity.refreshAction;
                handler8.removeCallbacks(uiActionRunnable4);
                handler8.postDelayed(uiActionRunnable4, 350);
                return;
            case 8:
                BuscarEo buscarEo = (BuscarEo) this.target;
                Handler handler9 = buscarEo.handler;
                Runnable eoSearchRunnable = buscarEo.listener;
                handler9.removeCallbacks(eoSearchRunnable);
                buscarEo.handler.postDelayed(eoSearchRunnable, 350);
                return;
            case 9:
                // Stores the text on every edit, before rescheduling, so the activity's query
                // holds the latest text even while the task is still waiting.
                if (editable != null) {
                    obj = editable.toString();
                }
                if (obj != null) {
                    str = obj;
                }
                BuscarWtActivity buscarWtActivity = (BuscarWtActivity) this.target;
                buscarWtActivity.query = str;
                Handler handler10 = buscarWtActivity.handler;
                Runnable worldTvSearchTask = buscarWtActivity.dismissRunnable;
                handler10.removeCallbacks(worldTvSearchTask);
                handler10.postDelayed(worldTvSearchTask, 350);
                return;
            case 10:
                ((StreamBrowseActivity) this.target).applyFilters();
                return;
            case 11:
                app.core.KeyNavigator keyNavigator = (KeyNavigator) this.target;
                // Edits are ignored until the navigator's finished flag is true; after that, the
                // text becomes the filter and the selection resets to index 0 before refresh and
                // clearHighlight run.
                if (keyNavigator.finished) {
                    if (editable != null) {
                        obj = editable.toString();
                    }
                    if (obj != null) {
                        str = obj;
                    }
                    keyNavigator.filter = str;
                    keyNavigator.selectedIndex = 0;
                    keyNavigator.refresh();
                    keyNavigator.clearHighlight();
                    return;
                }
                return;
            case 12:
                int i2 = ElegirMiareaActivity.INIT_MARKER;
                ((ElegirMiareaActivity) this.target).applyFilter();
                return;
            case 13:
                // Unlike mode 9, this mode trims surrounding whitespace before storing, so "  tea
                // " is stored as "tea" and input made only of spaces stores "".
                if (editable != null) {
                    String text = editable.toString();
                    if (text != null) {
                        obj = StringsKt.trim((CharSequence) text).toString();
                    }
                }
                if (obj != null) {
                    str = obj;
                }
                RejillaFlujoActivity rejillaFlujoActivity = (RejillaFlujoActivity) this.target;
                rejillaFlujoActivity.query = str;
                Handler handler11 = rejillaFlujoActivity.handler;
                // The runnable is fetched through a getter on each edit; removeCallbacks cancels a
                // pending post only if the getter returns the same Runnable object as before.
                app.core.GridRunnable gridRunnable = rejillaFlujoActivity.getDebounceRunnable();
                handler11.removeCallbacks(gridRunnable);
                handler11.postDelayed(gridRunnable, 450);
                return;
            case 14:
                SearchActivity searchActivity = (SearchActivity) this.target;
                // Steps run in order: advance the clock id, cancel any running search job, bump
                // searchVersion, then reschedule the 300 ms debounce; a null job is skipped.
                searchActivity.clock.nextId();
                Job job2 = searchActivity.searchJob;
                if (job2 != null) {
                    job2.cancel(null);
                }
                searchActivity.searchVersion++;
                Handler handler12 = searchActivity.mainHandler;
                app.core.DebounceRunnable debounceTask = searchActivity.debounceTask;
                handler12.removeCallbacks(debounceTask);
                handler12.postDelayed(debounceTask, 300);
                return;
            case 15:
                com.lantatix.canales.SearchActivity searchActivity2 = (com.lantatix.canales.SearchActivity) this.target;
                // Mirrors mode 14 for a different screen, reaching the clock, job and handler
                // through getters and counting with requestId.
                searchActivity2.getClock().nextId();
                Job job22 = searchActivity2.getSearchJob();
                if (job22 != null) {
                    job22.cancel(null);
                }
                searchActivity2.requestId++;
                Handler handler13 = searchActivity2.getMainHandler();
                app.core.DebounceRunnable debounceRunnable = searchActivity2.debounceRunnable;
                handler13.removeCallbacks(debounceRunnable);
                handler13.postDelayed(debounceRunnable, 300);
                return;
            case 16:
                SearchLiveActivity searchLiveActivity = (SearchLiveActivity) this.target;
                Handler handler14 = searchLiveActivity.mainHandler;
                // Fetched through getSearchRunnable, so the removal cancels a pending post only
                // when that getter returns the same object each time; the 250 ms wait is the
                // shortest of all modes.
                app.core.ReleaseRunnable taskRunner = searchLiveActivity.getSearchRunnable();
                handler14.removeCallbacks(taskRunner);
                searchLiveActivity.mainHandler.postDelayed(taskRunner, 250);
                return;
            default:
                int i3 = VivoMiareaActivity.STATE_IDLE;
                ((VivoMiareaActivity) this.target).refreshChannelList();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int mode = this.mode;
    }
}
