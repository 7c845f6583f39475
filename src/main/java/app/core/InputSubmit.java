package app.core;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * The OK/search button of a search dialog: the field's text, trimmed, goes to the callback; blank
 * text is ignored. The dialog itself is dismissed by DialogFactory.addButtons before this runs.
 */
public final class InputSubmit extends Lambda implements Function0 {
    public final EditText input;
    public final Function1 onSearch;
    public final int kind;

    public InputSubmit(EditText input, Function1 onSearch, int kind) {
        super(0);
        this.input = input;
        this.onSearch = onSearch;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        String query = StringsKt.trim(this.input.getText().toString()).toString();
        if (query.length() > 0) {
            this.onSearch.invoke(query);
        }
        return Unit.INSTANCE;
    }
}
