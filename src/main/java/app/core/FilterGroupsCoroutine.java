/*
 * Suspend lambda that filters titled groups of pairs by a query and returns only the groups that
 * still have matches. Each ItemGroup's items are Pair2 entries, and an entry matches when its
 * first value contains the query, case-sensitively. The second values of the matching entries go
 * into a Pair2(title, values), and groups left with no values are dropped. For example, group "A"
 * holding ("news1", x) and ("sport", y) with query "news" becomes ("A", [x]).
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class FilterGroupsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;

    public final List groups;

    public FilterGroupsCoroutine(List list, String str, Continuation continuation) {
        super(2, continuation);
        this.groups = list;
        this.query = str;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the new continuation and runs it at once; the
        // scope is not used.
        return ((FilterGroupsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if the resumed value carries a failure, before any filtering is done.
        AppUiUtils.rethrowFailure(obj);
        List groups = this.groups;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(groups, 10));
        for (ItemGroup group : (Iterable<ItemGroup>) groups) {
            String title = group.title;
            ArrayList matches = new ArrayList();
            Iterator iterator = group.items.iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                // The last argument false makes the match case-sensitive, so "News" does not match
                // the query "news".
                if (StringsKt.contains((CharSequence) ((Pair2) next).first, this.query, false)) {
                    matches.add(next);
                }
            }
            ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(matches, 10));
            for (Object match : matches) {
                entries.add(((Pair2) match).second);
            }
            // Every group is added here, even an empty one; the pass below removes the empty ones.
            arrayList.add(new Pair2(title, entries));
        }
        ArrayList list = new ArrayList();
        for (Object next : arrayList) {
            if (!((Collection) ((Pair2) next).second).isEmpty()) {
                list.add(next);
            }
        }
        return list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final List group = this.groups;
        final String str = this.query;
        final FilterGroupsCoroutine filterGroupsCoroutine = new FilterGroupsCoroutine(group, str, continuation);
        return filterGroupsCoroutine;
    }
}
