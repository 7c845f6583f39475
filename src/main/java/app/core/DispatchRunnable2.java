/*
 * Performs one UI or session action as a Runnable, picked by kind, using target, payload and an
 * int argument stored at construction. The actions are showing an agenda page, selecting a series
 * season, moving a row's start margin, sending a "fin" session call, or focusing a list item. Both
 * constructors fill the same four fields. Any throwable escaping the action is rethrown unchanged,
 * checked ones included.
 */
package app.core;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.appletv.FichaSerieApple;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.lantatix.canales.temas.original.AgendaPaginaEo;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Page, season, margin, result code or adapter position, depending on kind.
     */
    public final int argument;
    /**
     * Second object, whose type depends on kind: a page Integer, the series screen, the home
     * screen, a code string or the RecyclerView.
     */
    public final Object payload;

    public DispatchRunnable2(Object target,  int argument,  Object payload , int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Fills the same fields as the constructor above; only the parameter order differs.
     */
    public DispatchRunnable2(Object target,  Object payload,  int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                // Shows the page given by payload, with argument as the second parameter and 0 as
                // the third.
                case 0: {
                    AgendaPaginaEo agenda = (AgendaPaginaEo) this.target;
                    Intrinsics.checkNotNullParameter(agenda, "this$0");
                    agenda.showPage((Integer) this.payload, this.argument, 0);
                    return;
                }
                // Here target is the watched view and payload is the series screen. Focus is
                // checked when this runs, so the season changes only if the view still holds focus
                // at that point.
                case 3: {
                    FichaSerieApple series = (FichaSerieApple) this.payload;
                    Intrinsics.checkNotNullParameter(series, "this$0");
                    if (((View) this.target).hasFocus()) {
                        series.selectSeason(this.argument);
                    }
                    return;
                }
                // Setting the margin only edits the params object. Passing it back through
                // setLayoutParams is what makes the new margin apply in layout.
                case 5: {
                    ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) this.target;
                    Intrinsics.checkNotNullParameter(params, "$lp");
                    HomeScreen2 screen = (HomeScreen2) this.payload;
                    Intrinsics.checkNotNullParameter(screen, "this$0");
                    params.setMarginStart(this.argument);
                    View scroll = screen.rowScroll;
                    if (scroll == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scroll");
                        throw null;
                    }
                    scroll.setLayoutParams(params);
                    return;
                }
                // Sends {"codigo": code, "r": argument} as a "fin" call with 5000 as the last
                // argument. JSONObject.put can throw the checked JSONException, which run rethrows
                // unchanged.
                case 7: {
                    SalaSocketSession session = (SalaSocketSession) this.target;
                    Intrinsics.checkNotNullParameter(session, "this$0");
                    String code = (String) this.payload;
                    Intrinsics.checkNotNullParameter(code, "$c");
                    JSONObject message = new JSONObject().put("codigo", code).put("r", this.argument);
                    Intrinsics.checkNotNullExpressionValue(message, "put(...)");
                    session.callApi("fin", message, 5000);
                    return;
                }
                // Clears the activity's pending focus request when its second component equals
                // this position. It then focuses the item view if that position has a bound
                // holder; a position that is not laid out gets no focus.
                case 8: {
                    VivoFacilActivity activity = (VivoFacilActivity) this.target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    RecyclerView recyclerView = (RecyclerView) this.payload;
                    Intrinsics.checkNotNullParameter(recyclerView, "$rv");
                    kotlin.Pair pending = activity.pendingFocus;
                    int position = this.argument;
                    if (pending != null && ((Number) pending.getSecond()).intValue() == position) {
                        activity.pendingFocus = null;
                    }
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        if (itemView != null) {
                            itemView.requestFocus();
                        }
                    }
                    return;
                }
                // Any other kind repeats kind 8's focus handling.
                default: {
                    com.lantatix.canales.temas.netflix2.VivoFacilActivity activity =
                            (com.lantatix.canales.temas.netflix2.VivoFacilActivity) this.target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    RecyclerView recyclerView = (RecyclerView) this.payload;
                    Intrinsics.checkNotNullParameter(recyclerView, "$rv");
                    kotlin.Pair pending = activity.pendingFocus;
                    int position = this.argument;
                    if (pending != null && ((Number) pending.getSecond()).intValue() == position) {
                        activity.pendingFocus = null;
                    }
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        if (itemView != null) {
                            itemView.requestFocus();
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Unchecked exceptions and errors pass through as they are; nothing is wrapped or
            // logged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
