/*
 * Wraps one of four actions on the search activity as a function that takes no arguments, and
 * mode, fixed at construction, picks which action runs. Modes 0 and 2 call selectItem(0) and move
 * focus to the search field only when that call returns false. Mode 1 always focuses the field.
 * Any other mode clears the catalog and channel caches and then runs the search again with the
 * field's current text.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchFocusAction extends Lambda implements ResultSupplier {
    public final int mode;
    public final BuscadorXdgoActivity activity;

    public SearchFocusAction(BuscadorXdgoActivity activity, int mode) {
        // super(0) gives the lambda an arity of zero, which matches invoke taking no arguments.
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Mode 0 returns Boolean.TRUE, while modes 1 and 2 return Unit.INSTANCE. Callers that read the
            // result rely on this difference.
            case 0: {
                int i = BuscadorXdgoActivity.NO_FLAG;
                BuscadorXdgoActivity act = this.activity;
                // Focus falls back to the search field only when selectItem(0) returns false.
                if (!act.selectItem(0)) {
                    View view = act.searchField;
                    // If searchField was never set, this throws an exception that names the
                    // property campo instead of a plain NullPointerException. The throw null after
                    // it is never reached.
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("campo");
                        throw null;
                    }
                    view.requestFocus();
                }
                return Boolean.TRUE;
            }
            case 1: {
                View view = this.activity.searchField;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
                view.requestFocus();
                return Unit.INSTANCE;
            }
            // Runs the same steps as mode 0 and differs only in the value it returns.
            case 2: {
                int i = BuscadorXdgoActivity.NO_FLAG;
                BuscadorXdgoActivity act = this.activity;
                if (!act.selectItem(0)) {
                    View view = act.searchField;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("campo");
                        throw null;
                    }
                    view.requestFocus();
                }
                return Unit.INSTANCE;
            }
            // Every mode other than 0, 1 and 2 comes here, negative values included.
            default: {
                CatalogRepository4 catalogRepository = CatalogRepository4.INSTANCE;
                // Both cached collections are set to null before search runs, so the search call
                // starts with no cached catalog or channel data.
                catalogRepository.setCachedCatalog(null);
                ChannelRepository3 channelRepository = ChannelRepository3.Companion.getInstance();
                ChannelRepository3.Companion.setCache(null);
                BuscadorXdgoActivity act = this.activity;
                EditText searchField = act.searchField;
                if (searchField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
                // The query is read from the field when the action runs, after both caches have
                // been cleared, not when the action was created.
                act.search(searchField.getText().toString());
                return Unit.INSTANCE;
            }
        }
    }
}
