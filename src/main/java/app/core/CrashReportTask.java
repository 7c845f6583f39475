/*
 * Sends one crash report. Case 0 builds an OkHttp client and posts the crash code, device model,
 * app version and trace as a form to the "/crash" path under HostCache.baseUrl(). It then removes
 * the local report file if the file still holds the same trace. Any failure while building or
 * sending the request ends the task quietly and leaves the file in place. The constructor
 * arguments are kept as Object and cast in run, and a caseId other than 0 does nothing.
 */
package app.core;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import android.content.Context;
import android.os.Build;

import com.lantatix.canales.App;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Request;
import kotlin.io.CloseableKt;
import okhttp3.Response;
import javax.net.ssl.X509TrustManager;

public final class CrashReportTask implements Runnable {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ Object code;
    public final /* synthetic */ Object context;
    public final /* synthetic */ Object file;
    public final /* synthetic */ Object trace;

    /**
     * Arguments are stored as context, code, trace, file in that order. Case 0 casts them to an
     * App, two Strings and a File, so any other types throw ClassCastException when the task runs.
     */
    public /* synthetic */ CrashReportTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseId = i;
        this.context = obj;
        this.code = obj2;
        this.trace = obj3;
        this.file = obj4;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                App app = (App) this.context;
                String code = (String) this.code;
                String trace = (String) this.trace;
                File f = (File) this.file;
                int i = App.initialFlag;
                Intrinsics.checkNotNullParameter(app, "this$0");
                Intrinsics.checkNotNullParameter(code, "$code");
                Intrinsics.checkNotNullParameter(trace, "$trace");
                Intrinsics.checkNotNullParameter(f, "$f");
                Response resp;
                try {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    X509TrustManager tlsCert = CommonUtils.tlsConfig;
                    SSLSocketFactory sslFactory = CommonUtils.sslSocketFactory;
                    // The TLS override applies only when both values exist.
                    if (tlsCert != null && sslFactory != null) {
                        builder.sslSocketFactory(sslFactory, tlsCert);
                    }
                    // Connect and read each give up after 8 seconds, so a stalled server ends the
                    // task through the catch below instead of blocking it indefinitely.
                    builder.connectTimeout(8L, TimeUnit.SECONDS);
                    builder.readTimeout(8L, TimeUnit.SECONDS);
                    OkHttpClient client = builder.build();
                    // The reported version falls back to "?" when the package lookup throws or
                    // returns a null versionName.
                    String data = "?";
                    try {
                        String versionName = ((Context) app).getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
                        if (versionName != null) {
                            data = versionName;
                        }
                    } catch (Throwable ignored) {
                    }
                    FormBody.Builder form = new FormBody.Builder();
                    form.add("code", code);
                    form.add("model", Build.MANUFACTURER + ' ' + Build.MODEL);
                    form.add("version", data);
                    // Only the first 4000 characters of the trace are sent: a 10,000-character
                    // trace uploads characters 0 to 3999. The file comparison below still uses the
                    // full trace.
                    form.add("trace", StringsKt.take(trace, 4000));
                    FormBody body = form.build();
                    Request.Builder request = new Request.Builder();
                    request.url(HostCache.baseUrl() + "/crash");
                    request.method("POST", body);
                    resp = client.newCall(request.build()).execute();
                } catch (Throwable ignored) {
                    return;
                }
                // Delete the report file once the server accepted its current content
                try {
                    if (resp.isSuccessful()) {
                        Object result;
                        try {
                            result = kotlin.io.FilesKt.readText(f, kotlin.text.Charsets.UTF_8);
                        } catch (Throwable readError) {
                            result = kotlin.ResultKt.createFailure(readError);
                        }
                        // A read failure gives a Result.Failure, which compares as null, so the file is kept.
                        // A file whose content changed since this task was created is kept as
                        // well.
                        if (Intrinsics.areEqual(result instanceof kotlin.Result.Failure ? null : result, trace)) {
                            f.delete();
                        }
                    }
                } catch (Throwable error) {
                    try {
                        CloseableKt.closeFinally(resp, error);
                    } catch (Throwable ignored) {
                    }
                    return;
                }
                // Normal path: the response is closed after the optional delete, with close errors
                // ignored.
                try {
                    CloseableKt.closeFinally(resp, null);
                } catch (Throwable ignored) {
                }
                return;
        }
    }
}
