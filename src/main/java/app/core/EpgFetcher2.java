/*
 * Coroutine body that fetches the short program guide for one stream from the player API, using
 * the captured username, password and stream id. It builds the request URL, runs a blocking OkHttp
 * call, parses epg_listings into EpgEntry objects and returns them sorted. Listings with unusable
 * timestamps or empty titles are dropped, and any failure other than cancellation yields an empty
 * list.
 */
package app.core;

import android.util.Base64;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import kotlin.text.Charsets;

public final class EpgFetcher2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $password;
    public final long $streamId;
    public final String $username;

    public EpgFetcher2(String username, String password, long streamId, Continuation continuation) {
        super(2, continuation);
        this.$username = username;
        this.$password = password;
        this.$streamId = streamId;
    }

    /**
     * Makes a fresh instance that carries the same captured values for each run; the scope
     * argument is not used.
     */
    public Continuation create(Object obj, Continuation continuation) {
        return new EpgFetcher2(this.$username, this.$password, this.$streamId, continuation);
    }

    public Object invoke(Object coroutineScope, Object continuation) {
        return ((EpgFetcher2) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public Object invokeSuspend(Object object) {
        List<EpgEntry> list;
        Object obj = object;
        List emptyList = EmptyList.INSTANCE;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        try {
            // Trailing slashes are trimmed from the base so the path joins with one slash, and
            // both credentials are URL-encoded as UTF-8; at most 12 listings are requested.
            String sb = StringsKt.trimEnd(HostCache.baseUrl(), '/') + "/player_api.php?username=" + URLEncoder.encode(this.$username, "UTF-8") + "&password=" + URLEncoder.encode(this.$password, "UTF-8") + "&action=get_short_epg&stream_id=" + this.$streamId + "&limit=12";
            ApiRepository apiRepository = ApiRepository.INSTANCE;
            // execute() blocks the calling thread until the response arrives; network errors
            // surface as exceptions that the outer catches handle.
            Response execute = ApiRepository.getClient().newCall(new Request.Builder().url(sb).build()).execute();
            try {
                // A non-success status still reaches closeFinally below, so the response is
                // closed.
                if (!execute.isSuccessful()) {
                    list = emptyList;
                } else {
                    ResponseBody body = execute.body();
                    String bodyText = body != null ? body.string() : null;
                    // A missing body becomes an empty string, which JSONObject rejects, so that
                    // case ends in the empty result of the outer catch.
                    JSONArray optJSONArray = new JSONObject(bodyText == null ? "" : bodyText).optJSONArray("epg_listings");
                    if (optJSONArray == null) {
                        list = emptyList;
                    } else {
                        // listings that ended more than three hours ago are skipped
                        long currentTimeMillis = System.currentTimeMillis() - ((long) 10800000);
                        IntRange until = MathUtil.until(0, optJSONArray.length());
                        Collection arrayList = new ArrayList();
                        IntIterator it = until.iterator();
                        while (it.hasNext()) {
                          int i = it.nextInt();
                        // optJSONObject returns null for an element that is not an object, which
                        // leaves segment null so the element is skipped.
                        JSONObject jSONObject = optJSONArray.optJSONObject(i);
                            EpgEntry segment = null;

                            if (jSONObject != null) {
                                String optString = jSONObject.optString("start_timestamp");
                                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                                Long l = StringsKt.toLongOrNull(optString);
                                if (l != null) {
                                    // Timestamps arrive as seconds and are turned into
                                    // milliseconds, e.g. "120" becomes 120000; a non-numeric start
                                    // drops the listing.
                                    long longValue = l.longValue() * ((long) 1000);
                                    String optString2 = jSONObject.optString("stop_timestamp");


                                    Intrinsics.checkNotNull(optString2);
                                    // optString gives an empty string for a missing key, so an
                                    // empty or absent stop_timestamp falls back to end_timestamp.
                                    String optString3 = optString2.length() <= 0 ? null : optString2;
                                    if (optString3 == null) {
                                        optString3 = jSONObject.optString("end_timestamp");
                                    }
                                    Intrinsics.checkNotNull(optString3);
                                    Long l2 = StringsKt.toLongOrNull(optString3);
                                    if (l2 != null) {
                                        long longValue2 = l2.longValue() * ((long) 1000);
                                        String optString4 = jSONObject.optString("title");
                                        Intrinsics.checkNotNullExpressionValue(optString4, "optString(...)");
                                        String obj2 = StringsKt.trim(EpgFetcher2.decodeBase64(optString4)).toString();

                                        // A listing is kept only with a non-blank decoded title, a
                                        // stop after its start and a stop later than the cutoff;
                                        // start 120000 with stop 60000 is dropped.
                                        if (obj2.length() != 0 && longValue2 > currentTimeMillis && longValue2 > longValue) {
                                            String optString5 = jSONObject.optString("description");
                                            Intrinsics.checkNotNullExpressionValue(optString5, "optString(...)");
                                            segment = new EpgEntry(obj2, StringsKt.trim(EpgFetcher2.decodeBase64(optString5)).toString(), longValue, longValue2);
                                        }
                                    }
                                }
                            }
                            if (segment != null) {
                                ((ArrayList) arrayList).add(segment);
                            }
                        }
                        // Kept entries are copied into a new list ordered by ItemComparator3 built
                        // with 26.
                        list = CollectionsKt.sortedWith((List) arrayList, new ItemComparator3(26));
                    }
                }
            } catch (Throwable th) {
                // On any throw the response is closed before the error propagates to the outer
                // catches.
                CloseableKt.closeFinally(execute, th);
                throw th;
            }

            CloseableKt.closeFinally(execute, null);
            return list;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure, such as I/O or JSON parsing errors, returns an empty list.
            return emptyList;
        }
    }

    // falls back to the raw text when it is not valid Base64
    public static final String decodeBase64(String str) {
        try {
            // Flag 0 selects the default alphabet; undecodable input throws
            // IllegalArgumentException, which the catch below handles.
            byte[] decode = Base64.decode(str, 0);
            Intrinsics.checkNotNullExpressionValue(decode, "decode(...)");
            return new String(decode, Charsets.UTF_8);
        } catch (Exception unused) {
            return str;
        }
    }
}
