package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import com.squareup.moshi.JsonReader;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;

/**
 * Helpers for the account check: reachability probe, parsing of the user_info reply, and classing
 * of failures.
 */
public final class SubscriptionApi {
    public static final SubscriptionApi instance = new SubscriptionApi();
    public static final Lazy httpClient;
    public static final Lazy service;

    static {
        httpClient = AppUiUtils.createUnsafeLazy(SharedDefaults.CLIENT);
        service = AppUiUtils.createUnsafeLazy(SharedDefaults.QUICK_CLIENT);
    }

    /** Returns true when the URL answers with HTTP 204; any failure yields false. */
    public static boolean probe(String url) {
        boolean ok = false;
        try {
            OkHttpClient client = (OkHttpClient) service.getValue();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Response response = client.newCall(builder.build()).execute();
            boolean noContent;
            // The response is closed on both paths. A request or close Exception falls to the
            // outer catch, but an Error still propagates.
            try {
                noContent = response.code() == 204;
            } catch (Throwable th) {
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            CloseableKt.closeFinally(response, null);
            ok = noContent;
        } catch (Exception e) {
            // request or close failed: probe is negative
        }
        return ok;
    }

    /**
     * Logs in to the panel's player_api.php with user and pass. HTTP 429 asks for a pause (the
     * Retry-After seconds when given), any other HTTP error or a failed request is unreachable with
     * its kind and cause chain, and a reply is read by parseUserInfo.
     */
    public static AuthResult checkAuth(String user, String pass) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(pass, "pass");
        try {
            String url = StringsKt.trimEnd(HostCache.baseUrl(), '/') + "/player_api.php?username=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(pass, "UTF-8");
            OkHttpClient client = (OkHttpClient) httpClient.getValue();
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (response.code() == 429) {
                    String retryAfter = response.header("Retry-After");
                    return new AuthResult.PauseNeeded(retryAfter != null ? StringsKt.toLongOrNull(retryAfter.trim()) : null);
                }
                if (!response.isSuccessful()) {
                    return new AuthResult.Unreachable(NetworkErrorKind.HTTP, "HTTP " + response.code());
                }
                ResponseBody body = response.body();
                return parseUserInfo(body != null ? body.string() : "");
            } finally {
                response.close();
            }
        } catch (Exception e) {
            return new AuthResult.Unreachable(classifyError(e), describeChain(e));
        }
    }

    /**
     * Only top-level members named user_info whose value peeks as token 3 are read; all else is
     * skipped. A repeated user_info overwrites the fields it names again.
     */
    public static AuthResult parseUserInfo(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        String status;
        Integer auth;
        String username;
        Long expDate;
        boolean userInfoFound;
        try {
            Buffer buffer = new Buffer();
            buffer.writeUtf8(json);
            JsonReader reader = JsonReader.of(buffer);
            reader.beginObject();
            status = null;
            auth = null;
            username = null;
            expDate = null;
            userInfoFound = false;
            while (reader.hasNext()) {
                if (Intrinsics.areEqual(reader.nextName(), "user_info") && reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        if (name != null) {
                            switch (name) {
                                case "exp_date": {
                                    String value = readOptionalString(reader);
                                    Double number;
                                    // The number may arrive as text or as a float: "1700000000.0"
                                    // gives 1700000000, and fractions are truncated toward zero.
                                    if (value != null && (number = StringNumbers.parseDoubleOrNull(value)) != null) {
                                        expDate = (long) number.doubleValue();
                                    } else {
                                        expDate = null;
                                    }
                                    continue;
                                }
                                case "status":
                                    status = readOptionalString(reader);
                                    continue;
                                case "username":
                                    username = readOptionalString(reader);
                                    continue;
                                case "auth": {
                                    String value = readOptionalString(reader);
                                    Double number;
                                    if (value != null && (number = StringNumbers.parseDoubleOrNull(value)) != null) {
                                        // Same conversion. A boolean true arrives as "1" from
                                        // readOptionalString, so it counts as auth 1.
                                        auth = (int) number.doubleValue();
                                    } else {
                                        auth = null;
                                    }
                                    continue;
                                }
                                default:
                                    break;
                            }
                        }
                        // Unknown and null names skip their value, so the reader stays aligned on
                        // the next name.
                        reader.skipValue();
                    }
                    reader.endObject();
                    userInfoFound = true;
                    continue;
                }
                reader.skipValue();
            }
        } catch (Exception unused) {
            // Any parse failure yields RARA with the first 40 characters of the reply.
            return new AuthResult.Unreachable(NetworkErrorKind.RARA, "respuesta rara: ".concat(StringsKt.take(json, 40)));
        }
        if (!userInfoFound) {
            return new AuthResult.Unreachable(NetworkErrorKind.RARA, "respuesta rara: ".concat(StringsKt.take(json, 40)));
        }
        // A missing or blank status counts as active
        boolean statusActive = status == null || StringsKt.isBlank(status) || status.equalsIgnoreCase("Active");
        // Order matters. Auth 1 with an active status wins first; auth 1 with another status, or
        // just a username, means an existing but inactive account.
        if (auth != null && auth.intValue() == 1 && statusActive) {
            return AuthResult.Valid.INSTANCE;
        }
        if ((username != null && !StringsKt.isBlank(username)) || (auth != null && auth.intValue() == 1)) {
            // A zero or negative expiry is reported as unknown (null).
            Long expiry = expDate != null && expDate.longValue() > 0L ? expDate : null;
            return new AuthResult.Expired(expiry);
        }
        // Neither auth 1 nor a non-blank username: the credentials are treated as rejected.
        return AuthResult.InvalidCredentials.INSTANCE;
    }

    /** Describes up to five levels of the cause chain. */
    public static String describeChain(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        ArrayList parts = new ArrayList();
        Throwable current = t;
        int i = 0;
        while (current != null) {
            int i2 = i + 1;
            if (!(i < 5)) break;
            String str = current.getClass().getSimpleName();
            String message = current.getMessage();
            parts.add(str + (message != null ? ": ".concat(message) : ""));
            current = current.getCause();
            i = i2;
        }
        return CollectionsKt.joinToString(parts, " ← ", "", "", -1, "...", null);
    }

    /** Classifies a failure by walking up to eight levels of its cause chain. */
    public static NetworkErrorKind classifyError(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        int i = 0;
        Throwable e = t;
        while (e != null) {
            int i2 = i + 1;
            if (!(i < 8)) break;
            if (e instanceof UnknownHostException) return NetworkErrorKind.DNS;
            if ((e instanceof SocketTimeoutException) || (e instanceof EOFException)) return NetworkErrorKind.LENTO;
            if ((e instanceof ConnectException) || (e instanceof NoRouteToHostException)) return NetworkErrorKind.CONEXION;
            if ((e instanceof JsonDataException) || (e instanceof JsonEncodingException)) return NetworkErrorKind.RARA;
            String msg = e.getMessage();
            if (msg == null) {
                msg = "";
            }
            if (StringsKt.startsWith(msg, "HTTP ", false)) return NetworkErrorKind.HTTP;
            if ((e instanceof InterruptedIOException) && StringsKt.contains(msg, "timeout", true)) return NetworkErrorKind.LENTO;
            if (StringsKt.contains(msg, "unexpected end of stream", true)) return NetworkErrorKind.LENTO;

            e = e.getCause();
            i = i2;
        }
        // When nothing matched, only the top-level type is consulted, not its causes.
        return (t instanceof IOException) ? NetworkErrorKind.CONEXION : NetworkErrorKind.RARA;
    }

    /** Reads a scalar as text: booleans become "1"/"0", null and other values give null. */
    public static String readOptionalString(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        String str = null;
        // Every branch consumes exactly one value, so callers can read the next name straight
        // after. Unlisted tokens are skipped.
        switch (token) {
            case NULL:
                reader.nextNull();
                break;
            case BOOLEAN:
                str = reader.nextBoolean() ? "1" : "0";
                break;
            case STRING:
            case NUMBER:
                str = reader.nextString();
                break;
            default:
                reader.skipValue();
                break;
        }
        return str;
    }
}
