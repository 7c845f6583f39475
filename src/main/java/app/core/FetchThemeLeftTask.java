package app.core;

import java.net.URLEncoder;

import app.core.ZL0;
import app.core.Yr0;
import app.core.Zr0;
import app.core.ar;
import app.core.kb;
import app.core.lL0;
import app.core.sr;
import app.core.vL;
import app.core.wA0;

import org.json.JSONObject;

public final class FetchThemeLeftTask extends wA0 implements vL {
    public final String $code;
    public final boolean $finish;
    public final String $tema;

    public FetchThemeLeftTask(String str, String str2, boolean z, ar continuation) {
        super(2, continuation);
        this.$code = str;
        this.$tema = str2;
        this.$finish = z;
    }

    @Override
    public final ar create(Object obj, ar continuation) {
        return new FetchThemeLeftTask(this.$code, this.$tema, this.$finish, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchThemeLeftTask) create((sr) obj, (ar) obj2)).invokeSuspend(ZL0.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        Long l = null;
        Yr0 response;
        try {
            // Code and theme are URL-encoded; fin=1 is added only when finish is true.
            String url = ServerConfig.getBaseUrl() + "/api/probar_tema" + ("?code=" + URLEncoder.encode(this.$code, "UTF-8") + "&key=" + ApiRepository.apiKey + "&tema=" + URLEncoder.encode(this.$tema, "UTF-8") + (this.$finish ? "&fin=1" : ""));
            NetworkClient client = ApiRepository.getClient();
            kb requestBuilder = new kb(5);
            requestBuilder.k(url);
            response = client.newCall(requestBuilder.e()).execute();
        } catch (Exception unused) {
            // Any failure while building the request or executing the call gives a null result.
            return l;
        }
        Long left;
        try {
            JSONObject jSONObject = null;
            // An unsuccessful response leaves the JSON null, so the result is null.
            if (response.i()) {
                Zr0 responseBody = response.u;
                jSONObject = new JSONObject(responseBody != null ? responseBody.j() : "{}");
            }
            // A missing or false "ok" flag gives null; a missing "left" gives 0.
            if (jSONObject != null && jSONObject.optBoolean("ok")) {
                left = new Long(jSONObject.optLong("left", 0L));
            } else {
                left = null;
            }
        } catch (Throwable th) {
            // Close the response, then let exceptions end in a null result
            try {
                lL0.t(response, th);
                throw th;
            } catch (Exception unused) {
                return l;
            }
        }
        try {
            // The response is closed on success too; an error while closing still gives null.
            lL0.t(response, null);
            l = left;
        } catch (Exception unused) {
        }
        return l;
    }
}
