/*
 * A zero-argument Kotlin lambda whose mode selects one of two jobs, both returning Unit. Mode 0
 * makes a blocking HTTP request to the base URL's /api/vpn_ip endpoint with the device code and
 * key. It saves a "dada" preference, sets VpnManager's label to a masked ip when the reply's ok is
 * true, and posts PeriodicTask(9) to the main handler. Any other mode runs only while
 * TvHelper.vpnEnabled is true: it reads VpnManager's state, and for three states it clears the
 * flag and shows a toast, so each message appears once until the flag is set again.
 */
package app.core;

import okhttp3.OkHttpClient;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ziontv.tv.R;

import java.net.URLEncoder;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class VpnStatusTask extends Lambda implements ResultSupplier {
    public final Context context;
    public final int mode;

    public VpnStatusTask(Context context, int i) {
        super(0);
        this.mode = i;
        this.context = context;
    }

    public final Object invoke() {
        // Key later used to test the reply's ok field.
        String str = "ok";
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                VpnManager vpnManager = VpnManager.INSTANCE;
                Context context = this.context;
                try {
                    SettingsStore settings = new SettingsStore(context);
                    // The code and key are URL-encoded as UTF-8, so characters such as & or = in
                    // them cannot break the query string.
                    String str2 = HostCache.baseUrl() + "/api/vpn_ip?code=" + URLEncoder.encode(settings.getDeviceCode(), "UTF-8") + "&key=" + URLEncoder.encode(settings.getDeviceKey(), "UTF-8");
                    OkHttpClient value = (OkHttpClient) VpnManager.INSTANCE.getSecondaryClient().getValue();
                    Request.Builder requestBuilder3 = new Request.Builder();
                    requestBuilder3.url(str2);
                    // execute() blocks the calling thread until the reply arrives; network errors
                    // throw and reach the outer catch.
                    Response response = value.newCall(requestBuilder3.build()).execute();
                    JSONObject jSONObject;
                    try {
                        ResponseBody body;
                        // A non-2xx reply yields null and skips every later step. A missing body
                        // parses as {}, where every optBoolean reads false. Malformed JSON throws,
                        // and that exception is handled below.
                        jSONObject = response.isSuccessful() ? new JSONObject((body = response.body()) != null ? body.string() : "{}") : null;
                    } catch (Throwable th) {
                        // close the response with the failure attached before giving up
                        CloseableKt.closeFinally(response, th);
                        throw th;
                    }
                    // On success the response is closed with no failure attached, which releases
                    // the connection.
                    CloseableKt.closeFinally(response, null);
                    JSONObject jSONObject2 = jSONObject;
                    if (jSONObject2 != null) {
                        SharedPreferences prefs = VpnManager.INSTANCE.prefs();
                        // If VpnManager has no preferences, the flag is not saved, but the label
                        // and task steps below still run.
                        if (prefs != null) {
                            SharedPreferences.Editor editor = prefs.edit();
                            if (editor != null) {
                                // Stores true only when both ok and dada are true; a missing key
                                // reads as false, so any other reply stores false.
                                SharedPreferences.Editor editor1 = editor.putBoolean("dada", jSONObject2.optBoolean("ok") && jSONObject2.optBoolean("dada"));
                                if (editor1 != null) {
                                    editor1.apply();
                                }
                            }
                        }
                        if (jSONObject2.optBoolean(str)) {
                            String optString = jSONObject2.optString("ip");
                            Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                            // Only the masked form of the ip, produced by maskIp, is set as the
                            // label.
                            VpnManager.INSTANCE.setLabel(VpnManager.INSTANCE.maskIp(optString));
                        }
                        // Posted for every parsed reply, whether or not ok was true.
                        VpnManager.INSTANCE.getMainHandler().post(new PeriodicTask(9));
                    }

                    return unit;
                } catch (Throwable ignore) {

                    // Any failure, from building the URL to parsing the reply, is swallowed, and
                    // the task still returns Unit.
                    return unit;
                }
            default:
                // While the flag is false this mode does nothing, so repeated runs show no toast.
                if (TvHelper.vpnEnabled) {
                    VpnManager vpnManager2 = VpnManager.INSTANCE;
                    // Ordinals 2, 3 and 4 each clear the flag and show their own string; any other
                    // ordinal leaves the flag set, so a later run checks the state again.
                    int i2 = VpnManager.INSTANCE.getState().ordinal();
                    if (i2 != 2) {
                        if (i2 != 3) {
                            if (i2 == 4) {
                                TvHelper.vpnEnabled = false;
                                Context context2 = this.context;
                                try {
                                    // Duration 1 is Toast.LENGTH_LONG. If the toast fails, this
                                    // branch returns at once, which gives the same Unit result as
                                    // falling through.
                                    Toast.makeText(context2, context2.getString(R.string.vpn_inicio_sin), 1).show();
                                } catch (Throwable unused2) {
                                    return unit;
                                }
                            }
                        } else {
                            TvHelper.vpnEnabled = false;
                            Context context3 = this.context;
                            try {
                                Toast.makeText(context3, context3.getString(R.string.vpn_inicio_fallo), 1).show();
                            } catch (Throwable unused3) {
                            }
                        }
                    } else {
                        TvHelper.vpnEnabled = false;
                        Context context4 = this.context;
                        try {
                            Toast.makeText(context4, context4.getString(R.string.vpn_ok), 1).show();
                        } catch (Throwable unused4) {
                        }
                    }
                }
                // Reached by every path of this mode, including states that left the flag set.
                return unit;
        }
    }
}
