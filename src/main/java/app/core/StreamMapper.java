/*
 * One Lambda class serves as many small single-argument functions, and kind, fixed by each static
 * constant, picks the branch invoke runs. The branches cover regex matches on strings, predicates
 * that accept anything of their type, and an identity check against
 * CatalogoSoloActivity.placeholderRow. Others extract category names, build URL-encoded query
 * fragments, make a backdrop layout from a Context, or join a ParsedRule's key and signature.
 * invoke casts its argument to the type its branch expects, so another type throws, and every
 * Throwable leaves unchanged through sneakyThrow.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import android.content.Context;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.SeriesCategory;
import com.lantatix.canales.model.VodCategory;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;

import java.net.URLEncoder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

public final class StreamMapper extends Lambda implements Function1 {
    /**
     * Constant names are labels only; the kind number in each call is what picks the branch in
     * invoke.
     */
    public static final StreamMapper DOCU_MATCH = new StreamMapper(1, 0);
    public static final StreamMapper DOCUMENTARY_MATCH = new StreamMapper(1, 1);
    public static final StreamMapper ACCEPT_STRING_2 = new StreamMapper(1, 2);
    public static final StreamMapper ACCEPT_STRING_3 = new StreamMapper(1, 3);
    public static final StreamMapper ACCEPT_STRING_4 = new StreamMapper(1, 4);
    public static final StreamMapper ACCEPT_STRING_5 = new StreamMapper(1, 5);
    public static final StreamMapper ACCEPT_STRING_6 = new StreamMapper(1, 6);
    public static final StreamMapper ACCEPT_STRING_7 = new StreamMapper(1, 7);
    public static final StreamMapper ACCEPT_STRING_8 = new StreamMapper(1, 8);
    public static final StreamMapper ACCEPT_STRING_9 = new StreamMapper(1, 9);
    public static final StreamMapper REJECT_LIVE_STREAM = new StreamMapper(1, 10);
    public static final StreamMapper NULL_DESCRIPTOR_1 = new StreamMapper(1, 11);
    public static final StreamMapper NULL_DESCRIPTOR_2 = new StreamMapper(1, 12);
    public static final StreamMapper NULL_DESCRIPTOR_3 = new StreamMapper(1, 13);
    public static final StreamMapper VOD_STREAM_CHECK = new StreamMapper(1, 14);
    public static final StreamMapper SERIES_CHECK = new StreamMapper(1, 15);
    public static final StreamMapper VOD_CATEGORY_NAME = new StreamMapper(1, 16);
    public static final StreamMapper SERIES_CATEGORY_NAME = new StreamMapper(1, 17);
    public static final StreamMapper VOD_CATEGORY_NAME_2 = new StreamMapper(1, 18);
    public static final StreamMapper SERIES_CATEGORY_NAME_2 = new StreamMapper(1, 19);
    public static final StreamMapper INT_VALUE = new StreamMapper(1, 20);
    public static final StreamMapper SNAPSHOT_LIST_TO_LIST = new StreamMapper(1, 21);
    public static final StreamMapper COPY_CHANNEL_LIST = new StreamMapper(1, 22);
    public static final StreamMapper ENCODE_AMP_N = new StreamMapper(1, 23);
    public static final StreamMapper ENCODE_A = new StreamMapper(1, 24);
    public static final StreamMapper ENCODE_SPACES = new StreamMapper(1, 25);
    public static final StreamMapper ENCODE_SPACES_2 = new StreamMapper(1, 26);
    public static final StreamMapper AS_CONTENT_ITEM = new StreamMapper(1, 27);
    public static final StreamMapper BACKDROP_LAYOUT = new StreamMapper(1, 28);
    public static final StreamMapper ADDRESS_STRING = new StreamMapper(1, 29);
    /**
     * Branch selector for invoke, fixed at construction.
     */
    public final int kind;

    /**
     * arity goes to Lambda; every constant here uses 1.
     */
    public StreamMapper(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch runs inside this try, so any error, cast failures included, leaves through
        // the catch below.
        try {
            switch (this.kind) {
                case 0:
                    // Kinds 0 and 1 differ only in which regex they test: CatalogLoader8's docu
                    // pattern or SectionBuilder.documentaryPattern.
                    String it = (String) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    // containsMatchIn succeeds when any part of the string matches, not only the
                    // whole string.
                    return Boolean.valueOf(CatalogLoader8.Companion.getDocuPattern().containsMatchIn(it));
                case 1:
                    String it2 = (String) obj;
                    Intrinsics.checkNotNullParameter(it2, "it");
                    return Boolean.valueOf(SectionBuilder.documentaryPattern.containsMatchIn(it2));
                case 2:
                    // Kind 2, like 3 and 5 to 9, only null-checks the string and then returns TRUE
                    // for any input.
                    Intrinsics.checkNotNullParameter((String) obj, "it");
                    return Boolean.TRUE;
                case 3:
                    Intrinsics.checkNotNullParameter((String) obj, "it");
                    return Boolean.TRUE;
                case 4:
                    CatalogItem5 it3 = (CatalogItem5) obj;
                    Intrinsics.checkNotNullParameter(it3, "it");
                    // Compares by reference, not equals, and returns an Integer: 0 for the
                    // placeholder row itself, 1 for any other item.
                    return it3 == CatalogoSoloActivity.placeholderRow ? 0 : 1;
                case 5:
                    Intrinsics.checkNotNullParameter((String) obj, "it");
                    return Boolean.TRUE;
                case 6:
                    Intrinsics.checkNotNullParameter((String) obj, "it");
                    return Boolean.TRUE;
                case 7:
                    Intrinsics.checkNotNullParameter((String) obj, "it");
                    return Boolean.TRUE;
                case 8:
                    Intrinsics.checkNotNullParameter((String) obj, "it");
                    return Boolean.TRUE;
                case 9:
                    Intrinsics.checkNotNullParameter((String) obj, "it");
                    return Boolean.TRUE;
                case 10:
                    // Rejects every LiveStream regardless of its content.
                    Intrinsics.checkNotNullParameter((LiveStream) obj, "it");
                    return Boolean.FALSE;
                case 11:
                    // Kinds 11 to 13 accept a FunctionDescriptor and always return null.
                    Intrinsics.checkNotNullParameter((FunctionDescriptor) obj, "$this$null");
                    return null;
                case 12:
                    Intrinsics.checkNotNullParameter((FunctionDescriptor) obj, "$this$null");
                    return null;
                case 13:
                    Intrinsics.checkNotNullParameter((FunctionDescriptor) obj, "$this$null");
                    return null;
                case 14:
                    // No-op consumers: after the null check they return Unit.INSTANCE.
                    Intrinsics.checkNotNullParameter((VodStream) obj, "it");
                    return Unit.INSTANCE;
                case 15:
                    Intrinsics.checkNotNullParameter((Series) obj, "it");
                    return Unit.INSTANCE;
                case 16:
                    VodCategory it4 = (VodCategory) obj;
                    Intrinsics.checkNotNullParameter(it4, "it");
                    // Kinds 16 to 19 map a category to its name; 16 and 18 do the same for
                    // VodCategory, and 17 and 19 for SeriesCategory.
                    return it4.getCategoryName();
                case 17:
                    SeriesCategory it5 = (SeriesCategory) obj;
                    Intrinsics.checkNotNullParameter(it5, "it");
                    return it5.getCategoryName();
                case 18:
                    VodCategory it6 = (VodCategory) obj;
                    Intrinsics.checkNotNullParameter(it6, "it");
                    return it6.getCategoryName();
                case 19:
                    SeriesCategory it7 = (SeriesCategory) obj;
                    Intrinsics.checkNotNullParameter(it7, "it");
                    return it7.getCategoryName();
                case 20:
                    ((Number) obj).intValue();
                    return Unit.INSTANCE;
                case 22:
                    Annotations channels = (Annotations) obj;
                    Intrinsics.checkNotNullParameter(channels, "it");
                    // Copies the Annotations iterable into a new List.
                    return CollectionsKt.toList(channels);
                case 23:
                    String it8 = (String) obj;
                    Intrinsics.checkNotNullParameter(it8, "it");
                    // URLEncoder uses form encoding, so a space becomes +; e.g. "Mi Canal" yields
                    // "&n=Mi+Canal".
                    return StringUtils3.concat("&n=", URLEncoder.encode(it8, "UTF-8"));
                case 24:
                    String it9 = (String) obj;
                    Intrinsics.checkNotNullParameter(it9, "it");
                    // Same encoding with an "a=" prefix and no leading ampersand, e.g. "x y"
                    // becomes "a=x+y".
                    return StringUtils3.concat("a=", URLEncoder.encode(it9, "UTF-8"));
                case 25:
                    String it10 = (String) obj;
                    Intrinsics.checkNotNullParameter(it10, "it");
                    String encode = URLEncoder.encode(it10, "UTF-8");
                    Intrinsics.checkNotNullExpressionValue(encode, "encode(...)");
                    // Turns the form-encoded + for spaces into %20; a literal plus was already
                    // encoded as %2B and is untouched, e.g. "c++ tv" becomes "c%2B%2B%20tv".
                    return StringsKt.replace(encode, "+", "%20", false);
                case 26:
                    String it11 = (String) obj;
                    Intrinsics.checkNotNullParameter(it11, "it");
                    String encode2 = URLEncoder.encode(it11, "UTF-8");
                    Intrinsics.checkNotNullExpressionValue(encode2, "encode(...)");
                    return StringsKt.replace(encode2, "+", "%20", false);
                case 28:
                    Context it12 = (Context) obj;
                    Intrinsics.checkNotNullParameter(it12, "it");
                    Regex pattern = CrossfadeLayout.IMAGE_URL_PATTERN;
                    int[] iArr = ColorPalettes.darkBlueGradient;
                    // The backdrop gets the first two colors of ColorPalettes.darkBlueGradient and
                    // null as its second argument.
                    return StreamFactory.buildBackdropLayout(it12, null, iArr[0], iArr[1]);
                default:
                    ParsedRule address = (ParsedRule) obj;
                    // Any kind without its own case reaches this branch, so its argument must be a
                    // ParsedRule.
                    Intrinsics.checkNotNullParameter(address, "it");
                    // Source key and signature are joined with no separator (as StreamFieldMapper 0).
                    return StringUtils3.builder(address.j.key()).append(address.firma).toString();
            }
        } catch (Throwable error) {
            // URLEncoder's checked exception passes through unchanged
            throw sneakyThrow(error);
        }
    }

    /**
     * Rethrows any Throwable without wrapping. The compiler infers E as unchecked at the call
     * site, and the cast to E is erased at runtime, so checked exceptions escape invoke even
     * though it declares none. The RuntimeException return type exists only so callers can write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable error) throws E {
        throw (E) error;
    }
}
