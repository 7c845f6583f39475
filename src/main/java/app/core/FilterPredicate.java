/*
 * One-argument function whose behaviour is picked by kind. Kinds 0 and 1 test whether a pair's
 * second string contains every string in values. Kind 2 tests whether a JSON object's "j" number
 * is among values. Any other kind treats the argument as an index and runs the action stored in
 * that values entry. The values list is stored as the caller passed it, so later changes to that
 * list show up in later calls.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class FilterPredicate extends Lambda implements Function1 {
    public final int kind;
    public final List values;

    public FilterPredicate(int i, ArrayList arrayList) {
        super(1);
        this.kind = i;
        this.values = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean matches;
        switch (this.kind) {
            case 0:
                Pair2 pair2 = (Pair2) obj;
                Intrinsics.checkNotNullParameter(pair2, "<name for destructuring parameter 0>");
                String text = (String) pair2.second;
                Iterable iterable = this.values;
                matches = true;
                // An empty values collection skips the loop and leaves matches true, so every text
                // is accepted.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // The substring test is case-sensitive, and the first missing value ends
                        // the loop with false. For example, values ["ab", "x"] checked against
                        // "abc" give false because "x" is absent.
                        if (!StringsKt.contains(text, (String) it.next(), false)) {
                            matches = false;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(matches);
            // Same all-values substring test as kind 0.
            case 1:
                Pair2 pair22 = (Pair2) obj;
                Intrinsics.checkNotNullParameter(pair22, "<name for destructuring parameter 0>");
                String text2 = (String) pair22.second;
                Iterable iterable2 = this.values;
                matches = true;
                if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        if (!StringsKt.contains(text2, (String) it2.next(), false)) {
                            matches = false;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(matches);
            case 2:
                final JSONObject jSONObject = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(jSONObject, "it");
                // A missing or non-integer "j" falls back to -1, which matches only if values
                // holds -1.
                final int optValue = jSONObject.optInt("j", -1);
                return Boolean.valueOf(this.values.contains(Integer.valueOf(optValue)));
            // The argument must be a Number index inside values, and that entry must be a Pair2
            // whose second is a ResultSupplier; otherwise a cast or index exception is thrown.
            default:
                ((ResultSupplier) ((Pair2) this.values.get(((Number) obj).intValue())).second).invoke();
                return Unit.INSTANCE;
        }
    }
}
