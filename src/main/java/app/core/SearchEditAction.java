/*
 * Zero-argument callback bound to a SearchActivity: action 0 appends a space to the search input,
 * and any other action deletes its last character. Both paths throw when the activity's binding
 * has not been set yet.
 */
package app.core;

import android.text.Editable;

import com.lantatix.canales.temas.netflix2.SearchActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchEditAction extends Lambda implements ResultSupplier {
    public final int action;
    public final SearchActivity activity;

    public SearchEditAction(SearchActivity activity, int i) {
        super(0);
        this.action = i;
        this.activity = activity;
    }

    @Override // app.core.ResultSupplier
    public final Object invoke() {
        switch (this.action) {
            case 0:
                SearchActivity searchActivity = this.activity;
                SearchBinding searchBinding2 = searchActivity.binding;
                if (searchBinding2 != null) {
                    searchBinding2.searchInput.append(" ");
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            default:
                SearchActivity searchActivity2 = this.activity;
                SearchBinding searchBinding3 = searchActivity2.binding;
                if (searchBinding3 != null) {
                    Editable text = searchBinding3.searchInput.getText();
                    Intrinsics.checkNotNull(text);
                    // Empty text is left alone; for "abc" the range 2 to 3 is deleted, leaving
                    // "ab".
                    if (text.length() > 0) {
                        text.delete(text.length() - 1, text.length());
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
        }
    }
}
