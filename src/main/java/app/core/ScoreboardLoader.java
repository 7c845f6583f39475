/*
 * Fetches one sport's scoreboard JSON with a blocking HTTP call, then turns each unfinished event
 * that has teams into a Match labelled with the screen title. invokeSuspend never suspends: invoke
 * makes a fresh instance through create and runs the whole body at once. The league name and logo
 * are read once from the first league and shared by every Match. Each event's values come from its
 * first competition. The response is closed on both the success path and the error path.
 */
package app.core;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import com.lantatix.canales.DeportesActivity;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;


import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Coroutine body that loads one sport's scoreboard. It yields ScoreboardEvent items, or
 * EmptyList.INSTANCE when the request, parsing or closing fails.
 */
public final class ScoreboardLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeportesActivity activity;
    public final String sportPath;
    public final int titleResId;

    /**
     * Only the activity, the sport path and the title resource are kept, and create copies exactly
     * these three into each new instance.
     */
    public ScoreboardLoader(DeportesActivity deportesActivity, String str, int i, Continuation continuation) {
        super(2, continuation);
        this.activity = deportesActivity;
        this.sportPath = str;
        this.titleResId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScoreboardLoader(this.activity, this.sportPath, this.titleResId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body immediately on a fresh instance, so nothing carries over from an earlier
        // run.
        return ((ScoreboardLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine was resumed with a failure; otherwise obj is not used.
        kotlin.ResultKt.throwOnFailure(obj);
        String sportPath = this.sportPath;
        DeportesActivity activity = this.activity;
        // The title is resolved once per run, so every Match from this run carries the same
        // string.
        String title = activity.getString(this.titleResId);
        // Returned whenever the scoreboard cannot be fetched or read.
        Object emptyResult = EmptyList.INSTANCE;
        Response response;
        try {
            // The client comes from the activity's lazy holder, so it is built on first use and
            // reused by later runs.
            OkHttpClient client = (OkHttpClient) activity.clientLazy.getValue();
            Request.Builder builder = new Request.Builder();
            // sportPath goes into the URL as given. "basketball/nba" gives
            // ".../sports/basketball/nba/scoreboard".
            // A host stored as "marcador_host" in "settings" (written as "host" is) takes the place
            // of the scoreboard's own address, which stays while it is unset.
            String host = activity.getPrefs().settingsPrefs.getString("marcador_host", null);
            // A custom host is always reached over plain http, and the stored value must include
            // any port itself.
            builder.url((host != null ? "http://" + host : "https://site.api.espn.com") + "/apis/site/v2/sports/" + sportPath + "/scoreboard");
            // execute blocks until a response arrives. Any exception before this point, such as a
            // bad URL or a network error, returns the empty list before a response exists, so
            // there is nothing to close.
            response = client.newCall(builder.build()).execute();
        } catch (Exception e) {
            return emptyResult;
        }
        Object result;
        try {
            ResponseBody body = response.body();
            // The HTTP status is not checked. A missing body is read as an empty object, and a
            // body without "events" ends up as the empty list.
            JSONObject root = new JSONObject(body != null ? body.string() : "{}");
            JSONArray leagues = root.optJSONArray("leagues");
            JSONObject league = leagues != null ? leagues.optJSONObject(0) : null;

            // Prefer the league abbreviation, fall back to its full name.
            String leagueName = null;
            if (league != null) {
                leagueName = league.optString("abbreviation");
                // optString returns "" for a missing key, so an abbreviation that is absent or
                // blank falls through to the name. For example, an abbreviation of "  " with a
                // name of "First Division" gives "First Division".
                if (leagueName != null && StringsKt.isBlank(leagueName)) {
                    leagueName = null;
                }
            }
            if (leagueName == null) {
                leagueName = league != null ? league.optString("name") : null;
                if (leagueName == null) {
                    // Only reached when there is no league at all, because optString on a league
                    // never returns null.
                    leagueName = "";
                }
            }

            JSONArray logos;
            JSONObject logo;
            String leagueLogo;
            if (league != null && (logos = league.optJSONArray("logos")) != null
                    && (logo = logos.optJSONObject(0)) != null) {
                leagueLogo = logo.optString("href");
            } else {
                leagueLogo = null;
            }
            // A league without logos gets an empty logo URL, so leagueLogoUrl is never null.
            String leagueLogoUrl = leagueLogo == null ? "" : leagueLogo;

            JSONArray events = root.optJSONArray("events");
            if (events == null) {
                result = emptyResult;
            } else {
                // The pattern has no seconds and a literal Z. Setting the zone to UTC keeps the
                // device's own time zone from shifting the parsed time.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                IntRange range = RangesKt.until(0, events.length());
                ArrayList list = new ArrayList<>();
                result = list;
                IntIterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    // getJSONObject throws when an entry is not an object. That aborts the whole
                    // parse, and the run returns the empty list.
                    JSONObject event = events.getJSONObject(iterator.nextInt());
                    JSONObject status = event.optJSONObject("status");
                    JSONObject statusType;
                    String state;
                    // A missing status or type leaves state null, and a null state is treated as
                    // not finished.
                    if (status != null && (statusType = status.optJSONObject("type")) != null) {
                        state = statusType.optString("state");
                    } else {
                        state = null;
                    }
                    Match item = null;
                    // Finished games are skipped.
                    if (!"post".equals(state)) {
                        JSONArray competitions = event.optJSONArray("competitions");
                        JSONObject competition;
                        JSONArray competitors;
                        if (competitions != null && (competition = competitions.optJSONObject(0)) != null) {
                            competitors = competition.optJSONArray("competitors");
                        } else {
                            competitors = null;
                        }
                        if (competitors != null) {
                            IntRange competitorRange = RangesKt.until(0, competitors.length());
                            // All competitors are gathered first, so the home search and the away
                            // search can each scan the full list.
                            ArrayList teams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(competitorRange, 10));
                            IntIterator competitorIterator = competitorRange.iterator();
                            while (competitorIterator.hasNext()) {
                                teams.add(competitors.getJSONObject(competitorIterator.nextInt()));
                            }
                            JSONObject home = null;
                            for (Object team : teams) {
                                if ("home".equals(((JSONObject) team).optString("homeAway"))) {
                                    home = (JSONObject) team;
                                    break;
                                }
                            }
                            // When no competitor is marked home, the first competitor stands in.
                            // With no competitors at all, the event is dropped.
                            if (home != null || (home = (JSONObject) CollectionsKt.getOrNull(teams, 0)) != null) {
                                JSONObject away = null;
                                for (Object team : teams) {
                                    if ("away".equals(((JSONObject) team).optString("homeAway"))) {
                                        away = (JSONObject) team;
                                        break;
                                    }
                                }
                                // Likewise, the second competitor stands in for a missing away
                                // side, so an event with one unmarked competitor is dropped. With
                                // two unmarked competitors A and B, home is A and away is B.
                                if (away != null || (away = (JSONObject) CollectionsKt.getOrNull(teams, 1)) != null) {
                                    // Collects the words of both team names with at least four letters.
                                    Iterable bothTeams = ArraysKt.asIterable(new JSONObject[]{home, away});
                                    ArrayList words = new ArrayList<>();
                                    for (JSONObject team : (Iterable<JSONObject>) bothTeams) {
                                        // Splitting on single spaces leaves empty pieces where a
                                        // name has double spaces; the length filter below removes
                                        // them.
                                        CollectionsKt.addAll(words, StringsKt.split(DeportesActivity.teamOf(team).optString("displayName"), new String[]{" "}, false, 0));
                                    }
                                    ArrayList trimmedWords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(words, 10));
                                    for (String word : (ArrayList<String>) words) {
                                        trimmedWords.add(StringsKt.trim((CharSequence) word).toString());
                                    }
                                    ArrayList longWords = new ArrayList<>();
                                    for (Object word : trimmedWords) {
                                        // Length is counted after trimming. A team named "Los Rios
                                        // United" gives the keywords Rios and United and drops
                                        // Los.
                                        if (((String) word).length() >= 4) {
                                            longWords.add(word);
                                        }
                                    }
                                    List keywords = CollectionsKt.toList(longWords);
                                    long startTime = 0L;
                                    try {
                                        // optString returns "" for a missing date, and parse
                                        // rejects "", so the start time stays at 0.
                                        Date date = format.parse(event.optString("date"));
                                        if (date != null) {
                                            startTime = date.getTime();
                                        }
                                    } catch (Exception e) {
                                        // An unreadable date leaves the start time at 0.
                                    }
                                    // Only the state "in" counts as live. Any other state that is
                                    // not "post", including null, gives false.
                                    boolean live = "in".equals(state);
                                    // Names and logos are read with optString, so missing fields
                                    // become empty strings.
                                    String homeName = DeportesActivity.teamOf(home).optString("shortDisplayName");
                                    String homeLogo = DeportesActivity.teamOf(home).optString("logo");
                                    String awayName = DeportesActivity.teamOf(away).optString("shortDisplayName");
                                    String awayLogo = DeportesActivity.teamOf(away).optString("logo");
                                    List homeDetails = DeportesActivity.detailsOf(home);
                                    List awayDetails = DeportesActivity.detailsOf(away);
                                    item = new Match(title, leagueName, leagueLogoUrl, startTime, live, homeName, homeLogo, awayName, awayLogo, keywords, homeDetails, awayDetails);
                                }
                            }
                        }
                    }
                    // item stays null when the event was finished or lacked enough competitors,
                    // and such events are not added.
                    if (item != null) {
                        list.add(item);
                    }
                }
            }
        } catch (Throwable t) {
            // On a parse failure the response is closed with the error attached, and the error is
            // rethrown. An Exception is then caught here and gives the empty list, but an Error
            // leaves the method.
            try {
                CloseableKt.closeFinally(response, t);
                throw t;
            } catch (Exception e) {
                return emptyResult;
            }
        }
        try {
            // On success the response is closed before returning. If closing fails, the empty list
            // is returned and the parsed matches are dropped.
            CloseableKt.closeFinally(response, null);
            return result;
        } catch (Exception e) {
            return emptyResult;
        }
    }
}
