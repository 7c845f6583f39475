/*
 * Runs as a coroutine body that fetches the update package. It makes a blocking GET to the URL
 * held in HostCache.updateUrl with a new OkHttpClient and writes the body to update.apk in the
 * activity's cache directory. It returns that file only if it passes the size, package and version
 * checks; otherwise it deletes the file and returns null. A failed request or an Exception while
 * reading also yields null. The file name is fixed, so each download overwrites the previous file.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.lantatix.canales.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;
import okhttp3.Request;
import okhttp3.Response;

public final class UpdateApkDownloader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public UpdateApkDownloader(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateApkDownloader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateApkDownloader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Downloads the update APK to the cache and returns it only when it is a complete, newer build of this app.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = MainActivity.cachedStreams;
        Context applicationContext = this.activity;
        applicationContext.getClass();
        Response response;
        try {
            // Uses a new client with default settings, not one of the app's configured clients.
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url((String) HostCache.updateUrl.getValue());
            // The call blocks the current thread. Any Exception here returns null before a file is
            // created.
            response = client.newCall(requestBuilder.build()).execute();
        } catch (Exception unused) {
            return null;
        }
        File result = null;
        try {
            ResponseBody body = response.body();
            // A non-successful response or a missing body leaves the result null; the response is
            // still closed below.
            if (response.isSuccessful() && body != null) {
                // OkHttp gives -1 when the length is unknown, which skips the length comparison
                // below.
                long expectedLength = body.contentLength();
                File file = new File(applicationContext.getCacheDir(), "update.apk");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                long copiedLength;
                try {
                    // copyTo returns the number of bytes copied, using an 8192-byte buffer.
                    copiedLength = ByteStreamsKt.copyTo(body.byteStream(), fileOutputStream, 8192);
                } catch (Throwable th) {
                    // The stream is closed on failure too. The rethrown error reaches the outer
                    // catch, which closes the response.
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
                long versionCode = 0L;
                // The byte count is compared only when the server sent a length. For example,
                // 5,000,000 expected but 4,200,000 copied deletes the file.
                if (expectedLength > 0 && copiedLength != expectedLength) {
                    file.delete();
                } else if (file.length() < 1000000) {
                    file.delete();
                } else {
                    // If the archive cannot be parsed this is null; the version code then stays 0
                    // and the package name check fails.
                    PackageInfo packageArchiveInfo = applicationContext.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
                    PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 28 and above read the long version code; older levels read the int
                    // field.
                    if (sdkInt >= 28) {
                        if (packageArchiveInfo != null) {
                            versionCode = packageArchiveInfo.getLongVersionCode();
                        }
                    } else if (packageArchiveInfo != null) {
                        versionCode = packageArchiveInfo.versionCode;
                    }
                    long installedVersionCode = sdkInt >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                    // Accepts only the same package with a strictly higher version. For example,
                    // installed 41 and archive 42 is accepted, while 41 is deleted.
                    if (Intrinsics.areEqual(packageArchiveInfo != null ? packageArchiveInfo.packageName : null, applicationContext.getPackageName()) && versionCode > installedVersionCode) {
                        result = file;
                    } else {
                        file.delete();
                    }
                }
            }
        } catch (Throwable th) {
            // Closes the response and rethrows. An Exception is turned into null, while errors
            // that are not Exceptions propagate.
            try {
                CloseableKt.closeFinally(response, th);
                throw th;
            } catch (Exception unused) {
                return null;
            }
        }
        try {
            // Closes the response and returns the accepted file, or null if it was rejected.
            CloseableKt.closeFinally(response, null);
            return result;
        } catch (Exception unused) {
            return null;
        }
    }
}
