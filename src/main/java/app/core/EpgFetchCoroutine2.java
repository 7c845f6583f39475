/*
 * Coroutine body that fetches a live stream's short programme guide and turns it into at most two
 * current or upcoming programmes. invokeSuspend builds the player_api URL with URL-encoded
 * credentials and the stream id, then runs the request synchronously on the calling thread. It
 * parses the epg_listings array into Programa items, drops those already finished or untitled,
 * sorts the rest and keeps the first two. Any network, HTTP or parsing failure yields an empty
 * list, while a CancellationException is rethrown so coroutine cancellation still propagates.
 */
package app.core;

import android.util.Base64;

import com.lantatix.canales.model.Programa;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;
import kotlin.collections.EmptyList;
import kotlin.ranges.RangesKt;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.collections.IntIterator;
import kotlin.text.Charsets;

// Loads the next programmes of a live stream from the short EPG endpoint.
public final class EpgFetchCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String username;
    public final String password;
    public final long streamId;


    /**
     * Arity 2 matches the scope-and-continuation pair that invoke receives.
     */
    public EpgFetchCoroutine2(String username, String password, long streamId, Continuation continuation) {
        super(2, continuation);
        this.username = username;
        this.password = password;
        this.streamId = streamId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each invocation runs on a fresh copy that carries the same credentials and stream id and
        // is bound to the new completion.
        return new EpgFetchCoroutine2(this.username, this.password, this.streamId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        // The scope argument is only cast, never used; the body makes no suspending calls and
        // returns its list directly.
        return ((EpgFetchCoroutine2) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        List lista;
        List list = EmptyList.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(result);

        Response response;
        try {
            // trimEnd strips trailing slashes from the base so a base ending in '/' does not
            // produce a double slash before player_api.php. The server is asked for three
            // listings, though at most two are kept.
            String url = StringsKt.trimEnd(HostCache.baseUrl(), '/') + "/player_api.php?"
                    + "username=" + URLEncoder.encode(this.username, "UTF-8")
                    + "&password=" + URLEncoder.encode(this.password, "UTF-8")
                    + "&action=get_short_epg"
                    + "&stream_id=" + this.streamId
                    + "&limit=3";
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            response = ApiRepository.getClient().newCall(builder.build()).execute();
        } catch (CancellationException cancellationException) {
            throw cancellationException;
        } catch (Exception exception) {
            return list;
        }

        try {
            try {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String text = body != null ? body.string() : null;
                    // A null body becomes an empty string, which JSONObject rejects. The
                    // JSONException then closes the response in the handler below, and the outer
                    // catch turns it into an empty list.
                    JSONArray listings = new JSONObject(text == null ? "" : text).optJSONArray("epg_listings");
                    if (listings != null) {
                        long now = System.currentTimeMillis();
                        IntRange range = RangesKt.until(0, listings.length());
                        ArrayList items = new ArrayList();
                        IntIterator it2 = range.iterator();
                        while (it2.hasNext()) {
                            JSONObject cast = listings.optJSONObject(it2.nextInt());
                            Programa parsed = null;
                            if (cast != null) {
                                // A missing or non-numeric start_timestamp skips the entry;
                                // optString yields an empty string for absent keys, which
                                // toLongOrNull maps to null. Example: "120" becomes 120000 ms.
                                Long start = StringsKt.toLongOrNull(cast.optString("start_timestamp"));
                                if (start != null) {
                                    // timestamps are in seconds
                                    long startMillis = start * 1000;
                                    String stop = cast.optString("stop_timestamp");
                                    // An empty stop_timestamp falls back to end_timestamp, so
                                    // either field name is accepted; if both are empty, the entry
                                    // is skipped.
                                    if (stop.length() <= 0) {
                                        stop = null;
                                    }
                                    if (stop == null) {
                                        stop = cast.optString("end_timestamp");
                                    }
                                    Long end = StringsKt.toLongOrNull(stop);
                                    if (end != null) {
                                        long endMillis = end * 1000;
                                        String title = cast.optString("title");
                                        // titles may be Base64 encoded; otherwise the raw text is kept
                                        try {
                                            // Flag 0 is Base64.DEFAULT; input that is not valid
                                            // Base64 throws, and the empty catch leaves the raw
                                            // title in place.
                                            byte[] decoded = Base64.decode(title, 0);
                                            title = new String(decoded, Charsets.UTF_8);
                                        } catch (Exception ignored) {}
                                        parsed = new Programa(StringsKt.trim(title).toString(), startMillis, endMillis);
                                    }
                                }
                            }
                            if (parsed != null) {
                                items.add(parsed);
                            }
                        }
                        ArrayList valid = new ArrayList();
                        for (Object next : items) {
                            Programa programa = (Programa) next;
                            // Keeps programmes that are still running or upcoming: an entry ending
                            // exactly at now is dropped, as is one whose trimmed title is empty.
                            if (programa.getFin() > now && programa.getTitulo().length() > 0) {
                                valid.add(next);
                            }
                        }
                        // ItemComparator(16) decides the order; take returns fewer than two items
                        // when fewer remain, down to an empty list.
                        lista = CollectionsKt.take(CollectionsKt.sortedWith(valid, new ItemComparator(16)), 2);

                    } else {
                        lista = list;
                    }
                } else {
                    lista = list;
                }
            } catch (Throwable th) {
                // Closes the response, attaching any close error to the original failure as
                // suppressed, then rethrows so the outer handlers pick the result.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            CloseableKt.closeFinally(response, null);
            return lista;
        } catch (CancellationException cancellationException) {
            throw cancellationException;
        } catch (Exception exception) {
            return list;
        }
    }
}
