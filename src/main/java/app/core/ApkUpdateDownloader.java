/*
 * Downloads an update package into the app's cache and returns the file only when it is a usable
 * upgrade, otherwise null. As a coroutine body, invoke builds a fresh instance through create and
 * runs invokeSuspend, which does the whole job without suspending. The download is checked for
 * length and size first, then for package name and signers through hasInstalledSigner, then for
 * version code, and it is deleted at the first step that fails. Any Exception becomes a null
 * result.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import kotlin.io.ByteStreamsKt;
import okhttp3.Request;
import okhttp3.Response;

public final class ApkUpdateDownloader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context appContext;

    public ApkUpdateDownloader(Context context, Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApkUpdateDownloader(this.appContext, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApkUpdateDownloader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After rethrowing a failed resume result, the body runs straight through, and execute()
        // blocks the calling thread.
        ResultKt.throwOnFailure(obj);
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url((String) HostCache.updateUrl.getValue());
            Response httpResponse = httpClient.newCall(requestBuilder.build()).execute();
            Context context = this.appContext;
            File file;
            try {
                file = null;
                ResponseBody responseBody = httpResponse.body();
                // A non-2xx status or a missing body returns null with no file written.
                if (httpResponse.isSuccessful() && responseBody != null) {
                    // OkHttp reports -1 for an unknown length, and the length check below accepts
                    // that.
                    long contentLength = responseBody.contentLength();
                    File file2 = new File(context.getCacheDir(), "update.apk");
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    long copyTo;
                    try {
                        copyTo = ByteStreamsKt.copyTo(responseBody.byteStream(), fileOutputStream, 8192);
                    } catch (Throwable streamError) {
                        // Closes the file, attaching any close failure to the original error, then
                        // rethrows.
                        CloseableKt.closeFinally(fileOutputStream, streamError);
                        throw streamError;
                    }
                    CloseableKt.closeFinally(fileOutputStream, null);
                    // Keep the APK only if it is complete, at least 1 MB, of this package, signed by the installed app's signer and newer than the installed one
                    if ((contentLength <= 0 || copyTo == contentLength) && file2.length() >= 1000000) {
                        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(file2.getAbsolutePath(), 0);
                        long longVersionCode = Build.VERSION.SDK_INT >= 28 ? packageArchiveInfo != null ? packageArchiveInfo.getLongVersionCode() : 0L : packageArchiveInfo != null ? packageArchiveInfo.versionCode : 0L;
                        // areEqual is null-safe, so unparseable archive info, which has a null
                        // package name and version 0, is rejected here.
                        if (Intrinsics.areEqual(packageArchiveInfo != null ? packageArchiveInfo.packageName : null, context.getPackageName()) && hasInstalledSigner(context, file2.getAbsolutePath())) {
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                            // The test is strictly greater, so an archive with the same version
                            // code as the installed build is deleted rather than returned.
                            if (longVersionCode > (Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode)) {
                                file = file2;
                            } else {
                                file2.delete();
                            }
                        } else {
                            file2.delete();
                        }
                    } else {
                        file2.delete();
                    }
                }
            } catch (Throwable th) {
                // Closes the response without losing the original failure; an Exception then
                // becomes null in the outer catch.
                CloseableKt.closeFinally(httpResponse, th);
                throw th;
            }
            CloseableKt.closeFinally(httpResponse, null);
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true only when every signer of the installed app is among the archive's signers.
     * From API 28 the archive side uses its content signers if it has several, and otherwise its
     * signing certificate history, so a key rotated from the installed one still matches. Older
     * releases compare the legacy signature arrays. Missing info or an empty array on either side
     * gives false.
     */
    private static boolean hasInstalledSigner(Context context, String archivePath) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        Signature[] installedSigners;
        Signature[] archiveSigners;
        if (Build.VERSION.SDK_INT >= 28) {
            SigningInfo installedInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
            PackageInfo archive = packageManager.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo archiveInfo = archive != null ? archive.signingInfo : null;
            if (installedInfo == null || archiveInfo == null) {
                return false;
            }
            installedSigners = installedInfo.getApkContentsSigners();
            archiveSigners = archiveInfo.hasMultipleSigners() ? archiveInfo.getApkContentsSigners() : archiveInfo.getSigningCertificateHistory();
        } else {
            installedSigners = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            PackageInfo archive = packageManager.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
            archiveSigners = archive != null ? archive.signatures : null;
        }
        if (installedSigners == null || installedSigners.length == 0 || archiveSigners == null || archiveSigners.length == 0) {
            return false;
        }
        // Signature compares by encoded bytes, so set lookup matches equal certificates. For
        // example, installed {A} against archive history {A, B} passes, while installed {A}
        // against {B} fails.
        Set<Signature> archiveSet = new HashSet<>(Arrays.asList(archiveSigners));
        return archiveSet.containsAll(Arrays.asList(installedSigners));
    }
}
