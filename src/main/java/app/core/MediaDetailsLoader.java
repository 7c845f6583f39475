/*
 * Loads the extra details shown for a movie or series as a Kotlin suspend lambda whose body in
 * invokeSuspend returns a MediaExtras. It first checks the shared MediaHelper.cache under a key
 * built from media type, id and title. On a miss it resolves a numeric id, either by parsing the
 * given id or by searching on the cleaned title, then fetches one details document with images,
 * credits and age ratings appended. From that JSON it picks a logo, up to eight actors with
 * photos, genre names, backdrop, year, runtime, rating, overview, an age label and a season count.
 * Each result, including an empty one after a failed lookup, is put in the cache before it is
 * returned.
 */
package app.core;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

/**
 * The four strings are the state this lambda captures; create() copies them into each new
 * instance.
 */
public final class MediaDetailsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String mediaType;
    public final String tmdbId;
    public final String title;
    public final String year;

    public MediaDetailsLoader(String str, String str2, String str3, String str4, Continuation continuation) {
        super(2, continuation);
        this.mediaType = str;
        this.tmdbId = str2;
        this.title = str3;
        this.year = str4;
    }

    /**
     * Builds a fresh instance with the same captured values and the given continuation; the first
     * argument is ignored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaDetailsLoader(this.mediaType, this.tmdbId, this.title, this.year, continuation);
    }

    /**
     * Casts the scope and continuation, creates a new instance and runs its body at once with
     * Unit, so each invocation starts from fresh state.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MediaDetailsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            AppUiUtils.rethrowFailure(obj);
            String idText = this.tmdbId;
            String idPart = idText == null ? "" : idText;
            StringBuilder keyBuilder = new StringBuilder();
            String type = this.mediaType;
            StringUtils3.appendAll(keyBuilder, type, ":", idPart, ":");
            String title = this.title;
            // The key has the form type:id:title, with a null id written as empty, for example
            // "movie::Some Title". The year is not part of the key, so two requests that differ
            // only in year share one entry.
            String cacheKey = keyBuilder.append(title).toString();
            HashMap cache = MediaHelper.cache;
            MediaExtras cached = (MediaExtras) cache.get(cacheKey);
            // A cache hit returns before any network call, including a cached empty result from an
            // earlier failed lookup.
            if (cached != null) {
                return cached;
            }
            String trimmedId;
            Long id;
            // The given id is used only if it trims to a positive long: " 42 " becomes 42, while
            // null, "0", "-5" or "abc" fall through to the title search.
            if (idText == null || (trimmedId = StringsKt.trim(idText).toString()) == null
                    || (id = StringsKt.toLongOrNull(trimmedId)) == null || id.longValue() <= 0L) {
                id = null;
            }
            if (id == null) {
                MediaHelper mediaHelper = MediaHelper.INSTANCE;
                // The title is cleaned by MediaHelper.cleanTitle and URL-encoded as UTF-8 so
                // spaces and accents are safe in the query string.
                String encodedTitle = URLEncoder.encode(MediaHelper.cleanTitle(title), "UTF-8");
                String year = this.year;
                // Movies filter on "year" and every other type on "first_air_date_year"; a blank
                // year adds no filter.
                String yearFilter = !StringsKt.isBlank(year)
                        ? (Intrinsics.areEqual(type, "movie") ? "&year=" : "&first_air_date_year=").concat(year) : "";
                JSONObject search = MediaHelper.fetchJson(StringBuilderUtils.newBuilder("https://api.themoviedb.org/3/search/", type,
                        "?api_key=", MediaHelper.getApiKey(), "&language=es-MX&query=").append(encodedTitle).append(yearFilter).toString());
                JSONArray results;
                JSONObject firstResult;
                // Only the first search hit is used. optLong gives 0 when that hit has no id, and
                // the positive-id check below then rejects 0.
                if (search != null && (results = search.optJSONArray("results")) != null
                        && (firstResult = results.optJSONObject(0)) != null) {
                    long foundId = firstResult.optLong("id");
                    id = new Long(foundId);
                } else {
                    // Retry the search without the year filter
                    JSONObject fallbackSearch = MediaHelper.fetchJson(StringBuilderUtils.newBuilder("https://api.themoviedb.org/3/search/", type,
                            "?api_key=", MediaHelper.getApiKey(), "&language=es-MX&query=").append(encodedTitle).toString());
                    JSONArray fallbackResults;
                    JSONObject fallbackFirst;
                    if (fallbackSearch != null && (fallbackResults = fallbackSearch.optJSONArray("results")) != null
                            && (fallbackFirst = fallbackResults.optJSONObject(0)) != null) {
                        long foundId = fallbackFirst.optLong("id");
                        id = new Long(foundId);
                    } else {
                        id = null;
                    }
                }
            }
            // Reached with a null or non-positive id when both searches found nothing; that case
            // skips to the empty result at the end.
            if (id != null && id > 0L) {
                String apiKey = MediaHelper.getApiKey();
                // The appended ratings block differs by type, and extractCertification later reads
                // it from the same details object.
                String ratingsKey = Intrinsics.areEqual(type, "movie") ? "release_dates" : "content_ratings";
                JSONObject details = MediaHelper.fetchJson("https://api.themoviedb.org/3/" + type + "/" + id + "?api_key=" + apiKey
                        + "&language=es-MX&append_to_response=images,credits," + ratingsKey
                        + "&include_image_language=es,en,null");
                // A failed details fetch is cached as an empty MediaExtras, so later calls with
                // the same key return it without fetching again.
                if (details == null) {
                    MediaExtras empty = new MediaExtras();
                    cache.put(cacheKey, empty);
                    return empty;
                }
                JSONObject images = details.optJSONObject("images");
                JSONArray logos;
                if (images != null) {
                    logos = images.optJSONArray("logos");
                } else {
                    logos = null;
                }
                String logoUrl;
                if (logos != null) {
                    // Copies every logo entry into a list; getJSONObject throws if an entry is not
                    // an object, and the catch below rethrows that to the caller.
                    IntRange logoRange = RangesKt.until(0, logos.length());
                    ArrayList logoList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(logoRange, 10));
                    IntIterator logoIterator = logoRange.iterator();
                    while (logoIterator.hasNext()) {
                        logoList.add(logos.getJSONObject(logoIterator.nextInt()));
                    }
                    String originalLanguage = details.optString("original_language");
                    // Prefer a Spanish logo, then an English one, then the first logo when the original language is Spanish or English
                    JSONObject logo = null;
                    for (Object item : logoList) {
                        if (Intrinsics.areEqual(((JSONObject) item).optString("iso_639_1"), "es")) {
                            logo = (JSONObject) item;
                            break;
                        }
                    }
                    if (logo == null) {
                        for (Object item : logoList) {
                            if (Intrinsics.areEqual(((JSONObject) item).optString("iso_639_1"), "en")) {
                                logo = (JSONObject) item;
                                break;
                            }
                        }
                        if (logo == null) {
                            for (Object item : logoList) {
                                if (Intrinsics.areEqual(originalLanguage, "es") || Intrinsics.areEqual(originalLanguage, "en")) {
                                    logo = (JSONObject) item;
                                    break;
                                }
                            }
                        }
                    }
                    // A missing or blank file_path counts as no logo and leaves logoUrl empty.
                    if (logo != null) {
                        String filePath = logo.optString("file_path");
                        if (filePath != null) {
                            if (StringsKt.isBlank(filePath)) {
                                filePath = null;
                            }
                            if (filePath != null) {
                                // Relative image paths are turned into full URLs by prefixing the
                                // w500 image base.
                                logoUrl = "https://image.tmdb.org/t/p/w500".concat(filePath);
                            } else {
                                logoUrl = "";
                            }
                        } else {
                            logoUrl = "";
                        }
                    } else {
                        logoUrl = "";
                    }
                } else {
                    logoUrl = "";
                }
                JSONObject credits = details.optJSONObject("credits");
                JSONArray cast;
                if (credits != null) {
                    cast = credits.optJSONArray("cast");
                } else {
                    cast = null;
                }
                List genres = EmptyList.INSTANCE;
                List actors;
                if (cast == null) {
                    actors = genres;
                } else {
                    // Scans at most the first twelve cast entries, fewer when the cast is shorter.
                    IntRange castRange = RangesKt.until(0, Math.min(cast.length(), 12));
                    ArrayList castList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(castRange, 10));
                    IntIterator castIterator = castRange.iterator();
                    while (castIterator.hasNext()) {
                        castList.add(cast.getJSONObject(castIterator.nextInt()));
                    }
                    ArrayList withPhoto = new ArrayList<>();
                    for (Object item : castList) {
                        JSONObject member = (JSONObject) item;
                        String profilePath = member.optString("profile_path");
                        Intrinsics.checkNotNullExpressionValue(profilePath, "optString(...)");
                        // Skips members whose profile_path is blank or the literal text "null", so
                        // no actor is shown without a photo.
                        if (!StringsKt.isBlank(profilePath) && !Intrinsics.areEqual(member.optString("profile_path"), "null")) {
                            withPhoto.add(item);
                        }
                    }
                    // Keeps at most eight in billing order. For example, if 9 of the 12 scanned
                    // members have photos, the first 8 of those are kept.
                    Iterable firstActors = CollectionsKt.take(withPhoto, 8);
                    ArrayList actorList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstActors, 10));
                    actors = actorList;
                    for (JSONObject member : (Iterable<JSONObject>) firstActors) {
                        String name = member.optString("name");
                        Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                        // Photo URLs use the w185 base, which is smaller than the logo and
                        // backdrop sizes.
                        String photoUrl = StringUtils3.concat("https://image.tmdb.org/t/p/w185", member.optString("profile_path"));
                        actorList.add(new ActorItem(name, photoUrl));
                    }
                }
                // A missing genres array leaves genres as the shared empty list.
                JSONArray genreArray = details.optJSONArray("genres");
                ArrayList genreNames;
                if (genreArray != null) {
                    IntRange genreRange = RangesKt.until(0, genreArray.length());
                    genreNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(genreRange, 10));
                    IntIterator genreIterator = genreRange.iterator();
                    while (genreIterator.hasNext()) {
                        genreNames.add(genreArray.getJSONObject(genreIterator.nextInt()).optString("name"));
                    }
                } else {
                    genreNames = null;
                }
                if (genreNames != null) {
                    genres = genreNames;
                }
                String backdropPath = details.optString("backdrop_path");
                Intrinsics.checkNotNull(backdropPath);
                // Both an empty path and the text "null" mean no backdrop, which ends up as "".
                if (StringsKt.isBlank(backdropPath) || backdropPath.equals("null")) {
                    backdropPath = null;
                }
                String backdropUrl;
                if (backdropPath != null) {
                    backdropUrl = "https://image.tmdb.org/t/p/w1280".concat(backdropPath);
                } else {
                    backdropUrl = null;
                }
                String backdrop = backdropUrl == null ? "" : backdropUrl;
                // Movies read "release_date" and every other type reads "first_air_date".
                String releaseDate = details.optString(Intrinsics.areEqual(type, "movie") ? "release_date" : "first_air_date");
                int runtime;
                if (Intrinsics.areEqual(type, "movie")) {
                    runtime = details.optInt("runtime");
                } else {
                    JSONArray episodeRunTimes = details.optJSONArray("episode_run_time");
                    // Series use the first episode runtime; a missing or empty array gives 0.
                    runtime = episodeRunTimes != null ? episodeRunTimes.optInt(0) : 0;
                }
                // Defaults to 0.0 when the field is absent, which joinMetaParts then leaves out.
                double voteAverage = details.optDouble("vote_average", 0.0d);
                Intrinsics.checkNotNull(releaseDate);
                // Keeps the year from an ISO date, so "2019-05-10" becomes "2019"; an empty date
                // gives "".
                String releaseYear = StringsKt.take(releaseDate, 4);
                String overview = details.optString("overview");
                Intrinsics.checkNotNullExpressionValue(overview, "optString(...)");
                // Tries the US certification, then MX, then ES, and ends with "" when none is
                // found.
                String certification = MediaHelper.extractCertification(type, "US", details);
                if (certification == null) {
                    certification = MediaHelper.extractCertification(type, "MX", details);
                    if (certification == null) {
                        certification = MediaHelper.extractCertification(type, "ES", details);
                        if (certification == null) {
                            certification = "";
                        }
                    }
                }
                // Upper-casing with Locale.ROOT keeps the label lookup independent of the device
                // language.
                String upperCase = certification.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                String trim = StringsKt.trim(upperCase).toString();
                // Map regional certifications to an age label
                String ageRating;
                switch (trim) {
                    case "":
                        ageRating = "";
                        break;
                    case "A":
                    case "AA":
                    case "AL":
                    case "G":
                    case "TP":
                    case "ATP":
                    case "APTA":
                    case "TV-G":
                    case "TV-Y":
                        ageRating = "Todos";
                        break;
                    case "B":
                        ageRating = "13+";
                        break;
                    case "B15":
                    case "B-15":
                        ageRating = "16+";
                        break;
                    case "C":
                        ageRating = "18+";
                        break;
                    case "D":
                        ageRating = "18+";
                        break;
                    case "NC-17":
                    case "X":
                    case "TV-MA":
                        ageRating = "18+";
                        break;
                    case "PG":
                    case "TV-PG":
                    case "TV-Y7":
                    case "TV-Y7-FV":
                        ageRating = "7+";
                        break;
                    case "PG-13":
                    case "TV-14":
                        ageRating = "13+";
                        break;
                    case "R":
                        ageRating = "16+";
                        break;
                    default:
                        // Fall back to the minimum age written in the certification
                        StringBuilder digits = new StringBuilder();
                        int length = trim.length();
                        for (int i = 0; i < length; i++) {
                            char charAt = trim.charAt(i);
                            if (Character.isDigit(charAt)) {
                                digits.append(charAt);
                            }
                        }
                        // For example, "MA15+" gives digits "15", so 15 maps to "16+", and "12"
                        // maps to "13+".
                        String digitText = digits.toString();
                        Intrinsics.checkNotNullExpressionValue(digitText, "toString(...)");
                        // toIntOrNull returns null both for an empty digit string and for a digit
                        // run too long for an int, and both give an empty label.
                        Number minimumAge = StringsKt.toIntOrNull(digitText);
                        if (minimumAge != null) {
                            int age = minimumAge.intValue();
                            ageRating = age <= 6 ? "Todos"
                                    : age <= 10 ? "7+" : age <= 14 ? "13+" : age <= 17 ? "16+" : "18+";
                        } else {
                            ageRating = "";
                        }
                        break;
                }
                // Season count is read only for "tv"; every other type stores 0.
                int seasons = Intrinsics.areEqual(type, "tv") ? details.optInt("number_of_seasons") : 0;
                MediaExtras extras = new MediaExtras(logoUrl, backdrop, actors, genres, voteAverage, releaseYear, runtime, overview, ageRating, seasons);
                // Successful results are cached under the same key that the lookup at the start of
                // the method checks.
                MediaHelper.cache.put(cacheKey, extras);
                return extras;
            }
            // Reached when no positive id could be resolved from the given id or from either
            // search.
            MediaExtras empty = new MediaExtras();
            cache.put(cacheKey, empty);
            return empty;
        } catch (Throwable error) {
            // Any throwable, including JSON errors from getJSONObject, reaches the caller
            // unchanged, and nothing is cached in that case.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
