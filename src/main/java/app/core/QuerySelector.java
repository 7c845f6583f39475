package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * First sort key of the search results: how well a search entry (the item paired with its
 * normalized lower-case title) matches the query. 0 when the title starts with the query, 1 when a
 * later word of it does, 2 when the query is only found inside a word.
 */
public final class QuerySelector extends Lambda implements Function1 {
    public final String query;
    public final int kind;

    public QuerySelector(String query, int kind) {
        super(1);
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        Pair2 pair2 = (Pair2) object;
        Intrinsics.checkNotNullParameter(pair2, "it");
        String title = (String) pair2.second;
        if (StringsKt.startsWith(title, this.query, false)) {
            return 0;
        }
        return StringsKt.contains(title, " " + this.query, false) ? 1 : 2;
    }
}
