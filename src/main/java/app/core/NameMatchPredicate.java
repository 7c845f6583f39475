/*
 * Tests whether an item's name, lower-cased with Locale.ROOT, contains a query string. The kind
 * value decides whether the item is read as a VodStream or as a Series.
 */
package app.core;

import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;

import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NameMatchPredicate extends Lambda implements Function1 {
    public final String query;
    /**
     * A value of 1 casts the argument to VodStream; 0 and every other value cast it to Series.
     * Passing the wrong item type therefore throws ClassCastException.
     */
    public final int kind;

    public NameMatchPredicate(final String s, final int kind) {
        super(1);
        this.kind = kind;
        // The query is stored and compared as given and is never lower-cased, so it must already
        // be lower case. For example, the name Dark Matter becomes dark matter, which matches dark
        // but not Dark.
        this.query = s;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            default: {
                final Series series = (Series)o;
                Intrinsics.checkNotNullParameter((Object)series, "it");
                final String s = series.getName();
                final Locale root = Locale.ROOT;
                final String lowerCase = s.toLowerCase(root);
                Intrinsics.checkNotNullExpressionValue((Object)lowerCase, "toLowerCase(...)");
                // contains with ignoreCase set to false is a plain substring test, so an empty
                // query matches every name.
                return StringsKt.contains(lowerCase, query, false);
            }
            case 1: {
                final VodStream key = (VodStream)o;
                Intrinsics.checkNotNullParameter((Object)key, "it");
                final String s2 = key.getName();
                final Locale root2 = Locale.ROOT;
                final String lowerCase2 = s2.toLowerCase(root2);
                Intrinsics.checkNotNullExpressionValue((Object)lowerCase2, "toLowerCase(...)");
                return StringsKt.contains(lowerCase2, query, false);
            }
            case 0: {
                final Series key2 = (Series)o;
                Intrinsics.checkNotNullParameter((Object)key2, "it");
                final String s3 = key2.getName();
                final Locale root3 = Locale.ROOT;
                final String lowerCase3 = s3.toLowerCase(root3);
                Intrinsics.checkNotNullExpressionValue((Object)lowerCase3, "toLowerCase(...)");
                return StringsKt.contains(lowerCase3, query, false);
            }
        }
    }
}
