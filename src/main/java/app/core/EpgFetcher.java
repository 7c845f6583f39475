/*
 * Runs as a coroutine body that asks the server for the short programme guide of one stream and
 * turns it into a sorted list of MenuItem3 entries. The URL is built from HostCache.baseUrl() with
 * trailing slashes removed, the URL-encoded credentials, the stream id and a limit. The request
 * goes out synchronously through the shared ApiRepository client. Each listing in epg_listings is
 * checked, and its text fields go through decodeBase64Text. Any failure other than cancellation
 * yields an empty list, so a caller that is not cancelled always receives a list.
 */
package app.core;

import okhttp3.OkHttpClient;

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
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

public final class EpgFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String username;
    public final String password;
    public final long streamId;

    public EpgFetcher(String user, String pass, long streamId, Continuation continuation) {
        super(2, continuation);
        this.username = user;
        this.password = pass;
        this.streamId = streamId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies the three captured values into a fresh instance tied to the new
        // continuation; invoke then runs that instance's body with Unit.
        return new EpgFetcher(this.username, this.password, this.streamId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EpgFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This shared empty list is the result for a failed request, a non-success status, a
        // missing epg_listings array and any parsing exception.
        List emptyList = EmptyList.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        String user = this.username;
        String pass = this.password;
        try {
            String host = HostCache.baseUrl();
            // The limit evaluates to 12; URLEncoder escapes characters such as '&' and '=' in the
            // credentials and turns spaces into '+', so each value stays one query parameter.
            String str = StringsKt.trimEnd(host, '/') + "/player_api.php?username=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(pass, "UTF-8") + "&action=get_short_epg&stream_id=" + this.streamId + "&limit=" + (3 * 4);
            ApiRepository apiRepository = ApiRepository.INSTANCE;
            OkHttpClient httpClient = ApiRepository.getClient();
            Request.Builder builder = new Request.Builder();
            builder.url(str);
            Call newCall = httpClient.newCall(builder.build());
            Response execute = newCall.execute();
            List list = emptyList;
            try {
                if (execute.isSuccessful()) {
                    ResponseBody body = execute.body();
                    String string = null;
                    if (body != null) {
                        string = body.string();
                    }
                    // A missing body is parsed as an empty string, which makes the JSONObject
                    // constructor throw, and that ends in the empty-list fallback.
                    if (string == null) {
                        string = "";
                    }
                    JSONArray optJSONArray = new JSONObject(string).optJSONArray("epg_listings");
                    if (optJSONArray != null) {
                        // Listings are kept while their end is later than now minus 10800000 ms
                        // (three hours), so programmes that ended within the last three hours
                        // still appear.
                        long currentTimeMillis = System.currentTimeMillis() - 10800000;
                        ArrayList arrayList = new ArrayList();
                        IntIterator it = RangesKt.until(0, optJSONArray.length()).iterator();
                        while (it.hasNext()) {
                            MenuItem3 menuItem3 = null;
                            JSONObject optJSONObject = optJSONArray.optJSONObject(it.nextInt());
                            if (optJSONObject != null) {
                                String optString = optJSONObject.optString("start_timestamp");
                                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                                Long startLongOrNull = StringsKt.toLongOrNull(optString);
                                if (startLongOrNull != null) {
                                    // Timestamps arrive in seconds and are scaled to milliseconds;
                                    // a missing field reads as an empty string from optString,
                                    // toLongOrNull gives null and the listing is skipped.
                                    long longValue = startLongOrNull.longValue() * 1000;
                                    String optString2 = optJSONObject.optString("stop_timestamp");
                                    Intrinsics.checkNotNull(optString2);
                                    // An empty stop_timestamp falls back to end_timestamp; if both
                                    // are empty or absent, the listing is dropped.
                                    if (optString2.length() <= 0) {
                                        optString2 = null;
                                    }
                                    if (optString2 == null) {
                                        optString2 = optJSONObject.optString("end_timestamp");
                                    }
                                    Intrinsics.checkNotNull(optString2);
                                    Long startLongOrNull2 = StringsKt.toLongOrNull(optString2);
                                    if (startLongOrNull2 != null) {
                                        long longValue2 = startLongOrNull2.longValue() * 1000;
                                        String optString3 = optJSONObject.optString("title");
                                        Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");
                                        String decodeBase64Text = decodeBase64Text(optString3);
                                        String obj2 = StringsKt.trim(decodeBase64Text).toString();
                                        // A listing needs a non-blank decoded title, an end after
                                        // the cutoff and an end after its start; start 100 and
                                        // stop 160 become 100000 and 160000 ms and pass the last
                                        // check, while equal values would fail it.
                                        if (obj2.length() != 0 && longValue2 > currentTimeMillis && longValue2 > longValue) {
                                            String optString4 = optJSONObject.optString("description");
                                            Intrinsics.checkNotNullExpressionValue(optString4, "optString(...)");
                                            String decodeBase64Text2 = decodeBase64Text(optString4);
                                            menuItem3 = new MenuItem3(obj2, StringsKt.trim(decodeBase64Text2).toString(), longValue, longValue2);
                                        }
                                    }
                                }
                            }
                            if (menuItem3 != null) {
                                arrayList.add(menuItem3);
                            }
                        }
                        // The result is replaced only when epg_listings exists, and then holds
                        // just the kept entries ordered by ItemComparator3(25).
                        list = CollectionsKt.sortedWith(arrayList, new ItemComparator3(25));
                    }
                }
            } catch (Throwable th) {
                // The response is closed on both the normal and the exceptional path before the
                // list or the exception leaves this block.
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            CloseableKt.closeFinally(execute, null);
            return list;
        } catch (CancellationException th) {
            throw th;
        } catch (Exception e) {
            return emptyList;
        }
    }

    /**
     * Tries to read the text as Base64 with default flags and to decode the bytes as UTF-8; text
     * that fails to decode is kept unchanged. Either result passes through MojibakeRepair.repair
     * before it is returned.
     */
    public static final String decodeBase64Text(String text) {
        try {
            byte[] decodedBytes = Base64.decode(text, 0);
            Intrinsics.checkNotNullExpressionValue(decodedBytes, "decode(...)");
            text = new String(decodedBytes, Charsets.UTF_8);
        } catch (Exception unused) {
            // Not Base64: the text is used as it is.
        }
        return MojibakeRepair.repair(text);
    }
}
