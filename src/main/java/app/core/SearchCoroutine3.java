/*
 * Coroutine body that searches the result list of a BuscarEl screen for the query stored in value.
 * create copies the query and the screen into a fresh instance for each run, so every invoke
 * starts a new search. The body never suspends and returns a List of the MediaFileInfo owners of
 * the matching entries.
 */
package app.core;

import com.lantatix.canales.temas.elite.BuscarEl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SearchCoroutine3 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String value;
    public final BuscarEl buscarEl;

    public SearchCoroutine3(String str, BuscarEl buscarEl, Continuation continuation) {
        super(2, continuation);
        this.value = str;
        this.buscarEl = buscarEl;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        return new SearchCoroutine3(this.value, this.buscarEl, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchCoroutine3) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Primero los resultados cuyo nombre coincide con la búsqueda completa; después los que
     * contienen todas sus palabras. Devuelve como mucho 300.
     */
    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any matching work starts.
        AppUiUtils.rethrowFailure(obj);
        ArrayList startMatches = new ArrayList();
        ArrayList tokenMatches = new ArrayList();
        // Splits on single spaces, and blank pieces from repeated spaces are dropped below. For
        // example, "a  b" yields the tokens a and b.
        Iterable<String> words = StringsKt.split(this.value, new char[]{' '}, false, 0);
        ArrayList tokens = new ArrayList();
        for (String str : words) {
            if (!StringsKt.isBlank((String) str)) {
                tokens.add(str);
            }
        }
        // allResults is cast to a list of ListenerEntry; each entry supplies a name to match and
        // an owner to return.
        for (ListenerEntry listenerEntry : (List<ListenerEntry>) this.buscarEl.allResults) {
            // This is a case-sensitive prefix test against the whole query. An entry that matches
            // it goes only to the first list, never to both.
            if (StringsKt.startsWith(listenerEntry.name, this.value, false)) {
                startMatches.add(listenerEntry.owner);
            } else {
                // A query made only of spaces has no tokens, so every entry that is not a prefix
                // match is accepted.
                boolean noTokens = tokens.isEmpty();
                MediaFileInfo mediaFileInfo = listenerEntry.owner;
                if (noTokens) {
                    tokenMatches.add(mediaFileInfo);
                } else {
                    Iterator it = tokens.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            // The first token missing from the name stops the check. The entry is
                            // added only when the iterator runs out, which means every token was
                            // found.
                            if (!StringsKt.contains(listenerEntry.name, (String) it.next(), false)) {
                                break;
                            }
                        } else {
                            tokenMatches.add(mediaFileInfo);
                            break;
                        }
                    }
                }
            }
            // The scan stops once there are 300 prefix matches, because token matches could no
            // longer reach the trimmed result. With fewer prefix matches, it runs through all
            // results.
            if (startMatches.size() >= 300) {
                break;
            }
        }
        // Prefix matches come first. For example, 120 prefix matches and 250 token matches give
        // all 120 followed by the first 180 token matches.
        return CollectionsKt.take(CollectionsKt.plus(startMatches, tokenMatches), 300);
    }
}
