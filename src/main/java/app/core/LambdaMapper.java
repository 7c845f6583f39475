/*
 * Maps single arguments to results through one class. kind, fixed at construction, picks a branch
 * of invoke. The branches cover string edits, Triple element picks, actor names, an image URL size
 * rewrite, number formatting and constant results.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.text.MatchResult;

/**
 * One Function1 class for 30 small functions. kind picks the branch, and each shared instance
 * fixes one kind. A wrong argument type throws ClassCastException.
 */
public final class LambdaMapper extends Lambda implements Function1 {
    /**
     * Each shared constant passes arity 1 to Lambda and fixes a kind for which invoke has a
     * branch.
     */
    public static final LambdaMapper CAPITALIZE = new LambdaMapper(1, 1);
    public static final LambdaMapper NEGATE_INT = new LambdaMapper(1, 5);
    public static final LambdaMapper COMPARABLE_VALUE = new LambdaMapper(1, 6);
    public static final LambdaMapper FALSE_STRING = new LambdaMapper(1, 7);
    public static final LambdaMapper TRIM_STRING = new LambdaMapper(1, 8);
    public static final LambdaMapper DESCRIPTOR_A = new LambdaMapper(1, 9);
    public static final LambdaMapper DESCRIPTOR_B = new LambdaMapper(1, 10);
    public static final LambdaMapper DESCRIPTOR_C = new LambdaMapper(1, 11);
    public static final LambdaMapper DESCRIPTOR_D = new LambdaMapper(1, 12);
    public static final LambdaMapper DESCRIPTOR_E = new LambdaMapper(1, 13);
    public static final LambdaMapper USER_AGENT_SUFFIX = new LambdaMapper(1, 15);
    public static final LambdaMapper CHAR_FROM_CODE = new LambdaMapper(1, 16);
    public static final LambdaMapper TRUE_VALUE = new LambdaMapper(1, 17);
    public static final LambdaMapper NULL_LONG = new LambdaMapper(1, 18);
    public static final LambdaMapper ENTRY_TO_STRING = new LambdaMapper(1, 19);
    public static final LambdaMapper HEX_BYTE = new LambdaMapper(1, 21);
    public static final LambdaMapper PREFIX_DOT = new LambdaMapper(1, 24);
    public final int kind;

    public LambdaMapper(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds with no branch, such as 2, 3, 4 or 14, reach the default and throw.
        switch (this.kind) {
            case 1: {
                String word = (String) obj;
                Intrinsics.checkNotNullParameter(word, "w");
                String upperCase = StringsKt.take(word, 1).toUpperCase(Locale.ROOT);
                // The first character is uppercased and the rest is lowercased with Locale.ROOT,
                // so "ABC" gives "Abc" and "aBC" gives "Abc".
                String lowerCase = StringsKt.drop(word, 1).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                return upperCase.concat(lowerCase);
            }
            case 5: {
                Triple triple = (Triple) obj;
                Intrinsics.checkNotNullParameter(triple, "it");
                // Negates the second element, so 3 gives -3 and a sort on this key puts larger
                // values first.
                return -((Number) triple.second).intValue();
            }
            case 6: {
                Triple triple = (Triple) obj;
                Intrinsics.checkNotNullParameter(triple, "it");
                // Returns the third element as a Comparable; a value that is not Comparable throws
                // ClassCastException.
                return (Comparable) triple.third;
            }
            case 7:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // Ignores the string's content and always gives false; a null string still fails
                // the check.
                return Boolean.FALSE;
            case 8: {
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "s");
                // Trims leading and trailing whitespace, so " abc " gives "abc".
                return StringsKt.trim(text).toString();
            }
            case 9: {
                ActorItem actor = (ActorItem) obj;
                Intrinsics.checkNotNullParameter(actor, "it");
                // Kinds 9 to 13 behave the same and each returns the actor's name.
                return actor.name;
            }
            case 10: {
                ActorItem actor = (ActorItem) obj;
                Intrinsics.checkNotNullParameter(actor, "it");
                return actor.name;
            }
            case 11: {
                ActorItem actor = (ActorItem) obj;
                Intrinsics.checkNotNullParameter(actor, "it");
                return actor.name;
            }
            case 12: {
                ActorItem actor = (ActorItem) obj;
                Intrinsics.checkNotNullParameter(actor, "it");
                return actor.name;
            }
            case 13: {
                ActorItem actor = (ActorItem) obj;
                Intrinsics.checkNotNullParameter(actor, "it");
                return actor.name;
            }
            case 15: {
                MatchResult match = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(match, "m");
                // Group 2 holds the size token and group 1 the text kept in front of it.
                String size = (String) match.getGroupValues().get(2);
                Object prefix = match.getGroupValues().get(1);
                // A size containing "_and_h" or listed in IMAGE_SIZES becomes "w780", and any
                // other size becomes "original". For example, prefix "p/" with "w300_and_h450"
                // gives "p/w780/".
                String replacement = !StringsKt.contains(size, "_and_h", false) && !CrossfadeLayout.IMAGE_SIZES.contains(size) ? "original" : "w780";
                return prefix + replacement + "/";
            }
            case 16:
                // Shifts a code point down by 127365 to get a single char.
                return String.valueOf((char) (((Number) obj).intValue() - 127365));
            case 17:
                return Boolean.TRUE;
            // The number is converted to a long and the result discarded, so only a non-Number
            // argument has an effect, a ClassCastException.
            case 18:
                ((Number) obj).longValue();
                return Unit.INSTANCE;
            case 19: {
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Joins key and value with a colon, so key "a" with value 1 gives "a:1".
                return key + ":" + value;
            }
            case 21:
                // Truncates to a byte and prints two lowercase hex digits: 10 gives "0a", -1 gives
                // "ff", and 256 becomes 0 and gives "00".
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
            case 24: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Prepends a dot, so "mp4" gives ".mp4".
                return ".".concat(it);
            }
            default:
                throw new IllegalStateException("LambdaMapper kind " + this.kind);
        }
    }
}
