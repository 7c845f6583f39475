/*
 * Handles D-pad keys for views of CatalogoIboProActivity in two modes, picked by the constructor
 * used; returning true consumes the key, false lets Android's default focus movement run. Mode 0
 * handles up, left and right on an indexed list, moving focus to the back button or refreshing or
 * rewinding the content list. Mode 1 treats its indices as rows of five, sending focus to the sort
 * label from the first row and re-scrolling the categories list from the first column.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import kotlin.jvm.internal.Intrinsics;

public final class KeyHandler2 implements View.OnKeyListener {
    public final int kind;
    public final int index;
    public final CatalogoIboProActivity activity;

    /**
     * Argument order alone picks the mode: index first gives kind 1, activity first gives kind 0.
     */
    public KeyHandler2(int index, CatalogoIboProActivity catalogoIboProActivity) {
        this.kind = 1;
        this.index = index;
        this.activity = catalogoIboProActivity;
    }

    public KeyHandler2(CatalogoIboProActivity catalogoIboProActivity, int index) {
        this.kind = 0;
        this.activity = catalogoIboProActivity;
        this.index = index;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Any kind other than 0 takes the default branch.
        switch(this.kind) {
            case 0:
            {
                CatalogoIboProActivity activity = this.activity;
                int initialIndex = CatalogoIboProActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                boolean handled = false;
                // Only ACTION_DOWN is examined, so the ACTION_UP of a consumed key still returns
                // false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Up is consumed only on index 0, where focus goes to the back button.
                    // Elsewhere it falls through.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                            // Right is always consumed. A row other than lastSelected
                            // triggers a refresh, and the current row scrolls content to the start
                            // only when items exist.
                            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                handled = true;
                                if (activity.lastSelected != this.index) {
                                    activity.refreshContent(true, false);
                                } else if (!activity.currentItems.isEmpty()) {
                                    RecyclerView contentView = activity.contentView;
                                    // contentView is set later; reaching here before it is
                                    // assigned throws UninitializedPropertyAccessException.
                                    if (contentView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("rv");
                                        throw null;
                                    }
                                    RecyclerFactory.scrollToPosition(contentView, 0);
                                }
                            }
                        } else {
                            // Left is consumed without moving focus
                            handled = true;
                        }
                    } else if (this.index == 0) {
                        View backButton = activity.backButton;
                        if (backButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("atras");
                            throw null;
                        }
                        backButton.requestFocus();
                        handled = true;
                    }
                }
                return handled;
            }
            default:
            {
                CatalogoIboProActivity activity = this.activity;
                int initialIndex = CatalogoIboProActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        // Left is consumed only in the first column, e.g. indices 0, 5 and 10; the
                        // categories list is scrolled to selectedCategory but no focus is
                        // requested here.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && this.index % 5 == 0) {
                            RecyclerView categoriesView = activity.categoriesView;
                            if (categoriesView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                                throw null;
                            }
                            RecyclerFactory.scrollToPosition(categoriesView, activity.selectedCategory);
                            handled = true;
                        }
                    } else if (this.index < 5) {
                        View sortLabel = activity.sortLabel;
                        if (sortLabel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ordenar");
                            throw null;
                        }
                        sortLabel.requestFocus();
                        handled = true;
                    }
                }
                return handled;
            }
        }
    }
}
