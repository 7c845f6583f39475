/*
 * Handles D-pad key presses for several kinds of list item views through one View.OnKeyListener.
 * The kind field chooses which branch of onKey runs and how holder, first and second are cast.
 * Kind 0 drives a category list in LiveTvActivity: it moves between rows, jumps to the section
 * button or runs an enter action. Kinds 1 and 2 pass up and down to a ContentRow and swallow left
 * and right at the row's ends. The remaining kinds do the same for episode rows in the two
 * SeriesDetailActivity classes, where up goes to the season selector; returning true consumes the
 * key.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DpadKeyListener implements View.OnKeyListener {
    /**
     * Selects the branch in onKey and so how holder, first and second are cast; values 0 to 3 are
     * explicit and any other value takes the default episode-row branch.
     */
    public final int kind;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    /**
     * Holds the per-kind collaborators: a ResultSupplier and the LiveTvActivity for kind 0, the
     * ContentAdapter2 and its ContentRow for kinds 1 and 2, and a ContentAdapter and a
     * SeriesDetailActivity otherwise. If kind does not match these objects, the first key press
     * fails with ClassCastException.
     */
    public final Object first;
    public final Object second;

    public DpadKeyListener(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Object first, Object second, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0: {
                CategoryViewHolder holder = (CategoryViewHolder) this.holder;
                // The checkNotNullParameter calls throw if a captured object is null; the string
                // is only a label for the error.
                Intrinsics.checkNotNullParameter(holder, "$h");
                ResultSupplier entrar = (ResultSupplier) this.first;
                Intrinsics.checkNotNullParameter(entrar, "$entrar");
                LiveTvActivity activity = (LiveTvActivity) this.second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only ACTION_DOWN is handled. Key-up events pass through unconsumed.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                // This row's position in its adapter; RecyclerView.NO_POSITION (-1) is not treated
                // specially, so UP passes -1 on to RecyclerFactory.move and LEFT goes to the
                // section button.
                int pos = holder.getBindingAdapterPosition();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        // At the top row, UP leaves the list for the section button. Every other
                        // row asks for a one-step upward move, for example row 3 calls
                        // RecyclerFactory.move(list, 3, -1).
                        if (pos == 0) {
                            View boton = activity.sectionButton;
                            if (boton == null) {
                                // throwUninitializedPropertyAccessException always throws, so the
                                // throw null after it is never reached and only satisfies the
                                // compiler's flow analysis.
                                Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                                throw null;
                            }
                            boton.requestFocus();
                        } else {
                            RecyclerView lista = activity.categoryList;
                            if (lista == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("catList");
                                throw null;
                            }
                            RecyclerFactory.move(lista, pos, -1);
                        }
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        RecyclerView lista = activity.categoryList;
                        if (lista == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("catList");
                            throw null;
                        }
                        // DOWN has no boundary check here: the bottom row is handed to
                        // RecyclerFactory.move like any other row.
                        RecyclerFactory.move(lista, pos, 1);
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        // LEFT from any row below the first jumps focus to category 0, and LEFT
                        // from the first row goes to the section button, so two presses from deep
                        // in the list reach the button.
                        if (pos > 0) {
                            activity.focusCategory(0);
                        } else {
                            View boton = activity.sectionButton;
                            if (boton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                                throw null;
                            }
                            boton.requestFocus();
                        }
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        // RIGHT runs the enter action supplied at construction and always consumes
                        // the key.
                        entrar.invoke();
                        return true;
                    }
                    default:
                        // Unhandled keys return false, so the framework's default focus search
                        // still runs.
                        return false;
                }
            }
            case 1: {
                ChannelViewHolder8 holder = (ChannelViewHolder8) this.holder;
                Intrinsics.checkNotNullParameter(holder, "$h");
                ContentAdapter2 adapter = (ContentAdapter2) this.first;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ContentRow fila = (ContentRow) this.second;
                Intrinsics.checkNotNullParameter(fila, "this$1");
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                switch (keyCode) {
                    // UP and DOWN are handed to the ContentRow, which moves focus between rows;
                    // the item holder does not change focus itself.
                    case KeyEvent.KEYCODE_DPAD_UP:
                        fila.moveFocusBy(-1);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        fila.moveFocusBy(1);
                        return true;
                    // LEFT is consumed only on the first item, so focus cannot leave past the
                    // row's start; on any other item, false lets normal focus search move one item
                    // left.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return holder.getBindingAdapterPosition() == 0;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // RIGHT is consumed only on the last item. With 5 entries in
                        // FocusItems.items, position 4 equals 5 - 1 and the key is swallowed,
                        // while positions 0 to 3 let focus move right.
                        return holder.getBindingAdapterPosition() == ((FocusItems) adapter.source).items.size() - 1;
                    default:
                        return false;
                }
            }
            case 2: {
                ChannelViewHolder8 holder = (ChannelViewHolder8) this.holder;
                Intrinsics.checkNotNullParameter(holder, "$h");
                ContentAdapter2 adapter = (ContentAdapter2) this.first;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ContentRow fila = (ContentRow) this.second;
                Intrinsics.checkNotNullParameter(fila, "this$1");
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        fila.moveFocusBy(-1);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        fila.moveFocusBy(1);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return holder.getBindingAdapterPosition() == 0;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Same handling as kind 1, except that the item count comes from a
                        // MovieSection source.
                        return holder.getBindingAdapterPosition() == ((MovieSection) adapter.source).items.size() - 1;
                    default:
                        return false;
                }
            }
            case 3: {
                SeriesEpisodeHolder holder = (SeriesEpisodeHolder) this.holder;
                Intrinsics.checkNotNullParameter(holder, "$h");
                ContentAdapter adapter = (ContentAdapter) this.first;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                SeriesDetailActivity activity = (SeriesDetailActivity) this.second;
                Intrinsics.checkNotNullParameter(activity, "this$1");
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                int pos = holder.getBindingAdapterPosition();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        // UP leaves the episode row for the season selector. The child at
                        // selectedSeason gets focus if it exists and is focusable; otherwise the
                        // activity's last button does.
                        ViewGroup fila = activity.seasonRow;
                        if (fila == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("filaTemporadas");
                            throw null;
                        }

                        View child = fila.getChildAt(activity.selectedSeason);
                        View foco = child != null && child.isFocusable() ? child : null;
                        if (foco == null) {
                            foco = activity.getLastButton();
                        }
                        foco.requestFocus();
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        // DOWN is always consumed, so focus never moves below the episode row.
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        // LEFT and RIGHT are swallowed only at the first and last episode, which
                        // keeps focus inside the row; with 8 episodes, RIGHT at position 7 returns
                        // true.
                        return pos == 0;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        return pos == adapter.getItems().size() - 1;
                    }
                    default:
                        return false;
                }
            }
            // Any kind other than 0 to 3 lands here; this branch mirrors kind 3 for the other
            // SeriesDetailActivity class.
            default: {
                SeriesEpisodeHolder holder = (SeriesEpisodeHolder) this.holder;
                Intrinsics.checkNotNullParameter(holder, "$h");
                ContentAdapter adapter = (ContentAdapter) this.first;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                com.lantatix.canales.temas.netflix.SeriesDetailActivity activity = (com.lantatix.canales.temas.netflix.SeriesDetailActivity) this.second;
                Intrinsics.checkNotNullParameter(activity, "this$1");
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                int pos = holder.getBindingAdapterPosition();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        ViewGroup fila = activity.seasonRow;
                        if (fila == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("filaTemporadas");
                            throw null;
                        }

                        View child = fila.getChildAt(activity.selectedSeason);
                        View foco = null;
                        // Same fallback as kind 3 written as nested checks: a null child and a
                        // non-focusable child both end at getLastButton().
                        if (child != null) {
                            if (child.isFocusable()) {
                                foco = child;
                            }
                            if (foco == null) {
                                foco = activity.getLastButton();
                            }
                        } else {
                            foco = activity.getLastButton();
                        }
                        foco.requestFocus();
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        return pos == 0;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        return pos == adapter.getItems().size() - 1;
                    }
                    default:
                        return false;
                }
            }
        }
    }
}
