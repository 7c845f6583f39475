/*
 * Fetches the short programme guide for one stream as a coroutine body and turns it into a sorted
 * list of EpgEntry values. create copies the captured username, password and stream id into each
 * new instance, and invoke runs invokeSuspend on that copy. invokeSuspend builds the request URL
 * from the cached base URL, runs the call synchronously on the shared client and parses the JSON
 * listings. It keeps only usable entries and closes the response on both the normal and the
 * failing path. Cancellation is rethrown; an unsuccessful response or any other exception gives an
 * empty list.
 */
package app.core;

import android.util.Base64;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;

public final class EpgFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $username;
    public final String $password;
    public final long $streamId;

    public EpgFetchCoroutine(String str, String str2, long j, Continuation continuation) {
        super(2, continuation);
        this.$username = str;
        this.$password = str2;
        this.$streamId = j;
    }

    // Texts may arrive Base64-encoded; text that cannot be decoded is used as it is.
    public static final String decodeText(String text) {
        // Flag 0 is Base64.DEFAULT. A decode failure leaves text unchanged, and
        // MojibakeRepair.repair runs on the result in either case.
        try {
            byte[] bytes = Base64.decode(text, 0);
            Intrinsics.checkNotNullExpressionValue(bytes, "decode(...)");
            text = new String(bytes, Charsets.UTF_8);
        } catch (Exception e) {
        }
        return MojibakeRepair.repair(text);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EpgFetchCoroutine(this.$username, this.$password, this.$streamId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EpgFetchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        List list = EmptyList.INSTANCE;
        // Throws if the resumed result carries a failure, before any network work starts.
        AppUiUtils.rethrowFailure(result);
        try {
            // Trailing slashes are trimmed from the base URL so the path is not doubled.
            // Credentials are URL-encoded as UTF-8, and at most 12 listings are requested.
            String url = StringsKt.trimEnd(HostCache.baseUrl(), '/') + "/player_api.php?username=" + URLEncoder.encode(this.$username, "UTF-8") + "&password=" + URLEncoder.encode(this.$password, "UTF-8") + "&action=get_short_epg&stream_id=" + this.$streamId + "&limit=12";
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            // execute blocks the calling thread until the response arrives.
            Response response = ApiRepository.getClient().newCall(builder.build()).execute();
            List entries;
            try {
                // Starts as the empty list, so a failed status or a body without epg_listings
                // returns empty.
                entries = list;
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String string = body != null ? body.string() : null;
                    if (string == null) {
                        // A missing body is parsed as an empty string. The JSONObject constructor
                        // throws on that, and the outer catch returns the empty list.
                        string = "";
                    }
                    JSONArray jSONArrayOptJSONArray = new JSONObject(string).optJSONArray("epg_listings");
                    if (jSONArrayOptJSONArray != null) {
                        // Entries that ended more than three hours ago are skipped.
                        long jCurrentTimeMillis = System.currentTimeMillis() - 10800000;
                        IntRange intRangeUntil = RangesKt.until(0, jSONArrayOptJSONArray.length());
                        ArrayList arrayList = new ArrayList();
                        IntIterator it = intRangeUntil.iterator();
                        while (it.hasNext()) {
                            JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(it.nextInt());
                            EpgEntry epgEntry = null;
                            if (jSONObjectOptJSONObject != null) {
                                // Timestamps arrive in seconds and become milliseconds, so "60"
                                // gives 60000. optString returns an empty string for a missing
                                // key, toLongOrNull turns that into null, and the entry is
                                // dropped.
                                Long l = StringsKt.toLongOrNull(jSONObjectOptJSONObject.optString("start_timestamp"));
                                if (l != null) {
                                    long jLongValue = l.longValue() * 1000;
                                    String strOptString = jSONObjectOptJSONObject.optString("stop_timestamp");
                                    Intrinsics.checkNotNull(strOptString);
                                    // An empty stop_timestamp falls back to end_timestamp.
                                    if (!(strOptString.length() > 0)) {
                                        strOptString = null;
                                    }
                                    if (strOptString == null) {
                                        strOptString = jSONObjectOptJSONObject.optString("end_timestamp");
                                    }
                                    Intrinsics.checkNotNull(strOptString);
                                    Long l2 = StringsKt.toLongOrNull(strOptString);
                                    if (l2 != null) {
                                        long jLongValue2 = l2.longValue() * 1000;
                                        String title = jSONObjectOptJSONObject.optString("title");
                                        Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
                                        String strTrim = StringsKt.trim((CharSequence) decodeText(title)).toString();
                                        // An entry is kept only if its decoded, trimmed title is
                                        // non-empty and its end is after both the three-hour
                                        // cutoff and its start.
                                        if (strTrim.length() != 0 && jLongValue2 > jCurrentTimeMillis && jLongValue2 > jLongValue) {
                                            String description = jSONObjectOptJSONObject.optString("description");
                                            Intrinsics.checkNotNullExpressionValue(description, "optString(...)");
                                            epgEntry = new EpgEntry(strTrim, StringsKt.trim((CharSequence) decodeText(description)).toString(), jLongValue, jLongValue2);
                                        }
                                    }
                                }
                            }
                            if (epgEntry != null) {
                                arrayList.add(epgEntry);
                            }
                        }
                        // ItemComparator3 with argument 24 sets the order of the kept entries.
                        entries = CollectionsKt.sortedWith(arrayList, new ItemComparator3(24));
                    }
                }
            } catch (Throwable th) {
                // Closes the response and rethrows, so a parse error still releases the connection
                // before the outer catch sees it.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            CloseableKt.closeFinally(response, null);
            return entries;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception unused) {
            return list;
        }
    }
}
