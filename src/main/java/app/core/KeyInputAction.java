/*
 * Appends one typed character to the query of one of four search activities, chosen by kind. The
 * activity must be the type that matches kind, or the cast throws ClassCastException. Each branch
 * returns Unit.
 */
package app.core;

import com.lantatix.canales.temas.appletv.BuscadorAppleActivity;
import com.lantatix.canales.temas.master.BuscadorMasterActivity;
import com.lantatix.canales.temas.netflix2.SearchActivity;
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyInputAction extends Lambda implements ResultSupplier {
    public final int kind;
    public final char key;
    public final BaseActivity activity;

    public KeyInputAction(BaseActivity baseActivity, char c, int i) {
        super(0);
        this.kind = i;
        this.activity = baseActivity;
        this.key = c;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        char c = this.key;
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            // Kind 0 hands the character to BuscadorAppleActivity.appendQuery unchanged.
            case 0:
                String valueOf = String.valueOf(c);
                int i = BuscadorAppleActivity.INITIAL_FILTER;
                ((BuscadorAppleActivity) baseActivity).appendQuery(valueOf);
                return unit;
            // Kind 1 builds the new query from getQueryBuffer() plus the character, keeping its
            // case.
            case 1:
                BuscadorMasterActivity buscadorMasterActivity = (BuscadorMasterActivity) baseActivity;
                buscadorMasterActivity.setQuery(new StringBuilder(buscadorMasterActivity.getQueryBuffer()).append(c).toString());
                return unit;
            // Kind 2 lowercases the character, so 'A' typed after query "ab" sets "aba".
            case 2:
                BuscadorXuperActivity buscadorXuperActivity = (BuscadorXuperActivity) baseActivity;
                buscadorXuperActivity.setQuery(buscadorXuperActivity.query + Character.toLowerCase(c));
                return unit;
            // Any other kind appends to the SearchActivity search input field. Locale.ROOT keeps
            // the lowercase mapping independent of the device locale. The throw fires when binding
            // was never assigned.
            default:
                SearchBinding searchBinding = ((SearchActivity) baseActivity).binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                String valueOf2 = String.valueOf(c);
                String lowerCase = valueOf2.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                searchBinding.searchInput.append(lowerCase);
                return unit;
        }
    }
}
