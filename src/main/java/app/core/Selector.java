/*
 * Bundles thirty shared one-argument functions into one class, each picked by kind: sort keys,
 * filters and small converters for catalog items, pairs and category strings. Each call casts its
 * argument to the type its kind expects, and most kinds reject null through Kotlin's parameter
 * check. A wrong argument type fails with ClassCastException. Filter kinds return Boolean and
 * ranking kinds return Integer values to order by. Kinds without a case of their own fall through
 * to a documentary-pattern test.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

public final class Selector extends Lambda implements Function1 {
    /**
     * Shared instances, one per kind from 0 to 29. All have arity 1.
     */
    public static final Selector KIND_0 = new Selector(1, 0);
    public static final Selector KIND_1 = new Selector(1, 1);
    public static final Selector KIND_2 = new Selector(1, 2);
    public static final Selector KIND_3 = new Selector(1, 3);
    public static final Selector KIND_4 = new Selector(1, 4);
    public static final Selector KIND_5 = new Selector(1, 5);
    public static final Selector KIND_6 = new Selector(1, 6);
    public static final Selector KIND_7 = new Selector(1, 7);
    public static final Selector KIND_8 = new Selector(1, 8);
    public static final Selector KIND_9 = new Selector(1, 9);
    public static final Selector KIND_10 = new Selector(1, 10);
    public static final Selector KIND_11 = new Selector(1, 11);
    public static final Selector KIND_12 = new Selector(1, 12);
    public static final Selector KIND_13 = new Selector(1, 13);
    public static final Selector KIND_14 = new Selector(1, 14);
    public static final Selector KIND_15 = new Selector(1, 15);
    public static final Selector KIND_16 = new Selector(1, 16);
    public static final Selector KIND_17 = new Selector(1, 17);
    public static final Selector KIND_18 = new Selector(1, 18);
    public static final Selector KIND_19 = new Selector(1, 19);
    public static final Selector KIND_20 = new Selector(1, 20);
    public static final Selector KIND_21 = new Selector(1, 21);
    public static final Selector KIND_22 = new Selector(1, 22);
    public static final Selector KIND_23 = new Selector(1, 23);
    public static final Selector KIND_24 = new Selector(1, 24);
    public static final Selector KIND_25 = new Selector(1, 25);
    public static final Selector KIND_26 = new Selector(1, 26);
    public static final Selector KIND_27 = new Selector(1, 27);
    public static final Selector KIND_28 = new Selector(1, 28);
    public static final Selector KIND_29 = new Selector(1, 29);
    public final int kind;

    /**
     * arity is passed to Lambda. kind alone decides what invoke computes.
     */
    public Selector(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        int result;
        switch (this.kind) {
            case 0: {
                // Returns Integer 1 for a FileEntry whose id is 2, and 0 otherwise.
                FileEntry fileEntry = (FileEntry) object;
                Intrinsics.checkNotNullParameter(fileEntry, "it");
                int n = fileEntry.id;
                result = n == 2 ? 1 : 0;
                return result;
            }
            case 1: {
                Pair2 pair2 = (Pair2) object;
                Intrinsics.checkNotNullParameter(pair2, "it");
                // The key comes from the CatalogItem in the pair's first slot. The second slot is
                // ignored.
                return ((CatalogItem) pair2.first).kind;
            }
            case 2: {
                Pair2 pair2 = (Pair2) object;
                Intrinsics.checkNotNullParameter(pair2, "it");
                // Negates the rating so that ascending order puts higher ratings first. For
                // example, ratings 8 and 5 give -8, which comes before -5.
                return -((CatalogItem) pair2.first).rating;
            }
            case 3: {
                Pair2 pair2 = (Pair2) object;
                Intrinsics.checkNotNullParameter(pair2, "it");
                return (CatalogItem) pair2.first;
            }
            case 4: {
                // Returns 1 when the value is a String and 0 for any other non-null type.
                Intrinsics.checkNotNullParameter(object, "it");
                result = object instanceof String ? 1 : 0;
                return result;
            }
            case 8: {
                Context context = (Context) object;
                Intrinsics.checkNotNullParameter(context, "it");
                // Falls back to the platform bold typeface when getFont returns null, so this kind
                // never returns null.
                Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, com.ziontv.tv.R.font.n2_anton);
                if (typeface == null) {
                    typeface = Typeface.DEFAULT_BOLD;
                    Intrinsics.checkNotNullExpressionValue(typeface, "DEFAULT_BOLD");
                }
                return typeface;
            }
            case 9: {
                ((Number) object).intValue();
                return Unit.INSTANCE;
            }
            case 10: {
                String string = (String) object;
                Intrinsics.checkNotNullParameter(string, "it");
                // Kinds 10 and 11 both report whether animeRegex matches anywhere in the string.
                // The match need not cover the whole string.
                return CatalogLoader4.animeRegex.containsMatchIn(string);
            }
            case 11: {
                String string = (String) object;
                Intrinsics.checkNotNullParameter(string, "it");
                return CatalogLoader4.animeRegex.containsMatchIn(string);
            }
            case 12: {
                Intrinsics.checkNotNullParameter((String) object, "it");
                // Kinds 12, 17 and 18 accept every non-null string.
                return Boolean.TRUE;
            }
            case 13: {
                // Returns 1 for a negative number, and 0 for zero or a positive one.
                int n = ((Number) object).intValue();
                int n2 = 0;
                result = n < 0 ? 1 : n2;
                return result;
            }
            case 14: {
                CategoryGroup4 categoryGroup4 = (CategoryGroup4) object;
                Intrinsics.checkNotNullParameter(categoryGroup4, "it");
                // Compares by identity with the shared empty row from CatalogoKaiActivity. That
                // row gives 0 and any other group gives 1.
                result = categoryGroup4 == CatalogoKaiActivity.Companion.getFilaVacia() ? 0 : 1;
                return result;
            }
            case 15: {
                MasterItem masterItem = (MasterItem) object;
                Intrinsics.checkNotNullParameter(masterItem, "it");
                int n = masterItem.type;
                // Returns 1 for a MasterItem of type 2, and 0 otherwise.
                result = n == 2 ? 1 : 0;
                return result;
            }
            case 16: {
                String string = (String) object;
                Intrinsics.checkNotNullParameter(string, "it");
                // matches requires the whole string to fit kidsPattern, unlike the containsMatchIn
                // tests. Kind 21 repeats this check.
                return PatternHolder.kidsPattern.matches(string);
            }
            case 17: {
                Intrinsics.checkNotNullParameter((String) object, "it");
                return Boolean.TRUE;
            }
            case 18: {
                Intrinsics.checkNotNullParameter((String) object, "it");
                return Boolean.TRUE;
            }
            case 19: {
                String string = (String) object;
                Intrinsics.checkNotNullParameter(string, "it");
                // Whole-string match against extraRegex.
                return CategoryPatterns.extraRegex.matches(string);
            }
            case 20: {
                object = (String) object;
                Intrinsics.checkNotNullParameter(object, "it");
                // True only when the whole string matches seriesRegex and documentaryPattern
                // occurs nowhere in it. A series-shaped name that also contains a documentary
                // match is rejected.
                Regex regex = CategoryPatterns.seriesRegex;
                if (!regex.matches((CharSequence) object)) return false;
                regex = SectionBuilder.documentaryPattern;
                if (!regex.containsMatchIn((CharSequence) object)) return true;
                return false;
            }
            case 21: {
                String string = (String) object;
                Intrinsics.checkNotNullParameter(string, "it");
                return PatternHolder.kidsPattern.matches(string);
            }
            case 22: {
                String string = (String) object;
                Intrinsics.checkNotNullParameter(string, "it");
                // Substring search with the pattern obtained from CatalogLoader8.
                return CatalogLoader8.Companion.getUhdPattern().containsMatchIn(string);
            }
            case 23: {
                String string = (String) object;
                Intrinsics.checkNotNullParameter(string, "it");
                // Maps a group label to a rank: "0-9" gives 0, "#" gives 2, and every other label
                // gives 1. The hash codes 47580 and 35 belong to those two strings and only choose
                // the branch. equals confirms the match, so another string with the same hash
                // still gets 1. Ascending order therefore puts "0-9" first and "#" last.
                int n = string.hashCode();
                result = n != 35 ? (n != 47580 ? 1 : (string.equals("0-9") ? 0 : 1)) : (string.equals("#") ? 2 : 1);
                return result;
            }
            case 24: {
                object = (String) object;
                Intrinsics.checkNotNullParameter(object, "it");
                // Returns the non-null string unchanged.
                return object;
            }
            case 25: {
                MasterItem masterItem = (MasterItem) object;
                Intrinsics.checkNotNullParameter(masterItem, "it");
                int n = masterItem.year;
                // A missing year (zero or negative) becomes 9999, so ascending order places it
                // after every real year. For example, 0 becomes 9999 and 1998 stays 1998.
                result = n <= 0 ? 9999 : n;
                return result;
            }
            case 26: {
                MasterItem masterItem = (MasterItem) object;
                Intrinsics.checkNotNullParameter(masterItem, "it");
                // Returns the item's title unchanged.
                return masterItem.title;
            }
            case 27: {
                String string = (String) object;
                Intrinsics.checkNotNullParameter(string, "it");
                // Case-sensitive substring test: true if the string contains SAGA, COLECC or
                // COLLECTION. A mixed-case "Saga" does not count.
                return kotlin.text.StringsKt.contains(string, "SAGA", false) || kotlin.text.StringsKt.contains(string, "COLECC", false) || kotlin.text.StringsKt.contains(string, "COLLECTION", false);
            }
            case 28: {
                object = (String) object;
                Intrinsics.checkNotNullParameter(object, "it");
                // Substring search with CatalogLoader8's documentary pattern.
                return CatalogLoader8.Companion.getDocuPattern().containsMatchIn((CharSequence) object);
            }
        }
        // Only kinds with no case above reach this point: 5, 6, 7 and 29. They get a substring
        // search with SectionBuilder.documentaryPattern.
        object = (String) object;
        Intrinsics.checkNotNullParameter(object, "it");
        return SectionBuilder.documentaryPattern.containsMatchIn((CharSequence) object);
    }
}
