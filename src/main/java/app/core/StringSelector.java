/*
 * A one-argument function that null-checks its String argument and returns KeyResolver.resolve
 * applied to it. Every variant runs the same check and call, so the variant number never changes
 * the result.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringSelector extends Lambda implements Function1 {
    public final int variant;
    public final KeyResolver mapper;

    public StringSelector(KeyResolver mapper, int variant) {
        super(1);
        this.variant = variant;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object o) {
        KeyResolver mapper = this.mapper;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter((String) o, "it");
                break;
            case 1:
                Intrinsics.checkNotNullParameter((String) o, "it");
                break;
            case 2:
                Intrinsics.checkNotNullParameter((String) o, "it");
                break;
            default:
                Intrinsics.checkNotNullParameter((String) o, "it");
                break;
        }
        // An argument that is not a String fails with a ClassCastException.
        return mapper.resolve((String) o);
    }
}
