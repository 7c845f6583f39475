/*
 * Bundles twenty-seven single-argument functions into one class: each static instance stores a
 * family number, and invoke switches on that number to decide what to do with its argument. The
 * families project ids or search results out of catalogue models, fetch primitive types from
 * Kotlin built-ins, and rewrite regex matches. Others turn map entries into strings or sort keys,
 * test for null, return the argument unchanged, or switch the app language. Callers must pass the
 * argument type the chosen family casts to, otherwise invoke throws ClassCastException.
 */
package app.core;

import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.SeriesCategory;
import com.lantatix.canales.model.VodCategory;
import com.lantatix.canales.model.VodStream;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// One-argument lambdas, selected by family.
public final class FilterFunction extends Lambda implements Function1 {
    public static final FilterFunction liveStreamAllowed = new FilterFunction(1, 0);
    public static final FilterFunction liveCategoryId = new FilterFunction(1, 1);
    public static final FilterFunction vodCategoryId = new FilterFunction(1, 2);
    public static final FilterFunction seriesCategoryId = new FilterFunction(1, 3);
    public static final FilterFunction booleanType = new FilterFunction(1, 4);
    public static final FilterFunction intType = new FilterFunction(1, 5);
    public static final FilterFunction unitType = new FilterFunction(1, 6);
    public static final FilterFunction discLabel = new FilterFunction(1, 7);
    public static final FilterFunction classDescription = new FilterFunction(1, 8);
    public static final FilterFunction redecodeUtf8 = new FilterFunction(1, 9);
    public static final FilterFunction vodToItem = new FilterFunction(1, 10);
    public static final FilterFunction seriesToItem = new FilterFunction(1, 11);
    public static final FilterFunction vodToItem2 = new FilterFunction(1, 12);
    public static final FilterFunction seriesToItem2 = new FilterFunction(1, 13);
    public static final FilterFunction entryToString = new FilterFunction(1, 14);
    public static final FilterFunction sequenceIterator = new FilterFunction(1, 15);
    public static final FilterFunction noop16 = new FilterFunction(1, 16);
    public static final FilterFunction noop17 = new FilterFunction(1, 17);
    public static final FilterFunction isNull = new FilterFunction(1, 18);
    public static final FilterFunction holderValue = new FilterFunction(1, 19);
    public static final FilterFunction holderValue2 = new FilterFunction(1, 20);
    public static final FilterFunction entryKeyAsInt = new FilterFunction(1, 21);
    public static final FilterFunction entryKeyAsInt2 = new FilterFunction(1, 22);
    public static final FilterFunction entryKey = new FilterFunction(1, 23);
    public static final FilterFunction entryKey2 = new FilterFunction(1, 24);
    public static final FilterFunction setLocaleByIndex = new FilterFunction(1, 25);
    public static final FilterFunction toTypeDescriptor = new FilterFunction(1, 26);
    /**
     * Selects the branch in invoke; values outside 0 to 26 fall through the switch and return the
     * argument unchanged.
     */
    public final int family;

    public FilterFunction(int arity, int family) {

        // Arity is forwarded to Lambda; every shared instance passes 1.
        super(arity);
        this.family = family;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.family) {
            case 0:
                {
                    LiveStream stream = (LiveStream) arg;
                    // Returns true for streams whose name passes the adult keyword check, so it
                    // works as a keep predicate when filtering.
                    return !AdultContentFilter.INSTANCE.containsAdultKeyword(stream.getName());
                }
            case 1:
                {
                    // Families 1 to 3 differ only in the category type they accept, and each
                    // returns that category's id.
                    LiveCategory category = (LiveCategory) arg;
                    return category.getCategoryId();
                }
            case 2:
                {
                    VodCategory category = (VodCategory) arg;
                    return category.getCategoryId();
                }
            case 3:
                {
                    SeriesCategory category = (SeriesCategory) arg;
                    return category.getCategoryId();
                }
            case 4:
                {
                    // Families 4 to 6 read the Boolean, Int and Unit types from the given
                    // KotlinBuiltIns.
                    kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns builtIns = (kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns) arg;
                    kotlin.reflect.jvm.internal.impl.types.SimpleType type = builtIns.getPrimitiveKotlinType(kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.BOOLEAN);
                    if (type == null) {
                        throw null;
                    }
                    return type;
                }
            case 5:
                {
                    kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns builtIns = (kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns) arg;
                    kotlin.reflect.jvm.internal.impl.types.SimpleType type = builtIns.getPrimitiveKotlinType(kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.INT);
                    if (type == null) {
                        throw null;
                    }
                    return type;
                }
            case 6:
                {
                    kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns builtIns = (kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns) arg;
                    return builtIns.getUnitType();
                }
            case 7:
                {
                    // keeps a "(disc N)" style group, anything else becomes a blank
                    kotlin.text.MatchResult match = (kotlin.text.MatchResult) arg;
                    // Compiled on every call; the match is case-insensitive and needs a word
                    // boundary, so "Disc 2" or "disco3" match while "discs 2" does not.
                    Pattern pattern = Pattern.compile("(?i)\\b(disc|disk|disco)\\s*\\d");
                    CharSequence sequence = (CharSequence) match.getGroupValues().get(1);
                    // Example: group 1 "Disc 2" gives "(Disc 2)", while group 1 "USA" gives a
                    // single space.
                    return pattern.matcher(sequence).find() ? "(" + match.getGroupValues().get(1) + ")" : " ";
                }
            case 8:
                {
                    // Returns whatever ReflectClassUtilKt.getDesc derives from the given Class.
                    Class c = (Class) arg;
                    return kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt.getDesc(c);
                }
            case 9:
                {
                    // reinterprets text that was decoded byte by byte as UTF-8, keeping it when that fails
                    kotlin.text.MatchResult match = (kotlin.text.MatchResult) arg;
                    String value = match.getValue();
                    // One byte per char, so the array is exactly as long as the string.
                    byte[] bytes = new byte[value.length()];
                    int length = value.length();
                    for (int i = 0; i < length; i++) {
                        char charAt = value.charAt(i);
                        byte byteValue;
                        // Chars up to U+00FF map straight to their low byte. Example: the two
                        // chars U+00C3 U+00A9 become bytes C3 A9, which decode as UTF-8 to "é".
                        if (charAt <= '\u00ff') {
                            byteValue = (byte) charAt;
                        } else {
                            // Higher chars are re-encoded with the charset held in
                            // ViewHelpers.lazyCache; a result longer than one byte, or the byte
                            // 63, aborts and returns the match unchanged.
                            byte[] encoded = String.valueOf(charAt).getBytes((Charset) ViewHelpers.lazyCache.getValue());
                            if (encoded.length != 1) {
                                return value;
                            }
                            byteValue = encoded[0];
                            if (byteValue == 63) {
                                return value;
                            }
                        }
                        bytes[i] = byteValue;
                    }
                    String decoded = new String(bytes, kotlin.text.Charsets.UTF_8);
                    // The decoded text replaces the match only if it is non-empty and contains no
                    // U+FFFD, which the UTF-8 decoder inserts for malformed bytes.
                    if (!StringsKt.contains(decoded, '\ufffd', false) && decoded.length() != 0) {
                        value = decoded;
                    }
                    return value;
                }
            case 10:
                {
                    // Families 10 to 13 build SearchResult2 entries: streams pass false plus their
                    // extension, and series pass true plus an empty extension. Families 12 and 13
                    // repeat 10 and 11.
                    VodStream stream = (VodStream) arg;
                    return new SearchResult2(stream.getVodId(), stream.getName(), stream.getPoster(), false, stream.getExt());
                }
            case 11:
                {
                    Series series = (Series) arg;
                    return new SearchResult2(series.getSeriesId(), series.getName(), series.getCover(), true, "");
                }
            case 12:
                {
                    VodStream stream = (VodStream) arg;
                    return new SearchResult2(stream.getVodId(), stream.getName(), stream.getPoster(), false, stream.getExt());
                }
            case 13:
                {
                    Series series = (Series) arg;
                    return new SearchResult2(series.getSeriesId(), series.getName(), series.getCover(), true, "");
                }
            case 14:
                {
                    Map.Entry entry = (Map.Entry) arg;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // Example: key "lang" and value "en" give "lang:en"; a null key or value
                    // prints as "null".
                    return key + ":" + value;
                }
            case 15:
                {
                    kotlin.sequences.Sequence sequence = (kotlin.sequences.Sequence) arg;
                    return sequence.iterator();
                }
            // Families 16 and 17 are identity functions: break leads to the final return of the
            // unchanged argument.
            case 16:
            case 17:
                break;
            case 18:
                // Replaces the argument with a Boolean, so the shared return yields true only for
                // null.
                arg = arg == null;
                break;
            // Families 19 and 20 behave identically, unwrapping the holder's value.
            case 19:
                {
                    ValueHolder holder = (ValueHolder) arg;
                    return holder.getValue();
                }
            case 20:
                {
                    ValueHolder holder = (ValueHolder) arg;
                    return holder.getValue();
                }
            case 21:
                {
                    // numeric keys sort by value, others go last
                    Map.Entry entry = (Map.Entry) arg;
                    // Example: key "7" yields 7 and key "abc" yields Integer.MAX_VALUE, so sorting
                    // by this value puts non-numeric keys after every numeric one. A key of
                    // "2147483647" ties with them.
                    Integer integer = StringsKt.toIntOrNull((String) entry.getKey());
                    return integer == null ? Integer.valueOf(Integer.MAX_VALUE) : integer;
                }
            case 22:
                {
                    // Family 22 duplicates family 21.
                    Map.Entry entry = (Map.Entry) arg;
                    Integer integer = StringsKt.toIntOrNull((String) entry.getKey());
                    return integer == null ? Integer.valueOf(Integer.MAX_VALUE) : integer;
                }
            case 23:
                {
                    // Families 23 and 24 return the entry key cast to Comparable for natural-order
                    // sorting; a key that is not Comparable throws ClassCastException.
                    Map.Entry entry = (Map.Entry) arg;
                    return (Comparable) entry.getKey();
                }
            case 24:
                {
                    Map.Entry entry = (Map.Entry) arg;
                    return (Comparable) entry.getKey();
                }
            case 25:
                // index 1 selects English, anything else Spanish; the framework's per-app language
                // (API 33+) does what AppCompatDelegate.setApplicationLocales does on appcompat 1.6;
                // below 33 the application's resources take the language.
                android.app.Application app = VpnManager.INSTANCE.getApp();
                if (app != null && android.os.Build.VERSION.SDK_INT >= 33) {
                    // The argument must be a Number; when VpnManager has no Application nothing
                    // changes, and Unit is returned on every path.
                    app.getSystemService(android.app.LocaleManager.class).setApplicationLocales(android.os.LocaleList.forLanguageTags(((Number) arg).intValue() == 1 ? "en" : "es"));
                } else if (app != null) {
                    android.content.res.Configuration config = app.getResources().getConfiguration();
                    config.setLocale(java.util.Locale.forLanguageTag(((Number) arg).intValue() == 1 ? "en" : "es"));
                    app.getResources().updateConfiguration(config, app.getResources().getDisplayMetrics());
                }
                return Unit.INSTANCE;
            case 26:
                {
                    String s = (String) arg;
                    // Example: "java/lang/String" becomes "Ljava/lang/String;", matching JVM
                    // descriptor form. A one-character name such as "I" is returned as is, and so
                    // is an empty string.
                    return s.length() > 1 ? "L" + s + ";" : s;
                }
        }
        return arg;
    }
}
