/*
 * One class stands for many zero-argument factories. Each static instance carries a kind number,
 * and invoke() switches on it to build and return that kind's value. Depending on the kind, the
 * result is Unit, Boolean.FALSE, a service-loaded BuiltInsLoader, a Moshi adapter, a list of
 * regex-to-FontSpec pairs built with one of two typeface loaders, a URI read from CatalogCache, an
 * OkHttpClient with its own timeouts, or a set of schedule date strings. Most kinds build a fresh
 * object on every call. Any exception, checked or not, leaves invoke() unchanged through
 * sneakyThrow.
 */
package app.core;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import okhttp3.OkHttpClient;

import android.graphics.Typeface;

import com.lantatix.canales.model.Temporada;
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity;
import com.lantatix.canales.temas.original.CategoriaEo;

import java.util.TimeZone;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

public final class DeferredChannelTask extends Lambda implements ResultSupplier {
    /**
     * Kinds 0 to 11 only return Unit; each constant's suffix is the kind it selects.
     */
    public static final DeferredChannelTask noopTask0 = new DeferredChannelTask(0, 0);
    public static final DeferredChannelTask noopTask1 = new DeferredChannelTask(0, 1);
    public static final DeferredChannelTask noopTask2 = new DeferredChannelTask(0, 2);
    public static final DeferredChannelTask noopTask3 = new DeferredChannelTask(0, 3);
    public static final DeferredChannelTask noopTask4 = new DeferredChannelTask(0, 4);
    public static final DeferredChannelTask noopTask5 = new DeferredChannelTask(0, 5);
    public static final DeferredChannelTask noopTask6 = new DeferredChannelTask(0, 6);
    public static final DeferredChannelTask noopTask7 = new DeferredChannelTask(0, 7);
    public static final DeferredChannelTask noopTask8 = new DeferredChannelTask(0, 8);
    public static final DeferredChannelTask noopTask9 = new DeferredChannelTask(0, 9);
    public static final DeferredChannelTask noopTask10 = new DeferredChannelTask(0, 10);
    public static final DeferredChannelTask noopTask11 = new DeferredChannelTask(0, 11);
    /**
     * Kinds 12 to 29 produce real values. Each constant's second constructor argument is the case
     * it runs in invoke(), so renumbering a constant means moving its case as well.
     */
    public static final DeferredChannelTask builtInsLoader = new DeferredChannelTask(0, 12);
    public static final DeferredChannelTask temporadaConverter = new DeferredChannelTask(0, 13);
    public static final DeferredChannelTask cineChannelList = new DeferredChannelTask(0, 14);
    public static final DeferredChannelTask originalChannelList = new DeferredChannelTask(0, 15);
    /**
     * Kind 16 always yields Boolean.FALSE.
     */
    public static final DeferredChannelTask falseTask = new DeferredChannelTask(0, 16);
    public static final DeferredChannelTask noopTask17 = new DeferredChannelTask(0, 17);
    public static final DeferredChannelTask emptyUriTask = new DeferredChannelTask(0, 18);
    public static final DeferredChannelTask uriTask = new DeferredChannelTask(0, 19);
    public static final DeferredChannelTask noopTask20 = new DeferredChannelTask(0, 20);
    public static final DeferredChannelTask emptyListTask21 = new DeferredChannelTask(0, 21);
    public static final DeferredChannelTask emptyListTask22 = new DeferredChannelTask(0, 22);
    public static final DeferredChannelTask splitTask = new DeferredChannelTask(0, 23);
    public static final DeferredChannelTask httpClient15Task = new DeferredChannelTask(0, 24);
    public static final DeferredChannelTask httpClient10Task = new DeferredChannelTask(0, 25);
    public static final DeferredChannelTask dateSetTask = new DeferredChannelTask(0, 26);
    public static final DeferredChannelTask httpClient12Task = new DeferredChannelTask(0, 27);
    public static final DeferredChannelTask noopTask28 = new DeferredChannelTask(0, 28);
    /**
     * Kind 29 has no case of its own and falls to the default branch, which returns the empty
     * list.
     */
    public static final DeferredChannelTask emptyListTask29 = new DeferredChannelTask(0, 29);

    /**
     * Selector read by invoke(); fixed at construction.
     */
    public final int kind;

    /**
     * The first argument goes to Lambda as the function arity; every instance here passes 0, which
     * matches the no-argument invoke().
     */
    public DeferredChannelTask(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override // app.core.ResultSupplier
    public final Object invoke() {
        // The try wraps the whole switch so that a failure from any case reaches the single catch
        // below.
        try {
            switch (this.kind) {
                // Kinds 0 through 11, 17, 20 and 28 all return Unit and have no other effect.
                case 0:
                    return Unit.INSTANCE;
                case 1:
                    return Unit.INSTANCE;
                case 2:
                    return Unit.INSTANCE;
                case 3:
                    return Unit.INSTANCE;
                case 4:
                    return Unit.INSTANCE;
                case 5:
                    return Unit.INSTANCE;
                case 6:
                    return Unit.INSTANCE;
                case 7:
                    return Unit.INSTANCE;
                case 8:
                    return Unit.INSTANCE;
                case 9:
                    return Unit.INSTANCE;
                case 10:
                    return Unit.INSTANCE;
                case 11:
                    return Unit.INSTANCE;
                case 12:
                    // Looks up BuiltInsLoader implementations registered as Java services, using
                    // the class loader that loaded the interface rather than the thread context
                    // loader.
                    ServiceLoader load = ServiceLoader.load(BuiltInsLoader.class, BuiltInsLoader.class.getClassLoader());
                    Intrinsics.checkNotNullExpressionValue(load, "implementations");
                    // Takes the first implementation in ServiceLoader iteration order and ignores
                    // any others. firstOrNull yields null when none is registered, which leads to
                    // the exception below.
                    BuiltInsLoader builtInsLoader2 = (BuiltInsLoader) CollectionsKt.firstOrNull(load);
                    if (builtInsLoader2!=null) {
                        return builtInsLoader2;
                    }
                    throw new IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
                case 13:
                    // Builds a new Moshi instance on every call and registers the Kotlin
                    // reflection adapter factory, so Temporada is decoded through Kotlin
                    // reflection.
                    Moshi.Builder api = new Moshi.Builder();
                    api.add(new KotlinJsonAdapterFactory());
                    return api.build().adapter(Temporada.class);
                case 14:
                    Lazy lazy8 = CategoriaCineActivity.fallbackLazy;
                    // Each entry pairs a regex source string with a FontSpec. Most FontSpecs use a
                    // typeface from TvHelper.loadCineTypeface with a family name; two entries
                    // instead build a bold condensed face with Typeface.create, where style 1 is
                    // Typeface.BOLD.
                    Typeface letra$default = TvHelper.loadCineTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra$default, "letra$default(...)");
                    FontSpec starFont = new FontSpec("STAR WARS", -16777216, -6113, true, false, letra$default, 16);
                    // The first string of each Pair2 is regex syntax, not plain text: a space
                    // followed by ? makes the space optional, so one entry matches both the spaced
                    // and the joined spelling.
                    Pair2 starPair = new Pair2("STAR ?WARS", starFont);
                    Typeface letra = Typeface.create("sans-serif-condensed", 1);
                    Intrinsics.checkNotNullExpressionValue(letra, "access$letra(...)");
                    FontSpec marvelFont = new FontSpec("MARVEL", -15465724, -1303260, false, true, letra, 8);
                    Pair2 marvelPair = new Pair2("MARVEL", marvelFont);
                    Typeface letra2 = TvHelper.loadCineTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra2, "letra$default(...)");
                    FontSpec pixarFont = new FontSpec("PIXAR", -16510945, -10832641, false, false, letra2, 24);
                    Pair2 pixarPair = new Pair2("PIXAR", pixarFont);
                    Typeface letra3 = TvHelper.loadCineTypeface("sans-serif-medium");
                    Intrinsics.checkNotNullExpressionValue(letra3, "letra$default(...)");
                    FontSpec disneyFont = new FontSpec("Disney+", -16512212, -12743681, false, false, letra3, 24);
                    Pair2 disneyPair = new Pair2("DISNEY", disneyFont);
                    Typeface letra4 = TvHelper.loadCineTypeface("sans-serif-light");
                    Intrinsics.checkNotNullExpressionValue(letra4, "letra$default(...)");
                    FontSpec appleFont = new FontSpec("Apple TV+", -12961220, -657929, false, false, letra4, 24);
                    Pair2 applePair = new Pair2("APPLE", appleFont);
                    Typeface letra5 = Typeface.create("sans-serif-condensed", 1);
                    Intrinsics.checkNotNullExpressionValue(letra5, "access$letra(...)");
                    FontSpec netflixFont = new FontSpec("NETFLIX", -16119286, -1767148, true, false, letra5, 16);
                    Pair2 netflixPair = new Pair2("NETFLIX", netflixFont);
                    Typeface letra6 = TvHelper.loadCineTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra6, "letra$default(...)");
                    FontSpec blankFont = new FontSpec("", -16054752, -8696321, false, false, letra6, 24);
                    Pair2 blankPair = new Pair2("", blankFont);
                    Typeface letra7 = TvHelper.loadCineTypeface("sans-serif-medium");
                    Intrinsics.checkNotNullExpressionValue(letra7, "letra$default(...)");
                    FontSpec primeVideoFont = new FontSpec("prime video", -16379105, -14702111, false, false, letra7, 24);
                    // The | alternation lets this single entry match either of two words.
                    Pair2 primeVideoPair = new Pair2("PRIME|AMAZON", primeVideoFont);
                    Typeface letra8 = TvHelper.loadCineTypeface("sans-serif-medium");
                    Intrinsics.checkNotNullExpressionValue(letra8, "letra$default(...)");
                    FontSpec paramountFont = new FontSpec("Paramount+", -16642517, -13665281, false, false, letra8, 24);
                    Pair2 paramountPair = new Pair2("PARAMOUNT", paramountFont);
                    Typeface letra9 = TvHelper.loadCineTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra9, "letra$default(...)");
                    FontSpec starPlusFont = new FontSpec("STAR+", -15596006, -45430, false, false, letra9, 24);
                    // This pattern combines three alternatives: two with an optional space, and a
                    // ^…\b form. The last one matches the word only at the very start of the text
                    // and only as a whole word, so a longer word that begins with the same letters
                    // does not match it.
                    Pair2 starPlusPair = new Pair2("STAR ?\\+|STAR ?PLUS|^STAR\\b", starPlusFont);
                    Typeface letra10 = TvHelper.loadCineTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra10, "letra$default(...)");
                    FontSpec huluFont = new FontSpec("hulu", -16378868, -14882941, true, false, letra10, 16);
                    Pair2 huluPair = new Pair2("HULU", huluFont);
                    Typeface letra11 = TvHelper.loadCineTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra11, "letra$default(...)");
                    FontSpec blankFont2 = new FontSpec("", -15464192, -38144, true, false, letra11, 16);
                    Pair2 blankPair2 = new Pair2("", blankFont2);
                    Typeface letra12 = TvHelper.loadCineTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra12, "letra$default(...)");
                    FontSpec cruncherFont = new FontSpec("crunchyroll", -15464448, -756447, true, false, letra12, 16);
                    Pair2 cruncherPair = new Pair2("CRUNCHYROLL", cruncherFont);
                    Typeface letra13 = TvHelper.loadCineTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra13, "letra$default(...)");
                    FontSpec blankFont3 = new FontSpec("", -16643044, -16484622, false, false, letra13, 24);
                    Pair2 blankPair3 = new Pair2("", blankFont3);
                    Typeface letra14 = TvHelper.loadCineTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra14, "letra$default(...)");
                    FontSpec peacockFont = new FontSpec("peacock", -16053493, -16727320, false, false, letra14, 24);
                    Pair2 peacockPair = new Pair2("PEACOCK", peacockFont);
                    Typeface letra15 = TvHelper.loadCineTypeface("sans-serif-medium");
                    Intrinsics.checkNotNullExpressionValue(letra15, "letra$default(...)");
                    FontSpec universalFont = new FontSpec("Universal+", -16446694, -12944385, false, false, letra15, 24);
                    Pair2 universalPair = new Pair2("UNIVERSAL", universalFont);
                    // This entry takes null where every other entry passes a Typeface.
                    FontSpec natGeoFont = new FontSpec("NATIONAL GEOGRAPHIC", -16053493, -13312, true, false, null, 48);
                    Pair2 natGeoPair = new Pair2("NAT ?GEO|NATIONAL GEOGRAPHIC", natGeoFont);
                    Typeface letra16 = TvHelper.loadCineTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra16, "letra$default(...)");
                    FontSpec plutoFont = new FontSpec("pluto tv", -16119278, -3584, true, false, letra16, 16);
                    Pair2 plutoPair = new Pair2("PLUTO", plutoFont);
                    // The array order is kept in the returned list. It holds 18 entries, including
                    // the ones with an empty name.
                    Pair2[] brandPairs = {starPair, marvelPair, pixarPair, disneyPair, applePair, netflixPair, blankPair, primeVideoPair, paramountPair, starPlusPair, huluPair, blankPair2, cruncherPair, blankPair3, peacockPair, universalPair, natGeoPair, plutoPair};
                    Iterable iterable = ArraysKt.asList(brandPairs);
                    // asList gives a Collection, so collectionSizeOrDefault returns its real size
                    // (18) and the ArrayList is sized exactly. The fallback of 10 applies only to
                    // an Iterable that is not a Collection.
                    ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Object item : iterable) {
                        Pair2 pair4 = (Pair2) item;
                        String str_i = (String) pair4.first;
                        FontSpec fontSpec_i = (FontSpec) pair4.second;
                        // Each pattern string is compiled into a Kotlin Regex here, once per
                        // invoke. A malformed pattern would throw PatternSyntaxException from this
                        // line, and the catch passes it on unchanged.
                        Regex pattern = new Regex(str_i);
                        collection.add(new Pair2(pattern, fontSpec_i));
                    }
                    return collection;
                case 15:
                    Lazy lazy15 = CategoriaEo.fallbackLazy;
                    // Builds the same 18 entries, strings and numbers as kind 14, in the same
                    // order; only the typefaces differ, coming from TvHelper.loadEoTypeface
                    // instead of loadCineTypeface. An edit to one table has to be repeated in the
                    // other to keep them alike.
                    Typeface letra_new = TvHelper.loadEoTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra_new, "letra$default(...)");
                    FontSpec starStyle = new FontSpec("STAR WARS", -16777216, -6113, true, false, letra_new, 16);
                    Pair2 starPair_new = new Pair2("STAR ?WARS", starStyle);
                    Typeface letra17 = Typeface.create("sans-serif-condensed", 1);
                    Intrinsics.checkNotNullExpressionValue(letra17, "access$letra(...)");
                    FontSpec marvelStyle = new FontSpec("MARVEL", -15465724, -1303260, false, true, letra17, 8);
                    Pair2 marvelPair_new = new Pair2("MARVEL", marvelStyle);
                    Typeface letra18 = TvHelper.loadEoTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra18, "letra$default(...)");
                    FontSpec pixarStyle = new FontSpec("PIXAR", -16510945, -10832641, false, false, letra18, 24);
                    Pair2 pixarPair_new = new Pair2("PIXAR", pixarStyle);
                    Typeface letra19 = TvHelper.loadEoTypeface("sans-serif-medium");
                    Intrinsics.checkNotNullExpressionValue(letra19, "letra$default(...)");
                    FontSpec disneyStyle = new FontSpec("Disney+", -16512212, -12743681, false, false, letra19, 24);
                    Pair2 disneyPair_new = new Pair2("DISNEY", disneyStyle);
                    Typeface letra20 = TvHelper.loadEoTypeface("sans-serif-light");
                    Intrinsics.checkNotNullExpressionValue(letra20, "letra$default(...)");
                    FontSpec appleStyle = new FontSpec("Apple TV+", -12961220, -657929, false, false, letra20, 24);
                    Pair2 applePair_new = new Pair2("APPLE", appleStyle);
                    Typeface letra21 = Typeface.create("sans-serif-condensed", 1);
                    Intrinsics.checkNotNullExpressionValue(letra21, "access$letra(...)");
                    FontSpec netflixStyle = new FontSpec("NETFLIX", -16119286, -1767148, true, false, letra21, 16);
                    Pair2 netflixPair_new = new Pair2("NETFLIX", netflixStyle);
                    Typeface letra22 = TvHelper.loadEoTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra22, "letra$default(...)");
                    FontSpec blankStyle = new FontSpec("", -16054752, -8696321, false, false, letra22, 24);
                    Pair2 blankPair_new = new Pair2("", blankStyle);
                    Typeface letra23 = TvHelper.loadEoTypeface("sans-serif-medium");
                    Intrinsics.checkNotNullExpressionValue(letra23, "letra$default(...)");
                    FontSpec primeVideoStyle = new FontSpec("prime video", -16379105, -14702111, false, false, letra23, 24);
                    Pair2 primeVideoPair_new = new Pair2("PRIME|AMAZON", primeVideoStyle);
                    Typeface letra24 = TvHelper.loadEoTypeface("sans-serif-medium");
                    Intrinsics.checkNotNullExpressionValue(letra24, "letra$default(...)");
                    FontSpec paramountStyle = new FontSpec("Paramount+", -16642517, -13665281, false, false, letra24, 24);
                    Pair2 paramountPair_new = new Pair2("PARAMOUNT", paramountStyle);
                    Typeface letra25 = TvHelper.loadEoTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra25, "letra$default(...)");
                    FontSpec starPlusStyle = new FontSpec("STAR+", -15596006, -45430, false, false, letra25, 24);
                    Pair2 starPlusPair_new = new Pair2("STAR ?\\+|STAR ?PLUS|^STAR\\b", starPlusStyle);
                    Typeface letra26 = TvHelper.loadEoTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra26, "letra$default(...)");
                    FontSpec huluStyle = new FontSpec("hulu", -16378868, -14882941, true, false, letra26, 16);
                    Pair2 huluPair_new = new Pair2("HULU", huluStyle);
                    Typeface letra27 = TvHelper.loadEoTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra27, "letra$default(...)");
                    FontSpec blankStyle2 = new FontSpec("", -15464192, -38144, true, false, letra27, 16);
                    Pair2 blankPair2_new = new Pair2("", blankStyle2);
                    Typeface letra28 = TvHelper.loadEoTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra28, "letra$default(...)");
                    FontSpec cruncherStyle = new FontSpec("crunchyroll", -15464448, -756447, true, false, letra28, 16);
                    Pair2 cruncherPair_new = new Pair2("CRUNCHYROLL", cruncherStyle);
                    Typeface letra29 = TvHelper.loadEoTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra29, "letra$default(...)");
                    FontSpec blankStyle3 = new FontSpec("", -16643044, -16484622, false, false, letra29, 24);
                    Pair2 blankPair3_new = new Pair2("", blankStyle3);
                    Typeface letra30 = TvHelper.loadEoTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra30, "letra$default(...)");
                    FontSpec peacockStyle = new FontSpec("peacock", -16053493, -16727320, false, false, letra30, 24);
                    Pair2 peacockPair_new = new Pair2("PEACOCK", peacockStyle);
                    Typeface letra31 = TvHelper.loadEoTypeface("sans-serif-medium");
                    Intrinsics.checkNotNullExpressionValue(letra31, "letra$default(...)");
                    FontSpec universalStyle = new FontSpec("Universal+", -16446694, -12944385, false, false, letra31, 24);
                    Pair2 universalPair_new = new Pair2("UNIVERSAL", universalStyle);
                    FontSpec natGeoStyle = new FontSpec("NATIONAL GEOGRAPHIC", -16053493, -13312, true, false, null, 48);
                    Pair2 natGeoPair_new = new Pair2("NAT ?GEO|NATIONAL GEOGRAPHIC", natGeoStyle);
                    Typeface letra32 = TvHelper.loadEoTypeface("sans-serif-black");
                    Intrinsics.checkNotNullExpressionValue(letra32, "letra$default(...)");
                    FontSpec plutoStyle = new FontSpec("pluto tv", -16119278, -3584, true, false, letra32, 16);
                    Pair2 plutoPair_new = new Pair2("PLUTO", plutoStyle);
                    Pair2[] brandPairs_new = {starPair_new, marvelPair_new, pixarPair_new, disneyPair_new, applePair_new, netflixPair_new, blankPair_new, primeVideoPair_new, paramountPair_new, starPlusPair_new, huluPair_new, blankPair2_new, cruncherPair_new, blankPair3_new, peacockPair_new, universalPair_new, natGeoPair_new, plutoPair_new};
                    Iterable iterable2 = ArraysKt.asList(brandPairs_new);
                    ArrayList collection2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                    for (Object item : iterable2) {
                        Pair2 pair6 = (Pair2) item;
                        String str_i_new = (String) pair6.first;
                        FontSpec style_i = (FontSpec) pair6.second;
                        Regex pattern2 = new Regex(str_i_new);
                        collection2.add(new Pair2(pattern2, style_i));
                    }
                    return collection2;
                case 16:
                    return Boolean.FALSE;
                case 17:
                    return Unit.INSTANCE;
                case 18:
                    return EmptyStrings.resolve("");
                case 19:
                    Lazy lazy23 = CatalogCache.baseUrl;
                    // Reads the string held by CatalogCache.baseUrl, which initializes that Lazy
                    // on first use, and parses it. An invalid string throws the checked
                    // URISyntaxException, which sneakyThrow lets out of invoke() without wrapping.
                    URI uri = new URI((String) CatalogCache.baseUrl.getValue());
                    return uri;
                case 20:
                    return Unit.INSTANCE;
                case 21:
                    return EmptyStrings.resolve("");
                case 22:
                    return EmptyStrings.resolve("");
                case 23:
                    // trimEnd removes every trailing '/' character, not just one: "a//" becomes
                    // "a", and a string with no trailing slash comes back unchanged.
                    return StringsKt.trimEnd(EmptyStrings.resolve(""), '/');
                case 24:
                    // The three client kinds (24, 25 and 27) differ only in read timeout: 15, 10
                    // and 12 seconds. All three use an 8-second connect timeout.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    javax.net.ssl.X509TrustManager trustManager2 = CommonUtils.tlsConfig;
                    SSLSocketFactory socketFactory2 = CommonUtils.sslSocketFactory;
                    // The custom socket factory and trust manager are applied only as a pair. If
                    // either CommonUtils field is null, both are skipped and the builder keeps its
                    // default TLS setup.
                    if (trustManager2 != null && socketFactory2 != null) {
                        // OkHttp drops its cached connection settings and builds the chain cleaner itself.
                        builder.sslSocketFactory(socketFactory2, trustManager2);
                    }
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    builder.connectTimeout(8L, timeUnit);
                    builder.readTimeout(15L, timeUnit);
                    // Each call builds a separate OkHttpClient from a new builder, so clients from
                    // repeated calls do not share a connection pool.
                    return new OkHttpClient(builder);
                case 25:
                    OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                    javax.net.ssl.X509TrustManager trustManager = CommonUtils.tlsConfig;
                    SSLSocketFactory socketFactory = CommonUtils.sslSocketFactory;
                    if (trustManager != null && socketFactory != null) {
                        // OkHttp drops its cached connection settings and builds the chain cleaner itself.
                        builder2.sslSocketFactory(socketFactory, trustManager);
                    }
                    TimeUnit timeUnit2 = TimeUnit.SECONDS;
                    builder2.connectTimeout(8L, timeUnit2);
                    builder2.readTimeout(10L, timeUnit2);
                    return new OkHttpClient(builder2);
                case 26:
                    List list10 = SportsSchedule.categories;
                    // Takes the current time in the America/New_York zone, so the first formatted
                    // date is today's date in that zone.
                    Calendar eastern19 = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
                    String[] dates = {SportsSchedule.formatDate(eastern19)};
                    // mapCapacity(1) sizes the HashSet for one element; the second date below may
                    // still be added.
                    HashSet hashSet = new HashSet(MapsKt.mapCapacity(1));
                    ArraysKt.toCollection(dates, hashSet);
                    // Field 11 is Calendar.HOUR_OF_DAY and field 5 is Calendar.DATE. Before 06:00
                    // Eastern, the calendar is moved back one day and that date is added too. For
                    // example, at 03:00 the set holds that day and the previous one; at 06:00 or
                    // later it holds only that day.
                    if (eastern19.get(11) < 6) {
                        eastern19.add(5, -1);
                        hashSet.add(SportsSchedule.formatDate(eastern19));
                    }
                    // The HashSet keeps no order between the one or two dates.
                    return hashSet;
                case 27:
                    OkHttpClient.Builder builder3 = new OkHttpClient.Builder();
                    javax.net.ssl.X509TrustManager trustManager3 = CommonUtils.tlsConfig;
                    SSLSocketFactory socketFactory3 = CommonUtils.sslSocketFactory;
                    if (trustManager3 != null && socketFactory3 != null) {
                        // OkHttp drops its cached connection settings and builds the chain cleaner itself.
                        builder3.sslSocketFactory(socketFactory3, trustManager3);
                    }
                    TimeUnit timeUnit3 = TimeUnit.SECONDS;
                    builder3.connectTimeout(8L, timeUnit3);
                    builder3.readTimeout(12L, timeUnit3);
                    return new OkHttpClient(builder3);
                case 28:
                    return Unit.INSTANCE;
                default:
                    // Reached by kind 29 and by any kind without its own case; returns the shared
                    // empty list.
                    return EmptyList.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword here only tells the compiler
            // that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as URISyntaxException) unchanged from invoke().
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, with no check at runtime. The original
        // Throwable is therefore thrown as it is, including checked exceptions that invoke() does
        // not declare.
        throw (T) thrown;
    }
}
